/*
 * Dispatches an operation on a value and a cause to one of seven handler methods of
 * PrepareExceptionNode, choosing by the runtime types of both arguments and by guard nodes, and
 * records each chosen handler as one bit in state_0_. execute tries only handlers whose bits are
 * already set. On a miss it invalidates compiled code, and executeAndSpecialize walks all handlers
 * in a fixed order, sets the bit of the first one that matches, creates the children it needs and
 * calls it. Three handlers keep helper nodes in small holder nodes that are published by
 * compare-and-set, while raiseNode, isSubtypeNode and callCtor are shared by several handlers and
 * created once. Inlined helper nodes keep their state in bit ranges of int fields, here and in the
 * holders, reached through static field updaters.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNode;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Specialized form of PrepareExceptionNode. state_0_ holds one bit per handler, from 0b1 for
 * doException(PBaseException, PNone) up to 0b1000000 for doError, in the same order in which
 * executeAndSpecialize tries them.
 */
@GeneratedBy(PrepareExceptionNode.class)
public final class PrepareExceptionNodeGen extends PrepareExceptionNode {

    /**
     * Updater for state_1_. INLINED_CHECK owns bits 0 to 18 of that field through subUpdater(0,
     * 19).
     */
    private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * The three updaters below reach the private int state field inside each holder node. They
     * need the holder's own lookup_ because those fields are private to the nested class.
     */
    private static final InlineSupport.StateField EXCEPTION_OR_CREATE__PREPARE_EXCEPTION_NODE_EXCEPTION_OR_CREATE_STATE_0_UPDATER = InlineSupport.StateField.create(ExceptionOrCreateData.lookup_(), "exceptionOrCreate_state_0_");
    private static final InlineSupport.StateField CREATE__PREPARE_EXCEPTION_NODE_CREATE_STATE_0_UPDATER = InlineSupport.StateField.create(CreateData.lookup_(), "create_state_0_");
    private static final InlineSupport.StateField CREATE_TUPLE__PREPARE_EXCEPTION_NODE_CREATE_TUPLE_STATE_0_UPDATER = InlineSupport.StateField.create(CreateTupleData.lookup_(), "createTuple_state_0_");
    /**
     * Second updater on the same state_1_ field. INLINED_ERROR_IS_TYPE_NODE_ takes bits 19 to 23
     * from it, so its range must not overlap the 19 bits used by INLINED_CHECK.
     */
    private static final InlineSupport.StateField STATE_1_PrepareExceptionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
    /**
     * These reference-field updaters give volatile reads and compare-and-set on the three holder
     * fields. That lets executeAndSpecialize publish a holder only if no other thread replaced the
     * field first.
     */
    static final InlineSupport.ReferenceField<ExceptionOrCreateData> EXCEPTION_OR_CREATE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "exceptionOrCreate_cache", ExceptionOrCreateData.class);
    static final InlineSupport.ReferenceField<CreateData> CREATE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "create_cache", CreateData.class);
    static final InlineSupport.ReferenceField<CreateTupleData> CREATE_TUPLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createTuple_cache", CreateTupleData.class);
    /**
     * Inlined nodes are static singletons with no state of their own. Each reads and writes the
     * fields of whatever node is passed as the inlining target, so it must always be called with
     * the node that owns its fields; for INLINED_CHECK that node is this.
     */
    private static final PyExceptionInstanceCheckNode INLINED_CHECK = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, STATE_1_UPDATER.subUpdater(0, 19), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));
    /**
     * Within ExceptionOrCreateData's state int, IsTypeNode takes bits 0 to 4, the exception check
     * takes bits 5 to 23 and the condition profile takes bits 24 to 25, so the three share one
     * field without overlap.
     */
    private static final TypeNodes.IsTypeNode INLINED_EXCEPTION_OR_CREATE_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, EXCEPTION_OR_CREATE__PREPARE_EXCEPTION_NODE_EXCEPTION_OR_CREATE_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(ExceptionOrCreateData.lookup_(), "exceptionOrCreate_isTypeNode__field1_", Node.class)));
    private static final PyExceptionInstanceCheckNode INLINED_EXCEPTION_OR_CREATE_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, EXCEPTION_OR_CREATE__PREPARE_EXCEPTION_NODE_EXCEPTION_OR_CREATE_STATE_0_UPDATER.subUpdater(5, 19), InlineSupport.ReferenceField.create(ExceptionOrCreateData.lookup_(), "exceptionOrCreate_check__field1_", Node.class), InlineSupport.ReferenceField.create(ExceptionOrCreateData.lookup_(), "exceptionOrCreate_check__field2_", Node.class)));
    private static final InlinedConditionProfile INLINED_EXCEPTION_OR_CREATE_IS_INSTANCE_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, EXCEPTION_OR_CREATE__PREPARE_EXCEPTION_NODE_EXCEPTION_OR_CREATE_STATE_0_UPDATER.subUpdater(24, 2)));
    /**
     * CreateData splits its state the same way as ExceptionOrCreateData but has no profile, so
     * only bits 0 to 23 are used.
     */
    private static final TypeNodes.IsTypeNode INLINED_CREATE_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, CREATE__PREPARE_EXCEPTION_NODE_CREATE_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CreateData.lookup_(), "create_isTypeNode__field1_", Node.class)));
    private static final PyExceptionInstanceCheckNode INLINED_CREATE_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, CREATE__PREPARE_EXCEPTION_NODE_CREATE_STATE_0_UPDATER.subUpdater(5, 19), InlineSupport.ReferenceField.create(CreateData.lookup_(), "create_check__field1_", Node.class), InlineSupport.ReferenceField.create(CreateData.lookup_(), "create_check__field2_", Node.class)));
    /**
     * CreateTupleData adds the object-array node at bits 24 to 30, using 31 of the 32 bits of
     * createTuple_state_0_.
     */
    private static final TypeNodes.IsTypeNode INLINED_CREATE_TUPLE_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, CREATE_TUPLE__PREPARE_EXCEPTION_NODE_CREATE_TUPLE_STATE_0_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(CreateTupleData.lookup_(), "createTuple_isTypeNode__field1_", Node.class)));
    private static final PyExceptionInstanceCheckNode INLINED_CREATE_TUPLE_CHECK_ = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class, CREATE_TUPLE__PREPARE_EXCEPTION_NODE_CREATE_TUPLE_STATE_0_UPDATER.subUpdater(5, 19), InlineSupport.ReferenceField.create(CreateTupleData.lookup_(), "createTuple_check__field1_", Node.class), InlineSupport.ReferenceField.create(CreateTupleData.lookup_(), "createTuple_check__field2_", Node.class)));
    private static final SequenceNodes.GetObjectArrayNode INLINED_CREATE_TUPLE_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceNodes.GetObjectArrayNode.class, CREATE_TUPLE__PREPARE_EXCEPTION_NODE_CREATE_TUPLE_STATE_0_UPDATER.subUpdater(24, 7), InlineSupport.ReferenceField.create(CreateTupleData.lookup_(), "createTuple_getObjectArrayNode__field1_", Object.class), InlineSupport.ReferenceField.create(CreateTupleData.lookup_(), "createTuple_getObjectArrayNode__field2_", Node.class)));
    /**
     * Guard node for doError. Its fields live on this node, so it is always executed with this as
     * the target.
     */
    private static final TypeNodes.IsTypeNode INLINED_ERROR_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_1_PrepareExceptionNode_UPDATER.subUpdater(19, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "error_isTypeNode__field1_", Node.class)));

    /**
     * Bit set of active handlers. CompilationFinal lets compiled code treat it as a constant, so
     * every change to it must be preceded by invalidation, as execute does before calling
     * executeAndSpecialize.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * State bits of the two inlined nodes that target this node directly rather than a holder.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
    /**
     * Child slots used by INLINED_CHECK through its reference-field updaters rather than by name.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
    @Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
    /**
     * The next three children are shared by several handlers. Whichever handler is activated first
     * creates them, and later handlers reuse the same instance instead of making their own.
     */
    @Child private PRaiseNode raiseNode;
    @Child private IsSubtypeNode isSubtypeNode;
    @Child private CallNode callCtor;
    /**
     * Holder nodes, at most one of each kind, installed by compare-and-set. Each stays null until
     * its matching handler is first chosen.
     */
    @Child @InlineSupport.UnsafeAccessedField private ExceptionOrCreateData exceptionOrCreate_cache;
    @Child @InlineSupport.UnsafeAccessedField private CreateData create_cache;
    @Child @InlineSupport.UnsafeAccessedField private CreateTupleData createTuple_cache;
    /**
     * Child slot of INLINED_ERROR_IS_TYPE_NODE_.
     */
    @Child @InlineSupport.UnsafeAccessedField private Node error_isTypeNode__field1_;

    /**
     * Private: instances come only from create().
     */
    private PrepareExceptionNodeGen() {
    }

    @Override
    public Object execute(VirtualFrame frameValue, Object value, Object cause) {
        // Read once into a local, so all checks below see one consistent bit set even if another
        // thread updates the field meanwhile.
        int state_0 = this.state_0_;
        // With no bits set nothing has been specialized yet, and control goes straight to
        // executeAndSpecialize.
        if (state_0 != 0) {
            // Both handlers here require cause to be a PNone. Masking with 0b11 skips this whole
            // block in one test when neither handler is active.
            if ((state_0 & 0b11) != 0 /* is-active doException(PBaseException, PNone) || doException(PythonAbstractNativeObject, PNone, Node, PyExceptionInstanceCheckNode) */ && cause instanceof PNone) {
                PNone cause1 = (PNone) cause;
                if ((state_0 & 0b1) != 0 /* is-active doException(PBaseException, PNone) */ && (value instanceof PBaseException)) {
                    PBaseException value1 = (PBaseException) value;
                    return doException(value1, cause1);
                }
                // A native object qualifies only if the inlined exception check accepts it. If the
                // check rejects it, control falls through to the other groups and, if none match,
                // to respecialization.
                if ((state_0 & 0b10) != 0 /* is-active doException(PythonAbstractNativeObject, PNone, Node, PyExceptionInstanceCheckNode) */ && (value instanceof PythonAbstractNativeObject)) {
                    PythonAbstractNativeObject value1 = (PythonAbstractNativeObject) value;
                    Node inliningTarget__6 = this;
                    if (INLINED_CHECK.execute(inliningTarget__6, value1)) {
                        return doException(value1, cause1, inliningTarget__6, INLINED_CHECK);
                    }
                }
            }
            // These guards repeat the conditions used at specialization time. A null shared child
            // means the handler was never fully set up, so the case is not taken.
            if ((state_0 & 0b1100) != 0 /* is-active doException(PBaseException, Object, Node, PyExceptionInstanceCheckNode, PRaiseNode) || doExceptionOrCreate(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsInstanceNode, InlinedConditionProfile, IsSubtypeNode, PRaiseNode, CallNode) */) {
                if ((state_0 & 0b100) != 0 /* is-active doException(PBaseException, Object, Node, PyExceptionInstanceCheckNode, PRaiseNode) */ && (value instanceof PBaseException)) {
                    PBaseException value1 = (PBaseException) value;
                    PRaiseNode raiseNode_ = this.raiseNode;
                    if (raiseNode_ != null) {
                        Node inliningTarget3 = this;
                        if (INLINED_CHECK.execute(inliningTarget3, value1)) {
                            // This handler only takes a cause that is not None. A PBaseException
                            // with a PNone cause is served by the 0b1 handler above.
                            if (!PGuards.isPNone(cause)) {
                                return doException(value1, cause, inliningTarget3, INLINED_CHECK, raiseNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doExceptionOrCreate(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsInstanceNode, InlinedConditionProfile, IsSubtypeNode, PRaiseNode, CallNode) */) {
                    // The holder is read plainly here. Its presence, together with the three
                    // shared children, stands for a completed specialization.
                    ExceptionOrCreateData s1_ = this.exceptionOrCreate_cache;
                    if (s1_ != null) {
                        IsSubtypeNode isSubtypeNode_ = this.isSubtypeNode;
                        if (isSubtypeNode_ != null) {
                            PRaiseNode raiseNode_1 = this.raiseNode;
                            if (raiseNode_1 != null) {
                                CallNode callCtor_ = this.callCtor;
                                if (callCtor_ != null) {
                                    // The holder, not this, is the inlining target, because the
                                    // inlined IsTypeNode, check and profile keep their state in
                                    // the holder's fields.
                                    Node inliningTarget6 = s1_;
                                    if (INLINED_EXCEPTION_OR_CREATE_IS_TYPE_NODE_.execute(inliningTarget6, value)) {
                                        if (!PGuards.isPNone(cause)) {
                                            // A None cause and a tuple cause are left to doCreate
                                            // and doCreateTuple, so this handler only sees other
                                            // cause objects.
                                            if (!PGuards.isPTuple(cause)) {
                                                return doExceptionOrCreate(frameValue, value, cause, inliningTarget6, INLINED_EXCEPTION_OR_CREATE_IS_TYPE_NODE_, INLINED_EXCEPTION_OR_CREATE_CHECK_, s1_.isInstanceNode_, INLINED_EXCEPTION_OR_CREATE_IS_INSTANCE_PROFILE_, isSubtypeNode_, raiseNode_1, callCtor_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Handlers in this group are tried in the order doCreate, doCreateTuple, doError, the
            // same order in which executeAndSpecialize grants their bits.
            if ((state_0 & 0b1110000) != 0 /* is-active doCreateTuple(VirtualFrame, Object, PTuple, Node, IsTypeNode, PyExceptionInstanceCheckNode, GetObjectArrayNode, IsSubtypeNode, PRaiseNode, CallNode) || doCreate(VirtualFrame, Object, PNone, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsSubtypeNode, PRaiseNode, CallNode) || doError(Object, Object, Node, IsTypeNode, PRaiseNode) */) {
                if ((state_0 & 0b10000) != 0 /* is-active doCreate(VirtualFrame, Object, PNone, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsSubtypeNode, PRaiseNode, CallNode) */ && cause instanceof PNone) {
                    PNone cause2 = (PNone) cause;
                    CreateData s1_ = this.create_cache;
                    if (s1_ != null) {
                        IsSubtypeNode isSubtypeNode_1 = this.isSubtypeNode;
                        if (isSubtypeNode_1 != null) {
                            PRaiseNode raiseNode_2 = this.raiseNode;
                            if (raiseNode_2 != null) {
                                CallNode callCtor_1 = this.callCtor;
                                if (callCtor_1 != null) {
                                    // Here the guard runs before the target variable is set, but
                                    // both refer to the same holder, s1_.
                                    if (INLINED_CREATE_IS_TYPE_NODE_.execute(s1_, value)) {
                                        Node inliningTarget3 = s1_;
                                        return doCreate(frameValue, value, cause2, inliningTarget3, INLINED_CREATE_IS_TYPE_NODE_, INLINED_CREATE_CHECK_, isSubtypeNode_1, raiseNode_2, callCtor_1);
                                    }
                                }
                            }
                        }
                    }
                }
                // Only a PTuple cause can reach doCreateTuple, which also receives the inlined
                // object-array node.
                if ((state_0 & 0b100000) != 0 /* is-active doCreateTuple(VirtualFrame, Object, PTuple, Node, IsTypeNode, PyExceptionInstanceCheckNode, GetObjectArrayNode, IsSubtypeNode, PRaiseNode, CallNode) */ && (cause instanceof PTuple)) {
                    PTuple cause3 = (PTuple) cause;
                    CreateTupleData s1_ = this.createTuple_cache;
                    if (s1_ != null) {
                        IsSubtypeNode isSubtypeNode_2 = this.isSubtypeNode;
                        if (isSubtypeNode_2 != null) {
                            PRaiseNode raiseNode_3 = this.raiseNode;
                            if (raiseNode_3 != null) {
                                CallNode callCtor_2 = this.callCtor;
                                if (callCtor_2 != null) {
                                    Node inliningTarget3 = s1_;
                                    if (INLINED_CREATE_TUPLE_IS_TYPE_NODE_.execute(inliningTarget3, value)) {
                                        return doCreateTuple(frameValue, value, cause3, inliningTarget3, INLINED_CREATE_TUPLE_IS_TYPE_NODE_, INLINED_CREATE_TUPLE_CHECK_, INLINED_CREATE_TUPLE_GET_OBJECT_ARRAY_NODE_, isSubtypeNode_2, raiseNode_3, callCtor_2);
                                    }
                                }
                            }
                        }
                    }
                }
                // doError is taken only when fallbackGuard, a method of PrepareExceptionNode,
                // accepts the value. The type of cause plays no part in this test.
                if ((state_0 & 0b1000000) != 0 /* is-active doError(Object, Object, Node, IsTypeNode, PRaiseNode) */) {
                    PRaiseNode raiseNode_4 = this.raiseNode;
                    if (raiseNode_4 != null) {
                        Node inliningTarget4 = this;
                        if (fallbackGuard(value, inliningTarget4, INLINED_ERROR_IS_TYPE_NODE_)) {
                            return doError(value, cause, inliningTarget4, INLINED_ERROR_IS_TYPE_NODE_, raiseNode_4);
                        }
                    }
                }
            }
        }
        // No active handler matched. Compiled code built on the old state_0_ is discarded before
        // the state changes, because that field is compilation-final.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        // Respecialization runs in the interpreter, and its result is returned unchanged.
        return executeAndSpecialize(frameValue, value, cause);
    }

    /**
     * Tries each handler in a fixed order, sets the bit of the first whose guards hold, creates
     * any children it needs and calls it; the order decides which handler wins when several guards
     * hold at once. For example, with a PBaseException value and a PNone cause, the first block
     * sets 0b1 and returns, so state_0_ goes from 0 to 1.
     */
    private Object executeAndSpecialize(VirtualFrame frameValue, Object value, Object cause) {
        int state_0 = this.state_0_;
        {
            Node inliningTarget1 = null;
            if (cause instanceof PNone) {
                PNone cause1 = (PNone) cause;
                // There is no guard beyond the two type tests, so a PBaseException with a PNone
                // cause always ends here and never reaches the later handlers.
                if (value instanceof PBaseException) {
                    PBaseException value1 = (PBaseException) value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active doException(PBaseException, PNone) */;
                    return doException(value1, cause1);
                } else if ((value instanceof PythonAbstractNativeObject)) {
                    inliningTarget1 = this;
                    PythonAbstractNativeObject value1 = (PythonAbstractNativeObject) value;
                    // When the check rejects the native object, nothing is recorded and the search
                    // moves on.
                    if (INLINED_CHECK.execute(inliningTarget1, value1)) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doException(PythonAbstractNativeObject, PNone, Node, PyExceptionInstanceCheckNode) */;
                        return doException(value1, cause1, inliningTarget1, INLINED_CHECK);
                    }
                }
            }
        }
        {
            Node inliningTarget3 = null;
            // Second handler: a PBaseException whose cause is not None.
            if (value instanceof PBaseException) {
                PBaseException value1 = (PBaseException) value;
                inliningTarget3 = this;
                if (INLINED_CHECK.execute(inliningTarget3, value1)) {
                    // cause is matched as a plain Object here, so PGuards.isPNone keeps this
                    // handler disjoint from the 0b1 handler.
                    if (!(PGuards.isPNone(cause))) {
                        PRaiseNode raiseNode_ = this.raiseNode;
                        // raiseNode may already exist if another handler created it, so only a
                        // missing one is made; insert attaches it to this node as parent.
                        if (raiseNode_ == null) {
                            raiseNode_ = (PRaiseNode) this.insert(PRaiseNode.create());
                            if (raiseNode_ == null) {
                                throw new IllegalStateException("Specialization 'doException(PBaseException, Object, Node, PyExceptionInstanceCheckNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The fence orders the node's construction writes before the field
                            // write, so a thread that sees raiseNode as non-null also sees a fully
                            // built node.
                            VarHandle.storeStoreFence();
                            this.raiseNode = raiseNode_;
                        }
                        // The bit is set only after the child exists, so the fast path finds both
                        // in place.
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doException(PBaseException, Object, Node, PyExceptionInstanceCheckNode, PRaiseNode) */;
                        return doException(value1, cause, inliningTarget3, INLINED_CHECK, raiseNode_);
                    }
                }
            }
        }
        {
            Node inliningTarget6 = null;
            ExceptionOrCreateData s1_;
            // retries when another thread installed a cache concurrently
            while (true) {
                // s1_count counts holders that exist but fail their guard. With a limit of one
                // holder, a count of 1 means the slot is taken and no new holder is made.
                int s1_count = 0;
                // This volatile read pairs with the compare-and-set below, so a holder published
                // by another thread is seen complete.
                s1_ = EXCEPTION_OR_CREATE_CACHE_UPDATER.getVolatile(this);
                // Kept as the expected value for compare-and-set; it is null when no holder
                // existed yet.
                ExceptionOrCreateData s1_original = s1_;
                if (s1_ != null) {
                    IsSubtypeNode isSubtypeNode_ = this.isSubtypeNode;
                    if (isSubtypeNode_ != null) {
                        PRaiseNode raiseNode_1 = this.raiseNode;
                        if (raiseNode_1 != null) {
                            CallNode callCtor_ = this.callCtor;
                            if (callCtor_ != null) {
                                inliningTarget6 = s1_;
                                // Example: a holder was installed for an earlier call and now
                                // cause is a PTuple. The guard fails, the count becomes 1, s1_
                                // becomes null and the loop exits, so this handler is skipped and
                                // the handlers below are tried.
                                if (!INLINED_EXCEPTION_OR_CREATE_IS_TYPE_NODE_.execute(inliningTarget6, value) || PGuards.isPNone(cause) || PGuards.isPTuple(cause)) {
                                    s1_count++;
                                    s1_ = null;
                                }
                            } else {
                                s1_count++;
                                s1_ = null;
                            }
                        } else {
                            s1_count++;
                            s1_ = null;
                        }
                    } else {
                        s1_count++;
                        s1_ = null;
                    }
                }
                // The loop leaves here either with a usable holder or with the slot full. Only an
                // empty slot falls through to building a new holder.
                if (s1_ != null || s1_count >= 1) {
                    break;
                }
                // The new holder is inserted under this before the guard runs, because the inlined
                // IsTypeNode needs the holder as target to keep its state. If the guard fails, the
                // holder is dropped and the field stays unchanged.
                s1_ = this.insert(new ExceptionOrCreateData());
                inliningTarget6 = s1_;
                // This is the same guard as for an existing holder: value must pass IsTypeNode,
                // and cause must be neither None nor a tuple.
                if (!INLINED_EXCEPTION_OR_CREATE_IS_TYPE_NODE_.execute(inliningTarget6, value) || PGuards.isPNone(cause) || PGuards.isPTuple(cause)) {
                    s1_ = null;
                    break;
                }
                // The IsInstanceNode is a child of the holder, not of this, so each holder owns
                // its own instance.
                BuiltinFunctions.IsInstanceNode isInstanceNode__ = s1_.insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
                // A null IsInstanceNode is rejected, because a null field is what marks this cache
                // as not yet initialized.
                Objects.requireNonNull(isInstanceNode__, "Specialization 'doExceptionOrCreate(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsInstanceNode, InlinedConditionProfile, IsSubtypeNode, PRaiseNode, CallNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isInstanceNode_ = isInstanceNode__;
                // Shared children are inserted under the holder but stored in this node's fields.
                // A child made earlier by another handler is reused as it is.
                IsSubtypeNode isSubtypeNode_ = this.isSubtypeNode;
                if (isSubtypeNode_ == null) {
                    this.isSubtypeNode = isSubtypeNode_ = s1_.insert(IsSubtypeNode.create());
                    if (isSubtypeNode_ == null) {
                        throw new IllegalStateException("Specialization 'doExceptionOrCreate(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsInstanceNode, InlinedConditionProfile, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'isSubtypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                PRaiseNode raiseNode_1 = this.raiseNode;
                if (raiseNode_1 == null) {
                    this.raiseNode = raiseNode_1 = s1_.insert(PRaiseNode.create());
                    if (raiseNode_1 == null) {
                        throw new IllegalStateException("Specialization 'doExceptionOrCreate(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsInstanceNode, InlinedConditionProfile, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                CallNode callCtor_ = this.callCtor;
                if (callCtor_ == null) {
                    this.callCtor = callCtor_ = s1_.insert(CallNode.create());
                    if (callCtor_ == null) {
                        throw new IllegalStateException("Specialization 'doExceptionOrCreate(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsInstanceNode, InlinedConditionProfile, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'callConstructor' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the holder only if the field still holds the value first read. If
                // another thread won the race, the loop repeats and re-reads that thread's holder
                // instead.
                if (EXCEPTION_OR_CREATE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    // The bit is set only after a successful publish, so state_0_ never marks this
                    // handler active without a holder in place.
                    this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doExceptionOrCreate(VirtualFrame, Object, Object, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsInstanceNode, InlinedConditionProfile, IsSubtypeNode, PRaiseNode, CallNode) */;
                    break;
                }
            }
            // s1_ is null when the guard failed or the slot was full; control then goes on to the
            // create handlers.
            if (s1_ != null) {
                return doExceptionOrCreate(frameValue, value, cause, inliningTarget6, INLINED_EXCEPTION_OR_CREATE_IS_TYPE_NODE_, INLINED_EXCEPTION_OR_CREATE_CHECK_, s1_.isInstanceNode_, INLINED_EXCEPTION_OR_CREATE_IS_INSTANCE_PROFILE_, this.isSubtypeNode, this.raiseNode, this.callCtor);
            }
        }
        {
            Node inliningTarget1 = null;
            // doCreate needs a PNone cause; any other cause goes straight on to the tuple handler.
            if (cause instanceof PNone) {
                PNone cause2 = (PNone) cause;
                // retries when another thread installed a cache concurrently
                while (true) {
                    int s1_count = 0;
                    // Volatile read of the current holder, used both for the guard check and as
                    // the expected value for compare-and-set.
                    CreateData s1_ = CREATE_CACHE_UPDATER.getVolatile(this);
                    CreateData s1_original = s1_;
                    if (s1_ != null) {
                        IsSubtypeNode isSubtypeNode_1 = this.isSubtypeNode;
                        if (isSubtypeNode_1 != null) {
                            PRaiseNode raiseNode_2 = this.raiseNode;
                            if (raiseNode_2 != null) {
                                CallNode callCtor_1 = this.callCtor;
                                // Unlike the other loops, this one folds the IsTypeNode guard into
                                // the callCtor test, so a failing guard and a missing child are
                                // counted the same way.
                                if (callCtor_1 != null && INLINED_CREATE_IS_TYPE_NODE_.execute(s1_, value)) {
                                    inliningTarget1 = s1_;
                                } else {
                                    s1_count++;
                                    s1_ = null;
                                }
                            } else {
                                s1_count++;
                                s1_ = null;
                            }
                        } else {
                            s1_count++;
                            s1_ = null;
                        }
                    }
                    // The same one-holder limit applies: a holder is built only when the slot is
                    // empty, never to replace one whose guard fails.
                    if (s1_ == null && s1_count < 1) {
                        s1_ = this.insert(new CreateData());
                        // The guard runs with the fresh holder as target, before any shared child
                        // is created, so a rejected value leaves no new shared children behind.
                        if (INLINED_CREATE_IS_TYPE_NODE_.execute(s1_, value)) {
                            inliningTarget1 = s1_;
                            IsSubtypeNode isSubtypeNode_1 = this.isSubtypeNode;
                            if (isSubtypeNode_1 == null) {
                                this.isSubtypeNode = isSubtypeNode_1 = s1_.insert(IsSubtypeNode.create());
                                if (isSubtypeNode_1 == null) {
                                    throw new IllegalStateException("Specialization 'doCreate(VirtualFrame, Object, PNone, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'isSubtypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            PRaiseNode raiseNode_2 = this.raiseNode;
                            if (raiseNode_2 == null) {
                                this.raiseNode = raiseNode_2 = s1_.insert(PRaiseNode.create());
                                if (raiseNode_2 == null) {
                                    throw new IllegalStateException("Specialization 'doCreate(VirtualFrame, Object, PNone, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            CallNode callCtor_1 = this.callCtor;
                            if (callCtor_1 == null) {
                                this.callCtor = callCtor_1 = s1_.insert(CallNode.create());
                                if (callCtor_1 == null) {
                                    throw new IllegalStateException("Specialization 'doCreate(VirtualFrame, Object, PNone, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'callConstructor' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // On a lost race, continue restarts the loop and reads the holder the
                            // other thread installed. The shared children just made stay in place
                            // and are reused.
                            if (!CREATE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            // Bit 0b10000 is set only after a successful publish.
                            this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doCreate(VirtualFrame, Object, PNone, Node, IsTypeNode, PyExceptionInstanceCheckNode, IsSubtypeNode, PRaiseNode, CallNode) */;
                        } else {
                            s1_ = null;
                        }
                    }
                    // A non-null s1_ here is either a matching existing holder or one just
                    // published.
                    if (s1_ != null) {
                        return doCreate(frameValue, value, cause2, inliningTarget1, INLINED_CREATE_IS_TYPE_NODE_, INLINED_CREATE_CHECK_, this.isSubtypeNode, this.raiseNode, this.callCtor);
                    }
                    // Reached when the slot is full but its guard failed, or when the new holder's
                    // guard failed; either way control moves to the next handler.
                    break;
                }
            }
        }
        {
            Node inliningTarget3 = null;
            if (cause instanceof PTuple) {
                PTuple cause3 = (PTuple) cause;
                // retries when another thread installed a cache concurrently
                while (true) {
                    int s1_count = 0;
                    // Same pattern as doCreate, applied to the tuple holder.
                    CreateTupleData s1_ = CREATE_TUPLE_CACHE_UPDATER.getVolatile(this);
                    CreateTupleData s1_original = s1_;
                    if (s1_ != null) {
                        IsSubtypeNode isSubtypeNode_2 = this.isSubtypeNode;
                        if (isSubtypeNode_2 != null) {
                            PRaiseNode raiseNode_3 = this.raiseNode;
                            if (raiseNode_3 != null) {
                                CallNode callCtor_2 = this.callCtor;
                                if (callCtor_2 != null) {
                                    inliningTarget3 = s1_;
                                    // Only IsTypeNode on value is checked here, since the PTuple
                                    // type test on cause already passed outside the loop.
                                    if (!INLINED_CREATE_TUPLE_IS_TYPE_NODE_.execute(inliningTarget3, value)) {
                                        s1_count++;
                                        s1_ = null;
                                    }
                                } else {
                                    s1_count++;
                                    s1_ = null;
                                }
                            } else {
                                s1_count++;
                                s1_ = null;
                            }
                        } else {
                            s1_count++;
                            s1_ = null;
                        }
                    }
                    // Mirrors the doCreate flow: build a holder only for an empty slot, then check
                    // IsTypeNode with the holder as target before adding children.
                    if (s1_ == null && s1_count < 1) {
                        s1_ = this.insert(new CreateTupleData());
                        inliningTarget3 = s1_;
                        if (INLINED_CREATE_TUPLE_IS_TYPE_NODE_.execute(inliningTarget3, value)) {
                            IsSubtypeNode isSubtypeNode_2 = this.isSubtypeNode;
                            if (isSubtypeNode_2 == null) {
                                this.isSubtypeNode = isSubtypeNode_2 = s1_.insert(IsSubtypeNode.create());
                                if (isSubtypeNode_2 == null) {
                                    throw new IllegalStateException("Specialization 'doCreateTuple(VirtualFrame, Object, PTuple, Node, IsTypeNode, PyExceptionInstanceCheckNode, GetObjectArrayNode, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'isSubtypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            PRaiseNode raiseNode_3 = this.raiseNode;
                            if (raiseNode_3 == null) {
                                this.raiseNode = raiseNode_3 = s1_.insert(PRaiseNode.create());
                                if (raiseNode_3 == null) {
                                    throw new IllegalStateException("Specialization 'doCreateTuple(VirtualFrame, Object, PTuple, Node, IsTypeNode, PyExceptionInstanceCheckNode, GetObjectArrayNode, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            CallNode callCtor_2 = this.callCtor;
                            if (callCtor_2 == null) {
                                this.callCtor = callCtor_2 = s1_.insert(CallNode.create());
                                if (callCtor_2 == null) {
                                    throw new IllegalStateException("Specialization 'doCreateTuple(VirtualFrame, Object, PTuple, Node, IsTypeNode, PyExceptionInstanceCheckNode, GetObjectArrayNode, IsSubtypeNode, PRaiseNode, CallNode)' contains a shared cache with name 'callConstructor' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // As with doCreate, a failed compare-and-set reruns the loop.
                            if (!CREATE_TUPLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            this.state_0_ = state_0 = state_0 | 0b100000 /* add-active doCreateTuple(VirtualFrame, Object, PTuple, Node, IsTypeNode, PyExceptionInstanceCheckNode, GetObjectArrayNode, IsSubtypeNode, PRaiseNode, CallNode) */;
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return doCreateTuple(frameValue, value, cause3, inliningTarget3, INLINED_CREATE_TUPLE_IS_TYPE_NODE_, INLINED_CREATE_TUPLE_CHECK_, INLINED_CREATE_TUPLE_GET_OBJECT_ARRAY_NODE_, this.isSubtypeNode, this.raiseNode, this.callCtor);
                    }
                    break;
                }
            }
        }
        {
            // doError has no holder. Its only guard is the method fallbackGuard.
            Node inliningTarget4 = null;
            // Despite its name, this flag only records that doError should be called, whether it
            // was already active or is activated now.
            boolean fallbackGuard__1_duplicatesFound = false;
            // If doError is already active, only its guard is checked and no state changes.
            if ((state_0 & 0b1000000) != 0 /* is-active doError(Object, Object, Node, IsTypeNode, PRaiseNode) */ && this.raiseNode != null) {
                inliningTarget4 = this;
                if (fallbackGuard(value, inliningTarget4, INLINED_ERROR_IS_TYPE_NODE_)) {
                    fallbackGuard__1_duplicatesFound = true;
                }
            }
            if (!fallbackGuard__1_duplicatesFound) {
                inliningTarget4 = this;
                // The not-active test keeps the bit from being added a second time. raiseNode is
                // shared, so one made by an earlier handler is reused.
                if (fallbackGuard(value, inliningTarget4, INLINED_ERROR_IS_TYPE_NODE_) && (state_0 & 0b1000000) == 0 /* is-not-active doError(Object, Object, Node, IsTypeNode, PRaiseNode) */) {
                    PRaiseNode raiseNode_4 = this.raiseNode;
                    if (raiseNode_4 == null) {
                        this.raiseNode = raiseNode_4 = (PRaiseNode) this.insert(PRaiseNode.create());
                        if (raiseNode_4 == null) {
                            throw new IllegalStateException("Specialization 'doError(Object, Object, Node, IsTypeNode, PRaiseNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    this.state_0_ = state_0 = state_0 | 0b1000000 /* add-active doError(Object, Object, Node, IsTypeNode, PRaiseNode) */;
                    fallbackGuard__1_duplicatesFound = true;
                }
            }
            // doError is called with this node as target, because its guard node keeps its state
            // here.
            if (fallbackGuard__1_duplicatesFound) {
                return doError(value, cause, inliningTarget4, INLINED_ERROR_IS_TYPE_NODE_, this.raiseNode);
            }
        }
        // Thrown when no handler's guards hold. The array has one null entry per argument, value
        // and cause.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null}, value, cause);
    }

    /**
     * Reports cost from the number of active bits: 0 is uninitialized, 1 is monomorphic, more is
     * polymorphic. For state 0b101, bitCount is 2, so POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            int counter = 0;
            counter += Integer.bitCount(state_0);
            if (counter == 1) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Always returns a new node with state_0_ at 0 and never returns null, which NeverDefault
     * declares.
     */
    @NeverDefault
    public static PrepareExceptionNode create() {
        return new PrepareExceptionNodeGen();
    }

    /**
     * Holder for doExceptionOrCreate. It owns the fields of that handler's inlined nodes plus an
     * IsInstanceNode, and DenyReplace forbids replacing it in the tree.
     */
    @GeneratedBy(PrepareExceptionNode.class)
    @DenyReplace
    private static final class ExceptionOrCreateData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * State bits of the three inlined nodes bound to this holder, laid out by the updaters in
         * the outer class.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int exceptionOrCreate_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node exceptionOrCreate_isTypeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node exceptionOrCreate_check__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node exceptionOrCreate_check__field2_;
        @Child BuiltinFunctions.IsInstanceNode isInstanceNode_;

        ExceptionOrCreateData() {
        }

        /**
         * Reports NONE, since the holder only stores data for its parent.
         */
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Exposes this class's private lookup so the static updaters in the outer class can reach
         * its private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Holder for doCreate, with fields only for its inlined IsTypeNode and exception check.
     */
    @GeneratedBy(PrepareExceptionNode.class)
    @DenyReplace
    private static final class CreateData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 4 for IsTypeNode and bits 5 to 23 for the exception check.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int create_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node create_isTypeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node create_check__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node create_check__field2_;

        CreateData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    /**
     * Holder for doCreateTuple: the same fields as CreateData plus two for the inlined
     * object-array node.
     */
    @GeneratedBy(PrepareExceptionNode.class)
    @DenyReplace
    private static final class CreateTupleData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 4 for IsTypeNode, 5 to 23 for the check and 24 to 30 for the object-array
         * node.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int createTuple_state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node createTuple_isTypeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node createTuple_check__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node createTuple_check__field2_;
        /**
         * Reference slot of the inlined object-array node. It is typed Object rather than Node and
         * is CompilationFinal rather than a child.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object createTuple_getObjectArrayNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node createTuple_getObjectArrayNode__field2_;

        CreateTupleData() {
        }

        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
