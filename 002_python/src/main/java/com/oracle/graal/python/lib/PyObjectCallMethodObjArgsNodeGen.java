/*
 * Calls a method found by name on a receiver, passing a positional argument array, and picks the
 * call node by argument count. executeInternal reads an int state word and reuses a cached call
 * node for 0, 1, 2 or 3 arguments, or a generic call kept in a CallData child. On a miss it leaves
 * compiled code, and executeAndSpecialize creates the needed node, publishes it, sets its bit and
 * makes the call. Once the generic path is taken, the four arity paths are cleared and are not
 * added again. Inlined keeps the same state and children in fields of a host node, and Uncached
 * always runs the generic call with uncached helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallQuaternaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node-owned form made by create(): its own state_0_ and child fields hold every specialization
 * and helper.
 */
@GeneratedBy(PyObjectCallMethodObjArgs.class)
public final class PyObjectCallMethodObjArgsNodeGen extends PyObjectCallMethodObjArgs {

    /**
     * Updater over state_0_ so inlined helpers can read and write slices of its bits. Bits 0 to 4
     * mark the five specializations and bits 5 to 9 belong to INLINED_GET_METHOD.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * Updater over CallData.call_state_0_. It is built with the CallData lookup because that field
     * is private to the nested class.
     */
    private static final InlineSupport.StateField CALL_STATE_UPDATER = InlineSupport.StateField.create(CallData.lookup_(), "call_state_0_");
    /**
     * Method-lookup helper for the four arity paths. Its state is bits 5 to 9 of state_0_ (offset
     * 5, width 5), and its children are getMethod_field1_ to getMethod_field9_ of the node it is
     * handed.
     */
    private static final PyObjectGetMethod INLINED_GET_METHOD = PyObjectGetMethodNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetMethod.class, STATE_UPDATER.subUpdater(5, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMethod_field9_", Node.class)));
    /**
     * Separate method-lookup helper for the generic path. Its state is bits 0 to 4 of
     * call_state_0_ and its children are the call_getMethod__ fields, so the node handed to it has
     * to be a CallData.
     */
    private static final PyObjectGetMethod INLINED_CALL_GET_METHOD = PyObjectGetMethodNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetMethod.class, CALL_STATE_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field1_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field2_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field3_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field4_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field5_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field6_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field7_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field8_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field9_", Node.class)));
    /**
     * Condition profile for the generic path, kept in bits 5 and 6 of call_state_0_, right after
     * the bits of INLINED_CALL_GET_METHOD.
     */
    private static final InlinedConditionProfile INLINED_CALL_IS_BOUND_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, CALL_STATE_UPDATER.subUpdater(5, 2)));

    /**
     * Single instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();
    /**
     * Specialization bits are 0b1 unary, 0b10 generic, 0b100 binary, 0b1000 ternary and 0b10000
     * quad, and INLINED_GET_METHOD writes bits 5 to 9. CompilationFinal lets compiled code treat
     * the value as a constant, which is why each change first goes through
     * transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
    /**
     * Nine child slots for the inlined PyObjectGetMethod, reached only through the ReferenceField
     * handles built in INLINED_GET_METHOD.
     */
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field1_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field2_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field3_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field4_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field5_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field6_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field7_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field8_;
    @Node.Child @InlineSupport.UnsafeAccessedField private Node getMethod_field9_;
    /**
     * Call node for zero arguments. It is set together with bit 0b1 and set to null when the
     * generic path takes over.
     */
    @Node.Child private CallUnaryMethodNode callUnaryNode;
    /**
     * Call node for one argument, paired with bit 0b100.
     */
    @Node.Child private CallBinaryMethodNode callBinaryNode;
    /**
     * Call node for two arguments, paired with bit 0b1000.
     */
    @Node.Child private CallTernaryMethodNode callTernaryNode;
    /**
     * Call node for three arguments, paired with bit 0b10000.
     */
    @Node.Child private CallQuaternaryMethodNode callQuadNode;
    /**
     * Holder for the generic CallNode and for the state and children of its helpers. It is set
     * only when bit 0b10 is added.
     */
    @Node.Child private CallData callCache;

    /**
     * Private, so cached instances come only from create().
     */
    private PyObjectCallMethodObjArgsNodeGen() {
    }

    /**
     * Fast path. It tests the active arity specializations in the order 0, 1, 2, 3 arguments, each
     * needing its bit, its cached node and a matching argsValue.length, and then tests the generic
     * path. For example, with state 0b101, one argument takes callBinary and two arguments fall
     * through to executeAndSpecialize.
     */
    @Override
    protected Object executeInternal(Frame frameValue, Node node, Object receiverValue, TruffleString nameValue, Object[] argsValue) {
        int state = state_0_;
        // Quick exit when none of bits 0 to 4 is set, such as on the first call where the state is
        // 0.
        if ((state & 0b11111) != 0 /* is-active any specialization */) {
            if ((state & 0b1) != 0 /* is-active callUnary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallUnaryMethodNode) */) {
                CallUnaryMethodNode callNode__ = this.callUnaryNode;
                // The argument count is the guard: a cached unary node is not used for a call with
                // one or more arguments.
                if (callNode__ != null && argsValue.length == 0) {
                    // this is passed as the node, so INLINED_GET_METHOD reads its state and
                    // children from this instance's fields.
                    return callUnary(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__);
                }
            }
            // One argument uses the binary node.
            if ((state & 0b100) != 0 /* is-active callBinary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallBinaryMethodNode) */) {
                CallBinaryMethodNode callNode__1 = this.callBinaryNode;
                if (callNode__1 != null && argsValue.length == 1) {
                    return callBinary(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__1);
                }
            }
            // Two arguments use the ternary node.
            if ((state & 0b1000) != 0 /* is-active callTernary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallTernaryMethodNode) */) {
                CallTernaryMethodNode callNode__2 = this.callTernaryNode;
                if (callNode__2 != null && argsValue.length == 2) {
                    return callTernary(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__2);
                }
            }
            // Three arguments use the quaternary node.
            if ((state & 0b10000) != 0 /* is-active callQuad(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallQuaternaryMethodNode) */) {
                CallQuaternaryMethodNode callNode__3 = this.callQuadNode;
                if (callNode__3 != null && argsValue.length == 3) {
                    return callQuad(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__3);
                }
            }
            // Generic path. When it is active, the four arity bits have already been cleared, so
            // every call lands here whatever its argument count.
            if ((state & 0b10) != 0 /* is-active call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */) {
                CallData callData__ = this.callCache;
                if (callData__ != null) {
                    // The CallData is passed as the node, so INLINED_CALL_GET_METHOD and
                    // INLINED_CALL_IS_BOUND_PROFILE find their state and children in that holder
                    // rather than in this node.
                    return call(frameValue, callData__, receiverValue, nameValue, argsValue, INLINED_CALL_GET_METHOD, callData__.callNode, INLINED_CALL_IS_BOUND_PROFILE);
                }
            }
        }
        // The state is about to change, so compiled code that relied on the old state is
        // invalidated and execution continues in the interpreter.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, node, receiverValue, nameValue, argsValue);
    }

    /**
     * Slow path. It picks the specialization that fits the current argument count, creates and
     * publishes its node, records it in state_0_ and makes the call with it. Arity paths are only
     * added while the generic bit is clear, so four or more arguments, or an existing generic bit,
     * lead to the last block.
     */
    private Object executeAndSpecialize(Frame frameValue, Node node, Object receiverValue, TruffleString nameValue, Object[] argsValue) {
        int state = state_0_;
        // Zero arguments and no generic path yet, so the unary specialization is added.
        if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 0) {
            // insert adopts the new node as a child of this node before it is used.
            CallUnaryMethodNode callNode__ = (CallUnaryMethodNode) this.insert((CallUnaryMethodNode.create()));
            // Enforces the rule that the cache initializer returns a non-null node.
            Objects.requireNonNull(callNode__, "Specialization 'callUnary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallUnaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Makes the new node's own writes visible before its reference is stored in a field
            // that other executions read.
            VarHandle.storeStoreFence();
            this.callUnaryNode = callNode__;
            // The new bit is ORed in, so other arity bits stay set. For example, 0b1 followed
            // later by a one-argument call gives 0b101.
            state = state | 0b1 /* add callUnary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallUnaryMethodNode) */;
            state_0_ = state;
            return callUnary(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__);
        }
        // One argument: the same steps as above, using the binary node and bit 0b100.
        if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 1) {
            CallBinaryMethodNode callNode__1 = (CallBinaryMethodNode) this.insert((CallBinaryMethodNode.create()));
            Objects.requireNonNull(callNode__1, "Specialization 'callBinary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallBinaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callBinaryNode = callNode__1;
            state = state | 0b100 /* add callBinary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallBinaryMethodNode) */;
            state_0_ = state;
            return callBinary(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__1);
        }
        // Two arguments: the same steps, using the ternary node and bit 0b1000.
        if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 2) {
            CallTernaryMethodNode callNode__2 = (CallTernaryMethodNode) this.insert((CallTernaryMethodNode.create()));
            Objects.requireNonNull(callNode__2, "Specialization 'callTernary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallTernaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callTernaryNode = callNode__2;
            state = state | 0b1000 /* add callTernary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallTernaryMethodNode) */;
            state_0_ = state;
            return callTernary(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__2);
        }
        // Three arguments: the same steps, using the quaternary node and bit 0b10000.
        if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 3) {
            CallQuaternaryMethodNode callNode__3 = (CallQuaternaryMethodNode) this.insert((CallQuaternaryMethodNode.create()));
            Objects.requireNonNull(callNode__3, "Specialization 'callQuad(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallQuaternaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.callQuadNode = callNode__3;
            state = state | 0b10000 /* add callQuad(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallQuaternaryMethodNode) */;
            state_0_ = state;
            return callQuad(frameValue, this, receiverValue, nameValue, argsValue, INLINED_GET_METHOD, callNode__3);
        }
        {
            // Generic case, reached for four or more arguments or when bit 0b10 is already set.
            // This node adopts a new CallData holder, and the holder adopts its CallNode.
            CallData callData__ = (CallData) this.insert(new CallData());
            CallNode callNode__4 = (CallNode) callData__.insert((CallNode.create()));
            Objects.requireNonNull(callNode__4, "Specialization 'call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The CallNode is stored in the holder before the fence, so the holder is fully built
            // when callCache publishes it.
            callData__.callNode = callNode__4;
            VarHandle.storeStoreFence();
            this.callCache = callData__;
            // The arity nodes are dropped so that the generic path replaces them completely.
            this.callUnaryNode = null;
            this.callBinaryNode = null;
            this.callTernaryNode = null;
            this.callQuadNode = null;
            // Only bits 0 to 4 are touched, and the lookup helper's bits 5 to 9 are kept. For
            // example, state 0b101 becomes 0b101 & ~0b11101 = 0, and then 0b10.
            state = state & ~0b11101 /* remove callUnary, callBinary, callTernary and callQuad */;
            state = state | 0b10 /* add call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */;
            state_0_ = state;
            // The new holder is passed as the node, in the same way as on the fast path.
            return call(frameValue, callData__, receiverValue, nameValue, argsValue, INLINED_CALL_GET_METHOD, callNode__4, INLINED_CALL_IS_BOUND_PROFILE);
        }
    }

    /**
     * Reports UNINITIALIZED when bits 0 to 4 are all clear, MONOMORPHIC when exactly one of them
     * is set and POLYMORPHIC otherwise.
     */
    @Override
    public NodeCost getCost() {
        int state = state_0_;
        if ((state & 0b11111) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so zero means a single bit. For 0b100, 0b100
            // & 0b011 = 0 gives MONOMORPHIC, and for 0b101, 0b101 & 0b100 = 0b100 gives
            // POLYMORPHIC. The value subtracted from is below 32, so bits 5 and up cannot change
            // the result.
            if ((state & (state & 0b11111) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Returns a new cached node with no specialization active, to be adopted by its caller.
     */
    @NeverDefault
    public static PyObjectCallMethodObjArgs create() {
        return new PyObjectCallMethodObjArgsNodeGen();
    }

    /**
     * Returns the shared uncached instance, for use without a node tree.
     */
    @NeverDefault
    public static PyObjectCallMethodObjArgs getUncached() {
        return UNCACHED;
    }

    /**
     * Builds a node whose state lives in a host node. The target has to supply a 10-bit state
     * slice, 5 specialization bits plus 5 for the lookup helper, and the node references that the
     * Inlined constructor reads at indices 1 to 14.
     */
    @NeverDefault
    public static PyObjectCallMethodObjArgs inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 10) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Uses the same dispatch as the cached form, but all state and children live in a host node
     * reached through updaters. The node parameter of each call is that host, and this object only
     * holds the field handles and helpers.
     */
    @GeneratedBy(PyObjectCallMethodObjArgs.class)
    @DenyReplace
    private static final class Inlined extends PyObjectCallMethodObjArgs {

        /**
         * State slice in the host, with the same bit layout as state_0_ in the cached form.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * Host slots for the children of the arity-path lookup helper.
         */
        private final InlineSupport.ReferenceField<Node> getMethodField1;
        private final InlineSupport.ReferenceField<Node> getMethodField2;
        private final InlineSupport.ReferenceField<Node> getMethodField3;
        private final InlineSupport.ReferenceField<Node> getMethodField4;
        private final InlineSupport.ReferenceField<Node> getMethodField5;
        private final InlineSupport.ReferenceField<Node> getMethodField6;
        private final InlineSupport.ReferenceField<Node> getMethodField7;
        private final InlineSupport.ReferenceField<Node> getMethodField8;
        private final InlineSupport.ReferenceField<Node> getMethodField9;
        /**
         * Host slots for the four arity call nodes and the CallData holder, at indices 10 to 14.
         */
        private final InlineSupport.ReferenceField<CallUnaryMethodNode> callUnaryNode;
        private final InlineSupport.ReferenceField<CallBinaryMethodNode> callBinaryNode;
        private final InlineSupport.ReferenceField<CallTernaryMethodNode> callTernaryNode;
        private final InlineSupport.ReferenceField<CallQuaternaryMethodNode> callQuadNode;
        private final InlineSupport.ReferenceField<CallData> callCache;

        /**
         * Lookup helper for the arity paths, sharing bits 5 to 9 of the host state slice.
         */
        private final PyObjectGetMethod getMethod;
        /**
         * Lookup helper for the generic path. It and callIsBoundProfile are built on CallData
         * fields, so they work on the CallData passed to call and not on the host.
         */
        private final PyObjectGetMethod callGetMethod;

        private final InlinedConditionProfile callIsBoundProfile;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            // Checks that the target was requested for this node type.
            assert inlineTarget.getTargetClass().isAssignableFrom(PyObjectCallMethodObjArgs.class);
            // Slot 0 is the 10-bit state, slots 1 to 9 go to the lookup helper, and slots 10 to 14
            // go to the cached call nodes and the holder.
            this.state_0_ = inlineTarget.getState(0, 10);
            this.getMethodField1 = inlineTarget.getReference(1, Node.class);
            this.getMethodField2 = inlineTarget.getReference(2, Node.class);
            this.getMethodField3 = inlineTarget.getReference(3, Node.class);
            this.getMethodField4 = inlineTarget.getReference(4, Node.class);
            this.getMethodField5 = inlineTarget.getReference(5, Node.class);
            this.getMethodField6 = inlineTarget.getReference(6, Node.class);
            this.getMethodField7 = inlineTarget.getReference(7, Node.class);
            this.getMethodField8 = inlineTarget.getReference(8, Node.class);
            this.getMethodField9 = inlineTarget.getReference(9, Node.class);
            this.callUnaryNode = inlineTarget.getReference(10, CallUnaryMethodNode.class);
            this.callBinaryNode = inlineTarget.getReference(11, CallBinaryMethodNode.class);
            this.callTernaryNode = inlineTarget.getReference(12, CallTernaryMethodNode.class);
            this.callQuadNode = inlineTarget.getReference(13, CallQuaternaryMethodNode.class);
            this.callCache = inlineTarget.getReference(14, CallData.class);
            // subUpdater(5, 5) narrows the host state to bits 5 to 9 for the helper, leaving bits
            // 0 to 4 for the specializations.
            this.getMethod = PyObjectGetMethodNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetMethod.class, state_0_.subUpdater(5, 5), getMethodField1, getMethodField2, getMethodField3, getMethodField4, getMethodField5, getMethodField6, getMethodField7, getMethodField8, getMethodField9));
            this.callGetMethod = PyObjectGetMethodNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetMethod.class, CALL_STATE_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field1_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field2_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field3_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field4_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field5_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field6_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field7_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field8_", Node.class), InlineSupport.ReferenceField.create(CallData.lookup_(), "call_getMethod__field9_", Node.class)));
            this.callIsBoundProfile = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, CALL_STATE_UPDATER.subUpdater(5, 2)));
        }

        @Override
        protected Object executeInternal(Frame frameValue, Node node, Object receiverValue, TruffleString nameValue, Object[] argsValue) {
            // Reads the state from the host. The branches below mirror the cached executeInternal
            // but pass node rather than this.
            int state = state_0_.get(node);
            if ((state & 0b11111) != 0 /* is-active any specialization */) {
                if ((state & 0b1) != 0 /* is-active callUnary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallUnaryMethodNode) */) {
                    CallUnaryMethodNode callNode__ = this.callUnaryNode.get(node);
                    if (callNode__ != null && argsValue.length == 0) {
                        return callUnary(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__);
                    }
                }
                if ((state & 0b100) != 0 /* is-active callBinary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallBinaryMethodNode) */) {
                    CallBinaryMethodNode callNode__1 = this.callBinaryNode.get(node);
                    if (callNode__1 != null && argsValue.length == 1) {
                        return callBinary(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__1);
                    }
                }
                if ((state & 0b1000) != 0 /* is-active callTernary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallTernaryMethodNode) */) {
                    CallTernaryMethodNode callNode__2 = this.callTernaryNode.get(node);
                    if (callNode__2 != null && argsValue.length == 2) {
                        return callTernary(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__2);
                    }
                }
                if ((state & 0b10000) != 0 /* is-active callQuad(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallQuaternaryMethodNode) */) {
                    CallQuaternaryMethodNode callNode__3 = this.callQuadNode.get(node);
                    if (callNode__3 != null && argsValue.length == 3) {
                        return callQuad(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__3);
                    }
                }
                if ((state & 0b10) != 0 /* is-active call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */) {
                    // The holder is read from the host, and its CallNode field is read directly.
                    CallData sCallData__ = (CallData) this.callCache.get(node);
                    if (sCallData__ != null) {
                        return call(frameValue, sCallData__, receiverValue, nameValue, argsValue, this.callGetMethod, sCallData__.callNode, this.callIsBoundProfile);
                    }
                }
            }
            // Invalidates compiled code before the host state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, node, receiverValue, nameValue, argsValue);
        }

        /**
         * Mirrors the cached executeAndSpecialize. Each field write goes to the host through
         * set(node, ...), and new children are adopted by the host through node.insert.
         */
        private Object executeAndSpecialize(Frame frameValue, Node node, Object receiverValue, TruffleString nameValue, Object[] argsValue) {
            int state = state_0_.get(node);
            if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 0) {
                // node.insert makes the host the parent, because this object is not part of the
                // tree.
                CallUnaryMethodNode callNode__ = (CallUnaryMethodNode) node.insert((CallUnaryMethodNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'callUnary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallUnaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callUnaryNode.set(node, callNode__);
                state = state | 0b1 /* add callUnary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallUnaryMethodNode) */;
                state_0_.set(node, state);
                return callUnary(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__);
            }
            if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 1) {
                CallBinaryMethodNode callNode__1 = (CallBinaryMethodNode) node.insert((CallBinaryMethodNode.create()));
                Objects.requireNonNull(callNode__1, "Specialization 'callBinary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallBinaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callBinaryNode.set(node, callNode__1);
                state = state | 0b100 /* add callBinary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallBinaryMethodNode) */;
                state_0_.set(node, state);
                return callBinary(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__1);
            }
            if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 2) {
                CallTernaryMethodNode callNode__2 = (CallTernaryMethodNode) node.insert((CallTernaryMethodNode.create()));
                Objects.requireNonNull(callNode__2, "Specialization 'callTernary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallTernaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callTernaryNode.set(node, callNode__2);
                state = state | 0b1000 /* add callTernary(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallTernaryMethodNode) */;
                state_0_.set(node, state);
                return callTernary(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__2);
            }
            if ((state & 0b10) == 0 /* is-not call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */ && argsValue.length == 3) {
                CallQuaternaryMethodNode callNode__3 = (CallQuaternaryMethodNode) node.insert((CallQuaternaryMethodNode.create()));
                Objects.requireNonNull(callNode__3, "Specialization 'callQuad(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallQuaternaryMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callQuadNode.set(node, callNode__3);
                state = state | 0b10000 /* add callQuad(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallQuaternaryMethodNode) */;
                state_0_.set(node, state);
                return callQuad(frameValue, node, receiverValue, nameValue, argsValue, this.getMethod, callNode__3);
            }
            {
                // Generic case: the host adopts the holder and the arity slots are cleared, just
                // as in the cached form.
                CallData callData__ = (CallData) node.insert(new CallData());
                CallNode callNode__4 = (CallNode) callData__.insert((CallNode.create()));
                Objects.requireNonNull(callNode__4, "Specialization 'call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                callData__.callNode = callNode__4;
                VarHandle.storeStoreFence();
                this.callCache.set(node, callData__);
                this.callUnaryNode.set(node, null);
                this.callBinaryNode.set(node, null);
                this.callTernaryNode.set(node, null);
                this.callQuadNode.set(node, null);
                // Clears the four arity bits and keeps the lookup helper's bits 5 to 9.
                state = state & ~0b11101 /* remove callUnary, callBinary, callTernary and callQuad */;
                state = state | 0b10 /* add call(Frame, Node, Object, TruffleString, Object[], PyObjectGetMethod, CallNode, InlinedConditionProfile) */;
                state_0_.set(node, state);
                return call(frameValue, callData__, receiverValue, nameValue, argsValue, this.callGetMethod, callNode__4, this.callIsBoundProfile);
            }
        }

        /**
         * Returns false so that this object is never adopted into a tree; it only holds handles to
         * host fields.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * Child node that holds everything the generic specialization needs: a state word for its
     * lookup helper and profile, the helper's nine children and the CallNode. Passing it as the
     * node to call lets those inlined helpers find their fields here.
     */
    @GeneratedBy(PyObjectCallMethodObjArgs.class)
    @DenyReplace
    private static final class CallData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 4 belong to the generic lookup helper, and bits 5 and 6 belong to the profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int call_state_0_;
        /**
         * Child slots for the generic lookup helper, reached through the call_getMethod__ handles.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node call_getMethod__field9_;
        /**
         * Set once in executeAndSpecialize before the holder is published.
         */
        @Node.Child CallNode callNode;

        CallData() {
        }

        /**
         * Reports NONE, so the holder itself adds nothing to cost reports.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        // Lookup with access to this class's private fields for the inlined field updaters.
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }
    /**
     * Used without a node tree. Every call takes the generic path with the uncached lookup helper,
     * call node and profile, whatever the argument count.
     */
    @GeneratedBy(PyObjectCallMethodObjArgs.class)
    @DenyReplace
    private static final class Uncached extends PyObjectCallMethodObjArgs {

        @Override
        protected Object executeInternal(Frame frameValue, Node node, Object receiverValue, TruffleString nameValue, Object[] argsValue) {
            // Leaves compiled code before the generic call runs.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The caller's node is passed through, so the uncached helpers act on behalf of that
            // node.
            return call(frameValue, node, receiverValue, nameValue, argsValue, PyObjectGetMethodNodeGen.getUncached(), CallNode.getUncached(), InlinedConditionProfile.getUncached());
        }

        /**
         * The instance is shared, so it must not be adopted as a child.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

        /**
         * Reports MEGAMORPHIC because this form covers every case without caching.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

    }
}
