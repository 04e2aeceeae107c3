/*
 * Supplies nodes that collect a dictionary's keys through one PyDictKeys operation, getString.
 * That operation receives a length node, an iterator-creation node, an iterator step node, a
 * key-access node and a PythonObjectFactory. The host-backed variant packs its own ready bit and
 * the state of four embedded storage nodes into a 20-bit field of the host. It also keeps the
 * factory and two node references in the host. The first call creates the factory and sets the
 * bit, and later calls reuse both; the uncached form passes uncached versions of all five helpers
 * on every call.
 */
package com.oracle.graal.python.lib;

import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetIterator;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorKey;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorNext;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageLenNodeGen;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(PyDictKeys.class)
public final class PyDictKeysNodeGen {

    private static final Uncached UNCACHED = new Uncached();

    @NeverDefault
    public static PyDictKeys getUncached() {
        return UNCACHED;
    }

    /**
     * The 20 bits are laid out as bit 0 for the operation, 1 to 4 length, 5 to 8 iterator
     * creation, 9 to 15 iterator step and 16 to 19 key access. The three references are the
     * factory and one child slot each for the length and iterator-creation nodes.
     */
    @NeverDefault
    public static PyDictKeys inline(@RequiredField(value = StateField.class, bits = 20) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) @RequiredField(value = ReferenceField.class, type = Node.class) InlineTarget target) {
        return new Inlined(target);
    }

    @GeneratedBy(PyDictKeys.class)
    @DenyReplace
    private static final class Inlined extends PyDictKeys {

        private final StateField state_0_;
        /**
         * Null until the first call creates the factory; after that it is read on every fast-path
         * call.
         */
        private final ReferenceField<PythonObjectFactory> factory_;
        private final ReferenceField<Node> lenNode__field1_;
        private final ReferenceField<Node> getIter__field1_;

        private final HashingStorageLen lenNode_;
        private final HashingStorageGetIterator getIter_;
        private final HashingStorageIteratorNext iterNext_;
        private final HashingStorageIteratorKey iterKey_;

        private Inlined(InlineTarget target) {
            super();
            assert target.getTargetClass().isAssignableFrom(PyDictKeys.class);
            this.state_0_ = target.getState(0, 20);
            this.factory_ = target.getReference(1, PythonObjectFactory.class);
            this.lenNode__field1_ = target.getReference(2, Node.class);
            this.getIter__field1_ = target.getReference(3, Node.class);
            this.lenNode_ = HashingStorageLenNodeGen.inline(InlineTarget.create(HashingStorageLen.class, state_0_.subUpdater(1, 4), lenNode__field1_));
            this.getIter_ = HashingStorageGetIteratorNodeGen.inline(InlineTarget.create(HashingStorageGetIterator.class, state_0_.subUpdater(5, 4), getIter__field1_));
            // The step and key-access nodes receive only state bits and no references, unlike the
            // length and iterator-creation nodes.
            this.iterNext_ = HashingStorageIteratorNextNodeGen.inline(InlineTarget.create(HashingStorageIteratorNext.class, state_0_.subUpdater(9, 7)));
            this.iterKey_ = HashingStorageIteratorKeyNodeGen.inline(InlineTarget.create(HashingStorageIteratorKey.class, state_0_.subUpdater(16, 4)));
        }

        @Override
        public Object execute(Node inliningTarget, PDict dict) {
            int state_0 = state_0_.get(inliningTarget);
            // Both the bit and a non-null factory are required; if either is missing, the slow
            // path builds the factory and sets the bit.
            if ((state_0 & 0b1) != 0 /* is-state_0 getString */) {
                PythonObjectFactory factory = this.factory_.get(inliningTarget);
                if (factory != null) {
                    // With assertions enabled, this checks that the embedded nodes' fields belong
                    // to this host. The array lists the state or reference each helper uses, in
                    // the same order as the helpers passed to getString.
                    assert InlineSupport.validate(inliningTarget, this.state_0_, this.lenNode__field1_, new InlinableField[]{this.state_0_, this.getIter__field1_, this.state_0_, this.state_0_});
                    return PyDictKeys.getString(inliningTarget, dict, factory, lenNode_, getIter_, iterNext_, iterKey_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(inliningTarget, dict);
        }

        private Object executeAndSpecialize(Node inliningTarget, PDict dict) {
            int state_0 = state_0_.get(inliningTarget);
            // insert adopts the new factory as a child of the host node, so it becomes part of the
            // host's node tree.
            PythonObjectFactory factory = inliningTarget.insert(PythonObjectFactory.create());
            // A null factory would keep the fast path failing its null check and returning here,
            // so it is rejected at once.
            Objects.requireNonNull(factory, "Specialization 'getString(Node, PDict, PythonObjectFactory, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the factory's construction before the reference is stored, so a
            // thread that reads the reference sees a fully built object.
            VarHandle.storeStoreFence();
            this.factory_.set(inliningTarget, factory);
            // The bit is set only after the factory is stored; the fast path checks both anyway.
            state_0 = state_0 | 0b1 /* add-state_0 getString */;
            state_0_.set(inliningTarget, state_0);
            assert InlineSupport.validate(inliningTarget, this.state_0_, this.lenNode__field1_, new InlinableField[]{this.state_0_, this.getIter__field1_, this.state_0_, this.state_0_});
            return PyDictKeys.getString(inliningTarget, dict, factory, lenNode_, getIter_, iterNext_, iterKey_);
        }

        /**
         * The state and factory live in the host, so this object cannot be adopted into a node
         * tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    @GeneratedBy(PyDictKeys.class)
    @DenyReplace
    private static final class Uncached extends PyDictKeys {

        @Override
        @CompilerDirectives.TruffleBoundary
        public Object execute(Node inliningTarget, PDict dict) {
            return PyDictKeys.getString(inliningTarget, dict, PythonObjectFactory.getUncached(), HashingStorageLenNodeGen.getUncached(), HashingStorageGetIteratorNodeGen.getUncached(), HashingStorageIteratorNextNodeGen.getUncached(), HashingStorageIteratorKeyNodeGen.getUncached());
        }

        /**
         * Megamorphic, since it carries no profile and serves every dictionary through one path.
         */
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
