/*
 * Runs a yes/no check on an object through one of four handlers of PyFloatCheckNode (doDouble,
 * doPFloat, doNative, doOther), chosen by the argument's Java class: Double, PFloat,
 * PythonAbstractNativeObject, or anything else. The inlined variant records which handlers it has
 * seen as bits in a state field held by the host node. It also keeps a PyObjectTypeCheck child for
 * native objects in a reference slot of the host. Its fast execute tries only handlers already
 * marked active, and otherwise drops to executeAndSpecialize, which marks the matching handler and
 * calls it. The uncached variant runs the same class tests on every call and keeps no state.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.floats.PFloat;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyFloatCheckNode.class)
public final class PyFloatCheckNodeGen {

    /**
     * One stateless instance is shared by every caller of getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyFloatCheckNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must supply a 4-bit state field and one Node reference slot, both owned by the
     * caller's node, so the returned object holds only accessors. Bit 0 marks doDouble, bit 1
     * doPFloat, bit 2 doNative and bit 3 doOther.
     */
    @NeverDefault
    public static PyFloatCheckNode inline(@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyFloatCheckNode.class)
    @DenyReplace
    private static final class Inlined extends PyFloatCheckNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<PyObjectTypeCheck> nativeCheck_field;

        private Inlined(InlineSupport.InlineTarget inlineTarget) {
            assert inlineTarget.getTargetClass().isAssignableFrom(PyFloatCheckNode.class);
            this.state_0_ = inlineTarget.getState(0, 4);
            this.nativeCheck_field = inlineTarget.getReference(1, PyObjectTypeCheck.class);
        }

        /**
         * Lets doOther run only for objects that no inactive earlier handler would claim. Example:
         * with state 0b1000 (only doOther active) and a Double argument, bit 0 is clear, so this
         * returns false and execute falls to executeAndSpecialize, which sets bit 0 (state becomes
         * 0b1001).
         */
        private boolean fallbackGuard_(int state, Node $node, Object object) {
            if ((state & 0b1) == 0 /* is-not doDouble(double) */ && (object instanceof Double)) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not doPFloat(PFloat) */ && (object instanceof PFloat)) {
                return false;
            }
            if ((state & 0b100) == 0 /* is-not doNative(PythonAbstractNativeObject, PyObjectTypeCheck) */ && (object instanceof PythonAbstractNativeObject)) {
                return false;
            }
            return true;
        }

        @Override
        public boolean execute(Node $node, Object object) {
            // State is read from the passed host node, not from this object, because the bits live
            // in the host.
            int state_0 = state_0_.get($node);
            if ((state_0 & 0b11111) != 0 /* is-active doDouble(double), doPFloat(PFloat), doNative(PythonAbstractNativeObject, PyObjectTypeCheck), doOther(Object) */) {
                if ((state_0 & 0b1) != 0 /* is-active doDouble(double) */ && object instanceof Double) {
                    return doDouble((double) object);
                }
                if ((state_0 & 0b10) != 0 /* is-active doPFloat(PFloat) */ && object instanceof PFloat) {
                    return doPFloat((PFloat) object);
                }
                if ((state_0 & 0b100) != 0 /* is-active doNative(PythonAbstractNativeObject, PyObjectTypeCheck) */ && object instanceof PythonAbstractNativeObject) {
                    PyObjectTypeCheck check__ = this.nativeCheck_field.get($node);
                    // A null child means the native handler is not usable yet, so the call falls
                    // through to specialization instead of passing null.
                    if (check__ != null) {
                        return doNative((PythonAbstractNativeObject) object, check__);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doOther(Object) */ && fallbackGuard_(state_0, $node, object)) {
                    return doOther(object);
                }

            }
            // New state bits are about to be written, so compiled code that assumed the old state
            // is discarded first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize($node, object);
        }

        /**
         * Tests run in a fixed order and the first match wins. Each branch only adds a bit and
         * never clears one, and the final block accepts any object, so this method always returns
         * a handler's result.
         */
        private boolean executeAndSpecialize(Node $node, Object object) {
            int state_0 = state_0_.get($node);
            if (object instanceof Double) {
                {
                    state_0_.set($node, state_0 = state_0 | 0b1 /* add-active doDouble(double) */);
                    return doDouble((double) object);
                }
            }
            if (object instanceof PFloat) {
                {
                    state_0_.set($node, state_0 = state_0 | 0b10 /* add-active doPFloat(PFloat) */);
                    return doPFloat((PFloat) object);
                }
            }
            if (object instanceof PythonAbstractNativeObject) {
                {
                    // The child is adopted into the host node through insert, so it joins the
                    // host's tree.
                    PyObjectTypeCheck check__ = (PyObjectTypeCheck) $node.insert((PyObjectTypeCheckNodeGen.create()));
                    Objects.requireNonNull(check__, "Specialization 'doNative(PythonAbstractNativeObject, PyObjectTypeCheck)' cache 'check' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child store before the state bit below, so a reader
                    // that sees bit 2 set also sees the stored child.
                    VarHandle.storeStoreFence();
                    this.nativeCheck_field.set($node, check__);
                    state_0_.set($node, state_0 = state_0 | 0b100 /* add-active doNative(PythonAbstractNativeObject, PyObjectTypeCheck) */);
                    return doNative((PythonAbstractNativeObject) object, check__);
                }
            }
            {
                state_0_.set($node, state_0 = state_0 | 0b1000 /* add-active doOther(Object) */);
                return doOther(object);
            }
        }

        /**
         * This object is not placed in a tree itself; its state lives in the host node.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }
    @GeneratedBy(PyFloatCheckNode.class)
    @DenyReplace
    private static final class Uncached extends PyFloatCheckNode {

        @Override
        @CompilerDirectives.TruffleBoundary
        public boolean execute(Node $node, Object object) {
            if (object instanceof Double) {
                return doDouble((double) object);
            }
            if (object instanceof PFloat) {
                return doPFloat((PFloat) object);
            }
            if (object instanceof PythonAbstractNativeObject) {
                // The native handler receives the shared uncached type-check node in place of a
                // cached child.
                return doNative((PythonAbstractNativeObject) object, PyObjectTypeCheckNodeGen.getUncached());
            }
            return doOther(object);
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it handles every argument class with one
            // unspecialized path.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}
