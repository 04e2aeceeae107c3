/*
 * Converts any SequenceStorage into a NativeSequenceStorage through ToNativeStorageNode, choosing
 * among three cases. Storage that passes neither the isNative nor the isEmptySequenceStorage guard
 * goes to doManaged with a condition profile, a StorageToNativeNode and a GetInternalArrayNode. A
 * NativeSequenceStorage goes to doNative, and an EmptySequenceStorage goes to doEmptyStorage with
 * the same shared StorageToNativeNode. The cached node records each case it has met in the low
 * bits of state_0_, and execute tries only those cases before falling back to
 * executeAndSpecialize, which enables the matching case and lazily creates the shared child. The
 * uncached singleton performs the same dispatch on every call with uncached helper nodes.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetInternalArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.StorageToNativeNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.GetInternalArrayNodeGen;
import com.oracle.graal.python.runtime.sequence.storage.EmptySequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.NativeSequenceStorage;
import com.oracle.graal.python.runtime.sequence.storage.SequenceStorage;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

@GeneratedBy(PySequenceArrayWrapper.class)
public final class PySequenceArrayWrapperFactory {

    @GeneratedBy(PySequenceArrayWrapper.ToNativeStorageNode.class)
    public static final class ToNativeStorageNodeGen extends PySequenceArrayWrapper.ToNativeStorageNode {

        /**
         * Gives the inlined profile and the inlined GetInternalArrayNode access to bit ranges of
         * state_0_, so all of their state shares one int field.
         */
        private static final InlineSupport.StateField STATE_0_managed_isObjectArrayProfile_UPDATER = InlineSupport.StateField.create(
                        MethodHandles.lookup(), "state_0_");
        /**
         * subUpdater(3, 2) assigns bits 3 and 4 of state_0_ to this profile, just above the three
         * case bits 0 to 2.
         */
        private static final InlinedConditionProfile managed_isObjectArrayProfile__PROFILE_ = InlinedConditionProfile.inline(
                        InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                        STATE_0_managed_isObjectArrayProfile_UPDATER.subUpdater(3, 2)));
        /**
         * This inlined node keeps its bits at 5 and 6 of state_0_ plus one object reference in
         * managed_getInternalArrayNode__field1_.
         */
        private static final GetInternalArrayNode managed_getInternalArrayNode__FIELD_ACCESSOR_ = SequenceStorageNodesFactory.GetInternalArrayNodeGen.inline(
                        InlineSupport.InlineTarget.create(GetInternalArrayNode.class,
                                        STATE_0_managed_isObjectArrayProfile_UPDATER.subUpdater(5, 2),
                                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managed_getInternalArrayNode__field1_", Object.class)));
        /**
         * Single shared instance returned by getUncached.
         */
        private static final ToNativeStorageNodeGen.Uncached UNCACHED = new ToNativeStorageNodeGen.Uncached();

        /**
         * Bit 0 means doManaged is active, bit 1 doNative and bit 2 doEmptyStorage; bits 3 to 6
         * belong to the inlined helpers. Compiled code treats the value as constant, so each
         * change is preceded by transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        /**
         * Shared by the managed and empty cases: whichever case runs first creates it, and the
         * other reuses it.
         */
        @Child private StorageToNativeNode storageToNativeNode;

        /**
         * Reference slot owned by the inlined GetInternalArrayNode and reached only through its
         * field accessor.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object managed_getInternalArrayNode__field1_;

        private ToNativeStorageNodeGen() {
        }

        @Override
        public NativeSequenceStorage execute(SequenceStorage storage, boolean doCopy) {
            int state_0 = state_0_;
            // Masking with 0b111 looks only at the case bits; if none is set, the node is still
            // uninitialized and goes straight to specialization.
            if ((state_0 & 0b111) != 0 /* is-active entry0 || entry1 || entry2 */) {
                if ((state_0 & 0b1) != 0 /* is-active entry0(SequenceStorage, boolean, Node, InlinedConditionProfile, StorageToNativeNode, GetInternalArrayNode) */) {
                    // Guards are re-evaluated on every call. For example, with only bit 0 set, a
                    // native storage fails here, finds bit 1 clear and falls through to
                    // executeAndSpecialize, which leaves the state at 0b011.
                    if (storageToNativeNode != null && !isNative(storage) && !isEmptySequenceStorage(storage)) {
                        Node inliningTarget = this;
                        return doManaged(storage, doCopy, inliningTarget, managed_isObjectArrayProfile__PROFILE_, storageToNativeNode, managed_getInternalArrayNode__FIELD_ACCESSOR_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active entry1(NativeSequenceStorage, boolean) */) {
                    if (storage instanceof NativeSequenceStorage) {
                        NativeSequenceStorage nativeStorage = (NativeSequenceStorage) storage;
                        return doNative(nativeStorage, doCopy);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active entry2(EmptySequenceStorage, boolean, StorageToNativeNode) */) {
                    if (storage instanceof EmptySequenceStorage && storageToNativeNode != null) {
                        EmptySequenceStorage emptyStorage = (EmptySequenceStorage) storage;
                        return doEmptyStorage(emptyStorage, doCopy, storageToNativeNode);
                    }
                }
            }
            // The state is about to change, so compiled code built on the old state must be
            // discarded first.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(storage, doCopy);
        }

        /**
         * Tests the cases in the same order as execute, so a storage always lands in the same case
         * on the slow path and on the fast path.
         */
        private NativeSequenceStorage executeAndSpecialize(SequenceStorage storage, boolean doCopy) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            StorageToNativeNode storageToNativeNode1 = null;
            if (!isNative(storage) && !isEmptySequenceStorage(storage)) {
                inliningTarget = this;
                storageToNativeNode1 = this.storageToNativeNode;
                if (storageToNativeNode1 == null) {
                    // insert adopts the new node as a child of this node before it is used.
                    storageToNativeNode1 = insert(SequenceStorageNodesFactory.StorageToNativeNodeGen.create());
                    if (storageToNativeNode1 == null) {
                        throw new IllegalStateException("Specialization 'doManaged(SequenceStorage, boolean, Node, InlinedConditionProfile, StorageToNativeNode, GetInternalArrayNode)' contains a shared cache with name 'storageToNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the child only if no other case has set it already, so both cases keep
                // using one instance.
                if (this.storageToNativeNode == null) {
                    // The fence orders the child's construction before its publication, so a
                    // thread that reads the field sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.storageToNativeNode = storageToNativeNode1;
                }
                // The case bit is written after the child is stored, and the fast path also
                // null-checks the child.
                state_0 = state_0 | 0b1 /* add-active entry0(SequenceStorage, boolean, Node, InlinedConditionProfile, StorageToNativeNode, GetInternalArrayNode) */;
                state_0_ = state_0;
                return doManaged(storage, doCopy, inliningTarget, managed_isObjectArrayProfile__PROFILE_, storageToNativeNode1, managed_getInternalArrayNode__FIELD_ACCESSOR_);
            } else {
                if (storage instanceof NativeSequenceStorage) {
                    NativeSequenceStorage nativeStorage = (NativeSequenceStorage) storage;
                    state_0 = state_0 | 0b10 /* add-active entry1(NativeSequenceStorage, boolean) */;
                    state_0_ = state_0;
                    return doNative(nativeStorage, doCopy);
                }
                if (storage instanceof EmptySequenceStorage) {
                    EmptySequenceStorage emptyStorage = (EmptySequenceStorage) storage;
                    storageToNativeNode1 = this.storageToNativeNode;
                    if (storageToNativeNode1 == null) {
                        storageToNativeNode1 = insert(SequenceStorageNodesFactory.StorageToNativeNodeGen.create());
                        if (storageToNativeNode1 == null) {
                            throw new IllegalStateException("Specialization 'doEmptyStorage(EmptySequenceStorage, boolean, StorageToNativeNode)' contains a shared cache with name 'storageToNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.storageToNativeNode == null) {
                        VarHandle.storeStoreFence();
                        this.storageToNativeNode = storageToNativeNode1;
                    }
                    state_0 = state_0 | 0b100 /* add-active entry2(EmptySequenceStorage, boolean, StorageToNativeNode) */;
                    state_0_ = state_0;
                    return doEmptyStorage(emptyStorage, doCopy, storageToNativeNode1);
                }
            }
            // Reached only when the isNative or isEmptySequenceStorage guard holds but the storage
            // is neither a NativeSequenceStorage nor an EmptySequenceStorage. The array holds one
            // null per argument, since neither argument comes from a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, storage, doCopy);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // x & (x - 1) clears the lowest set bit, so zero means exactly one case is active:
            // 0b010 & 0b001 is 0 (monomorphic), while 0b101 & 0b100 is 0b100 (polymorphic).
            if ((state_0 & 0b111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b111 & ((state_0 & 0b111) - 0b1)) == 0 /* is-single-active  */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PySequenceArrayWrapper.ToNativeStorageNode create() {
            return new ToNativeStorageNodeGen();
        }

        @NeverDefault
        public static PySequenceArrayWrapper.ToNativeStorageNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(PySequenceArrayWrapper.ToNativeStorageNode.class)
        @DenyReplace
        private static final class Uncached extends PySequenceArrayWrapper.ToNativeStorageNode {

            /**
             * Keeps no state: the guards are evaluated on every call, and this node itself serves
             * as the inlining target for the uncached profile and helpers.
             */
            @TruffleBoundary
            @Override
            public NativeSequenceStorage execute(SequenceStorage storage, boolean doCopy) {
                if (!isNative(storage) && !isEmptySequenceStorage(storage)) {
                    return doManaged(storage, doCopy, this, InlinedConditionProfile.getUncached(), StorageToNativeNode.getUncached(), GetInternalArrayNodeGen.getUncached());
                } else {
                    if (storage instanceof NativeSequenceStorage) {
                        NativeSequenceStorage nativeStorage = (NativeSequenceStorage) storage;
                        return doNative(nativeStorage, doCopy);
                    }
                    if (storage instanceof EmptySequenceStorage) {
                        EmptySequenceStorage emptyStorage = (EmptySequenceStorage) storage;
                        return doEmptyStorage(emptyStorage, doCopy, StorageToNativeNode.getUncached());
                    }
                }
                // Same unmatched-storage condition as in the cached slow path.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, storage, doCopy);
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
    }
}
