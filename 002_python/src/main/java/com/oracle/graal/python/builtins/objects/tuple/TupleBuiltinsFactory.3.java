package com.oracle.graal.python.builtins.objects.tuple;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.slice.PSlice;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.builtins.TupleNodesFactory;
import com.oracle.graal.python.nodes.truffle.PythonArithmeticTypesGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Node factories for the tuple builtins; each nested factory creates and describes one
 * specializing node.
 */
@GeneratedBy(TupleBuiltins.class)
public final class TupleBuiltinsFactory {

    /**
     * Factory for the tuple item-lookup node. The node takes no creation arguments, so one shared
     * instance is enough.
     */
    @GeneratedBy(TupleBuiltins.GetItemNode.class)
    public static final class GetItemNodeFactory implements NodeFactory<TupleBuiltins.GetItemNode> {

        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<TupleBuiltins.GetItemNode> getNodeClass() {
            return TupleBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node has two evaluated children, the receiver and the key, both typed as plain
            // Node.
            return Arrays.<Class<? extends Node>> asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature: the only way to create the node is without arguments,
            // matching create().
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public TupleBuiltins.GetItemNode createNode(Object... bindings) {
            // Any binding passed here has no matching signature, so a non-empty call is rejected
            // rather than ignored.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TupleBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TupleBuiltins.GetItemNode create() {
            return new GetItemNodeGen();
        }

        /**
         * Self-specializing node. state_0_ holds one active bit per specialization plus
         * bookkeeping bits: bit 0 doInBounds, bit 1 doIndex, bit 2 doIndex's index check
         * initialized, bit 3 doSlice, bit 4 doNative, bit 5 doNative's index check initialized,
         * bit 6 doError, bits 7-8 the accepted implicit-integer type.
         */
        @GeneratedBy(TupleBuiltins.GetItemNode.class)
        public static final class GetItemNodeGen extends TupleBuiltins.GetItemNode {

            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * One inlined index check is shared by doIndex and doNative. It keeps its state in
             * bits 0-6 of state_1_ and in indexCheck_field1_ of the node passed to execute, so the
             * static instance holds no per-node data.
             */
            private static final PyIndexCheckNode INLINED_INDEX_CHECK = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, STATE_1_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexCheck_field1_", Node.class)));

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Written only through STATE_1_UPDATER on behalf of the inlined index check; do not
             * reuse bits 0-6 here.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Child private SequenceStorageNodes.GetItemNode getItem;
            @Child @InlineSupport.UnsafeAccessedField private Node indexCheck_field1_;
            @Child private TupleNodes.GetNativeTupleStorage native_asNativeStorage_;
            @Child private PRaiseNode fallback_raiseNode_;

            private GetItemNodeGen() {
            }

            /**
             * True only if no other specialization could take these arguments, so doError never
             * handles a value a real lookup accepts. When an index-check initialized bit is still
             * clear, the check's state cannot be relied on. The guard then answers false, which
             * sends the call back to specialization instead of raising.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PTuple) {
                    if (PythonArithmeticTypesGen.isImplicitInteger(arg1Value)) {
                        return false;
                    }
                    if (((state_0 & 0b10)) == 0 /* is-inactive doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */ && (((state_0 & 0b100)) == 0 || INLINED_INDEX_CHECK == null || INLINED_INDEX_CHECK.execute(this, arg1Value))) {
                        return false;
                    }
                    if (((state_0 & 0b1000)) == 0 /* is-inactive doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg1Value instanceof PSlice) {
                        return false;
                    }
                }
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    Node inliningTarget__ = this;
                    if (((state_0 & 0b00100000)) == 0 || inliningTarget__ == null || INLINED_INDEX_CHECK == null || INLINED_INDEX_CHECK.execute(inliningTarget__, arg1Value) || PGuards.isPSlice(arg1Value)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Read the state once so that every test in this call sees the same snapshot.
                int state_0 = state_0_;
                // 0b1011011 covers only the active bits 0, 1, 3, 4 and 6. The initialized bits and
                // the type bits alone do not make the node usable.
                if ((state_0 & 0b1011011) != 0 /* is-active.. */) {
                    if ((state_0 & 0b1011) != 0 /* is-active doInBounds(PTuple, int, GetItemNode), doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode), doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg0Value instanceof PTuple) {
                        PTuple arg0Value_ = (PTuple) arg0Value;
                        // The two type bits limit the fast path to the integer representation
                        // already seen. Another representation fails here and is added during
                        // specialization.
                        if ((state_0 & 0b0001) != 0 /* is-active doInBounds(PTuple, int, GetItemNode) */ && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value);
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            if (getItem__ != null) {
                                return TupleBuiltins.GetItemNode.doInBounds(arg0Value_, arg1Value_, getItem__);
                            }
                        }
                        if ((state_0 & 0b0010) != 0 /* is-active doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                            if (getItem__1 != null) {
                                // doIndex accepts any object that passes the index check, so the
                                // check has to run on every call, not just once.
                                if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                                    Node inliningTarget__1 = this;
                                    return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value_, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg1Value instanceof PSlice) {
                            PSlice arg1Value_1 = (PSlice) arg1Value;
                            SequenceStorageNodes.GetItemNode getItem__2 = this.getItem;
                            if (getItem__2 != null) {
                                return TupleBuiltins.GetItemNode.doSlice(frameValue, arg0Value_, arg1Value_1, getItem__2);
                            }
                        }
                    }
                    // Native receivers are tried only after every PTuple case, the same order used
                    // when specializing.
                    if ((state_0 & 0b1010000) != 0 /* is-active doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage), doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                        if ((state_0 & 0b10000) != 0 /* is-active doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage) */ && arg0Value instanceof PythonAbstractNativeObject) {
                            PythonAbstractNativeObject arg0Value_2 = (PythonAbstractNativeObject) arg0Value;
                            SequenceStorageNodes.GetItemNode getItem__3 = this.getItem;
                            if (getItem__3 != null) {
                                TupleNodes.GetNativeTupleStorage asNativeStorage__ = this.native_asNativeStorage_;
                                if (asNativeStorage__ != null) {
                                    Node inliningTarget__2 = this;
                                    if (INLINED_INDEX_CHECK.execute(inliningTarget__2, arg1Value) || PGuards.isPSlice(arg1Value)) {
                                        return TupleBuiltins.GetItemNode.doNative(frameValue, arg0Value_2, arg1Value, inliningTarget__2, INLINED_INDEX_CHECK, getItem__3, asNativeStorage__);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b1000000) != 0 /* is-active doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                            PRaiseNode raiseNode__ = this.fallback_raiseNode_;
                            if (raiseNode__ != null) {
                                // Reaching here only proves the other active paths declined. The
                                // full guard is still needed, because a specialization that is not
                                // yet active might accept the arguments.
                                if ((fallbackGuard_(state_0, arg0Value, arg1Value))) {
                                    return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
                                }
                            }
                        }
                    }
                }
                // The state fields are compilation-final, so compiled code must deoptimize before
                // specialization changes them.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Receiver already known to be a PTuple, so doNative (bit 4) is left out of the masks
             * below.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PTuple arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1001011) != 0 /* is-active.. */) {
                    if ((state_0 & 0b1011) != 0 /* is-active doInBounds(PTuple, int, GetItemNode), doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode), doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */) {
                        if ((state_0 & 0b0001) != 0 /* is-active doInBounds(PTuple, int, GetItemNode) */ && PythonArithmeticTypesGen.isImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value)) {
                            int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger((state_0 & 0b110000000) >>> 7, arg1Value);
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            if (getItem__ != null) {
                                return TupleBuiltins.GetItemNode.doInBounds(arg0Value, arg1Value_, getItem__);
                            }
                        }
                        if ((state_0 & 0b0010) != 0 /* is-active doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                            if (getItem__1 != null) {
                                if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                                    Node inliningTarget__1 = this;
                                    return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                                }
                            }
                        }
                        if ((state_0 & 0b1000) != 0 /* is-active doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */ && arg1Value instanceof PSlice) {
                            PSlice arg1Value_1 = (PSlice) arg1Value;
                            SequenceStorageNodes.GetItemNode getItem__2 = this.getItem;
                            if (getItem__2 != null) {
                                return TupleBuiltins.GetItemNode.doSlice(frameValue, arg0Value, arg1Value_1, getItem__2);
                            }
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                        PRaiseNode raiseNode__ = this.fallback_raiseNode_;
                        if (raiseNode__ != null) {
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value))) {
                                return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * With an int key doSlice cannot apply, so only doInBounds, doIndex and doError are
             * tested.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PTuple arg0Value, int arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1000011) != 0 /* is-active.. */) {
                    if ((state_0 & 0b0011) != 0 /* is-active doInBounds(PTuple, int, GetItemNode), doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                        if ((state_0 & 0b0001) != 0 /* is-active doInBounds(PTuple, int, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__ = this.getItem;
                            if (getItem__ != null) {
                                return TupleBuiltins.GetItemNode.doInBounds(arg0Value, arg1Value, getItem__);
                            }
                        }
                        if ((state_0 & 0b0010) != 0 /* is-active doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */) {
                            SequenceStorageNodes.GetItemNode getItem__1 = this.getItem;
                            if (getItem__1 != null) {
                                if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                                    Node inliningTarget__1 = this;
                                    return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doError(VirtualFrame, Object, Object, PRaiseNode) */) {
                        PRaiseNode raiseNode__ = this.fallback_raiseNode_;
                        if (raiseNode__ != null) {
                            if ((fallbackGuard_(state_0, arg0Value, arg1Value))) {
                                return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks the first matching specialization in the fixed order doInBounds, doIndex,
             * doSlice, doNative, doError. It activates that specialization, publishes its caches
             * and then runs it. Existing active bits are only ever added to, never cleared.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTuple) {
                    PTuple arg0Value_ = (PTuple) arg0Value;
                    int arg1Value_1;
                    // A non-zero result is the code of the integer representation that was
                    // accepted. Zero means the key is not an implicit integer.
                    if ((arg1Value_1 = PythonArithmeticTypesGen.specializeImplicitInteger(arg1Value)) != 0) {
                        int arg1Value_ = PythonArithmeticTypesGen.asImplicitInteger(arg1Value_1, arg1Value);
                        SequenceStorageNodes.GetItemNode getItem__super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__;
                        if (getItem__super != null) {
                            getItem__ = getItem__super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__ = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            // The shared getItem cache uses null to mean "not created yet", so an
                            // initializer that returns null could never be told apart from that
                            // state.
                            if (getItem__ == null) {
                                throw new IllegalStateException("Specialization 'doInBounds(PTuple, int, GetItemNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.getItem == null) {
                            // The fence makes the child node fully visible to other threads before
                            // the field that publishes it.
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__;
                        }
                        // The type code sits in bits 7-8. Example: code 1 gives 1 << 7 =
                        // 0b10000000. OR-ing keeps any code stored earlier, so previously accepted
                        // representations stay on the fast path.
                        state_0 = state_0 | (arg1Value_1 << 7) /* set-implicit-state-bits doInBounds(PTuple, int, GetItemNode) */;
                        state_0 = state_0 | 0b0001 /* add-active-bit doInBounds(PTuple, int, GetItemNode) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doInBounds(arg0Value_, arg1Value_, getItem__);
                    }
                    Node inliningTarget__1 = null;
                    // The inlined check is about to run and set up its state in state_1_.
                    // Recording this lets fallbackGuard_ trust that state later. The bit is stored
                    // together with whichever specialization ends up chosen.
                    if (((state_0 & 0b0100)) == 0 /* index check of doIndex not yet initialized */) {
                        state_0 = state_0 | 0b0100 /* mark index check of doIndex as initialized */;
                    }

                    // Integers were handled above, so this branch only sees keys that are not
                    // implicit integers but still pass the index check.
                    if (INLINED_INDEX_CHECK.execute(this, arg1Value)) {
                        inliningTarget__1 = this;
                        SequenceStorageNodes.GetItemNode getItem__1_super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__1;
                        if (getItem__1_super != null) {
                            getItem__1 = getItem__1_super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__1 = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            if (getItem__1 == null) {
                                throw new IllegalStateException("Specialization 'doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__1;
                        }
                        state_0 = state_0 | 0b0010 /* add-active-bit doIndex(VirtualFrame, PTuple, Object, Node, PyIndexCheckNode, GetItemNode) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doIndex(frameValue, arg0Value_, arg1Value, inliningTarget__1, INLINED_INDEX_CHECK, getItem__1);
                    }
                    // Slices are tested after the index check, so an object that passes the index
                    // check is treated as an index even if it is also a slice.
                    if (arg1Value instanceof PSlice) {
                        PSlice arg1Value_1_ = (PSlice) arg1Value;
                        SequenceStorageNodes.GetItemNode getItem__2_super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__2;
                        if (getItem__2_super != null) {
                            getItem__2 = getItem__2_super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__2 = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            if (getItem__2 == null) {
                                throw new IllegalStateException("Specialization 'doSlice(VirtualFrame, PTuple, PSlice, GetItemNode)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__2;
                        }
                        state_0 = state_0 | 0b1000 /* add-active-bit doSlice(VirtualFrame, PTuple, PSlice, GetItemNode) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doSlice(frameValue, arg0Value_, arg1Value_1_, getItem__2);
                    }

                }
                Node inliningTarget__ = null;
                // A native receiver can reach here only when it is not a PTuple, so every PTuple
                // case above has already been ruled out.
                if (arg0Value instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject arg0Value_1 = (PythonAbstractNativeObject) arg0Value;
                    inliningTarget__ = this;
                    // Same role as bit 2, but for doNative's use of the shared index check.
                    if (((state_0 & 0b00100000)) == 0 /* index check of doNative not yet initialized */) {
                        state_0 = state_0 | 0b00100000 /* mark index check of doNative as initialized */;
                    }

                    // Native objects take only an index or a slice; any other key falls through to
                    // doError.
                    if (INLINED_INDEX_CHECK.execute(inliningTarget__, arg1Value) || PGuards.isPSlice(arg1Value)) {
                        SequenceStorageNodes.GetItemNode getItem__3_super = this.getItem;
                        SequenceStorageNodes.GetItemNode getItem__3;
                        if (getItem__3_super != null) {
                            getItem__3 = getItem__3_super;
                        } else {
                            // test if getItemNode actually returned a default value for the cached initializer
                            getItem__3 = this.insert(SequenceStorageNodes.GetItemNode.createForTuple());
                            if (getItem__3 == null) {
                                throw new IllegalStateException("Specialization 'doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage)' contains a shared cache with name 'getItemNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.getItem == null) {
                            VarHandle.storeStoreFence();
                            this.getItem = getItem__3;
                        }
                        // Unlike getItem, this cache belongs to doNative alone, so it is created
                        // on activation without checking for an existing node.
                        TupleNodes.GetNativeTupleStorage asNativeStorage__ = this.insert((TupleNodesFactory.GetNativeTupleStorageNodeGen.create()));
                        Objects.requireNonNull(asNativeStorage__, "Specialization 'doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage)' cache 'asNativeStorage' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Publish the child before the state bit that makes doNative reachable
                        // from the fast path.
                        VarHandle.storeStoreFence();
                        this.native_asNativeStorage_ = asNativeStorage__;
                        state_0 = state_0 | 0b10000 /* add-active-bit doNative(VirtualFrame, PythonAbstractNativeObject, Object, Node, PyIndexCheckNode, GetItemNode, GetNativeTupleStorage) */;
                        this.state_0_ = state_0;
                        return TupleBuiltins.GetItemNode.doNative(frameValue, arg0Value_1, arg1Value, inliningTarget__, INLINED_INDEX_CHECK, getItem__3, asNativeStorage__);
                    }
                }
                // Every argument pair not taken above ends in doError, which needs its own raise
                // node.
                PRaiseNode raiseNode__ = this.insert((PRaiseNode.create()));
                Objects.requireNonNull(raiseNode__, "Specialization 'doError(VirtualFrame, Object, Object, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_raiseNode_ = raiseNode__;
                state_0 = state_0 | 0b1000000 /* add-active-bit doError(VirtualFrame, Object, Object, PRaiseNode) */;
                this.state_0_ = state_0;
                return TupleBuiltins.GetItemNode.doError(frameValue, arg0Value, arg1Value, raiseNode__);
            }

            /**
             * Reports the node's polymorphism for tooling from the active bits alone.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1011011) == 0 /* is-uninitialized.. */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    // Only the five active bits are counted. Example: doInBounds and doSlice
                    // active gives 0b1001 & 0b1011011 = 0b1001, bitCount 2, so POLYMORPHIC.
                    counter += Integer.bitCount(state_0 & 0b1011011);
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

}
