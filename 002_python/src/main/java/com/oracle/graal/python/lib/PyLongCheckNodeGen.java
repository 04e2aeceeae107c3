/*
 * Answers whether a value counts as an int for PyLongCheckNode. Boolean, Integer, Long and PInt
 * inputs go to doBool, doInt, doLong and doPInt, and everything else goes to doGeneric. The shared
 * uncached node re-tests each type on every call. The inlined node keeps its specialization bits
 * and a lazily built GenericData in fields of the host node passed as inliningTarget. Its execute
 * only takes paths whose bit is already set, and any miss deoptimizes into executeAndSpecialize,
 * which sets the bit for the matching case (building the cache for the generic one) before running
 * it.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyLongCheckNode.class)
@SuppressWarnings("unused")
public final class PyLongCheckNodeGen {

    /**
     * Updater for GenericData.generic_state_0_; its low 17 bits are given to the inlined
     * GetClassNode, so that node's state lives inside each GenericData rather than in the host
     * node.
     */
    private static final InlineSupport.StateField GENERIC__PY_LONG_CHECK_NODE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(GenericData.lookup_(), "generic_state_0_");
    /**
     * Single shared instance returned by getUncached; it holds no per-call state, so one object
     * serves all callers.
     */
    private static final PyLongCheckNodeGen.Uncached UNCACHED = new PyLongCheckNodeGen.Uncached();

    /**
     * Resolved once and used both for the uncached InteropLibrary in the fallback path and for the
     * dispatched library created when doGeneric is first specialized.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @NeverDefault
    @SuppressWarnings("unchecked")
    public static PyLongCheckNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must reserve 5 state bits, one per case (doBool 0b1, doInt 0b10, doLong 0b100,
     * doPInt 0b1000, doGeneric 0b10000), plus one Node reference slot that holds the GenericData
     * cache.
     */
    @NeverDefault
    @SuppressWarnings("unchecked")
    public static PyLongCheckNode inline(@RequiredFields({@RequiredField(bits = 5, value = InlineSupport.StateField.class), @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineTarget target) {
        return new PyLongCheckNodeGen.Inlined(target);
    }

    /**
     * Not adoptable and reports MEGAMORPHIC cost; it needs no state because it picks a case afresh
     * for each argument.
     */
    @GeneratedBy(PyLongCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyLongCheckNode {

        /**
         * Kept behind a TruffleBoundary so this type switch is not compiled into callers; the four
         * instanceof tests cannot overlap, and whatever matches none of them reaches doGeneric.
         */
        @Override
        @TruffleBoundary

        public boolean execute(Node inliningTarget, Object o) {
            if (o instanceof Boolean) {
                boolean o_ = (boolean) o;
                return doBool(o_);
            }
            if (o instanceof Integer) {
                int o_ = (int) o;
                return doInt(o_);
            }
            if (o instanceof Long) {
                long o_ = (long) o;
                return doLong(o_);
            }
            if (o instanceof PInt) {
                PInt o_ = (PInt) o;
                return doPInt(o_);
            }
            // The fallback takes uncached helper nodes, so no cache object is built on this path.
            return doGeneric(inliningTarget, o, GetClassNode.getUncached(), IsSubtypeNode.getUncached(), INTEROP_LIBRARY_.getUncached());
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

    /**
     * Holds no Node state itself: stateField and generic_cache read and write slots in the host,
     * so execute must be given the host node that the InlineTarget described.
     */
    @GeneratedBy(PyLongCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyLongCheckNode {

        private final StateField stateField;
        private final ReferenceField<PyLongCheckNodeGen.GenericData> generic_cache;
        private final GetClassNode generic_getClassNode_;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyLongCheckNode.class);
            this.stateField = target.getState(0, 5);
            this.generic_cache = target.getReference(1, PyLongCheckNodeGen.GenericData.class);
            // GetClassNode is inlined into GenericData, not the host: it gets bits 0 to 16 of
            // generic_state_0_ and the generic_getClassNode__field1_ slot. For that reason
            // doGeneric is later called with the GenericData as its inlining target.
            this.generic_getClassNode_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, GENERIC__PY_LONG_CHECK_NODE_GENERIC_STATE_0_UPDATER.subUpdater(0, 17), ReferenceField.create(GenericData.lookup_(), "generic_getClassNode__field1_", Node.class)));
        }

        @Override
        public boolean execute(Node inliningTarget, Object o) {
            int generic_state_0_ = this.stateField.get(inliningTarget);
            // State 0 means nothing has been specialized yet, so all checks are skipped and the
            // call goes straight to executeAndSpecialize.
            if (generic_state_0_ != 0) {
                if ((generic_state_0_ & 0b1 /* is-state_0 doBool */) != 0 && o instanceof Boolean) {
                    boolean o_ = (boolean) o;
                    return doBool(o_);
                }
                if ((generic_state_0_ & 0b10 /* is-state_0 doInt */) != 0 && o instanceof Integer) {
                    int o_ = (int) o;
                    return doInt(o_);
                }
                if ((generic_state_0_ & 0b100 /* is-state_0 doLong */) != 0 && o instanceof Long) {
                    long o_ = (long) o;
                    return doLong(o_);
                }
                if ((generic_state_0_ & 0b1000 /* is-state_0 doPInt(PInt) */) != 0 && o instanceof PInt) {
                    PInt o_ = (PInt) o;
                    return doPInt(o_);
                }
                // The generic bit is tested after the four type bits. If a String arrives first
                // (state 0b10000) and a Boolean later, the Boolean is served by doGeneric because
                // bit 0b1 was never set.
                if ((generic_state_0_ & 0b10000 /* is-state_0 doGeneric(Node, Object, GetClassNode, IsSubtypeNode, InteropLibrary) */) != 0 /* is-active doGeneric(Node, Object, GetClassNode, IsSubtypeNode, InteropLibrary) */) {
                    PyLongCheckNodeGen.GenericData generic_cache__ = this.generic_cache.get(inliningTarget);
                    // The reference is stored before the bit is set, so it is non-null whenever
                    // the bit is; an empty slot still falls through to respecialization.
                    if (generic_cache__ != null) {
                        return doGeneric(generic_cache__, o, this.generic_getClassNode_, generic_cache__.isSubtypeNode_, generic_cache__.interopLibrary_);
                    }
                }
            }
            // Invalidates compiled code before the state changes, since that code was built for
            // the current bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, o);
        }

        /**
         * Re-reads the state and ORs in the bit of the first matching case; bits are only added,
         * so an Integer call followed by a Long call leaves state 0b110.
         */
        private boolean executeAndSpecialize(Node inliningTarget, Object o) {
            int generic_state_0_ = this.stateField.get(inliningTarget);
            if (o instanceof Boolean) {
                boolean o_ = (boolean) o;
                generic_state_0_ = generic_state_0_ | 0b1 /* add-active doBool */;
                this.stateField.set(inliningTarget, generic_state_0_);
                return doBool(o_);
            }
            if (o instanceof Integer) {
                int o_ = (int) o;
                generic_state_0_ = generic_state_0_ | 0b10 /* add-active doInt */;
                this.stateField.set(inliningTarget, generic_state_0_);
                return doInt(o_);
            }
            if (o instanceof Long) {
                long o_ = (long) o;
                generic_state_0_ = generic_state_0_ | 0b100 /* add-active doLong */;
                this.stateField.set(inliningTarget, generic_state_0_);
                return doLong(o_);
            }
            if (o instanceof PInt) {
                PInt o_ = (PInt) o;
                generic_state_0_ = generic_state_0_ | 0b1000 /* add-active doPInt(PInt) */;
                this.stateField.set(inliningTarget, generic_state_0_);
                return doPInt(o_);
            }
            // The generic case builds a new GenericData adopted by the host, then fills its
            // IsSubtypeNode and InteropLibrary children before the cache is made reachable.
            PyLongCheckNodeGen.GenericData generic_cache__ = (PyLongCheckNodeGen.GenericData) inliningTarget.insert(new PyLongCheckNodeGen.GenericData());
            IsSubtypeNode isSubtypeNode__ = null;
            InteropLibrary interopLibrary__ = null;
            isSubtypeNode__ = generic_cache__.insert(IsSubtypeNode.create());
            /* Check for null of cached */
            Objects.requireNonNull(isSubtypeNode__, "Specialization 'doGeneric(Node, Object, GetClassNode, IsSubtypeNode, InteropLibrary)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            generic_cache__.isSubtypeNode_ = isSubtypeNode__;
            // The dispatched library is created with a limit of 3 for its receiver cache.
            interopLibrary__ = generic_cache__.insert((PyLongCheckNodeGen.INTEROP_LIBRARY_.createDispatched(3)));
            /* Check for null of cached */
            Objects.requireNonNull(interopLibrary__, "Specialization 'doGeneric(Node, Object, GetClassNode, IsSubtypeNode, InteropLibrary)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            generic_cache__.interopLibrary_ = interopLibrary__;
            // The fence makes the filled-in child fields visible before the cache reference is
            // stored, so any reader that sees the reference also sees its children.
            VarHandle.storeStoreFence();
            this.generic_cache.set(inliningTarget, generic_cache__);
            // The doGeneric bit is set last, after the cache is published, which is what the null
            // check in execute relies on.
            generic_state_0_ = generic_state_0_ | 0b10000 /* add-active doGeneric(Node, Object, GetClassNode, IsSubtypeNode, InteropLibrary) */;
            this.stateField.set(inliningTarget, generic_state_0_);
            return doGeneric(generic_cache__, o, this.generic_getClassNode_, isSubtypeNode__, interopLibrary__);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Per-host cache for doGeneric: holds its two cached children plus the inlined GetClassNode's
     * state and child slot, and reports cost NONE as a pure data holder.
     */
    @GeneratedBy(PyLongCheckNode.class)
    @DenyReplace
    private static final class GenericData extends Node implements SpecializationDataNode {

        @Child IsSubtypeNode isSubtypeNode_;
        @Child InteropLibrary interopLibrary_;
        /**
         * Written only through the StateField updater; CompilationFinal lets compiled code treat
         * its value as a constant.
         */
        @CompilationFinal @UnsafeAccessedField private int generic_state_0_;
        @Child @UnsafeAccessedField private Node generic_getClassNode__field1_;

        GenericData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

        /**
         * Gives the InlineSupport field factories access to this class's private fields.
         */
        private static Lookup lookup_() {
            return MethodHandles.lookup();
        }
    }
}
