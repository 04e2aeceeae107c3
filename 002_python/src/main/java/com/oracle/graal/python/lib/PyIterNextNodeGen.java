/*
 * Advances a Python iterator by one step, choosing among three paths by the iterator's runtime
 * type: an int range iterator, a big-integer range iterator, and a generic path that looks up and
 * calls the type's next special method. Bits in `state` record which paths have been seen.
 * `execute` tries each active path in order. On a miss it drops to the interpreter, and
 * `executeAndSpecialize` adds the matching bit and any cached children before running that path.
 * The generic path keeps its children in one `GenericData` holder, whose fields also hold the
 * state of three inlined helpers. `Uncached` makes the same three-way choice with uncached
 * helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.iterator.PBigRangeIterator;
import com.oracle.graal.python.builtins.objects.iterator.PIntRangeIterator;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyIterNextNode.class)
@SuppressWarnings("unused")
public final class PyIterNextNodeGen extends PyIterNextNode {

    /**
     * `GenericData` has two int fields that the inlined helpers split between them. State 0 gives
     * 17 bits to the class lookup and 1 bit to the lazy raise node. State 1 gives 20 bits to the
     * StopIteration profile.
     */
    private static final InlineSupport.StateField GENERIC__PY_ITER_NEXT_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
    private static final InlineSupport.StateField GENERIC__PY_ITER_NEXT_NODE_GENERIC_STATE_1_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_1_");
    /**
     * Bits 0 to 16 of `generic_state_0_`, plus one Node reference field, make up the class lookup
     * helper's state. These static helpers hold no per-node data, so each call must pass the
     * `GenericData` instance as the inlining target.
     */
    private static final GetClassNode INLINED_GENERIC_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, GENERIC__PY_ITER_NEXT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_getClassNode__field1_", Node.class)));
    /**
     * Uses bits 0 to 19 of the second state field, so the profile's bits cannot overlap the class
     * lookup bits in the first field.
     */
    private static final IsBuiltinObjectProfile INLINED_GENERIC_STOP_ITERATION_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, GENERIC__PY_ITER_NEXT_NODE_GENERIC_STATE_1_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_stopIterationProfile__field1_", Node.class)));
    /**
     * Takes bit 17 of the first state field, the one right after the class lookup's bits 0 to 16,
     * so the two ranges stay disjoint.
     */
    private static final PRaiseNode.Lazy INLINED_GENERIC_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, GENERIC__PY_ITER_NEXT_NODE_GENERIC_STATE_0_UPDATER.subUpdater(17, 1), InlineSupport.ReferenceField.create(GenericData.lookup_(), "generic_raiseNode__field1_", Node.class)));

    /**
     * One shared instance for callers that have no node tree. Its `isAdoptable` returns false, so
     * it is never adopted.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 marks the int range path as active, bit 1 the big range path, and bit 2 the generic
     * path. Bits are only ever added: seeing an int range iterator and then some other iterator
     * leaves 0b101.
     */
    @CompilationFinal private int state;
    /**
     * Set in `executeAndSpecialize` before bit 1 is stored. If it is null while bit 1 is set,
     * `execute` treats that as a miss.
     */
    @Child private PythonObjectFactory bigIntRangeFactory;
    /**
     * Holder for the generic path's children and inlined state. It is stored here only after its
     * fields are filled.
     */
    @Child private GenericData genericCache;

    private PyIterNextNodeGen() {
    }

    @Override
    public Object execute(Frame frameValue, Object iteratorValue) {
        // Read once into a local, so every check in this call sees the same bits.
        int state_0_ = state;
        if (state_0_ != 0) {
            if ((state_0_ & 0b1) != 0 /* is-active doIntRange(PIntRangeIterator) */ && iteratorValue instanceof PIntRangeIterator) {
                PIntRangeIterator iteratorCast0_ = (PIntRangeIterator) iteratorValue;
                return doIntRange(iteratorCast0_);
            }
            if ((state_0_ & 0b10) != 0 /* is-active doBigIntRange(PBigRangeIterator, PythonObjectFactory) */ && iteratorValue instanceof PBigRangeIterator) {
                PBigRangeIterator iteratorCast1_ = (PBigRangeIterator) iteratorValue;
                PythonObjectFactory factoryCachedValue = this.bigIntRangeFactory;
                // A null factory falls through to respecialization instead of passing null to
                // `doBigIntRange`.
                if (factoryCachedValue != null) {
                    return doBigIntRange(iteratorCast1_, factoryCachedValue);
                }
            }
            if ((state_0_ & 0b100) != 0 /* is-active doGeneric(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, Lazy) */) {
                GenericData doGenericCache = this.genericCache;
                if (doGenericCache != null) {
                    // The holder doubles as the inlining target, because the inlined helpers'
                    // state lives in its fields.
                    Node inliningTarget = doGenericCache;
                    return PyIterNextNode.doGeneric((VirtualFrame) frameValue, iteratorValue, inliningTarget, INLINED_GENERIC_GET_CLASS_NODE_, doGenericCache.lookupNext_, doGenericCache.callNext_, INLINED_GENERIC_STOP_ITERATION_PROFILE_, INLINED_GENERIC_RAISE_NODE_);
                }
            }
        }
        // Reached when no active path matches, including the first call when state is 0. Compiled
        // code is invalidated because the state is about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, iteratorValue);
    }

    private Object executeAndSpecialize(Frame frameValue, Object iteratorValue) {
        int state_0_ = state;
        Node inliningTarget = null;
        // Checks run in the same order as in `execute`: the two range types are tested before
        // anything reaches the generic path.
        if (iteratorValue instanceof PIntRangeIterator) {
            PIntRangeIterator iteratorCast0_ = (PIntRangeIterator) iteratorValue;
            state_0_ = state_0_ | 0b1 /* add-active doIntRange(PIntRangeIterator) */;
            state = state_0_;
            return doIntRange(iteratorCast0_);
        }
        if (iteratorValue instanceof PBigRangeIterator) {
            PBigRangeIterator iteratorCast1_ = (PBigRangeIterator) iteratorValue;
            // `insert` adopts the new factory as a child of this node before the factory is stored
            // in the field.
            PythonObjectFactory factoryCachedValue = (PythonObjectFactory) this.insert(PythonObjectFactory.create());
            Objects.requireNonNull(factoryCachedValue, "Specialization 'doBigIntRange(PBigRangeIterator, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Orders the writes that built the factory before the store that publishes it, so a
            // reader of the field never sees a half-built object.
            VarHandle.storeStoreFence();
            this.bigIntRangeFactory = factoryCachedValue;
            state_0_ = state_0_ | 0b10 /* add-active doBigIntRange(PBigRangeIterator, PythonObjectFactory) */;
            state = state_0_;
            return doBigIntRange(iteratorCast1_, factoryCachedValue);
        }
        // Reached for any other iterator type. A fresh holder is built, then adopted under this
        // node.
        GenericData doGenericCache = this.insert(new GenericData());
        inliningTarget = doGenericCache;
        // The lookup node is bound to the `Next` slot, so it resolves the type's next method.
        LookupSpecialMethodSlotNode lookupNextChild1_ = (LookupSpecialMethodSlotNode) doGenericCache.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Next)));
        Objects.requireNonNull(lookupNextChild1_, "Specialization 'doGeneric(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, Lazy)' cache 'lookupNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        doGenericCache.lookupNext_ = lookupNextChild1_;
        CallUnaryMethodNode callNextChild0_ = (CallUnaryMethodNode) doGenericCache.insert((CallUnaryMethodNode.create()));
        Objects.requireNonNull(callNextChild0_, "Specialization 'doGeneric(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, Lazy)' cache 'callNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        doGenericCache.callNext_ = callNextChild0_;
        // Fence before publishing the holder, so any reader that sees `genericCache` non-null also
        // sees `lookupNext_` and `callNext_`.
        VarHandle.storeStoreFence();
        this.genericCache = doGenericCache;
        state_0_ = state_0_ | 0b100 /* add-active doGeneric(VirtualFrame, Object, Node, GetClassNode, LookupSpecialMethodSlotNode, CallUnaryMethodNode, IsBuiltinObjectProfile, Lazy) */;
        state = state_0_;
        // Uses the local children just built instead of re-reading `genericCache`.
        return PyIterNextNode.doGeneric((VirtualFrame) frameValue, iteratorValue, inliningTarget, INLINED_GENERIC_GET_CLASS_NODE_, lookupNextChild1_, callNextChild0_, INLINED_GENERIC_STOP_ITERATION_PROFILE_, INLINED_GENERIC_RAISE_NODE_);
    }

    @Override
    public NodeCost getCost() {
        // `sVal & (sVal - 1)` clears the lowest set bit, so it is zero only when exactly one bit
        // is set. For example, 0b100 gives MONOMORPHIC and 0b101 gives POLYMORPHIC.
        int sVal = state;
        if (sVal == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((sVal & (sVal - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Each call returns a new node with state 0, meaning no paths are active yet.
     */
    @NeverDefault
    public static PyIterNextNode create() {
        return new PyIterNextNodeGen();
    }

    @NeverDefault
    public static PyIterNextNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(PyIterNextNode.class)
    @DenyReplace
    private static final class GenericData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * These fields are reached through the static updaters above by name, via `lookup_`. The
         * names must match those strings.
         */
        @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
        @CompilationFinal @UnsafeAccessedField private int generic_state_1_;
        @Child @UnsafeAccessedField private Node generic_getClassNode__field1_;
        @Child LookupSpecialMethodSlotNode lookupNext_;
        @Child CallUnaryMethodNode callNext_;
        @Child @UnsafeAccessedField private Node generic_stopIterationProfile__field1_;
        @Child @UnsafeAccessedField private Node generic_raiseNode__field1_;

        GenericData() {
        }

        @Override
        public NodeCost getCost() {
            // NONE because the holder only carries data for the generic path and does no work of
            // its own.
            return NodeCost.NONE;
        }

        /**
         * Gives the updaters access to this class's private fields.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    @GeneratedBy(PyIterNextNode.class)
    @DenyReplace
    private static final class Uncached extends PyIterNextNode {

        @Override
        public Object execute(Frame frameValue, Object iteratorValue) {
            // Invalidates any compiled caller, so this body runs only in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (iteratorValue instanceof PIntRangeIterator) {
                PIntRangeIterator iteratorCast0_ = (PIntRangeIterator) iteratorValue;
                return doIntRange(iteratorCast0_);
            }
            if (iteratorValue instanceof PBigRangeIterator) {
                PBigRangeIterator iteratorCast1_ = (PBigRangeIterator) iteratorValue;
                return doBigIntRange(iteratorCast1_, PythonObjectFactory.getUncached());
            }
            // Any object that is not a range iterator, null included, goes here. Each helper is
            // passed in its uncached form, with this instance as the inlining target.
            return PyIterNextNode.doGeneric((VirtualFrame) frameValue, iteratorValue, this, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Next), CallUnaryMethodNode.getUncached(), IsBuiltinObjectProfile.getUncached(), PRaiseNode.Lazy.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Returning false keeps the shared instance out of any node tree.
            return false;
        }
    }
}
