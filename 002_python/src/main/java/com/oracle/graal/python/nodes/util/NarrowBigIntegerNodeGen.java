/*
 * Narrows a BigInteger through two cases chosen by its sign: zero goes to narrowBigInteger0, and
 * nonzero goes to narrowBigInteger with two condition profiles and a PythonObjectFactory. The
 * inlined form keeps six state bits and the factory in fields of the host node: bits 0 and 1 mark
 * the zero and nonzero cases active, and bits 2-3 and 4-5 back the fitsInt and fitsLong profiles.
 * The uncached form picks the case on each call and passes uncached profiles and an uncached
 * factory.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.VarHandle;
import java.math.BigInteger;
import java.util.Objects;

@SuppressWarnings("javadoc")
@GeneratedBy(NarrowBigIntegerNode.class)
public final class NarrowBigIntegerNodeGen {

    private static final NarrowBigIntegerNodeGen.Uncached UNCACHED = new NarrowBigIntegerNodeGen.Uncached();

    @NeverDefault
    public static NarrowBigIntegerNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must provide a six-bit state field and one Node reference field, which holds the
     * factory.
     */
    @NeverDefault
    public static NarrowBigIntegerNode inline(@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new NarrowBigIntegerNodeGen.Inlined(target);
    }

    @GeneratedBy(NarrowBigIntegerNode.class)
    @DenyReplace
    private static final class Inlined extends NarrowBigIntegerNode {

        private final InlineSupport.StateField stateField;
        private final InlineSupport.ReferenceField<PythonObjectFactory> factoryField;
        private final InlinedConditionProfile fitsIntProfile;
        private final InlinedConditionProfile fitsLongProfile;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(NarrowBigIntegerNode.class);
            // The six state bits come first in the target and the factory reference second, which
            // is why the indices are 0 and 1.
            this.stateField = target.getState(0, 6);
            this.factoryField = target.getReference(1, PythonObjectFactory.class);
            // Each profile takes a two-bit slice of the same state field: bits 2-3 here, bits 4-5
            // for fitsLongProfile.
            this.fitsIntProfile = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, stateField.subUpdater(2, 2)));
            this.fitsLongProfile = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, stateField.subUpdater(4, 2)));
        }

        @Override
        public Object execute(Node thisValue, BigInteger value) {
            int state = stateField.get(thisValue);
            // Either case being active allows the fast path; the sign guards below still pick
            // between them.
            if ((state & 0b11) != 0 /* is-active narrowBigInteger0(BigInteger) || narrowBigInteger(Node, BigInteger, InlinedConditionProfile, InlinedConditionProfile, PythonObjectFactory) */) {
                if ((state & 0b1) != 0 /* is-active narrowBigInteger0(BigInteger) */) {
                    // The sign guard is checked on every call, so an active zero case never takes
                    // a nonzero value.
                    if (value.signum() == 0) {
                        return narrowBigInteger0(value);
                    }
                }
                if ((state & 0b10) != 0 /* is-active narrowBigInteger(Node, BigInteger, InlinedConditionProfile, InlinedConditionProfile, PythonObjectFactory) */) {
                    PythonObjectFactory narrowBigInteger_factory__ = (PythonObjectFactory) this.factoryField.get(thisValue);
                    // A null factory sends the call to the slow path.
                    if (narrowBigInteger_factory__ != null) {
                        if (value.signum() != 0) {
                            // Asserts that thisValue is a node whose fields these updaters were
                            // built for.
                            assert InlineSupport.validate(thisValue, stateField, stateField);
                            return narrowBigInteger(thisValue, value, fitsIntProfile, fitsLongProfile, narrowBigInteger_factory__);
                        }
                    }
                }
            }
            // state is about to change, so compiled code that assumed the old bits is dropped.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(thisValue, value);
        }

        private Object executeAndSpecialize(Node thisValue, BigInteger value) {
            int state = stateField.get(thisValue);
            // The zero case needs no cache, so enabling it only sets bit 0.
            if (value.signum() == 0) {
                state = state | 0b1 /* add-active narrowBigInteger0(BigInteger) */;
                stateField.set(thisValue, state);
                return narrowBigInteger0(value);
            } else {
                if (value.signum() != 0) {
                    // Reached for a nonzero value only while bit 1 is clear, so a factory is
                    // created and inserted into the host once per specialization.
                    PythonObjectFactory narrowBigInteger_factory__shared_ = (PythonObjectFactory) thisValue.insert((PythonObjectFactory.create()));
                    Objects.requireNonNull(narrowBigInteger_factory__shared_, "Specialization 'narrowBigInteger(Node, BigInteger, InlinedConditionProfile, InlinedConditionProfile, PythonObjectFactory)' cache 'factory' returned a 'null' default value. "
                                    + "The cache initializer must never return a default value for this cache. " + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence keeps the factory's setup visible before the reference is stored,
                    // and the bit is set only after that.
                    VarHandle.storeStoreFence();
                    this.factoryField.set(thisValue, narrowBigInteger_factory__shared_);
                    state = state | 0b10 /* add-active narrowBigInteger(Node, BigInteger, InlinedConditionProfile, InlinedConditionProfile, PythonObjectFactory) */;
                    stateField.set(thisValue, state);
                    assert InlineSupport.validate(thisValue, stateField, stateField);
                    return narrowBigInteger(thisValue, value, fitsIntProfile, fitsLongProfile, narrowBigInteger_factory__shared_);
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, thisValue, value);
        }

        /**
         * Not adoptable: the state and factory live in the host node, not in this object.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

    @GeneratedBy(NarrowBigIntegerNode.class)
    @DenyReplace
    private static final class Uncached extends NarrowBigIntegerNode {

        /**
         * Decides per call with no stored state: BigInteger.ZERO has signum 0 and goes to
         * narrowBigInteger0, while BigInteger.valueOf(-5) has signum -1 and goes to
         * narrowBigInteger.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public Object execute(Node thisValue, BigInteger value) {
            if (value.signum() == 0) {
                return narrowBigInteger0(value);
            } else {
                if (value.signum() != 0) {
                    return narrowBigInteger(thisValue, value, InlinedConditionProfile.getUncached(), InlinedConditionProfile.getUncached(), PythonObjectFactory.getUncached());
                }
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, thisValue, value);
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
