/*
 * Supplies node factories for three RLock builtins: ownership check, acquire-restore and
 * release-save. Each factory builds a node with a single specialization. Every node keeps an int
 * state word. execute takes the fast path when that specialization's bit is set and the argument
 * types match. Otherwise it drops to the interpreter, where executeAndSpecialize sets the bit
 * (creating any cached child first) and then calls the same target method. Arguments of any other
 * type raise UnsupportedSpecializationException. The acquire-restore and release-save nodes also
 * keep the state of inlined helpers in higher bits of that same word.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNode;
import com.oracle.graal.python.nodes.util.CastToJavaUnsignedLongNodeGen;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(RLockBuiltins.class)
public final class RLockBuiltinsFactory {

    /**
     * Lists the factories in the order is-owned, acquire-restore, release-save. Each entry is the
     * singleton held by its InstanceHolder, so repeated calls return the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{IsOwnedRLockNodeFactory.getInstance(),
                AcquireRestoreRLockNodeFactory.getInstance(), ReleaseSaveRLockNodeFactory.getInstance()});
    }

    @GeneratedBy(RLockBuiltins.IsOwnedRLockNode.class)
    @SuppressWarnings("unused")
    static final class IsOwnedRLockNodeFactory implements NodeFactory<RLockBuiltins.IsOwnedRLockNode> {

        private IsOwnedRLockNodeFactory() {
        }

        @Override
        public Class<RLockBuiltins.IsOwnedRLockNode> getNodeClass() {
            return RLockBuiltins.IsOwnedRLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the single executed argument, the lock passed as self.
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor signature with no parameters, which matches createNode
            // accepting only an empty argument array.
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public RLockBuiltins.IsOwnedRLockNode createNode(java.lang.Object... arguments) {
            // Any non-empty argument array is rejected; for example, createNode(x) throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static RLockBuiltins.IsOwnedRLockNode create() {
            return new com.oracle.graal.python.builtins.objects.thread.RLockBuiltinsFactory.IsOwnedRLockNodeFactory.IsOwnedRLockNodeGen();
        }

        static NodeFactory<RLockBuiltins.IsOwnedRLockNode> getInstance() {
            return InstanceHolder.IS_OWNED_R_LOCK_NODE_FACTORY_INSTANCE;
        }

        /**
         * The singleton is built when getInstance first touches this holder class, so JVM class
         * initialization makes its creation lazy and happens once.
         */
        private static class InstanceHolder {
            private static final IsOwnedRLockNodeFactory IS_OWNED_R_LOCK_NODE_FACTORY_INSTANCE = new IsOwnedRLockNodeFactory();
        }

        @GeneratedBy(RLockBuiltins.IsOwnedRLockNode.class)
        static final class IsOwnedRLockNodeGen extends RLockBuiltins.IsOwnedRLockNode {

            /**
             * Bit 0 set means isOwned(PRLock) is active, and zero means the node is uninitialized.
             * CompilationFinal lets compiled code treat the value as a constant, which is why the
             * slow path invalidates compiled code before changing it.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IsOwnedRLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // The whole word is compared with zero because bit 0 is the only bit this node
                // ever sets.
                if (state_0 != 0 /* is-active isOwned(PRLock) */ && selfValue instanceof PRLock self) {
                    return isOwned(self);
                }
                // Compiled code is invalidated before the state can change, so no compiled version
                // keeps running with a stale constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private boolean executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                // Only PRLock is accepted; passing any other object throws
                // UnsupportedSpecializationException carrying that value.
                if (selfValue instanceof PRLock self) {
                    state_0 = state_0 | 0b1 /* add-active isOwned(PRLock) */;
                    state_0_ = state_0;
                    return isOwned(self);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{selfValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(RLockBuiltins.AcquireRestoreRLockNode.class)
    @SuppressWarnings("unused")
    static final class AcquireRestoreRLockNodeFactory implements NodeFactory<RLockBuiltins.AcquireRestoreRLockNode> {

        private AcquireRestoreRLockNodeFactory() {
        }

        @Override
        public Class<RLockBuiltins.AcquireRestoreRLockNode> getNodeClass() {
            return RLockBuiltins.AcquireRestoreRLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public RLockBuiltins.AcquireRestoreRLockNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static RLockBuiltins.AcquireRestoreRLockNode create() {
            return new com.oracle.graal.python.builtins.objects.thread.RLockBuiltinsFactory.AcquireRestoreRLockNodeFactory.AcquireRestoreRLockNodeGen();
        }

        static NodeFactory<RLockBuiltins.AcquireRestoreRLockNode> getInstance() {
            return InstanceHolder.ACQUIRE_RESTORE_R_LOCK_NODE_FACTORY_INSTANCE;
        }

        private static class InstanceHolder {
            private static final AcquireRestoreRLockNodeFactory ACQUIRE_RESTORE_R_LOCK_NODE_FACTORY_INSTANCE = new AcquireRestoreRLockNodeFactory();
        }

        @GeneratedBy(RLockBuiltins.AcquireRestoreRLockNode.class)
        static final class AcquireRestoreRLockNodeGen extends RLockBuiltins.AcquireRestoreRLockNode {

            /**
             * Bit 0 marks acquireRestore as active. The STATE_UPDATER sub-updaters give bits 1 to
             * 7 to the inlined cast-long helper and bits 8 to 16 to the inlined get-item helper.
             * Those helpers read and write this field through field handles.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Cached GIL node, created once on first specialization. The fast path also checks it
             * for null before use.
             */
            @Node.Child private GilNode gil;
            /**
             * Child slot used by the inlined cast-long helper; INLINED_CAST_LONG refers to it by
             * name.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castLongNode;
            /**
             * First of the two child slots used by the inlined dynamic get-item helper.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode1;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemNode2;

            private AcquireRestoreRLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object lockObjValue, Object countValue) {
                int state_0 = state_0_;
                // The fast path needs the state bit and also needs the lock to be a PRLock and
                // count to be a PTuple; any other combination goes to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active acquireRestore(PRLock, PTuple, Node, GilNode, CastToJavaUnsignedLongNode, GetItemDynamicNode) */
                        && lockObjValue instanceof PRLock lockObj && countValue instanceof PTuple count) {
                    // If gil is still null, the call falls through to the slow path rather than
                    // passing null into acquireRestore.
                    if (gil != null) {
                        // The inlined helpers keep their state and children in this node, so this
                        // node is passed to them as the inlining target.
                        Node inliningTarget = this;
                        return acquireRestore(lockObj, count, inliningTarget, gil, INLINED_CAST_LONG, INLINED_GET_ITEM_NODE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(lockObjValue, countValue);
            }

            private Object executeAndSpecialize(Object lockObjValue, Object countValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (lockObjValue instanceof PRLock lockObj && countValue instanceof PTuple count) {
                    inliningTarget = this;
                    // insert adopts the new GIL node as a child of this node in the tree.
                    GilNode gilNodeValue_ = insert(GilNode.create());
                    Objects.requireNonNull(gilNodeValue_,
                            "Specialization 'acquireRestore(PRLock, PTuple, Node, GilNode, CastToJavaUnsignedLongNode, GetItemDynamicNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the writes that build the GIL node visible before the gil reference
                    // and the state bit are stored. A thread that sees either one therefore sees a
                    // fully built node.
                    VarHandle.storeStoreFence();
                    gil = gilNodeValue_;
                    // The bit is set only after gil is stored, so the fast path never finds the
                    // bit without a cached GIL node having been assigned.
                    state_0 = state_0 | 0b1 /* add-active acquireRestore(PRLock, PTuple, Node, GilNode, CastToJavaUnsignedLongNode, GetItemDynamicNode) */;
                    state_0_ = state_0;
                    // Uses the local gilNodeValue_ rather than reading the field again.
                    return acquireRestore(lockObj, count, inliningTarget, gilNodeValue_, INLINED_CAST_LONG, INLINED_GET_ITEM_NODE);
                }
                // One null Node entry for each of the two arguments, since neither comes from a
                // child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{lockObjValue, countValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the higher bits may already have been changed by
                // the inlined helpers.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Handle on state_0_ that is split into the bit ranges handed to the inlined helpers.
             * lookup_ supplies access to the private field.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(com.oracle.graal.python.builtins.objects.thread.RLockBuiltinsFactory.AcquireRestoreRLockNodeFactory.AcquireRestoreRLockNodeGen.lookup_(), "state_0_");

            /**
             * Cast helper stored in this node: 7 state bits starting at bit 1, with its child in
             * castLongNode.
             */
            private static final CastToJavaUnsignedLongNode INLINED_CAST_LONG = CastToJavaUnsignedLongNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaUnsignedLongNode.class, STATE_UPDATER.subUpdater(1, 7), InlineSupport.ReferenceField.create(lookup_(), "castLongNode", Node.class)));

            /**
             * Get-item helper: 9 state bits starting at bit 8 (bits 8 to 16), with its children in
             * getItemNode1 and getItemNode2.
             */
            private static final SequenceStorageNodes.GetItemDynamicNode INLINED_GET_ITEM_NODE = SequenceStorageNodesFactory.GetItemDynamicNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemDynamicNode.class, STATE_UPDATER.subUpdater(8, 9), InlineSupport.ReferenceField.create(lookup_(), "getItemNode1", Node.class), InlineSupport.ReferenceField.create(lookup_(), "getItemNode2", Node.class)));

            @SuppressWarnings("static-method")
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }

    @GeneratedBy(RLockBuiltins.ReleaseSaveRLockNode.class)
    @SuppressWarnings("unused")
    static final class ReleaseSaveRLockNodeFactory implements NodeFactory<RLockBuiltins.ReleaseSaveRLockNode> {

        private ReleaseSaveRLockNodeFactory() {
        }

        @Override
        public Class<RLockBuiltins.ReleaseSaveRLockNode> getNodeClass() {
            return RLockBuiltins.ReleaseSaveRLockNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public RLockBuiltins.ReleaseSaveRLockNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static RLockBuiltins.ReleaseSaveRLockNode create() {
            return new com.oracle.graal.python.builtins.objects.thread.RLockBuiltinsFactory.ReleaseSaveRLockNodeFactory.ReleaseSaveRLockNodeGen();
        }

        static NodeFactory<RLockBuiltins.ReleaseSaveRLockNode> getInstance() {
            return InstanceHolder.RELEASE_SAVE_R_LOCK_NODE_FACTORY_INSTANCE;
        }

        private static class InstanceHolder {
            private static final ReleaseSaveRLockNodeFactory RELEASE_SAVE_R_LOCK_NODE_FACTORY_INSTANCE = new ReleaseSaveRLockNodeFactory();
        }

        @GeneratedBy(RLockBuiltins.ReleaseSaveRLockNode.class)
        static final class ReleaseSaveRLockNodeGen extends RLockBuiltins.ReleaseSaveRLockNode {

            /**
             * Bit 0 marks releaseSave as active, and bits 1 to 2 hold the inlined count profile's
             * state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            private ReleaseSaveRLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object lockObjValue) {
                int state_0 = state_0_;
                // The fast path needs only the state bit and a PRLock argument; this node caches
                // no child that could be null.
                if ((state_0 & 0b1) != 0 /* is-active releaseSave(PRLock, Node, InlinedConditionProfile) */ && lockObjValue instanceof PRLock lockObj) {
                    Node inliningTarget = this;
                    // The profile keeps its state in this node, so the node itself is passed as
                    // the inlining target.
                    return releaseSave(lockObj, inliningTarget, INLINED_COUNT_PROFILE);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(lockObjValue);
            }

            private Object executeAndSpecialize(Object lockObjValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (lockObjValue instanceof PRLock lockObj) {
                    inliningTarget = this;
                    // Only bit 0 is added, leaving the profile bits as they are.
                    state_0 = state_0 | 0b1 /* add-active releaseSave(PRLock, Node, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return releaseSave(lockObj, inliningTarget, INLINED_COUNT_PROFILE);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{lockObjValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the profile may have set bits 1 to 2.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Updater over state_0_ from which the profile's bit range is taken.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(lookup_(), "state_0_");

            /**
             * Condition profile for releaseSave, using 2 state bits starting at bit 1 and no child
             * field.
             */
            private static final InlinedConditionProfile INLINED_COUNT_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_UPDATER.subUpdater(1, 2)));

            @SuppressWarnings("static-method")
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }
        }
    }
}
