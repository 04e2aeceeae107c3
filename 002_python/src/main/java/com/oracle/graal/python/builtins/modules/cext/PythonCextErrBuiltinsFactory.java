/*
 * Provides the node classes that dispatch calls for the exception-related builtins of
 * PythonCextErrBuiltins, one final subclass per builtin, each obtained through its static create()
 * method. Most classes keep a compilation-final state_0_ bit set that records which
 * specializations have been used. execute tests those bits and the argument types, then calls the
 * matching superclass method; if nothing matches, it deoptimizes and calls executeAndSpecialize.
 * That method picks a specialization, creates and publishes its cached children, sets the bit and
 * runs it. Inlined helper nodes store their own state in bit ranges of the same state_0_ through
 * StateField.subUpdater, and several classes use other builtins of this factory as children.
 */
package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.modules.BuiltinConstructors;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltins;
import com.oracle.graal.python.builtins.modules.PosixModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.capi.PThreadState;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory;
import com.oracle.graal.python.builtins.objects.exception.PBaseException;
import com.oracle.graal.python.builtins.objects.exception.PrepareExceptionNode;
import com.oracle.graal.python.builtins.objects.exception.PrepareExceptionNodeGen;
import com.oracle.graal.python.builtins.objects.traceback.MaterializeLazyTracebackNode;
import com.oracle.graal.python.builtins.objects.traceback.MaterializeLazyTracebackNodeGen;
import com.oracle.graal.python.builtins.objects.traceback.PTraceback;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectSetAttr;
import com.oracle.graal.python.lib.PyObjectSetAttrNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.WriteUnraisableNode;
import com.oracle.graal.python.nodes.WriteUnraisableNodeGen;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.IsNode;
import com.oracle.graal.python.nodes.util.ExceptionStateNodes;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.PythonContextFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.profiles.LoopConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds one nested node class per builtin; the outer class has no fields or methods of its own, so
 * callers reach each builtin only through the nested create() factories.
 */
@GeneratedBy(PythonCextErrBuiltins.class)
public final class PythonCextErrBuiltinsFactory {

    /**
     * Dispatches to one of two restore overloads. The first is used when the first two arguments
     * are both a PNone for which PGuards.isNoValue holds; the second is a general one that needs a
     * PrepareExceptionNode child and an inlined SetTracebackNode. Bit 0 of state_0_ marks the
     * first as used and bit 1 the second. Their guards are exact complements, so any input goes to
     * exactly one of them.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_Restore.class)
    static final class PyErr_RestoreNodeGen extends PythonCextErrBuiltins.PyErr_Restore {

        /**
         * Accessor for state_0_ that hands bit ranges of that integer to inlined nodes, so the
         * host and its inlined helpers share one int field.
         */
        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined SetTracebackNode keeps its state in bits 2 to 5 of state_0_ (offset 2,
         * length 4), directly above the two specialization bits, and keeps its one child in
         * fallback_setTracebackNode__field1_. Moving this range down would make it overwrite bits
         * 0 and 1.
         */
        private static final ExceptionNodes.SetTracebackNode INLINED_FALLBACK_SET_TRACEBACK_NODE = ExceptionNodesFactory.SetTracebackNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetTracebackNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(2, 4),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fallback_setTracebackNode__field1_", Node.class)}));

        /**
         * Bit 0 means the no-value restore was used, bit 1 the general restore, and bits 2-5 hold
         * the inlined SetTracebackNode state. The field is compilation-final, so compiled code
         * treats the value it saw as a constant and must be invalidated before the field changes.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Created on the first call that takes the general specialization and null until then,
         * which execute checks before it uses the child.
         */
        @Node.Child private PrepareExceptionNode fallback_prepareExceptionNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_setTracebackNode__field1_;

        private PyErr_RestoreNodeGen() {
        }

        /**
         * Returns false only when arg0 and arg1 are both PNone and both pass PGuards.isNoValue,
         * which is exactly the case the first specialization takes, and true otherwise. For
         * example, two no-value PNones give false, while a no-value PNone followed by an exception
         * object gives true. This keeps the general path from handling the no-value case once that
         * case is active.
         */
        private boolean fallbackGuard_(Object arg0, Object arg1, Object arg2) {
            if (arg0 instanceof PNone && arg1 instanceof PNone) {
                PNone arg0_ = (PNone) arg0;
                if (PGuards.isNoValue(arg0_)) {
                    PNone arg1_ = (PNone) arg1;
                    if (PGuards.isNoValue(arg1_)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Fast path: it tries only specializations whose bits are already set, in the same order
         * as executeAndSpecialize. Reading state_0_ once into a local keeps all checks on one
         * consistent snapshot. If no active specialization accepts the arguments, control falls
         * through to the slow path.
         */
        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            // The mask 0b11 skips all checks while neither specialization has been used, as on the
            // very first call.
            if ((state_0 & 0b11) != 0) {
                if ((state_0 & 0b1) != 0 /* is-active restore(PNone, PNone, Object) */
                                && arg0 instanceof PNone) {
                    PNone arg0_ = (PNone) arg0;
                    if (arg1 instanceof PNone) {
                        PNone arg1_ = (PNone) arg1;
                        // Both arguments must be the no-value PNone; a PNone that fails isNoValue
                        // does not match here and is left to the general case.
                        if (PGuards.isNoValue(arg0_) && PGuards.isNoValue(arg1_)) {
                            return restore(arg0_, arg1_, arg2);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active restore(Object, Object, Object, Node, PrepareExceptionNode, SetTracebackNode) */) {
                    PrepareExceptionNode prepareExceptionNode__ = this.fallback_prepareExceptionNode_;
                    // Checked for null even though bit 1 is set. A thread that sees the state bit
                    // before the field write then takes the slow path instead of passing null to
                    // restore.
                    if (prepareExceptionNode__ != null) {
                        Node inliningTarget = this;
                        if (fallbackGuard_(arg0, arg1, arg2)) {
                            return restore(arg0, arg1, arg2, inliningTarget, prepareExceptionNode__, INLINED_FALLBACK_SET_TRACEBACK_NODE);
                        }
                    }
                }
            }
            // Invalidates any compiled code that assumed the current state and continues in the
            // interpreter. This is needed because executeAndSpecialize changes compilation-final
            // fields and inserts nodes, and compiled code must not keep relying on the old values.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        /**
         * Slow path: checks the specializations in declaration order, records the chosen one in
         * state_0_ and calls it. The no-value case needs no cached data, so it only sets bit 0.
         * Every other input goes to the general restore, which first creates its
         * PrepareExceptionNode. Every input has a match here, so this method never throws
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            if (arg0 instanceof PNone) {
                PNone arg0_ = (PNone) arg0;
                if (arg1 instanceof PNone) {
                    PNone arg1_ = (PNone) arg1;
                    if (PGuards.isNoValue(arg0_) && PGuards.isNoValue(arg1_)) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return restore(arg0_, arg1_, arg2);
                    }
                }
            }
            // inliningTarget is this node because the inlined SetTracebackNode reads its bits and
            // child slot from this node's fields.
            Node inliningTarget = null;
            inliningTarget = this;
            // insert adopts the new node as a child of this node, so it gets a parent and is part
            // of tree-wide operations such as invalidation.
            PrepareExceptionNode prepareExceptionNode__ = (PrepareExceptionNode) insert((PrepareExceptionNodeGen.create()));
            // create() must not return null; this check turns a broken initializer into an
            // immediate error that names the specialization and cache, instead of a later
            // NullPointerException inside restore.
            Objects.requireNonNull(prepareExceptionNode__,
                            "Specialization 'restore(Object, Object, Object, Node, PrepareExceptionNode, SetTracebackNode)' cache 'prepareExceptionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the writes that built the child before the write that publishes it, so
            // another thread that reads fallback_prepareExceptionNode_ never sees a partly built
            // node.
            VarHandle.storeStoreFence();
            this.fallback_prepareExceptionNode_ = prepareExceptionNode__;
            // The bit is set only after the child field is written; the fast path relies on this
            // order, apart from the null check it keeps for racing readers.
            state_0 = state_0 | 0b10;
            state_0_ = state_0;
            return restore(arg0, arg1, arg2, inliningTarget, prepareExceptionNode__, INLINED_FALLBACK_SET_TRACEBACK_NODE);
        }

        /**
         * Derives NodeCost from the two specialization bits only (mask 0b11) and ignores the
         * inlined node's bits 2-5. The expression x & (x - 1) clears the lowest set bit. For 0b10
         * it gives 0b10 & 0b01 = 0, so one specialization is active and the result is MONOMORPHIC.
         * For 0b11 it gives 0b10, so both are active and the result is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b11) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if (((state & 0b11 & ((state & 0b11) - 1)) == 0) /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_Restore create() {
            return new PyErr_RestoreNodeGen();
        }

    }

    /**
     * Dispatches to three run overloads: all three arguments PNone (bit 0), arg1 a PBaseException
     * with arg2 PNone (bit 1), and arg1 a PBaseException with arg2 a PTraceback (bit 2). Inputs of
     * any other shape are rejected with UnsupportedSpecializationException. No children or inlined
     * nodes are needed, so state_0_ holds only these three bits.
     */
    @GeneratedBy(PythonCextErrBuiltins._PyErr_ChainExceptions.class)
    static final class _PyErr_ChainExceptionsNodeGen extends PythonCextErrBuiltins._PyErr_ChainExceptions {

        /**
         * Bits 0, 1 and 2 record which run overloads have been used; zero means the node has not
         * executed yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        private _PyErr_ChainExceptionsNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // The mask 0b11 tests the two specializations that both need arg2 to be PNone, so
                // the instanceof test and cast of arg2 are done once for both.
                if ((state_0 & 0b11) != 0 /* is-active run(PNone, PNone, PNone) || run(Object, PBaseException, PNone) */
                                && arg2 instanceof PNone) {
                    PNone arg2_ = (PNone) arg2;
                    if ((state_0 & 0b1) != 0 /* is-active run(PNone, PNone, PNone) */
                                    && arg0 instanceof PNone) {
                        PNone arg0_ = (PNone) arg0;
                        if (arg1 instanceof PNone) {
                            PNone arg1_ = (PNone) arg1;
                            return run(arg0_, arg1_, arg2_);
                        }
                    }
                    // Reached when arg2 is PNone but the all-PNone case did not match, for example
                    // a type object in arg0, an exception in arg1 and PNone in arg2.
                    if ((state_0 & 0b10) != 0 /* is-active run(Object, PBaseException, PNone) */
                                    && arg1 instanceof PBaseException) {
                        PBaseException arg1_ = (PBaseException) arg1;
                        return run(arg0, arg1_, arg2_);
                    }
                }
                // The traceback case sits outside the arg2-PNone block because it needs arg2 to be
                // a PTraceback instead.
                if ((state_0 & 0b100) != 0 /* is-active run(Object, PBaseException, PTraceback) */
                                && arg1 instanceof PBaseException) {
                    PBaseException arg1_ = (PBaseException) arg1;
                    if (arg2 instanceof PTraceback) {
                        PTraceback arg2_ = (PTraceback) arg2;
                        return run(arg0, arg1_, arg2_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        /**
         * Checks shapes in the same order as execute, so an all-PNone input always lands in bit 0.
         * An input with an exception in arg1 and a PTraceback in arg2 skips the PNone block and
         * sets bit 2. A PNone first argument with an integer second argument matches nothing and
         * throws.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            if (arg2 instanceof PNone) {
                PNone arg2_ = (PNone) arg2;
                if (arg0 instanceof PNone) {
                    PNone arg0_ = (PNone) arg0;
                    if (arg1 instanceof PNone) {
                        PNone arg1_ = (PNone) arg1;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return run(arg0_, arg1_, arg2_);
                    }
                }
                if (arg1 instanceof PBaseException) {
                    PBaseException arg1_ = (PBaseException) arg1;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return run(arg0, arg1_, arg2_);
                }
            }
            if (arg1 instanceof PBaseException) {
                PBaseException arg1_ = (PBaseException) arg1;
                if (arg2 instanceof PTraceback) {
                    PTraceback arg2_ = (PTraceback) arg2;
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return run(arg0, arg1_, arg2_);
                }
            }
            // Raised for any other combination, for example arg1 a PBaseException while arg2 is
            // neither PNone nor a PTraceback; no state is changed before the throw.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0, arg1, arg2);
        }

        /**
         * Zero means the node never ran, and a single set bit (state & (state - 1) == 0) means
         * MONOMORPHIC. With bits 0 and 2 set, 0b101 & 0b100 = 0b100 is non-zero, so the node
         * reports POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins._PyErr_ChainExceptions create() {
            return new _PyErr_ChainExceptionsNodeGen();
        }

    }

    /**
     * Has one specialization with no guards, so execute calls run directly without testing a state
     * bit, and there is no slow path. state_0_ carries only the state of three inlined nodes: bits
     * 0-3 for GetThreadStateNode, bits 4-20 for GetClassNode and bits 21-22 for
     * MaterializeLazyTracebackNode. The ranges are adjacent and must not overlap.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyTruffleErr_Fetch.class)
    static final class PyTruffleErr_FetchNodeGen extends PythonCextErrBuiltins.PyTruffleErr_Fetch {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * GetThreadStateNode needs no child reference, only the four bits at offset 0.
         */
        private static final PythonContext.GetThreadStateNode INLINED_GET_THREAD_STATE_NODE = PythonContextFactory.GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(PythonContext.GetThreadStateNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 4)}));
        /**
         * GetClassNode takes 17 bits starting at bit 4 and one child slot, getClassNode__field1_.
         */
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(4, 17),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        /**
         * MaterializeLazyTracebackNode takes the two bits 21-22 and the child slot
         * materializeTraceback__field1_; a wider range would overflow into bits that no updater
         * owns.
         */
        private static final MaterializeLazyTracebackNode INLINED_MATERIALIZE_TRACEBACK = MaterializeLazyTracebackNodeGen.inline(InlineSupport.InlineTarget.create(MaterializeLazyTracebackNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(21, 2),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "materializeTraceback__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node materializeTraceback__field1_;

        private PyTruffleErr_FetchNodeGen() {
        }

        /**
         * inliningTarget is this node, and the inlined nodes read and write their state through
         * it. They must therefore be passed the node whose fields their updaters were built for.
         */
        @Override
        public Object execute() {
            Node inliningTarget = this;
            return run(inliningTarget, INLINED_GET_THREAD_STATE_NODE, INLINED_GET_CLASS_NODE, INLINED_MATERIALIZE_TRACEBACK);
        }

        /**
         * Always MONOMORPHIC because the only specialization is unconditional.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyTruffleErr_Fetch create() {
            return new PyTruffleErr_FetchNodeGen();
        }

    }

    /**
     * Same layout as PyTruffleErr_Fetch without the traceback node: one unconditional run call,
     * with GetThreadStateNode in bits 0-3 and GetClassNode in bits 4-20 of state_0_.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_Occurred.class)
    static final class PyErr_OccurredNodeGen extends PythonCextErrBuiltins.PyErr_Occurred {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PythonContext.GetThreadStateNode INLINED_GET_THREAD_STATE_NODE = PythonContextFactory.GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(PythonContext.GetThreadStateNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 4)}));
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(4, 17),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

        private PyErr_OccurredNodeGen() {
        }

        @Override
        public Object execute() {
            Node inliningTarget = this;
            return run(inliningTarget, INLINED_GET_THREAD_STATE_NODE, INLINED_GET_CLASS_NODE);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_Occurred create() {
            return new PyErr_OccurredNodeGen();
        }

    }

    /**
     * Accepts only a PThreadState argument. Bit 0 of state_0_ marks the single specialization as
     * used, so the inlined GetClassNode starts at bit 1 and spans 17 bits. Any other argument type
     * throws UnsupportedSpecializationException from the slow path.
     */
    @GeneratedBy(PythonCextErrBuiltins._PyErr_Occurred.class)
    static final class _PyErr_OccurredNodeGen extends PythonCextErrBuiltins._PyErr_Occurred {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(1, 17),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

        private _PyErr_OccurredNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int state_0 = state_0_;
            // Both the bit and the type test must pass. The bit alone is not enough because the
            // argument type can differ from one call to the next.
            if ((state_0 & 0b1) != 0 /* is-active run(PThreadState, Node, GetClassNode) */
                            && arg0 instanceof PThreadState) {
                PThreadState arg00_ = (PThreadState) arg0;
                Node inliningTarget = this;
                return run(arg00_, inliningTarget, INLINED_GET_CLASS_NODE);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Sets bit 0 and runs the specialization when arg0 is a PThreadState. There are no cached
         * children, so no fence or publication step is needed.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (arg0 instanceof PThreadState) {
                PThreadState arg00_ = (PThreadState) arg0;
                inliningTarget = this;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return run(arg00_, inliningTarget, INLINED_GET_CLASS_NODE);
            }
            // Any other argument type, such as a PNone, ends here.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Masks bit 0 only, because bits 1-17 belong to the inlined GetClassNode.
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins._PyErr_Occurred create() {
            return new _PyErr_OccurredNodeGen();
        }

    }

    /**
     * Dispatches to four methods: doClear for three PNone arguments (bit 0), doFull for a
     * PBaseException and a PTraceback (bit 1), doWithoutTraceback for a PBaseException and PNone
     * (bit 2), and doFallback for everything else (bit 3). Because there is a fallback,
     * executeAndSpecialize always finds a target and never throws.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_SetExcInfo.class)
    static final class PyErr_SetExcInfoNodeGen extends PythonCextErrBuiltins.PyErr_SetExcInfo {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyErr_SetExcInfoNodeGen() {
        }

        /**
         * Decides whether doFallback may take the input on the fast path. It returns false when a
         * specific specialization would accept the arguments but is not yet active, so the call
         * goes to executeAndSpecialize, which activates that specialization instead. Specific
         * cases that are already active never reach here, because execute tries them first. For
         * example, with only bit 3 set, an exception plus a PTraceback gives false and activates
         * doFull, while an integer in arg1 gives true and runs doFallback.
         */
        private boolean fallbackGuard_(int state_0, Object arg0, Object arg1, Object arg2) {
            if ((state_0 & 0b1) == 0 /* is-not-active doClear(PNone, PNone, PNone) */
                            && arg0 instanceof PNone) {
                if (arg1 instanceof PNone) {
                    if (arg2 instanceof PNone) {
                        return false;
                    }
                }
            }
            if (arg1 instanceof PBaseException) {
                if ((state_0 & 0b10) == 0 /* is-not-active doFull(Object, PBaseException, PTraceback) */
                                && arg2 instanceof PTraceback) {
                    return false;
                }
                if ((state_0 & 0b100) == 0 /* is-not-active doWithoutTraceback(Object, PBaseException, PNone) */
                                && arg2 instanceof PNone) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doClear(PNone, PNone, PNone) */
                                && arg0 instanceof PNone) {
                    PNone arg0_ = (PNone) arg0;
                    if (arg1 instanceof PNone) {
                        PNone arg1_ = (PNone) arg1;
                        if (arg2 instanceof PNone) {
                            PNone arg2_ = (PNone) arg2;
                            return doClear(arg0_, arg1_, arg2_);
                        }
                    }
                }
                // The mask 0b1110 covers bits 1 to 3, the three cases that do not need all-PNone
                // arguments. When none of them is active the block is skipped without any type
                // checks.
                if ((state_0 & 0b1110) != 0 /* is-active doFull || doWithoutTraceback || doFallback */) {
                    // The mask 0b110 groups doFull and doWithoutTraceback, which both need arg1 to
                    // be a PBaseException, so that test and cast are shared.
                    if ((state_0 & 0b110) != 0 /* is-active doFull || doWithoutTraceback */
                                    && arg1 instanceof PBaseException) {
                        PBaseException arg1_ = (PBaseException) arg1;
                        if ((state_0 & 0b10) != 0 /* is-active doFull(Object, PBaseException, PTraceback) */
                                        && arg2 instanceof PTraceback) {
                            PTraceback arg2_ = (PTraceback) arg2;
                            return doFull(arg0, arg1_, arg2_);
                        }
                        if ((state_0 & 0b100) != 0 /* is-active doWithoutTraceback(Object, PBaseException, PNone) */
                                        && arg2 instanceof PNone) {
                            PNone arg2_ = (PNone) arg2;
                            return doWithoutTraceback(arg0, arg1_, arg2_);
                        }
                    }
                    // The fallback is taken only after its guard confirms that no inactive
                    // specific case fits; it receives the raw arguments.
                    if ((state_0 & 0b1000) != 0 /* is-active doFallback(Object, Object, Object) */) {
                        if (fallbackGuard_(state_0, arg0, arg1, arg2)) {
                            return doFallback(arg0, arg1, arg2);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        /**
         * Checks in the order doClear, doFull, doWithoutTraceback, doFallback and activates only
         * the first match. A PNone, an exception and a PNone go to doWithoutTraceback, while a
         * PNone, a PNone and a PTraceback fall through to doFallback.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            if (arg0 instanceof PNone) {
                PNone arg0_ = (PNone) arg0;
                if (arg1 instanceof PNone) {
                    PNone arg1_ = (PNone) arg1;
                    if (arg2 instanceof PNone) {
                        PNone arg2_ = (PNone) arg2;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return doClear(arg0_, arg1_, arg2_);
                    }
                }
            }
            if (arg1 instanceof PBaseException) {
                PBaseException arg1_ = (PBaseException) arg1;
                if (arg2 instanceof PTraceback) {
                    PTraceback arg2_ = (PTraceback) arg2;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return doFull(arg0, arg1_, arg2_);
                }
                if (arg2 instanceof PNone) {
                    PNone arg2_ = (PNone) arg2;
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return doWithoutTraceback(arg0, arg1_, arg2_);
                }
            }
            // Reached for every input the specific cases reject; it needs no cached data, so
            // activation is just the bit.
            state_0 = state_0 | 0b1000;
            state_0_ = state_0;
            return doFallback(arg0, arg1, arg2);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_SetExcInfo create() {
            return new PyErr_SetExcInfoNodeGen();
        }

    }

    /**
     * Single specialization that requires arg1 to be a PBaseException and passes arg0 and arg2
     * through untyped. Bit 0 marks it used, and any other arg1 makes executeAndSpecialize throw.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_Display.class)
    static final class PyErr_DisplayNodeGen extends PythonCextErrBuiltins.PyErr_Display {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyErr_DisplayNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            // state_0 != 0 is the same as testing bit 0, since this node uses no other bits.
            if (state_0 != 0 /* is-active run(Object, PBaseException, Object) */
                            && arg1 instanceof PBaseException) {
                PBaseException arg1_ = (PBaseException) arg1;
                return run(arg0, arg1_, arg2);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            if (arg1 instanceof PBaseException) {
                PBaseException arg1_ = (PBaseException) arg1;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return run(arg0, arg1_, arg2);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0, arg1, arg2);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_Display create() {
            return new PyErr_DisplayNodeGen();
        }

    }

    /**
     * Dispatches to two create overloads, chosen by the superclass's isExceptionClass test on
     * arg0: the first takes arguments for which it is false, the second those for which it is
     * true. Each overload keeps a linked list of at most three cache entries. Every entry is a
     * separate node with its own IsSubClassNode and inlined IsTypeNode state, and entries of the
     * second list also hold further children. Bit 0 of state_0_ marks the first list as active and
     * bit 1 the second.
     */
    @GeneratedBy(PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.class)
    static final class _PyTruffleErr_CreateAndSetExceptionNodeGen extends PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException {

        /**
         * These state updaters point into the cache entry classes rather than this class. The
         * inlined IsTypeNode therefore keeps its bits in the entry it runs for, which is why the
         * entry node is passed as inliningTarget.
         */
        private static final InlineSupport.StateField CREATE0_STATE_UPDATER = InlineSupport.StateField.create(Create0Cache.lookup(), "create0_state_0_");
        private static final InlineSupport.StateField CREATE1_STATE_UPDATER = InlineSupport.StateField.create(Create1Cache.lookup(), "create1_state_0_");
        /**
         * Reference updaters for the heads of the two cache lists. They provide volatile reads and
         * compareAndSet, so threads that specialize at the same time do not lose each other's
         * entries.
         */
        static final InlineSupport.ReferenceField<Create0Cache> CREATE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "create0_cache", Create0Cache.class);
        static final InlineSupport.ReferenceField<Create1Cache> CREATE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "create1_cache", Create1Cache.class);
        /**
         * One static inlined IsTypeNode descriptor serves every Create0 entry; the per-entry data
         * lives in bits 0-4 of create0_state_0_ and in create0_isTypeNode__field1_ of whichever
         * entry is passed.
         */
        private static final TypeNodes.IsTypeNode INLINED_CREATE0_IS_TYPE_NODE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(
                        TypeNodes.IsTypeNode.class,
                        new InlineSupport.InlinableField[]{CREATE0_STATE_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(Create0Cache.lookup(), "create0_isTypeNode__field1_", Node.class)}));
        private static final TypeNodes.IsTypeNode INLINED_CREATE1_IS_TYPE_NODE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(
                        TypeNodes.IsTypeNode.class,
                        new InlineSupport.InlinableField[]{CREATE1_STATE_UPDATER.subUpdater(0, 5),
                                        InlineSupport.ReferenceField.create(Create1Cache.lookup(), "create1_isTypeNode__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the first list; each entry links to older entries through create0_next_.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Create0Cache create0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Create1Cache create1_cache;

        private _PyTruffleErr_CreateAndSetExceptionNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Walks the first list and uses the first entry whose guard passes; each entry
                // evaluates the guard with its own nodes.
                if ((state_0 & 0b1) != 0 /* is-active create(Object, Object, Node, IsTypeNode, IsSubClassNode) */) {
                    Create0Cache s0_ = create0_cache;
                    while (s0_ != null) {
                        Node inliningTarget = s0_;
                        if (!PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.isExceptionClass(inliningTarget, arg0, INLINED_CREATE0_IS_TYPE_NODE, s0_.isSubClassNode_)) {
                            return create(arg0, arg1, inliningTarget, INLINED_CREATE0_IS_TYPE_NODE, s0_.isSubClassNode_);
                        }
                        s0_ = s0_.create0_next_;
                    }
                }
                // Same walk over the second list with the guard inverted, so an input only matches
                // here when arg0 is found to be an exception class.
                if ((state_0 & 0b10) != 0 /* is-active create(Object, Object, Node, IsTypeNode, IsInstanceNode, IsSubClassNode, PrepareExceptionNode) */) {
                    Create1Cache s1_ = create1_cache;
                    while (s1_ != null) {
                        Node inliningTarget1 = s1_;
                        if (PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.isExceptionClass(inliningTarget1, arg0, INLINED_CREATE1_IS_TYPE_NODE, s1_.isSubClassNode_)) {
                            return create(arg0, arg1, inliningTarget1, INLINED_CREATE1_IS_TYPE_NODE, s1_.isInstanceNode_, s1_.isSubClassNode_, s1_.prepareExceptionNode_);
                        }
                        s1_ = s1_.create1_next_;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Slow path for both lists. For each list it re-reads the head with getVolatile, walks it
         * while counting entries, and stops at the first entry whose guard passes. With no match
         * it builds a new entry in front of the old head, evaluates the guard with the new entry's
         * nodes and publishes the entry with compareAndSet; if another thread changed the head in
         * between, the loop starts over. The second list is tried only if the first yields
         * nothing, and if that fails too the method throws.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            Create0Cache s0_;
            while (true) {
                // count0_ counts entries already in the list; a new entry is added only while the
                // count is below 3, which caps the list at three entries.
                int count0_ = 0;
                s0_ = CREATE0_CACHE_UPDATER.getVolatile(this);
                Create0Cache original = s0_;
                while (s0_ != null) {
                    inliningTarget = s0_;
                    if (!PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.isExceptionClass(inliningTarget, arg0, INLINED_CREATE0_IS_TYPE_NODE, s0_.isSubClassNode_)) {
                        break;
                    }
                    count0_++;
                    s0_ = s0_.create0_next_;
                }
                if (s0_ != null) {
                    break;
                }
                // The entry is inserted before its guard runs because the guard uses it as
                // inliningTarget for the inlined IsTypeNode. The current head becomes its next
                // pointer, so publishing it prepends it and keeps older entries reachable.
                s0_ = (Create0Cache) insert(new Create0Cache(original));
                inliningTarget = s0_;
                BuiltinFunctions.IsSubClassNode newIsSubClassNode = (BuiltinFunctions.IsSubClassNode) s0_.insert((BuiltinFunctions.IsSubClassNode.create()));
                // Abandons the first list when the new entry's guard fails, meaning arg0 is an
                // exception class, or when three entries already exist; s0_ = null then sends
                // control to the second list. For example, with count0_ = 3 the test !(3 < 3) is
                // true, so no fourth entry is built.
                if (PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.isExceptionClass(inliningTarget, arg0, INLINED_CREATE0_IS_TYPE_NODE, newIsSubClassNode) || !(count0_ < (3))) {
                    s0_ = null;
                    break;
                }
                Objects.requireNonNull((BuiltinFunctions.IsSubClassNode) s0_.insert(newIsSubClassNode),
                                "Specialization 'create(Object, Object, Node, IsTypeNode, IsSubClassNode)' cache 'isSubClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.isSubClassNode_ = newIsSubClassNode;
                // Publishes the entry only if the head is still the one read at the start of this
                // attempt. On success bit 0 is set; on failure the outer while loop repeats with a
                // fresh read.
                if (CREATE0_CACHE_UPDATER.compareAndSet(this, original, s0_)) {
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    break;
                }
            }
            // A non-null s0_ here is either an existing entry whose guard passed or the entry just
            // published; both hold the IsSubClassNode that create needs.
            if (s0_ != null) {
                return create(arg0, arg1, inliningTarget, INLINED_CREATE0_IS_TYPE_NODE, s0_.isSubClassNode_);
            }
            // Second list, entered only when the first produced no entry. Its entries also need an
            // IsInstanceNode and a PrepareExceptionNode, which are created after the guard and
            // limit checks pass.
            Node inliningTarget1 = null;
            Create1Cache s1_;
            while (true) {
                int count1_ = 0;
                s1_ = CREATE1_CACHE_UPDATER.getVolatile(this);
                Create1Cache original = s1_;
                while (s1_ != null) {
                    inliningTarget1 = s1_;
                    if (PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.isExceptionClass(inliningTarget1, arg0, INLINED_CREATE1_IS_TYPE_NODE, s1_.isSubClassNode_)) {
                        break;
                    }
                    count1_++;
                    s1_ = s1_.create1_next_;
                }
                if (s1_ != null) {
                    break;
                }
                s1_ = (Create1Cache) insert(new Create1Cache(original));
                inliningTarget1 = s1_;
                BuiltinFunctions.IsSubClassNode newIsSubClass1 = (BuiltinFunctions.IsSubClassNode) s1_.insert((BuiltinFunctions.IsSubClassNode.create()));
                // Inverse of the first list's test: this list gives up when arg0 is not an
                // exception class or when it already has three entries.
                if (!PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.isExceptionClass(inliningTarget1, arg0, INLINED_CREATE1_IS_TYPE_NODE, newIsSubClass1) || !(count1_ < (3))) {
                    s1_ = null;
                    break;
                }
                BuiltinFunctions.IsInstanceNode isInstanceNode = (BuiltinFunctions.IsInstanceNode) s1_.insert((BuiltinFunctionsFactory.IsInstanceNodeFactory.create()));
                Objects.requireNonNull(isInstanceNode,
                                "Specialization 'create(Object, Object, Node, IsTypeNode, IsInstanceNode, IsSubClassNode, PrepareExceptionNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isInstanceNode_ = isInstanceNode;
                Objects.requireNonNull((BuiltinFunctions.IsSubClassNode) s1_.insert(newIsSubClass1),
                                "Specialization 'create(Object, Object, Node, IsTypeNode, IsInstanceNode, IsSubClassNode, PrepareExceptionNode)' cache 'isSubClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isSubClassNode_ = newIsSubClass1;
                PrepareExceptionNode prepareExceptionNode = (PrepareExceptionNode) s1_.insert((PrepareExceptionNodeGen.create()));
                Objects.requireNonNull(prepareExceptionNode,
                                "Specialization 'create(Object, Object, Node, IsTypeNode, IsInstanceNode, IsSubClassNode, PrepareExceptionNode)' cache 'prepareExceptionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.prepareExceptionNode_ = prepareExceptionNode;
                // Same publish-or-retry step as for the first list, setting bit 1 on success.
                if (CREATE1_CACHE_UPDATER.compareAndSet(this, original, s1_)) {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s1_ != null) {
                return create(arg0, arg1, inliningTarget1, INLINED_CREATE1_IS_TYPE_NODE, s1_.isInstanceNode_, s1_.isSubClassNode_, s1_.prepareExceptionNode_);
            }
            // Reached when neither list yields an entry, for example when the list that fits the
            // input is full and none of its entries' guards pass.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0, arg1);
        }

        /**
         * MONOMORPHIC only if exactly one list is active and that list holds a single entry. A
         * second entry in either list, or both lists active, gives POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */ && (create0_cache == null || create0_cache.create0_next_ == null) &&
                                (create1_cache == null || create1_cache.create1_next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException create() {
            return new _PyTruffleErr_CreateAndSetExceptionNodeGen();
        }

        @GeneratedBy(PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.class)
        @DenyReplace
        private static final class Create0Cache extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Next older entry, or null at the end of the list; set only by the constructor.
             */
            @Node.Child Create0Cache create0_next_;
            /**
             * Bits 0-4 hold this entry's inlined IsTypeNode state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int create0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node create0_isTypeNode__field1_;
            @Node.Child BuiltinFunctions.IsSubClassNode isSubClassNode_;

            Create0Cache(Create0Cache next) {
                this.create0_next_ = next;
            }

            /**
             * NONE, since the entry only carries data and the owning node's cost accounts for it.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the enclosing class's static fields a lookup that can reach this class's
             * private fields. StateField.create and ReferenceField.create need it to access
             * create0_state_0_ and create0_isTypeNode__field1_.
             */
            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

        /**
         * One entry of the second list, carrying the extra IsInstanceNode and PrepareExceptionNode
         * used by the exception-class overload of create.
         */
        @GeneratedBy(PythonCextErrBuiltins._PyTruffleErr_CreateAndSetException.class)
        @DenyReplace
        private static final class Create1Cache extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Create1Cache create1_next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int create1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node create1_isTypeNode__field1_;
            @Node.Child BuiltinFunctions.IsInstanceNode isInstanceNode_;
            @Node.Child BuiltinFunctions.IsSubClassNode isSubClassNode_;
            @Node.Child PrepareExceptionNode prepareExceptionNode_;

            Create1Cache(Create1Cache next) {
                this.create1_next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

    }

    /**
     * Single specialization for an int second argument. arg1 arrives boxed as Object and matches
     * only when it is a java.lang.Integer, which is unboxed and passed as an int to raiseNone. A
     * Long with the same value does not match and ends in UnsupportedSpecializationException.
     */
    @GeneratedBy(PythonCextErrBuiltins._PyErr_BadInternalCall.class)
    static final class _PyErr_BadInternalCallNodeGen extends PythonCextErrBuiltins._PyErr_BadInternalCall {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private _PyErr_BadInternalCallNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            // Initialized only because Java requires definite assignment; the matching branch
            // overwrites it before use.
            int arg1_ = 0;
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active raiseNone(Object, int) */
                            && arg1 instanceof Integer) {
                arg1_ = (int) arg1;
                return raiseNone(arg0, arg1_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            int arg1_;
            if (arg1 instanceof Integer) {
                arg1_ = (int) arg1;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return raiseNone(arg0, arg1_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins._PyErr_BadInternalCall create() {
            return new _PyErr_BadInternalCallNodeGen();
        }

    }

    /**
     * Single specialization for a TruffleString first argument with many cached helpers: an
     * inlined HashingStorageGetItem, three TruffleString nodes, a dict SetItemNode, a TypeNode and
     * three profiles. Bit 0 of state_0_ marks the specialization used. The inlined node's state
     * sits in bits 1-8, with its five child references in getItem__field1_ through
     * getItem__field5_.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_NewException.class)
    static final class PyErr_NewExceptionNodeGen extends PythonCextErrBuiltins.PyErr_NewException {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * HashingStorageGetItem gets eight bits at offset 1 and five child slots; the offset of 1
         * leaves bit 0 free for this node's own specialization bit.
         */
        private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(
                        HashingStorageNodes.HashingStorageGetItem.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                                                        "getItem__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;

        /**
         * Profiles are kept in fields like children but are not nodes; because they are
         * compilation-final, compiled code can fold the state they have recorded.
         */
        @CompilerDirectives.CompilationFinal private BranchProfile notDotProfile_;
        @CompilerDirectives.CompilationFinal private BranchProfile notModuleProfile_;
        @CompilerDirectives.CompilationFinal private ConditionProfile baseProfile_;

        @Node.Child private TruffleString.IndexOfCodePointNode indexOfCodepointNode_;
        @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
        @Node.Child private TruffleString.SubstringNode substringNode_;
        @Node.Child private DictBuiltins.SetItemNode setItemNode_;
        @Node.Child private BuiltinConstructors.TypeNode typeNode_;

        private PyErr_NewExceptionNodeGen() {
        }

        /**
         * Every cached field is checked for null before the call, because the slow path publishes
         * them one at a time. A thread that sees the bit but not yet every field goes to the slow
         * path instead of calling newEx with a missing helper.
         */
        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile) */
                            && arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                TruffleString.IndexOfCodePointNode indexOfCodepointNode__ = this.indexOfCodepointNode_;
                if (indexOfCodepointNode__ != null) {
                    TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                    if (codePointLengthNode__ != null) {
                        TruffleString.SubstringNode substringNode__ = this.substringNode_;
                        if (substringNode__ != null) {

                            DictBuiltins.SetItemNode setItemNode__ = this.setItemNode_;
                            if (setItemNode__ != null) {

                                BuiltinConstructors.TypeNode typeNode__ = this.typeNode_;
                                if (typeNode__ != null) {

                                    BranchProfile notDotProfile__ = this.notDotProfile_;
                                    if (notDotProfile__ != null) {

                                        BranchProfile notModuleProfile__ = this.notModuleProfile_;
                                        if (notModuleProfile__ != null) {

                                            ConditionProfile baseProfile__ = this.baseProfile_;
                                            if (baseProfile__ != null) {
                                                Node inliningTarget = this;
                                                return newEx(arg0_, arg1, arg2, inliningTarget, INLINED_GET_ITEM, indexOfCodepointNode__, codePointLengthNode__, substringNode__, setItemNode__, typeNode__, notDotProfile__, notModuleProfile__, baseProfile__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        /**
         * Creates each helper in turn, adopts the node-based ones with insert, checks for null,
         * fences and stores each one, and sets bit 0 only after all eight fields are stored. If
         * arg0 is not a TruffleString nothing is created and the method throws.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            if (arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                inliningTarget = this;
                TruffleString.IndexOfCodePointNode indexOfCodepointNode__ = (TruffleString.IndexOfCodePointNode) insert((TruffleString.IndexOfCodePointNode.create()));
                Objects.requireNonNull(indexOfCodepointNode__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'indexOfCodepointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.indexOfCodepointNode_ = indexOfCodepointNode__;

                TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) insert((TruffleString.CodePointLengthNode.create()));
                Objects.requireNonNull(codePointLengthNode__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.codePointLengthNode_ = codePointLengthNode__;

                TruffleString.SubstringNode substringNode__ = (TruffleString.SubstringNode) insert((TruffleString.SubstringNode.create()));
                Objects.requireNonNull(substringNode__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'substringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.substringNode_ = substringNode__;

                DictBuiltins.SetItemNode setItemNode__ = (DictBuiltins.SetItemNode) insert((DictBuiltinsFactory.SetItemNodeFactory.create()));
                Objects.requireNonNull(setItemNode__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'setItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.setItemNode_ = setItemNode__;

                BuiltinConstructors.TypeNode typeNode__ = (BuiltinConstructors.TypeNode) insert((BuiltinConstructors.TypeNode.create()));
                Objects.requireNonNull(typeNode__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'typeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.typeNode_ = typeNode__;

                // Profiles are not nodes, so they are created without insert, but they are still
                // fenced and published like the children.
                BranchProfile notDotProfile__ = (BranchProfile) BranchProfile.create();
                Objects.requireNonNull(notDotProfile__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'notDotProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.notDotProfile_ = notDotProfile__;

                BranchProfile notModuleProfile__ = (BranchProfile) BranchProfile.create();
                Objects.requireNonNull(notModuleProfile__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'notModuleProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.notModuleProfile_ = notModuleProfile__;

                ConditionProfile baseProfile__ = (ConditionProfile) ConditionProfile.create();
                Objects.requireNonNull(baseProfile__,
                                "Specialization 'newEx(TruffleString, Object, Object, Node, HashingStorageGetItem, IndexOfCodePointNode, CodePointLengthNode, SubstringNode, SetItemNode, TypeNode, BranchProfile, BranchProfile, ConditionProfile)' cache 'baseProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.baseProfile_ = baseProfile__;
                // Setting the bit last lets the fast path assume that initialization has finished,
                // apart from the per-field null checks it keeps for concurrent readers.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return newEx(arg0_, arg1, arg2, inliningTarget, INLINED_GET_ITEM, indexOfCodepointNode__, codePointLengthNode__, substringNode__, setItemNode__, typeNode__, notDotProfile__, notModuleProfile__, baseProfile__);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0, arg1, arg2);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_NewException create() {
            return new PyErr_NewExceptionNodeGen();
        }

    }

    /**
     * Single specialization that requires both arg0 and arg1 to be TruffleStrings. It holds its
     * own PyErr_NewException node, built with this factory's PyErr_NewExceptionNodeGen.create(),
     * and a WriteAttributeToObjectNode, and passes both to raise together with all four arguments.
     * Other argument types throw from the slow path.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_NewExceptionWithDoc.class)
    static final class PyErr_NewExceptionWithDocNodeGen extends PythonCextErrBuiltins.PyErr_NewExceptionWithDoc {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private PythonCextErrBuiltins.PyErr_NewException newExNode_;
        @Node.Child private WriteAttributeToObjectNode writeAtrrNode_;

        private PyErr_NewExceptionWithDocNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2, Object arg3) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active raise(TruffleString, TruffleString, Object, Object, PyErr_NewException, WriteAttributeToObjectNode) */
                            && arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                if (arg1 instanceof TruffleString) {
                    TruffleString arg1_ = (TruffleString) arg1;
                    PythonCextErrBuiltins.PyErr_NewException newExNode__ = this.newExNode_;
                    if (newExNode__ != null) {

                        WriteAttributeToObjectNode writeAtrrNode__ = this.writeAtrrNode_;
                        if (writeAtrrNode__ != null) {
                            return raise(arg0_, arg1_, arg2, arg3, newExNode__, writeAtrrNode__);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2, arg3);
        }

        /**
         * Creates and publishes both children before setting bit 0; the nested PyErr_NewException
         * node starts unspecialized and specializes on its own first call.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2, Object arg3) {
            int state_0 = state_0_;
            if (arg0 instanceof TruffleString) {
                TruffleString arg0_ = (TruffleString) arg0;
                if (arg1 instanceof TruffleString) {
                    TruffleString arg1_ = (TruffleString) arg1;
                    PythonCextErrBuiltins.PyErr_NewException newExNode__ = (PythonCextErrBuiltins.PyErr_NewException) insert((PyErr_NewExceptionNodeGen.create()));
                    Objects.requireNonNull(newExNode__,
                                    "Specialization 'raise(TruffleString, TruffleString, Object, Object, PyErr_NewException, WriteAttributeToObjectNode)' cache 'newExNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.newExNode_ = newExNode__;
                    WriteAttributeToObjectNode writeAtrrNode__ = (WriteAttributeToObjectNode) insert((WriteAttributeToObjectNode.create()));
                    Objects.requireNonNull(writeAtrrNode__,
                                    "Specialization 'raise(TruffleString, TruffleString, Object, Object, PyErr_NewException, WriteAttributeToObjectNode)' cache 'writeAtrrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeAtrrNode_ = writeAtrrNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return raise(arg0_, arg1_, arg2, arg3, newExNode__, writeAtrrNode__);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, arg0, arg1, arg2, arg3);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_NewExceptionWithDoc create() {
            return new PyErr_NewExceptionWithDocNodeGen();
        }

    }

    /**
     * Single unguarded specialization with two lazily created parts, a GetCaughtExceptionNode
     * child and a BranchProfile, plus two inlined nodes: GetClassNode in bits 1-17 and
     * GetTracebackNode in bits 18-22 with two child slots. Bit 0 marks the cached parts as
     * created; until it is set execute goes to the slow path, which cannot fail.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyTruffleErr_GetExcInfo.class)
    static final class PyTruffleErr_GetExcInfoNodeGen extends PythonCextErrBuiltins.PyTruffleErr_GetExcInfo {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(1, 17),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)}));
        /**
         * GetTracebackNode takes five bits at offset 18, right after GetClassNode's 17 bits at
         * offset 1, so bits 1-22 are fully allocated.
         */
        private static final ExceptionNodes.GetTracebackNode INLINED_GET_TRACEBACK_NODE = ExceptionNodesFactory.GetTracebackNodeGen.inline(InlineSupport.InlineTarget.create(
                        ExceptionNodes.GetTracebackNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(18, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTracebackNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private ExceptionStateNodes.GetCaughtExceptionNode getCaughtExceptionNode_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getTracebackNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getTracebackNode__field2_;
        @CompilerDirectives.CompilationFinal private BranchProfile noExceptionProfile_;

        private PyTruffleErr_GetExcInfoNodeGen() {
        }

        @Override
        public Object execute() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active info(Node, GetCaughtExceptionNode, GetClassNode, GetTracebackNode, BranchProfile) */) {
                ExceptionStateNodes.GetCaughtExceptionNode getCaughtExceptionNode__ = this.getCaughtExceptionNode_;
                if (getCaughtExceptionNode__ != null) {
                    BranchProfile noExceptionProfile__ = this.noExceptionProfile_;
                    if (noExceptionProfile__ != null) {
                        Node inliningTarget = this;
                        return info(inliningTarget, getCaughtExceptionNode__, INLINED_GET_CLASS_NODE, INLINED_GET_TRACEBACK_NODE, noExceptionProfile__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize();
        }

        private Object executeAndSpecialize() {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            // Created only on the first call and published behind a fence before bit 0 is set,
            // matching the null checks in execute.
            ExceptionStateNodes.GetCaughtExceptionNode getCaughtExceptionNode__ = (ExceptionStateNodes.GetCaughtExceptionNode) insert((ExceptionStateNodes.GetCaughtExceptionNode.create()));
            Objects.requireNonNull(getCaughtExceptionNode__,
                            "Specialization 'info(Node, GetCaughtExceptionNode, GetClassNode, GetTracebackNode, BranchProfile)' cache 'getCaughtExceptionNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getCaughtExceptionNode_ = getCaughtExceptionNode__;
            BranchProfile noExceptionProfile__ = (BranchProfile) BranchProfile.create();
            Objects.requireNonNull(noExceptionProfile__,
                            "Specialization 'info(Node, GetCaughtExceptionNode, GetClassNode, GetTracebackNode, BranchProfile)' cache 'noExceptionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.noExceptionProfile_ = noExceptionProfile__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return info(inliningTarget, getCaughtExceptionNode__, INLINED_GET_CLASS_NODE, INLINED_GET_TRACEBACK_NODE, noExceptionProfile__);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyTruffleErr_GetExcInfo create() {
            return new PyTruffleErr_GetExcInfoNodeGen();
        }

    }

    /**
     * Dispatches between two matches overloads by the shape of arg1. The first list takes arg1
     * values that are a PTuple or whose class isTupleSubtype accepts, and its entries hold a
     * nested PyErr_GivenExceptionMatches node; the second list takes every other arg1. Both lists
     * hold at most three entries and share one IsSubtypeNode stored in isSubtype. execute and
     * executeInt differ only in their return type.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_GivenExceptionMatches.class)
    static final class PyErr_GivenExceptionMatchesNodeGen extends PythonCextErrBuiltins.PyErr_GivenExceptionMatches {

        private static final InlineSupport.StateField MATCHES0_STATE_UPDATER = InlineSupport.StateField.create(Matches0Cache.lookup(), "matches0_state_0_");
        private static final InlineSupport.StateField MATCHES1_STATE_UPDATER = InlineSupport.StateField.create(Matches1Cache.lookup(), "matches1_state_0_");
        static final InlineSupport.ReferenceField<Matches0Cache> MATCHES0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "matches0_cache", Matches0Cache.class);
        static final InlineSupport.ReferenceField<Matches1Cache> MATCHES1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "matches1_cache", Matches1Cache.class);
        /**
         * Each list has its own GetClassNode descriptor because each writes into its own entry
         * class: bits 0-16 of matches0_state_0_ or of matches1_state_0_.
         */
        private static final GetClassNode INLINED_MATCHES0_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{MATCHES0_STATE_UPDATER.subUpdater(0, 17),
                                        InlineSupport.ReferenceField.create(Matches0Cache.lookup(), "matches0_getClassNode__field1_", Node.class)}));
        private static final GetClassNode INLINED_MATCHES1_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                        new InlineSupport.InlinableField[]{MATCHES1_STATE_UPDATER.subUpdater(0, 17),
                                        InlineSupport.ReferenceField.create(Matches1Cache.lookup(), "matches1_getClassNode__field1_", Node.class)}));
        /**
         * IsTypeNode is used only by the non-tuple list and sits in bits 17-21 of
         * matches1_state_0_, after that entry's GetClassNode bits.
         */
        private static final TypeNodes.IsTypeNode INLINED_MATCHES1_IS_TYPE_NODE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(
                        TypeNodes.IsTypeNode.class,
                        new InlineSupport.InlinableField[]{MATCHES1_STATE_UPDATER.subUpdater(17, 5),
                                        InlineSupport.ReferenceField.create(Matches1Cache.lookup(), "matches1_isTypeNode__field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by both specializations and every cache entry. Whichever list first builds an
         * entry sets it once, and it is reused after that; entry guards require it to be non-null,
         * so no entry matches before it is set.
         */
        @Node.Child private IsSubtypeNode isSubtype;
        @Node.Child @InlineSupport.UnsafeAccessedField private Matches0Cache matches0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Matches1Cache matches1_cache;

        private PyErr_GivenExceptionMatchesNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active matches(Object, Object, GetClassNode, IsSubtypeNode, LenNode, GetItemNode, PyErr_GivenExceptionMatches, LoopConditionProfile) */) {
                    Matches0Cache s0_ = matches0_cache;
                    while (s0_ != null) {
                        IsSubtypeNode isSubtypeNode__ = isSubtype;
                        // The guard needs isSubtype to be set and arg1 to be a PTuple or of a
                        // class that isTupleSubtype accepts. PGuards.isPTuple is tested first, so
                        // the class lookup runs only for values that are not a PTuple.
                        if (isSubtypeNode__ != null && (PGuards.isPTuple(arg1) || isTupleSubtype(s0_, arg1, INLINED_MATCHES0_GET_CLASS_NODE, isSubtypeNode__))) {
                            return PythonCextErrBuiltins.PyErr_GivenExceptionMatches.matches(arg0, arg1, INLINED_MATCHES0_GET_CLASS_NODE, isSubtypeNode__, s0_.lenNode_, s0_.getItemNode_,
                                            s0_.matchesNode_, s0_.loopProfile_);
                        }
                        s0_ = s0_.matches0_next_;
                    }
                }
                // The extra !isPTuple test filters out PTuple values before the walk, since no
                // entry of this list can accept them.
                if ((state_0 & 0b10) != 0 /* is-active matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile) */
                                && !PGuards.isPTuple(arg1)) {
                    Matches1Cache s1_ = matches1_cache;
                    while (s1_ != null) {
                        IsSubtypeNode isSubtypeNode1 = isSubtype;
                        if (isSubtypeNode1 != null) {
                            Node inliningTarget = s1_;
                            if (!isTupleSubtype(inliningTarget, arg1, INLINED_MATCHES1_GET_CLASS_NODE, isSubtypeNode1)) {
                                return PythonCextErrBuiltins.PyErr_GivenExceptionMatches.matches(arg0, arg1, inliningTarget, INLINED_MATCHES1_GET_CLASS_NODE, isSubtypeNode1, s1_.isInstanceNode_,
                                                INLINED_MATCHES1_IS_TYPE_NODE, s1_.isSubClassNode_, s1_.isNode_, s1_.isBaseExceptionProfile_, s1_.isExceptionProfile_);
                            }
                        }
                        s1_ = s1_.matches1_next_;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Same dispatch as execute for callers that want a primitive int; the matches methods
         * return int, so the result needs no boxing here.
         */
        @Override
        @ExplodeLoop
        public int executeInt(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active matches(Object, Object, GetClassNode, IsSubtypeNode, LenNode, GetItemNode, PyErr_GivenExceptionMatches, LoopConditionProfile) */) {
                    Matches0Cache s0_ = matches0_cache;
                    while (s0_ != null) {
                        IsSubtypeNode isSubtypeNode__ = isSubtype;
                        if (isSubtypeNode__ != null && (PGuards.isPTuple(arg1) || isTupleSubtype(s0_, arg1, INLINED_MATCHES0_GET_CLASS_NODE, isSubtypeNode__))) {
                            return PythonCextErrBuiltins.PyErr_GivenExceptionMatches.matches(arg0, arg1, INLINED_MATCHES0_GET_CLASS_NODE, isSubtypeNode__, s0_.lenNode_, s0_.getItemNode_,
                                            s0_.matchesNode_, s0_.loopProfile_);
                        }
                        s0_ = s0_.matches0_next_;
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile) */
                                && !PGuards.isPTuple(arg1)) {
                    Matches1Cache s1_ = matches1_cache;
                    while (s1_ != null) {
                        IsSubtypeNode isSubtypeNode1 = isSubtype;
                        if (isSubtypeNode1 != null) {
                            Node inliningTarget = s1_;
                            if (!isTupleSubtype(inliningTarget, arg1, INLINED_MATCHES1_GET_CLASS_NODE, isSubtypeNode1)) {
                                return PythonCextErrBuiltins.PyErr_GivenExceptionMatches.matches(arg0, arg1, inliningTarget, INLINED_MATCHES1_GET_CLASS_NODE, isSubtypeNode1, s1_.isInstanceNode_,
                                                INLINED_MATCHES1_IS_TYPE_NODE, s1_.isSubClassNode_, s1_.isNode_, s1_.isBaseExceptionProfile_, s1_.isExceptionProfile_);
                            }
                        }
                        s1_ = s1_.matches1_next_;
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Slow path returning int. It first looks for or adds an entry in the tuple list, and
         * then, only when arg1 is not a PTuple, in the other list. Both use the same pattern of
         * read, walk, build, compareAndSet and retry, and failure in both throws
         * UnsupportedSpecializationException.
         */
        private int executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            Matches0Cache s0_;
            while (true) {
                int count0_ = 0;
                s0_ = MATCHES0_CACHE_UPDATER.getVolatile(this);
                Matches0Cache original = s0_;
                while (s0_ != null) {
                    IsSubtypeNode isSubtypeNode__ = isSubtype;
                    if (isSubtypeNode__ != null && (PGuards.isPTuple(arg1) || isTupleSubtype(s0_, arg1, INLINED_MATCHES0_GET_CLASS_NODE, isSubtypeNode__))) {
                        break;
                    }
                    count0_++;
                    s0_ = s0_.matches0_next_;
                }
                if (s0_ != null) {
                    break;
                }
                // Reuses the shared IsSubtypeNode if it exists and otherwise creates one. A new
                // node is used by the guard below before it is stored in isSubtype.
                IsSubtypeNode isSubtypeNodeShared = isSubtype;
                IsSubtypeNode isSubtypeNode__;
                if (isSubtypeNodeShared != null) {
                    isSubtypeNode__ = isSubtypeNodeShared;
                } else {
                    isSubtypeNode__ = (IsSubtypeNode) insert((IsSubtypeNode.create()));
                    // A shared cache cannot be null, because a null isSubtype means the node is
                    // not created yet; a null from create() is reported as an
                    // IllegalStateException.
                    if (isSubtypeNode__ == null) {
                        throw new IllegalStateException("Specialization 'matches(Object, Object, GetClassNode, IsSubtypeNode, LenNode, GetItemNode, PyErr_GivenExceptionMatches, LoopConditionProfile)' contains a shared cache with name 'isSubtypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The entry is inserted before the guard because isTupleSubtype uses it as
                // inliningTarget for the inlined GetClassNode state.
                s0_ = (Matches0Cache) insert(new Matches0Cache(original));
                // If arg1 is neither a PTuple nor of a tuple-subtype class the tuple list does not
                // apply, and s0_ = null passes control on to the second list.
                if (!PGuards.isPTuple(arg1) && !isTupleSubtype(s0_, arg1, INLINED_MATCHES0_GET_CLASS_NODE, isSubtypeNode__)) {
                    s0_ = null;
                    break;
                }
                // Caps the tuple list at three entries. With count0_ = 3 no entry is built and the
                // second list is tried; it rejects tuples, so such a call ends in the exception.
                if (!(count0_ < (3))) {
                    s0_ = null;
                    break;
                }
                // The shared node is stored only once an entry is certain to be built, and only if
                // no other path stored one first.
                if (isSubtype == null) {
                    isSubtype = isSubtypeNode__;
                }
                TupleBuiltins.LenNode lenNode = (TupleBuiltins.LenNode) s0_.insert((TupleBuiltinsFactory.LenNodeFactory.create()));
                Objects.requireNonNull(lenNode,
                                "Specialization 'matches(Object, Object, GetClassNode, IsSubtypeNode, LenNode, GetItemNode, PyErr_GivenExceptionMatches, LoopConditionProfile)' cache 'lenNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.lenNode_ = lenNode;
                TupleBuiltins.GetItemNode getItemNode = (TupleBuiltins.GetItemNode) s0_.insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
                Objects.requireNonNull(getItemNode,
                                "Specialization 'matches(Object, Object, GetClassNode, IsSubtypeNode, LenNode, GetItemNode, PyErr_GivenExceptionMatches, LoopConditionProfile)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.getItemNode_ = getItemNode;
                // The entry gets its own new PyErr_GivenExceptionMatches node from this factory,
                // with its own independent caches. It is created only when an entry is built, so
                // nested nodes appear one level at a time, never all up front.
                PythonCextErrBuiltins.PyErr_GivenExceptionMatches matchesNode = (PythonCextErrBuiltins.PyErr_GivenExceptionMatches) s0_.insert((PyErr_GivenExceptionMatchesNodeGen.create()));
                Objects.requireNonNull(matchesNode,
                                "Specialization 'matches(Object, Object, GetClassNode, IsSubtypeNode, LenNode, GetItemNode, PyErr_GivenExceptionMatches, LoopConditionProfile)' cache 'matchesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.matchesNode_ = matchesNode;
                LoopConditionProfile loopProfile = LoopConditionProfile.create();
                Objects.requireNonNull(loopProfile,
                                "Specialization 'matches(Object, Object, GetClassNode, IsSubtypeNode, LenNode, GetItemNode, PyErr_GivenExceptionMatches, LoopConditionProfile)' cache 'loopProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.loopProfile_ = loopProfile;
                if (MATCHES0_CACHE_UPDATER.compareAndSet(this, original, s0_)) {
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s0_ != null) {
                // isSubtype is read from the field here. Every path that leaves s0_ non-null
                // either found an entry whose guard required it non-null or stored it above.
                return PythonCextErrBuiltins.PyErr_GivenExceptionMatches.matches(arg0, arg1, INLINED_MATCHES0_GET_CLASS_NODE, isSubtype, s0_.lenNode_, s0_.getItemNode_, s0_.matchesNode_,
                                s0_.loopProfile_);
            }
            Node inliningTarget = null;
            // PTuple arguments never enter the second list, so after the tuple list fails they go
            // straight to the exception.
            if (!PGuards.isPTuple(arg1)) {
                while (true) {
                    int count1_ = 0;
                    Matches1Cache s1_ = MATCHES1_CACHE_UPDATER.getVolatile(this);
                    Matches1Cache original = s1_;
                    while (s1_ != null) {
                        IsSubtypeNode isSubtypeNode1 = isSubtype;
                        if (isSubtypeNode1 != null) {
                            inliningTarget = s1_;
                            if (!isTupleSubtype(inliningTarget, arg1, INLINED_MATCHES1_GET_CLASS_NODE, isSubtypeNode1)) {
                                break;
                            }
                        }
                        count1_++;
                        s1_ = s1_.matches1_next_;
                    }
                    // No existing entry matched. Unlike the first list, the entry is created
                    // before the shared IsSubtypeNode is looked up, and a newly created
                    // IsSubtypeNode is inserted under the entry, not under this node.
                    if (s1_ == null) {
                        s1_ = (Matches1Cache) insert(new Matches1Cache(original));
                        inliningTarget = s1_;
                        IsSubtypeNode isSubtypeNodeShared1 = isSubtype;
                        IsSubtypeNode isSubtypeNode1;
                        if (isSubtypeNodeShared1 != null) {
                            isSubtypeNode1 = isSubtypeNodeShared1;
                        } else {
                            isSubtypeNode1 = (IsSubtypeNode) s1_.insert((IsSubtypeNode.create()));
                            if (isSubtypeNode1 == null) {
                                throw new IllegalStateException("Specialization 'matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile)' contains a shared cache with name 'isSubtypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // Builds the entry only when arg1's class is not a tuple subtype and fewer
                        // than three entries exist; otherwise s1_ becomes null and the method
                        // throws.
                        if (!isTupleSubtype(inliningTarget, arg1, INLINED_MATCHES1_GET_CLASS_NODE, isSubtypeNode1) && (count1_ < (3))) {
                            if (isSubtype == null) {
                                isSubtype = isSubtypeNode1;
                            }
                            BuiltinFunctions.IsInstanceNode isInstanceNode = (BuiltinFunctions.IsInstanceNode) s1_.insert((BuiltinFunctionsFactory.IsInstanceNodeFactory.create()));
                            Objects.requireNonNull(isInstanceNode,
                                            "Specialization 'matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isInstanceNode_ = isInstanceNode;
                            BuiltinFunctions.IsSubClassNode isSubClassNode = (BuiltinFunctions.IsSubClassNode) s1_.insert((BuiltinFunctions.IsSubClassNode.create()));
                            Objects.requireNonNull(isSubClassNode,
                                            "Specialization 'matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile)' cache 'isSubClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isSubClassNode_ = isSubClassNode;
                            IsNode isNode = (IsNode) s1_.insert((IsNode.create()));
                            Objects.requireNonNull(isNode,
                                            "Specialization 'matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile)' cache 'isNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isNode_ = isNode;
                            BranchProfile isBaseExceptionProfile = BranchProfile.create();
                            Objects.requireNonNull(isBaseExceptionProfile,
                                            "Specialization 'matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile)' cache 'isBaseExceptionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isBaseExceptionProfile_ = isBaseExceptionProfile;
                            ConditionProfile isExceptionProfile = ConditionProfile.create();
                            Objects.requireNonNull(isExceptionProfile,
                                            "Specialization 'matches(Object, Object, Node, GetClassNode, IsSubtypeNode, IsInstanceNode, IsTypeNode, IsSubClassNode, IsNode, BranchProfile, ConditionProfile)' cache 'isExceptionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.isExceptionProfile_ = isExceptionProfile;
                            if (!MATCHES1_CACHE_UPDATER.compareAndSet(this, original, s1_)) {
                                // another thread changed the cache list, retry
                                continue;
                            }
                            // Set only after a successful compareAndSet, so a retried attempt
                            // never leaves bit 1 set for an entry that was not published.
                            state_0 = state_0 | 0b10;
                            state_0_ = state_0;
                        } else {
                            s1_ = null;
                        }
                    }
                    if (s1_ != null) {
                        return PythonCextErrBuiltins.PyErr_GivenExceptionMatches.matches(arg0, arg1, inliningTarget, INLINED_MATCHES1_GET_CLASS_NODE, isSubtype, s1_.isInstanceNode_,
                                        INLINED_MATCHES1_IS_TYPE_NODE, s1_.isSubClassNode_, s1_.isNode_, s1_.isBaseExceptionProfile_, s1_.isExceptionProfile_);
                    }
                    // Leaves the retry loop after an attempt that produced no entry; a successful
                    // attempt has already returned.
                    break;
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0, arg1);
        }

        /**
         * Same rule as for _PyTruffleErr_CreateAndSetException: one active list holding one entry
         * is MONOMORPHIC, and anything more is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */ && (matches0_cache == null || matches0_cache.matches0_next_ == null) &&
                                (matches1_cache == null || matches1_cache.matches1_next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_GivenExceptionMatches create() {
            return new PyErr_GivenExceptionMatchesNodeGen();
        }

        /**
         * Entry of the tuple list, holding its GetClassNode state and child, the tuple LenNode and
         * GetItemNode, a nested PyErr_GivenExceptionMatches node and a LoopConditionProfile.
         */
        @GeneratedBy(PythonCextErrBuiltins.PyErr_GivenExceptionMatches.class)
        @DenyReplace
        private static final class Matches0Cache extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Matches0Cache matches0_next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int matches0_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node matches0_getClassNode__field1_;
            @Node.Child TupleBuiltins.LenNode lenNode_;
            @Node.Child TupleBuiltins.GetItemNode getItemNode_;
            @Node.Child PythonCextErrBuiltins.PyErr_GivenExceptionMatches matchesNode_;
            /**
             * Not a node, so it is compilation-final rather than a child; compiled code can fold
             * the loop counts it has recorded.
             */
            @CompilerDirectives.CompilationFinal LoopConditionProfile loopProfile_;

            Matches0Cache(Matches0Cache next) {
                this.matches0_next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

        /**
         * Entry of the non-tuple list, with GetClassNode state in bits 0-16 and IsTypeNode state
         * in bits 17-21 of matches1_state_0_, plus an IsInstanceNode, IsSubClassNode, IsNode and
         * two profiles.
         */
        @GeneratedBy(PythonCextErrBuiltins.PyErr_GivenExceptionMatches.class)
        @DenyReplace
        private static final class Matches1Cache extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Matches1Cache matches1_next_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int matches1_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node matches1_getClassNode__field1_;
            @Node.Child BuiltinFunctions.IsInstanceNode isInstanceNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node matches1_isTypeNode__field1_;
            @Node.Child BuiltinFunctions.IsSubClassNode isSubClassNode_;
            @Node.Child IsNode isNode_;
            @CompilerDirectives.CompilationFinal BranchProfile isBaseExceptionProfile_;
            @CompilerDirectives.CompilationFinal ConditionProfile isExceptionProfile_;

            Matches1Cache(Matches1Cache next) {
                this.matches1_next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            private static MethodHandles.Lookup lookup() {
                return MethodHandles.lookup();
            }
        }

    }

    /**
     * Single unguarded specialization that takes two untyped arguments. Bit 0 marks its five
     * cached parts as created, and the inlined GetThreadStateNode uses bits 1-4. The fetch child
     * is a PyTruffleErr_Fetch node from this factory, so the fetch step runs through that
     * builtin's own node.
     */
    @GeneratedBy(PythonCextErrBuiltins._PyErr_WriteUnraisableMsg.class)
    static final class _PyErr_WriteUnraisableMsgNodeGen extends PythonCextErrBuiltins._PyErr_WriteUnraisableMsg {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PythonContext.GetThreadStateNode INLINED_GET_THREAD_STATE_NODE = PythonContextFactory.GetThreadStateNodeGen.inline(InlineSupport.InlineTarget.create(PythonContext.GetThreadStateNode.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(1, 4)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private PythonCextErrBuiltins.PyTruffleErr_Fetch fetchNode_;
        @CompilerDirectives.CompilationFinal private BranchProfile noValProfile_;
        @Node.Child private TupleBuiltins.GetItemNode getItemNode_;
        @Node.Child private WriteAttributeToObjectNode writeAttrNode_;
        @Node.Child private WriteUnraisableNode writeUnraisableNode_;

        private _PyErr_WriteUnraisableMsgNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active write(Object, Object, Node, PyTruffleErr_Fetch, GetItemNode, WriteAttributeToObjectNode, GetThreadStateNode, WriteUnraisableNode, BranchProfile) */) {
                PythonCextErrBuiltins.PyTruffleErr_Fetch fetchNode__ = this.fetchNode_;
                if (fetchNode__ != null) {
                    TupleBuiltins.GetItemNode getItemNode__ = this.getItemNode_;
                    if (getItemNode__ != null) {

                        WriteAttributeToObjectNode writeAttrNode__ = this.writeAttrNode_;
                        if (writeAttrNode__ != null) {

                            WriteUnraisableNode writeUnraisableNode__ = this.writeUnraisableNode_;
                            if (writeUnraisableNode__ != null) {

                                BranchProfile noValProfile__ = this.noValProfile_;
                                if (noValProfile__ != null) {
                                    Node inliningTarget = this;
                                    return write(arg0, arg1, inliningTarget, fetchNode__, getItemNode__, writeAttrNode__, INLINED_GET_THREAD_STATE_NODE, writeUnraisableNode__, noValProfile__);
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * Never throws, since the only specialization has no guard. The first call creates
         * fetchNode_, getItemNode_, writeAttrNode_, writeUnraisableNode_ and noValProfile_,
         * publishes each behind a fence and sets bit 0 last.
         */
        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            // A separate, unspecialized fetch node; it specializes on its own first execution
            // inside write.
            PythonCextErrBuiltins.PyTruffleErr_Fetch fetchNode__ = (PythonCextErrBuiltins.PyTruffleErr_Fetch) insert((PyTruffleErr_FetchNodeGen.create()));
            Objects.requireNonNull(fetchNode__,
                            "Specialization 'write(Object, Object, Node, PyTruffleErr_Fetch, GetItemNode, WriteAttributeToObjectNode, GetThreadStateNode, WriteUnraisableNode, BranchProfile)' cache 'fetchNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fetchNode_ = fetchNode__;
            TupleBuiltins.GetItemNode getItemNode__ = (TupleBuiltins.GetItemNode) insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
            Objects.requireNonNull(getItemNode__,
                            "Specialization 'write(Object, Object, Node, PyTruffleErr_Fetch, GetItemNode, WriteAttributeToObjectNode, GetThreadStateNode, WriteUnraisableNode, BranchProfile)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getItemNode_ = getItemNode__;
            WriteAttributeToObjectNode writeAttrNode__ = (WriteAttributeToObjectNode) insert((WriteAttributeToObjectNode.create()));
            Objects.requireNonNull(writeAttrNode__,
                            "Specialization 'write(Object, Object, Node, PyTruffleErr_Fetch, GetItemNode, WriteAttributeToObjectNode, GetThreadStateNode, WriteUnraisableNode, BranchProfile)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.writeAttrNode_ = writeAttrNode__;
            WriteUnraisableNode writeUnraisableNode__ = (WriteUnraisableNode) insert((WriteUnraisableNodeGen.create()));
            Objects.requireNonNull(writeUnraisableNode__,
                            "Specialization 'write(Object, Object, Node, PyTruffleErr_Fetch, GetItemNode, WriteAttributeToObjectNode, GetThreadStateNode, WriteUnraisableNode, BranchProfile)' cache 'writeUnraisableNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.writeUnraisableNode_ = writeUnraisableNode__;
            BranchProfile noValProfile__ = (BranchProfile) BranchProfile.create();
            Objects.requireNonNull(noValProfile__,
                            "Specialization 'write(Object, Object, Node, PyTruffleErr_Fetch, GetItemNode, WriteAttributeToObjectNode, GetThreadStateNode, WriteUnraisableNode, BranchProfile)' cache 'noValProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.noValProfile_ = noValProfile__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return write(arg0, arg1, inliningTarget, fetchNode__, getItemNode__, writeAttrNode__, INLINED_GET_THREAD_STATE_NODE, writeUnraisableNode__, noValProfile__);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins._PyErr_WriteUnraisableMsg create() {
            return new _PyErr_WriteUnraisableMsgNodeGen();
        }

    }

    /**
     * Single specialization for an int argument that needs ten children, five of them other
     * builtins of this factory: PyErr_GivenExceptionMatches, PyErr_Occurred, PyErr_Restore,
     * PyTruffleErr_Fetch and PyErr_Display. The others are a tuple GetItemNode, an IsInstanceNode,
     * a sys ExcInfoNode, a PyFile_WriteObject and a posix ExitNode. All ten are created on the
     * first call and passed to raise on every call.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyErr_PrintEx.class)
    static final class PyErr_PrintExNodeGen extends PythonCextErrBuiltins.PyErr_PrintEx {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private PythonCextErrBuiltins.PyErr_GivenExceptionMatches matchesNode_;
        @Node.Child private PythonCextErrBuiltins.PyErr_Occurred errOccuredNode_;
        @Node.Child private TupleBuiltins.GetItemNode getItemNode_;
        @Node.Child private BuiltinFunctions.IsInstanceNode isInstanceNode_;
        @Node.Child private SysModuleBuiltins.ExcInfoNode excInfoNode_;
        @Node.Child private PythonCextErrBuiltins.PyErr_Restore restoreNode_;
        @Node.Child private PythonCextFileBuiltins.PyFile_WriteObject writeFileNode_;
        @Node.Child private PosixModuleBuiltins.ExitNode exitNode_;
        @Node.Child private PythonCextErrBuiltins.PyTruffleErr_Fetch fetchNode_;
        @Node.Child private PythonCextErrBuiltins.PyErr_Display errDisplayNode_;

        private PyErr_PrintExNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            int arg0_ = 0;
            int state_0 = state_0_;
            // As in _PyErr_BadInternalCall, only a boxed Integer matches. The ten nested null
            // checks below cover a thread that sees bit 0 before every child is visible.
            if (state_0 != 0 /* is-active raise(int, ...) */
                            && arg0 instanceof Integer) {
                arg0_ = (int) arg0;
                PythonCextErrBuiltins.PyErr_GivenExceptionMatches matchesNode__ = this.matchesNode_;
                if (matchesNode__ != null) {

                    PythonCextErrBuiltins.PyErr_Occurred errOccuredNode__ = this.errOccuredNode_;
                    if (errOccuredNode__ != null) {

                        TupleBuiltins.GetItemNode getItemNode__ = this.getItemNode_;
                        if (getItemNode__ != null) {

                            BuiltinFunctions.IsInstanceNode isInstanceNode__ = this.isInstanceNode_;
                            if (isInstanceNode__ != null) {

                                SysModuleBuiltins.ExcInfoNode excInfoNode__ = this.excInfoNode_;
                                if (excInfoNode__ != null) {

                                    PythonCextErrBuiltins.PyErr_Restore restoreNode__ = this.restoreNode_;
                                    if (restoreNode__ != null) {

                                        PythonCextFileBuiltins.PyFile_WriteObject writeFileNode__ = this.writeFileNode_;
                                        if (writeFileNode__ != null) {

                                            PosixModuleBuiltins.ExitNode exitNode__ = this.exitNode_;
                                            if (exitNode__ != null) {

                                                PythonCextErrBuiltins.PyTruffleErr_Fetch fetchNode__ = this.fetchNode_;
                                                if (fetchNode__ != null) {

                                                    PythonCextErrBuiltins.PyErr_Display errDisplayNode__ = this.errDisplayNode_;
                                                    if (errDisplayNode__ != null) {
                                                        return raise(arg0_, matchesNode__, errOccuredNode__, getItemNode__, isInstanceNode__, excInfoNode__, restoreNode__, writeFileNode__, exitNode__,
                                                                        fetchNode__, errDisplayNode__);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        /**
         * Children are created in a fixed order and each is fenced before its field write. Bit 0
         * is set only after the last one, errDisplayNode_, is stored, and each nested builtin node
         * begins unspecialized.
         */
        private Object executeAndSpecialize(Object arg0) {
            int state_0 = state_0_;
            int arg0_;
            if (arg0 instanceof Integer) {
                arg0_ = (int) arg0;
                // The nested matches node has its own cache lists, separate from any other
                // PyErr_GivenExceptionMatches node in the tree.
                PythonCextErrBuiltins.PyErr_GivenExceptionMatches matchesNode__ = (PythonCextErrBuiltins.PyErr_GivenExceptionMatches) insert((PyErr_GivenExceptionMatchesNodeGen.create()));
                Objects.requireNonNull(matchesNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'matchesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.matchesNode_ = matchesNode__;
                PythonCextErrBuiltins.PyErr_Occurred errOccuredNode__ = (PythonCextErrBuiltins.PyErr_Occurred) insert((PyErr_OccurredNodeGen.create()));
                Objects.requireNonNull(errOccuredNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'errOccuredNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.errOccuredNode_ = errOccuredNode__;
                TupleBuiltins.GetItemNode getItemNode__ = (TupleBuiltins.GetItemNode) insert((TupleBuiltinsFactory.GetItemNodeFactory.create()));
                Objects.requireNonNull(getItemNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getItemNode_ = getItemNode__;
                BuiltinFunctions.IsInstanceNode isInstanceNode__ = (BuiltinFunctions.IsInstanceNode) insert((BuiltinFunctionsFactory.IsInstanceNodeFactory.create()));
                Objects.requireNonNull(isInstanceNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.isInstanceNode_ = isInstanceNode__;

                SysModuleBuiltins.ExcInfoNode excInfoNode__ = (SysModuleBuiltins.ExcInfoNode) insert((SysModuleBuiltins.ExcInfoNode.create()));
                Objects.requireNonNull(excInfoNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'excInfoNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.excInfoNode_ = excInfoNode__;

                // A fresh PyErr_Restore node whose specialization bits start at zero, independent
                // of restore nodes used elsewhere.
                PythonCextErrBuiltins.PyErr_Restore restoreNode__ = (PythonCextErrBuiltins.PyErr_Restore) insert((PyErr_RestoreNodeGen.create()));
                Objects.requireNonNull(restoreNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'restoreNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.restoreNode_ = restoreNode__;

                PythonCextFileBuiltins.PyFile_WriteObject writeFileNode__ = (PythonCextFileBuiltins.PyFile_WriteObject) insert((PythonCextFileBuiltinsFactory.PyFile_WriteObjectNodeGen.create()));
                Objects.requireNonNull(writeFileNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'writeFileNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeFileNode_ = writeFileNode__;

                PosixModuleBuiltins.ExitNode exitNode__ = (PosixModuleBuiltins.ExitNode) insert((PosixModuleBuiltinsFactory.ExitNodeFactory.create()));
                Objects.requireNonNull(exitNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'exitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.exitNode_ = exitNode__;

                PythonCextErrBuiltins.PyTruffleErr_Fetch fetchNode__ = (PythonCextErrBuiltins.PyTruffleErr_Fetch) insert((PyTruffleErr_FetchNodeGen.create()));
                Objects.requireNonNull(fetchNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'fetchNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fetchNode_ = fetchNode__;
                PythonCextErrBuiltins.PyErr_Display errDisplayNode__ = (PythonCextErrBuiltins.PyErr_Display) insert((PyErr_DisplayNodeGen.create()));
                Objects.requireNonNull(errDisplayNode__,
                                "Specialization 'raise(int, PyErr_GivenExceptionMatches, PyErr_Occurred, GetItemNode, IsInstanceNode, ExcInfoNode, PyErr_Restore, PyFile_WriteObject, ExitNode, PyTruffleErr_Fetch, PyErr_Display)' cache 'errDisplayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.errDisplayNode_ = errDisplayNode__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return raise(arg0_, matchesNode__, errOccuredNode__, getItemNode__, isInstanceNode__, excInfoNode__, restoreNode__, writeFileNode__, exitNode__, fetchNode__, errDisplayNode__);
            }
            // Any argument that is not an Integer ends here without creating children.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyErr_PrintEx create() {
            return new PyErr_PrintExNodeGen();
        }

    }

    /**
     * Forwards both arguments to setCause with an inlined PyObjectSetAttr. There is no guard or
     * specialization bit, so there is no slow path and the cost is always MONOMORPHIC.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyException_SetCause.class)
    static final class PyException_SetCauseNodeGen extends PythonCextErrBuiltins.PyException_SetCause {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * PyObjectSetAttr owns bits 0-21 of state_0_ and nine child slots. Its range starts at 0
         * because this node needs no bit of its own.
         */
        private static final PyObjectSetAttr INLINED_SET_ATTR_NODE = PyObjectSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetAttr.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 22), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field9_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field9_;

        private PyException_SetCauseNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            Node inliningTarget = this;
            return setCause(arg0, arg1, inliningTarget, INLINED_SET_ATTR_NODE);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyException_SetCause create() {
            return new PyException_SetCauseNodeGen();
        }

    }

    /**
     * Forwards its argument to getCause with an inlined PyObjectGetAttr that uses bits 0-1 of
     * state_0_ and two child slots; like PyException_SetCause, it runs unconditionally.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyException_GetCause.class)
    static final class PyException_GetCauseNodeGen extends PythonCextErrBuiltins.PyException_GetCause {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;

        private PyException_GetCauseNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            Node inliningTarget = this;
            return getCause(arg0, inliningTarget, INLINED_GET_ATTR_NODE);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyException_GetCause create() {
            return new PyException_GetCauseNodeGen();
        }

    }

    /**
     * Same layout as PyException_GetCause: an inlined PyObjectGetAttr in bits 0-1 with two child
     * slots, and no guard. execute passes the argument, this node and the read node to the
     * superclass method named setCause that takes those three parameters.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyException_GetContext.class)
    static final class PyException_GetContextNodeGen extends PythonCextErrBuiltins.PyException_GetContext {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectGetAttr INLINED_GET_ATTR_NODE = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;

        private PyException_GetContextNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            Node inliningTarget = this;
            return setCause(arg0, inliningTarget, INLINED_GET_ATTR_NODE);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyException_GetContext create() {
            return new PyException_GetContextNodeGen();
        }

    }

    /**
     * Same shape as PyException_SetCause, except that execute calls setContext; the inlined
     * PyObjectSetAttr again owns bits 0-21 and nine child slots.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyException_SetContext.class)
    static final class PyException_SetContextNodeGen extends PythonCextErrBuiltins.PyException_SetContext {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectSetAttr INLINED_SET_ATTR_NODE = PyObjectSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetAttr.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 22), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field9_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field9_;

        private PyException_SetContextNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            Node inliningTarget = this;
            return setContext(arg0, arg1, inliningTarget, INLINED_SET_ATTR_NODE);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyException_SetContext create() {
            return new PyException_SetContextNodeGen();
        }

    }

    /**
     * Same shape again: it forwards both arguments to setTraceback, with the inlined
     * PyObjectSetAttr in bits 0-21 and nine child slots.
     */
    @GeneratedBy(PythonCextErrBuiltins.PyException_SetTraceback.class)
    static final class PyException_SetTracebackNodeGen extends PythonCextErrBuiltins.PyException_SetTraceback {

        private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final PyObjectSetAttr INLINED_SET_ATTR_NODE = PyObjectSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetAttr.class,
                        new InlineSupport.InlinableField[]{STATE_UPDATER.subUpdater(0, 22), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field1_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field2_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field3_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field4_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field5_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field6_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field7_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field8_", Node.class),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttrNode__field9_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field5_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field6_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field7_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field8_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttrNode__field9_;

        private PyException_SetTracebackNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            Node inliningTarget = this;
            return setTraceback(arg0, arg1, inliningTarget, INLINED_SET_ATTR_NODE);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static PythonCextErrBuiltins.PyException_SetTraceback create() {
            return new PyException_SetTracebackNodeGen();
        }

    }
}
