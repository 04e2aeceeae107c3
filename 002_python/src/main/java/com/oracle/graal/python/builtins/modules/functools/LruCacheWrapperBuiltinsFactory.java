/*
 * Builds the executable nodes behind the lru-cache wrapper builtins: one NodeFactory per builtin,
 * each holding a single shared instance that hands out new specializing nodes, with getFactories
 * collecting all ten in a fixed order. Every node dispatches in two stages. execute reads a
 * compilation-final state word, and when a matching specialization's bit is already set it calls
 * that specialization method of LruCacheWrapperBuiltins directly. Otherwise it drops to the
 * interpreter, and executeAndSpecialize creates any cached helper nodes, sets the bit and makes
 * the call; inputs that match no specialization end in UnsupportedSpecializationException. Inlined
 * helper nodes keep their state in bit ranges of the owner's state ints and in fields looked up by
 * name, so field names and bit offsets must stay in step.
 */
package com.oracle.graal.python.builtins.modules.functools;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.ObjectHashMap;
import com.oracle.graal.python.builtins.objects.common.ObjectHashMapFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyIndexCheckNode;
import com.oracle.graal.python.lib.PyIndexCheckNodeGen;
import com.oracle.graal.python.lib.PyLongCheckExactNode;
import com.oracle.graal.python.lib.PyLongCheckExactNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyUnicodeCheckExactNode;
import com.oracle.graal.python.lib.PyUnicodeCheckExactNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own; it only groups the ten factory classes and the node subclasses nested
 * in them, so callers reach every builtin through getFactories or a factory's getInstance.
 */
@GeneratedBy(LruCacheWrapperBuiltins.class)
public final class LruCacheWrapperBuiltinsFactory
{

    /**
     * The returned list cannot grow or shrink, since Arrays.asList wraps a new array on each call;
     * the order is LruCacheNew, CacheInfo, CacheClear, LruDict, PartialReduce, PartialCall, Clear,
     * Get, Copy, DeepCopy.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories()
    {
        // Each getInstance returns the same instance every time, so repeated calls to getFactories
        // yield new lists holding the same factory objects.
        return Arrays.asList(LruCacheWrapperBuiltinsFactory.LruCacheNewNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.CacheInfoNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.CacheClearNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.LruDictNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.PartialReduceNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.PartialCallNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.ClearNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.GetNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.CopyNodeFactory.getInstance(),
                        LruCacheWrapperBuiltinsFactory.DeepCopyNodeFactory.getInstance());
    }

    /**
     * Its nodes are the only ones here that take child argument nodes, so create and createNode
     * expect a ReadArgumentNode array instead of nothing.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.LruCacheNewNode.class)
    protected static final class LruCacheNewNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.LruCacheNewNode>
    {

        private LruCacheNewNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.LruCacheNewNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.LruCacheNewNode.class;
        }

        /**
         * One signature with a single ReadArgumentNode[] parameter, matching
         * create(ReadArgumentNode[]) below; createNode checks the same shape at run time.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Five entries, one per argument child; the node reads exactly this many values in
         * execute, however long the supplied array was.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * Accepts exactly one argument that is either null or a ReadArgumentNode array; any other
         * count or type, for example two arrays or a plain Object[], is rejected with
         * IllegalArgumentException rather than cast.
         */
        @Override
        public LruCacheWrapperBuiltins.LruCacheNewNode createNode(Object... arguments)
        {
            // A null first element passes this check and becomes a node whose argument children
            // are all null, because the constructor maps a null array to no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[]))
            {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Protected like the factory class itself; code outside the package reaches this factory
         * only through the list returned by getFactories.
         */
        protected static NodeFactory<LruCacheWrapperBuiltins.LruCacheNewNode> getInstance()
        {
            return LruCacheNewNodeFactory.LRU_CACHE_NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.LruCacheNewNode create(ReadArgumentNode[] arguments)
        {
            return new LruCacheNewNodeFactory.LruCacheNewNodeGen(arguments);
        }

        private static final LruCacheNewNodeFactory LRU_CACHE_NEW_NODE_FACTORY_INSTANCE = new LruCacheNewNodeFactory();

        /**
         * Evaluates its five argument children and routes the call to lruCacheNew, its only
         * specialization; state_0_ bit 0 marks that specialization as active and bits 1 to 20 hold
         * the state of three inlined helper nodes.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.LruCacheNewNode.class)
        protected static final class LruCacheNewNodeGen extends LruCacheWrapperBuiltins.LruCacheNewNode
        {

            /**
             * Argument children in positional order; the runtime type of the value from
             * arguments3_ decides whether the specialization applies.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @Child private ReadArgumentNode arguments4_;

            /**
             * Copies the first five entries of the array returned by createCasts into the child
             * fields; entries beyond index 4 are ignored.
             */
            private LruCacheNewNodeGen(ReadArgumentNode[] arguments)
            {
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                // Each index is bounds-checked on its own, so an array of length 3 fills children
                // 0 to 2 and leaves children 3 and 4 null.
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arguments2_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arguments3_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
                this.arguments4_ = arguments_ != null && 4 < arguments_.length ? arguments_[4] : null;
            }

            /**
             * Evaluates all five children first, in order 0 to 4, so each argument is computed
             * exactly once before any type check; on the slow path the same values are handed to
             * executeAndSpecialize instead of being read again.
             */
            @Override
            public Object execute(VirtualFrame frameValue)
            {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                // Fast path, taken only after executeAndSpecialize has set bit 0 and only when the
                // fourth argument is a boxed Integer; a value of another type, for example a Long,
                // falls through to the slow path.
                if ((state_0 & 0b1) != 0 /* is-state_0 lruCacheNew(VirtualFrame, Object, Object, Object, int, Object, Node, ReadAttributeFromObjectNode, PyCallableCheckNode, PyIndexCheckNode, PyNumberAsSizeNode) */)
                {
                    if (arguments3Value_ instanceof Integer)
                    {
                        int arguments3Value__ = (int) arguments3Value_;
                        ReadAttributeFromObjectNode readAttr__ = this.readAttr_;
                        // Bit 0 is set only after readAttr_ is stored, but the field is still
                        // checked here so that null never reaches lruCacheNew.
                        if (readAttr__ != null)
                        {
                            // The node itself is the inlining target because the three inlined
                            // checks keep their state in this node's state_0_ and child fields.
                            Node inliningTarget__ = this;
                            return lruCacheNew(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value__, arguments4Value_, inliningTarget__, readAttr__, LruCacheNewNodeGen.INLINED_CALLABLE_CHECK_, LruCacheNewNodeGen.INLINED_INDEX_CHECK_, LruCacheNewNodeGen.INLINED_NUMBER_AS_SIZE_);
                        }
                    }
                }
                // Reaching here means the state did not cover these inputs;
                // transferToInterpreterAndInvalidate leaves compiled code and invalidates it, so
                // the state change made next is picked up when the node is compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
            }

            /**
             * Activates the single specialization; it is reached only from execute after
             * invalidation, so creating and inserting nodes here happens in the interpreter.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value)
            {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Same Integer guard as the fast path; the value is unboxed once and lruCacheNew
                // receives the primitive int.
                if (arguments3Value instanceof Integer)
                {
                    int arguments3Value_ = (int) arguments3Value;
                    inliningTarget__ = this;
                    // insert adopts the new ReadAttributeFromObjectNode as a child of this node;
                    // once bit 0 is set, Integer arguments take the fast path, so normally this
                    // runs only once.
                    ReadAttributeFromObjectNode readAttr__ = this.insert(ReadAttributeFromObjectNode.create());
                    // Enforces the cache contract that the value is never null, because a null
                    // readAttr_ is how the fast path recognises an uninitialised cache.
                    Objects.requireNonNull(readAttr__, "Specialization 'lruCacheNew(VirtualFrame, Object, Object, Object, int, Object, Node, ReadAttributeFromObjectNode, PyCallableCheckNode, PyIndexCheckNode, PyNumberAsSizeNode)' cache 'readAttr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the stores that built the new child before the store that publishes
                    // it, so a thread reading readAttr_ sees a fully constructed node.
                    VarHandle.storeStoreFence();
                    this.readAttr_ = readAttr__;
                    // The state bit is written after the cache field, so a reader that sees bit 0
                    // also finds readAttr_ filled in; OR-ing leaves bits 1 to 20 of the inlined
                    // helpers unchanged.
                    state_0 = state_0 | 0b1 /* add-state_0 lruCacheNew(VirtualFrame, Object, Object, Object, int, Object, Node, ReadAttributeFromObjectNode, PyCallableCheckNode, PyIndexCheckNode, PyNumberAsSizeNode) */;
                    state_0_ = state_0;
                    return lruCacheNew(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value_, arguments4Value, inliningTarget__, readAttr__, LruCacheNewNodeGen.INLINED_CALLABLE_CHECK_, LruCacheNewNodeGen.INLINED_INDEX_CHECK_, LruCacheNewNodeGen.INLINED_NUMBER_AS_SIZE_);
                }
                // Any non-Integer fourth argument ends here; the exception carries the five child
                // nodes and all five evaluated values for error reporting.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
            }

            /**
             * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards; helper bits
             * above bit 0 are masked out and do not affect the result.
             */
            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-state_0 lruCacheNew(VirtualFrame, Object, Object, Object, int, Object, Node, ReadAttributeFromObjectNode, PyCallableCheckNode, PyIndexCheckNode, PyNumberAsSizeNode) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Accessor for state_0_ found by name through this class's lookup, so the string must
             * match the field declared below.
             */
            private static final InlineSupport.StateField STATE_0_LruCacheNewNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The callable check gets bits 1 to 8 of state_0_ (offset 1, length 8) plus the
             * callableCheck__field1_ slot; its range starts right after bit 0 so it never overlaps
             * the specialization flag.
             */
            private static final PyCallableCheckNode INLINED_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class, LruCacheNewNodeGen.STATE_0_LruCacheNewNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callableCheck__field1_", Node.class)));
            /**
             * The index check follows at bits 9 to 15 (offset 9 = 1 + 8, length 7) and uses
             * indexCheck__field1_.
             */
            private static final PyIndexCheckNode INLINED_INDEX_CHECK_ = PyIndexCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyIndexCheckNode.class, LruCacheNewNodeGen.STATE_0_LruCacheNewNode_UPDATER.subUpdater(9, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "indexCheck__field1_", Node.class)));
            /**
             * The size conversion takes bits 16 to 20 (offset 16 = 9 + 7, length 5) and two child
             * slots, so the three helpers together use bits 1 to 20 and leave 21 to 31 free.
             */
            private static final PyNumberAsSizeNode INLINED_NUMBER_AS_SIZE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class, LruCacheNewNodeGen.STATE_0_LruCacheNewNode_UPDATER.subUpdater(16, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "numberAsSize__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "numberAsSize__field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slots kept for the inlined helpers; the helpers fill them through the
             * ReferenceField accessors above, not through code in this class.
             */
            @Child @UnsafeAccessedField private Node callableCheck__field1_;
            @Child @UnsafeAccessedField private Node indexCheck__field1_;
            @Child @UnsafeAccessedField private Node numberAsSize__field1_;
            @Child @UnsafeAccessedField private Node numberAsSize__field2_;
            /**
             * The one cache that is not inlined; null means the specialization has not been
             * initialised yet.
             */
            @Child private ReadAttributeFromObjectNode readAttr_;
        }
    }

    /**
     * Its node has no argument children and takes the receiver directly as the execute parameter.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.CacheInfoNode.class)
    public static final class CacheInfoNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.CacheInfoNode>
    {

        private CacheInfoNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.CacheInfoNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.CacheInfoNode.class;
        }

        /**
         * A single signature with no parameters, matching the no-argument create.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            return Arrays.asList(Node.class);
        }

        /**
         * Only an empty argument array is accepted; passing anything, even one null element,
         * throws IllegalArgumentException.
         */
        @Override
        public LruCacheWrapperBuiltins.CacheInfoNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LruCacheWrapperBuiltins.CacheInfoNode> getInstance()
        {
            return CacheInfoNodeFactory.CACHE_INFO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.CacheInfoNode create()
        {
            return new CacheInfoNodeFactory.CacheInfoNodeGen();
        }

        private static final CacheInfoNodeFactory CACHE_INFO_NODE_FACTORY_INSTANCE = new CacheInfoNodeFactory();

        /**
         * Its only specialization, info, accepts LruCacheObject receivers and uses a cached
         * CallVarargsMethodNode; state_0_ is nonzero exactly when that specialization is active.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.CacheInfoNode.class)
        public static final class CacheInfoNodeGen extends LruCacheWrapperBuiltins.CacheInfoNode
        {

            private CacheInfoNodeGen()
            {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value)
            {
                int state_0 = state_0_;
                // With one specialization any nonzero state means it is active, so a whole-word
                // test is enough; a receiver of another class falls to the slow path and then
                // fails.
                if (state_0 != 0 /* is-state_0 info(VirtualFrame, LruCacheObject, CallVarargsMethodNode) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        // callNode_ is read again and checked for null even when the state is set,
                        // so info is never called without a call node.
                        CallVarargsMethodNode callNode__ = this.callNode_;
                        if (callNode__ != null)
                        {
                            return LruCacheWrapperBuiltins.CacheInfoNode.info(frameValue, arg0Value_, callNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Creates and adopts the call node, publishes it, sets bit 0 and then calls info, all
             * in the interpreter after execute invalidated the compiled code.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    // insert makes the new CallVarargsMethodNode a child of this node, so it joins
                    // the tree and can specialise itself.
                    CallVarargsMethodNode callNode__ = this.insert(CallVarargsMethodNode.create());
                    Objects.requireNonNull(callNode__, "Specialization 'info(VirtualFrame, LruCacheObject, CallVarargsMethodNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the child's construction visible before callNode_ is published; the
                    // state write that follows also comes after the field write for the same
                    // reason.
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    state_0 = state_0 | 0b1 /* add-state_0 info(VirtualFrame, LruCacheObject, CallVarargsMethodNode) */;
                    state_0_ = state_0;
                    return LruCacheWrapperBuiltins.CacheInfoNode.info(frameValue, arg0Value_, callNode__);
                }
                // The child array holds a single null because the receiver comes in as an execute
                // parameter, not from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-state_0 info(VirtualFrame, LruCacheObject, CallVarargsMethodNode) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Zero until the first LruCacheObject receiver, then 0b1; nothing in this class clears
             * it.
             */
            @CompilationFinal private int state_0_;
            /**
             * Passed to info on every call; null means the specialization is not initialised.
             */
            @Child private CallVarargsMethodNode callNode_;
        }
    }

    /**
     * Like the other receiver-only factories, it accepts no construction arguments.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.CacheClearNode.class)
    public static final class CacheClearNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.CacheClearNode>
    {

        private CacheClearNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.CacheClearNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.CacheClearNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            return Arrays.asList(Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.CacheClearNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LruCacheWrapperBuiltins.CacheClearNode> getInstance()
        {
            return CacheClearNodeFactory.CACHE_CLEAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.CacheClearNode create()
        {
            return new CacheClearNodeFactory.CacheClearNodeGen();
        }

        private static final CacheClearNodeFactory CACHE_CLEAR_NODE_FACTORY_INSTANCE = new CacheClearNodeFactory();

        /**
         * Its only specialization is clear for LruCacheObject receivers; no helper nodes are
         * cached, so activation only sets bit 0.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.CacheClearNode.class)
        public static final class CacheClearNodeGen extends LruCacheWrapperBuiltins.CacheClearNode
        {

            private CacheClearNodeGen()
            {
            }

            /**
             * Calls clear directly once bit 0 is set and the receiver is an LruCacheObject; a
             * first call, or a receiver of another class, goes through executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value)
            {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-state_0 clear(LruCacheObject) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        return clear(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * No frame is passed because clear does not take one; the bit is stored before the
             * call, so a clear that throws still leaves the specialization active.
             */
            private Object executeAndSpecialize(Object arg0Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    state_0 = state_0 | 0b1 /* add-state_0 clear(LruCacheObject) */;
                    state_0_ = state_0;
                    return clear(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-state_0 clear(LruCacheObject) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Only ever 0 or 0b1.
             */
            @CompilationFinal private int state_0_;
        }
    }

    /**
     * Its node takes the receiver and an optional value.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.LruDictNode.class)
    public static final class LruDictNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.LruDictNode>
    {

        private LruDictNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.LruDictNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.LruDictNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            // Two execution arguments: the receiver, and a value whose absence selects the getter
            // path.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.LruDictNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LruCacheWrapperBuiltins.LruDictNode> getInstance()
        {
            return LruDictNodeFactory.LRU_DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.LruDictNode create()
        {
            return new LruDictNodeFactory.LruDictNodeGen();
        }

        private static final LruDictNodeFactory LRU_DICT_NODE_FACTORY_INSTANCE = new LruDictNodeFactory();

        /**
         * Three specializations are picked by the second argument: getDict when it is a PNone for
         * which PGuards.isNoValue holds, setDict with a SetDictNode when it is a PDict, and the
         * plain setDict when it is neither no-value nor a dict. Bits 0, 1 and 2 of state_0_ mark
         * which ones are active.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.LruDictNode.class)
        public static final class LruDictNodeGen extends LruCacheWrapperBuiltins.LruDictNode
        {

            private LruDictNodeGen()
            {
            }

            /**
             * Each active specialization is tried in bit order and the first whose guard matches
             * runs; a receiver that is not an LruCacheObject, or a value no active specialization
             * fits, sends control to executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value)
            {
                int state_0 = state_0_;
                // 0b111 masks the three specialization bits, so helper state stored from bit 3
                // upward cannot make an uninitialised node look active.
                if ((state_0 & 0b111) != 0 /* is-state_0 getDict(LruCacheObject, PNone, Node, GetOrCreateDictNode), setDict(LruCacheObject, PDict, Node, SetDictNode), setDict(LruCacheObject, Object) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        // Getter path: the value must be a PNone and pass PGuards.isNoValue, so a
                        // PNone that is not the no-value marker skips this branch.
                        if ((state_0 & 0b1) != 0 /* is-state_0 getDict(LruCacheObject, PNone, Node, GetOrCreateDictNode) */)
                        {
                            if (arg1Value instanceof PNone)
                            {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if (PGuards.isNoValue(arg1Value_))
                                {
                                    Node inliningTarget__ = this;
                                    return getDict(arg0Value_, arg1Value_, inliningTarget__, LruDictNodeGen.INLINED_GET_DICT_GET_DICT_);
                                }
                            }
                        }
                        // Setter path for PDict values, using the inlined SetDictNode whose state
                        // lives in bits 10 to 13.
                        if ((state_0 & 0b10) != 0 /* is-state_0 setDict(LruCacheObject, PDict, Node, SetDictNode) */)
                        {
                            if (arg1Value instanceof PDict)
                            {
                                PDict arg1Value_ = (PDict) arg1Value;
                                Node inliningTarget__1 = this;
                                return setDict(arg0Value_, arg1Value_, inliningTarget__1, LruDictNodeGen.INLINED_SET_DICT0_SET_DICT_);
                            }
                        }
                        // Fallback setter for values that are neither absent nor a dict; it uses
                        // no helper node, so only the guard is checked.
                        if ((state_0 & 0b100) != 0 /* is-state_0 setDict(LruCacheObject, Object) */)
                        {
                            if (!PGuards.isNoValue(arg1Value) && !PGuards.isDict(arg1Value))
                            {
                                return setDict(arg0Value_, arg1Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Checks the three guards in the same order as execute, activates the first that
             * matches and ORs its bit into what is already set; a node that has seen an absent
             * value and then a PDict ends with state 0b011.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    // The getter check comes first, so a value that matches it never reaches the
                    // setter branches.
                    if (arg1Value instanceof PNone)
                    {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_))
                        {
                            Node inliningTarget__ = this;
                            state_0 = state_0 | 0b1 /* add-state_0 getDict(LruCacheObject, PNone, Node, GetOrCreateDictNode) */;
                            state_0_ = state_0;
                            return getDict(arg0Value_, arg1Value_, inliningTarget__, LruDictNodeGen.INLINED_GET_DICT_GET_DICT_);
                        }
                    }
                    if (arg1Value instanceof PDict)
                    {
                        PDict arg1Value_ = (PDict) arg1Value;
                        Node inliningTarget__1 = this;
                        state_0 = state_0 | 0b10 /* add-state_0 setDict(LruCacheObject, PDict, Node, SetDictNode) */;
                        state_0_ = state_0;
                        return setDict(arg0Value_, arg1Value_, inliningTarget__1, LruDictNodeGen.INLINED_SET_DICT0_SET_DICT_);
                    }
                    // The guard rejects exactly what the first two cases look for, though a value
                    // for which PGuards.isDict holds but that is not a PDict instance matches none
                    // of the three branches and reaches the exception below.
                    if (!PGuards.isNoValue(arg1Value) && !PGuards.isDict(arg1Value))
                    {
                        state_0 = state_0 | 0b100 /* add-state_0 setDict(LruCacheObject, Object) */;
                        state_0_ = state_0;
                        return setDict(arg0Value_, arg1Value);
                    }
                }
                // Two null entries because neither argument comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                // Zero gives UNINITIALIZED; otherwise x & (x - 1) clears the lowest set bit, so a
                // zero result means exactly one specialization is active. For 0b100 that is 0b100
                // & 0b011 = 0, MONOMORPHIC, while 0b011 gives 0b011 & 0b010 = 0b010, POLYMORPHIC.
                if ((state_0 & 0b111) == 0 /* is-not-state_0 getDict(LruCacheObject, PNone, Node, GetOrCreateDictNode), setDict(LruCacheObject, PDict, Node, SetDictNode), setDict(LruCacheObject, Object) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else if (((state_0 & 0b111) & ((state_0 & 0b111) - 0b1)) == 0 /* only one specialization active */)
                {
                    return NodeCost.MONOMORPHIC;
                }
                else
                {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Updater over this node's state_0_, split below so the inlined helpers get bit ranges
             * above the three specialization flags.
             */
            private static final InlineSupport.StateField STATE_0_LruDictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * GetOrCreateDictNode state takes bits 3 to 9 (offset 3, length 7) and four child
             * slots, starting right after the flags in bits 0 to 2.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT_GET_DICT_ = GetOrCreateDictNodeGen.inline(InlineSupport.InlineTarget.create(GetOrCreateDictNode.class, LruDictNodeGen.STATE_0_LruDictNode_UPDATER.subUpdater(3, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field1_",
                            Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field4_", Node.class)));
            /**
             * SetDictNode continues at bits 10 to 13 (offset 10 = 3 + 7, length 4) with two child
             * slots; only the PDict setter uses it.
             */
            private static final SetDictNode INLINED_SET_DICT0_SET_DICT_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class, LruDictNodeGen.STATE_0_LruDictNode_UPDATER.subUpdater(10, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict0_setDict__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "setDict0_setDict__field2_", Node.class)));

            /**
             * Shared by the three flags and both inlined helpers, so bits 0 to 13 are taken and
             * only 14 to 31 are free.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getDict_getDict__field1_;
            @Child @UnsafeAccessedField private Node getDict_getDict__field2_;
            @Child @UnsafeAccessedField private Node getDict_getDict__field3_;
            @Child @UnsafeAccessedField private Node getDict_getDict__field4_;
            @Child @UnsafeAccessedField private Node setDict0_setDict__field1_;
            @Child @UnsafeAccessedField private Node setDict0_setDict__field2_;
        }
    }

    /**
     * Its node takes only the receiver.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.PartialReduceNode.class)
    public static final class PartialReduceNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.PartialReduceNode>
    {

        private PartialReduceNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.PartialReduceNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.PartialReduceNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            return Arrays.asList(Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.PartialReduceNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LruCacheWrapperBuiltins.PartialReduceNode> getInstance()
        {
            return PartialReduceNodeFactory.PARTIAL_REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.PartialReduceNode create()
        {
            return new PartialReduceNodeFactory.PartialReduceNodeGen();
        }

        private static final PartialReduceNodeFactory PARTIAL_REDUCE_NODE_FACTORY_INSTANCE = new PartialReduceNodeFactory();

        /**
         * Its only specialization, reduce, reads an attribute through an inlined PyObjectGetAttr;
         * nothing is cached beyond state_0_ and two child slots, so activation only sets bit 0.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.PartialReduceNode.class)
        public static final class PartialReduceNodeGen extends LruCacheWrapperBuiltins.PartialReduceNode
        {

            private PartialReduceNodeGen()
            {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value)
            {
                int state_0 = state_0_;
                // Bit 0 alone signals activation; the bits above it belong to the inlined
                // attribute reader and are masked out.
                if ((state_0 & 0b1) != 0 /* is-state_0 reduce(VirtualFrame, LruCacheObject, Node, PyObjectGetAttr) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        // The node itself is the inlining target, matching where the attribute
                        // reader's bits and child slots are declared.
                        Node inliningTarget__ = this;
                        return reduce(frameValue, arg0Value_, inliningTarget__, PartialReduceNodeGen.INLINED_GET_QUALNAME_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Sets bit 0 before calling reduce; the inlined attribute reader fills its own bits
             * and child slots as it runs.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value)
            {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-state_0 reduce(VirtualFrame, LruCacheObject, Node, PyObjectGetAttr) */;
                    state_0_ = state_0;
                    return reduce(frameValue, arg0Value_, inliningTarget__, PartialReduceNodeGen.INLINED_GET_QUALNAME_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-state_0 reduce(VirtualFrame, LruCacheObject, Node, PyObjectGetAttr) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_PartialReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The attribute reader gets bits 1 and 2 of state_0_ (offset 1, length 2) and the two
             * getQualname child slots.
             */
            private static final PyObjectGetAttr INLINED_GET_QUALNAME_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, PartialReduceNodeGen.STATE_0_PartialReduceNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getQualname__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "getQualname__field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getQualname__field1_;
            @Child @UnsafeAccessedField private Node getQualname__field2_;
        }
    }

    /**
     * Its node receives the receiver, an Object[] of positional arguments and a PKeyword[] of
     * keywords as separate values.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.PartialCallNode.class)
    protected static final class PartialCallNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.PartialCallNode>
    {

        private PartialCallNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.PartialCallNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.PartialCallNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            // Three execution arguments: receiver, positional array and keyword array.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.PartialCallNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        protected static NodeFactory<LruCacheWrapperBuiltins.PartialCallNode> getInstance()
        {
            return PartialCallNodeFactory.PARTIAL_CALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.PartialCallNode create()
        {
            return new PartialCallNodeFactory.PartialCallNodeGen();
        }

        private static final PartialCallNodeFactory PARTIAL_CALL_NODE_FACTORY_INSTANCE = new PartialCallNodeFactory();

        /**
         * Two specializations are chosen by the receiver's isUncached result: bit 0 for
         * uncachedLruCacheWrapper, which needs only a call node, and bit 1 for
         * cachedLruCacheWrapper, which also uses eight inlined helpers whose state lives in a
         * separate CachedLruCacheWrapperData child. callNode is shared, so whichever
         * specialization activates first creates it and the other reuses it.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.PartialCallNode.class)
        protected static final class PartialCallNodeGen extends LruCacheWrapperBuiltins.PartialCallNode
        {

            private PartialCallNodeGen()
            {
            }

            /**
             * The positional and keyword arrays are passed through untouched; only the receiver's
             * class and its isUncached result take part in dispatch.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value)
            {
                int state_0 = state_0_;
                // Any nonzero state means at least one of the two specializations is active; the
                // receiver must still be an LruCacheObject before either is tried.
                if (state_0 != 0 /* is-state_0 uncachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], CallVarargsMethodNode), cachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], Node, CallVarargsMethodNode, PyObjectHashNode, GetNode, PutNode, GetClassNode, PyUnicodeCheckExactNode, PyLongCheckExactNode, RemoveNode, InlinedConditionProfile) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-state_0 uncachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], CallVarargsMethodNode) */)
                        {
                            CallVarargsMethodNode callNode_ = this.callNode;
                            // isUncached is evaluated on every call, so once both bits are set the
                            // same node serves receivers of both kinds.
                            if (callNode_ != null && arg0Value_.isUncached())
                            {
                                return LruCacheWrapperBuiltins.PartialCallNode.uncachedLruCacheWrapper(frameValue, arg0Value_, arg1Value, arg2Value, callNode_);
                            }
                        }
                        // The cached path needs both the data node and the shared call node;
                        // either being null sends the call to the slow path.
                        if ((state_0 & 0b10) != 0 /* is-state_0 cachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], Node, CallVarargsMethodNode, PyObjectHashNode, GetNode, PutNode, GetClassNode, PyUnicodeCheckExactNode, PyLongCheckExactNode, RemoveNode, InlinedConditionProfile) */)
                        {
                            CachedLruCacheWrapperData s1_ = this.cachedLruCacheWrapper_cache;
                            if (s1_ != null)
                            {
                                CallVarargsMethodNode callNode_1 = this.callNode;
                                // The negated guard keeps the two specializations disjoint: a
                                // given receiver matches at most one of them.
                                if (callNode_1 != null && !arg0Value_.isUncached())
                                {
                                    // The data node, not this node, is the inlining target,
                                    // because the helpers' state words and child slots are fields
                                    // of CachedLruCacheWrapperData.
                                    Node inliningTarget__ = s1_;
                                    return cachedLruCacheWrapper(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, callNode_1, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_HASH_NODE_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_GET_ITEM_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_SET_ITEM_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_GET_CLASS_NODE_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_UNICODE_CHECK_EXACT_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_LONG_CHECK_EXACT_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_POP_ITEM_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_PROFILE_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Activates the specialization that matches the receiver, and receivers of another
             * class throw; bit 0 or bit 1 is ORed in, so after one uncached and one cached
             * receiver state_0_ is 0b11.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    if (arg0Value_.isUncached())
                    {
                        // Reuses the shared call node if the cached specialization already created
                        // it, otherwise creates and adopts a new one under this node.
                        CallVarargsMethodNode callNode__shared = this.callNode;
                        CallVarargsMethodNode callNode_;
                        if (callNode__shared != null)
                        {
                            callNode_ = callNode__shared;
                        }
                        else
                        {
                            callNode_ = this.insert(CallVarargsMethodNode.create());
                            if (callNode_ == null)
                            {
                                throw new IllegalStateException("Specialization 'uncachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], CallVarargsMethodNode)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The fence and the field store happen only when this branch created the
                        // node, so an existing shared node is never replaced.
                        if (callNode__shared == null)
                        {
                            VarHandle.storeStoreFence();
                            this.callNode = callNode_;
                        }
                        state_0 = state_0 | 0b1 /* add-state_0 uncachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], CallVarargsMethodNode) */;
                        state_0_ = state_0;
                        return LruCacheWrapperBuiltins.PartialCallNode.uncachedLruCacheWrapper(frameValue, arg0Value_, arg1Value, arg2Value, callNode_);
                    }
                    Node inliningTarget__ = null;
                    if (!arg0Value_.isUncached())
                    {
                        // A new data node is inserted as a child each time this branch runs; it
                        // holds the state words and child slots of all eight inlined helpers.
                        CachedLruCacheWrapperData s1_ = this.insert(new CachedLruCacheWrapperData());
                        inliningTarget__ = s1_;
                        CallVarargsMethodNode callNode_1_shared = this.callNode;
                        CallVarargsMethodNode callNode_1;
                        if (callNode_1_shared != null)
                        {
                            callNode_1 = callNode_1_shared;
                        }
                        else
                        {
                            // When no shared call node exists yet, the new one is adopted by the
                            // data node rather than by this node, then stored in the shared
                            // callNode field.
                            callNode_1 = s1_.insert(CallVarargsMethodNode.create());
                            if (callNode_1 == null)
                            {
                                throw new IllegalStateException("Specialization 'cachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], Node, CallVarargsMethodNode, PyObjectHashNode, GetNode, PutNode, GetClassNode, PyUnicodeCheckExactNode, PyLongCheckExactNode, RemoveNode, InlinedConditionProfile)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (callNode_1_shared == null)
                        {
                            this.callNode = callNode_1;
                        }
                        // One fence covers the call node and the data node before the data node is
                        // published through cachedLruCacheWrapper_cache; the state bit is written
                        // last.
                        VarHandle.storeStoreFence();
                        this.cachedLruCacheWrapper_cache = s1_;
                        state_0 = state_0 | 0b10 /* add-state_0 cachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], Node, CallVarargsMethodNode, PyObjectHashNode, GetNode, PutNode, GetClassNode, PyUnicodeCheckExactNode, PyLongCheckExactNode, RemoveNode, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return cachedLruCacheWrapper(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, callNode_1, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_HASH_NODE_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_GET_ITEM_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_SET_ITEM_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_GET_CLASS_NODE_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_UNICODE_CHECK_EXACT_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_LONG_CHECK_EXACT_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_POP_ITEM_, PartialCallNodeGen.INLINED_CACHED_LRU_CACHE_WRAPPER_PROFILE_);
                    }
                }
                // Three nulls because none of the arguments comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                // Zero means neither specialization has run. The two tests that follow are the
                // same expression, state & (state - 1) == 0, which holds when exactly one bit is
                // set: 0b01 or 0b10 give MONOMORPHIC, while 0b11 gives 0b11 & 0b10 = 0b10 and so
                // POLYMORPHIC.
                if (state_0 == 0 /* is-not-state_0 uncachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], CallVarargsMethodNode), cachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], Node, CallVarargsMethodNode, PyObjectHashNode, GetNode, PutNode, GetClassNode, PyUnicodeCheckExactNode, PyLongCheckExactNode, RemoveNode, InlinedConditionProfile) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else if ((state_0 & (state_0 - 0b1) /* only-active uncachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], CallVarargsMethodNode) */) == 0 /* only-active uncachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], CallVarargsMethodNode) */ &&
                                (state_0 & (state_0 - 0b1) /* only-active cachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], Node, CallVarargsMethodNode, PyObjectHashNode, GetNode, PutNode, GetClassNode, PyUnicodeCheckExactNode, PyLongCheckExactNode, RemoveNode, InlinedConditionProfile) */) == 0 /* only-active cachedLruCacheWrapper(VirtualFrame, LruCacheObject, Object[], PKeyword[], Node, CallVarargsMethodNode, PyObjectHashNode, GetNode, PutNode, GetClassNode, PyUnicodeCheckExactNode, PyLongCheckExactNode, RemoveNode, InlinedConditionProfile) */
                )
                {
                    return NodeCost.MONOMORPHIC;
                }
                else
                {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Five state words inside the data node, each reached through an updater built with
             * the data node's own lookup because its fields are private to that class.
             */
            private static final InlineSupport.StateField CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_0_UPDATER = InlineSupport.StateField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_state_0_");
            private static final InlineSupport.StateField CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_1_UPDATER = InlineSupport.StateField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_state_1_");
            private static final InlineSupport.StateField CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_2_UPDATER = InlineSupport.StateField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_state_2_");
            private static final InlineSupport.StateField CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_3_UPDATER = InlineSupport.StateField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_state_3_");
            private static final InlineSupport.StateField CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_4_UPDATER = InlineSupport.StateField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_state_4_");
            /**
             * Hash node: bits 0 to 6 of state word 0 (offset 0, length 7) plus three child slots.
             */
            private static final PyObjectHashNode INLINED_CACHED_LRU_CACHE_WRAPPER_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(),
                            "cachedLruCacheWrapper_hashNode__field1_", Node.class), InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_hashNode__field2_", Node.class), InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_hashNode__field3_", Node.class)));
            /**
             * Map lookup: bits 0 to 25 of state word 1 (length 26), ten int fields and two child
             * slots; it needs most of a word, so it gets a word of its own.
             */
            private static final ObjectHashMap.GetNode INLINED_CACHED_LRU_CACHE_WRAPPER_GET_ITEM_ = ObjectHashMapFactory.GetNodeGen.inline(InlineSupport.InlineTarget.create(ObjectHashMap.GetNode.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_1_UPDATER.subUpdater(0, 26), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(),
                            "cachedLruCacheWrapper_getItem__field1_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field2_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field3_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field4_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field5_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(),
                                            "cachedLruCacheWrapper_getItem__field6_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field7_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field8_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field9_"), InlineSupport.IntField.create(
                                                            CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field10_"), InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field11_", Node.class),
                            InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_getItem__field12_", Node.class)));
            /**
             * Map insertion: bits 0 to 27 of state word 2 (length 28), eight int fields and two
             * child slots.
             */
            private static final ObjectHashMap.PutNode INLINED_CACHED_LRU_CACHE_WRAPPER_SET_ITEM_ = ObjectHashMapFactory.PutNodeGen.inline(InlineSupport.InlineTarget.create(ObjectHashMap.PutNode.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_2_UPDATER.subUpdater(0, 28), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(),
                            "cachedLruCacheWrapper_setItem__field1_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field2_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field3_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field4_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field5_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(),
                                            "cachedLruCacheWrapper_setItem__field6_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field7_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field8_"), InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field9_", Node.class), InlineSupport.ReferenceField.create(
                                                            CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_setItem__field10_", Node.class)));
            /**
             * Class lookup: bits 7 to 23 of state word 0 (offset 7 = 0 + 7, length 17), right
             * after the hash node's range.
             */
            private static final GetClassNode INLINED_CACHED_LRU_CACHE_WRAPPER_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_0_UPDATER.subUpdater(7, 17), InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(),
                            "cachedLruCacheWrapper_getClassNode__field1_", Node.class)));
            /**
             * Exact string check: bits 0 to 21 of state word 3 (length 22) and one child slot.
             */
            private static final PyUnicodeCheckExactNode INLINED_CACHED_LRU_CACHE_WRAPPER_UNICODE_CHECK_EXACT_ = PyUnicodeCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyUnicodeCheckExactNode.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_3_UPDATER.subUpdater(0, 22),
                            InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_unicodeCheckExact__field1_", Node.class)));
            /**
             * Exact int check: bits 26 to 31 of state word 0 (offset 26, length 6) and no fields
             * of its own, which fills word 0 completely, since 7 + 17 + 2 + 6 = 32 bits.
             */
            private static final PyLongCheckExactNode INLINED_CACHED_LRU_CACHE_WRAPPER_LONG_CHECK_EXACT_ = PyLongCheckExactNodeGen.inline(InlineSupport.InlineTarget.create(PyLongCheckExactNode.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_0_UPDATER.subUpdater(26, 6)));
            /**
             * Map removal: bits 0 to 26 of state word 4 (length 27), eight int fields and two
             * child slots.
             */
            private static final ObjectHashMap.RemoveNode INLINED_CACHED_LRU_CACHE_WRAPPER_POP_ITEM_ = ObjectHashMapFactory.RemoveNodeGen.inline(InlineSupport.InlineTarget.create(ObjectHashMap.RemoveNode.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_4_UPDATER.subUpdater(0, 27), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(),
                            "cachedLruCacheWrapper_popItem__field1_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field2_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field3_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field4_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field5_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(),
                                            "cachedLruCacheWrapper_popItem__field6_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field7_"), InlineSupport.IntField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field8_"), InlineSupport.ReferenceField.create(CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field9_", Node.class), InlineSupport.ReferenceField.create(
                                                            CachedLruCacheWrapperData.lookup_(), "cachedLruCacheWrapper_popItem__field10_", Node.class)));
            /**
             * Condition profile: bits 24 and 25 of state word 0 (offset 24 = 7 + 17, length 2),
             * between the class lookup and the int check.
             */
            private static final InlinedConditionProfile INLINED_CACHED_LRU_CACHE_WRAPPER_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, PartialCallNodeGen.CACHED_LRU_CACHE_WRAPPER__PARTIAL_CALL_NODE_CACHED_LRU_CACHE_WRAPPER_STATE_0_UPDATER.subUpdater(24, 2)));

            /**
             * Holds only bits 0 and 1; unlike the other nodes here, all helper state of this node
             * lives in the data node.
             */
            @CompilationFinal private int state_0_;
            /**
             * Null until the cached specialization is first activated; the fast path treats null
             * as not initialised.
             */
            @Child private CachedLruCacheWrapperData cachedLruCacheWrapper_cache;
            /**
             * One call node shared by both specializations; whichever activates first fills it.
             */
            @Child private CallVarargsMethodNode callNode;

            @DenyReplace
            @GeneratedBy(LruCacheWrapperBuiltins.PartialCallNode.class)
            private static final class CachedLruCacheWrapperData extends Node implements DSLSupport.SpecializationDataNode
            {

                /**
                 * Five 32-bit state words, divided among the eight helpers as laid out by the
                 * updaters of the enclosing node.
                 */
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_state_0_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_state_1_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_state_2_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_state_3_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_state_4_;
                /**
                 * Written only by the inlined helpers through the ReferenceField accessors; the
                 * int fields further down are reached the same way through IntField accessors.
                 */
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_hashNode__field1_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_hashNode__field2_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_hashNode__field3_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field1_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field2_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field3_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field4_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field5_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field6_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field7_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field8_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field9_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_getItem__field10_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_getItem__field11_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_getItem__field12_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field1_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field2_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field3_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field4_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field5_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field6_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field7_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_setItem__field8_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_setItem__field9_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_setItem__field10_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_getClassNode__field1_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_unicodeCheckExact__field1_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field1_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field2_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field3_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field4_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field5_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field6_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field7_;
                @CompilationFinal @UnsafeAccessedField private int cachedLruCacheWrapper_popItem__field8_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_popItem__field9_;
                @Child @UnsafeAccessedField private Node cachedLruCacheWrapper_popItem__field10_;

                /**
                 * Used only by executeAndSpecialize; every field starts at zero or null, which is
                 * each helper's uninitialised state.
                 */
                CachedLruCacheWrapperData()
                {
                }

                /**
                 * Reports NONE; the enclosing node's getCost already reflects which
                 * specializations are active.
                 */
                @Override
                public NodeCost getCost()
                {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup created inside this class, which lets the enclosing node's
                 * accessors reach these private fields by name.
                 */
                private static MethodHandles.Lookup lookup_()
                {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * A second receiver-only clear factory, separate from CacheClearNodeFactory but with the same
     * shape.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.ClearNode.class)
    public static final class ClearNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.ClearNode>
    {

        private ClearNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.ClearNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.ClearNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            return Arrays.asList(Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.ClearNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LruCacheWrapperBuiltins.ClearNode> getInstance()
        {
            return ClearNodeFactory.CLEAR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.ClearNode create()
        {
            return new ClearNodeFactory.ClearNodeGen();
        }

        private static final ClearNodeFactory CLEAR_NODE_FACTORY_INSTANCE = new ClearNodeFactory();

        /**
         * Same layout as the cache-clear node: bit 0 is set on the first LruCacheObject receiver,
         * and no helpers are cached.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.ClearNode.class)
        public static final class ClearNodeGen extends LruCacheWrapperBuiltins.ClearNode
        {

            private ClearNodeGen()
            {
            }

            /**
             * Same dispatch as CacheClearNodeGen.execute: the state test, then a single instance
             * check on the receiver.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value)
            {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-state_0 clear(LruCacheObject) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        return clear(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Bit 0 is stored before clear runs, so an exception from clear does not undo the
             * activation.
             */
            private Object executeAndSpecialize(Object arg0Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    state_0 = state_0 | 0b1 /* add-state_0 clear(LruCacheObject) */;
                    state_0_ = state_0;
                    return clear(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-state_0 clear(LruCacheObject) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @CompilationFinal private int state_0_;
        }
    }

    /**
     * Package-private, so outside this package it is reached only through the list from
     * getFactories.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.GetNode.class)
    static final class GetNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.GetNode>
    {

        private GetNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.GetNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.GetNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            // Three execution arguments: the receiver plus two values passed on to getmethod
            // unchanged.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.GetNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LruCacheWrapperBuiltins.GetNode> getInstance()
        {
            return GetNodeFactory.GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.GetNode create()
        {
            return new GetNodeFactory.GetNodeGen();
        }

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        /**
         * Its only specialization, getmethod, requires an LruCacheObject receiver and accepts any
         * values for the other two arguments.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.GetNode.class)
        static final class GetNodeGen extends LruCacheWrapperBuiltins.GetNode
        {

            private GetNodeGen()
            {
            }

            /**
             * Only the receiver is type-checked; the two other values are forwarded untouched on
             * both the fast and slow paths.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value)
            {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-state_0 getmethod(LruCacheObject, Object, Object) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        return getmethod(arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Second entry point declared by GetNode; it dispatches exactly like execute, so both
             * share one state word and one specialization bit.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value)
            {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-state_0 getmethod(LruCacheObject, Object, Object) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        return getmethod(arg0Value_, arg1Value, arg2Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Sets bit 0 and calls getmethod; a receiver of another class throws with three null
             * child entries.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value, Object arg2Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    state_0 = state_0 | 0b1 /* add-state_0 getmethod(LruCacheObject, Object, Object) */;
                    state_0_ = state_0;
                    return getmethod(arg0Value_, arg1Value, arg2Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-state_0 getmethod(LruCacheObject, Object, Object) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @CompilationFinal private int state_0_;
        }
    }

    /**
     * Its node takes only the receiver.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.CopyNode.class)
    public static final class CopyNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.CopyNode>
    {

        private CopyNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.CopyNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.CopyNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            return Arrays.asList(Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.CopyNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<LruCacheWrapperBuiltins.CopyNode> getInstance()
        {
            return CopyNodeFactory.COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.CopyNode create()
        {
            return new CopyNodeFactory.CopyNodeGen();
        }

        private static final CopyNodeFactory COPY_NODE_FACTORY_INSTANCE = new CopyNodeFactory();

        /**
         * Its only specialization, copy, handles LruCacheObject receivers; no helper nodes are
         * cached.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.CopyNode.class)
        public static final class CopyNodeGen extends LruCacheWrapperBuiltins.CopyNode
        {

            private CopyNodeGen()
            {
            }

            /**
             * Once bit 0 is set, each LruCacheObject receiver goes straight to copy; other
             * receivers fall to the slow path and throw.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value)
            {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-state_0 copy(LruCacheObject) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        return copy(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    state_0 = state_0 | 0b1 /* add-state_0 copy(LruCacheObject) */;
                    state_0_ = state_0;
                    return copy(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-state_0 copy(LruCacheObject) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            @CompilationFinal private int state_0_;
        }
    }

    /**
     * Package-private; its node takes the receiver and one more argument.
     */
    @GeneratedBy(LruCacheWrapperBuiltins.DeepCopyNode.class)
    static final class DeepCopyNodeFactory implements NodeFactory<LruCacheWrapperBuiltins.DeepCopyNode>
    {

        private DeepCopyNodeFactory()
        {
        }

        @Override
        public Class<LruCacheWrapperBuiltins.DeepCopyNode> getNodeClass()
        {
            return LruCacheWrapperBuiltins.DeepCopyNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature()
        {
            // Two execution arguments: the receiver and the value forwarded to deepcopy.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public LruCacheWrapperBuiltins.DeepCopyNode createNode(Object... arguments)
        {
            if (arguments.length == 0)
            {
                return create();
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<LruCacheWrapperBuiltins.DeepCopyNode> getInstance()
        {
            return DeepCopyNodeFactory.DEEP_COPY_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static LruCacheWrapperBuiltins.DeepCopyNode create()
        {
            return new DeepCopyNodeFactory.DeepCopyNodeGen();
        }

        private static final DeepCopyNodeFactory DEEP_COPY_NODE_FACTORY_INSTANCE = new DeepCopyNodeFactory();

        /**
         * Its only specialization, deepcopy, handles LruCacheObject receivers; the second argument
         * is not checked and reaches deepcopy as it is.
         */
        @GeneratedBy(LruCacheWrapperBuiltins.DeepCopyNode.class)
        static final class DeepCopyNodeGen extends LruCacheWrapperBuiltins.DeepCopyNode
        {

            private DeepCopyNodeGen()
            {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value)
            {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-state_0 deepcopy(LruCacheObject, Object) */)
                {
                    if (arg0Value instanceof LruCacheObject)
                    {
                        LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                        return deepcopy(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * The specialization bit is set before deepcopy is called, so the node stays active
             * even if that call throws.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value)
            {
                int state_0 = state_0_;
                if (arg0Value instanceof LruCacheObject)
                {
                    LruCacheObject arg0Value_ = (LruCacheObject) arg0Value;
                    state_0 = state_0 | 0b1 /* add-state_0 deepcopy(LruCacheObject, Object) */;
                    state_0_ = state_0;
                    return deepcopy(arg0Value_, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Only two outcomes because there is one specialization: UNINITIALIZED at state 0,
             * MONOMORPHIC otherwise.
             */
            @Override
            public NodeCost getCost()
            {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-state_0 deepcopy(LruCacheObject, Object) */)
                {
                    return NodeCost.UNINITIALIZED;
                }
                else
                {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Zero until the first LruCacheObject receiver, then 0b1.
             */
            @CompilationFinal private int state_0_;
        }
    }
}
