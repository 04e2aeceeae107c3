/*
 * Supplies two forms of EconomicMapStorage.EconomicMapSetStringKey: a shared uncached singleton,
 * and an inlined form whose state lives in a host node's fields. Both forms route each execute
 * call to doIt with the same storage, key and value, plus a PyObjectHashNode and an
 * ObjectHashMap.PutNode. The inlined form owns no state of its own. It splits the host's required
 * fields into two sub-targets, one for the hash node and one for the put node. The field order
 * declared on inline must therefore match the indices read in the Inlined constructor.
 */
package com.oracle.graal.python.builtins.objects.common;

import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

@com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.class)
public final class EconomicMapStorageFactory  {

    @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey.class)
    @SuppressWarnings("unused")
    public static final class EconomicMapSetStringKeyNodeGen  {

        /**
         * A single stateless instance that every caller of getUncached shares.
         */
        private static final Uncached UNCACHED = new Uncached();

        @com.oracle.truffle.api.dsl.NeverDefault
        public static com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey getUncached() {
            return UNCACHED;
        }

        /**
         * The fifteen RequiredField annotations list, in order, the host fields the target must
         * supply: a 7-bit state, a 28-bit state, three Node references, eight ints and two Node
         * references. The Inlined constructor reads them back by index 0 to 14, so adding or
         * reordering one here means changing the indices there too.
         */
        @com.oracle.truffle.api.dsl.NeverDefault
        public static com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey inline(@com.oracle.truffle.api.dsl.InlineSupport.RequiredField(bits = 7, value = com.oracle.truffle.api.dsl.InlineSupport.StateField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(bits = 28, value = com.oracle.truffle.api.dsl.InlineSupport.StateField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(type = Node.class, value = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(type = Node.class, value = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(type = Node.class, value = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(value = com.oracle.truffle.api.dsl.InlineSupport.IntField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(type = Node.class, value = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.class) @com.oracle.truffle.api.dsl.InlineSupport.RequiredField(type = Node.class, value = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.class) com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class Inlined extends com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey {

            /**
             * Index 0 of the target; all 7 of its bits go to the inlined PyObjectHashNode.
             */
            private final com.oracle.truffle.api.dsl.InlineSupport.StateField state0;
            /**
             * Index 1 of the target; all 28 of its bits go to the inlined ObjectHashMap.PutNode.
             */
            private final com.oracle.truffle.api.dsl.InlineSupport.StateField state1;
            /**
             * Indices 2 to 4 of the target, passed only to the hash node.
             */
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<Node> hashNodeField1;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<Node> hashNodeField2;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<Node> hashNodeField3;
            /**
             * The ints at indices 5 to 12 and the references at 13 and 14 make up the put node's
             * share of the host fields.
             */
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField1;
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField2;
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField3;
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField4;
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField5;
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField6;
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField7;
            private final com.oracle.truffle.api.dsl.InlineSupport.IntField putNodeField8;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<Node> putNodeField9;
            private final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<Node> putNodeField10;
            private final PyObjectHashNode hashNode_;
            private final ObjectHashMap.PutNode putNode_;

            private Inlined(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget target) {
                // Checks that the target was built for this node type, so the index-based lookups
                // below line up with the annotations on inline.
                assert target.getTargetClass().isAssignableFrom(com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey.class);
                this.state0 = target.getState(0, 7);
                this.state1 = target.getState(1, 28);
                this.hashNodeField1 = target.getReference(2, Node.class);
                this.hashNodeField2 = target.getReference(3, Node.class);
                this.hashNodeField3 = target.getReference(4, Node.class);
                this.putNodeField1 = target.getPrimitive(5, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField2 = target.getPrimitive(6, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField3 = target.getPrimitive(7, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField4 = target.getPrimitive(8, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField5 = target.getPrimitive(9, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField6 = target.getPrimitive(10, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField7 = target.getPrimitive(11, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField8 = target.getPrimitive(12, com.oracle.truffle.api.dsl.InlineSupport.IntField.class);
                this.putNodeField9 = target.getReference(13, Node.class);
                this.putNodeField10 = target.getReference(14, Node.class);
                // Passes the hash node bits 0 to 6 of state0, followed by its three reference
                // fields, as one sub-target.
                this.hashNode_ = PyObjectHashNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectHashNode.class, new com.oracle.truffle.api.dsl.InlineSupport.InlinableField[]{state0.subUpdater(0, 7), hashNodeField1, hashNodeField2, hashNodeField3}));
                // Passes the put node bits 0 to 27 of state1, followed by its eight int fields and
                // two reference fields, in annotation order.
                this.putNode_ = ObjectHashMapFactory.PutNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(ObjectHashMap.PutNode.class, new com.oracle.truffle.api.dsl.InlineSupport.InlinableField[]{state1.subUpdater(0, 28), putNodeField1, putNodeField2, putNodeField3, putNodeField4, putNodeField5, putNodeField6, putNodeField7, putNodeField8, putNodeField9, putNodeField10}));
            }

            @Override
            public void execute(Node node, HashingStorage storage, TruffleString key, Object value) {
                // With assertions on, checks that the given node owns all fifteen fields before
                // any of them is read through it.
                assert com.oracle.truffle.api.dsl.InlineSupport.validate(node, state0, hashNodeField1, hashNodeField2, hashNodeField3, state1, putNodeField1, putNodeField2, putNodeField3,
                                putNodeField4, putNodeField5, putNodeField6, putNodeField7, putNodeField8, putNodeField9, putNodeField10);
                // node is the host that holds the hash and put node state; both inlined nodes read
                // and write their fields through it.
                doIt(node, storage, key, value, hashNode_, putNode_);
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable because it has no children of its own; its state lives in the host
                // node passed to execute.
                return false;
            }

        }
        @com.oracle.truffle.api.dsl.GeneratedBy(com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey.class)
        @com.oracle.truffle.api.nodes.DenyReplace
        private static final class Uncached extends com.oracle.graal.python.builtins.objects.common.EconomicMapStorage.EconomicMapSetStringKey {

            @Override
            @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
            public void execute(Node node, HashingStorage storage, TruffleString key, Object value) {
                doIt(node, storage, key, value, PyObjectHashNode.getUncached(), ObjectHashMapFactory.PutNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Always MEGAMORPHIC, because the uncached form serves every input through one
                // unspecialized path.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // A shared singleton, so it must not be adopted into any one node tree.
                return false;
            }

        }
    }
}
