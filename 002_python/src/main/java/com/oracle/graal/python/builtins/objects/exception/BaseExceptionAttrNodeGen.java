/*
 * Reads, writes or deletes an attribute slot of a Python exception object through one call. The
 * second argument picks the operation: the no-value marker means read, the delete marker means
 * delete, and any other value means write. withAttributes then picks between a path where the
 * exception already has storage and one where it does not, giving six cases in all. The cached
 * node records each case it has met as one bit of state_0_, rechecks only those on its fast path,
 * and falls back to executeAndSpecialize to add a bit. The three no-storage cases share one
 * EnsureAttrStorageNode child, and Uncached runs the same dispatch with no state.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetInternalObjectArrayNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodes.GetArgsNode;
import com.oracle.graal.python.builtins.objects.exception.ExceptionNodesFactory.GetArgsNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Instances come from create() with no bits set in state_0_, so the first execute on any node
 * always goes through executeAndSpecialize.
 */
@GeneratedBy(BaseExceptionAttrNode.class)
public final class BaseExceptionAttrNodeGen extends BaseExceptionAttrNode {

    /**
     * One stateless instance handed out by getUncached() to every caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit set of cases seen: 0x1 read with storage, 0x2 read without, 0x4 write with, 0x8 write
     * without, 0x10 delete with, 0x20 delete without. It only ever gains bits, and because it is
     * compilation-final, each change must follow an invalidation of compiled code.
     */
    @CompilationFinal private int state_0_;
    /**
     * Created by whichever no-storage case runs first and reused by the other two; null until
     * then.
     */
    @Child private EnsureAttrStorageNode ensureAttrStorageNode;

    private BaseExceptionAttrNodeGen() {
    }

    @Override
    public Object execute(PBaseException node, Object none, int attrIndex, StorageFactory defaultFactory) {
        // The field is read once so every test below sees the same bits even if another thread
        // adds one meanwhile.
        int state_0 = state_0_;
        // Mask 0x3 covers both read cases, which need the argument as a PNone so it can be passed
        // with that type.
        if (state_0 != 0 && ((state_0 & 0x3) != 0) && (none instanceof PNone)) {
            PNone noneCast = (PNone) none;
            if ((state_0 & 0x1) != 0 && PGuards.isNoValue(noneCast) && withAttributes(node)) {
                return getAttrWithStorage(node, noneCast, attrIndex, defaultFactory);
            }
            if ((state_0 & 0x2) != 0) {
                EnsureAttrStorageNode ensureAttrStorageNode_ = ensureAttrStorageNode;
                // The null check keeps the fast path from passing an unset child; if the child is
                // null, the call drops to executeAndSpecialize.
                if (ensureAttrStorageNode_ != null && PGuards.isNoValue(noneCast) && !withAttributes(node)) {
                    return getAttrNoStorage(node, noneCast, attrIndex, defaultFactory, ensureAttrStorageNode_);
                }
            }
        }
        // Mask 0x3c covers the four write and delete cases; for example state 0x5 tries the
        // read-with-storage test above and then this write-with-storage test.
        if ((state_0 & 0x3c) != 0 && ((state_0 & 0x4) != 0) && !(PGuards.isNoValue(none)) && !(PGuards.isDeleteMarker(none)) && withAttributes(node)) {
            return setAttrWithStorage(node, none, attrIndex, defaultFactory);
        }
        if ((state_0 & 0x3c) != 0 && ((state_0 & 0x8) != 0) && !(PGuards.isNoValue(none)) && !(PGuards.isDeleteMarker(none)) && !withAttributes(node)) {
            EnsureAttrStorageNode ensureAttrStorageNode_1 = ensureAttrStorageNode;
            if (ensureAttrStorageNode_1 != null) {
                return setAttrNoStorage(node, none, attrIndex, defaultFactory, ensureAttrStorageNode_1);
            }
        }
        // The delete cases differ from the writes only in requiring the delete marker.
        if ((state_0 & 0x3c) != 0 && ((state_0 & 0x10) != 0) && !(PGuards.isNoValue(none)) && PGuards.isDeleteMarker(none) && withAttributes(node)) {
            return delAttrWithStorage(node, none, attrIndex, defaultFactory);
        }
        if ((state_0 & 0x3c) != 0 && ((state_0 & 0x20) != 0) && !(PGuards.isNoValue(none)) && PGuards.isDeleteMarker(none) && !withAttributes(node)) {
            EnsureAttrStorageNode ensureAttrStorageNode_2 = ensureAttrStorageNode;
            if (ensureAttrStorageNode_2 != null) {
                return delAttrNoStorage(node, none, attrIndex, defaultFactory, ensureAttrStorageNode_2);
            }
        }
        // No recorded case matched, so compiled code that depends on the current state is dropped
        // before new state is added.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(node, none, attrIndex, defaultFactory);
    }

    /**
     * Tests the guards in the same order as execute, ORs the first matching case's bit into
     * state_0_ and runs that case; for example a write of an ordinary value to an exception
     * without storage sets 0x8 and creates the shared child if no earlier case did.
     */
    private Object executeAndSpecialize(PBaseException node, Object none, int attrIndex, StorageFactory defaultFactory) {
        int state_0 = state_0_;
        if (none instanceof PNone) {
            PNone noneCast = (PNone) none;
            if (PGuards.isNoValue(noneCast) && withAttributes(node)) {
                this.state_0_ = state_0 = state_0 | 0x1;
                return getAttrWithStorage(node, noneCast, attrIndex, defaultFactory);
            }
            if (PGuards.isNoValue(noneCast) && !withAttributes(node)) {
                // the storage node is shared between the get, set and delete specializations
                EnsureAttrStorageNode ensureNodeGet = ensureAttrStorageNode;
                // insert adopts the new node as a child of this one; the null check enforces that
                // a shared cache may not hold a default value, because null marks the cache as
                // unset.
                if (ensureNodeGet == null) {
                    ensureNodeGet = (EnsureAttrStorageNode) super.insert((EnsureAttrStorageNodeGen.create()));
                    if (ensureNodeGet == null) {
                        throw new IllegalStateException("Specialization 'getAttrNoStorage(PBaseException, PNone, int, StorageFactory, EnsureAttrStorageNode)' contains a shared cache with name 'ensureAttrStorageNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Another no-storage case may have stored the child already; otherwise the fence
                // makes the new node's fields visible before its reference is published to threads
                // that read the field without a lock.
                if (ensureAttrStorageNode == null) {
                    VarHandle.storeStoreFence();
                    ensureAttrStorageNode = (ensureNodeGet);
                }
                // The bit is set only after the child field is stored, so a later fast path finds
                // the child it needs.
                this.state_0_ = state_0 = state_0 | 0x2;
                return getAttrNoStorage(node, noneCast, attrIndex, defaultFactory, ensureNodeGet);
            }
        }
        if (!(PGuards.isNoValue(none)) && !(PGuards.isDeleteMarker(none)) && withAttributes(node)) {
            this.state_0_ = state_0 = state_0 | 0x4;
            return setAttrWithStorage(node, none, attrIndex, defaultFactory);
        }
        if (!(PGuards.isNoValue(none)) && !(PGuards.isDeleteMarker(none)) && !withAttributes(node)) {
            EnsureAttrStorageNode ensureNodeSet = ensureAttrStorageNode;
            if (ensureNodeSet == null) {
                ensureNodeSet = (EnsureAttrStorageNode) super.insert((EnsureAttrStorageNodeGen.create()));
                if (ensureNodeSet == null) {
                    throw new IllegalStateException("Specialization 'setAttrNoStorage(PBaseException, Object, int, StorageFactory, EnsureAttrStorageNode)' contains a shared cache with name 'ensureAttrStorageNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (ensureAttrStorageNode == null) {
                VarHandle.storeStoreFence();
                ensureAttrStorageNode = (ensureNodeSet);
            }
            this.state_0_ = state_0 = state_0 | 0x8;
            return setAttrNoStorage(node, none, attrIndex, defaultFactory, ensureNodeSet);
        }
        if (!(PGuards.isNoValue(none)) && PGuards.isDeleteMarker(none) && withAttributes(node)) {
            this.state_0_ = state_0 = state_0 | 0x10;
            return delAttrWithStorage(node, none, attrIndex, defaultFactory);
        }
        if (!(PGuards.isNoValue(none)) && PGuards.isDeleteMarker(none) && !withAttributes(node)) {
            EnsureAttrStorageNode ensureNodeDel = ensureAttrStorageNode;
            if (ensureNodeDel == null) {
                ensureNodeDel = (EnsureAttrStorageNode) super.insert((EnsureAttrStorageNodeGen.create()));
                if (ensureNodeDel == null) {
                    throw new IllegalStateException("Specialization 'delAttrNoStorage(PBaseException, Object, int, StorageFactory, EnsureAttrStorageNode)' contains a shared cache with name 'ensureAttrStorageNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (ensureAttrStorageNode == null) {
                VarHandle.storeStoreFence();
                ensureAttrStorageNode = (ensureNodeDel);
            }
            this.state_0_ = state_0 = state_0 | 0x20;
            return delAttrNoStorage(node, none, attrIndex, defaultFactory, ensureNodeDel);
        }
        // Reached only when no guard combination held; the four nulls stand for the four
        // arguments, none of which came from a child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, node, none, attrIndex, defaultFactory);
    }

    /**
     * Zero means no case yet; x & (x - 1) clears the lowest set bit, so 0x8 gives 0 and
     * MONOMORPHIC, while 0x5 gives 0x4 and POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else if ((state_0 & (state_0 - 1)) == 0) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    @NeverDefault
    public static BaseExceptionAttrNode create() {
        return new BaseExceptionAttrNodeGen();
    }

    @NeverDefault
    public static BaseExceptionAttrNode getUncached() {
        return UNCACHED;
    }

    /**
     * Makes the same guard tests in the same order on every call and passes the uncached
     * EnsureAttrStorageNode where the cached node passes its child.
     */
    @GeneratedBy(BaseExceptionAttrNode.class)
    @DenyReplace
    private static final class Uncached extends BaseExceptionAttrNode {

        /**
         * TruffleBoundary keeps this generic dispatch out of compiled code.
         */
        @Override
        @TruffleBoundary
        public Object execute(PBaseException node, Object none, int attrIndex, StorageFactory defaultFactory) {
            if (none instanceof PNone) {
                PNone noneCast = (PNone) none;
                if (PGuards.isNoValue(noneCast) && withAttributes(node)) {
                    return getAttrWithStorage(node, noneCast, attrIndex, defaultFactory);
                }
                if (PGuards.isNoValue(noneCast) && !withAttributes(node)) {
                    return getAttrNoStorage(node, noneCast, attrIndex, defaultFactory, EnsureAttrStorageNodeGen.getUncached());
                }
            }
            if (!(PGuards.isNoValue(none)) && !(PGuards.isDeleteMarker(none)) && withAttributes(node)) {
                return setAttrWithStorage(node, none, attrIndex, defaultFactory);
            }
            if (!(PGuards.isNoValue(none)) && !(PGuards.isDeleteMarker(none)) && !withAttributes(node)) {
                return setAttrNoStorage(node, none, attrIndex, defaultFactory, EnsureAttrStorageNodeGen.getUncached());
            }
            if (!(PGuards.isNoValue(none)) && PGuards.isDeleteMarker(none) && withAttributes(node)) {
                return delAttrWithStorage(node, none, attrIndex, defaultFactory);
            }
            if (!(PGuards.isNoValue(none)) && PGuards.isDeleteMarker(none) && !withAttributes(node)) {
                return delAttrNoStorage(node, none, attrIndex, defaultFactory, EnsureAttrStorageNodeGen.getUncached());
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, node, none, attrIndex, defaultFactory);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Returning false keeps this single shared instance from being adopted as a child in any
         * node tree.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }
    }

    /**
     * Has one case, ensure, which receives this node as inlining target, two helper nodes whose
     * state lives in this node's own fields, and a lazily created object factory.
     */
    @GeneratedBy(EnsureAttrStorageNode.class)
    static final class EnsureAttrStorageNodeGen extends EnsureAttrStorageNode {

        /**
         * state_0_ keeps the ensure bit in bit 0 and the inlined GetArgsNode's state in the seven
         * bits 1 through 7.
         */
        private static final StateField STATE_0_EnsureAttrStorageNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * state_1_ serves the inlined GetInternalObjectArrayNode, which uses its 26 low bits.
         */
        private static final StateField STATE_1_EnsureAttrStorageNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
        /**
         * Static descriptor: the helper reads and writes its state and three child slots in
         * whatever node is passed as inlining target, so one instance serves all nodes of this
         * class.
         */
        private static final GetArgsNode INLINED_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineTarget.create(GetArgsNode.class, STATE_0_EnsureAttrStorageNode_UPDATER.subUpdater(1, 7), ReferenceField.create(
                        MethodHandles.lookup(), "getArgsNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field3_", Node.class)));
        private static final GetInternalObjectArrayNode INLINED_GET_INTERNAL_OBJECT_ARRAY_NODE_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineTarget.create(GetInternalObjectArrayNode.class,
                        STATE_1_EnsureAttrStorageNode_UPDATER.subUpdater(0, 26), ReferenceField.create(MethodHandles.lookup(), "getInternalObjectArrayNode__field1_", Object.class),
                        ReferenceField.create(MethodHandles.lookup(), "getInternalObjectArrayNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getInternalObjectArrayNode__field3_", Node.class)));

        private static final Uncached UNCACHED = new Uncached();

        @CompilationFinal @UnsafeAccessedField private int state_0_;
        @CompilationFinal @UnsafeAccessedField private int state_1_;
        /**
         * These slots belong to the inlined GetArgsNode and are reached only through its
         * descriptor.
         */
        @Child @UnsafeAccessedField private Node getArgsNode__field1_;
        @Child @UnsafeAccessedField private Node getArgsNode__field2_;
        @Child @UnsafeAccessedField private Node getArgsNode__field3_;
        /**
         * Slots for the inlined GetInternalObjectArrayNode; the first holds an Object rather than
         * a node.
         */
        @CompilationFinal @UnsafeAccessedField private Object getInternalObjectArrayNode__field1_;
        @Child @UnsafeAccessedField private Node getInternalObjectArrayNode__field2_;
        @Child @UnsafeAccessedField private Node getInternalObjectArrayNode__field3_;
        /**
         * Created on the first execute and null until then.
         */
        @Child private PythonObjectFactory factory_;

        private EnsureAttrStorageNodeGen() {
        }

        @Override
        Object[] execute(PBaseException node, StorageFactory defaultFactory) {
            int state_0 = state_0_;
            // Bit 0 means ensure is set up; the factory null check covers a reader that sees the
            // bit before the factory.
            if ((state_0 & 0x1) != 0) {
                PythonObjectFactory factory = this.factory_;
                if (factory != null) {
                    return ensure(node, defaultFactory, this, INLINED_GET_ARGS_NODE_, INLINED_GET_INTERNAL_OBJECT_ARRAY_NODE_, factory);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, defaultFactory);
        }

        /**
         * Creates and adopts the factory, publishes it behind a store-store fence, then sets bit
         * 0, so every later call can take the fast path.
         */
        private Object[] executeAndSpecialize(PBaseException node, StorageFactory defaultFactory) {
            int state_0 = state_0_;
            Node inliningTarget = null;
            inliningTarget = this;
            PythonObjectFactory factory = super.insert((PythonObjectFactory.create()));
            // A null factory would be indistinguishable from the unset state, so it fails here
            // instead.
            Objects.requireNonNull(factory, "Specialization 'ensure(PBaseException, StorageFactory, Node, GetArgsNode, GetInternalObjectArrayNode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. " +
                            "The cache initializer must never return a default value for this cache. " +
                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.factory_ = factory;
            this.state_0_ = state_0 = state_0 | 0x1;
            return ensure(node, defaultFactory, inliningTarget, INLINED_GET_ARGS_NODE_, INLINED_GET_INTERNAL_OBJECT_ARRAY_NODE_, factory);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Only bit 0 is tested; the inlined helper's bits in state_0_ do not affect the
            // reported cost.
            if ((state_0 & 0x1) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static EnsureAttrStorageNode create() {
            return new EnsureAttrStorageNodeGen();
        }

        @NeverDefault
        public static EnsureAttrStorageNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(EnsureAttrStorageNode.class)
        @DenyReplace
        private static final class Uncached extends EnsureAttrStorageNode {

            @Override
            @TruffleBoundary
            Object[] execute(PBaseException node, StorageFactory defaultFactory) {
                // Uses itself as inlining target and the uncached helpers and factory, so no state
                // is kept between calls.
                return ensure(node, defaultFactory, this, GetArgsNodeGen.getUncached(), GetInternalObjectArrayNodeGen.getUncached(), PythonObjectFactory.getUncached());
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
