/*
 * Supplies the three node implementations that ObjectHashMap's get, put and remove operations run
 * through, each in an inlined form and a shared uncached form. The inlined form is built once from
 * an InlineTarget. It pulls a bit-packed state field, int fields and Node reference fields out of
 * the target by position, and carves them into branch profiles, counting condition profiles and an
 * inlined equality node. Neither form does lookup work of its own: execute hands the key, its hash
 * and the profiles to a static method on the matching ObjectHashMap node class. The uncached form
 * passes uncached profiles and the uncached equality node instead, so the same operations run with
 * no specialization state at all.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.IntField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedCountingConditionProfile;

/**
 * Holder only; its three nested factory classes are independent and share no state with each
 * other.
 */
@GeneratedBy(ObjectHashMap.class)
public final class ObjectHashMapFactory {

    /**
     * Factory for the lookup node; callers choose inline for a profiling instance bound to a host
     * node, or getUncached for the shared instance.
     */
    @GeneratedBy(ObjectHashMap.GetNode.class)
    public static final class GetNodeGen {

        /**
         * One instance serves every uncached caller, which works because Uncached declares no
         * fields.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * The RequiredField annotations declare, in order, the slots the host must supply: a
         * 26-bit state field, ten int fields and two Node reference fields. Their order must match
         * the indices read in the Inlined constructor (state at 0, ints at 1 through 10,
         * references at 11 and 12); reordering either side would bind profiles to the wrong
         * storage.
         */
        @NeverDefault
        public static ObjectHashMap.GetNode inline(@RequiredField(value = InlineSupport.StateField.class, bits = 26) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Never returns null, and every call returns the same object.
         */
        @NeverDefault
        public static ObjectHashMap.GetNode getUncached() {
            return UNCACHED;
        }

        /**
         * Keeps no specialization data in its own fields; every field is a handle into storage
         * owned by the node that inlines it, so this object reads and writes that host's state
         * through the inliningTarget passed to execute.
         */
        @GeneratedBy(ObjectHashMap.GetNode.class)
        @DenyReplace
        private static final class Inlined extends ObjectHashMap.GetNode {

            /**
             * Bit 0 belongs to lookupRestart_ and bits 1 to 25 to eqNode_, giving the 26 bits
             * requested in inline.
             */
            private final StateField state_0_;
            /**
             * Each counting condition profile takes two of these int fields as its pair of
             * counters, so the ten int fields back the five counting profiles.
             */
            private final IntField foundNullKey__field0_;
            private final IntField foundNullKey__field1_;
            private final IntField foundSameHashKey__field0_;
            private final IntField foundSameHashKey__field1_;
            private final IntField foundEqKey__field0_;
            private final IntField foundEqKey__field1_;
            private final IntField collisionFoundNoValue__field0_;
            private final IntField collisionFoundNoValue__field1_;
            private final IntField collisionFoundEqKey__field0_;
            private final IntField collisionFoundEqKey__field1_;
            /**
             * These two references and a 25-bit slice of the state are handed together to
             * EqNodeGen.inline as the equality node's storage.
             */
            private final ReferenceField<Node> eqNode__field1_;
            private final ReferenceField<Node> eqNode__field2_;

            /**
             * The profiles and the equality node are views over the handles above, created once in
             * the constructor and reused by every execute call.
             */
            private final InlinedBranchProfile lookupRestart_;
            private final InlinedCountingConditionProfile foundNullKey_;
            private final InlinedCountingConditionProfile foundSameHashKey_;
            private final InlinedCountingConditionProfile foundEqKey_;
            private final InlinedCountingConditionProfile collisionFoundNoValue_;
            private final InlinedCountingConditionProfile collisionFoundEqKey_;
            /**
             * Passed to doGetWithRestart as an argument on each call rather than adopted as a
             * child, since its state lives in the host's fields.
             */
            private final PyObjectRichCompareBool.EqNode eqNode_;

            /**
             * Binds every field handle from the target first, because the profiles below are
             * constructed from those handles.
             */
            private Inlined(InlineTarget target) {
                super();
                // Guards against an InlineTarget prepared for a class this node cannot stand in
                // for.
                assert target.getTargetClass().isAssignableFrom(ObjectHashMap.GetNode.class);
                // Requests 26 bits at slot 0; the count must equal the bits split out below, 1 for
                // lookupRestart_ plus 25 for eqNode_.
                this.state_0_ = target.getState(0, 26);
                this.foundNullKey__field0_ = target.getPrimitive(1, IntField.class);
                this.foundNullKey__field1_ = target.getPrimitive(2, IntField.class);
                this.foundSameHashKey__field0_ = target.getPrimitive(3, IntField.class);
                this.foundSameHashKey__field1_ = target.getPrimitive(4, IntField.class);
                this.foundEqKey__field0_ = target.getPrimitive(5, IntField.class);
                this.foundEqKey__field1_ = target.getPrimitive(6, IntField.class);
                this.collisionFoundNoValue__field0_ = target.getPrimitive(7, IntField.class);
                this.collisionFoundNoValue__field1_ = target.getPrimitive(8, IntField.class);
                this.collisionFoundEqKey__field0_ = target.getPrimitive(9, IntField.class);
                this.collisionFoundEqKey__field1_ = target.getPrimitive(10, IntField.class);
                this.eqNode__field1_ = target.getReference(11, Node.class);
                this.eqNode__field2_ = target.getReference(12, Node.class);
                // subUpdater(0, 1) gives the branch profile a single bit at offset 0 of the shared
                // state.
                this.lookupRestart_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(0, 1)));
                // Each counting profile gets its own pair of int fields, so no two profiles
                // overlap in storage.
                this.foundNullKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, foundNullKey__field0_, foundNullKey__field1_));
                this.foundSameHashKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, foundSameHashKey__field0_, foundSameHashKey__field1_));
                this.foundEqKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, foundEqKey__field0_, foundEqKey__field1_));
                this.collisionFoundNoValue_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, collisionFoundNoValue__field0_, collisionFoundNoValue__field1_));
                this.collisionFoundEqKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, collisionFoundEqKey__field0_, collisionFoundEqKey__field1_));
                // subUpdater(1, 25) gives the equality node bits 1 through 25, directly after the
                // restart bit; widening either slice would need the state size in inline and at
                // slot 0 raised to match.
                this.eqNode_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineTarget.create(PyObjectRichCompareBool.EqNode.class, state_0_.subUpdater(1, 25), eqNode__field1_, eqNode__field2_));
            }

            /**
             * inliningTarget is the node whose fields hold this state; it must be the same host
             * the InlineTarget was built for, or the handles would touch another node's storage.
             */
            @Override
            public Object execute(Frame frameValue, Node inliningTarget, ObjectHashMap dict, Object key, long keyHash) {
                // Under assertions, checks that inliningTarget really carries each field; state_0_
                // appears twice because both the restart profile and the equality node draw on it.
                assert InlineSupport.validate(inliningTarget, this.state_0_, this.foundNullKey__field0_, this.foundNullKey__field1_, this.foundSameHashKey__field0_, this.foundSameHashKey__field1_, this.foundEqKey__field0_, this.foundEqKey__field1_, this.collisionFoundNoValue__field0_, this.collisionFoundNoValue__field1_, this.collisionFoundEqKey__field0_, this.collisionFoundEqKey__field1_, this.state_0_, this.eqNode__field1_, this.eqNode__field2_);
                // The result is whatever doGetWithRestart returns; the profiles are passed in a
                // fixed order that must line up with that method's parameter list.
                return ObjectHashMap.GetNode.doGetWithRestart(frameValue, inliningTarget, dict, key, keyHash, this.lookupRestart_, this.foundNullKey_, this.foundSameHashKey_, this.foundEqKey_, this.collisionFoundNoValue_, this.collisionFoundEqKey_, this.eqNode_);
            }

            /**
             * Returns false because this object is a view over another node's fields and must not
             * be inserted into the node tree as a child of its own.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Fallback with no profiling state, for callers that have no node able to hold
         * specialization fields.
         */
        @GeneratedBy(ObjectHashMap.GetNode.class)
        @DenyReplace
        private static final class Uncached extends ObjectHashMap.GetNode {

            @Override
            public Object execute(Frame frameValue, Node inliningTarget, ObjectHashMap dict, Object key, long keyHash) {
                // Invalidates any compiled code that reaches this path and continues in the
                // interpreter, so uncached lookups never become part of a compiled fast path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Every profile argument is the uncached variant, which records nothing, and the
                // equality node is its uncached form, so the same lookup logic runs without
                // profiling.
                return ObjectHashMap.GetNode.doGetWithRestart(frameValue, inliningTarget, dict, key, keyHash, InlinedBranchProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), PyObjectRichCompareBool.EqNode.getUncached());
            }

            /**
             * The singleton is shared by all callers, so no single parent may adopt it.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Reports megamorphic because this form handles every case generically rather than
             * through specializations.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * Factory for the insertion node; it mirrors GetNodeGen but drops the same-hash counting
     * profile and adds two rehash branch profiles.
     */
    @GeneratedBy(ObjectHashMap.PutNode.class)
    public static final class PutNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Layout differs from the lookup node: a 28-bit state field, eight int fields for four
         * counting profiles, and two Node references, read at slots 0, 1 through 8, and 9 and 10.
         */
        @NeverDefault
        public static ObjectHashMap.PutNode inline(@RequiredField(value = InlineSupport.StateField.class, bits = 28) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Returns the same singleton on each call; it carries no per-caller data.
         */
        @NeverDefault
        public static ObjectHashMap.PutNode getUncached() {
            return UNCACHED;
        }

        /**
         * Same binding scheme as the lookup node's inlined form, applied to the insertion
         * profiles.
         */
        @GeneratedBy(ObjectHashMap.PutNode.class)
        @DenyReplace
        private static final class Inlined extends ObjectHashMap.PutNode {

            /**
             * Bits 0, 1 and 2 are the lookupRestart_, rehash1Profile_ and rehash2Profile_ branch
             * profiles, and bits 3 to 27 belong to eqNode_, which accounts for all 28 bits.
             */
            private final StateField state_0_;
            private final IntField foundNullKey__field0_;
            private final IntField foundNullKey__field1_;
            private final IntField foundEqKey__field0_;
            private final IntField foundEqKey__field1_;
            private final IntField collisionFoundNoValue__field0_;
            private final IntField collisionFoundNoValue__field1_;
            private final IntField collisionFoundEqKey__field0_;
            private final IntField collisionFoundEqKey__field1_;
            private final ReferenceField<Node> eqNode__field1_;
            private final ReferenceField<Node> eqNode__field2_;

            private final InlinedBranchProfile lookupRestart_;
            private final InlinedCountingConditionProfile foundNullKey_;
            private final InlinedCountingConditionProfile foundEqKey_;
            private final InlinedCountingConditionProfile collisionFoundNoValue_;
            private final InlinedCountingConditionProfile collisionFoundEqKey_;
            /**
             * Each rehash branch profile takes one state bit rather than int fields, since a
             * branch profile only records whether its branch was reached.
             */
            private final InlinedBranchProfile rehash1Profile_;
            private final InlinedBranchProfile rehash2Profile_;
            private final PyObjectRichCompareBool.EqNode eqNode_;

            /**
             * Same construction order as the lookup node: handles first, then the profiles built
             * on them.
             */
            private Inlined(InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(ObjectHashMap.PutNode.class);
                // 28 bits: three single-bit branch profiles plus the equality node's 25.
                this.state_0_ = target.getState(0, 28);
                this.foundNullKey__field0_ = target.getPrimitive(1, IntField.class);
                this.foundNullKey__field1_ = target.getPrimitive(2, IntField.class);
                this.foundEqKey__field0_ = target.getPrimitive(3, IntField.class);
                this.foundEqKey__field1_ = target.getPrimitive(4, IntField.class);
                this.collisionFoundNoValue__field0_ = target.getPrimitive(5, IntField.class);
                this.collisionFoundNoValue__field1_ = target.getPrimitive(6, IntField.class);
                this.collisionFoundEqKey__field0_ = target.getPrimitive(7, IntField.class);
                this.collisionFoundEqKey__field1_ = target.getPrimitive(8, IntField.class);
                this.eqNode__field1_ = target.getReference(9, Node.class);
                this.eqNode__field2_ = target.getReference(10, Node.class);
                this.lookupRestart_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(0, 1)));
                this.foundNullKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, foundNullKey__field0_, foundNullKey__field1_));
                this.foundEqKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, foundEqKey__field0_, foundEqKey__field1_));
                this.collisionFoundNoValue_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, collisionFoundNoValue__field0_, collisionFoundNoValue__field1_));
                this.collisionFoundEqKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, collisionFoundEqKey__field0_, collisionFoundEqKey__field1_));
                // rehash1Profile_ and rehash2Profile_ take bits 1 and 2, so the equality node's
                // slice has to start at bit 3.
                this.rehash1Profile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(1, 1)));
                this.rehash2Profile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(2, 1)));
                this.eqNode_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineTarget.create(PyObjectRichCompareBool.EqNode.class, state_0_.subUpdater(3, 25), eqNode__field1_, eqNode__field2_));
            }

            /**
             * Returns nothing; the key, its hash and the value go to doPutWithRestart together
             * with the seven profiles and the equality node, in the order that method declares
             * them.
             */
            @Override
            void execute(Frame frameValue, Node inliningTarget, ObjectHashMap dict, Object key, long keyHash, Object value) {
                // state_0_ is listed four times, once for each of its users: the restart profile,
                // both rehash profiles and the equality node.
                assert InlineSupport.validate(inliningTarget, this.state_0_, this.foundNullKey__field0_, this.foundNullKey__field1_, this.foundEqKey__field0_, this.foundEqKey__field1_, this.collisionFoundNoValue__field0_, this.collisionFoundNoValue__field1_, this.collisionFoundEqKey__field0_, this.collisionFoundEqKey__field1_, this.state_0_, this.state_0_, this.state_0_, this.eqNode__field1_, this.eqNode__field2_);
                ObjectHashMap.PutNode.doPutWithRestart(frameValue, inliningTarget, dict, key, keyHash, value, this.lookupRestart_, this.foundNullKey_, this.foundEqKey_, this.collisionFoundNoValue_, this.collisionFoundEqKey_, this.rehash1Profile_, this.rehash2Profile_, this.eqNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Uncached insertion path; same shape as the lookup's uncached form, with uncached branch
         * profiles in both rehash positions.
         */
        @GeneratedBy(ObjectHashMap.PutNode.class)
        @DenyReplace
        private static final class Uncached extends ObjectHashMap.PutNode {

            @Override
            void execute(Frame frameValue, Node inliningTarget, ObjectHashMap dict, Object key, long keyHash, Object value) {
                // As in the lookup path, leaving compiled code here keeps generic insertion out of
                // compilation.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                ObjectHashMap.PutNode.doPutWithRestart(frameValue, inliningTarget, dict, key, keyHash, value, InlinedBranchProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedBranchProfile.getUncached(), InlinedBranchProfile.getUncached(), PyObjectRichCompareBool.EqNode.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    /**
     * Factory for the removal node; it keeps the insertion node's four counting profiles but has a
     * single extra branch profile, compactProfile_, in place of the two rehash profiles.
     */
    @GeneratedBy(ObjectHashMap.RemoveNode.class)
    public static final class RemoveNodeGen {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Asks for a 27-bit state field, eight int fields and two Node references, read at slots
         * 0, 1 through 8, and 9 and 10.
         */
        @NeverDefault
        public static ObjectHashMap.RemoveNode inline(@RequiredField(value = InlineSupport.StateField.class, bits = 27) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(value = InlineSupport.IntField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Returns the shared removal singleton; repeated calls yield the identical object.
         */
        @NeverDefault
        public static ObjectHashMap.RemoveNode getUncached() {
            return UNCACHED;
        }

        /**
         * Inlined removal node; as in the other two factories, its field handles point into the
         * host node rather than holding data.
         */
        @GeneratedBy(ObjectHashMap.RemoveNode.class)
        @DenyReplace
        private static final class Inlined extends ObjectHashMap.RemoveNode {

            /**
             * Bit 0 is lookupRestart_, bit 1 is compactProfile_, and bits 2 to 26 are eqNode_,
             * totalling 27.
             */
            private final StateField state_0_;
            private final IntField foundNullKey__field0_;
            private final IntField foundNullKey__field1_;
            private final IntField foundEqKey__field0_;
            private final IntField foundEqKey__field1_;
            private final IntField collisionFoundNoValue__field0_;
            private final IntField collisionFoundNoValue__field1_;
            private final IntField collisionFoundEqKey__field0_;
            private final IntField collisionFoundEqKey__field1_;
            private final ReferenceField<Node> eqNode__field1_;
            private final ReferenceField<Node> eqNode__field2_;

            private final InlinedBranchProfile lookupRestart_;
            private final InlinedCountingConditionProfile foundNullKey_;
            private final InlinedCountingConditionProfile foundEqKey_;
            private final InlinedCountingConditionProfile collisionFoundNoValue_;
            private final InlinedCountingConditionProfile collisionFoundEqKey_;
            private final InlinedBranchProfile compactProfile_;
            private final PyObjectRichCompareBool.EqNode eqNode_;

            /**
             * Builds the removal profiles on the handles bound just before, in the same order as
             * the other constructors.
             */
            private Inlined(InlineTarget target) {
                super();
                assert target.getTargetClass().isAssignableFrom(ObjectHashMap.RemoveNode.class);
                // 27 bits: two single-bit branch profiles plus the equality node's 25.
                this.state_0_ = target.getState(0, 27);
                this.foundNullKey__field0_ = target.getPrimitive(1, IntField.class);
                this.foundNullKey__field1_ = target.getPrimitive(2, IntField.class);
                this.foundEqKey__field0_ = target.getPrimitive(3, IntField.class);
                this.foundEqKey__field1_ = target.getPrimitive(4, IntField.class);
                this.collisionFoundNoValue__field0_ = target.getPrimitive(5, IntField.class);
                this.collisionFoundNoValue__field1_ = target.getPrimitive(6, IntField.class);
                this.collisionFoundEqKey__field0_ = target.getPrimitive(7, IntField.class);
                this.collisionFoundEqKey__field1_ = target.getPrimitive(8, IntField.class);
                this.eqNode__field1_ = target.getReference(9, Node.class);
                this.eqNode__field2_ = target.getReference(10, Node.class);
                this.lookupRestart_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(0, 1)));
                this.foundNullKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, foundNullKey__field0_, foundNullKey__field1_));
                this.foundEqKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, foundEqKey__field0_, foundEqKey__field1_));
                this.collisionFoundNoValue_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, collisionFoundNoValue__field0_, collisionFoundNoValue__field1_));
                this.collisionFoundEqKey_ = InlinedCountingConditionProfile.inline(InlineTarget.create(InlinedCountingConditionProfile.class, collisionFoundEqKey__field0_, collisionFoundEqKey__field1_));
                // compactProfile_ sits at bit 1, so the equality node's slice is shifted to begin
                // at bit 2.
                this.compactProfile_ = InlinedBranchProfile.inline(InlineTarget.create(InlinedBranchProfile.class, state_0_.subUpdater(1, 1)));
                this.eqNode_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineTarget.create(PyObjectRichCompareBool.EqNode.class, state_0_.subUpdater(2, 25), eqNode__field1_, eqNode__field2_));
            }

            /**
             * Returns what doRemoveWithRestart returns for the key and hash; this method adds no
             * work beyond the assertion.
             */
            @Override
            public Object execute(Frame frameValue, Node inliningTarget, ObjectHashMap dict, Object key, long keyHash) {
                // state_0_ appears three times, matching its three users: the restart and compact
                // profiles and the equality node.
                assert InlineSupport.validate(inliningTarget, this.state_0_, this.foundNullKey__field0_, this.foundNullKey__field1_, this.foundEqKey__field0_, this.foundEqKey__field1_, this.collisionFoundNoValue__field0_, this.collisionFoundNoValue__field1_, this.collisionFoundEqKey__field0_, this.collisionFoundEqKey__field1_, this.state_0_, this.state_0_, this.eqNode__field1_, this.eqNode__field2_);
                return ObjectHashMap.RemoveNode.doRemoveWithRestart(frameValue, inliningTarget, dict, key, keyHash, this.lookupRestart_, this.foundNullKey_, this.foundEqKey_, this.collisionFoundNoValue_, this.collisionFoundEqKey_, this.compactProfile_, this.eqNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Shared uncached removal node; like the others, it keeps no counts and passes uncached
         * profiles.
         */
        @GeneratedBy(ObjectHashMap.RemoveNode.class)
        @DenyReplace
        private static final class Uncached extends ObjectHashMap.RemoveNode {

            @Override
            public Object execute(Frame frameValue, Node inliningTarget, ObjectHashMap dict, Object key, long keyHash) {
                // Forces interpretation, so a generic removal reached from compiled code does not
                // get compiled in.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return ObjectHashMap.RemoveNode.doRemoveWithRestart(frameValue, inliningTarget, dict, key, keyHash, InlinedBranchProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedCountingConditionProfile.getUncached(), InlinedBranchProfile.getUncached(), PyObjectRichCompareBool.EqNode.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Same megamorphic cost report as the other uncached forms.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }
}
