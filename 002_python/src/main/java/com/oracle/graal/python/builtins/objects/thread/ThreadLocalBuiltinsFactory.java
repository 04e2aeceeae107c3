/*
 * Supplies node factories and self-specializing node classes for the thread-local builtins:
 * initialization, dict access, and attribute get, set and delete. getFactories hands out one
 * singleton factory per operation, and each factory builds its node only from an empty argument
 * list. Each node has a single specialization, guarded by the first argument being a PThreadLocal.
 * The first call, or any call whose cached children are still null, leaves compiled code, inserts
 * the children, sets bit 0 of state_0_ and runs the specialization; later calls take the fast
 * path. The attribute nodes also pack the state of inlined helper nodes into higher bits of their
 * int state fields, and keep those helpers' children in dedicated reference fields with the node
 * itself as inlining target.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.thread.ThreadLocalBuiltins.DelattrNode;
import com.oracle.graal.python.builtins.objects.thread.ThreadLocalBuiltins.DictNode;
import com.oracle.graal.python.builtins.objects.thread.ThreadLocalBuiltins.GetAttributeNode;
import com.oracle.graal.python.builtins.objects.thread.ThreadLocalBuiltins.InitNode;
import com.oracle.graal.python.builtins.objects.thread.ThreadLocalBuiltins.SetattrNode;
import com.oracle.graal.python.nodes.SpecialMethodNames;
import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
 * Pure holder of factories with no instance state; everything is reached through static members,
 * so it is never instantiated by callers.
 */
@GeneratedBy(ThreadLocalBuiltins.class)
public final class ThreadLocalBuiltinsFactory {

    /**
     * Builds the list on each call, but every entry is the same eagerly created singleton, so
     * repeated calls return equal contents in a fixed order: init, dict, getattribute, setattr,
     * delattr. Arrays.asList yields a fixed-size list, so callers can't add or remove factories.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(),
                        DictNodeFactory.getInstance(),
                        GetAttributeNodeFactory.getInstance(),
                        SetattrNodeFactory.getInstance(),
                        DelattrNodeFactory.getInstance());
    }

    /**
     * Package-private factory for the initialization node; like the dict factory it is only
     * reachable inside this package through getFactories or getInstance.
     */
    @GeneratedBy(ThreadLocalBuiltins.InitNode.class)
    static final class InitNodeFactory implements NodeFactory<InitNode> {

        /**
         * Created once during class initialization, so getInstance never returns null and needs no
         * locking.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        /**
         * Private so the static instance stays the only factory object of this type.
         */
        private InitNodeFactory() {
        }

        @Override
        public Class<InitNode> getNodeClass() {
            return InitNode.class;
        }

        /**
         * One Node entry per executed argument; init takes just the receiver, so the list has a
         * single element.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * A single empty signature means the node takes no construction arguments, which
         * createNode enforces below.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public InitNode createNode(Object... arguments) {
            // Only the empty argument list matches the one declared signature: createNode()
            // returns a fresh node, while createNode(x) or any longer list throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Always returns the same instance, typed as the NodeFactory interface so callers don't
         * depend on the concrete class.
         */
        static NodeFactory<InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that the result is never null. Each call builds a new node, because
         * a node can be adopted by only one parent in a tree.
         */
        @NeverDefault
        public static InitNode create() {
            return new InitNodeGen();
        }

        /**
         * Specializing subclass whose execute keeps a fast path for PThreadLocal receivers and
         * falls back to executeAndSpecialize for anything else.
         */
        @GeneratedBy(ThreadLocalBuiltins.InitNode.class)
        static final class InitNodeGen extends InitNode {

            /**
             * Bit 0 is set once the PThreadLocal specialization has run. CompilationFinal lets
             * compiled code treat the value as a constant, so every change to it must be preceded
             * by invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Read once into a local so that every check in this call works on the same
                // snapshot of the state.
                int state_0 = state_0_;
                // Fast path: only taken when the specialization is already active and the receiver
                // still is a PThreadLocal; the frame is not needed by repr here.
                if ((state_0 & 0b1) != 0 /* is-active repr(PThreadLocal) */) {
                    if (arg0Value instanceof PThreadLocal) {
                        PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                        return repr(arg0Value_);
                    }
                }
                // The compiled code assumed this branch unreachable; leaving it invalidates that
                // code, so it recompiles with the new state instead of keeping a stale assumption.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Slow path, run in the interpreter. For a PThreadLocal it records bit 0 and then
             * delegates; for any other receiver it throws and leaves the state untouched, so a
             * later call retries specialization.
             */
            private PNone executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PThreadLocal) {
                    PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                    // Setting the bit before the call means a nested or later execution sees the
                    // specialization as active and stays on the fast path.
                    state_0 = state_0 | 0b1 /* add-active repr(PThreadLocal) */;
                    state_0_ = state_0;
                    return repr(arg0Value_);
                }
                // The Node array holds one slot per argument; each is null because arguments are
                // passed in directly rather than produced by child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With one specialization, the whole state is either 0, reported as UNINITIALIZED,
                // or has bit 0 set, reported as MONOMORPHIC.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Package-private factory for the node that returns the receiver's per-thread dict;
     * construction rules match the init factory.
     */
    @GeneratedBy(ThreadLocalBuiltins.DictNode.class)
    static final class DictNodeFactory implements NodeFactory<DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public Class<DictNode> getNodeClass() {
            return DictNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The dict node executes only the receiver, so a single Node entry is listed.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DictNode createNode(Object... arguments) {
            // Same rule as the other factories: any non-empty argument list is rejected with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DictNode> getInstance() {
            return DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DictNode create() {
            return new DictNodeGen();
        }

        /**
         * Adds one cached child to the init pattern: the GetThreadLocalDict node is created lazily
         * on first specialization and reused afterwards.
         */
        @GeneratedBy(ThreadLocalBuiltins.DictNode.class)
        static final class DictNodeGen extends DictNode {

            /**
             * Bit 0 marks the dict specialization as active; no other bits are used in this node.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until the first PThreadLocal call; the fast path treats null as not yet
             * specialized.
             */
            @Node.Child private ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict_;

            private DictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Besides the state bit, the cached child must be non-null; if a caller reads the
                // bit before the child is visible, it falls back to the slow path instead of
                // passing null.
                if ((state_0 & 0b1) != 0 /* is-active repr(VirtualFrame, PThreadLocal, GetThreadLocalDict) */) {
                    if (arg0Value instanceof PThreadLocal) {
                        PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                        ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = this.getThreadLocalDict_;
                        if (getThreadLocalDict__ != null) {
                            return repr(frameValue, arg0Value_, getThreadLocalDict__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Creates and installs the child, then marks the specialization active and runs it,
             * returning the PDict it yields. A non-PThreadLocal receiver throws and changes
             * nothing.
             */
            private PDict executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PThreadLocal) {
                    PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                    // insert adopts the new child so its parent is this node; the child must be
                    // adopted before it is executed inside the tree.
                    ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = (ThreadLocalNodes.GetThreadLocalDict) super.insert(ThreadLocalNodesFactory.GetThreadLocalDictNodeGen.create());
                    Objects.requireNonNull(getThreadLocalDict__, "Specialization 'repr(VirtualFrame, PThreadLocal, GetThreadLocalDict)' cache 'getThreadLocalDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders all writes that built the child before the store that
                    // publishes it, so another thread that reads a non-null field never sees a
                    // half-initialized node.
                    VarHandle.storeStoreFence();
                    // The child is stored before the state bit is set; a reader who sees the bit
                    // but a null field still takes the guarded slow path.
                    this.getThreadLocalDict_ = getThreadLocalDict__;
                    state_0 = state_0 | 0b1 /* add-active repr(VirtualFrame, PThreadLocal, GetThreadLocalDict) */;
                    state_0_ = state_0;
                    return repr(frameValue, arg0Value_, getThreadLocalDict__);
                }
                // One null slot, matching the single executed argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is ever used here, so comparing the whole int with zero is enough.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Public factory for the attribute read node, which executes the receiver and the attribute
     * key.
     */
    @GeneratedBy(ThreadLocalBuiltins.GetAttributeNode.class)
    public static final class GetAttributeNodeFactory implements NodeFactory<GetAttributeNode> {

        private static final GetAttributeNodeFactory GET_ATTRIBUTE_NODE_FACTORY_INSTANCE = new GetAttributeNodeFactory();

        private GetAttributeNodeFactory() {
        }

        @Override
        public Class<GetAttributeNode> getNodeClass() {
            return GetAttributeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, one for the receiver and one for the key.
            return Arrays.asList(Node.class,
                        Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetAttributeNode createNode(Object... arguments) {
            // Rejects any construction argument, as the node has only the empty signature.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Public so code outside this package can obtain the factory directly.
         */
        public static NodeFactory<GetAttributeNode> getInstance() {
            return GET_ATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetAttributeNode create() {
            return new GetAttributeNodeGen();
        }

        /**
         * Combines two cached children with three inlined helpers: class lookup, key-to-string
         * casting and a hashing storage get. Helpers share this node's state ints and reference
         * fields and find them through the inlining target.
         */
        @GeneratedBy(ThreadLocalBuiltins.GetAttributeNode.class)
        public static final class GetAttributeNodeGen extends GetAttributeNode {

            /**
             * Handles for reading and writing bit ranges of the private int state_0_ through the
             * lookup; the inlined helpers each get a sub-range of it.
             */
            private static final InlineSupport.StateField STATE_0_GetAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Second handle, for state_1_, needed because the helpers' bits don't all fit into
             * state_0_.
             */
            private static final InlineSupport.StateField STATE_1_GetAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Static and shared by every instance; per-node data lives in this instance.
             * subUpdater(1, 17) gives the class-lookup helper bits 1 to 17 of state_0_, leaving
             * bit 0 to this node's specialization, plus one reference field for its child.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_0_GetAttributeNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * subUpdater(18, 8) gives the cast helper bits 18 to 25 of state_0_, directly after
             * the class helper, plus three reference fields for its children.
             */
            private static final CastToTruffleStringNode INLINED_CAST_KEY_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_GetAttributeNode_UPDATER.subUpdater(18, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field3_", Node.class)));
            /**
             * state_0_ already uses 1 + 17 + 8 = 26 bits; another 8 would need 34, more than an
             * int holds, so the storage get helper takes bits 0 to 7 of state_1_ and five
             * reference fields.
             */
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_DICT_STORAGE_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                            STATE_1_GetAttributeNode_UPDATER.subUpdater(0, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictStorageItem__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictStorageItem__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictStorageItem__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictStorageItem__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDictStorageItem__field5_", Node.class)));
            /**
             * Bit 0 marks doIt as active; bits 1 to 25 belong to the inlined helpers and are
             * written through the updaters, hence the unsafe-access marker.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Holds only the storage get helper's 8 bits; nothing in this node reads it directly.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Lazily created cache for the per-thread dict lookup, null until the first
             * specialization.
             */
            @Node.Child private ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict_;
            /**
             * Lazily created dynamic MRO lookup, null until the first specialization.
             */
            @Node.Child private LookupAttributeInMRONode.Dynamic lookup_;
            /**
             * Child slots owned by the inlined helpers; they are Child fields so that nodes the
             * helpers store here are adopted into this tree.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictStorageItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictStorageItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictStorageItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictStorageItem__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDictStorageItem__field5_;

            private GetAttributeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The fast path requires bit 0, a PThreadLocal receiver and both cached children
                // non-null; the key may be any object, as it is handed to doIt unchecked.
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, CastToTruffleStringNode, HashingStorageGetItem) */) {
                    if (arg0Value instanceof PThreadLocal) {
                        PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                        ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = this.getThreadLocalDict_;
                        if (getThreadLocalDict__ != null) {
                            LookupAttributeInMRONode.Dynamic lookup__ = this.lookup_;
                            if (lookup__ != null) {
                                // The inlined helpers are static, so doIt receives this node as
                                // the target where they locate their state bits and child fields.
                                Node inliningTarget__ = this;
                                return doIt(frameValue, arg0Value_, arg1Value, inliningTarget__, getThreadLocalDict__, lookup__, INLINED_GET_CLASS_NODE_, INLINED_CAST_KEY_TO_STRING_NODE_,
                                                INLINED_GET_DICT_STORAGE_ITEM_);
                            }
                        }
                    }
                }
                // Any failed guard invalidates compiled code before specializing, as in the
                // simpler nodes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Installs both cached children in order, each fenced before publication, then sets
             * bit 0 and runs doIt. A non-PThreadLocal receiver throws with both arguments and
             * leaves the state as it was.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Stays null unless the receiver guard passes; it is only used on that branch.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PThreadLocal) {
                    PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                    inliningTarget__ = this;
                    ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = (ThreadLocalNodes.GetThreadLocalDict) super.insert(ThreadLocalNodesFactory.GetThreadLocalDictNodeGen.create());
                    Objects.requireNonNull(getThreadLocalDict__, "Specialization 'doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, CastToTruffleStringNode, HashingStorageGetItem)' cache 'getThreadLocalDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getThreadLocalDict_ = getThreadLocalDict__;
                    // Created and adopted the same way as the dict child; a null result fails fast
                    // with the message instead of being cached.
                    LookupAttributeInMRONode.Dynamic lookup__ = (LookupAttributeInMRONode.Dynamic) super.insert(LookupAttributeInMRONode.Dynamic.create());
                    Objects.requireNonNull(lookup__, "Specialization 'doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, CastToTruffleStringNode, HashingStorageGetItem)' cache 'lookup' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lookup_ = lookup__;
                    // Set only after both children are published, so the fast path never sees the
                    // bit with children missing unless memory ordering lets a reader race ahead,
                    // which the null checks cover.
                    state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, CastToTruffleStringNode, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return doIt(frameValue, arg0Value_, arg1Value, inliningTarget__, getThreadLocalDict__, lookup__, INLINED_GET_CLASS_NODE_,
                                    INLINED_CAST_KEY_TO_STRING_NODE_, INLINED_GET_DICT_STORAGE_ITEM_);
                }
                // Two null slots, one per executed argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 tells whether doIt is active; higher bits belong to the inlined
                // helpers, so the whole int is not compared with zero here.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Public factory for the attribute write node, which executes receiver, key and value.
     */
    @GeneratedBy(ThreadLocalBuiltins.SetattrNode.class)
    public static final class SetattrNodeFactory implements NodeFactory<SetattrNode> {

        private static final SetattrNodeFactory SETATTR_NODE_FACTORY_INSTANCE = new SetattrNodeFactory();

        private SetattrNodeFactory() {
        }

        @Override
        public Class<SetattrNode> getNodeClass() {
            return SetattrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node entries: receiver, key and value.
            return Arrays.asList(Node.class,
                        Node.class,
                        Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SetattrNode createNode(Object... arguments) {
            // Accepts only the empty argument list, like every factory here.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Public accessor for the singleton, usable outside the package.
         */
        public static NodeFactory<SetattrNode> getInstance() {
            return SETATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SetattrNode create() {
            return new SetattrNodeGen();
        }

        /**
         * Single-specialization node that sends every PThreadLocal write to doStringKey, with two
         * cached children and two inlined helpers sharing state_0_.
         */
        @GeneratedBy(ThreadLocalBuiltins.SetattrNode.class)
        public static final class SetattrNodeGen extends SetattrNode {

            /**
             * One state handle suffices here, since the two helpers together with bit 0 fit in one
             * int.
             */
            private static final InlineSupport.StateField STATE_0_SetattrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The cast helper takes bits 1 to 8 of state_0_ and three reference fields.
             */
            private static final CastToTruffleStringNode INLINED_CAST_KEY_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_SetattrNode_UPDATER.subUpdater(1, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field3_", Node.class)));
            /**
             * The class helper takes bits 9 to 25; total use is 1 + 8 + 17 = 26 bits of state_0_.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_0_SetattrNode_UPDATER.subUpdater(9, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * Bit 0 marks doStringKey active; bits 1 to 25 belong to the inlined helpers.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field3_;
            @Node.Child private ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            /**
             * Dynamic MRO lookup cache, created together with the dict cache on first
             * specialization.
             */
            @Node.Child private LookupAttributeInMRONode.Dynamic getExisting_;

            private SetattrNodeGen() {
            }

            /**
             * Entry point through execute; checks bit 0, the receiver type and both cached
             * children before calling doStringKey with the shared inlined helpers.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doStringKey(VirtualFrame, PThreadLocal, Object, Object, Node, CastToTruffleStringNode, GetThreadLocalDict, GetClassNode, Dynamic) */) {
                    if (arg0Value instanceof PThreadLocal) {
                        PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                        ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = this.getThreadLocalDict_;
                        if (getThreadLocalDict__ != null) {
                            LookupAttributeInMRONode.Dynamic getExisting__ = this.getExisting_;
                            if (getExisting__ != null) {
                                Node inliningTarget__ = this;
                                return doStringKey(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_CAST_KEY_TO_STRING_NODE_, getThreadLocalDict__, INLINED_GET_CLASS_NODE_,
                                                getExisting__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Second entry point declared by SetattrNode; it performs exactly the same guards and
             * dispatch as execute, so both must be kept in step when the specialization changes.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doStringKey(VirtualFrame, PThreadLocal, Object, Object, Node, CastToTruffleStringNode, GetThreadLocalDict, GetClassNode, Dynamic) */) {
                    if (arg0Value instanceof PThreadLocal) {
                        PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                        ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = this.getThreadLocalDict_;
                        if (getThreadLocalDict__ != null) {
                            LookupAttributeInMRONode.Dynamic getExisting__ = this.getExisting_;
                            if (getExisting__ != null) {
                                Node inliningTarget__ = this;
                                return doStringKey(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_CAST_KEY_TO_STRING_NODE_, getThreadLocalDict__, INLINED_GET_CLASS_NODE_,
                                                getExisting__);
                            }
                        }
                    }
                }
                // Falls back to the same slow path as execute, so specializing through either
                // entry point activates both.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Returns the PNone produced by doStringKey; key and value are passed on without
             * checks, while a non-PThreadLocal receiver throws.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PThreadLocal) {
                    PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                    inliningTarget__ = this;
                    // The dict cache is installed first and the lookup cache second, each fenced
                    // before the store that publishes it.
                    ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = (ThreadLocalNodes.GetThreadLocalDict) super.insert(ThreadLocalNodesFactory.GetThreadLocalDictNodeGen.create());
                    Objects.requireNonNull(getThreadLocalDict__, "Specialization 'doStringKey(VirtualFrame, PThreadLocal, Object, Object, Node, CastToTruffleStringNode, GetThreadLocalDict, GetClassNode, Dynamic)' cache 'getThreadLocalDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getThreadLocalDict_ = getThreadLocalDict__;
                    LookupAttributeInMRONode.Dynamic getExisting__ = (LookupAttributeInMRONode.Dynamic) super.insert(LookupAttributeInMRONode.Dynamic.create());
                    Objects.requireNonNull(getExisting__, "Specialization 'doStringKey(VirtualFrame, PThreadLocal, Object, Object, Node, CastToTruffleStringNode, GetThreadLocalDict, GetClassNode, Dynamic)' cache 'getExisting' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getExisting_ = getExisting__;
                    // The state bit is written last, after both children are visible in their
                    // fields.
                    state_0 = state_0 | 0b1 /* add-active doStringKey(VirtualFrame, PThreadLocal, Object, Object, Node, CastToTruffleStringNode, GetThreadLocalDict, GetClassNode, Dynamic) */;
                    state_0_ = state_0;
                    return doStringKey(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_CAST_KEY_TO_STRING_NODE_, getThreadLocalDict__,
                                    INLINED_GET_CLASS_NODE_, getExisting__);
                }
                // Three null slots, matching receiver, key and value.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 because bits 1 to 25 hold helper state that says nothing about this
                // node's own specialization.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Public factory for the attribute delete node, which executes receiver and key.
     */
    @GeneratedBy(ThreadLocalBuiltins.DelattrNode.class)
    public static final class DelattrNodeFactory implements NodeFactory<DelattrNode> {

        private static final DelattrNodeFactory DELATTR_NODE_FACTORY_INSTANCE = new DelattrNodeFactory();

        private DelattrNodeFactory() {
        }

        @Override
        public Class<DelattrNode> getNodeClass() {
            return DelattrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: receiver and key.
            return Arrays.asList(Node.class,
                        Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public DelattrNode createNode(Object... arguments) {
            // Any construction argument is rejected, matching the single empty signature.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Public accessor for the singleton factory.
         */
        public static NodeFactory<DelattrNode> getInstance() {
            return DELATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static DelattrNode create() {
            return new DelattrNodeGen();
        }

        /**
         * The widest node here: four cached children and three inlined helpers, all used by one
         * doIt specialization.
         */
        @GeneratedBy(ThreadLocalBuiltins.DelattrNode.class)
        public static final class DelattrNodeGen extends DelattrNode {

            /**
             * One state int holds bit 0 and all three helpers.
             */
            private static final InlineSupport.StateField STATE_0_DelattrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The class helper takes bits 1 to 17 of state_0_ and one reference field.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_0_DelattrNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * The storage delete helper needs only 3 bits, 18 to 20, plus three reference fields.
             */
            private static final HashingStorageNodes.HashingStorageDelItem INLINED_DEL_HASHING_STORAGE_ITEM_ = HashingStorageNodesFactory.HashingStorageDelItemNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageDelItem.class,
                            STATE_0_DelattrNode_UPDATER.subUpdater(18, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delHashingStorageItem__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delHashingStorageItem__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "delHashingStorageItem__field3_", Node.class)));
            /**
             * The cast helper takes bits 21 to 28; in total 1 + 17 + 3 + 8 = 29 bits, which still
             * fits in one int, so no second state field is needed.
             */
            private static final CastToTruffleStringNode INLINED_CAST_KEY_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_DelattrNode_UPDATER.subUpdater(21, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field3_", Node.class)));
            /**
             * Bit 0 marks doIt active; bits 1 to 28 are owned by the inlined helpers.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict_;
            /**
             * Dynamic MRO lookup cache, filled on first specialization.
             */
            @Node.Child private LookupAttributeInMRONode.Dynamic getExisting_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            /**
             * MRO lookup bound to the fixed special method name __delete__ when created.
             */
            @Node.Child private LookupAttributeInMRONode lookupDeleteNode_;
            /**
             * Calls a method with two arguments; it is handed to doIt together with the __delete__
             * lookup.
             */
            @Node.Child private CallBinaryMethodNode callDelete_;
            /**
             * Child slots for the storage delete helper, adopted through the Child annotation.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delHashingStorageItem__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delHashingStorageItem__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node delHashingStorageItem__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field3_;

            private DelattrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The fast path needs bit 0, a PThreadLocal receiver and all four cached children
                // non-null; any miss goes to the slow path.
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, LookupAttributeInMRONode, CallBinaryMethodNode, HashingStorageDelItem, CastToTruffleStringNode) */) {
                    if (arg0Value instanceof PThreadLocal) {
                        PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                        ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = this.getThreadLocalDict_;
                        if (getThreadLocalDict__ != null) {
                            LookupAttributeInMRONode.Dynamic getExisting__ = this.getExisting_;
                            if (getExisting__ != null) {
                                LookupAttributeInMRONode lookupDeleteNode__ = this.lookupDeleteNode_;
                                if (lookupDeleteNode__ != null) {
                                    CallBinaryMethodNode callDelete__ = this.callDelete_;
                                    if (callDelete__ != null) {
                                        // Passes this node as inlining target so the three static
                                        // helpers find their bits in state_0_ and their child
                                        // fields here.
                                        Node inliningTarget__ = this;
                                        return doIt(frameValue, arg0Value_, arg1Value, inliningTarget__, getThreadLocalDict__, getExisting__, INLINED_GET_CLASS_NODE_, lookupDeleteNode__,
                                                        callDelete__, INLINED_DEL_HASHING_STORAGE_ITEM_, INLINED_CAST_KEY_TO_STRING_NODE_);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Installs the four children in a fixed order, each fenced before publication, then
             * sets bit 0 and runs doIt, returning its PNone. A non-PThreadLocal receiver throws
             * with both arguments and no state change.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PThreadLocal) {
                    PThreadLocal arg0Value_ = (PThreadLocal) arg0Value;
                    inliningTarget__ = this;
                    ThreadLocalNodes.GetThreadLocalDict getThreadLocalDict__ = (ThreadLocalNodes.GetThreadLocalDict) super.insert(ThreadLocalNodesFactory.GetThreadLocalDictNodeGen.create());
                    Objects.requireNonNull(getThreadLocalDict__, "Specialization 'doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, LookupAttributeInMRONode, CallBinaryMethodNode, HashingStorageDelItem, CastToTruffleStringNode)' cache 'getThreadLocalDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getThreadLocalDict_ = getThreadLocalDict__;
                    LookupAttributeInMRONode.Dynamic getExisting__ = (LookupAttributeInMRONode.Dynamic) super.insert(LookupAttributeInMRONode.Dynamic.create());
                    Objects.requireNonNull(getExisting__, "Specialization 'doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, LookupAttributeInMRONode, CallBinaryMethodNode, HashingStorageDelItem, CastToTruffleStringNode)' cache 'getExisting' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getExisting_ = getExisting__;
                    // The name is bound at creation, so this cache always looks up the same
                    // special method regardless of the key being deleted.
                    LookupAttributeInMRONode lookupDeleteNode__ = (LookupAttributeInMRONode) super.insert(LookupAttributeInMRONode.create(SpecialMethodNames.T___DELETE__));
                    Objects.requireNonNull(lookupDeleteNode__, "Specialization 'doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, LookupAttributeInMRONode, CallBinaryMethodNode, HashingStorageDelItem, CastToTruffleStringNode)' cache 'lookupDeleteNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.lookupDeleteNode_ = lookupDeleteNode__;
                    CallBinaryMethodNode callDelete__ = (CallBinaryMethodNode) super.insert(CallBinaryMethodNode.create());
                    Objects.requireNonNull(callDelete__, "Specialization 'doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, LookupAttributeInMRONode, CallBinaryMethodNode, HashingStorageDelItem, CastToTruffleStringNode)' cache 'callDelete' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callDelete_ = callDelete__;
                    // Set only after all four children are stored, so a reader that sees the bit
                    // normally sees every child too; the null checks on the fast path cover any
                    // reader that doesn't.
                    state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, PThreadLocal, Object, Node, GetThreadLocalDict, Dynamic, GetClassNode, LookupAttributeInMRONode, CallBinaryMethodNode, HashingStorageDelItem, CastToTruffleStringNode) */;
                    state_0_ = state_0;
                    return doIt(frameValue, arg0Value_, arg1Value, inliningTarget__, getThreadLocalDict__, getExisting__, INLINED_GET_CLASS_NODE_, lookupDeleteNode__, callDelete__,
                                    INLINED_DEL_HASHING_STORAGE_ITEM_, INLINED_CAST_KEY_TO_STRING_NODE_);
                }
                // Two null slots, one for the receiver and one for the key.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; bits 1 to 28 are helper state, so the int is masked
                // rather than compared with zero.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
