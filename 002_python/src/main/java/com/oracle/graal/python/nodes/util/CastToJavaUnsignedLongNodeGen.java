/*
 * Converts a Python integer value to a Java long read as unsigned, with three cases: values
 * accepted as implicit longs, PInt objects, and anything else, which goes to doUnsupported. Only
 * factories are offered: inline() returns a node that keeps all its state in fields of the owning
 * node named by the InlineTarget, and getUncached() returns one shared stateless instance. Every
 * case receives a lazily created raise node, which the inlined form also inlines into the same
 * target.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(CastToJavaUnsignedLongNode.class)
public final class CastToJavaUnsignedLongNodeGen {

    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static CastToJavaUnsignedLongNode getUncached() {
        return UNCACHED;
    }

    /**
     * The target must supply 7 state bits and one Node reference field: bits 0 to 2 mark active
     * cases, bits 3 to 5 hold the implicit-long conversion code, and bit 6 belongs to the inlined
     * raise node.
     */
    @NeverDefault
    public static CastToJavaUnsignedLongNode inline(
            @InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 7, value = InlineSupport.StateField.class),
                    @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(CastToJavaUnsignedLongNode.class)
    @DenyReplace
    private static final class Inlined extends CastToJavaUnsignedLongNode {

        private final InlineSupport.StateField state_0_;
        private final InlineSupport.ReferenceField<Node> raiseNode_field1_;
        /**
         * Inlined into the same target through bit 6 of the state and the single reference field.
         */
        private final PRaiseNode.Lazy raiseNode;

        private Inlined(InlineSupport.InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(CastToJavaUnsignedLongNode.class);
            this.state_0_ = target.getState(0, 7);
            this.raiseNode_field1_ = target.getReference(1, Node.class);
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(6, 1), raiseNode_field1_));
        }

        /**
         * Decides whether doUnsupported may run: implicit longs never qualify, and a PInt is
         * excluded while its own case is inactive, so it is sent to respecialization instead.
         */
        private boolean fallbackGuard(int state, Node node, Object value) {
            if (PythonArithmeticTypesGen.isImplicitLong(value)) {
                return false;
            }
            if ((state & 0b10) == 0 /* is-not-active toUnsignedLong(Node, PInt, Lazy) */ && value instanceof PInt) {
                return false;
            }
            return true;
        }

        @Override
        public long execute(Node node, Object value) {
            // State is read from node, the owner passed in by the caller, because this instance
            // holds only field descriptors; the same owner must be passed on every call.
            int state = state_0_.get(node);
            if ((state & 0b111) != 0 /* is-active */) {
                // The stored conversion code in bits 3 to 5 limits the check to source types
                // already seen.
                if ((state & 0b1) != 0 /* is-active toUnsignedLong(Node, long, Lazy) */ && PythonArithmeticTypesGen.isImplicitLong((state & 0b111000) >>> 3, value)) {
                    long longValue = PythonArithmeticTypesGen.asImplicitLong((state & 0b111000) >>> 3, value);
                    return CastToJavaUnsignedLongNode.toUnsignedLong(node, longValue, raiseNode);
                }
                if ((state & 0b10) != 0 /* is-active toUnsignedLong(Node, PInt, Lazy) */ && value instanceof PInt) {
                    PInt intValue = (PInt) value;
                    return CastToJavaUnsignedLongNode.toUnsignedLong(node, intValue, raiseNode);
                }
                if ((state & 0b100) != 0 /* is-active doUnsupported(Node, Object, Lazy) */ && fallbackGuard(state, node, value)) {
                    return CastToJavaUnsignedLongNode.doUnsupported(node, value, raiseNode);
                }
            }
            // No active case matched; compiled code is invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        private long executeAndSpecialize(Node node, Object value) {
            int state = state_0_.get(node);
            int longCast;
            // specializeImplicitLong returns 0 when value cannot be taken as an implicit long;
            // otherwise code c is ORed in as c << 3 and later read back with (state & 0b111000)
            // >>> 3.
            if ((longCast = PythonArithmeticTypesGen.specializeImplicitLong(value)) != 0) {
                long longValue = PythonArithmeticTypesGen.asImplicitLong(longCast, value);
                state |= (longCast) << 3;
                state = state | 0b1 /* add-active toUnsignedLong(Node, long, Lazy) */;
                state_0_.set(node, state);
                return CastToJavaUnsignedLongNode.toUnsignedLong(node, longValue, raiseNode);
            } else if (value instanceof PInt) {
                PInt intValue = (PInt) value;
                state = state | 0b10 /* add-active toUnsignedLong(Node, PInt, Lazy) */;
                state_0_.set(node, state);
                return CastToJavaUnsignedLongNode.toUnsignedLong(node, intValue, raiseNode);
            }
            // Any other value activates doUnsupported; from then on fallbackGuard keeps implicit
            // longs and not-yet-seen PInt values away from it.
            state = state | 0b100 /* add-active doUnsupported(Node, Object, Lazy) */;
            state_0_.set(node, state);
            return CastToJavaUnsignedLongNode.doUnsupported(node, value, raiseNode);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(CastToJavaUnsignedLongNode.class)
    @DenyReplace
    private static final class Uncached extends CastToJavaUnsignedLongNode {

        /**
         * Without stored state, each call tests the value in case order and passes the uncached
         * raise node.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public long execute(Node node, Object value) {
            if (PythonArithmeticTypesGen.isImplicitLong(value)) {
                long longValue = PythonArithmeticTypesGen.asImplicitLong(value);
                return CastToJavaUnsignedLongNode.toUnsignedLong(node, longValue, PRaiseNode.Lazy.getUncached());
            } else if (value instanceof PInt) {
                PInt intValue = (PInt) value;
                return CastToJavaUnsignedLongNode.toUnsignedLong(node, intValue, PRaiseNode.Lazy.getUncached());
            }
            return CastToJavaUnsignedLongNode.doUnsupported(node, value, PRaiseNode.Lazy.getUncached());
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
