/*
 * Sends each execute call to one of two static methods of GetOrCreateDictNode that return a PDict.
 * A PythonObject instance goes to doPythonObject, which gets a GetDictIfExistsNode, an inlined
 * SetDictNode, a branch profile and an object factory. An object that PGuards.isPythonObject
 * rejects goes to doOther, which gets only the GetDictIfExistsNode, and both paths share that one
 * cache. The cached node keeps bits in state_0_ recording which paths have been seen; execute
 * takes a path only when its bit is set and its caches are filled, and otherwise drops to the
 * interpreter and executeAndSpecialize. That method creates the caches, sets the bit and runs the
 * path, while Inlined keeps the same state in a host node and Uncached dispatches with no state at
 * all.
 */
package com.oracle.graal.python.nodes.object;

import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.object.PythonObject;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Each instance keeps its specialization state and caches in its own fields; the constructor is
 * private, so instances come only from create().
 */
@GeneratedBy(GetOrCreateDictNode.class)
public final class GetOrCreateDictNodeGen extends GetOrCreateDictNode {

    /**
     * Updater for the int field state_0_: bits 0-1 mark active specializations, and the
     * sub-updaters below give bits 2-5 and bit 6 to the inlined nodes so the three users never
     * overlap.
     */
    private static final InlineSupport.StateField STATE_0_GetOrCreateDictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * One inlined SetDictNode object serves every instance; it holds no state of its own and reads
     * and writes bits 2-5 of state_0_ and the two pythonObject_setDictNode fields through the
     * inliningTarget handed to it.
     */
    private static final SetDictNode INLINED_PYTHON_OBJECT_SET_DICT_NODE_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class,
                    STATE_0_GetOrCreateDictNode_UPDATER.subUpdater(2, 4),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_setDictNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pythonObject_setDictNode__field2_", Node.class)));
    /**
     * Branch profile stored in the single bit 6 of state_0_.
     */
    private static final InlinedBranchProfile INLINED_PYTHON_OBJECT_CREATE_DICT_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                    STATE_0_GetOrCreateDictNode_UPDATER.subUpdater(6, 1)));
    /**
     * Single stateless instance returned by getUncached().
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 means doPythonObject has run, bit 1 means doOther has run, and bits 2-6 belong to the
     * inlined SetDictNode and profile; 0 means no call has specialized yet. It is written only on
     * the slow path, so compiled code treats it as a constant.
     */
    @CompilationFinal @UnsafeAccessedField private int state_0_;
    /**
     * Shared by both specializations: whichever runs first fills it and the other reuses it.
     */
    @Child private GetDictIfExistsNode getDict;
    /**
     * Reference slots owned by the inlined SetDictNode, reached only through the updaters given to
     * INLINED_PYTHON_OBJECT_SET_DICT_NODE_.
     */
    @Child @UnsafeAccessedField private Node pythonObject_setDictNode__field1_;
    @Child @UnsafeAccessedField private Node pythonObject_setDictNode__field2_;
    /**
     * Factory passed to doPythonObject; null until that path has been specialized.
     */
    @Child private PythonObjectFactory pythonObject_factory_;

    private GetOrCreateDictNodeGen() {
    }

    /**
     * Fast path: a specialization runs only when its bit is set, its guard holds and its caches
     * are non-null; anything else falls through to specializing. Example: on the first call
     * state_0_ is 0, both blocks are skipped and executeAndSpecialize sets bit 0 or bit 1.
     */
    @Override
    public PDict execute(Node inliningTarget, Object object) {
        int state_0 = state_0_;
        // Masks off bits 2-6 so only the two specialization flags decide whether any fast path can
        // apply.
        if ((state_0 & 0b11) != 0 /* is-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) || doOther(Node, Object, GetDictIfExistsNode) */) {
            if ((state_0 & 0b1) != 0 /* is-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) */ && object instanceof PythonObject) {
                PythonObject pythonObjectCast = (PythonObject) object;
                GetDictIfExistsNode getDictNodeCached = this.getDict;
                // A null cache sends the call to the slow path instead of passing null on.
                if (getDictNodeCached != null) {
                    PythonObjectFactory factoryCached = this.pythonObject_factory_;
                    if (factoryCached != null) {
                        return GetOrCreateDictNode.doPythonObject(inliningTarget, pythonObjectCast, getDictNodeCached, INLINED_PYTHON_OBJECT_SET_DICT_NODE_, INLINED_PYTHON_OBJECT_CREATE_DICT_, factoryCached);
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active doOther(Node, Object, GetDictIfExistsNode) */) {
                GetDictIfExistsNode getDictNodeCached1 = this.getDict;
                if (getDictNodeCached1 != null) {
                    // doOther accepts only objects that PGuards.isPythonObject rejects.
                    if (!(PGuards.isPythonObject(object))) {
                        return GetOrCreateDictNode.doOther(inliningTarget, object, getDictNodeCached1);
                    }
                }
            }
        }
        // Specializing changes state_0_ and may insert children, so compiled code built on the old
        // state is discarded first.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(inliningTarget, object);
    }

    /**
     * Slow path, run in the interpreter: tests the object's kind, fills the caches that path
     * needs, ORs its bit into state_0_ and calls it directly. Bits are only added, never cleared,
     * so once both kinds have been seen the low bits stay 0b11.
     */
    private PDict executeAndSpecialize(Node inliningTarget, Object object) {
        int state_0 = state_0_;
        if (object instanceof PythonObject) {
            PythonObject pythonObjectCast = (PythonObject) object;
            GetDictIfExistsNode getDictNodeCached = this.getDict;
            // Reuses a GetDictIfExistsNode that doOther may already have created; otherwise insert
            // adopts a new one as this node's child.
            if (getDictNodeCached == null) {
                getDictNodeCached = this.insert((GetDictIfExistsNodeGen.create()));
                if (getDictNodeCached == null) {
                    throw new IllegalStateException("Specialization 'doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory)' contains a shared cache with name 'getDictIfExistsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            // Stores only if still empty so an already published node is kept; the fence makes the
            // node's setup visible before its reference is.
            if (this.getDict == null) {
                VarHandle.storeStoreFence();
                this.getDict = getDictNodeCached;
            }
            // A new factory is inserted each time this branch runs; the fence orders its setup
            // before the field write, and state_0_ is written last so a reader that sees bit 0
            // finds the caches filled.
            PythonObjectFactory factoryCached = this.insert((PythonObjectFactory.create()));
            factoryCached = Objects.requireNonNull(factoryCached, "Specialization 'doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.pythonObject_factory_ = factoryCached;
            state_0 = state_0 | 0b1 /* add-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) */;
            state_0_ = state_0;
            return GetOrCreateDictNode.doPythonObject(inliningTarget, pythonObjectCast, getDictNodeCached, INLINED_PYTHON_OBJECT_SET_DICT_NODE_, INLINED_PYTHON_OBJECT_CREATE_DICT_, factoryCached);
        } else {
            // An object that is not a PythonObject instance but that PGuards.isPythonObject
            // accepts fits neither specialization.
            if (!PGuards.isPythonObject(object)) {
                GetDictIfExistsNode getDictNodeCached1 = this.getDict;
                if (getDictNodeCached1 == null) {
                    getDictNodeCached1 = this.insert((GetDictIfExistsNodeGen.create()));
                    if (getDictNodeCached1 == null) {
                        throw new IllegalStateException("Specialization 'doOther(Node, Object, GetDictIfExistsNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.getDict == null) {
                    VarHandle.storeStoreFence();
                    this.getDict = getDictNodeCached1;
                }
                state_0 = state_0 | 0b10 /* add-active doOther(Node, Object, GetDictIfExistsNode) */;
                state_0_ = state_0;
                return GetOrCreateDictNode.doOther(inliningTarget, object, getDictNodeCached1);
            } else {
                // Reached only when neither guard holds for the object.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, object);
            }
        }
    }

    /**
     * Looks only at the two flag bits: none gives UNINITIALIZED; x & (x - 1) clears the lowest set
     * bit, so 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if ((state_0 & 0b11) == 0 /* is-not-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) || doOther(Node, Object, GetDictIfExistsNode) */) {
            return NodeCost.UNINITIALIZED;
        } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) || doOther(Node, Object, GetDictIfExistsNode) */) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Each call builds a fresh node with state_0_ at 0 and all caches null.
     */
    @NeverDefault
    public static GetOrCreateDictNode create() {
        return new GetOrCreateDictNodeGen();
    }

    @NeverDefault
    public static GetOrCreateDictNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply 7 state bits (2 flags, 4 for SetDictNode, 1 for the profile) and four
     * Node references, taken in order as getDict, the two SetDictNode slots and the factory.
     */
    @NeverDefault
    public static GetOrCreateDictNode inline(@RequiredField(bits = 7, value = StateField.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget inlineTarget) {
        return new Inlined(inlineTarget);
    }

    /**
     * Holds no state of its own: every field is an accessor into the host node passed as
     * inliningTarget, so all reads and writes go through that target.
     */
    @GeneratedBy(GetOrCreateDictNode.class)
    @DenyReplace
    private static final class Inlined extends GetOrCreateDictNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<GetDictIfExistsNode> getDict;
        private final InlineSupport.ReferenceField<Node> pythonObject_setDictNode__field1_;
        private final InlineSupport.ReferenceField<Node> pythonObject_setDictNode__field2_;
        private final InlineSupport.ReferenceField<PythonObjectFactory> pythonObject_factory_;

        private final SetDictNode pythonObject_setDictNode_;
        private final InlinedBranchProfile pythonObject_createDict_;

        private Inlined(InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(GetOrCreateDictNode.class);
            this.state_0_ = inlineTarget.getState(0, 7);
            this.getDict = inlineTarget.getReference(1, GetDictIfExistsNode.class);
            this.pythonObject_setDictNode__field1_ = inlineTarget.getReference(2, Node.class);
            this.pythonObject_setDictNode__field2_ = inlineTarget.getReference(3, Node.class);
            this.pythonObject_factory_ = inlineTarget.getReference(4, PythonObjectFactory.class);
            this.pythonObject_setDictNode_ = SetDictNodeGen.inline(InlineTarget.create(SetDictNode.class, state_0_.subUpdater(2, 4), pythonObject_setDictNode__field1_, pythonObject_setDictNode__field2_));
            this.pythonObject_createDict_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(6, 1)));
        }

        /**
         * Same dispatch as the cached execute, with state and caches read from inliningTarget.
         */
        @Override
        public PDict execute(Node inliningTarget, Object object) {
            int state_0 = state_0_.get(inliningTarget);
            if ((state_0 & 0b11) != 0 /* is-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) || doOther(Node, Object, GetDictIfExistsNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) */ && object instanceof PythonObject) {
                    PythonObject pythonObjectCast = (PythonObject) object;
                    GetDictIfExistsNode getDictNodeCached = (GetDictIfExistsNode) this.getDict.get(inliningTarget);
                    if (getDictNodeCached != null) {
                        PythonObjectFactory factoryCached = (PythonObjectFactory) this.pythonObject_factory_.get(inliningTarget);
                        if (factoryCached != null) {
                            // Asserts that inliningTarget really holds the fields these accessors
                            // point into.
                            assert InlineSupport.validate(inliningTarget, state_0_, pythonObject_setDictNode__field1_, pythonObject_setDictNode__field2_, state_0_);
                            return GetOrCreateDictNode.doPythonObject(inliningTarget, pythonObjectCast, getDictNodeCached, pythonObject_setDictNode_, pythonObject_createDict_, factoryCached);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doOther(Node, Object, GetDictIfExistsNode) */) {
                    GetDictIfExistsNode getDictNodeCached1 = (GetDictIfExistsNode) this.getDict.get(inliningTarget);
                    if (getDictNodeCached1 != null) {
                        if (!(PGuards.isPythonObject(object))) {
                            return GetOrCreateDictNode.doOther(inliningTarget, object, getDictNodeCached1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, object);
        }

        /**
         * Same steps as the cached slow path, but new children are inserted under inliningTarget,
         * since this object is never adopted into a tree.
         */
        private PDict executeAndSpecialize(Node inliningTarget, Object object) {
            int state_0 = this.state_0_.get(inliningTarget);
            if (object instanceof PythonObject) {
                PythonObject pythonObjectCast = (PythonObject) object;
                GetDictIfExistsNode getDictNodeCached = (GetDictIfExistsNode) this.getDict.get(inliningTarget);
                if (getDictNodeCached == null) {
                    getDictNodeCached = (GetDictIfExistsNode) inliningTarget.insert((GetDictIfExistsNodeGen.create()));
                    if (getDictNodeCached == null) {
                        throw new IllegalStateException("Specialization 'doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory)' contains a shared cache with name 'getDictIfExistsNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.getDict.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.getDict.set(inliningTarget, getDictNodeCached);
                }
                // Inserted under inliningTarget; the fence then orders the factory's setup before
                // its reference is stored in the host.
                PythonObjectFactory factoryCached = (PythonObjectFactory) inliningTarget.insert((PythonObjectFactory.create()));
                factoryCached = Objects.requireNonNull(factoryCached, "Specialization 'doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pythonObject_factory_.set(inliningTarget, factoryCached);
                state_0 = state_0 | 0b1 /* add-active doPythonObject(Node, PythonObject, GetDictIfExistsNode, SetDictNode, InlinedBranchProfile, PythonObjectFactory) */;
                // State is stored after the caches so a reader that sees bit 0 finds them set.
                this.state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, pythonObject_setDictNode__field1_, pythonObject_setDictNode__field2_, state_0_);
                return GetOrCreateDictNode.doPythonObject(inliningTarget, pythonObjectCast, getDictNodeCached, pythonObject_setDictNode_, pythonObject_createDict_, factoryCached);
            } else {
                if (!PGuards.isPythonObject(object)) {
                    GetDictIfExistsNode getDictNodeCached1 = (GetDictIfExistsNode) this.getDict.get(inliningTarget);
                    if (getDictNodeCached1 == null) {
                        getDictNodeCached1 = (GetDictIfExistsNode) inliningTarget.insert((GetDictIfExistsNodeGen.create()));
                        if (getDictNodeCached1 == null) {
                            throw new IllegalStateException("Specialization 'doOther(Node, Object, GetDictIfExistsNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getDict.get(inliningTarget) == null) {
                        VarHandle.storeStoreFence();
                        this.getDict.set(inliningTarget, getDictNodeCached1);
                    }
                    state_0 = state_0 | 0b10 /* add-active doOther(Node, Object, GetDictIfExistsNode) */;
                    this.state_0_.set(inliningTarget, state_0);
                    return GetOrCreateDictNode.doOther(inliningTarget, object, getDictNodeCached1);
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, object);
                }
            }
        }

        /**
         * Refuses adoption; this object is only a set of accessors and its state lives in the
         * host.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Stateless form: each call redoes the type test and passes the uncached form of every helper,
     * so nothing is specialized or cached, and TruffleBoundary keeps the body out of compiled
     * callers.
     */
    @GeneratedBy(GetOrCreateDictNode.class)
    @DenyReplace
    private static final class Uncached extends GetOrCreateDictNode {

        @TruffleBoundary
        @Override
        public PDict execute(Node inliningTarget, Object object) {
            if (object instanceof PythonObject) {
                PythonObject pythonObjectCast = (PythonObject) object;
                return GetOrCreateDictNode.doPythonObject(inliningTarget, pythonObjectCast, GetDictIfExistsNode.getUncached(), SetDictNodeGen.getUncached(), InlinedBranchProfile.getUncached(),
                                PythonObjectFactory.getUncached());
            } else {
                if (!PGuards.isPythonObject(object)) {
                    return GetOrCreateDictNode.doOther(inliningTarget, object, GetDictIfExistsNode.getUncached());
                } else {
                    throw new UnsupportedSpecializationException(this, new Node[] {null, null}, inliningTarget, object);
                }
            }
        }

        /**
         * MEGAMORPHIC because both paths stay reachable on every call.
         */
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
