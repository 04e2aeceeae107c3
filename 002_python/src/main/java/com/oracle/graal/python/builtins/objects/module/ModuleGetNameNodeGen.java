/*
 * Implements ModuleGetNameNode in two ways: an inlined node whose state and child nodes live in
 * fields of the node that inlines it, and a shared uncached node. Both accept only PythonModule
 * values and pass them to doPythonModule together with an attribute reader, a string cast node and
 * a lazy raise node; any other value throws UnsupportedSpecializationException. The inlined
 * variant starts unspecialized, so its first call goes through executeAndSpecialize, which creates
 * and publishes the attribute reader and sets state bit 0. Later calls that see that bit take the
 * fast path in execute.
 */
package com.oracle.graal.python.builtins.objects.module;

import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ModuleGetNameNode.class)
public final class ModuleGetNameNodeGen {

    /**
     * Inlined version of {@link ModuleGetNameNode}; its state lives in the fields of the inlining node.
     */
    @GeneratedBy(ModuleGetNameNode.class)
    @DenyReplace
    private static final class Inlined extends ModuleGetNameNode {

        private final StateField state;
        private final ReferenceField<ReadAttributeFromObjectNode> readNameNodeRef;
        private final ReferenceField<Node> castToTruffleStringNodeField1;
        private final ReferenceField<Node> castToTruffleStringNodeField2;
        private final ReferenceField<Node> castToTruffleStringNodeField3;
        private final ReferenceField<Node> raiseNodeField1;
        private final CastToTruffleStringNode castToTruffleStringNode;
        private final PRaiseNode.Lazy raiseNode;

        private Inlined(InlineTarget target) {
            assert target.getTargetClass().isAssignableFrom(ModuleGetNameNode.class);
            // The 10 state bits are split as the subUpdater calls below show: bit 0 marks
            // doPythonModule active, bits 1 to 8 belong to the inlined cast node and bit 9 to the
            // lazy raise node.
            this.state = target.getState(0, 10);
            // Reference index 1 holds the cached attribute reader; indices 2 to 4 go to the cast
            // node and index 5 to the raise node, matching the five ReferenceField requirements
            // declared on inline.
            this.readNameNodeRef = target.getReference(1, ReadAttributeFromObjectNode.class);
            this.castToTruffleStringNodeField1 = target.getReference(2, Node.class);
            this.castToTruffleStringNodeField2 = target.getReference(3, Node.class);
            this.castToTruffleStringNodeField3 = target.getReference(4, Node.class);
            this.raiseNodeField1 = target.getReference(5, Node.class);
            // The cast node is inlined into the same state field through subUpdater(1, 8), eight
            // bits starting at bit 1, so its bits never overlap bit 0 or bit 9.
            this.castToTruffleStringNode = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class,
                            new InlinableField[]{this.state.subUpdater(1, 8), this.castToTruffleStringNodeField1, this.castToTruffleStringNodeField2, this.castToTruffleStringNodeField3}));
            this.raiseNode = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class,
                            new InlinableField[]{this.state.subUpdater(9, 1), this.raiseNodeField1}));
        }

        @Override
        public TruffleString execute(Node node, Object module) {
            // State is read from the passed node because this Inlined instance keeps no mutable
            // state of its own.
            int state_0 = state.get(node);
            if ((state_0 & 0b1) != 0 /* is-active doPythonModule(Node, PythonModule, ReadAttributeFromObjectNode, CastToTruffleStringNode, Lazy) */) {
                if (module instanceof PythonModule) {
                    PythonModule castedModule = (PythonModule) module;
                    ReadAttributeFromObjectNode readNameNodeValue = readNameNodeRef.get(node);
                    // The reference is checked as well as the bit, so a reader that is not yet
                    // stored still falls through to specialization.
                    if (readNameNodeValue != null) {
                        assert InlineSupport.validate(node, state, castToTruffleStringNodeField1,
                                        new InlinableField[]{castToTruffleStringNodeField2, castToTruffleStringNodeField3, state, raiseNodeField1});
                        return doPythonModule(node, castedModule, readNameNodeValue, this.castToTruffleStringNode, this.raiseNode);
                    }
                }
            }
            // Reaching this point changes the node's specialization state, so compiled code is
            // invalidated and execution continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, module);
        }

        private TruffleString executeAndSpecialize(Node node, Object module) {
            int state_ = state.get(node);
            if (module instanceof PythonModule) {
                PythonModule castedModule = (PythonModule) module;
                // insert adopts the new reader as a child of the inlining node, since this Inlined
                // instance cannot be a parent.
                ReadAttributeFromObjectNode readNameNodeValue = (ReadAttributeFromObjectNode) node.insert((ReadAttributeFromObjectNode.create()));
                readNameNodeValue = Objects.requireNonNull(readNameNodeValue, "Specialization 'doPythonModule(Node, PythonModule, ReadAttributeFromObjectNode, CastToTruffleStringNode, Lazy)' cache 'readNameNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the reader's construction before its reference is stored, so a
                // thread that sees the reference also sees a fully built node.
                VarHandle.storeStoreFence();
                readNameNodeRef.set(node, readNameNodeValue);
                // The active bit is set only after the reference is stored, so the fast path never
                // finds bit 0 set with the reader missing.
                state_ |= 0b1 /* add-active doPythonModule(Node, PythonModule, ReadAttributeFromObjectNode, CastToTruffleStringNode, Lazy) */;
                state.set(node, state_);
                assert InlineSupport.validate(node, state, castToTruffleStringNodeField1,
                                new InlinableField[]{castToTruffleStringNodeField2, castToTruffleStringNodeField3, state, raiseNodeField1});
                return doPythonModule(node, castedModule, readNameNodeValue, this.castToTruffleStringNode, this.raiseNode);
            }
            // The two null entries stand for the two execute arguments, neither of which is a
            // child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, module);
        }

        @Override
        public boolean isAdoptable() {
            // Not adoptable because all of its data lives in the inlining node's fields and the
            // instance is only a view over them.
            return false;
        }
    }

    /**
     * Uncached version of {@link ModuleGetNameNode}.
     */
    @GeneratedBy(ModuleGetNameNode.class)
    @DenyReplace
    private static final class Uncached extends ModuleGetNameNode {

        /**
         * The boundary keeps this generic path out of partial evaluation, because it creates no
         * caches and calls uncached helpers.
         */
        @TruffleBoundary
        @Override
        public TruffleString execute(Node node, Object module) {
            // Each call fetches the uncached reader, cast and raise helpers instead of caching
            // them, which lets one instance serve every caller.
            if (module instanceof PythonModule) {
                PythonModule castedModule = (PythonModule) module;
                return doPythonModule(node, castedModule, ReadAttributeFromObjectNode.getUncached(), CastToTruffleStringNode.getUncached(),
                                PRaiseNode.Lazy.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, node, module);
        }

        @Override
        public NodeCost getCost() {
            // Reported as megamorphic because it accepts any module without specializing on it.
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * A single stateless instance is enough, since Uncached has no fields.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Returns the uncached version of {@link ModuleGetNameNode}.
     */
    @NeverDefault
    public static ModuleGetNameNode getUncached() {
        return UNCACHED;
    }

    /**
     * Inlined version of {@link ModuleGetNameNode} to be used with the inline DSL
     * {@link InlineSupport inlining support}.
     */
    @NeverDefault
    public static ModuleGetNameNode inline(@RequiredField(bits = 10, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
        // Each call binds a new Inlined to the caller's fields; the target must provide the 10
        // state bits and five references listed in the annotations.
        return new Inlined(target);
    }

}
