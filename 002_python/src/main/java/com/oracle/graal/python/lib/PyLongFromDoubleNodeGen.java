/*
 * Produces an Object for a double through PyLongFromDoubleNode's four cases. doInt runs when
 * fitInt holds, doLong when fitLong holds, doFinite for finite values failing fitLong, and
 * doInfinite when isFinite fails. The uncached node tests these guards in that order on every
 * call, using an uncached factory and raise node. The inlined node keeps one bit per case in the
 * host's state field and stores the factory and raise node in two host reference slots.
 * executeAndSpecialize creates each of them only when its case is first reached.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.modules.MathGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyLongFromDoubleNode.class)
@SuppressWarnings("unused")
public final class PyLongFromDoubleNodeGen {

    private static final PyLongFromDoubleNodeGen.Uncached UNCACHED = new PyLongFromDoubleNodeGen.Uncached();

    @NeverDefault
    @SuppressWarnings("unchecked")
    public static PyLongFromDoubleNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host needs 4 state bits (doInt 0b1, doLong 0b10, doFinite 0b100, doInfinite 0b1000) and
     * two Node slots: index 1 for the PythonObjectFactory and index 2 for the PRaiseNode.
     */
    @NeverDefault
    @SuppressWarnings("unchecked")
    public static PyLongFromDoubleNode inline(@RequiredFields({@RequiredField(bits = 4, value = InlineSupport.StateField.class), @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class), @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineTarget target) {
        return new PyLongFromDoubleNodeGen.Inlined(target);
    }

    /**
     * Not adoptable and reports MEGAMORPHIC cost; it rechecks every guard per call because it
     * keeps no state.
     */
    @GeneratedBy(PyLongFromDoubleNode.class)
    @DenyReplace
    private static final class Uncached extends PyLongFromDoubleNode {

        /**
         * doInt is tried before doLong, so a value passing both guards always takes doInt; the
         * !fitLong test on doFinite repeats what the earlier return already implies here.
         */
        @Override
        @TruffleBoundary

        public Object execute(Node inliningTarget, double d) {
            if (MathGuards.fitInt(d)) {
                return doInt(d);
            }
            if (MathGuards.fitLong(d)) {
                return doLong(d);
            }
            if (!MathGuards.fitLong(d) && PyLongFromDoubleNode.isFinite(d)) {
                return doFinite(d, PythonObjectFactory.getUncached());
            }
            if (!PyLongFromDoubleNode.isFinite(d)) {
                return doInfinite(d, PRaiseNode.getUncached());
            }
            // Reached only when none of the guards above accepts d.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{inliningTarget, d});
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
     * Keeps its state in the host passed as inliningTarget; exclude holds the bits of the cases
     * already taken.
     */
    @GeneratedBy(PyLongFromDoubleNode.class)
    @DenyReplace
    private static final class Inlined extends PyLongFromDoubleNode {

        private final StateField stateField;
        private final ReferenceField<PythonObjectFactory> finite_factory_;
        private final ReferenceField<PRaiseNode> infinite_raiseNode_;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(PyLongFromDoubleNode.class);
            this.stateField = target.getState(0, 4);
            this.finite_factory_ = target.getReference(1, PythonObjectFactory.class);
            this.infinite_raiseNode_ = target.getReference(2, PRaiseNode.class);
        }

        @Override
        public Object execute(Node inliningTarget, double d) {
            // With no bit set, every guard is skipped and the call respecializes.
            int exclude = this.stateField.get(inliningTarget);
            if (exclude != 0) {
                // Each case runs only if both its bit is set and its guard holds. A value of a
                // kind not seen before therefore falls through to executeAndSpecialize even when a
                // guard here would accept it.
                if ((exclude & 0b1 /* is-state_0 doInt(double) */) != 0 && MathGuards.fitInt(d)) {
                    return doInt(d);
                }
                if ((exclude & 0b10 /* is-state_0 doLong(double) */) != 0 && MathGuards.fitLong(d)) {
                    return doLong(d);
                }
                if ((exclude & 0b100 /* is-state_0 doFinite(double, PythonObjectFactory) */) != 0 /* is-active doFinite(double, PythonObjectFactory) */) {
                    // Bits are set only after the reference is stored, so a set bit implies a
                    // non-null factory; an empty slot still routes to respecialization.
                    PythonObjectFactory factory__ = this.finite_factory_.get(inliningTarget);
                    if (factory__ != null) {
                        if (!MathGuards.fitLong(d) && PyLongFromDoubleNode.isFinite(d)) {
                            return doFinite(d, factory__);
                        }
                    }
                }
                if ((exclude & 0b1000 /* is-state_0 doInfinite(double, PRaiseNode) */) != 0 /* is-active doInfinite(double, PRaiseNode) */) {
                    PRaiseNode raiseNode__ = this.infinite_raiseNode_.get(inliningTarget);
                    if (raiseNode__ != null) {
                        if (!PyLongFromDoubleNode.isFinite(d)) {
                            return doInfinite(d, raiseNode__);
                        }
                    }
                }
            }
            // Deoptimizes before exclude changes, since compiled code assumed the old bits.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, d);
        }

        /**
         * ORs in the bit for the first case whose guard holds and never clears others. A call
         * taking doInt leaves 0b1; a later call that fails fitInt but passes fitLong makes it
         * 0b11.
         */
        private Object executeAndSpecialize(Node inliningTarget, double d) {
            int exclude = this.stateField.get(inliningTarget);
            if (MathGuards.fitInt(d)) {
                exclude = exclude | 0b1 /* add-state_0 doInt(double) */;
                this.stateField.set(inliningTarget, exclude);
                return doInt(d);
            }
            if (MathGuards.fitLong(d)) {
                exclude = exclude | 0b10 /* add-state_0 doLong(double) */;
                this.stateField.set(inliningTarget, exclude);
                return doLong(d);
            }
            if (!MathGuards.fitLong(d) && PyLongFromDoubleNode.isFinite(d)) {
                // The factory is created on first need and adopted as a child of the host, so
                // hosts whose values always pass fitLong never allocate one.
                PythonObjectFactory factory__ = (PythonObjectFactory) inliningTarget.insert((PythonObjectFactory.create()));
                /* Check for null of cached */
                Objects.requireNonNull(factory__, "Specialization 'doFinite(double, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the child's construction before the reference store, so readers
                // of the slot see a complete node.
                VarHandle.storeStoreFence();
                this.finite_factory_.set(inliningTarget, factory__);
                // The bit is set only after the reference is stored, which the null check in
                // execute relies on.
                exclude = exclude | 0b100 /* add-state_0 doFinite(double, PythonObjectFactory) */;
                this.stateField.set(inliningTarget, exclude);
                return doFinite(d, factory__);
            }
            if (!PyLongFromDoubleNode.isFinite(d)) {
                // Same lazy pattern for the raise node that doInfinite uses: created, adopted,
                // fenced, stored, then flagged with bit 0b1000.
                PRaiseNode raiseNode__ = (PRaiseNode) inliningTarget.insert((PRaiseNode.create()));
                /* Check for null of cached */
                Objects.requireNonNull(raiseNode__, "Specialization 'doInfinite(double, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.infinite_raiseNode_.set(inliningTarget, raiseNode__);
                exclude = exclude | 0b1000 /* add-state_0 doInfinite(double, PRaiseNode) */;
                this.stateField.set(inliningTarget, exclude);
                return doInfinite(d, raiseNode__);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{inliningTarget, d});
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
