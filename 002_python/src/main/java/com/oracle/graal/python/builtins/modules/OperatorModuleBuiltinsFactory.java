/*
 * Supplies node factories and node classes for four builtins of OperatorModuleBuiltins:
 * CompareDigestNode, GetItemNode, IndexNode and TruthNode. Each factory is a stateless singleton
 * whose createNode accepts no bindings and returns a fresh node. The CompareDigestNode node
 * creates its three helper children lazily on its first execution and then hands them to compare
 * on every call. The other three nodes call a static method of their builtin class, passing
 * themselves as the inlining target together with a shared inlined helper whose state lives in the
 * calling node's own fields. getFactories returns the four singletons as one list.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAcquireLibrary;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNode;
import com.oracle.graal.python.nodes.util.CastToJavaStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(OperatorModuleBuiltins.class)
public final class OperatorModuleBuiltinsFactory {
    /**
     * The library factories are resolved once per class load and shared by every
     * CompareDigestNodeGen instance, which only asks them for dispatched library nodes.
     */
    private static final LibraryFactory<PythonBufferAcquireLibrary> PYTHON_BUFFER_ACQUIRE_LIBRARY_ = LibraryFactory.resolve(PythonBufferAcquireLibrary.class);
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Describes and builds CompareDigestNode instances; the class holds no mutable state, so the
     * single instance can be shared.
     */
    @GeneratedBy(OperatorModuleBuiltins.CompareDigestNode.class)
    static final class CompareDigestNodeFactory implements NodeFactory<OperatorModuleBuiltins.CompareDigestNode> {

        private static final CompareDigestNodeFactory COMPARE_DIGEST_NODE_FACTORY_INSTANCE = new CompareDigestNodeFactory();

        private CompareDigestNodeFactory() {
        }

        @Override
        public Class<OperatorModuleBuiltins.CompareDigestNode> getNodeClass() {
            return OperatorModuleBuiltins.CompareDigestNode.class;
        }

        /**
         * The node's execute method takes two operands, so the signature lists one Node.class
         * entry per operand.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The one empty inner list records a single node constructor that takes no arguments,
            // which is why createNode accepts only an empty bindings array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public OperatorModuleBuiltins.CompareDigestNode createNode(Object... bindings) {
            // Any non-empty bindings array means the caller expects a constructor that does not
            // exist, so it is rejected with IllegalArgumentException rather than ignored.
            if (bindings.length == 0/* Bound fields length */) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<OperatorModuleBuiltins.CompareDigestNode> getInstance() {
            return COMPARE_DIGEST_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null; each call returns a new, uninitialized node that has no children
         * until its first execute.
         */
        @NeverDefault
        public static OperatorModuleBuiltins.CompareDigestNode create() {
            return new CompareDigestNodeGen();
        }

        /**
         * Specialized CompareDigestNode with one specialization, compare, which needs a string
         * cast node plus buffer acquire and buffer access libraries as children.
         */
        @GeneratedBy(OperatorModuleBuiltins.CompareDigestNode.class)
        @SuppressWarnings("javadoc")
        static final class CompareDigestNodeGen extends OperatorModuleBuiltins.CompareDigestNode {

            /**
             * Bit 0 set means the compare specialization is active and its three children are
             * installed; zero means the node has never run.
             */
            @CompilationFinal private int state_0_;

            @Child private CastToJavaStringNode cast_;
            @Child private PythonBufferAcquireLibrary bufferAcquireLib_;
            @Child private PythonBufferAccessLibrary bufferLib_;

            private CompareDigestNodeGen() {
            }

            /**
             * The fast path requires both the state bit and all three non-null children; if any
             * check fails, control drops to executeAndSpecialize below. The boolean from compare
             * is boxed to satisfy the Object return type.
             */
            @Override
            public Object execute(VirtualFrame frameValue,
                            Object lhsValue,
                            Object rhsValue) {
                {
                    // Reading the field once into a local keeps the checks below consistent even
                    // if another thread updates state_0_ while they run.
                    int state_0 = state_0_;
                    if (state_0 != 0 /* is-active compare(VirtualFrame, Object, Object, CastToJavaStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                        CastToJavaStringNode castNode = this.cast_;
                        if (castNode != null) {
                            PythonBufferAcquireLibrary bufferAcquireLibNode = this.bufferAcquireLib_;
                            if (bufferAcquireLibNode != null) {
                                PythonBufferAccessLibrary bufferLibNode = this.bufferLib_;
                                if (bufferLibNode != null) {
                                    return compare(frameValue, lhsValue, rhsValue, castNode, bufferAcquireLibNode, bufferLibNode);
                                }
                            }
                        }
                    }
                }
                // Reaching this point means the node is uninitialized, so compiled code built on
                // the empty state is discarded before children are created.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, lhsValue, rhsValue);
            }

            /**
             * Installs each child in order, cast, then buffer acquire, then buffer access, and
             * sets the state bit only after all three are stored. A thread that sees bit 0 through
             * execute therefore still null-checks the children, and it falls back here if any is
             * missing.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object lhsValue, Object rhsValue) {
                int state_0 = state_0_;
                // insert adopts the new node as a child of this node so that it joins the tree
                // before it is published in the field.
                CastToJavaStringNode castNodeTarget = (insert(CastToJavaStringNodeGen.create()));
                // requireNonNull enforces the @NeverDefault rule: a null child would leave the
                // fast path unusable, so this fails at once with a descriptive message.
                Objects.requireNonNull(castNodeTarget, "Specialization 'compare(VirtualFrame, Object, Object, CastToJavaStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'cast' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence orders the writes that built the child before the field
                // write, so another thread cannot see the field pointing to a half-built node.
                VarHandle.storeStoreFence();
                this.cast_ = castNodeTarget;
                // createDispatched(3) gives a library node that caches up to three receiver types
                // before it switches to uncached dispatch.
                PythonBufferAcquireLibrary bufferAcquireLibNodeTarget = this.insert(OperatorModuleBuiltinsFactory.PYTHON_BUFFER_ACQUIRE_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(bufferAcquireLibNodeTarget, "Specialization 'compare(VirtualFrame, Object, Object, CastToJavaStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferAcquireLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.bufferAcquireLib_ = bufferAcquireLibNodeTarget;
                PythonBufferAccessLibrary bufferLibNodeTarget = this.insert(OperatorModuleBuiltinsFactory.PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(bufferLibNodeTarget, "Specialization 'compare(VirtualFrame, Object, Object, CastToJavaStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.bufferLib_ = bufferLibNodeTarget;
                // The state bit is published last, after every child field is written.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                // The first call also returns a real result, computed with the local references
                // just created rather than by re-reading the fields.
                return compare(frameValue, lhsValue, rhsValue, castNodeTarget, bufferAcquireLibNodeTarget, bufferLibNodeTarget);
            }

            /**
             * Reports UNINITIALIZED until the first execution sets bit 0, then MONOMORPHIC, since
             * only one specialization exists.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active compare(VirtualFrame, Object, Object, CastToJavaStringNode, PythonBufferAcquireLibrary, PythonBufferAccessLibrary) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for GetItemNode; it follows the same zero-binding, singleton pattern as the
     * CompareDigestNode factory above.
     */
    @GeneratedBy(OperatorModuleBuiltins.GetItemNode.class)
    static final class GetItemNodeFactory implements NodeFactory<OperatorModuleBuiltins.GetItemNode> {

        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        @Override
        public Class<OperatorModuleBuiltins.GetItemNode> getNodeClass() {
            return OperatorModuleBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node.class entry for each of the container and key operands.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public OperatorModuleBuiltins.GetItemNode createNode(Object... bindings) {
            if (bindings.length == 0/* Bound fields length */) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<OperatorModuleBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OperatorModuleBuiltins.GetItemNode create() {
            return new GetItemNodeGen();
        }

        @GeneratedBy(OperatorModuleBuiltins.GetItemNode.class)
        @SuppressWarnings("javadoc")
        static final class GetItemNodeGen extends OperatorModuleBuiltins.GetItemNode {

            /**
             * Gives inlined helpers raw access to this class's state_0_ field, so that each helper
             * can own a bit range of it.
             */
            private static final InlineSupport.StateField STATE_0_GetItemNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static PyObjectGetItem instance serves every GetItemNodeGen. It keeps no
             * state of its own: it uses bits 0 to 3 of state_0_ (offset 0, width 4) and the four
             * getItem__field children of whichever node is passed as the inlining target.
             */
            private static final com.oracle.graal.python.lib.PyObjectGetItem INLINED_GET_ITEM_ = com.oracle.graal.python.lib.PyObjectGetItemNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.lib.PyObjectGetItem.class, STATE_0_GetItemNode_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class)));

            /**
             * This field is not read directly here; the inlined PyObjectGetItem reads and writes
             * it through the state updater.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * These four child slots belong to the inlined getItem helper and are reached by field
             * name through reflection, so renaming one would break the ReferenceField lookup.
             */
            @Child @UnsafeAccessedField private Node getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field4_;

            private GetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object containerValue,
                            Object keyValue) {
                // Passing this node as inliningTarget tells the shared static helper which node's
                // fields hold its state on this call.
                Node inliningTarget = this;
                return OperatorModuleBuiltins.GetItemNode.doObject(frameValue, containerValue, keyValue, inliningTarget, INLINED_GET_ITEM_);
            }

            /**
             * The node has no specialization state of its own to report, so it always returns
             * MONOMORPHIC; the inlined helper's state is not examined.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for IndexNode, a single-operand builtin, built with the same singleton and
     * zero-binding rules.
     */
    @GeneratedBy(OperatorModuleBuiltins.IndexNode.class)
    static final class IndexNodeFactory implements NodeFactory<OperatorModuleBuiltins.IndexNode> {

        private static final IndexNodeFactory INDEX_NODE_FACTORY_INSTANCE = new IndexNodeFactory();

        private IndexNodeFactory() {
        }

        @Override
        public Class<OperatorModuleBuiltins.IndexNode> getNodeClass() {
            return OperatorModuleBuiltins.IndexNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // IndexNode's execute takes one value, so only one Node.class entry is listed.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public OperatorModuleBuiltins.IndexNode createNode(Object... bindings) {
            if (bindings.length == 0/* Bound fields length */) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<OperatorModuleBuiltins.IndexNode> getInstance() {
            return INDEX_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OperatorModuleBuiltins.IndexNode create() {
            return new IndexNodeGen();
        }

        @GeneratedBy(OperatorModuleBuiltins.IndexNode.class)
        @SuppressWarnings("javadoc")
        static final class IndexNodeGen extends OperatorModuleBuiltins.IndexNode {

            private static final InlineSupport.StateField STATE_0_IndexNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PyNumberIndexNode gets bits 0 to 5 of state_0_ (offset 0, width 6) and
             * five child slots, index__field1_ through index__field5_.
             */
            private static final com.oracle.graal.python.lib.PyNumberIndexNode INLINED_INDEX_ = com.oracle.graal.python.lib.PyNumberIndexNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.lib.PyNumberIndexNode.class, STATE_0_IndexNode_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "index__field5_", Node.class)));

            /**
             * Owned wholly by the inlined index helper, which updates it through
             * STATE_0_IndexNode_UPDATER.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child @UnsafeAccessedField private Node index__field1_;
            @Child @UnsafeAccessedField private Node index__field2_;
            @Child @UnsafeAccessedField private Node index__field3_;
            @Child @UnsafeAccessedField private Node index__field4_;
            @Child @UnsafeAccessedField private Node index__field5_;

            private IndexNodeGen() {
            }

            /**
             * Delegates straight to IndexNode.asIndex; any specialization happens inside the
             * inlined PyNumberIndexNode, using this node's fields.
             */
            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                Node inliningTarget = this;
                return OperatorModuleBuiltins.IndexNode.asIndex(frameValue, value, inliningTarget, INLINED_INDEX_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for TruthNode, another single-operand builtin, with the same singleton and
     * zero-binding behaviour.
     */
    @GeneratedBy(OperatorModuleBuiltins.TruthNode.class)
    static final class TruthNodeFactory implements NodeFactory<OperatorModuleBuiltins.TruthNode> {

        private static final TruthNodeFactory TRUTH_NODE_FACTORY_INSTANCE = new TruthNodeFactory();

        private TruthNodeFactory() {
        }

        @Override
        public Class<OperatorModuleBuiltins.TruthNode> getNodeClass() {
            return OperatorModuleBuiltins.TruthNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public OperatorModuleBuiltins.TruthNode createNode(Object... bindings) {
            if (bindings.length == 0/* Bound fields length */) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<OperatorModuleBuiltins.TruthNode> getInstance() {
            return TRUTH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OperatorModuleBuiltins.TruthNode create() {
            return new TruthNodeGen();
        }

        @GeneratedBy(OperatorModuleBuiltins.TruthNode.class)
        @SuppressWarnings("javadoc")
        static final class TruthNodeGen extends OperatorModuleBuiltins.TruthNode {

            private static final InlineSupport.StateField STATE_0_TruthNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * PyObjectIsTrueNode gets two separate state slices of one int: bits 0 to 18 (width
             * 19) and bits 19 to 22 (width 4). It also gets one compilation-final Object slot and
             * four Node children, so together the slices use 23 of state_0_'s 32 bits.
             */
            private static final com.oracle.graal.python.lib.PyObjectIsTrueNode INLINED_IS_TRUE_NODE_ = com.oracle.graal.python.lib.PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(com.oracle.graal.python.lib.PyObjectIsTrueNode.class, STATE_0_TruthNode_UPDATER.subUpdater(0, 19), STATE_0_TruthNode_UPDATER.subUpdater(19, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTrueNode__field6_", Node.class)));

            /**
             * Both bit ranges of the inlined truth helper live in this one int.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * A plain compilation-final Object slot rather than a child, so whatever the helper
             * stores here is not adopted into the node tree.
             */
            @CompilationFinal @UnsafeAccessedField private Object isTrueNode__field2_;
            @Child @UnsafeAccessedField private Node isTrueNode__field3_;
            @Child @UnsafeAccessedField private Node isTrueNode__field4_;
            @Child @UnsafeAccessedField private Node isTrueNode__field5_;
            @Child @UnsafeAccessedField private Node isTrueNode__field6_;

            private TruthNodeGen() {
            }

            /**
             * The truth value is computed entirely by TruthNode.doObject, using the shared inlined
             * helper with this node as the holder of its state.
             */
            @Override
            public Object execute(VirtualFrame frameValue,
                            Object value) {
                Node inliningTarget = this;
                return OperatorModuleBuiltins.TruthNode.doObject(frameValue, value, inliningTarget, INLINED_IS_TRUE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Lists each factory singleton once, in the order Truth, GetItem, CompareDigest, Index; every
     * call returns a new fixed-size list over the same four instances.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(TruthNodeFactory.getInstance(),
                        GetItemNodeFactory.getInstance(),
                        CompareDigestNodeFactory.getInstance(),
                        IndexNodeFactory.getInstance());
    }
}
