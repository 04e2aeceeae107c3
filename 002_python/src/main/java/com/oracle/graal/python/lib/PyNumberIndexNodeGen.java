/*
 * Dispatches a value to one of the index conversions of PyNumberIndexNode: Java int, long and PInt
 * values go straight to doInt, doLong and doPInt, and any other object goes to doCallIndexInt or
 * doCallIndex, which use the Index special method slot. The Inlined variant keeps a 6-bit state
 * word in the host node and records which routes have been seen, so later calls test only those
 * routes. The slot lookup, unary call and subtype nodes are shared between the two slot routes and
 * created once. The Uncached variant keeps no state and checks each case on every call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PyNumberIndexNode.class)
public final class PyNumberIndexNodeGen {

    /**
     * Returns the single stateless instance, for callers that have no node tree to cache
     * specializations in.
     */
    @NeverDefault
    public static PyNumberIndexNode getUncached() {
        return UNCACHED;
    }

    /**
     * Field handle onto CallIndexIntData.callIndexInt_state_0_, which Inlined splits into
     * sub-ranges so each inlined helper of that route keeps its own state bits inside the data
     * node.
     */
    private static final InlineSupport.StateField CALL_INDEX_INT__PY_NUMBER_INDEX_NODE_CALL_INDEX_INT_STATE_0_UPDATER = InlineSupport.StateField.create(CallIndexIntData.lookup_(), "callIndexInt_state_0_");
    /**
     * Same as above for CallIndexData's first state word, which holds the bits of the argument
     * class node, the lazy raise node and the exact-int check.
     */
    private static final InlineSupport.StateField CALL_INDEX__PY_NUMBER_INDEX_NODE_CALL_INDEX_STATE_0_UPDATER = InlineSupport.StateField.create(CallIndexData.lookup_(), "callIndex_state_0_");
    /**
     * Second state word of CallIndexData, used only by the result class node, because the 17 bits
     * of a GetClassNode do not fit beside the 24 already used in the first word.
     */
    private static final InlineSupport.StateField CALL_INDEX__PY_NUMBER_INDEX_NODE_CALL_INDEX_STATE_1_UPDATER = InlineSupport.StateField.create(CallIndexData.lookup_(), "callIndex_state_1_");

    private static final Uncached UNCACHED = new Uncached();

    /**
     * The target must supply one 6-bit state field and five Node reference fields; Inlined reads
     * them by index 0 to 5 in that order, so the order here and in its constructor must match.
     */
    @NeverDefault
    public static PyNumberIndexNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Holds the per-node data of doCallIndexInt and is created only when that route is first
     * taken. Its instance is passed to the specialization as the inlining target of its own
     * GetClassNode and raise node.
     */
    @GeneratedBy(PyNumberIndexNode.class)
    @DenyReplace
    private static final class CallIndexIntData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 16 belong to the inlined GetClassNode and bit 17 to the inlined lazy raise
         * node, as set by the sub-updaters in the Inlined constructor.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callIndexInt_state_0_;
        /**
         * Child slots that the inlined helpers fill through the reference fields built in Inlined;
         * they are reached through field handles, not read directly.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node callIndexInt_getClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callIndexInt_raiseNode__field1_;

        CallIndexIntData() {
        }

        /**
         * Reports no cost of its own, as the node holds data only and runs no logic.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives InlineSupport a lookup with access to this class's private fields, which
         * StateField.create and ReferenceField.create need to build their handles.
         */
        private static final MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Holds the per-node data of doCallIndex. When it is installed it takes the place of
     * CallIndexIntData, which is then cleared, so it serves every object that is not an int, long
     * or PInt.
     */
    @GeneratedBy(PyNumberIndexNode.class)
    @DenyReplace
    private static final class CallIndexData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 16 are the argument GetClassNode, bit 17 the lazy raise node and bits 18 to 23
         * the PyLongCheckExactNode.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callIndex_state_0_;
        /**
         * Bits 0 to 16 are the GetClassNode used on the value returned by the slot call.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int callIndex_state_1_;
        /**
         * Child slots filled by the inlined helpers through field handles; the class node of the
         * result gets its own slot so its cache does not mix with the one for the argument.
         */
        @Child @InlineSupport.UnsafeAccessedField private Node callIndex_getClassNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callIndex_raiseNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node callIndex_resultClassNode__field1_;
        /**
         * These three children are ordinary cached nodes rather than inlined ones; they are set
         * once while the route is built and then read directly on the fast path.
         */
        @Child IsSubtypeNode resultSubtype_;
        @Child WarningsModuleBuiltins.WarnNode warnNode_;
        @Child PythonObjectFactory factory_;

        CallIndexData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static final MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }

    }

    /**
     * Inlined form of the node: all mutable state lives in fields of the host node passed as
     * inliningTarget, so a single instance can serve a host only through that argument, and every
     * read and write goes through the field handles below.
     */
    @GeneratedBy(PyNumberIndexNode.class)
    @DenyReplace
    private static final class Inlined extends PyNumberIndexNode {

        /**
         * Six bits: 0 doInt, 1 doLong, 2 doPInt, 3 doCallIndexInt active, 4 doCallIndexInt
         * excluded, 5 doCallIndex active.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * These three references are shared by both slot routes; they are stored in the host once
         * and reused, so switching from doCallIndexInt to doCallIndex keeps the nodes already
         * built.
         */
        private final InlineSupport.ReferenceField<LookupSpecialMethodSlotNode> lookupIndex;
        private final InlineSupport.ReferenceField<CallUnaryMethodNode> callIndex;
        private final InlineSupport.ReferenceField<IsSubtypeNode> isSubtype;
        /**
         * Non-null only while the matching route is in use; a null value makes the fast path skip
         * that route.
         */
        private final InlineSupport.ReferenceField<CallIndexIntData> callIndexInt_cache;
        private final InlineSupport.ReferenceField<CallIndexData> callIndex_cache;
        /**
         * Inlined helpers whose state lives inside the data nodes rather than in the host, which
         * is why each is bound to a sub-range of a data-node state word.
         */
        private final GetClassNode callIndexInt_getClassNode_;
        private final PRaiseNode.Lazy callIndexInt_raiseNode_;
        private final GetClassNode callIndex_getClassNode_;
        private final PRaiseNode.Lazy callIndex_raiseNode_;
        private final GetClassNode callIndex_resultClassNode_;
        private final PyLongCheckExactNode callIndex_isInt_;

        /**
         * Binds every field handle once; the indices 0 to 5 must line up with the RequiredFields
         * list of inline.
         */
        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyNumberIndexNode.class);
            // Takes bits 0 to 5 of the host's state field, matching the six bits declared in
            // inline.
            this.state_0_ = target.getState(0, 6);
            this.lookupIndex = target.getReference(1, LookupSpecialMethodSlotNode.class);
            this.callIndex = target.getReference(2, CallUnaryMethodNode.class);
            this.isSubtype = target.getReference(3, IsSubtypeNode.class);
            this.callIndexInt_cache = target.getReference(4, CallIndexIntData.class);
            this.callIndex_cache = target.getReference(5, CallIndexData.class);
            // The raise node of this route starts at bit 17 right after the 17 bits of the class
            // node, so both fit in one int without overlap.
            this.callIndexInt_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_INDEX_INT__PY_NUMBER_INDEX_NODE_CALL_INDEX_INT_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallIndexIntData.lookup_(), "callIndexInt_getClassNode__field1_", Node.class)));
            this.callIndexInt_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, CALL_INDEX_INT__PY_NUMBER_INDEX_NODE_CALL_INDEX_INT_STATE_0_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(CallIndexIntData.lookup_(), "callIndexInt_raiseNode__field1_", Node.class)));
            this.callIndex_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_INDEX__PY_NUMBER_INDEX_NODE_CALL_INDEX_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallIndexData.lookup_(), "callIndex_getClassNode__field1_", Node.class)));
            this.callIndex_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, CALL_INDEX__PY_NUMBER_INDEX_NODE_CALL_INDEX_STATE_0_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(CallIndexData.lookup_(), "callIndex_raiseNode__field1_", Node.class)));
            this.callIndex_resultClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, CALL_INDEX__PY_NUMBER_INDEX_NODE_CALL_INDEX_STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(CallIndexData.lookup_(), "callIndex_resultClassNode__field1_", Node.class)));
            // The exact-int check uses bits 18 to 23 of the first state word, which ends that word
            // at 24 bits.
            this.callIndex_isInt_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class, CALL_INDEX__PY_NUMBER_INDEX_NODE_CALL_INDEX_STATE_0_UPDATER.subUpdater(18, 6)));
        }

        /**
         * Fast path: tests only routes whose active bits are set, in the order int, long, PInt,
         * doCallIndexInt, doCallIndex, and falls back to specialization when none applies.
         */
        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object objValue) {
            int state_0 = state_0_.get(inliningTarget);
            // The mask 0b101111 leaves out bit 4, since that bit marks doCallIndexInt as excluded
            // rather than active; a state of 0b010000 alone therefore still goes to
            // executeAndSpecialize.
            if ((state_0 & 0b101111) != 0 /* is-active specialization doInt(int) || doLong(long) || doPInt(PInt) || doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) || doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory) */) {
                // Each fast route needs both its bit and a matching Java type; for example with
                // state 0b000011, an Integer takes doInt, while a PInt matches no bit and falls
                // through to specialization.
                if ((state_0 & 0b1) != 0 /* is-active doInt(int) */ && objValue instanceof Integer) {
                    int objIndex__ = (int) objValue;
                    return PyNumberIndexNode.doInt(objIndex__);
                }
                if ((state_0 & 0b10) != 0 /* is-active doLong(long) */ && objValue instanceof Long) {
                    long objIndex__1 = (long) objValue;
                    return PyNumberIndexNode.doLong(objIndex__1);
                }
                if ((state_0 & 0b100) != 0 /* is-active doPInt(PInt) */ && objValue instanceof PInt) {
                    PInt objIndex__2 = (PInt) objValue;
                    return PyNumberIndexNode.doPInt(objIndex__2);
                }
                // The slot routes run only for values that failed the type tests above or whose
                // type route is not active yet.
                if ((state_0 & 0b101000) != 0 /* is-active doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy), doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory) */) {
                    if ((state_0 & 0b1000) != 0 /* is-active doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */) {
                        // The data node is read again from the host instead of being trusted from
                        // the state bits, since another call can clear it.
                        CallIndexIntData s1_ = callIndexInt_cache.get(inliningTarget);
                        // The loop runs at most once and acts as a block that can be left with
                        // break when a shared node is still missing.
                        while (s1_ != null) {
                            LookupSpecialMethodSlotNode lookupIndex__ = this.lookupIndex.get(inliningTarget);
                            if (lookupIndex__ != null) {
                                CallUnaryMethodNode callIndex__ = this.callIndex.get(inliningTarget);
                                if (callIndex__ != null) {
                                    IsSubtypeNode isSubtype__ = this.isSubtype.get(inliningTarget);
                                    if (isSubtype__ != null) {
                                        try {
                                            // The data node s1_ is passed as the node argument so
                                            // the inlined class and raise helpers find their state
                                            // in it.
                                            return PyNumberIndexNode.doCallIndexInt((VirtualFrame) frameValue, s1_, objValue, callIndexInt_getClassNode_, lookupIndex__, callIndex__, isSubtype__, callIndexInt_raiseNode_);
                                        } catch (UnexpectedResultException ex) {
                                            // doCallIndexInt signals with
                                            // UnexpectedResultException that its result did not
                                            // fit its narrow form; the route is then dropped for
                                            // good.
                                            CompilerDirectives.transferToInterpreterAndInvalidate();
                                            // Reads the state again rather than reusing the local
                                            // copy, so bits written during the call are not lost.
                                            // Example: 0b001000 & 0xfffffff7 gives 0b000000, then
                                            // | 0x10 gives 0b010000, meaning doCallIndexInt is
                                            // excluded.
                                            state_0 = state_0_.get(inliningTarget);
                                            state_0 = state_0 & 0xfffffff7 /* remove doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */;
                                            state_0 = state_0 | 0x00000010 /* add-inactive doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */;
                                            state_0_.set(inliningTarget, state_0);
                                            // Clearing the cache makes the fast path skip this
                                            // route even before the state write is seen, and the
                                            // next object call builds CallIndexData.
                                            callIndexInt_cache.set(inliningTarget, null);
                                            // The exception carries the value already computed, so
                                            // the call still completes without running the slot
                                            // again.
                                            return ex.getResult();
                                        }
                                    }
                                }
                            }
                            // Leaving here means a shared node was null; control falls to the
                            // doCallIndex check and then to specialization.
                            break;
                        }
                    }
                    // doCallIndex is reached here either on its own or right after a missed
                    // doCallIndexInt attempt in the same call.
                    if ((state_0 & 0b100000) != 0 /* is-active doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory) */) {
                        CallIndexData s2_ = callIndex_cache.get(inliningTarget);
                        while (s2_ != null) {
                            LookupSpecialMethodSlotNode lookupIndex__1 = this.lookupIndex.get(inliningTarget);
                            if (lookupIndex__1 != null) {
                                CallUnaryMethodNode callIndex__1 = this.callIndex.get(inliningTarget);
                                if (callIndex__1 != null) {
                                    IsSubtypeNode isSubtype__1 = this.isSubtype.get(inliningTarget);
                                    if (isSubtype__1 != null) {
                                        // The resultSubtype, warn and factory nodes come straight
                                        // from the data node; the inlined helpers use s2_ as their
                                        // target.
                                        return PyNumberIndexNode.doCallIndex((VirtualFrame) frameValue, s2_, objValue, callIndex_getClassNode_, lookupIndex__1, callIndex__1, isSubtype__1, callIndex_raiseNode_, callIndex_resultClassNode_, s2_.resultSubtype_, callIndex_isInt_, s2_.warnNode_, s2_.factory_);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // Leaves compiled code and throws it away, since the state is about to change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, objValue);
        }

        /**
         * Slow path: picks the route for the value, writes its state bit and any cache, then runs
         * it. Type routes only add bits, so for example an int and then a long give 0b000011.
         */
        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object objValue) {
            int state_0 = state_0_.get(inliningTarget);
            // The type tests come first, so an int, long or PInt never builds slot data even when
            // a slot route is already active.
            if (objValue instanceof Integer) {
                @SuppressWarnings("cast")
                int objIndex__ = (int) (Integer) objValue;
                state_0 = state_0 | 0b1 /* add-active doInt(int) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberIndexNode.doInt(objIndex__);
            }
            if (objValue instanceof Long) {
                @SuppressWarnings("cast")
                long objIndex__1 = (long) (Long) objValue;
                state_0 = state_0 | 0b10 /* add-active doLong(long) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberIndexNode.doLong(objIndex__1);
            }
            if (objValue instanceof PInt) {
                @SuppressWarnings("cast")
                PInt objIndex__2 = (PInt) objValue;
                state_0 = state_0 | 0b100 /* add-active doPInt(PInt) */;
                state_0_.set(inliningTarget, state_0);
                return PyNumberIndexNode.doPInt(objIndex__2);
            }
            // CallIndexData is built when doCallIndex is already active or doCallIndexInt was
            // excluded; otherwise the narrower doCallIndexInt is tried first. Example: state
            // 0b010000 after an exclusion takes this branch and ends as 0b110000.
            if ((state_0 & 0b100000) != 0 /* is-active doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory) */ || (state_0 & 0b10000) != 0 /* is-not-active doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */) {
                {
                    // A fresh data node is inserted into the host so it is adopted before its
                    // children are inserted into it.
                    CallIndexData next_0 = (CallIndexData) inliningTarget.insert(new CallIndexData());
                    // For each shared node the value in the host is reused when present; a new one
                    // is inserted under the data node and then stored in the host only if the host
                    // slot is still empty.
                    LookupSpecialMethodSlotNode lookupIndex__shared = this.lookupIndex.get(inliningTarget);
                    LookupSpecialMethodSlotNode lookupIndex__1;
                    if (lookupIndex__shared != null) {
                        lookupIndex__1 = lookupIndex__shared;
                    } else {
                        lookupIndex__1 = next_0.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Index)));
                        if (lookupIndex__1 == null) {
                            throw new IllegalStateException("Specialization 'doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory)' contains a shared cache with name 'lookupIndex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Checking again before the store keeps the first stored node, so both routes
                    // end up sharing one instance.
                    if (this.lookupIndex.get(inliningTarget) == null) {
                        this.lookupIndex.set(inliningTarget, lookupIndex__1);
                    }
                    CallUnaryMethodNode callIndex__shared = this.callIndex.get(inliningTarget);
                    CallUnaryMethodNode callIndex__1;
                    if (callIndex__shared != null) {
                        callIndex__1 = callIndex__shared;
                    } else {
                        callIndex__1 = next_0.insert((CallUnaryMethodNode.create()));
                        if (callIndex__1 == null) {
                            throw new IllegalStateException("Specialization 'doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory)' contains a shared cache with name 'callIndex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.callIndex.get(inliningTarget) == null) {
                        this.callIndex.set(inliningTarget, callIndex__1);
                    }
                    IsSubtypeNode isSubtype__shared = this.isSubtype.get(inliningTarget);
                    IsSubtypeNode isSubtype__1;
                    if (isSubtype__shared != null) {
                        isSubtype__1 = isSubtype__shared;
                    } else {
                        isSubtype__1 = next_0.insert((IsSubtypeNode.create()));
                        if (isSubtype__1 == null) {
                            throw new IllegalStateException("Specialization 'doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory)' contains a shared cache with name 'isSubtype' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.isSubtype.get(inliningTarget) == null) {
                        this.isSubtype.set(inliningTarget, isSubtype__1);
                    }
                    // Nodes that belong only to this route are created every time the data node is
                    // built and kept in its plain child fields.
                    IsSubtypeNode resultSubtype = next_0.insert((IsSubtypeNode.create()));
                    if (resultSubtype == null) {
                        throw new NullPointerException("Specialization 'doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory)' cache 'resultSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    }
                    next_0.resultSubtype_ = resultSubtype;
                    WarningsModuleBuiltins.WarnNode warnNode = next_0.insert((WarningsModuleBuiltins.WarnNode.create()));
                    if (warnNode == null) {
                        throw new NullPointerException("Specialization 'doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    }
                    next_0.warnNode_ = warnNode;
                    PythonObjectFactory factory = next_0.insert((PythonObjectFactory.create()));
                    if (factory == null) {
                        throw new NullPointerException("Specialization 'doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    }
                    next_0.factory_ = factory;
                    // Makes the child fields written above visible before the data node is
                    // published, so a thread that sees the cache never sees it half filled.
                    VarHandle.storeStoreFence();
                    callIndex_cache.set(inliningTarget, next_0);
                    // doCallIndex replaces doCallIndexInt: the narrower cache is cleared and bit 3
                    // removed, so from now on only this route handles objects.
                    callIndexInt_cache.set(inliningTarget, null);
                    // Example: 0b001000 becomes 0b000000, then 0b100000 after the next line.
                    state_0 = state_0 & 0xfffffff7 /* remove doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */;
                    state_0 = state_0 | 0b100000 /* add-active doCallIndex(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy, GetClassNode, IsSubtypeNode, PyLongCheckExactNode, WarnNode, PythonObjectFactory) */;
                    state_0_.set(inliningTarget, state_0);
                    // Runs with the local nodes just built rather than reading the host fields
                    // back.
                    return PyNumberIndexNode.doCallIndex((VirtualFrame) frameValue, next_0, objValue, callIndex_getClassNode_, lookupIndex__1, callIndex__1, isSubtype__1, callIndex_raiseNode_, callIndex_resultClassNode_, resultSubtype, callIndex_isInt_, warnNode, factory);
                }
            } else {
                {
                    // First object call with no exclusion: builds the narrower route, sharing
                    // lookup, call and subtype nodes in the same way as the branch above.
                    CallIndexIntData next_1 = (CallIndexIntData) inliningTarget.insert(new CallIndexIntData());
                    LookupSpecialMethodSlotNode lookupIndex__shared = this.lookupIndex.get(inliningTarget);
                    LookupSpecialMethodSlotNode lookupIndex__;
                    if (lookupIndex__shared != null) {
                        lookupIndex__ = lookupIndex__shared;
                    } else {
                        lookupIndex__ = next_1.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Index)));
                        if (lookupIndex__ == null) {
                            throw new IllegalStateException("Specialization 'doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy)' contains a shared cache with name 'lookupIndex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.lookupIndex.get(inliningTarget) == null) {
                        this.lookupIndex.set(inliningTarget, lookupIndex__);
                    }
                    CallUnaryMethodNode callIndex__shared = this.callIndex.get(inliningTarget);
                    CallUnaryMethodNode callIndex__;
                    if (callIndex__shared != null) {
                        callIndex__ = callIndex__shared;
                    } else {
                        callIndex__ = next_1.insert((CallUnaryMethodNode.create()));
                        if (callIndex__ == null) {
                            throw new IllegalStateException("Specialization 'doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy)' contains a shared cache with name 'callIndex' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.callIndex.get(inliningTarget) == null) {
                        this.callIndex.set(inliningTarget, callIndex__);
                    }
                    IsSubtypeNode isSubtype__shared = this.isSubtype.get(inliningTarget);
                    IsSubtypeNode isSubtype__;
                    if (isSubtype__shared != null) {
                        isSubtype__ = isSubtype__shared;
                    } else {
                        isSubtype__ = next_1.insert((IsSubtypeNode.create()));
                        if (isSubtype__ == null) {
                            throw new IllegalStateException("Specialization 'doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy)' contains a shared cache with name 'isSubtype' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.isSubtype.get(inliningTarget) == null) {
                        this.isSubtype.set(inliningTarget, isSubtype__);
                    }
                    // Same publication order as above: fields first, fence, then the cache
                    // reference and the state bit.
                    VarHandle.storeStoreFence();
                    callIndexInt_cache.set(inliningTarget, next_1);
                    state_0 = state_0 | 0b1000 /* add-active doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */;
                    state_0_.set(inliningTarget, state_0);
                    // The active bit is already written, so if the call fails below the exclusion
                    // path can clear it again.
                    try {
                        return PyNumberIndexNode.doCallIndexInt((VirtualFrame) frameValue, next_1, objValue, callIndexInt_getClassNode_, lookupIndex__, callIndex__, isSubtype__, callIndexInt_raiseNode_);
                    } catch (UnexpectedResultException ex) {
                        // Same exclusion as on the fast path, done here because the very first
                        // call may already return an unexpected result; the next object call then
                        // takes the doCallIndex branch.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = state_0_.get(inliningTarget);
                        state_0 = state_0 & 0xfffffff7 /* remove doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */;
                        state_0 = state_0 | 0x00000010 /* add-inactive doCallIndexInt(VirtualFrame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsSubtypeNode, Lazy) */;
                        state_0_.set(inliningTarget, state_0);
                        callIndexInt_cache.set(inliningTarget, null);
                        return ex.getResult();
                    }
                }
            }
        }

        /**
         * The inlined node must not be adopted into a tree, as its state belongs to the host given
         * by inliningTarget.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    /**
     * Stateless form for callers without a node tree; each call checks types anew and creates no
     * caches.
     */
    @GeneratedBy(PyNumberIndexNode.class)
    @DenyReplace
    private static final class Uncached extends PyNumberIndexNode {

        /**
         * Matches the cached dispatch order, but objects always take doCallIndex, never
         * doCallIndexInt, so no exclusion is needed.
         */
        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object objValue) {
            // Makes sure this path runs in the interpreter and is not compiled.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (objValue instanceof Integer) {
                int objIndex__ = (int) objValue;
                return PyNumberIndexNode.doInt(objIndex__);
            }
            if (objValue instanceof Long) {
                long objIndex__1 = (long) objValue;
                return PyNumberIndexNode.doLong(objIndex__1);
            }
            if (objValue instanceof PInt) {
                PInt objIndex__2 = (PInt) objValue;
                return PyNumberIndexNode.doPInt(objIndex__2);
            }
            // inliningTarget is passed where the cached path passes its data node, and all helper
            // nodes are their uncached singletons.
            return PyNumberIndexNode.doCallIndex((VirtualFrame) frameValue, inliningTarget, objValue, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Index), CallUnaryMethodNode.getUncached(), IsSubtypeNode.getUncached(), PRaiseNode.Lazy.getUncached(), GetClassNode.getUncached(), IsSubtypeNode.getUncached(), PyLongCheckExactNode.getUncached(), WarningsModuleBuiltins.WarnNode.getUncached(), PythonObjectFactory.getUncached());
        }

        /**
         * Reported as megamorphic, since every call handles any kind of value without caching.
         */
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * The shared singleton must not be adopted into any tree, since it is used by many callers
         * at once.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
