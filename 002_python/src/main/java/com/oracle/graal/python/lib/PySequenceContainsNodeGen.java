/*
 * Answers whether a container holds a value by handing both to the single `contains`
 * specialization of PySequenceContainsNode, together with helpers for class lookup, the Contains
 * special-slot lookup, a builtin-object profile, a binary-method call, a lazy iteration search and
 * a truthiness test. Two forms are built here. The inlined form keeps its state bits and child
 * references in fields of a host node described by an InlineTarget. On its first call it creates
 * and publishes the lookup and call nodes, then marks itself active, and later calls read them
 * back. The uncached form passes uncached helper instances on every call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.lib.PySequenceIterSearchNode.LazyPySequenceIterSeachNode;
import com.oracle.graal.python.lib.PySequenceIterSearchNodeGen.LazyPySequenceIterSeachNodeGen;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.call.special.LookupSpecialMethodSlotNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PySequenceContainsNode.class)
public final class PySequenceContainsNodeGen {

    /**
     * The Uncached class has no fields, so this one instance can be shared by every caller of
     * getUncached.
     */
    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PySequenceContainsNode getUncached() {
        return UNCACHED;
    }

    /**
     * The annotations list the host fields this node needs: three state fields of 23, 20 and 19
     * bits, then ten reference fields. The constructor reads them in that order as indices 0
     * through 12.
     */
    @NeverDefault
    public static PySequenceContainsNode inline(
                    @RequiredField(bits = 23, value = StateField.class) @RequiredField(bits = 20, value = StateField.class) @RequiredField(bits = 19, value = StateField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = java.lang.Object.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) @RequiredField(type = com.oracle.truffle.api.nodes.Node.class, value = ReferenceField.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PySequenceContainsNode.class)
    @DenyReplace
    private static final class Inlined extends PySequenceContainsNode {

        /**
         * Bit layout of state0_: bit 0 marks `contains` active, bits 1 to 17 belong to the class
         * lookup, bit 18 to the iteration search, and bits 19 to 22 to the truthiness node. That
         * is 1 + 17 + 1 + 4 = 23 bits.
         */
        private final StateField state0_;
        /**
         * All 20 bits of this field go to the builtin-object profile.
         */
        private final StateField state1_;
        /**
         * All 19 bits of this field go to the truthiness node, which also uses 4 bits of state0_.
         */
        private final StateField state2_;
        private final ReferenceField<Node> getReceiverClass__field1_;
        /**
         * Filled only by executeAndSpecialize. It stays null until the first call has gone through
         * that path.
         */
        private final ReferenceField<LookupSpecialMethodSlotNode> lookupContains_;
        private final ReferenceField<Node> noContainsProfile__field1_;
        /**
         * Set together with lookupContains_. The fast path in execute needs both to be non-null.
         */
        private final ReferenceField<CallBinaryMethodNode> callContains_;
        private final ReferenceField<Node> iterSearch__field1_;
        /**
         * Unlike the other references, this slot is typed Object, as the truthiness node's inline
         * signature requires.
         */
        private final ReferenceField<Object> isTrue__field2_;
        private final ReferenceField<Node> isTrue__field3_;
        private final ReferenceField<Node> isTrue__field4_;
        private final ReferenceField<Node> isTrue__field5_;
        private final ReferenceField<Node> isTrue__field6_;

        /**
         * These four helpers are built once in the constructor over slices of the host's fields,
         * so their cached data lives in the host node and not in this object.
         */
        private final GetClassNode getReceiverClass_;
        private final IsBuiltinObjectProfile noContainsProfile_;
        private final LazyPySequenceIterSeachNode iterSearch_;
        private final PyObjectIsTrueNode isTrue_;

        private Inlined(InlineTarget target) {
            // Fails under assertions if the host was prepared for a type this node cannot be
            // assigned to, since the field indices would then mean something else.
            assert target.getTargetClass().isAssignableFrom(PySequenceContainsNode.class);
            this.state0_ = target.getState(0, 23);
            this.state1_ = target.getState(1, 20);
            this.state2_ = target.getState(2, 19);
            this.getReceiverClass__field1_ = target.getReference(3, Node.class);
            this.lookupContains_ = target.getReference(4, LookupSpecialMethodSlotNode.class);
            this.noContainsProfile__field1_ = target.getReference(5, Node.class);
            this.callContains_ = target.getReference(6, CallBinaryMethodNode.class);
            this.iterSearch__field1_ = target.getReference(7, Node.class);
            this.isTrue__field2_ = target.getReference(8, Object.class);
            this.isTrue__field3_ = target.getReference(9, Node.class);
            this.isTrue__field4_ = target.getReference(10, Node.class);
            this.isTrue__field5_ = target.getReference(11, Node.class);
            this.isTrue__field6_ = target.getReference(12, Node.class);
            // subUpdater(1, 17) hands the class lookup bits 1 to 17 of state0_. Bit 0 stays
            // reserved for this node's own active flag.
            this.getReceiverClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state0_.subUpdater(1, 17), getReceiverClass__field1_));
            this.noContainsProfile_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, state1_.subUpdater(0, 20), noContainsProfile__field1_));
            this.iterSearch_ = LazyPySequenceIterSeachNodeGen.inline(InlineSupport.InlineTarget.create(LazyPySequenceIterSeachNode.class, state0_.subUpdater(18, 1), iterSearch__field1_));
            // The truthiness node receives two state slices, all of state2_ and bits 19 to 22 of
            // state0_, plus five reference slots.
            this.isTrue_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, state2_.subUpdater(0, 19), state0_.subUpdater(19, 4), isTrue__field2_, isTrue__field3_, isTrue__field4_, isTrue__field5_, isTrue__field6_));
        }

        @Override
        public boolean execute(Frame frameValue, Node inliningTarget, Object container, Object value) {
            int state = state0_.get(inliningTarget);
            // Takes the fast path only after bit 0 shows that executeAndSpecialize has run on this
            // host.
            if ((state & 0b1) != 0 /* is-active contains(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallBinaryMethodNode, LazyPySequenceIterSeachNode, PyObjectIsTrueNode) */) {
                LookupSpecialMethodSlotNode lookupContains__ = this.lookupContains_.get(inliningTarget);
                CallBinaryMethodNode callContains__ = this.callContains_.get(inliningTarget);
                // Both cached nodes are checked as well as the bit. If either reference reads as
                // null, the call falls through to specialization instead of passing null on to
                // `contains`.
                if (lookupContains__ != null && callContains__ != null) {
                    // Under assertions, confirms that the host node still carries the fields in
                    // the layout given at construction.
                    assert InlineSupport.validate(inliningTarget, state0_, getReceiverClass__field1_, state1_, noContainsProfile__field1_, state0_, iterSearch__field1_, state2_, state0_, isTrue__field2_, isTrue__field3_, isTrue__field4_, isTrue__field5_, isTrue__field6_);
                    return contains(frameValue, inliningTarget, container, value, this.getReceiverClass_, lookupContains__, this.noContainsProfile_, callContains__, this.iterSearch_, this.isTrue_);
                }
            }
            // Leaving compiled code here matters because specializing writes new state that
            // compiled code must not assume is fixed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, inliningTarget, container, value);
        }

        /**
         * Creates the Contains slot lookup and the binary call node, adopts each into the host via
         * insert, and stores them. Only after that does it set the active bit, then runs
         * `contains` with the new nodes. If it is reached again, fresh nodes replace the stored
         * ones.
         */
        private boolean executeAndSpecialize(Frame frameValue, Node inliningTarget, Object container, Object value) {
            int state = state0_.get(inliningTarget);
            LookupSpecialMethodSlotNode lookupContains__ = (LookupSpecialMethodSlotNode) inliningTarget.insert((LookupSpecialMethodSlotNode.create(SpecialMethodSlot.Contains)));
            // A null from the factory would leave the fast-path null check failing forever, so it
            // is rejected at once with the generated explanation.
            Objects.requireNonNull(lookupContains__, "Specialization 'contains(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallBinaryMethodNode, LazyPySequenceIterSeachNode, PyObjectIsTrueNode)' cache 'lookupContains' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence keeps the node's construction writes ordered before its reference is
            // published. A thread that reads the field then sees a fully built node.
            VarHandle.storeStoreFence();
            lookupContains_.set(inliningTarget, lookupContains__);
            CallBinaryMethodNode callContains__ = (CallBinaryMethodNode) inliningTarget.insert((CallBinaryMethodNode.create()));
            Objects.requireNonNull(callContains__, "Specialization 'contains(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallBinaryMethodNode, LazyPySequenceIterSeachNode, PyObjectIsTrueNode)' cache 'callContains' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            callContains_.set(inliningTarget, callContains__);
            // The active bit is set after both references are stored. A reader that sees the bit
            // can therefore also find both nodes, which the null check in execute confirms.
            state |= 0b1 /* add-active contains(Frame, Node, Object, Object, GetClassNode, LookupSpecialMethodSlotNode, IsBuiltinObjectProfile, CallBinaryMethodNode, LazyPySequenceIterSeachNode, PyObjectIsTrueNode) */;
            state0_.set(inliningTarget, state);
            assert InlineSupport.validate(inliningTarget, state0_, getReceiverClass__field1_, state1_, noContainsProfile__field1_, state0_, iterSearch__field1_, state2_, state0_, isTrue__field2_, isTrue__field3_, isTrue__field4_, isTrue__field5_, isTrue__field6_);
            return contains(frameValue, inliningTarget, container, value, this.getReceiverClass_, lookupContains__, this.noContainsProfile_, callContains__, this.iterSearch_, this.isTrue_);
        }

        /**
         * This object is not a child in the AST. Its nodes are inserted into inliningTarget
         * instead, so it must not be adopted itself.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Uncached form for callers without a node tree. It builds nothing and keeps no state between
     * calls.
     */
    @GeneratedBy(PySequenceContainsNode.class)
    @DenyReplace
    private static final class Uncached extends PySequenceContainsNode {

        @Override
        public boolean execute(Frame frameValue, Node inliningTarget, Object container, Object value) {
            // Each uncached call leaves compiled code before running, so this path always executes
            // in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The Contains slot is fixed here just as in the cached path, so both forms look up
            // the same special method.
            return contains(frameValue, inliningTarget, container, value, GetClassNode.getUncached(), LookupSpecialMethodSlotNode.getUncached(SpecialMethodSlot.Contains), IsBuiltinObjectProfile.getUncached(), CallBinaryMethodNode.getUncached(), LazyPySequenceIterSeachNodeGen.getUncached(),
                            PyObjectIsTrueNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it handles every receiver type without profiling any
            // of them.
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * It is shared as a singleton through UNCACHED, so it cannot be given a parent.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}
