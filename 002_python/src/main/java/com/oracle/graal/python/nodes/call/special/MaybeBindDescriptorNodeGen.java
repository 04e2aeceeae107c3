/*
 * Turns a value found in a special-method slot into something callable on self, choosing by the
 * value's kind: the no-value marker, a built-in descriptor, a built-in function, a built-in
 * method, a Python function, or any other value that needsToBind accepts, which is bound through
 * the Get slot of its class. Inlined keeps six case bits and one cache reference in fields of a
 * host node, passed as inliningTarget, and adds cases as it first sees them. Uncached keeps
 * nothing and tests every case on each call. Only the bind case needs extra nodes, held in a
 * BindData created the first time that case runs.
 */
package com.oracle.graal.python.nodes.call.special;

import com.oracle.graal.python.builtins.objects.function.BuiltinMethodDescriptor;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(MaybeBindDescriptorNode.class)
public final class MaybeBindDescriptorNodeGen {

    /**
     * This updater for BindData.bind_state_0_ is built with BindData's own lookup because that
     * field is private to BindData. It supplies the state bits of the GetClassNode used by the
     * bind case.
     */
    private static final InlineSupport.StateField BIND_STATE_UPDATER = InlineSupport.StateField.create(BindData.lookup(), "bind_state_0_");
    /**
     * One shared stateless instance serves every getUncached caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static MaybeBindDescriptorNode getUncached() {
        return UNCACHED;
    }

    /**
     * The host must supply six state bits and one Node reference field, as the annotations
     * require. The constructor reads them with getState(0, 6) and getReference(1, ...) in that
     * order.
     */
    @NeverDefault
    public static MaybeBindDescriptorNode inline(@InlineSupport.RequiredField(bits = 6, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineSupport.InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(MaybeBindDescriptorNode.class)
    @DenyReplace
    private static final class Inlined extends MaybeBindDescriptorNode {

        /**
         * These are bits of the host's state word: 0b1 no value, 0b10 BuiltinMethodDescriptor,
         * 0b100 PBuiltinFunction, 0b1000 PBuiltinMethod, 0b10000 PFunction, 0b100000 bind. A zero
         * word means no case has run yet.
         */
        private final InlineSupport.StateField state_0_;
        /**
         * This host reference field holds the BindData once the bind case has been taken, and is
         * null before that.
         */
        private final InlineSupport.ReferenceField<BindData> bind_cache;
        private final GetClassNode getClassNode;

        private Inlined(InlineSupport.InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(MaybeBindDescriptorNode.class);
            this.state_0_ = target.getState(0, 6);
            this.bind_cache = target.getReference(1, BindData.class);
            // GetClassNode is inlined into BindData rather than into the host, taking bits 0 to 16
            // of bind_state_0_ and the bind_getClassNode__field1_ child. For that reason doBind is
            // given the BindData, s5_, as its inlining target.
            this.getClassNode = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, BIND_STATE_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(BindData.lookup(), "bind_getClassNode__field1_", Node.class)));
        }

        @Override
        public Object execute(Frame frame, Node inliningTarget, Object value, Object self, Object arg) {
            int state_0 = state_0_.get(inliningTarget);
            // Zero means nothing has been specialized yet, so every check is skipped and the call
            // goes straight to specializing.
            if (state_0 != 0 /* is-active */) {
                // Each case runs only when its bit is set and its guard holds. For example, with
                // state 0b10 and a PBuiltinFunction value no case matches, and the slow path adds
                // 0b100, giving 0b110.
                if ((state_0 & 0b1) != 0 /* is-active doNoValue(Object, Object, Object) */ && (PGuards.isNoValue(value))) {
                    return MaybeBindDescriptorNode.doNoValue(value, self, arg);
                }
                if ((state_0 & 0b10) != 0 /* is-active doBuiltin(BuiltinMethodDescriptor, Object, Object) */ && (value instanceof BuiltinMethodDescriptor)) {
                    BuiltinMethodDescriptor value1_ = (BuiltinMethodDescriptor) value;
                    return MaybeBindDescriptorNode.doBuiltin(value1_, self, arg);
                }
                if ((state_0 & 0b100) != 0 /* is-active doBuiltin(PBuiltinFunction, Object, Object) */ && (value instanceof PBuiltinFunction)) {
                    PBuiltinFunction value0_ = (PBuiltinFunction) value;
                    return MaybeBindDescriptorNode.doBuiltin(value0_, self, arg);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doBuiltin(PBuiltinMethod, Object, Object) */ && (value instanceof PBuiltinMethod)) {
                    PBuiltinMethod value2_ = (PBuiltinMethod) value;
                    return MaybeBindDescriptorNode.doBuiltin(value2_, self, arg);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doFunction(PFunction, Object, Object) */ && (value instanceof PFunction)) {
                    PFunction value3_ = (PFunction) value;
                    return MaybeBindDescriptorNode.doFunction(value3_, self, arg);
                }
                if ((state_0 & 0b100000) != 0 /* is-active doBind(VirtualFrame, Node, Object, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode) */) {
                    BindData s5_ = bind_cache.get(inliningTarget);
                    // The bit can be visible while the BindData reference is not yet. A null cache
                    // then falls through to the slow path instead of dereferencing null.
                    if (s5_ != null) {
                        // needsToBind is checked again because the bit only records that the case
                        // was taken once, not that this value qualifies.
                        if (MaybeBindDescriptorNode.needsToBind(value)) {
                            return MaybeBindDescriptorNode.doBind(((VirtualFrame) frame), s5_, value, self, arg, getClassNode, s5_.lookupGet_, s5_.callGet_);
                        }
                    }
                }
            }
            // Reached when no active case matches this value. It leaves compiled code so the new
            // case can be recorded and compiled in on a later compilation.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, inliningTarget, value, self, arg);
        }

        private Object executeAndSpecialize(Frame frame, Node inliningTarget, Object value, Object self, Object arg) {
            int state_0 = state_0_.get(inliningTarget);
            // The guards are tested in the same order as in execute. Each branch ORs its bit into
            // the bits already set, writes the word back through the host, and only then runs the
            // case.
            if (PGuards.isNoValue(value)) {
                state_0 = state_0 | 0b1 /* add-active doNoValue(Object, Object, Object) */;
                state_0_.set(inliningTarget, state_0);
                return MaybeBindDescriptorNode.doNoValue(value, self, arg);
            }
            if (value instanceof BuiltinMethodDescriptor) {
                BuiltinMethodDescriptor value1_ = (BuiltinMethodDescriptor) value;
                state_0 = state_0 | 0b10 /* add-active doBuiltin(BuiltinMethodDescriptor, Object, Object) */;
                state_0_.set(inliningTarget, state_0);
                return MaybeBindDescriptorNode.doBuiltin(value1_, self, arg);
            }
            if (value instanceof PBuiltinFunction) {
                PBuiltinFunction value0_ = (PBuiltinFunction) value;
                state_0 = state_0 | 0b100 /* add-active doBuiltin(PBuiltinFunction, Object, Object) */;
                state_0_.set(inliningTarget, state_0);
                return MaybeBindDescriptorNode.doBuiltin(value0_, self, arg);
            }
            if (value instanceof PBuiltinMethod) {
                PBuiltinMethod value2_ = (PBuiltinMethod) value;
                state_0 = state_0 | 0b1000 /* add-active doBuiltin(PBuiltinMethod, Object, Object) */;
                state_0_.set(inliningTarget, state_0);
                return MaybeBindDescriptorNode.doBuiltin(value2_, self, arg);
            }
            if (value instanceof PFunction) {
                PFunction value3_ = (PFunction) value;
                state_0 = state_0 | 0b10000 /* add-active doFunction(PFunction, Object, Object) */;
                state_0_.set(inliningTarget, state_0);
                return MaybeBindDescriptorNode.doFunction(value3_, self, arg);
            }
            if (MaybeBindDescriptorNode.needsToBind(value)) {
                // The BindData is inserted as a child of the host so its own children get adopted.
                // Both cached nodes are filled in before the reference is published.
                BindData s5_ = inliningTarget.insert(new BindData());
                // The lookup is fixed to SpecialMethodSlot.Get. Together with the call node, it
                // stays the same for the life of this BindData.
                s5_.lookupGet_ = s5_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get));
                Objects.requireNonNull(s5_.lookupGet_, "Specialization 'doBind(VirtualFrame, Node, Object, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode)' cache 'lookupGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s5_.callGet_ = s5_.insert(CallTernaryMethodNode.create());
                Objects.requireNonNull(s5_.callGet_, "Specialization 'doBind(VirtualFrame, Node, Object, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode)' cache 'callGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the child writes ahead of the store that makes BindData
                // reachable from the fast path.
                VarHandle.storeStoreFence();
                bind_cache.set(inliningTarget, s5_);
                // The bit is set only after bind_cache is stored, which pairs with the null check
                // on the fast path.
                state_0 = state_0 | 0b100000 /* add-active doBind(VirtualFrame, Node, Object, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode) */;
                state_0_.set(inliningTarget, state_0);
                return MaybeBindDescriptorNode.doBind(((VirtualFrame) frame), s5_, value, self, arg, getClassNode, s5_.lookupGet_, s5_.callGet_);
            }
            // No case fits: the value is not the no-value marker, is none of the four handled
            // types, and needsToBind rejects it.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, value, self, arg);
        }

        @Override
        public boolean isAdoptable() {
            // Returns false because this object is not a tree child. Its state lives in the host
            // node reached through inliningTarget.
            return false;
        }
    }

    @GeneratedBy(MaybeBindDescriptorNode.class)
    @DenyReplace
    private static final class BindData extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child LookupCallableSlotInMRONode lookupGet_;
        @Node.Child CallTernaryMethodNode callGet_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int bind_state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node bind_getClassNode__field1_;

        BindData() {
        }

        @Override
        public NodeCost getCost() {
            // Reports NONE because the node only holds data for the bind case of its host.
            return NodeCost.NONE;
        }

        /**
         * Gives the outer class access to BindData's private fields so it can build the field
         * updaters.
         */
        private static java.lang.invoke.MethodHandles.Lookup lookup() {
            return MethodHandles.lookup();
        }
    }

    @GeneratedBy(MaybeBindDescriptorNode.class)
    @DenyReplace
    private static final class Uncached extends MaybeBindDescriptorNode {

        @Override
        public Object execute(Frame frame, Node inliningTarget, Object value, Object self, Object arg) {
            // This invalidates any compiled code that reaches this path, so this variant runs in
            // the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            if (PGuards.isNoValue(value)) {
                return MaybeBindDescriptorNode.doNoValue(value, self, arg);
            }
            if (value instanceof BuiltinMethodDescriptor) {
                BuiltinMethodDescriptor value1_ = (BuiltinMethodDescriptor) value;
                return MaybeBindDescriptorNode.doBuiltin(value1_, self, arg);
            }
            if (value instanceof PBuiltinFunction) {
                PBuiltinFunction value0_ = (PBuiltinFunction) value;
                return MaybeBindDescriptorNode.doBuiltin(value0_, self, arg);
            }
            if (value instanceof PBuiltinMethod) {
                PBuiltinMethod value2_ = (PBuiltinMethod) value;
                return MaybeBindDescriptorNode.doBuiltin(value2_, self, arg);
            }
            if (value instanceof PFunction) {
                PFunction value3_ = (PFunction) value;
                return MaybeBindDescriptorNode.doFunction(value3_, self, arg);
            }
            if (MaybeBindDescriptorNode.needsToBind(value)) {
                // Here inliningTarget is the caller's node rather than a BindData, because the
                // uncached GetClassNode keeps no state of its own.
                return MaybeBindDescriptorNode.doBind(((VirtualFrame) frame), inliningTarget, value, self, arg, GetClassNode.getUncached(), LookupCallableSlotInMRONode.getUncached(SpecialMethodSlot.Get), CallTernaryMethodNode.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, inliningTarget, value, self, arg);
        }

        @Override
        public NodeCost getCost() {
            // Reports MEGAMORPHIC because it handles every case without specializing on any.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
