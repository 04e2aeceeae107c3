package com.oracle.graal.python.builtins.objects.tuple;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.iterator.PBuiltinIterator;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.GetNewargsNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.HashNode;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins.IterNode;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.builtins.TupleNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Node factories and generated node classes for the tuple builtins.
 */
@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    @GeneratedBy(TupleBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The execution signature lists one child node, whose value becomes the single
            // argument to execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is one constructor signature, and it takes no parameters.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            // Only the no-argument form is supported. Passing any arguments throws instead of
            // being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IterNode> getInstance() {
            return IterNodeFactory.ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * This single factory instance is shared by all callers of getInstance.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        /**
         * create never returns null, so it may serve as a cached initializer.
         */
        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(TupleBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Bits 0..4 select doPTupleInt, doPTupleObject, doPTupleLong, doPTupleDouble and
             * doPTuple in that order. Bit 5 selects doNativeTuple. Bits are only ever added.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // State 0 means no specialization has run yet, so the first call always goes to
                // executeAndSpecialize.
                if (state_0 != 0) {
                    if ((state_0 & 0b11111) != 0 /* is-active doPTupleInt(PTuple) || doPTupleObject(PTuple) || doPTupleLong(PTuple) || doPTupleDouble(PTuple) || doPTuple(PTuple) */) {
                        if (arg0Value instanceof PTuple) {
                            PTuple arg0Value_ = (PTuple) arg0Value;
                            if ((state_0 & 0b1) != 0 /* is-active doPTupleInt(PTuple) */ && PGuards.isIntStorage(arg0Value_)) {
                                return doPTupleInt(arg0Value_);
                            }
                            if ((state_0 & 0b10) != 0 /* is-active doPTupleObject(PTuple) */ && PGuards.isObjectStorage(arg0Value_)) {
                                return doPTupleObject(arg0Value_);
                            }
                            if ((state_0 & 0b100) != 0 /* is-active doPTupleLong(PTuple) */ && PGuards.isLongStorage(arg0Value_)) {
                                return doPTupleLong(arg0Value_);
                            }
                            if ((state_0 & 0b1000) != 0 /* is-active doPTupleDouble(PTuple) */ && PGuards.isDoubleStorage(arg0Value_)) {
                                return doPTupleDouble(arg0Value_);
                            }
                            // The doPTuple guard does not exclude object storage. An
                            // object-storage tuple therefore reaches doPTuple when that bit is
                            // active and doPTupleObject's is not.
                            if ((state_0 & 0b10000) != 0 /* is-active doPTuple(PTuple) */ && !(PGuards.isIntStorage(arg0Value_)) && !(PGuards.isLongStorage(arg0Value_)) && !(PGuards.isDoubleStorage(arg0Value_))) {
                                return doPTuple(arg0Value_);
                            }
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active doNativeTuple(PythonAbstractNativeObject) */ && (arg0Value instanceof PythonAbstractNativeObject)) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        return doNativeTuple(arg0Value_1);
                    }
                }
                // Any call that no active specialization accepts changes the node state. Compiled
                // code built on the old state must be dropped before the state is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The checks run in the same order as in execute, so a tuple whose storage fits more
             * than one guard takes the earliest one. Object storage, for example, goes to
             * doPTupleObject rather than doPTuple.
             */
            private PBuiltinIterator executeAndSpecialize(Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    if (PGuards.isIntStorage(arg0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPTupleInt(PTuple) */;
                        return doPTupleInt(arg0Value_);
                    }
                    if (PGuards.isObjectStorage(arg0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b10 /* add-active doPTupleObject(PTuple) */;
                        return doPTupleObject(arg0Value_);
                    }
                    if (PGuards.isLongStorage(arg0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b100 /* add-active doPTupleLong(PTuple) */;
                        return doPTupleLong(arg0Value_);
                    }
                    if (PGuards.isDoubleStorage(arg0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doPTupleDouble(PTuple) */;
                        return doPTupleDouble(arg0Value_);
                    }
                    // This guard catches every PTuple the earlier checks rejected. So no PTuple
                    // reaches the exception below.
                    if (!(PGuards.isIntStorage(arg0Value_)) && !(PGuards.isLongStorage(arg0Value_)) && !(PGuards.isDoubleStorage(arg0Value_))) {
                        this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doPTuple(PTuple) */;
                        return doPTuple(arg0Value_);
                    }
                }
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b100000 /* add-active doNativeTuple(PythonAbstractNativeObject) */;
                    return doNativeTuple(arg0Value_1);
                }
                // Only PTuple and PythonAbstractNativeObject are accepted. Any other value,
                // including null, ends here.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // The test is zero only for a single set bit. 0b100 & 0b011 = 0 gives
                    // MONOMORPHIC; 0b110 & 0b101 = 0b100 gives POLYMORPHIC.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }

    @GeneratedBy(TupleBuiltins.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public HashNode createNode(Object... arguments) {
            // Only the no-argument form is supported. Any arguments cause
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNode> getInstance() {
            return HashNodeFactory.HASH_NODE_FACTORY_INSTANCE;
        }

        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        /**
         * create never returns null, so the result may be used where a default value is not
         * allowed.
         */
        @NeverDefault
        public static HashNode create() {
            return new HashNodeGen();
        }

        @GeneratedBy(TupleBuiltins.HashNode.class)
        public static final class HashNodeGen extends HashNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // The hash node keeps its state in bits 3..9 of state_0_ and in the hash_field*_ fields.
            private static final PyObjectHashNode INLINED_HASH = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class,
                            STATE_0_UPDATER.subUpdater(3, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hash_field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hash_field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hash_field3_", Node.class)));

            private @Child SequenceStorageNodes.GetItemNode getItem;
            /**
             * Bits 0..2 hold this node's own flags: 0 is getHash, 1 is computeHash for PTuple, 2
             * is computeHash for native tuples. This is why the inlined hash node's bits start at
             * offset 3.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node hash_field1_;
            @Child @UnsafeAccessedField private Node hash_field2_;
            @Child @UnsafeAccessedField private Node hash_field3_;
            private @Child TupleNodes.GetNativeTupleStorage computeHash1_getStorage_;

            private HashNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                // Only the low three bits are tested here. Bits 3..9 belong to the inlined hash
                // node and do not mean any specialization of this node is active.
                if ((state_0 & 0b111) != 0 /* is-active getHash(PTuple) || computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) || computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage) */) {
                    if ((state_0 & 0b11) != 0 /* is-active getHash(PTuple) || computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) */ && (arg0Value instanceof PTuple)) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        // getHash serves only tuples whose hash is already stored. A tuple still
                        // at HASH_UNSET falls through to computeHash or to specialization.
                        if ((state_0 & 0b1) != 0 /* is-active getHash(PTuple) */ && arg0Value_.getHash() != HASH_UNSET) {
                            return getHash(arg0Value_);
                        }
                        if ((state_0 & 0b10) != 0 /* is-active computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            // A set flag alone does not prove the shared cache is present. A null
                            // getItem sends the call to executeAndSpecialize.
                            if (getItem__ != null) {
                                if (arg0Value_.getHash() == HASH_UNSET) {
                                    Node inliningTarget__ = this;
                                    return computeHash(frameValue, arg0Value_, inliningTarget__, getItem__, /* hashNode */ INLINED_HASH);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage) */ && (arg0Value instanceof PythonAbstractNativeObject)) {
                        PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                        SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                        if (getItem__1 != null) {
                            TupleNodes.GetNativeTupleStorage getStorage__ = this.computeHash1_getStorage_;
                            if (getStorage__ != null) {
                                Node inliningTarget__1 = this;
                                return computeHash(frameValue, arg0Value_1, inliningTarget__1, getItem__1, /* hashNode */ INLINED_HASH, getStorage__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * The hash is returned as a primitive long, which execute boxes for its Object result.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    if (arg0Value_.getHash() != HASH_UNSET) {
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active getHash(PTuple) */;
                        return getHash(arg0Value_);
                    }
                    // The node itself is passed as the inlining target, because the inlined hash
                    // node keeps its state in this node's fields.
                    Node inliningTarget__ = null;
                    if (arg0Value_.getHash() == HASH_UNSET) {
                        inliningTarget__ = this;
                        SequenceStorageNodes.GetItemNode getItem__shared = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__;
                        if (getItem__shared != null) {
                            getItem__ = getItem__shared;
                        } else {
                            getItem__ = (SequenceStorageNodes.GetItemNode) this.insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                            // A null result cannot be kept in the shared cache, because null in
                            // getItem marks the cache as not yet created.
                            if (getItem__ == null) {
                                throw new IllegalStateException("Specialization 'computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // getItem is shared by both computeHash specializations, so it is stored
                        // only if neither one has installed it yet; an existing node is never
                        // replaced.
                        if (this.getItem == null) {
                            // The fence orders the node's construction before its publication, so
                            // a thread that reads a non-null getItem also sees a fully initialized
                            // node.
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__;
                        }
                        // The flag is written only after getItem is stored, so a set bit never
                        // points at an unpublished cache.
                        state_0 = state_0 | 0b10 /* add-active computeHash(VirtualFrame, PTuple, Node, GetItemNode, PyObjectHashNode) */;
                        this.state_0_ = state_0;
                        return computeHash(frameValue, arg0Value_, inliningTarget__, (getItem__), /* hashNode */ INLINED_HASH);
                    }
                }
                Node inliningTarget__1 = null;
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    inliningTarget__1 = this;
                    SequenceStorageNodes.GetItemNode getItem__1_shared = this.getItem;
                    SequenceStorageNodes.GetItemNode getItem__1;
                    if (getItem__1_shared != null) {
                        getItem__1 = getItem__1_shared;
                    } else {
                        getItem__1 = (SequenceStorageNodes.GetItemNode) this.insert((SequenceStorageNodes.GetItemNode.createNotNormalized()));
                        if (getItem__1 == null) {
                            throw new IllegalStateException("Specialization 'computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getItem == null) {
                        VarHandle.storeStoreFence();
                        this.getItem = getItem__1;
                    }
                    // A new storage node is inserted on each pass through this branch. Unlike
                    // getItem, it is not shared with the PTuple specialization.
                    TupleNodes.GetNativeTupleStorage getStorage__ = this.insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                    Objects.requireNonNull(getStorage__,
                                    "Specialization 'computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage)' cache 'getStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The storage node must be published before the state bit at 0b100 is set. The
                    // fast path still checks both cached fields for null before using them.
                    VarHandle.storeStoreFence();
                    this.computeHash1_getStorage_ = getStorage__;
                    this.state_0_ = state_0 = state_0 | 0b100 /* add-active computeHash(VirtualFrame, PythonAbstractNativeObject, Node, GetItemNode, PyObjectHashNode, GetNativeTupleStorage) */;
                    return computeHash(frameValue, arg0Value_1, inliningTarget__1, (getItem__1), /* hashNode */ INLINED_HASH, getStorage__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // The mask drops the inlined hash node's bits. For example, state 0b1011000 has no
                // own bits set and counts as UNINITIALIZED.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when
                    // exactly one flag is set. With 0b010 the result is 0 (MONOMORPHIC); with
                    // 0b011 it is 0b010 (POLYMORPHIC).
                    if ((((state_0 & 0b111) & (((state_0 & 0b111) - 1))) == 0) /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }

    @GeneratedBy(TupleBuiltins.GetNewargsNode.class)
    public static final class GetNewargsNodeFactory implements NodeFactory<GetNewargsNode> {

        private GetNewargsNodeFactory() {
        }

        @Override
        public Class<GetNewargsNode> getNodeClass() {
            return GetNewargsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public GetNewargsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetNewargsNode> getInstance() {
            return GetNewargsNodeFactory.GET_NEWARGS_NODE_FACTORY_INSTANCE;
        }

        private static final GetNewargsNodeFactory GET_NEWARGS_NODE_FACTORY_INSTANCE = new GetNewargsNodeFactory();

        @NeverDefault
        public static GetNewargsNode create() {
            return new GetNewargsNodeGen();
        }

        @GeneratedBy(TupleBuiltins.GetNewargsNode.class)
        public static final class GetNewargsNodeGen extends GetNewargsNode {

            private static final InlineSupport.StateField STATE_0_GetNewargsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * GetTupleStorage owns bits 0..1 of state_0_ and the single reference field. This node
             * has no specialization flags of its own.
             */
            private static final TupleNodes.GetTupleStorage INLINED_GET_TUPLE_STORAGE_ = TupleNodesFactory.GetTupleStorageNodeGen.inline(InlineSupport.InlineTarget.create(TupleNodes.GetTupleStorage.class, STATE_0_GetNewargsNode_UPDATER.subUpdater(0, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTupleStorage__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getTupleStorage__field1_;

            private GetNewargsNodeGen() {
            }

            /**
             * There is only one specialization, so every call goes straight to doIt with no state
             * check.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                Node inliningTarget__ = this;
                return doIt(arg0Value, inliningTarget__, INLINED_GET_TUPLE_STORAGE_);
            }

            @Override
            public NodeCost getCost() {
                // There is a single path, so the cost is reported as MONOMORPHIC even before the
                // first call.
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    @GeneratedBy(TupleBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child nodes supply the arguments: the receiver and the item.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return ClassGetItemNodeFactory.CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        @GeneratedBy(TupleBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            /**
             * Both arguments are passed to classGetItem unchanged, and no state is kept.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                return classGetItem(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

    }
}
