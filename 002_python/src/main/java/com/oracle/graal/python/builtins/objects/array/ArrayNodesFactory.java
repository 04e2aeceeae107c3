/*
 * Provides inlined forms of three array nodes. GetValueNode reads an element through a nested
 * inlined UnpackValueNode. PutValueNode and CheckValueNode create a PackValueNode on first use and
 * then reuse it. Each Inlined instance holds only StateField and ReferenceField handles; the slots
 * they read and write live on the inliningTarget passed to every execute call. So inline(...) must
 * receive an InlineTarget supplying the fields listed in its RequiredFields annotation, in that
 * order. The put and check nodes share one pattern: a fast path guarded by one state bit, and a
 * slow path that installs the cached node and sets that bit.
 */
package com.oracle.graal.python.builtins.objects.array;

import com.oracle.graal.python.builtins.objects.array.ArrayNodes.CheckValueNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodes.GetValueNode;
import com.oracle.graal.python.builtins.objects.array.ArrayNodes.PutValueNode;
import com.oracle.graal.python.builtins.objects.common.BufferStorageNodes.PackValueNode;
import com.oracle.graal.python.builtins.objects.common.BufferStorageNodes.UnpackValueNode;
import com.oracle.graal.python.builtins.objects.common.BufferStorageNodesFactory.PackValueNodeGen;
import com.oracle.graal.python.builtins.objects.common.BufferStorageNodesFactory.UnpackValueNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(GetValueNode.class)
    public static final class GetValueNodeGen {

        @NeverDefault
        public static GetValueNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 15, value = StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(GetValueNode.class)
        @DenyReplace
        private static final class Inlined extends GetValueNode {

            private final StateField state_0_;
            private final ReferenceField<Node> unpackValueNode__field1_;
            private final ReferenceField<Node> unpackValueNode__field2_;
            private final UnpackValueNode unpackValueNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(GetValueNode.class);
                // Reserves 15 state bits at offset 0; all of them are handed to the nested
                // UnpackValueNode, so GetValueNode keeps no state bits of its own.
                state_0_ = target.getState(0, 15);
                unpackValueNode__field1_ = target.getReference(1, Node.class);
                unpackValueNode__field2_ = target.getReference(2, Node.class);
                // The nested UnpackValueNode is inlined into the same target with the whole 15-bit
                // sub-range and both reference slots. It is built once here and used by every
                // execute.
                unpackValueNode_ = UnpackValueNodeGen.inline(InlineTarget.create(UnpackValueNode.class, state_0_.subUpdater(0, 15), unpackValueNode__field1_, unpackValueNode__field2_));
            }

            @Override
            public Object execute(Node inliningTarget, PArray array, int idx) {
                // Only an assert, so this check runs only with assertions enabled; it confirms the
                // field handles match inliningTarget.
                assert InlineSupport.validate(inliningTarget, state_0_, unpackValueNode__field1_, unpackValueNode__field2_);
                // No specialization logic of its own: the read is delegated to the static get with
                // the nested node.
                return GetValueNode.get(inliningTarget, array, idx, unpackValueNode_);
            }

            /**
             * Returning false means Truffle does not adopt this instance into a node tree; its
             * mutable data sits on inliningTarget instead.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(PutValueNode.class)
    public static final class PutValueNodeGen {

        @NeverDefault
        public static PutValueNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PutValueNode.class)
        @DenyReplace
        private static final class Inlined extends PutValueNode {

            private final StateField state_0_;
            private final ReferenceField<PackValueNode> packValueNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(PutValueNode.class);
                // One bit at offset 0 marks the put specialization as active; reference slot 1
                // holds the cached PackValueNode.
                state_0_ = target.getState(0, 1);
                packValueNode_ = target.getReference(1, PackValueNode.class);
            }

            @Override
            public void execute(VirtualFrame frame, Node inliningTarget, PArray array, int idx, Object value) {
                int state_0 = (int) state_0_.get(inliningTarget);
                // Both the set bit and a non-null reference are needed before the cached node is
                // used; if either is missing, control goes to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active put(VirtualFrame, PArray, int, Object, PackValueNode) */) {
                    PackValueNode packValueNode__ = packValueNode_.get(inliningTarget);
                    if (packValueNode__ != null) {
                        put(frame, array, idx, value, packValueNode__);
                        return;
                    }
                }
                // Invalidates compiled code for this path and continues in the interpreter, since
                // the slow path changes node state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frame, inliningTarget, array, idx, value);
            }

            @SuppressWarnings("unused")
            private void executeAndSpecialize(VirtualFrame frame, Node inliningTarget, PArray array, int idx, Object value) {
                int state_0 = (int) state_0_.get(inliningTarget);
                // insert adopts the new PackValueNode as a child of inliningTarget, giving it a
                // parent in the tree.
                PackValueNode packValueNodeCached = (PackValueNode) inliningTarget.insert((PackValueNodeGen.create()));
                Objects.requireNonNull(packValueNodeCached,
                                "Specialization 'put(VirtualFrame, PArray, int, Object, PackValueNode)' cache 'packValueNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes that built the node before the store that publishes it, so
                // another thread that reads the reference sees a fully initialized node.
                VarHandle.storeStoreFence();
                packValueNode_.set(inliningTarget, packValueNodeCached);
                // The bit is set only after the reference is stored. A reader that sees the bit
                // but a null reference still takes the slow path because of the null check.
                state_0 = state_0 | 0b1 /* add-active put(VirtualFrame, PArray, int, Object, PackValueNode) */;
                state_0_.set(inliningTarget, state_0);
                // The first call is served here with the freshly cached node; later calls take the
                // fast path.
                put(frame, array, idx, value, packValueNodeCached);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Same one-bit, one-reference layout as PutValueNodeGen, but the operation is check, which
     * takes no index.
     */
    @GeneratedBy(CheckValueNode.class)
    public static final class CheckValueNodeGen {

        @NeverDefault
        public static CheckValueNode inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 1, value = StateField.class),
                        @InlineSupport.RequiredField(type = Node.class, value = ReferenceField.class)}) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(CheckValueNode.class)
        @DenyReplace
        private static final class Inlined extends CheckValueNode {

            private final StateField state_0_;
            private final ReferenceField<PackValueNode> packValueNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(CheckValueNode.class);
                state_0_ = target.getState(0, 1);
                packValueNode_ = target.getReference(1, PackValueNode.class);
            }

            @Override
            public void execute(VirtualFrame frame, Node inliningTarget, PArray array, Object value) {
                int state_0 = (int) state_0_.get(inliningTarget);
                // Same guard as put: the bit and a non-null cached node must both be present.
                if ((state_0 & 0b1) != 0 /* is-active check(VirtualFrame, PArray, Object, PackValueNode) */) {
                    PackValueNode packValueNode__ = packValueNode_.get(inliningTarget);
                    if (packValueNode__ != null) {
                        check(frame, array, value, packValueNode__);
                        return;
                    }
                }
                // Leaves compiled code before the slow path rewrites state, as in put.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                executeAndSpecialize(frame, inliningTarget, array, value);
            }

            @SuppressWarnings("unused")
            private void executeAndSpecialize(VirtualFrame frame, Node inliningTarget, PArray array, Object value) {
                int state_0 = (int) state_0_.get(inliningTarget);
                PackValueNode packValueNodeCached = (PackValueNode) inliningTarget.insert((PackValueNodeGen.create()));
                Objects.requireNonNull(packValueNodeCached,
                                "Specialization 'check(VirtualFrame, PArray, Object, PackValueNode)' cache 'packValueNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Fence before publishing the node, for the same reason as in put.
                VarHandle.storeStoreFence();
                packValueNode_.set(inliningTarget, packValueNodeCached);
                state_0 = state_0 | 0b1 /* add-active check(VirtualFrame, PArray, Object, PackValueNode) */;
                // State is updated after the reference so the fast-path null check covers a reader
                // that sees the bit first.
                state_0_.set(inliningTarget, state_0);
                check(frame, array, value, packValueNodeCached);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }
}
