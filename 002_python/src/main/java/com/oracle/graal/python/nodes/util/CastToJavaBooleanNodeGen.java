/*
 * Converts a value to a Java boolean using two node variants: an inlined, self-specializing one
 * and a stateless uncached one. The inlined variant stores 23 state bits in its host node. Bits 0
 * to 3 mark which cases have been seen (Boolean, PInt, PythonNativeObject, fallback), bits 4 and 5
 * belong to the inlined condition profile, and bits 6 to 22 belong to the inlined GetClassNode. On
 * each call, execute tries only the cases already marked active. If none fits, it leaves compiled
 * code and executeAndSpecialize marks the matching case active and runs it. The PInt and
 * PythonNativeObject cases share one IsSubtypeNode, which is created lazily by whichever of them
 * is specialized first.
 */
package com.oracle.graal.python.nodes.util;

import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.VarHandle;

@GeneratedBy(CastToJavaBooleanNode.class)
public final class CastToJavaBooleanNodeGen {

    /**
     * Shared by every caller through getUncached; it keeps no per-node state, so one instance
     * serves all.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Keeps no state in itself: every field is an accessor into the host node, so each call must
     * pass the same host `node` that the inline target was created for.
     */
    @DenyReplace
    @GeneratedBy(CastToJavaBooleanNode.class)
    private static final class Inlined extends CastToJavaBooleanNode {

        private final InlineSupport.StateField state;
        private final InlineSupport.ReferenceField<IsSubtypeNode> isSubtypeNode;
        private final InlineSupport.ReferenceField<Node> getClassNodeReference;
        private final InlinedConditionProfile conditionProfile;
        private final GetClassNode getClassNode;

        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(CastToJavaBooleanNode.class);
            // Claims 23 bits starting at the target's first state slot; the sub-updaters below
            // carve their ranges out of this one field.
            this.state = target.getState(0, 23);
            // Holds the IsSubtypeNode shared by the PInt and native-object cases; it stays null
            // until one of those cases is first specialized.
            this.isSubtypeNode = target.getReference(1, IsSubtypeNode.class);
            this.getClassNodeReference = target.getReference(2, Node.class);
            // The profile gets 2 bits at offset 4, which sits just above the four case bits
            // 0b1111.
            this.conditionProfile = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, state.subUpdater(4, 2)));
            // GetClassNode takes the remaining 17 bits (6 through 22, so 6 + 17 = 23) plus its own
            // reference slot.
            this.getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state.subUpdater(6, 17), getClassNodeReference));
        }

        /**
         * Returns false when the value belongs to a typed case that is not yet active, so that
         * case gets specialized instead of the fallback. For example, with state 0b1000 (only the
         * fallback active) and a Boolean value, bit 0 is clear, so this returns false and execute
         * falls through to specialization, which adds bit 0.
         */
        private boolean fallbackGuard_(int state, Node node, Object value) {
            if ((state & 0b1) == 0 /* is-not active Boolean() */) {
                if (value instanceof Boolean) {
                    return false;
                }
            }
            if ((state & 0b10) == 0 /* is-not active PInt() */) {
                if (value instanceof PInt) {
                    return false;
                }
            }
            if ((state & 0b100) == 0 /* is-not active PythonNativeObject() */) {
                if (value instanceof PythonNativeObject) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean execute(Node node, Object value) throws CannotCastException {
            int state_ = state.get(node);
            // Masks only the four case bits; the profile and class-node bits above them must not
            // count as an active case.
            if ((state_ & 0b1111) != 0 /* is-active */) {
                if ((state_ & 0b1) != 0 /* is-active Boolean(boolean) */ && value instanceof Boolean) {
                    boolean castedValue = (boolean) value;
                    return CastToJavaBooleanNode.doBoolean(castedValue);
                }
                if ((state_ & 0b10) != 0 /* is-active PInt(PInt, InlinedConditionProfile, IsSubtypeNode, GetClassNode) */ && value instanceof PInt) {
                    PInt castedValue = (PInt) value;
                    IsSubtypeNode isSubtypeNodeValue_ = isSubtypeNode.get(node);
                    // If the shared node has not been published yet, skip this case and let
                    // respecialization create it.
                    if (isSubtypeNodeValue_ != null) {
                        return CastToJavaBooleanNode.doPInt(node, castedValue, conditionProfile, isSubtypeNodeValue_, getClassNode);
                    }
                }
                if ((state_ & 0b100) != 0 /* is-active PythonNativeObject(PythonNativeObject, InlinedConditionProfile, GetClassNode, IsSubtypeNode) */ && value instanceof PythonNativeObject) {
                    PythonNativeObject castedValue = (PythonNativeObject) value;
                    IsSubtypeNode isSubtypeNodeValue_ = isSubtypeNode.get(node);
                    if (isSubtypeNodeValue_ != null) {
                        return CastToJavaBooleanNode.doNativeObject(node, castedValue, conditionProfile, getClassNode, isSubtypeNodeValue_);
                    }
                }
                // The guard stops a Boolean, PInt or native object from being routed to
                // doUnsupported just because its own case has not been activated yet.
                if ((state_ & 0b1000) != 0 /* is-active doUnsupported() */ && fallbackGuard_(state_, node, value)) {
                    return CastToJavaBooleanNode.doUnsupported(value);
                }
            }
            // No active case matched: invalidate the compiled code so that the newly added case
            // bit is taken into account on recompilation.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, value);
        }

        /**
         * Tests the types in the same order as execute, ORs the matching case bit into state,
         * stores it, then runs the case. Any other type activates the fallback bit 0b1000.
         */
        private boolean executeAndSpecialize(Node node, Object value) {
            int state_ = state.get(node);
            if (value instanceof Boolean) {
                boolean castedValue = (boolean) value;
                state_ = state_ | 0b1 /* add-active Boolean(boolean) */;
                state.set(node, state_);
                return CastToJavaBooleanNode.doBoolean(castedValue);
            }
            if (value instanceof PInt) {
                PInt castedValue = (PInt) value;
                IsSubtypeNode isSubtypeNodeShared_ = (IsSubtypeNode) this.isSubtypeNode.get(node);
                IsSubtypeNode isSubtypeNodeValue_;
                // the isSubtypeNode cache is shared with doNativeObject
                if (isSubtypeNodeShared_ != null) {
                    isSubtypeNodeValue_ = isSubtypeNodeShared_;
                } else {
                    // Inserting adopts the new node under the host node, since this inlined object
                    // is not a node in the tree itself.
                    isSubtypeNodeValue_ = (IsSubtypeNode) node.insert(IsSubtypeNode.create());
                    if (isSubtypeNodeValue_ == null) {
                        throw new IllegalStateException("Specialization 'doPInt(Node, PInt, InlinedConditionProfile, IsSubtypeNode, GetClassNode)' contains a shared cache with name 'isSubtypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the node only once. The store-store fence orders the node's
                // construction before the reference write, so a concurrent reader of the slot
                // never sees a half-built node.
                if (this.isSubtypeNode.get(node) == null) {
                    VarHandle.storeStoreFence();
                    this.isSubtypeNode.set(node, isSubtypeNodeValue_);
                }
                // The case bit is stored after the shared reference, so a fast path that sees bit
                // 0b10 normally also finds a non-null node.
                state_ = state_ | 0b10 /* add-active PInt(PInt, InlinedConditionProfile, IsSubtypeNode, GetClassNode) */;
                state.set(node, state_);
                return CastToJavaBooleanNode.doPInt(node, castedValue, conditionProfile, isSubtypeNodeValue_, getClassNode);
            }
            if (value instanceof PythonNativeObject) {
                PythonNativeObject castedValue = (PythonNativeObject) value;
                IsSubtypeNode isSubtypeNodeShared_ = (IsSubtypeNode) this.isSubtypeNode.get(node);
                IsSubtypeNode isSubtypeNodeValue_;
                // the isSubtypeNode cache is shared with doPInt
                if (isSubtypeNodeShared_ != null) {
                    isSubtypeNodeValue_ = isSubtypeNodeShared_;
                } else {
                    isSubtypeNodeValue_ = (IsSubtypeNode) node.insert(IsSubtypeNode.create());
                    if (isSubtypeNodeValue_ == null) {
                        throw new IllegalStateException("Specialization 'doNativeObject(Node, PythonNativeObject, InlinedConditionProfile, GetClassNode, IsSubtypeNode)' contains a shared cache with name 'isSubtypeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.isSubtypeNode.get(node) == null) {
                    VarHandle.storeStoreFence();
                    this.isSubtypeNode.set(node, isSubtypeNodeValue_);
                }
                // Same sharing as the PInt branch: if PInt ran first, the node created there is
                // reused here instead of making a second one.
                state_ = state_ | 0b100 /* add-active PythonNativeObject(PythonNativeObject, InlinedConditionProfile, GetClassNode, IsSubtypeNode) */;
                state.set(node, state_);
                return CastToJavaBooleanNode.doNativeObject(node, castedValue, conditionProfile, getClassNode, isSubtypeNodeValue_);
            }
            state_ = state_ | 0b1000 /* add-active doUnsupported() */;
            state.set(node, state_);
            return CastToJavaBooleanNode.doUnsupported(value);
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
    /**
     * Stateless variant: it tests the types on every call and passes the library's uncached
     * profile and helper nodes, so nothing is ever recorded or specialized.
     */
    @DenyReplace
    @GeneratedBy(CastToJavaBooleanNode.class)
    private static final class Uncached extends CastToJavaBooleanNode {

        /**
         * The boundary keeps this type-dispatching code out of partial evaluation.
         */
        @CompilerDirectives.TruffleBoundary
        @Override
        public boolean execute(Node node, Object value) throws CannotCastException {
            if (value instanceof Boolean) {
                boolean castedValue = (boolean) value;
                return CastToJavaBooleanNode.doBoolean(castedValue);
            }
            if (value instanceof PInt) {
                PInt castedValue = (PInt) value;
                return CastToJavaBooleanNode.doPInt(node, castedValue, InlinedConditionProfile.getUncached(), IsSubtypeNode.getUncached(), GetClassNode.getUncached());
            }
            if (value instanceof PythonNativeObject) {
                PythonNativeObject castedValue = (PythonNativeObject) value;
                return CastToJavaBooleanNode.doNativeObject(node, castedValue, InlinedConditionProfile.getUncached(), GetClassNode.getUncached(), IsSubtypeNode.getUncached());
            }
            return CastToJavaBooleanNode.doUnsupported(value);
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
    @NeverDefault
    public static CastToJavaBooleanNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 23) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @NeverDefault
    public static CastToJavaBooleanNode getUncached() {
        return UNCACHED;
    }

}
