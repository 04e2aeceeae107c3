/*
 * Converts a value to a PList using self-specializing Truffle nodes. The outer expression node
 * creates one CastToListNode child on its first execution and then passes each call to doObject
 * with that child. An inlined variant keeps the same one-bit state and child reference in fields
 * of a host node instead. CastToListNode chooses among cached-length tuple, general tuple, list,
 * iterable and generic conversions, and records the enabled cases as bits in state_0_ with their
 * helper nodes in small data nodes. Its execute method tests those bits in a fixed order; on any
 * miss it deoptimizes and calls executeAndSpecialize, which enables a case and then does the
 * conversion.
 */
package com.oracle.graal.python.nodes.expression;

import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemNode;
import com.oracle.graal.python.builtins.objects.list.PList;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.builtins.ListNodes.ConstructListNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Expression node with exactly one case, doObject, whose only cached value is a CastToListNode
 * child; instances come from create() or inline().
 */
@GeneratedBy(CastToListExpressionNode.class)
public final class CastToListExpressionNodeGen extends CastToListExpressionNode {

    /**
     * Zero until the first execution, then bit 0 marks doObject as enabled; compiled code treats
     * the value as a constant, so it only changes after a deoptimization.
     */
    @CompilationFinal private int state_0_;
    /**
     * Filled once by executeAndSpecialize and never replaced afterwards; execute also checks it
     * for null as well as the state.
     */
    @Child private CastToListNode castToListNode_;

    private CastToListExpressionNodeGen() {
    }

    /**
     * Fast path: it runs doObject only when the state is set and the child has been published;
     * otherwise it leaves compiled code.
     */
    @Override
    public Object execute(VirtualFrame frameValue, Node inliningTarget, Object valueValue) {
        int state_0 = state_0_;
        if (state_0 != 0 /* is-active doObject(VirtualFrame, Object, CastToListNode) */) {
            CastToListNode castToListNode__ = this.castToListNode_;
            if (castToListNode__ != null) {
                return doObject(frameValue, valueValue, castToListNode__);
            }
        }
        // Invalidates compiled code before the node changes its state, so machine code that
        // assumed the uninitialized state is not kept.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, valueValue);
    }

    /**
     * Creates the child, publishes it, then sets the state bit, and converts the current value
     * with the new child. Setting the bit after the store means a reader that sees the bit also
     * sees a non-null child, although execute checks for null anyway.
     */
    private PList executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object valueValue) {
        int state_0 = state_0_;
        // insert() adopts the new node as a child of this node, so it joins the AST before it is
        // run.
        CastToListNode castToListNode__ = (CastToListNode) insert(CastToListNode.create());
        Objects.requireNonNull(castToListNode__, "Specialization 'doObject(VirtualFrame, Object, CastToListNode)' cache 'castToListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence orders the initialization of the child before its publication in the field, so
        // another thread cannot see a partly built node through castToListNode_.
        VarHandle.storeStoreFence();
        this.castToListNode_ = castToListNode__;
        state_0 = state_0 | 0b1 /* add-active doObject(VirtualFrame, Object, CastToListNode) */;
        state_0_ = state_0;
        return doObject(frameValue, valueValue, castToListNode__);
    }

    /**
     * Reports UNINITIALIZED before the first execution and MONOMORPHIC afterwards, because
     * doObject is the only case.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    /**
     * The private constructor makes this the usual way to get an uninlined instance.
     */
    @NeverDefault
    public static CastToListExpressionNode create() {
        return new CastToListExpressionNodeGen();
    }

    /**
     * The caller must supply one state bit and one Node reference field from the host;
     * target.getState(0, 1) and target.getReference(1, ...) in the Inlined constructor read them
     * in that order.
     */
    @NeverDefault
    public static CastToListExpressionNode inline(@RequiredFields({@RequiredField(bits = 1, value = StateField.class), @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
        return new Inlined(target);
    }

    /**
     * Shares the logic of the outer class but reads and writes state and child through the host
     * node passed as inliningTarget, so one Inlined instance can serve many hosts.
     */
    @GeneratedBy(CastToListExpressionNode.class)
    @DenyReplace
    private static final class Inlined extends CastToListExpressionNode {

        /**
         * Handle to the one state bit stored in the host node; each get and set takes the host as
         * argument.
         */
        private final StateField state_0_;
        private final ReferenceField<CastToListNode> castToListNode_;

        /**
         * The assertion checks that the inline target was declared for this node type before the
         * field handles are taken from it.
         */
        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(CastToListExpressionNode.class);
            this.state_0_ = target.getState(0, 1);
            this.castToListNode_ = target.getReference(1, CastToListNode.class);
        }

        @Override
        public Object execute(VirtualFrame frameValue, Node inliningTarget, Object valueValue) {
            // Unlike the outer class, it masks bit 0 explicitly because the host's state word may
            // also hold bits that belong to other nodes.
            int state_0 = this.state_0_.get(inliningTarget);
            if ((state_0 & 0b1) != 0 /* is-active doObject(VirtualFrame, Object, CastToListNode) */) {
                CastToListNode castToListNode__ = (CastToListNode) this.castToListNode_.get(inliningTarget);
                if (castToListNode__ != null) {
                    return doObject(frameValue, valueValue, castToListNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, valueValue);
        }

        /**
         * The child is inserted under inliningTarget, not under this object, because this object
         * is never adopted into the tree; the fence and the order of the stores match the outer
         * version.
         */
        private PList executeAndSpecialize(VirtualFrame frameValue, Node inliningTarget, Object valueValue) {
            int state_0 = this.state_0_.get(inliningTarget);
            CastToListNode castToListNode__ = (CastToListNode) inliningTarget.insert(CastToListNode.create());
            Objects.requireNonNull(castToListNode__, "Specialization 'doObject(VirtualFrame, Object, CastToListNode)' cache 'castToListNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.castToListNode_.set(inliningTarget, castToListNode__);
            state_0 = state_0 | 0b1 /* add-active doObject(VirtualFrame, Object, CastToListNode) */;
            this.state_0_.set(inliningTarget, state_0);
            return doObject(frameValue, valueValue, castToListNode__);
        }

        /**
         * Returning false keeps this helper out of the AST, which is why all its state lives in
         * the host.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    /**
     * Specializing converter. Bits of state_0_: 0b1 cached-length tuple, 0b10 general tuple, 0b100
     * list, 0b1000 iterable, 0b10000 iterable excluded, 0b100000 generic. The mask 0b101111 covers
     * all enabled-case bits and leaves out the exclusion bit.
     */
    @GeneratedBy(CastToListNode.class)
    public static final class CastToListNodeGen extends CastToListNode {

        /**
         * Updater for state_1_, whose low bits are handed to the inlined class-lookup node below.
         */
        private static final StateField STATE_1_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Updaters for the private state words inside the data nodes; lookup_() on each data class
         * gives the access that these private fields need.
         */
        private static final StateField STARRED_TUPLE__CAST_TO_LIST_NODE_STARRED_TUPLE_STATE_0_UPDATER = StateField.create(StarredTupleData.lookup_(), "starredTuple_state_0_");
        private static final StateField STARRED_GENERIC__CAST_TO_LIST_NODE_STARRED_GENERIC_STATE_0_UPDATER = StateField.create(StarredGenericData.lookup_(), "starredGeneric_state_0_");
        /**
         * Reference updaters used for getVolatile and compareAndSet on the two tuple caches, so
         * concurrent specialization can detect a lost race.
         */
        static final ReferenceField<StarredTupleCachedLengthData> STARRED_TUPLE_CACHED_LENGTH_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "starredTupleCachedLength_cache", StarredTupleCachedLengthData.class);
        static final ReferenceField<StarredTupleData> STARRED_TUPLE_CACHE_UPDATER = ReferenceField.create(MethodHandles.lookup(), "starredTuple_cache", StarredTupleData.class);
        /**
         * Class lookup inlined into this node: it takes bits 0 to 3 of state_1_ and the three
         * getClassNode_field fields, and the list and cached-length tuple guards use it.
         */
        private static final GetClassNode.GetPythonObjectClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                new InlinableField[]{STATE_1_UPDATER.subUpdater(0, 4),
                ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Object.class),
                ReferenceField.create(MethodHandles.lookup(), "getClassNode_field2_", Node.class),
                ReferenceField.create(MethodHandles.lookup(), "getClassNode_field3_", Node.class)}));
        /**
         * A second class lookup whose state and references live in StarredTupleData, so that the
         * general tuple case keeps its own profile apart from the one above.
         */
        private static final GetClassNode.GetPythonObjectClassNode INLINED_STARRED_TUPLE_GET_CLASS_NODE_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                new InlinableField[]{STARRED_TUPLE__CAST_TO_LIST_NODE_STARRED_TUPLE_STATE_0_UPDATER.subUpdater(0, 4),
                ReferenceField.create(StarredTupleData.lookup_(), "starredTuple_getClassNode__field1_", Object.class),
                ReferenceField.create(StarredTupleData.lookup_(), "starredTuple_getClassNode__field2_", Node.class),
                ReferenceField.create(StarredTupleData.lookup_(), "starredTuple_getClassNode__field3_", Node.class)}));
        /**
         * Object-array extraction also inlined into StarredTupleData, placed in the seven state
         * bits that follow the four used by the class lookup there.
         */
        private static final SequenceNodes.GetObjectArrayNode INLINED_STARRED_TUPLE_GET_OBJECT_ARRAY_NODE_ = SequenceNodesFactory.GetObjectArrayNodeGen.inline(InlineTarget.create(SequenceNodes.GetObjectArrayNode.class,
                new InlinableField[]{STARRED_TUPLE__CAST_TO_LIST_NODE_STARRED_TUPLE_STATE_0_UPDATER.subUpdater(4, 7),
                ReferenceField.create(StarredTupleData.lookup_(), "starredTuple_getObjectArrayNode__field1_", Object.class),
                ReferenceField.create(StarredTupleData.lookup_(), "starredTuple_getObjectArrayNode__field2_", Node.class)}));
        /**
         * Builtin-object profile for the generic case; it uses twenty bits starting at offset 0 of
         * StarredGenericData's state word plus one node reference there.
         */
        private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_STARRED_GENERIC_ATTR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class,
                new InlinableField[]{STARRED_GENERIC__CAST_TO_LIST_NODE_STARRED_GENERIC_STATE_0_UPDATER.subUpdater(0, 20),
                ReferenceField.create(StarredGenericData.lookup_(), "starredGeneric_attrProfile__field1_", Node.class)}));

        @CompilationFinal private int state_0_;
        /**
         * Accessed only through STATE_1_UPDATER, which is why it carries UnsafeAccessedField.
         */
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        @CompilationFinal @UnsafeAccessedField private Object getClassNode_field1_;
        @Child @UnsafeAccessedField private Node getClassNode_field2_;
        @Child @UnsafeAccessedField private Node getClassNode_field3_;
        /**
         * Shared between the iterable and generic cases: whichever is enabled first creates it and
         * the other reuses it.
         */
        @Child private ConstructListNode constructListNode;
        /**
         * Head of a singly linked list of entries, one per tuple length seen; new entries are put
         * at the front, and the list is cleared when the general tuple case takes over.
         */
        @Child @UnsafeAccessedField private StarredTupleCachedLengthData starredTupleCachedLength_cache;
        /**
         * Set once by compareAndSet in executeAndSpecialize and read by the tuple fast path.
         */
        @Child @UnsafeAccessedField private StarredTupleData starredTuple_cache;
        /**
         * Published after a store fence, so readers see its raise_ node already set.
         */
        @Child private StarredGenericData starredGeneric_cache;

        private CastToListNodeGen() {
        }

        /**
         * Tests the enabled cases in the order of specialization: cached-length tuple, general
         * tuple, list, iterable, generic. ExplodeLoop unrolls the walk over the cached-length list
         * when compiling, which is possible because that list holds at most two entries.
         */
        @Override
        @ExplodeLoop
        public PList execute(VirtualFrame frameValue, Object valueValue) {
            int state_0 = state_0_;
            // One test of all enabled bits lets an uninitialized node skip every check and go
            // straight to specialization.
            if ((state_0 & 0b101111) != 0 /* is-active starredTuple(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, GetObjectArrayNode) || starredTupleCachedLength(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, int, GetItemNode) || starredList(PList, Node, GetPythonObjectClassNode) || starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) || starredGeneric(VirtualFrame, Object, Node, IndirectCallNode, ConstructListNode, IsBuiltinObjectProfile, PRaiseNode) */) {
                if ((state_0 & 0b11) != 0 /* is-active starredTuple(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, GetObjectArrayNode) || starredTupleCachedLength(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, int, GetItemNode) */ && valueValue instanceof PTuple) {
                    PTuple valueValue_ = (PTuple) valueValue;
                    if ((state_0 & 0b1) != 0 /* is-active starredTupleCachedLength(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, int, GetItemNode) */) {
                        // Returns the first entry whose length equals the tuple's length, provided
                        // the tuple's class cannot be overridden. A tuple of length 3 with entries
                        // for 5 and 3 matches on the second entry.
                        for (StarredTupleCachedLengthData s = this.starredTupleCachedLength_cache; s != null; s = s.next_) {
                            if (PGuards.cannotBeOverridden(valueValue_, (Node) this, INLINED_GET_CLASS_NODE)) {
                                if (s.cachedLength_ == getLength(valueValue_)) {
                                    // Assertion-only check that the guard cachedLength_ < 32,
                                    // applied when the entry was made, still holds.
                                    assert DSLSupport.assertIdempotence(s.cachedLength_ < 32);
                                    return CastToListNode.starredTupleCachedLength(valueValue_, (Node) this, INLINED_GET_CLASS_NODE, s.factory_, s.cachedLength_, s.getItemNode_);
                                }
                            }
                        }
                    }
                    // Fallback for tuples whose length has no entry; it needs only the class
                    // guard.
                    if ((state_0 & 0b10) != 0 /* is-active starredTuple(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, GetObjectArrayNode) */) {
                        StarredTupleData s = this.starredTuple_cache;
                        if (s != null) {
                            if (PGuards.cannotBeOverridden(valueValue_, s, INLINED_STARRED_TUPLE_GET_CLASS_NODE_)) {
                                return CastToListNode.starredTuple(valueValue_, s, INLINED_STARRED_TUPLE_GET_CLASS_NODE_, s.factory_, INLINED_STARRED_TUPLE_GET_OBJECT_ARRAY_NODE_);
                            }
                        }
                    }
                }
                // A list whose class passes cannotBeOverridden is handed to starredList.
                if ((state_0 & 0b100) != 0 /* is-active starredList(PList, Node, GetPythonObjectClassNode) */ && valueValue instanceof PList) {
                    PList valueValue_1 = (PList) valueValue;
                    if (PGuards.cannotBeOverridden(valueValue_1, (Node) this, INLINED_GET_CLASS_NODE)) {
                        return CastToListNode.starredList(valueValue_1, (Node) this, INLINED_GET_CLASS_NODE);
                    }
                }
                // Requires the shared constructListNode; a PException from the conversion is not
                // passed on but turns this case off for good.
                if ((state_0 & 0b1000) != 0 /* is-active starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) */ && valueValue instanceof PythonObject) {
                    PythonObject valueValue_2 = (PythonObject) valueValue;
                    ConstructListNode constructListNode_ = this.constructListNode;
                    if (constructListNode_ != null) {
                        try {
                            return CastToListNode.starredIterable(frameValue, valueValue_2, (Node) this, getThisAsIndirectCallNode(), constructListNode_);
                        } catch (PException exceptionValue) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            state_0 = state_0_;
                            state_0 = state_0 & 0xfffffff7 /* remove-active starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) */;
                            state_0 = state_0 | 0b10000 /* add-excluded starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) */;
                            state_0_ = state_0;
                            return executeAndSpecialize(frameValue, valueValue_2);
                        }
                    }
                }
                // Catch-all for any value, guarded only by the presence of its data node and the
                // shared constructListNode.
                if ((state_0 & 0b100000) != 0 /* is-active starredGeneric(VirtualFrame, Object, Node, IndirectCallNode, ConstructListNode, IsBuiltinObjectProfile, PRaiseNode) */) {
                    StarredGenericData s = this.starredGeneric_cache;
                    if (s != null) {
                        ConstructListNode constructListNode_ = this.constructListNode;
                        if (constructListNode_ != null) {
                            return CastToListNode.starredGeneric(frameValue, valueValue, s, getThisAsIndirectCallNode(), constructListNode_, INLINED_STARRED_GENERIC_ATTR_PROFILE_, s.raise_);
                        }
                    }
                }
            }
            // Reached when no enabled case accepts the value, including the first call on a fresh
            // node.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, valueValue);
        }

        /**
         * Enables the first case whose guards pass, in the same order as execute, stores its
         * cached nodes and runs it. The tuple caches are published with compareAndSet inside
         * while(true) loops, so a lost race rereads the field and tries again rather than
         * overwriting another thread's entry.
         */
        private PList executeAndSpecialize(VirtualFrame frameValue, Object valueValue) {
            int state_0 = state_0_;
            if (valueValue instanceof PTuple) {
                PTuple valueValue_ = (PTuple) valueValue;
                // Once the general tuple case is enabled, new cached-length entries are never
                // added, because that case replaced them.
                if ((state_0 & 0b10) == 0 /* is-not-active starredTuple(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, GetObjectArrayNode) */) {
                    while (true) {
                        int search_count1 = 0;
                        StarredTupleCachedLengthData s0_ = (StarredTupleCachedLengthData) STARRED_TUPLE_CACHED_LENGTH_CACHE_UPDATER.getVolatile(this);
                        StarredTupleCachedLengthData s0_original = s0_;
                        while (s0_ != null) {
                            // search_count1 counts the entries that did not match; it is the limit
                            // checked below.
                            if (PGuards.cannotBeOverridden(valueValue_, (Node) this, INLINED_GET_CLASS_NODE) && s0_.cachedLength_ == getLength(valueValue_)) {
                                assert DSLSupport.assertIdempotence(s0_.cachedLength_ < 32);
                                break;
                            }
                            search_count1++;
                            s0_ = s0_.next_;
                        }
                        // A new entry is made only if the class cannot be overridden, the length
                        // is under 32 and fewer than two entries exist. Lengths 3 and 5 get
                        // entries; a third length such as 7 finds two entries and goes to the
                        // general tuple case.
                        if (s0_ == null) {
                            if (PGuards.cannotBeOverridden(valueValue_, (Node) this, INLINED_GET_CLASS_NODE)) {
                                int cachedLength__ = getLength(valueValue_);
                                if (cachedLength__ == getLength(valueValue_) && cachedLength__ < 32 && search_count1 < 2) {
                                    // The new entry is linked in front of the head that was read,
                                    // so the compareAndSet below succeeds only if no other thread
                                    // changed the list in the meantime.
                                    s0_ = (StarredTupleCachedLengthData) insert(new StarredTupleCachedLengthData(s0_original));
                                    PythonObjectFactory factory__ = (PythonObjectFactory) s0_.insert(PythonObjectFactory.create());
                                    Objects.requireNonNull(factory__, "Specialization 'starredTupleCachedLength(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, int, GetItemNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.factory_ = factory__;
                                    s0_.cachedLength_ = cachedLength__;
                                    GetItemNode getItemNode__ = (GetItemNode) s0_.insert(GetItemNode.create());
                                    Objects.requireNonNull(getItemNode__, "Specialization 'starredTupleCachedLength(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, int, GetItemNode)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.getItemNode_ = getItemNode__;
                                    // On failure the loop restarts with a fresh read of the list,
                                    // and the entry built in this pass is discarded.
                                    if (!STARRED_TUPLE_CACHED_LENGTH_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                        continue;
                                    }
                                    // The state bit is set only after the list has been published,
                                    // matching the order that execute relies on.
                                    state_0 = state_0 | 0b1 /* add-active starredTupleCachedLength(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, int, GetItemNode) */;
                                    state_0_ = state_0;
                                }
                            }
                        }
                        if (s0_ != null) {
                            return CastToListNode.starredTupleCachedLength(valueValue_, (Node) this, INLINED_GET_CLASS_NODE, s0_.factory_, s0_.cachedLength_, s0_.getItemNode_);
                        }
                        break;
                    }
                }
                // General tuple case: at most one StarredTupleData exists, so search_count13 < 1
                // allows a new one only when none was cached.
                while (true) {
                    int search_count13 = 0;
                    StarredTupleData s_ = (StarredTupleData) STARRED_TUPLE_CACHE_UPDATER.getVolatile(this);
                    StarredTupleData s_original = s_;
                    if (s_ != null) {
                        // A cached data node whose class guard fails sets the counter, which
                        // blocks making a second instance; the tuple then goes on to the list and
                        // later checks.
                        if (!PGuards.cannotBeOverridden(valueValue_, s_, INLINED_STARRED_TUPLE_GET_CLASS_NODE_)) {
                            search_count13++;
                            s_ = null;
                        }
                    }
                    if (s_ == null && search_count13 < 1) {
                        s_ = (StarredTupleData) insert(new StarredTupleData());
                        // The guard is evaluated on the new node because its inlined class lookup
                        // keeps its state in that node.
                        if (PGuards.cannotBeOverridden(valueValue_, s_, INLINED_STARRED_TUPLE_GET_CLASS_NODE_)) {
                            PythonObjectFactory factory__1 = (PythonObjectFactory) s_.insert(PythonObjectFactory.create());
                            Objects.requireNonNull(factory__1, "Specialization 'starredTuple(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, GetObjectArrayNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s_.factory_ = factory__1;
                            // Publishes the node only if the field still holds the value read at
                            // the top of the loop; otherwise it tries again.
                            if (!STARRED_TUPLE_CACHE_UPDATER.compareAndSet(this, s_original, s_)) {
                                continue;
                            }
                            // Enabling the general tuple case clears the cached-length list and
                            // its bit, so every tuple afterwards takes this single path.
                            starredTupleCachedLength_cache = null;
                            state_0 = state_0 & 0xfffffffe /* remove-active starredTupleCachedLength(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, int, GetItemNode) */;
                            state_0 = state_0 | 0b10 /* add-active starredTuple(PTuple, Node, GetPythonObjectClassNode, PythonObjectFactory, GetObjectArrayNode) */;
                            state_0_ = state_0;
                        } else {
                            s_ = null;
                        }
                    }
                    if (s_ != null) {
                        return CastToListNode.starredTuple(valueValue_, s_, INLINED_STARRED_TUPLE_GET_CLASS_NODE_, s_.factory_, INLINED_STARRED_TUPLE_GET_OBJECT_ARRAY_NODE_);
                    }
                    break;
                }
            }
            // Lists need no data node; they use the class lookup inlined into this node.
            if (valueValue instanceof PList) {
                PList valueValue_1 = (PList) valueValue;
                if (PGuards.cannotBeOverridden(valueValue_1, (Node) this, INLINED_GET_CLASS_NODE)) {
                    state_0 = state_0 | 0b100 /* add-active starredList(PList, Node, GetPythonObjectClassNode) */;
                    state_0_ = state_0;
                    return CastToListNode.starredList(valueValue_1, (Node) this, INLINED_GET_CLASS_NODE);
                }
            }
            // Skipped when the exclusion bit is set, so a PythonObject whose conversion once threw
            // a PException goes to the generic case instead.
            if ((state_0 & 0b10000) == 0 /* is-not-excluded starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) */ && valueValue instanceof PythonObject) {
                PythonObject valueValue_2 = (PythonObject) valueValue;
                ConstructListNode constructListNode_shared = this.constructListNode;
                ConstructListNode constructListNode_;
                // Reuses the ConstructListNode if the generic case already created it; a fresh one
                // is inserted under this node.
                if (constructListNode_shared != null) {
                    constructListNode_ = constructListNode_shared;
                } else {
                    constructListNode_ = (ConstructListNode) insert(ConstructListNode.create());
                    if (constructListNode_ == null) {
                        throw new IllegalStateException("Specialization 'starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode)' contains a shared cache with name 'constructListNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // It is stored only when still unset, behind a fence, so an existing shared node
                // is never replaced.
                if (this.constructListNode == null) {
                    VarHandle.storeStoreFence();
                    this.constructListNode = constructListNode_;
                }
                state_0 = state_0 | 0b1000 /* add-active starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) */;
                state_0_ = state_0;
                try {
                    return CastToListNode.starredIterable(frameValue, valueValue_2, (Node) this, getThisAsIndirectCallNode(), constructListNode_);
                } catch (PException exceptionValue) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    state_0 = state_0_;
                    state_0 = state_0 & 0xfffffff7 /* remove-active starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) */;
                    state_0 = state_0 | 0b10000 /* add-excluded starredIterable(VirtualFrame, PythonObject, Node, IndirectCallNode, ConstructListNode) */;
                    state_0_ = state_0;
                    return executeAndSpecialize(frameValue, valueValue_2);
                }
            }
            // The generic case gets its own data node, which holds its raise node and the profile
            // state.
            StarredGenericData s = (StarredGenericData) insert(new StarredGenericData());
            ConstructListNode constructListNode_1 = null;
            ConstructListNode constructListNode_1_shared = this.constructListNode;
            if (constructListNode_1_shared != null) {
                constructListNode_1 = constructListNode_1_shared;
            } else {
                // When the shared node is missing it is inserted under the data node s rather than
                // this node, and it is also stored in this node's field.
                constructListNode_1 = (ConstructListNode) s.insert(ConstructListNode.create());
                if (constructListNode_1 == null) {
                    throw new IllegalStateException("Specialization 'starredGeneric(VirtualFrame, Object, Node, IndirectCallNode, ConstructListNode, IsBuiltinObjectProfile, PRaiseNode)' contains a shared cache with name 'constructListNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (this.constructListNode == null) {
                this.constructListNode = constructListNode_1;
            }
            // The raise node is stored before the fence, so it is visible once
            // starredGeneric_cache is read.
            PRaiseNode raise__ = (PRaiseNode) s.insert(PRaiseNode.create());
            Objects.requireNonNull(raise__, "Specialization 'starredGeneric(VirtualFrame, Object, Node, IndirectCallNode, ConstructListNode, IsBuiltinObjectProfile, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s.raise_ = raise__;
            VarHandle.storeStoreFence();
            this.starredGeneric_cache = s;
            state_0 = state_0 | 0b100000 /* add-active starredGeneric(VirtualFrame, Object, Node, IndirectCallNode, ConstructListNode, IsBuiltinObjectProfile, PRaiseNode) */;
            state_0_ = state_0;
            return CastToListNode.starredGeneric(frameValue, valueValue, s, getThisAsIndirectCallNode(), constructListNode_1, INLINED_STARRED_GENERIC_ATTR_PROFILE_, s.raise_);
        }

        /**
         * UNINITIALIZED when no case is enabled; MONOMORPHIC when exactly one is enabled and the
         * cached-length list holds at most one entry; otherwise POLYMORPHIC. With two length
         * entries and only bit 0b1 set, the count is 1 but the list has a second entry, so the
         * result is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b101111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int count = 0;
                count += Integer.bitCount((state_0 & 0b101111));
                if (count == 1) {
                    StarredTupleCachedLengthData s = this.starredTupleCachedLength_cache;
                    if (s == null || s.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CastToListNode create() {
            return new CastToListNodeGen();
        }

        /**
         * One entry of the cached-length list: a tuple length under 32 plus the object factory and
         * item getter used for tuples of that length.
         */
        @GeneratedBy(CastToListNode.class)
        @DenyReplace
        private static final class StarredTupleCachedLengthData extends Node implements DSLSupport.SpecializationDataNode {

            @Child StarredTupleCachedLengthData next_;
            @Child PythonObjectFactory factory_;
            /**
             * Compilation-final so that the length comparison in execute becomes a constant check
             * in compiled code.
             */
            @CompilationFinal int cachedLength_;
            @Child GetItemNode getItemNode_;

            StarredTupleCachedLengthData(StarredTupleCachedLengthData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds the general tuple case's object factory and the state and reference fields for its
         * two inlined helper nodes.
         */
        @GeneratedBy(CastToListNode.class)
        @DenyReplace
        private static final class StarredTupleData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int starredTuple_state_0_;
            @CompilationFinal @UnsafeAccessedField private Object starredTuple_getClassNode__field1_;
            @Child @UnsafeAccessedField private Node starredTuple_getClassNode__field2_;
            @Child @UnsafeAccessedField private Node starredTuple_getClassNode__field3_;
            @Child PythonObjectFactory factory_;
            @CompilationFinal @UnsafeAccessedField private Object starredTuple_getObjectArrayNode__field1_;
            @Child @UnsafeAccessedField private Node starredTuple_getObjectArrayNode__field2_;

            StarredTupleData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the static updaters of the outer class a lookup that can reach this class's
             * private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Holds the generic case's raise node and the fields where its inlined builtin-object
         * profile keeps state.
         */
        @GeneratedBy(CastToListNode.class)
        @DenyReplace
        private static final class StarredGenericData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilationFinal @UnsafeAccessedField private int starredGeneric_state_0_;
            @Child @UnsafeAccessedField private Node starredGeneric_attrProfile__field1_;
            @Child PRaiseNode raise_;

            StarredGenericData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Same purpose as StarredTupleData.lookup_(): access to the private fields named in
             * the generic profile's updaters.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }
}
