/*
 * Builds the nodes behind five simple-namespace builtins: init, dict access, equality, reduce and
 * repr. getFactories returns one shared factory per builtin, and each factory's create makes a
 * fresh node whose state starts at zero. Each node's execute reads a state bitmask and runs the
 * active specialization on the fast path. Otherwise it drops to the interpreter and calls
 * executeAndSpecialize, which sets the bit, caches child nodes and runs the case. Inlined helper
 * nodes keep their state in bit ranges of the owning node's int fields and their children in its
 * reference fields; the repr node passes each dictionary entry to a ForEachNSRepr node.
 */
package com.oracle.graal.python.builtins.objects.namespace;

import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltins;
import com.oracle.graal.python.builtins.objects.dict.DictBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObjectLibrary;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(SimpleNamespaceBuiltins.class)
public final class SimpleNamespaceBuiltinsFactory {

    /**
     * Resolved once and shared by every init node. The init node uses it either to create a cached
     * library bound to one receiver or to fetch the uncached library for a receiver.
     */
    private static final LibraryFactory<DynamicObjectLibrary> DYNAMIC_OBJECT_LIBRARY_ = LibraryFactory.resolve(DynamicObjectLibrary.class);

    /**
     * The list order is init, dict, eq, reduce, repr. Each element is the singleton factory
     * instance of its class, so repeated calls hand out the same factories but a new list.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(SimpleNamespaceInitNodeFactory.getInstance(), SimpleNamespaceDictNodeFactory.getInstance(), SimpleNamespaceEqNodeFactory.getInstance(),
                        SimpleNamespaceReduceNodeFactory.getInstance(), SimpleNamespaceReprNodeFactory.getInstance());
    }

    /**
     * Factory for the init builtin. It takes no creation arguments, and every node it builds
     * starts unspecialized.
     */
    @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceInitNode.class)
    protected static final class SimpleNamespaceInitNodeFactory implements NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceInitNode> {

        private SimpleNamespaceInitNodeFactory() {
        }

        @Override
        public Class<SimpleNamespaceBuiltins.SimpleNamespaceInitNode> getNodeClass() {
            return SimpleNamespaceBuiltins.SimpleNamespaceInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three child slots, one per value the node's execute receives after the frame: self,
            // the positional arguments and the keywords.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single empty signature, which matches createNode accepting only a zero-length
            // argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleNamespaceBuiltins.SimpleNamespaceInitNode createNode(Object... arguments) {
            // Only the no-argument form is supported; passing any argument makes createNode throw
            // IllegalArgumentException instead of ignoring it.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceInitNode> getInstance() {
            return SimpleNamespaceInitNodeFactory.SIMPLE_NAMESPACE_INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Created when the class is initialized and returned by getInstance, so all callers share
         * one factory object.
         */
        private static final SimpleNamespaceInitNodeFactory SIMPLE_NAMESPACE_INIT_NODE_FACTORY_INSTANCE = new SimpleNamespaceInitNodeFactory();

        @NeverDefault
        public static SimpleNamespaceBuiltins.SimpleNamespaceInitNode create() {
            // Each call returns a new node with state 0, so its first execute always goes through
            // executeAndSpecialize.
            return new SimpleNamespaceInitNodeGen();
        }

        @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceInitNode.class)
        protected static final class SimpleNamespaceInitNodeGen extends SimpleNamespaceBuiltins.SimpleNamespaceInitNode {

            /**
             * Bit 0b1 means the cached-library case is active and bit 0b10 means the
             * uncached-library case is active. The field is compilation-final, so compiled code
             * treats it as a constant and every change goes through
             * transferToInterpreterAndInvalidate first.
             */
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            /**
             * Holds the one cached library. executeAndSpecialize reads it with getVolatile and
             * replaces it with compareAndSet through INIT0_CACHE_UPDATER.
             */
            @Child @InlineSupport.UnsafeAccessedField private Init0Data init0_cache;

            private SimpleNamespaceInitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object[] argsValue, PKeyword[] kwdsValue) {
                int state_0 = state_0_;
                // A zero state, or a self that is not a PSimpleNamespace, skips both cases. Both
                // go to executeAndSpecialize, which activates a case or throws for a non-namespace
                // self.
                if ((state_0 != 0) && selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace selfNs = (PSimpleNamespace) selfValue;
                    if ((state_0 & 0b1) != 0) /* is-active init(PSimpleNamespace, Object[], PKeyword[], DynamicObjectLibrary) */ {
                        Init0Data s0_ = init0_cache;
                        if (s0_ != null) {
                            // The cached library only serves objects it accepts. A namespace it
                            // rejects falls through to the uncached case if that is active, or
                            // else to respecialization.
                            if ((s0_.dyLib_.accepts(selfNs))) {
                                return init(selfNs, argsValue, kwdsValue, s0_.dyLib_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0) /* is-active init(PSimpleNamespace, Object[], PKeyword[], DynamicObjectLibrary) */ {
                        // Once the uncached case is active, every namespace the cached library
                        // does not take goes through the boundary method. That method performs its
                        // library lookup outside compiled code.
                        return init1Boundary(state_0, selfNs, argsValue, kwdsValue);
                    }
                }
                // Invalidation must come before specializing: executeAndSpecialize rewrites
                // state_0_ and children, and compiled code that assumed the old state would
                // otherwise keep running.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, argsValue, kwdsValue);
            }

            @CompilerDirectives.TruffleBoundary
            private Object init1Boundary(int state_0, PSimpleNamespace selfNs, Object[] args, PKeyword[] kwargs) {
                DynamicObjectLibrary dyLib__ = (DynamicObjectLibrary) SimpleNamespaceBuiltinsFactory.DYNAMIC_OBJECT_LIBRARY_.getUncached(selfNs);
                return init(selfNs, args, kwargs, dyLib__);
            }

            private Object executeAndSpecialize(Object selfValue, Object[] argsValue, PKeyword[] kwdsValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace selfNs = (PSimpleNamespace) selfValue;
                    // The cached case is only tried while the uncached case is inactive. After
                    // 0b10 has been set, a cached library is never installed again for this node.
                    if ((state_0 & 0b10) == 0 /* is-not-active init(PSimpleNamespace, Object[], PKeyword[], DynamicObjectLibrary) */) {
                        // The loop repeats only when compareAndSet loses a race against another
                        // thread that changed init0_cache between the read and the write.
                        while (true) {
                            int count0_ = 0;
                            Init0Data s0_ = INIT0_CACHE_UPDATER.getVolatile(this);
                            Init0Data s0_original_ = s0_;
                            if (s0_ != null) {
                                // count0_ counts a present cache that rejects this namespace, and
                                // the limit is one entry. For example, with the cache empty, a
                                // first namespace installs a library and sets 0b1; a later
                                // namespace the library rejects makes count0_ 1, so no new cache
                                // is built and the loop breaks to the uncached case.
                                if ((!(s0_.dyLib_.accepts(selfNs)))) {
                                    count0_++;
                                    s0_ = null;
                                }
                            }
                            if (s0_ == null && count0_ < 1) {
                                // insert adopts Init0Data as a child of this node, and s0_.insert
                                // adopts the new library under Init0Data, so both are part of the
                                // node tree before they are published.
                                s0_ = insert(new Init0Data());
                                DynamicObjectLibrary dyLib__ = s0_.insert((DynamicObjectLibrary) SimpleNamespaceBuiltinsFactory.DYNAMIC_OBJECT_LIBRARY_.create(selfNs));
                                // A null library would make the fast path fail on every call, so
                                // it is turned into an immediate NullPointerException here.
                                Objects.requireNonNull(dyLib__, "Specialization 'init(PSimpleNamespace, Object[], PKeyword[], DynamicObjectLibrary)' cache 'dyLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                                + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s0_.dyLib_ = dyLib__;

                                // If init0_cache no longer equals the value read at the top of the
                                // loop, another thread changed it. In that case the freshly built
                                // entry is dropped and the loop starts over with the current
                                // value.
                                if (!INIT0_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                                    continue;
                                }
                                // The bit is set only after the cache was published, so a fast
                                // path that sees 0b1 also finds a non-null init0_cache, or else
                                // falls back to specializing.
                                state_0 = state_0 | 0b1 /* add-active init(PSimpleNamespace, Object[], PKeyword[], DynamicObjectLibrary) */;
                                state_0_ = state_0;
                            }
                            if (s0_ != null) {
                                return init(selfNs, argsValue, kwdsValue, s0_.dyLib_);
                            }
                            {
                                break;
                            }
                        }
                    }
                    {
                        // The cache is cleared and 0b1 is swapped for 0b10, moving state from 0b1
                        // to 0b10. From then on only the uncached library is used, through
                        // init1Boundary on later calls.
                        DynamicObjectLibrary dyLib__ = null;
                        dyLib__ = (DynamicObjectLibrary) SimpleNamespaceBuiltinsFactory.DYNAMIC_OBJECT_LIBRARY_.getUncached(selfNs);
                        this.init0_cache = null;
                        state_0 = state_0 & 0xfffffffe /* remove-active init(PSimpleNamespace, Object[], PKeyword[], DynamicObjectLibrary) */;
                        state_0 = state_0 | 0b10 /* add-active init(PSimpleNamespace, Object[], PKeyword[], DynamicObjectLibrary) */;
                        state_0_ = state_0;
                        return init(selfNs, argsValue, kwdsValue, dyLib__);
                    }
                }
                // Reached only when self is not a PSimpleNamespace. The null entries stand for the
                // three execution slots, none of which is a child node here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, selfValue, argsValue, kwdsValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // A value with exactly one bit set gives zero when ANDed with itself minus
                    // one. For example 0b10 & 0b01 is 0, which is monomorphic, while 0b11 & 0b10
                    // is 0b10, which is polymorphic.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Field handle that provides the volatile read and compare-and-set on init0_cache used
             * while specializing.
             */
            static final InlineSupport.ReferenceField<Init0Data> INIT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init0_cache", Init0Data.class);

            @DenyReplace
            @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceInitNode.class)
            private static final class Init0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Child DynamicObjectLibrary dyLib_;

                Init0Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }

    /**
     * Factory for the builtin that returns a namespace's dictionary. It takes no creation
     * arguments.
     */
    @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceDictNode.class)
    static final class SimpleNamespaceDictNodeFactory implements NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceDictNode> {

        private SimpleNamespaceDictNodeFactory() {
        }

        @Override
        public Class<SimpleNamespaceBuiltins.SimpleNamespaceDictNode> getNodeClass() {
            return SimpleNamespaceBuiltins.SimpleNamespaceDictNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, for self.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleNamespaceBuiltins.SimpleNamespaceDictNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceDictNode> getInstance() {
            return SimpleNamespaceDictNodeFactory.SIMPLE_NAMESPACE_DICT_NODE_FACTORY_INSTANCE;
        }

        private static final SimpleNamespaceDictNodeFactory SIMPLE_NAMESPACE_DICT_NODE_FACTORY_INSTANCE = new SimpleNamespaceDictNodeFactory();

        @NeverDefault
        public static SimpleNamespaceBuiltins.SimpleNamespaceDictNode create() {
            return new SimpleNamespaceDictNodeGen();
        }

        @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceDictNode.class)
        static final class SimpleNamespaceDictNodeGen extends SimpleNamespaceBuiltins.SimpleNamespaceDictNode {

            /**
             * Bit 0 marks the getDict case as active. subUpdater(1, 7) gives the inlined
             * GetOrCreateDictNode bits 1 through 7, so the two never share a bit.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * These four reference fields are the child storage of the inlined dictionary node,
             * bound by name in INLINED_GET_DICT_. Renaming one breaks that lookup when the class
             * is initialized.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field4_;

            private SimpleNamespaceDictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // The only fast path: the case must be active and self must be a namespace.
                // Anything else goes to executeAndSpecialize.
                if ((state_0 & 0b1) != 0 /* is-active getDict(PSimpleNamespace, Node, GetOrCreateDictNode) */ && selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace namespace = (PSimpleNamespace) selfValue;
                    Node inliningTarget__ = this;
                    // INLINED_GET_DICT_ is a single static instance. It finds its per-node state
                    // through the inlining target, which is this node, so each dict node keeps its
                    // own dictionary-node state.
                    return getDict(namespace, inliningTarget__, INLINED_GET_DICT_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace namespace = (PSimpleNamespace) selfValue;
                    inliningTarget__ = this;
                    // The bit is set before the call, so the next execute takes the fast path even
                    // if getDict throws.
                    state_0 = state_0 | 0b1 /* add-active getDict(PSimpleNamespace, Node, GetOrCreateDictNode) */;
                    state_0_ = state_0;
                    return getDict(namespace, inliningTarget__, INLINED_GET_DICT_);
                }
                // Thrown only when self is not a PSimpleNamespace.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With a single case, cost is decided by bit 0 alone: unset is uninitialized and
                // set is monomorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Handle on state_0_. Sub-ranges of it are given to inlined helper nodes.
             */
            private static final InlineSupport.StateField STATE_0_SimpleNamespaceDictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The range starts at bit 1 and is 7 bits long, so it covers bits 1 to 7 and leaves
             * bit 0 for this node's own case flag.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT_ = GetOrCreateDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                            STATE_0_SimpleNamespaceDictNode_UPDATER.subUpdater(1, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field4_", Node.class)));
        }
    }

    /**
     * Factory for the namespace equality builtin. Its nodes take two operands and no creation
     * arguments.
     */
    @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceEqNode.class)
    public static final class SimpleNamespaceEqNodeFactory implements NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceEqNode> {

        private SimpleNamespaceEqNodeFactory() {
        }

        @Override
        public Class<SimpleNamespaceBuiltins.SimpleNamespaceEqNode> getNodeClass() {
            return SimpleNamespaceBuiltins.SimpleNamespaceEqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two child slots, one for the left operand and one for the right operand.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleNamespaceBuiltins.SimpleNamespaceEqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceEqNode> getInstance() {
            return SimpleNamespaceEqNodeFactory.SIMPLE_NAMESPACE_EQ_NODE_FACTORY_INSTANCE;
        }

        private static final SimpleNamespaceEqNodeFactory SIMPLE_NAMESPACE_EQ_NODE_FACTORY_INSTANCE = new SimpleNamespaceEqNodeFactory();

        @NeverDefault
        public static SimpleNamespaceBuiltins.SimpleNamespaceEqNode create() {
            return new SimpleNamespaceEqNodeGen();
        }

        @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceEqNode.class)
        public static final class SimpleNamespaceEqNodeGen extends SimpleNamespaceBuiltins.SimpleNamespaceEqNode {

            /**
             * Bit 0b1 marks the namespace-to-namespace eq case and bit 0b10 the doGeneric case.
             * Bits 2 to 8 belong to the inlined dictionary node that eq uses.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node eq_getDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node eq_getDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node eq_getDict__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node eq_getDict__field4_;
            /**
             * Dictionary equality node used by eq. It is created on first specialization and
             * published only after a store fence.
             */
            @Child private DictBuiltins.EqNode eq_eqNode_;

            private SimpleNamespaceEqNodeGen() {
            }

            /**
             * Returns false only when eq is still inactive and both operands are namespaces. Such
             * a pair must be specialized to eq rather than absorbed by doGeneric. Once eq is
             * active the guard is true, because the eq branch above has already handled every
             * namespace pair with a cached eqNode.
             */
            private boolean fallbackGuard_(int state_0, Object left, Object right) {
                if (((state_0 & 0b1) == 0 /* is-not-active eq(VirtualFrame, PSimpleNamespace, PSimpleNamespace, Node, GetOrCreateDictNode, EqNode) */) && (left instanceof PSimpleNamespace) &&
                                (right instanceof PSimpleNamespace)) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) /* is-active eq(VirtualFrame, PSimpleNamespace, PSimpleNamespace, Node, GetOrCreateDictNode, EqNode) || is-active doGeneric(Object, Object) */ {
                    // The eq path needs both operands to be namespaces and a non-null eqNode. A
                    // mixed pair such as a namespace and an int skips to the doGeneric check.
                    if ((state_0 & 0b1) != 0 /* is-active eq(VirtualFrame, PSimpleNamespace, PSimpleNamespace, Node, GetOrCreateDictNode, EqNode) */ && leftValue instanceof PSimpleNamespace) {
                        PSimpleNamespace leftNs = (PSimpleNamespace) leftValue;
                        if (rightValue instanceof PSimpleNamespace) {
                            PSimpleNamespace rightNs = (PSimpleNamespace) rightValue;
                            DictBuiltins.EqNode eqNode__ = this.eq_eqNode_;
                            if (eqNode__ != null) {
                                Node inliningTarget__ = this;
                                return eq(frameValue, leftNs, rightNs, inliningTarget__, INLINED_EQ_GET_DICT_, eqNode__);
                            }
                        }
                    }
                    // doGeneric takes any pair that passes the fallback guard, including
                    // non-namespace operands, so this node never throws for unsupported types.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(Object, Object) */ && fallbackGuard_(state_0, leftValue, rightValue)) {
                        return doGeneric(leftValue, rightValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, leftValue, rightValue);
            }

            @SuppressWarnings("static-method")
            private Object executeAndSpecialize(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (leftValue instanceof PSimpleNamespace) {
                    PSimpleNamespace leftNs = (PSimpleNamespace) leftValue;
                    if (rightValue instanceof PSimpleNamespace) {
                        PSimpleNamespace rightNs = (PSimpleNamespace) rightValue;
                        inliningTarget__ = this;
                        {
                            // insert adopts the new equality node as a child before it is stored
                            // in the field.
                            DictBuiltins.EqNode eqNode__1 = this.insert(DictBuiltinsFactory.EqNodeFactory.create());
                            Objects.requireNonNull(eqNode__1, "Specialization 'eq(VirtualFrame, PSimpleNamespace, PSimpleNamespace, Node, GetOrCreateDictNode, EqNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                            + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the node's construction before the field write, so
                            // a thread reading eq_eqNode_ on the fast path without locking sees a
                            // fully built node.
                            VarHandle.storeStoreFence();
                            this.eq_eqNode_ = eqNode__1;
                            // eq is activated only after eq_eqNode_ is set; the fast path still
                            // checks for null in case it reads the flag first.
                            state_0 = state_0 | 0b1 /* add-active eq(VirtualFrame, PSimpleNamespace, PSimpleNamespace, Node, GetOrCreateDictNode, EqNode) */;
                            state_0_ = state_0;
                            return eq(frameValue, leftNs, rightNs, inliningTarget__, INLINED_EQ_GET_DICT_, eqNode__1);
                        }
                    }
                }
                // Any pair that is not two namespaces activates doGeneric. If eq is already set
                // this gives state 0b11, and the node is reported as polymorphic.
                state_0 = state_0 | 0b10 /* add-active doGeneric(Object, Object) */;
                state_0_ = state_0;
                return doGeneric(leftValue, rightValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only the two case bits count for cost, because the higher bits hold the inlined
                // dictionary node's state. For example, 0b11 & 0b10 is non-zero, which gives
                // polymorphic.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((((state_0 & 0b11)) & (((state_0 & 0b11)) - 1)) == 0 /* is-single-active eq(VirtualFrame, PSimpleNamespace, PSimpleNamespace, Node, GetOrCreateDictNode, EqNode) || is-active doGeneric(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            private static final InlineSupport.StateField STATE_0_SimpleNamespaceEqNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Starts at bit 2 with length 7, covering bits 2 to 8, because bits 0 and 1 are
             * already used by the eq and doGeneric flags.
             */
            private static final GetOrCreateDictNode INLINED_EQ_GET_DICT_ = GetOrCreateDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                            STATE_0_SimpleNamespaceEqNode_UPDATER.subUpdater(2, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getDict__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getDict__field4_", Node.class)));
        }
    }

    /**
     * Factory for the builtin that reduces a namespace to its class and dictionary helpers'
     * results. It takes no creation arguments.
     */
    @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceReduceNode.class)
    public static final class SimpleNamespaceReduceNodeFactory implements NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceReduceNode> {

        private SimpleNamespaceReduceNodeFactory() {
        }

        @Override
        public Class<SimpleNamespaceBuiltins.SimpleNamespaceReduceNode> getNodeClass() {
            return SimpleNamespaceBuiltins.SimpleNamespaceReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, for self.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleNamespaceBuiltins.SimpleNamespaceReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceReduceNode> getInstance() {
            return SimpleNamespaceReduceNodeFactory.SIMPLE_NAMESPACE_REDUCE_NODE_FACTORY_INSTANCE;
        }

        private static final SimpleNamespaceReduceNodeFactory SIMPLE_NAMESPACE_REDUCE_NODE_FACTORY_INSTANCE = new SimpleNamespaceReduceNodeFactory();

        @NeverDefault
        public static SimpleNamespaceBuiltins.SimpleNamespaceReduceNode create() {
            return new SimpleNamespaceReduceNodeGen();
        }

        @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceReduceNode.class)
        public static final class SimpleNamespaceReduceNodeGen extends SimpleNamespaceBuiltins.SimpleNamespaceReduceNode {

            /**
             * Bit 0 is the reduce flag, bits 1 to 17 belong to the inlined class node and bits 18
             * to 24 to the inlined dictionary node. The layout is 1 + 17 + 7 = 25 bits of one int.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child storage for the inlined class node, bound by name in INLINED_GET_CLASS_NODE_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field4_;

            private SimpleNamespaceReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // Fast path for an active reduce case and a namespace self. Any other self reaches
                // executeAndSpecialize, which throws.
                if ((state_0 & 0b1) != 0 /* is-active reduce(PSimpleNamespace, Node, GetClassNode, GetOrCreateDictNode) */ && selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace namespace = (PSimpleNamespace) selfValue;
                    Node inliningTarget__ = this;
                    // Both helper nodes are static and shared, and they read and write their state
                    // in this node through the inlining target.
                    return reduce(namespace, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_DICT_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace namespace = (PSimpleNamespace) selfValue;
                    inliningTarget__ = this;
                    // reduce has no cached children to create, so specializing only sets the flag
                    // before running it.
                    state_0 = state_0 | 0b1 /* add-active reduce(PSimpleNamespace, Node, GetClassNode, GetOrCreateDictNode) */;
                    state_0_ = state_0;
                    return reduce(namespace, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_GET_DICT_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // A single case, so bit 0 alone decides between uninitialized and monomorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_SimpleNamespaceReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 17) gives the class node 17 bits starting after the reduce flag, which
             * is bits 1 to 17.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_0_SimpleNamespaceReduceNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * Begins at 18, which is 1 + 17, directly after the class node's range, and uses 7
             * bits, up to bit 24.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT_ = GetOrCreateDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                            STATE_0_SimpleNamespaceReduceNode_UPDATER.subUpdater(18, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field4_", Node.class)));
        }
    }

    /**
     * Factory for the namespace repr builtin. Its node also owns a ForEachNSRepr child that
     * handles each dictionary entry.
     */
    @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceReprNode.class)
    static final class SimpleNamespaceReprNodeFactory implements NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceReprNode> {

        private SimpleNamespaceReprNodeFactory() {
        }

        @Override
        public Class<SimpleNamespaceBuiltins.SimpleNamespaceReprNode> getNodeClass() {
            return SimpleNamespaceBuiltins.SimpleNamespaceReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One child slot, for self.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SimpleNamespaceBuiltins.SimpleNamespaceReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SimpleNamespaceBuiltins.SimpleNamespaceReprNode> getInstance() {
            return SimpleNamespaceReprNodeFactory.SIMPLE_NAMESPACE_REPR_NODE_FACTORY_INSTANCE;
        }

        private static final SimpleNamespaceReprNodeFactory SIMPLE_NAMESPACE_REPR_NODE_FACTORY_INSTANCE = new SimpleNamespaceReprNodeFactory();

        @NeverDefault
        public static SimpleNamespaceBuiltins.SimpleNamespaceReprNode create() {
            return new SimpleNamespaceReprNodeGen();
        }

        @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceReprNode.class)
        static final class SimpleNamespaceReprNodeGen extends SimpleNamespaceBuiltins.SimpleNamespaceReprNode {

            /**
             * state_0_ is fully used. Bit 0 is the repr flag, then class bits 1 to 17, profile
             * bits 18 to 20, name bits 21 to 24 and dictionary bits 25 to 31, which is 32 bits in
             * all. The for-each node's 11 bits therefore go in state_1_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict__field4_;
            /**
             * Per-entry consumer passed to the inlined for-each node; it is created with limit 3
             * during specialization.
             */
            @Child private SimpleNamespaceBuiltins.SimpleNamespaceReprNode.ForEachNSRepr consumerNode_;
            /**
             * Together with the long and int fields below, this is the storage of the inlined
             * HashingStorageForEach node, bound by name in INLINED_FOR_EACH_NODE_.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node forEachNode__field1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private long forEachNode__field2_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int forEachNode__field3_;
            /**
             * String builder nodes handed to repr, which appends to a TruffleStringBuilder and
             * converts it to a string.
             */
            @Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private SimpleNamespaceReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                // The fast path needs the flag and all three cached children to be non-null. If
                // one is not yet visible, the node respecializes instead of passing null to repr.
                if ((state_0 & 0b1) != 0 /* is-active repr(PSimpleNamespace, Node, GetClassNode, InlineIsBuiltinClassProfile, GetNameNode, GetOrCreateDictNode, ForEachNSRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */ && selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace namespace = (PSimpleNamespace) selfValue;
                    SimpleNamespaceBuiltins.SimpleNamespaceReprNode.ForEachNSRepr consumerNode__ = this.consumerNode_;
                    if (consumerNode__ != null) {
                        TruffleStringBuilder.AppendStringNode appendStringNode__ = this.appendStringNode_;
                        if (appendStringNode__ != null) {
                            TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                            if (toStringNode__ != null) {
                                Node inliningTarget__ = this;
                                // Four inlined helpers and the for-each node are static, shared
                                // instances. Only the consumer and the two string nodes are
                                // per-node children passed directly.
                                return repr(namespace, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_CLS_PROFILE_, INLINED_GET_NAME_NODE_, INLINED_GET_DICT_, consumerNode__, INLINED_FOR_EACH_NODE_, appendStringNode__, toStringNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PSimpleNamespace) {
                    PSimpleNamespace namespace = (PSimpleNamespace) selfValue;
                    inliningTarget__ = this;
                    {
                        // ForEachNSReprNodeGen.create passes 3 to the ForEachNSRepr constructor as
                        // its limit, and insert adopts the result as a child of this node.
                        SimpleNamespaceBuiltins.SimpleNamespaceReprNode.ForEachNSRepr consumerNode__1 = this.insert(ForEachNSReprNodeGen.create(3));
                        Objects.requireNonNull(consumerNode__1, "Specialization 'repr(PSimpleNamespace, Node, GetClassNode, InlineIsBuiltinClassProfile, GetNameNode, GetOrCreateDictNode, ForEachNSRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' cache 'consumerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Each of the three children is published after its own fence, so any
                        // non-null field a fast-path reader sees refers to a fully built node.
                        VarHandle.storeStoreFence();
                        this.consumerNode_ = consumerNode__1;
                        TruffleStringBuilder.AppendStringNode appendStringNode__1 = this.insert(TruffleStringBuilder.AppendStringNode.create());
                        Objects.requireNonNull(appendStringNode__1, "Specialization 'repr(PSimpleNamespace, Node, GetClassNode, InlineIsBuiltinClassProfile, GetNameNode, GetOrCreateDictNode, ForEachNSRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.appendStringNode_ = appendStringNode__1;
                        TruffleStringBuilder.ToStringNode toStringNode__1 = this.insert(TruffleStringBuilder.ToStringNode.create());
                        Objects.requireNonNull(toStringNode__1, "Specialization 'repr(PSimpleNamespace, Node, GetClassNode, InlineIsBuiltinClassProfile, GetNameNode, GetOrCreateDictNode, ForEachNSRepr, HashingStorageForEach, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                        + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.toStringNode_ = toStringNode__1;
                        // The flag is set after all three fields are written, which ensures the
                        // fast path normally finds every child present.
                        state_0 = state_0 | 0b1 /* add-active repr(PSimpleNamespace, Node, GetClassNode, InlineIsBuiltinClassProfile, GetNameNode, GetOrCreateDictNode, ForEachNSRepr, HashingStorageForEach, AppendStringNode, ToStringNode) */;
                        state_0_ = state_0;
                        return repr(namespace, inliningTarget__, INLINED_GET_CLASS_NODE_, INLINED_CLS_PROFILE_, INLINED_GET_NAME_NODE_, INLINED_GET_DICT_, consumerNode__1, INLINED_FOR_EACH_NODE_,
                                        appendStringNode__1, toStringNode__1);
                    }
                }
                // Thrown only when self is not a PSimpleNamespace.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Handle on state_0_. The class, profile, name and dictionary helpers take consecutive
             * ranges of it.
             */
            private static final InlineSupport.StateField STATE_0_SimpleNamespaceReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle on state_1_, used only by the for-each node because state_0_ has no free bits
             * left.
             */
            private static final InlineSupport.StateField STATE_1_SimpleNamespaceReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_0_SimpleNamespaceReprNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * The class profile uses bits 18 to 20 and has no reference fields, so all of its
             * state lives in those three bits.
             */
            private static final BuiltinClassProfiles.InlineIsBuiltinClassProfile INLINED_CLS_PROFILE_ = BuiltinClassProfilesFactory.InlineIsBuiltinClassProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(BuiltinClassProfiles.InlineIsBuiltinClassProfile.class,
                            STATE_0_SimpleNamespaceReprNode_UPDATER.subUpdater(18, 3)));
            /**
             * Bits 21 to 24, directly after the profile, plus one reference field for the name
             * node's child.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class,
                            STATE_0_SimpleNamespaceReprNode_UPDATER.subUpdater(21, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            /**
             * Bits 25 to 31, the last seven bits of state_0_, reached as 25 + 7 = 32.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT_ = GetOrCreateDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                            STATE_0_SimpleNamespaceReprNode_UPDATER.subUpdater(25, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict__field4_", Node.class)));
            /**
             * Starts at bit 0 of state_1_ with 11 bits. Its reference, long and int fields are
             * bound by name, so renaming them breaks this initializer.
             */
            private static final HashingStorageNodes.HashingStorageForEach INLINED_FOR_EACH_NODE_ = HashingStorageNodesFactory.HashingStorageForEachNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageForEach.class,
                            STATE_1_SimpleNamespaceReprNode_UPDATER.subUpdater(0, 11),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "forEachNode__field1_", Node.class), InlineSupport.LongField.create(MethodHandles.lookup(), "forEachNode__field2_"),
                            InlineSupport.IntField.create(MethodHandles.lookup(), "forEachNode__field3_")));
        }

        /**
         * Called by the for-each node once per dictionary entry. It receives the storage, the
         * iterator and the NSReprState accumulated so far, and returns the state for the next
         * entry.
         */
        @GeneratedBy(SimpleNamespaceBuiltins.SimpleNamespaceReprNode.ForEachNSRepr.class)
        static final class ForEachNSReprNodeGen extends SimpleNamespaceBuiltins.SimpleNamespaceReprNode.ForEachNSRepr {

            /**
             * Bit 0 is the doPStringKey flag. Then come key cast bits 1 to 8, value cast bits 9 to
             * 16, iterator-key bits 17 to 20 and get-item bits 21 to 28.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node castStrKey__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node castStrKey__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node castStrKey__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node castStrValue__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node castStrValue__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node castStrValue__field3_;
            /**
             * Dynamic unary lookup-and-call node created during specialization and handed to
             * doPStringKey.
             */
            @Child private LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode valueReprNode_;
            @Child private PRaiseNode raiseNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;

            /**
             * limit is forwarded unchanged to the ForEachNSRepr constructor; the repr node passes
             * 3.
             */
            private ForEachNSReprNodeGen(int limit) {
                super(limit);
            }

            @Override
            public SimpleNamespaceBuiltins.SimpleNamespaceReprNode.NSReprState execute(Frame frameValue, Node inliningTarget, HashingStorage storage, HashingStorageNodes.HashingStorageIterator it,
                            SimpleNamespaceBuiltins.SimpleNamespaceReprNode.NSReprState state) {
                int state_0 = state_0_;
                // Two targets are passed on: inliningTarget comes from the caller's inlined
                // for-each node, while inliningTarget__ is this node and hosts the helpers inlined
                // here.
                if ((state_0 & 0b1) != 0 /* is-active doPStringKey(Node, HashingStorage, HashingStorageIterator, NSReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, CastToTruffleStringNode, PRaiseNode, HashingStorageIteratorKey, HashingStorageGetItem) */) {
                    LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode valueReprNode__ = this.valueReprNode_;
                    // Both cached children must be visible; otherwise the call falls back to
                    // specializing, which recreates them.
                    if (valueReprNode__ != null) {
                        PRaiseNode raiseNode__ = this.raiseNode_;
                        if (raiseNode__ != null) {
                            Node inliningTarget__ = this;
                            return doPStringKey(inliningTarget, storage, it, state, inliningTarget__, valueReprNode__, INLINED_CAST_STR_KEY_, INLINED_CAST_STR_VALUE_, raiseNode__, INLINED_IT_KEY_, INLINED_GET_ITEM_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, storage, it, state);
            }

            /**
             * There is no type guard, so every call reaching this method activates doPStringKey,
             * and this node never throws UnsupportedSpecializationException.
             */
            private SimpleNamespaceBuiltins.SimpleNamespaceReprNode.NSReprState executeAndSpecialize(Node inliningTarget, HashingStorage storage, HashingStorageNodes.HashingStorageIterator it,
                            SimpleNamespaceBuiltins.SimpleNamespaceReprNode.NSReprState state) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                {
                    // insert adopts the new node, and the fence that follows orders its
                    // construction before the field write read by the fast path.
                    LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode valueReprNode__1 = this.insert(LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create());
                    Objects.requireNonNull(valueReprNode__1, "Specialization 'doPStringKey(Node, HashingStorage, HashingStorageIterator, NSReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, CastToTruffleStringNode, PRaiseNode, HashingStorageIteratorKey, HashingStorageGetItem)' cache 'valueReprNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                    + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.valueReprNode_ = valueReprNode__1;
                    // The raise node is created and published the same way, and only after both
                    // fields are set does the flag turn on.
                    PRaiseNode raiseNode__1 = this.insert(PRaiseNode.create());
                    Objects.requireNonNull(raiseNode__1, "Specialization 'doPStringKey(Node, HashingStorage, HashingStorageIterator, NSReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, CastToTruffleStringNode, PRaiseNode, HashingStorageIteratorKey, HashingStorageGetItem)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. "
                                    + "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseNode_ = raiseNode__1;
                    state_0 = state_0 | 0b1 /* add-active doPStringKey(Node, HashingStorage, HashingStorageIterator, NSReprState, Node, LookupAndCallUnaryDynamicNode, CastToTruffleStringNode, CastToTruffleStringNode, PRaiseNode, HashingStorageIteratorKey, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return doPStringKey(inliningTarget, storage, it, state, inliningTarget__, valueReprNode__1, INLINED_CAST_STR_KEY_, INLINED_CAST_STR_VALUE_, raiseNode__1, INLINED_IT_KEY_, INLINED_GET_ITEM_);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @NeverDefault
            public static SimpleNamespaceBuiltins.SimpleNamespaceReprNode.ForEachNSRepr create(int limit) {
                return new ForEachNSReprNodeGen(limit);
            }

            private static final InlineSupport.StateField STATE_0_ForEachNSRepr_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Key cast uses bits 1 to 8, right after the doPStringKey flag in bit 0, and three
             * reference fields.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STR_KEY_ = CastToTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_ForEachNSRepr_UPDATER.subUpdater(1, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStrKey__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStrKey__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStrKey__field3_", Node.class)));
            /**
             * Value cast uses bits 9 to 16, which is 1 + 8, so it starts where the key cast ends.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STR_VALUE_ = CastToTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_ForEachNSRepr_UPDATER.subUpdater(9, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStrValue__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStrValue__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStrValue__field3_", Node.class)));
            /**
             * Iterator-key helper uses bits 17 to 20 and keeps no reference fields.
             */
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_IT_KEY_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class,
                            STATE_0_ForEachNSRepr_UPDATER.subUpdater(17, 4)));
            /**
             * Get-item helper uses bits 21 to 28 and five reference fields, which leaves bits 29
             * to 31 of state_0_ unused.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            STATE_0_ForEachNSRepr_UPDATER.subUpdater(21, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));
        }
    }
}
