/*
 * Turns a starargs value into the Object[] of positional arguments. Each call reads the bitmask in
 * state and hands the value to the first active case whose type matches. If none matches, it drops
 * to the interpreter, and executeAndSpecialize sets the bit for the matching case and runs it.
 * Object arrays are returned by doObjectArray, tuples and lists share one inlined ToArrayNode,
 * dicts and sets share one inlined dict-storage node, None goes through the raise node, and any
 * other value goes through the iterator-based starargs case. The iterator case keeps its children
 * and its inlined state in a StarargsData holder. The Uncached variant runs the same type dispatch
 * on every call, using uncached helpers and no state.
 */
package com.oracle.graal.python.nodes.argument.positional;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.set.PSet;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * DSL-generated node expanding a starargs value into an Object[].
 */
@GeneratedBy(ExecutePositionalStarargsNode.class)
public final class ExecutePositionalStarargsNodeGen extends ExecutePositionalStarargsNode {

    /**
     * Handle onto the state field, split by the sub-updaters below: bits 0–6 are the seven case
     * flags, bits 7–10 belong to the ToArrayNode and bits 11–29 to the dict-storage node, all
     * within one int.
     */
    private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state");
    /**
     * starargsState is private to StarargsData, so the handle is built with that class's own
     * lookup.
     */
    private static final InlineSupport.StateField STARARGS_STATE_UPDATER = InlineSupport.StateField.create(StarargsData.lookup(), "starargsState");
    /**
     * A single instance serves both doTuple and doList, so those two cases share its four state
     * bits and the toArrayField1 child.
     */
    private static final SequenceStorageNodes.ToArrayNode INLINED_TO_ARRAY = SequenceStorageNodesFactory.ToArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ToArrayNode.class, STATE_UPDATER.subUpdater(7, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toArrayField1", Node.class)));
    /**
     * Shared by doDict and doSet; its 19 bits and two reference fields match the RequiredFields
     * declared on inline further down.
     */
    private static final ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode INLINED_DO_HASHING_STORAGE = ExecutePositionalStarargsDictStorageNodeGen.inline(InlineSupport.InlineTarget.create(ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode.class, STATE_UPDATER.subUpdater(11, 19), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "doHashingStorageField1", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "doHashingStorageField2", Node.class)));
    /**
     * Stores its state and children in StarargsData rather than in this node, which is why the
     * starargs case passes the holder as inlining target.
     */
    private static final PyObjectGetIter INLINED_STARARGS_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class, STARARGS_STATE_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(StarargsData.lookup(), "starargsGetIterField1", Node.class), InlineSupport.ReferenceField.create(StarargsData.lookup(), "starargsGetIterField2", Node.class)));
    /**
     * Uses bits 2–21 of starargsState, directly after the two bits taken by the GetIter node.
     */
    private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_STARARGS_ERROR_PROFILE = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, STARARGS_STATE_UPDATER.subUpdater(2, 20), InlineSupport.ReferenceField.create(StarargsData.lookup(), "starargsErrorProfileField1", Node.class)));

    /**
     * Shared stateless instance handed out by getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Compilation-final, so compiled code treats the flag bits as constants. Any change therefore
     * has to be preceded by the invalidation in executeWith.
     */
    @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state;

    @Child @InlineSupport.UnsafeAccessedField private Node toArrayField1;
    @Child @InlineSupport.UnsafeAccessedField private Node doHashingStorageField1;
    @Child @InlineSupport.UnsafeAccessedField private Node doHashingStorageField2;
    /**
     * Shared between doNone and starargs; whichever of the two specializes first creates it and
     * the other reuses it.
     */
    @Child private PRaiseNode raise;
    /**
     * Null until the starargs case is first activated; it is written before that case's bit is
     * set.
     */
    @Child private ExecutePositionalStarargsNodeGen.StarargsData starargsCache;

    private ExecutePositionalStarargsNodeGen() {
    }

    @Override
    public Object[] executeWith(Frame frameValue, Object starargsValue) {
        // Read once into a local so that every check below sees the same snapshot of the flags.
        int state_ = state;
        // A zero in the low seven bits means no case has been activated yet, so control goes
        // straight to specialization.
        if ((state_ & 0b1111111) != 0 /* is-active doObjectArray(Object[]) || doTuple(PTuple, Node, ToArrayNode) || doList(PList, Node, ToArrayNode) || doDict(PDict, Node, ExecutePositionalStarargsDictStorageNode) || doSet(PSet, Node, ExecutePositionalStarargsDictStorageNode) || doNone(PNone, PRaiseNode) || starargs(VirtualFrame, Object, Node, PRaiseNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
            // Each guard needs both the case's bit and a matching type. A value whose case is not
            // active yet falls through to later guards or to specialization.
            if ((state_ & 0b1) != 0 /* is-active doObjectArray(Object[]) */ && starargsValue instanceof Object[]) {
                Object[] starargsValue_ = (Object[]) starargsValue;
                return ExecutePositionalStarargsNode.doObjectArray(starargsValue_);
            }
            if ((state_ & 0b10) != 0 /* is-active doTuple(PTuple, Node, ToArrayNode) */ && starargsValue instanceof PTuple) {
                PTuple starargsValue_ = (PTuple) starargsValue;
                // The inlined ToArrayNode keeps its fields on this node, so this is the inlining
                // target.
                Node inliningTarget = this;
                return ExecutePositionalStarargsNode.doTuple(starargsValue_, inliningTarget, INLINED_TO_ARRAY);
            }
            if ((state_ & 0b100) != 0 /* is-active doList(PList, Node, ToArrayNode) */ && starargsValue instanceof PList) {
                PList starargsValue_ = (PList) starargsValue;
                Node inliningTarget1 = this;
                return ExecutePositionalStarargsNode.doList(starargsValue_, inliningTarget1, INLINED_TO_ARRAY);
            }
            if ((state_ & 0b1000) != 0 /* is-active doDict(PDict, Node, ExecutePositionalStarargsDictStorageNode) */ && starargsValue instanceof PDict) {
                PDict starargsValue_ = (PDict) starargsValue;
                Node inliningTarget2 = this;
                return ExecutePositionalStarargsNode.doDict(starargsValue_, inliningTarget2, INLINED_DO_HASHING_STORAGE);
            }
            if ((state_ & 0b10000) != 0 /* is-active doSet(PSet, Node, ExecutePositionalStarargsDictStorageNode) */ && starargsValue instanceof PSet) {
                PSet starargsValue_ = (PSet) starargsValue;
                Node inliningTarget3 = this;
                return ExecutePositionalStarargsNode.doSet(starargsValue_, inliningTarget3, INLINED_DO_HASHING_STORAGE);
            }
            if ((state_ & 0b100000) != 0 /* is-active doNone(PNone, PRaiseNode) */ && starargsValue instanceof PNone) {
                PNone starargsValue_ = (PNone) starargsValue;
                PRaiseNode raiseNode__ = this.raise;
                // The bit can be visible before the raise child is, so a null here falls through
                // instead of calling doNone with null.
                if (raiseNode__ != null) {
                    return ExecutePositionalStarargsNode.doNone(starargsValue_, raiseNode__);
                }
            }
            // This case has no type guard. Once it is active, it accepts any value that reached
            // this point, including types whose own bit is still clear.
            if ((state_ & 0b1000000) != 0 /* is-active starargs(VirtualFrame, Object, Node, PRaiseNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                ExecutePositionalStarargsNodeGen.StarargsData s1_ = this.starargsCache;
                if (s1_ != null) {
                    PRaiseNode s1_raise__ = this.raise;
                    if (s1_raise__ != null) {
                        // The inlined GetIter and error-profile nodes keep their fields in the
                        // holder, so the holder is the target here, not this.
                        Node inliningTarget4 = s1_;
                        return ExecutePositionalStarargsNode.starargs((VirtualFrame) frameValue, starargsValue, inliningTarget4, s1_raise__, INLINED_STARARGS_GET_ITER, s1_.nextNode, INLINED_STARARGS_ERROR_PROFILE);
                    }
                }
            }
        }
        // The flags are about to change, so compiled code built on the old flags is discarded
        // before the slow path runs.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, starargsValue);
    }

    /**
     * Picks the case by testing types in the same order as executeWith, ORs in that case's bit,
     * stores state and calls the handler. Bits are only ever added, so a node that has seen a
     * tuple and then a dict has 0b1010 set.
     */
    private Object[] executeAndSpecialize(Frame frameValue, Object starargsValue) {
        int state_ = state;
        if (starargsValue instanceof Object[]) {
            state_ = state_ | 0b1 /* add-active doObjectArray(Object[]) */;
            this.state = state_;
            Object[] starargsValue_ = (Object[]) starargsValue;
            return ExecutePositionalStarargsNode.doObjectArray(starargsValue_);
        }
        // Set only when the tuple branch is taken; it names the node whose fields the inlined
        // helper uses.
        Node inliningTarget = null;
        if (starargsValue instanceof PTuple) {
            PTuple starargsValue_1 = (PTuple) starargsValue;
            inliningTarget = this;
            state_ = state_ | 0b10 /* add-active doTuple(PTuple, Node, ToArrayNode) */;
            this.state = state_;
            return ExecutePositionalStarargsNode.doTuple(starargsValue_1, inliningTarget, INLINED_TO_ARRAY);
        }
        Node inliningTarget1 = null;
        if (starargsValue instanceof PList) {
            PList starargsValue_2 = (PList) starargsValue;
            inliningTarget1 = this;
            state_ = state_ | 0b100 /* add-active doList(PList, Node, ToArrayNode) */;
            this.state = state_;
            return ExecutePositionalStarargsNode.doList(starargsValue_2, inliningTarget1, INLINED_TO_ARRAY);
        }
        Node inliningTarget2 = null;
        if (starargsValue instanceof PDict) {
            PDict starargsValue_3 = (PDict) starargsValue;
            inliningTarget2 = this;
            state_ = state_ | 0b1000 /* add-active doDict(PDict, Node, ExecutePositionalStarargsDictStorageNode) */;
            this.state = state_;
            return ExecutePositionalStarargsNode.doDict(starargsValue_3, inliningTarget2, INLINED_DO_HASHING_STORAGE);
        }
        Node inliningTarget3 = null;
        if (starargsValue instanceof PSet) {
            PSet starargsValue_4 = (PSet) starargsValue;
            inliningTarget3 = this;
            state_ = state_ | 0b10000 /* add-active doSet(PSet, Node, ExecutePositionalStarargsDictStorageNode) */;
            this.state = state_;
            return ExecutePositionalStarargsNode.doSet(starargsValue_4, inliningTarget3, INLINED_DO_HASHING_STORAGE);
        }
        if (starargsValue instanceof PNone) {
            PNone starargsValue_5 = (PNone) starargsValue;
            // The raise node may already exist from the starargs case; it is reused if so,
            // otherwise a new one is inserted and adopted as a child.
            PRaiseNode raiseNode__shared = this.raise;
            PRaiseNode raiseNode__ = null;
            if (raiseNode__shared != null) {
                raiseNode__ = raiseNode__shared;
            } else {
                raiseNode__ = this.insert(PRaiseNode.create());
                // Null is reserved to mean the shared raise node has not been created, so a null
                // result from create cannot be stored.
                if (raiseNode__ == null) {
                    throw new IllegalStateException("Specialization 'doNone(PNone, PRaiseNode)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (raiseNode__shared == null) {
                // The fence makes the new node's contents visible before the reference is, because
                // executeWith reads raise without synchronization.
                VarHandle.storeStoreFence();
                this.raise = raiseNode__;
            }
            state_ = state_ | 0b100000 /* add-active doNone(PNone, PRaiseNode) */;
            this.state = state_;
            return ExecutePositionalStarargsNode.doNone(starargsValue_5, raiseNode__);
        }
        Node inliningTarget4 = null;
        // Reached for any value not matched above; a new holder is inserted as a child, and the
        // nodes created next are adopted under it.
        ExecutePositionalStarargsNodeGen.StarargsData s1_shared = this.insert(new ExecutePositionalStarargsNodeGen.StarargsData());
        inliningTarget4 = s1_shared;
        PRaiseNode s1_raise__shared = this.raise;
        PRaiseNode s1_raise__ = null;
        if (s1_raise__shared != null) {
            s1_raise__ = s1_raise__shared;
        } else {
            // A newly created raise node is inserted under the holder but is also stored in
            // this.raise, so doNone can reuse it later.
            s1_raise__ = s1_shared.insert(PRaiseNode.create());
            if (s1_raise__ == null) {
                throw new IllegalStateException("Specialization 'starargs(VirtualFrame, Object, Node, PRaiseNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' contains a shared cache with name 'raise' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
        }
        if (s1_raise__shared == null) {
            this.raise = s1_raise__;
        }
        GetNextNode nextNode__ = (GetNextNode) s1_shared.insert((GetNextNode.create()));
        // Fails fast if the GetNextNode factory yields null, since the cached child must never be
        // null.
        Objects.requireNonNull(nextNode__, "Specialization 'starargs(VirtualFrame, Object, Node, PRaiseNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s1_shared.nextNode = nextNode__;
        // Orders the write of nextNode before the publication of starargsCache, so a reader that
        // finds the holder also finds its child.
        VarHandle.storeStoreFence();
        starargsCache = s1_shared;
        state_ = state_ | 0b1000000 /* add-active starargs(VirtualFrame, Object, Node, PRaiseNode, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
        // State is written after the cache. A fast-path reader that sees bit 0b1000000 should
        // therefore also find starargsCache, and it still null-checks the cache in case it does
        // not.
        this.state = state_;
        return ExecutePositionalStarargsNode.starargs((VirtualFrame) frameValue, starargsValue, inliningTarget4, s1_raise__, INLINED_STARARGS_GET_ITER, nextNode__, INLINED_STARARGS_ERROR_PROFILE);
    }

    @Override
    public NodeCost getCost() {
        // Only the seven case flags count; bits held by inlined helpers are ignored.
        int state_ = state;
        if ((state_ & 0b1111111) == 0 /* is-not-active */) {
            return NodeCost.UNINITIALIZED;
        } else if (((state_ & 0b1111111) & ((state_ & 0b1111111) - 1)) == 0 /* is-single-active */) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static ExecutePositionalStarargsNode create() {
        return new ExecutePositionalStarargsNodeGen();
    }

    @NeverDefault
    public static ExecutePositionalStarargsNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(ExecutePositionalStarargsNode.class)
    @DenyReplace
    private static final class StarargsData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0–1 belong to the inlined GetIter node and bits 2–21 to the error profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int starargsState;
        @Child @InlineSupport.UnsafeAccessedField private Node starargsGetIterField1;
        @Child @InlineSupport.UnsafeAccessedField private Node starargsGetIterField2;
        @Child GetNextNode nextNode;
        @Child @InlineSupport.UnsafeAccessedField private Node starargsErrorProfileField1;

        StarargsData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the enclosing class private access to this holder's fields when it builds the
         * field handles.
         */
        private static MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }

    }

    @GeneratedBy(ExecutePositionalStarargsNode.class)
    @DenyReplace
    private static final class Uncached extends ExecutePositionalStarargsNode {

        @Override
        public Object[] executeWith(Frame frameValue, Object starargsValue) {
            // Leaves compiled code on entry, so this dispatch always runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (starargsValue instanceof Object[]) {
                Object[] starargsValue_ = (Object[]) starargsValue;
                return ExecutePositionalStarargsNode.doObjectArray(starargsValue_);
            }
            if (starargsValue instanceof PTuple) {
                PTuple starargsValue_1 = (PTuple) starargsValue;
                return ExecutePositionalStarargsNode.doTuple(starargsValue_1, this, SequenceStorageNodesFactory.ToArrayNodeGen.getUncached());
            }
            if (starargsValue instanceof PList) {
                PList starargsValue_2 = (PList) starargsValue;
                return ExecutePositionalStarargsNode.doList(starargsValue_2, this, SequenceStorageNodesFactory.ToArrayNodeGen.getUncached());
            }
            if (starargsValue instanceof PDict) {
                PDict starargsValue_3 = (PDict) starargsValue;
                return ExecutePositionalStarargsNode.doDict(starargsValue_3, this, ExecutePositionalStarargsDictStorageNodeGen.getUncached());
            }
            if (starargsValue instanceof PSet) {
                PSet starargsValue_4 = (PSet) starargsValue;
                return ExecutePositionalStarargsNode.doSet(starargsValue_4, this, ExecutePositionalStarargsDictStorageNodeGen.getUncached());
            }
            if (starargsValue instanceof PNone) {
                PNone starargsValue_5 = (PNone) starargsValue;
                return ExecutePositionalStarargsNode.doNone(starargsValue_5, PRaiseNode.getUncached());
            }
            // Catches every type not matched above, passing this as inlining target together with
            // uncached helpers.
            return ExecutePositionalStarargsNode.starargs((VirtualFrame) frameValue, starargsValue, this, PRaiseNode.getUncached(), PyObjectGetIter.getUncached(), GetNextNode.getUncached(), BuiltinClassProfiles.IsBuiltinObjectProfile.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode.class)
    static final class ExecutePositionalStarargsDictStorageNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must provide 19 state bits and two node references; the caller above passes
         * bits 11–29 of state plus doHashingStorageField1 and doHashingStorageField2.
         */
        @NeverDefault
        public static ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 19, value = InlineSupport.StateField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode.class)
        @DenyReplace
        private static final class Inlined extends ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode {

            private final InlineSupport.StateField state;
            private final InlineSupport.ReferenceField<Node> lenNodeField1;
            private final InlineSupport.ReferenceField<Node> getIterField1;
            private final HashingStorageNodes.HashingStorageLen lenNode;
            private final HashingStorageNodes.HashingStorageGetIterator getIter;
            private final HashingStorageNodes.HashingStorageIteratorNext iterNext;
            private final HashingStorageNodes.HashingStorageIteratorKey iteratorKey;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode.class);
                // The 19 bits are split as 4 for len (0–3), 4 for getIter (4–7), 7 for iterNext
                // (8–14) and 4 for iteratorKey (15–18), which adds up to 19.
                this.state = target.getState(0, 19);
                this.lenNodeField1 = target.getReference(1, Node.class);
                this.getIterField1 = target.getReference(2, Node.class);
                this.lenNode = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class, state.subUpdater(0, 4), lenNodeField1));
                this.getIter = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class, state.subUpdater(4, 4), getIterField1));
                // iterNext and iteratorKey need only state bits, so only len and getIter receive
                // reference fields.
                this.iterNext = HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class, state.subUpdater(8, 7)));
                this.iteratorKey = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, state.subUpdater(15, 4)));
            }

            @Override
            Object[] execute(Node arg0Value, HashingStorage arg1Value) {
                // Checks only when assertions are on that arg0Value is a host carrying the fields
                // this accessor was built for.
                assert InlineSupport.validate(arg0Value, this.state, this.lenNodeField1, new InlineSupport.InlinableField[]{this.state, this.getIterField1, this.state, this.state});
                // doIt receives the host node together with the four inlined helpers, which read
                // and write their bits in the host.
                return ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode.doIt(arg0Value, arg1Value, lenNode, getIter, iterNext, iteratorKey);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        @GeneratedBy(ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode.class)
        @DenyReplace
        private static final class Uncached extends ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode {

            /**
             * The boundary keeps this uncached path, with its four uncached helpers, out of
             * compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            Object[] execute(Node arg0Value, HashingStorage arg1Value) {
                return ExecutePositionalStarargsNode.ExecutePositionalStarargsDictStorageNode.doIt(arg0Value, arg1Value, HashingStorageNodesFactory.HashingStorageLenNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.getUncached(), HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

}
