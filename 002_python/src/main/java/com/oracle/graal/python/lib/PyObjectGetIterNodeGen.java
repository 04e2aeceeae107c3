/*
 * Returns an iterator for a Python object through a node that specializes itself on first use. It
 * has two cases: a PIntRange goes to PyObjectGetIter.getIterRange, and any other object goes to
 * PyObjectGetIter.getIter. That second call is given helper nodes for class lookup, the Iter
 * special-method slot, sequence checks, raising, a unary call and iterator checks. Two state bits
 * record which cases are active, and execute tries them in that order, falling back to
 * executeAndSpecialize to build caches and set a bit. The Inlined variant keeps the same state in
 * fields of a host node, and the Uncached variant builds nothing and passes uncached helpers.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.range.PIntRange;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Cached, self-specializing form whose state bit 0 marks the range case and bit 1 the generic
 * case; both bits may be set at once.
 */
@GeneratedBy(PyObjectGetIter.class)
public final class PyObjectGetIterNodeGen extends PyObjectGetIter {

    /**
     * Updater for the first int of GetIterData, shared by the class, sequence-check and raise
     * helpers through disjoint bit ranges.
     */
    private static final InlineSupport.StateField GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_0_UPDATER = InlineSupport.StateField.create(GetIterData.lookup_(), "getIter_state_0_");
    private static final InlineSupport.StateField GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_1_UPDATER = InlineSupport.StateField.create(GetIterData.lookup_(), "getIter_state_1_");
    /**
     * The class-lookup helper owns bits 0 to 16 of getIter_state_0_ (17 bits) and one child slot,
     * so its state lives in the GetIterData instance and not in this node.
     */
    private static final GetClassNode INLINED_GET_ITER_GET_RECEIVER_CLASS_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                    GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_0_UPDATER.subUpdater(0, 17),
                    InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_getReceiverClass__field1_", Node.class)
    ));
    /**
     * The sequence check takes the next 6 bits, 17 to 22, which begin where the class helper's 17
     * bits end (0 + 17 = 17).
     */
    private static final PySequenceCheckNode INLINED_GET_ITER_SEQUENCE_CHECK_NODE_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                    GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_0_UPDATER.subUpdater(17, 6),
                    InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_sequenceCheckNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_sequenceCheckNode__field2_", Node.class)
    ));
    /**
     * The lazy raise node needs only bit 23 (17 + 6 = 23), which leaves bits 24 to 31 of
     * getIter_state_0_ unused.
     */
    private static final PRaiseNode.Lazy INLINED_GET_ITER_RAISE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                    GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_0_UPDATER.subUpdater(23, 1),
                    InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_raise__field1_", Node.class)
    ));
    /**
     * The iterator check needs 25 bits, which would not fit in the 8 bits left in
     * getIter_state_0_, so it has getIter_state_1_ to itself.
     */
    private static final PyIterCheckNode INLINED_GET_ITER_CHECK_NODE_ = PyIterCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIterCheckNode.class,
                    GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_1_UPDATER.subUpdater(0, 25),
                    InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_checkNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_checkNode__field2_", Node.class),
                    InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_checkNode__field3_", Node.class)
    ));
    /**
     * Single shared instance returned by getUncached; it holds no per-call state.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0 set means getIterRange is active and bit 1 means getIter is active; 0 means nothing
     * has run yet. Marked compilation-final, so compiled code treats it as a constant and must be
     * invalidated when it changes.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Built on the first non-range call; it is written only after its child fields are filled in.
     */
    @Child private GetIterData getIter_cache;
    /**
     * Factory shared by both cases and created by whichever case specializes first.
     */
    @Child private PythonObjectFactory factory;

    private PyObjectGetIterNodeGen() {
    }

    @Override
    public Object execute(Frame frameValue, Node inliningTarget, Object obj) {
        // Reads the state once into a local so that every check in this call sees the same value.
        int state_0 = state_0_;
        if (state_0 != 0) {
            // The range case is tested first. If only bit 1 is set, a PIntRange skips this and
            // goes through the generic getIter path instead.
            if ((state_0 & 0b1) != 0 /* is-active getIterRange(PIntRange, PythonObjectFactory) */) {
                if (obj instanceof PIntRange) {
                    PIntRange objCast = (PIntRange) obj;
                    PythonObjectFactory factoryValue = factory;
                    // A null factory here falls through to executeAndSpecialize rather than
                    // passing null on.
                    if (factoryValue != null) {
                        return PyObjectGetIter.getIterRange(objCast, factoryValue);
                    }
                }
            }
            if ((state_0 & 0b10) != 0 /* is-active getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode) */) {
                GetIterData getIterCacheValue = getIter_cache;
                if (getIterCacheValue != null) {
                    PythonObjectFactory factoryValue1 = factory;
                    if (factoryValue1 != null) {
                        // getIterCacheValue is passed as the inlining target, so the inlined
                        // helpers read and write their bits inside that GetIterData node.
                        return PyObjectGetIter.getIter(frameValue, getIterCacheValue, obj, INLINED_GET_ITER_GET_RECEIVER_CLASS_, getIterCacheValue.lookupIter_, INLINED_GET_ITER_SEQUENCE_CHECK_NODE_, factoryValue1, INLINED_GET_ITER_RAISE_, getIterCacheValue.callIter_, INLINED_GET_ITER_CHECK_NODE_);
                    }
                }
            }
        }
        // Reached when no active case matched, for example on the first call (state 0) or a
        // PIntRange while only bit 1 is set. Compiled code is invalidated because the state is
        // about to change.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(frameValue, inliningTarget, obj);
    }

    private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object obj) {
        int state_0 = state_0_;
        // Any PIntRange enables the range case, even when the generic case is already active; from
        // then on execute matches it first.
        if (obj instanceof PIntRange) {
            PIntRange objCast = (PIntRange) obj;
            PythonObjectFactory factoryValue = this.factory;
            // Reuses an existing factory, otherwise creates one and adopts it as a child of this
            // node.
            factoryValue = factoryValue != null ? factoryValue : this.insert(PythonObjectFactory.create());
            if (factoryValue == null) {
                throw new IllegalStateException("Specialization 'getIterRange(PIntRange, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
            if (factory == null) {
                // The fence orders the factory's construction before the field write, so a reader
                // that sees the field sees a complete object.
                VarHandle.storeStoreFence();
                factory = factoryValue;
            }
            // Bit 0 is set after the factory is stored, so a reader that sees the bit normally
            // also finds the factory.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return PyObjectGetIter.getIterRange(objCast, factoryValue);
        }
        // A new GetIterData is built on every generic specialization. It is adopted as a child
        // before its own children are inserted into it.
        GetIterData getIterCacheValue = this.insert(new GetIterData());
        // The slot lookup is bound to SpecialMethodSlot.Iter and stored in the cache for later
        // fast-path calls.
        LookupSpecialMethodSlotNode lookupIterValue = getIterCacheValue.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Iter));
        Objects.requireNonNull(lookupIterValue,
                        "Specialization 'getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        getIterCacheValue.lookupIter_ = lookupIterValue;

        PythonObjectFactory factoryValue1 = this.factory;
        // If the range case never ran, the factory is created here and adopted under GetIterData,
        // then also stored in the shared field.
        factoryValue1 = factoryValue1 != null ? factoryValue1 : getIterCacheValue.insert(PythonObjectFactory.create());
        if (factoryValue1 == null) {
            throw new IllegalStateException("Specialization 'getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
        }
        if (this.factory == null) {
            this.factory = factoryValue1;
        }
        // The unary call node is stored in the cache along with the lookup node, and execute reads
        // both back from there.
        CallUnaryMethodNode callIterValue = getIterCacheValue.insert(CallUnaryMethodNode.create());
        Objects.requireNonNull(callIterValue,
                        "Specialization 'getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode)' cache 'callIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        getIterCacheValue.callIter_ = callIterValue;
        // The fence makes every child write above visible before getIter_cache is published,
        // because execute reads the children through that field.
        VarHandle.storeStoreFence();
        this.getIter_cache = getIterCacheValue;
        // Setting bit 1 gives 0b10 after a first generic call, or 0b11 if a range call came first.
        state_0 = state_0 | 0b10;
        state_0_ = state_0;
        // This first call uses the local values just built and does not read them back from the
        // fields.
        return PyObjectGetIter.getIter(frameValue, getIterCacheValue, obj, INLINED_GET_ITER_GET_RECEIVER_CLASS_, lookupIterValue, INLINED_GET_ITER_SEQUENCE_CHECK_NODE_, factoryValue1, INLINED_GET_ITER_RAISE_, callIterValue, INLINED_GET_ITER_CHECK_NODE_);
    }

    @Override
    public NodeCost getCost() {
        // Reports cost from the state bits alone.
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so it is zero only when one bit is set. 0b10
            // & 0b01 = 0 gives MONOMORPHIC, and 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static PyObjectGetIter create() {
        return new PyObjectGetIterNodeGen();
    }

    @NeverDefault
    public static PyObjectGetIter getUncached() {
        return UNCACHED;
    }

    /**
     * The host must provide a 2-bit state field and two node references; index 1 holds the factory
     * and index 2 the GetIterData cache.
     */
    @NeverDefault
    public static PyObjectGetIter inline(
                    @InlineSupport.RequiredFields({@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 2), @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class),
                                    @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyObjectGetIter.class)
    @DenyReplace
    private static final class Inlined extends PyObjectGetIter {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<GetIterData> getIter_cache;
        private final InlineSupport.ReferenceField<PythonObjectFactory> factory;
        private final GetClassNode getIter_getReceiverClass_;
        private final PySequenceCheckNode getIter_sequenceCheckNode_;
        private final PRaiseNode.Lazy getIter_raise_;
        private final PyIterCheckNode getIter_checkNode_;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyObjectGetIter.class);
            // Takes the host's 2-bit field, using the same bit meanings as state_0_ in the outer
            // class.
            this.state_0_ = target.getState(0, 2);
            this.getIter_cache = target.getReference(2, GetIterData.class);
            this.factory = target.getReference(1, PythonObjectFactory.class);
            // The helper nodes get the same layout as the static ones, inside GetIterData. Their
            // state is reached through the cache node given as inlining target, so it is not kept
            // in the host.
            this.getIter_getReceiverClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_0_UPDATER.subUpdater(0, 17),
                            InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_getReceiverClass__field1_", Node.class)
            ));
            this.getIter_sequenceCheckNode_ = PySequenceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceCheckNode.class,
                            GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_0_UPDATER.subUpdater(17, 6),
                            InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_sequenceCheckNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_sequenceCheckNode__field2_", Node.class)
            ));
            this.getIter_raise_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class,
                            GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_0_UPDATER.subUpdater(23, 1),
                            InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_raise__field1_", Node.class)
            ));
            this.getIter_checkNode_ = PyIterCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIterCheckNode.class,
                            GET_ITER__PY_OBJECT_GET_ITER_GET_ITER_STATE_1_UPDATER.subUpdater(0, 25),
                            InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_checkNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_checkNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(GetIterData.lookup_(), "getIter_checkNode__field3_", Node.class)
            ));
        }

        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object obj) {
            // Every read goes through the host node given as inliningTarget; a host whose fields
            // do not match the target description cannot be used.
            int state_0 = state_0_.get(inliningTarget);
            if (state_0 != 0) {
                // Tries the range case first, as the outer execute does, with the same
                // fall-through when the factory is missing.
                if ((state_0 & 0b1) != 0 /* is-active getIterRange(PIntRange, PythonObjectFactory) */) {
                    if (obj instanceof PIntRange) {
                        PIntRange objCast = (PIntRange) obj;
                        PythonObjectFactory factoryValue = this.factory.get(inliningTarget);
                        if (factoryValue != null) {
                            return PyObjectGetIter.getIterRange(objCast, factoryValue);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode) */) {
                    GetIterData getIterCacheValue = this.getIter_cache.get(inliningTarget);
                    if (getIterCacheValue != null) {
                        PythonObjectFactory factoryValue1 = this.factory.get(inliningTarget);
                        if (factoryValue1 != null) {
                            // The cache node, not the host, is passed on as the inlining target,
                            // because the helpers' bits live in GetIterData.
                            return PyObjectGetIter.getIter(frameValue, getIterCacheValue, obj, getIter_getReceiverClass_, getIterCacheValue.lookupIter_, getIter_sequenceCheckNode_, factoryValue1, getIter_raise_, getIterCacheValue.callIter_, getIter_checkNode_);
                        }
                    }
                }
            }
            // Same fallback as the outer class: leave compiled code, then specialize using this
            // host's fields.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, obj);
        }

        private Object executeAndSpecialize(Frame frameValue, Node inliningTarget, Object obj) {
            int state_0 = state_0_.get(inliningTarget);
            if (obj instanceof PIntRange) {
                PIntRange objCast = (PIntRange) obj;
                PythonObjectFactory factoryValue = this.factory.get(inliningTarget);
                // New nodes are inserted under inliningTarget because this object is not itself
                // part of the tree.
                factoryValue = factoryValue != null ? factoryValue : inliningTarget.insert(PythonObjectFactory.create());
                if (factoryValue == null) {
                    throw new IllegalStateException("Specialization 'getIterRange(PIntRange, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
                // The factory is stored only if the host has none yet, so an existing shared
                // factory is kept.
                if (this.factory.get(inliningTarget) == null) {
                    VarHandle.storeStoreFence();
                    this.factory.set(inliningTarget, factoryValue);
                }
                state_0 = state_0 | 0b1;
                state_0_.set(inliningTarget, state_0);
                return PyObjectGetIter.getIterRange(objCast, factoryValue);
            }
            // The cache is adopted by the host node; later, execute finds it again through
            // getIter_cache.
            GetIterData getIterCacheValue = inliningTarget.insert(new GetIterData());
            LookupSpecialMethodSlotNode lookupIterValue = getIterCacheValue.insert(LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Iter));
            Objects.requireNonNull(lookupIterValue,
                            "Specialization 'getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode)' cache 'lookupIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            getIterCacheValue.lookupIter_ = lookupIterValue;

            PythonObjectFactory factoryValue1 = this.factory.get(inliningTarget);
            factoryValue1 = factoryValue1 != null ? factoryValue1 : getIterCacheValue.insert(PythonObjectFactory.create());
            if (factoryValue1 == null) {
                throw new IllegalStateException("Specialization 'getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
            }
            if (this.factory.get(inliningTarget) == null) {
                this.factory.set(inliningTarget, factoryValue1);
            }
            CallUnaryMethodNode callIterValue = getIterCacheValue.insert(CallUnaryMethodNode.create());
            Objects.requireNonNull(callIterValue,
                            "Specialization 'getIter(Frame, Node, Object, GetClassNode, LookupSpecialMethodSlotNode, PySequenceCheckNode, PythonObjectFactory, Lazy, CallUnaryMethodNode, PyIterCheckNode)' cache 'callIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            getIterCacheValue.callIter_ = callIterValue;
            // Orders the child writes before the cache reference becomes visible in the host.
            VarHandle.storeStoreFence();
            this.getIter_cache.set(inliningTarget, getIterCacheValue);
            // Bit 1 is added to the host's state, and a bit 0 already set there is kept.
            state_0 = state_0 | 0b10;
            state_0_.set(inliningTarget, state_0);
            return PyObjectGetIter.getIter(frameValue, getIterCacheValue, obj, getIter_getReceiverClass_, lookupIterValue, getIter_sequenceCheckNode_, factoryValue1, getIter_raise_, callIterValue, getIter_checkNode_);
        }

        /**
         * Returns false so this object is never adopted into a tree; its node children sit under
         * the host or under GetIterData.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyObjectGetIter.class)
    @DenyReplace
    private static final class GetIterData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Bits 0 to 16 belong to the class helper, 17 to 22 to the sequence check and 23 to the
         * raise node; the inline updaters access them directly by name.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getIter_state_0_;
        /**
         * Used only by the iterator check, for bits 0 to 24.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getIter_state_1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter_getReceiverClass__field1_;
        /**
         * Read from the cache by execute on each generic call.
         */
        @Child LookupSpecialMethodSlotNode lookupIter_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter_sequenceCheckNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter_sequenceCheckNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter_raise__field1_;
        /**
         * Read from the cache by execute on each generic call.
         */
        @Child CallUnaryMethodNode callIter_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter_checkNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter_checkNode__field2_;
        @Child @InlineSupport.UnsafeAccessedField private Node getIter_checkNode__field3_;

        GetIterData() {
        }

        /**
         * NONE, because this node only holds data; the owning node reports the real cost.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the static field creators access to these private fields by name.
         */
        private static MethodHandles.Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }

    @GeneratedBy(PyObjectGetIter.class)
    @DenyReplace
    private static final class Uncached extends PyObjectGetIter {

        @Override
        public Object execute(Frame frameValue, Node inliningTarget, Object obj) {
            // Compiled code is left and invalidated before any work is done.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Only PIntRange takes the range path; every other object, null included, goes to
            // getIter.
            if (obj instanceof PIntRange) {
                PIntRange objCast = (PIntRange) obj;
                return PyObjectGetIter.getIterRange(objCast, PythonObjectFactory.getUncached());
            }
            // The caller's inliningTarget is passed straight through, since no cache node exists
            // to hold helper state.
            return PyObjectGetIter.getIter(frameValue, inliningTarget, obj, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Iter), PySequenceCheckNodeGen.getUncached(),
                            PythonObjectFactory.getUncached(), PRaiseNode.Lazy.getUncached(), CallUnaryMethodNode.getUncached(), PyIterCheckNodeGen.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because every input is handled without specializing.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
