/*
 * Provides two implementations of NormalizeEncodingNameNode, and both compute the result with
 * NormalizeEncodingNameNode.normalize, passing four TruffleString helper nodes. Uncached is a
 * single shared instance that passes the helpers' uncached versions and runs behind a
 * TruffleBoundary. Inlined keeps no state of its own: one state bit and four helper references
 * live in fields of a host node described by an InlineTarget, and every execute call receives that
 * host as node. The first call on a host creates, adopts and stores all four helpers and then sets
 * the bit, and later calls reuse the stored helpers.
 */
package com.oracle.graal.python.util;

import com.oracle.graal.python.util.CharsetMapping.NormalizeEncodingNameNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredFields;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.CreateCodePointIteratorNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.AppendCodePointNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.ToStringNode;
import com.oracle.truffle.api.strings.TruffleStringIterator.NextNode;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CharsetMapping.class)
@SuppressWarnings({"javadoc", "unused"})
public final class CharsetMappingFactory {

    @GeneratedBy(CharsetMapping.NormalizeEncodingNameNode.class)
    public static final class NormalizeEncodingNameNodeGen {

        /**
         * One instance serves every caller, because it holds no per-call state.
         */
        private static final Uncached UNCACHED = new Uncached();

        @NeverDefault
        public static NormalizeEncodingNameNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host must supply one state bit and then four Node reference fields, in this order,
         * because the Inlined constructor reads them by the indices 0 to 4.
         */
        @NeverDefault
        public static NormalizeEncodingNameNode inline(
                        @RequiredFields({
                                        @RequiredField(bits = 1, value = StateField.class),
                                        @RequiredField(type = Node.class, value = ReferenceField.class),
                                        @RequiredField(type = Node.class, value = ReferenceField.class),
                                        @RequiredField(type = Node.class, value = ReferenceField.class),
                                        @RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CharsetMapping.NormalizeEncodingNameNode.class)
        @DenyReplace
        private static final class Uncached extends NormalizeEncodingNameNode {

            @Override
            @SuppressWarnings("static-method")
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(Node node, TruffleString encoding) {
                return NormalizeEncodingNameNode.normalize(encoding, CreateCodePointIteratorNode.getUncached(), NextNode.getUncached(), AppendCodePointNode.getUncached(), ToStringNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                // Reports MEGAMORPHIC because it handles every input through the uncached helpers,
                // without any specialization.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, because the single shared instance must not become the child of
                // any one tree.
                return false;
            }

        }

        @GeneratedBy(CharsetMapping.NormalizeEncodingNameNode.class)
        @DenyReplace
        private static final class Inlined extends NormalizeEncodingNameNode {

            /**
             * Bit 0 is set once all four helper references have been stored on the host node.
             */
            private final StateField state;
            private final ReferenceField<CreateCodePointIteratorNode> createCodePointIteratorNode;
            private final ReferenceField<NextNode> nextNode;
            private final ReferenceField<AppendCodePointNode> appendCodePointNode;
            private final ReferenceField<ToStringNode> toStringNode;

            /**
             * The indices match the order declared in inline: state at 0 with one bit, then the
             * four references at 1 to 4.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(NormalizeEncodingNameNode.class);
                this.state = target.getState(0, 1);
                this.createCodePointIteratorNode = target.getReference(1, CreateCodePointIteratorNode.class);
                this.nextNode = target.getReference(2, NextNode.class);
                this.appendCodePointNode = target.getReference(3, AppendCodePointNode.class);
                this.toStringNode = target.getReference(4, ToStringNode.class);
            }

            @Override
            public TruffleString execute(Node node, TruffleString encoding) {
                // The fast path needs the state bit and all four helpers to be non-null; if any
                // check fails, the node specializes again.
                int state_0 = state.get(node);
                if ((state_0 & 0b1) != 0 /* is-active normalize(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode) */) {
                    CreateCodePointIteratorNode createCodePointIteratorNode_ = this.createCodePointIteratorNode.get(node);
                    if (createCodePointIteratorNode_ != null) {
                        NextNode nextNode_ = this.nextNode.get(node);
                        if (nextNode_ != null) {
                            AppendCodePointNode appendCodePointNode_ = this.appendCodePointNode.get(node);
                            if (appendCodePointNode_ != null) {
                                ToStringNode toStringNode_ = this.toStringNode.get(node);
                                if (toStringNode_ != null) {
                                    return NormalizeEncodingNameNode.normalize(encoding, createCodePointIteratorNode_, nextNode_, appendCodePointNode_, toStringNode_);
                                }
                            }
                        }
                    }
                }
                // Helpers must be created and stored, so compiled code for the missing state is
                // invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, encoding);
            }

            private TruffleString executeAndSpecialize(Node node, TruffleString encoding) {
                int state_0 = state.get(node);
                // node.insert adopts the helper as a child of the host node, because the Inlined
                // object itself is not adoptable.
                CreateCodePointIteratorNode createCodePointIteratorNode_ = (CreateCodePointIteratorNode) (node.insert((CreateCodePointIteratorNode.create())));
                Objects.requireNonNull(createCodePointIteratorNode_,
                                """
                                                Specialization 'normalize(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                // The fence ensures that a thread reading the field sees a fully constructed
                // helper; the same pattern repeats for each of the other three helpers.
                VarHandle.storeStoreFence();
                createCodePointIteratorNode.set(node, createCodePointIteratorNode_);
                NextNode nextNode_ = (NextNode) (node.insert((NextNode.create())));
                Objects.requireNonNull(nextNode_,
                                """
                                                Specialization 'normalize(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                VarHandle.storeStoreFence();
                nextNode.set(node, nextNode_);
                AppendCodePointNode appendCodePointNode_ = (AppendCodePointNode) (node.insert((AppendCodePointNode.create())));
                Objects.requireNonNull(appendCodePointNode_,
                                """
                                                Specialization 'normalize(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                VarHandle.storeStoreFence();
                appendCodePointNode.set(node, appendCodePointNode_);
                ToStringNode toStringNode_ = (ToStringNode) (node.insert((ToStringNode.create())));
                Objects.requireNonNull(toStringNode_,
                                """
                                                Specialization 'normalize(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.""");
                VarHandle.storeStoreFence();
                toStringNode.set(node, toStringNode_);
                // The bit is set only after all four references are stored, so a reader that sees
                // it also finds the helpers in place.
                state_0 = state_0 | 0b1 /* add-active normalize(TruffleString, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode) */;
                state.set(node, state_0);
                return NormalizeEncodingNameNode.normalize(encoding, createCodePointIteratorNode_, nextNode_, appendCodePointNode_, toStringNode_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

}
