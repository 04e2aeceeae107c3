/*
 * Creates the executable nodes for the builtins of the partial type in the functools module. These
 * cover construction, reading the func, args and keywords, getting and setting the dict, reduce,
 * setstate, call, repr and class subscription. Each nested factory is a singleton NodeFactory: it
 * reports its node class and child signature and builds one node, and getFactories hands all ten
 * singletons out together. Each node keeps a bit set of active specializations in an int. Its
 * execute tests those bits on a fast path; when none fits, it drops to executeAndSpecialize, which
 * takes the first specialization whose guards pass, creates its caches, sets its bit and runs it.
 * Helper nodes are folded into their owner by giving each one a fixed range of bits in shared
 * state ints plus plain Node fields for its children, so those ranges must never overlap.
 */
package com.oracle.graal.python.builtins.modules.functools;

import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialArgsNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialCallNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialDictNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialFuncNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialKeywordsNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialNewNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialReduceNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialReprNode;
import com.oracle.graal.python.builtins.modules.functools.PartialBuiltins.PartialSetStateNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.object.ObjectNodes;
import com.oracle.graal.python.builtins.objects.object.ObjectNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltins;
import com.oracle.graal.python.builtins.objects.tuple.TupleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyDictCheckExactNode;
import com.oracle.graal.python.lib.PyDictCheckExactNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.lib.PyTupleCheckExactNode;
import com.oracle.graal.python.lib.PyTupleCheckExactNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNodeGen;
import com.oracle.graal.python.nodes.builtins.TupleNodes;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.DeleteDictNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Groups one NodeFactory per builtin node of PartialBuiltins and holds no state of its own; every
 * nested factory is independent and is reached through getInstance or getFactories.
 */
@GeneratedBy(PartialBuiltins.class)
public final class PartialBuiltinsFactory {

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialNewNode}. The factory class is
     * registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create(ReadArgumentNode[])
     * @see #getInstance()
     * @see PartialBuiltins.PartialNewNode
     */
    @GeneratedBy(PartialBuiltins.PartialNewNode.class)
    public static final class PartialNewNodeFactory implements NodeFactory<PartialNewNode> {

        /**
         * Sole instance of this factory; the private constructor below keeps other code from
         * making more, so getInstance and getFactories always return this same object.
         */
        private static final PartialNewNodeFactory PARTIAL_NEW_NODE_FACTORY_INSTANCE = new PartialNewNodeFactory();

        private PartialNewNodeFactory() {
        }

        @Override
        public Class<PartialNewNode> getNodeClass() {
            return PartialNewNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Declares three child nodes, read in this order on every execute: the first value is
            // passed unchanged as the first parameter of every specialization, the second must be
            // an Object[] of positional values and the third a PKeyword[] of keyword values.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted construction shape is a single ReadArgumentNode[]; createNode
            // below enforces the same shape.
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public PartialNewNode createNode(java.lang.Object... arguments) {
            // Accepts exactly one argument that is either null or a ReadArgumentNode[]; the
            // explicit null test is needed because instanceof is false for null. For example
            // createNode(new ReadArgumentNode[3]) builds a node, while createNode() or a call with
            // two arguments throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return PartialNewNodeFactory.create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PartialNewNode> getInstance() {
            return PARTIAL_NEW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialNewNode create(ReadArgumentNode[] arguments) {
            // Marked NeverDefault because it always returns a fresh node and never null, so
            // callers may cache the result without a null check.
            return new PartialNewNodeFactory.PartialNewNodeGen(arguments);
        }

        @GeneratedBy(PartialBuiltins.PartialNewNode.class)
        public static final class PartialNewNodeGen extends PartialNewNode {

            /**
             * Atomic handles over the four per-specialization cache fields below;
             * executeAndSpecialize reads them with getVolatile and installs them with
             * compareAndSet so that two threads specializing at the same time publish at most one
             * cache object per specialization.
             */
            static final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<PartialNewNodeGen.CreateFromPartialWoDictWoKwData> CREATE_FROM_PARTIAL_WO_DICT_WO_KW_CACHE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "createFromPartialWoDictWoKw_cache", PartialNewNodeGen.CreateFromPartialWoDictWoKwData.class);
            static final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<PartialNewNodeGen.CreateFromPartialWoDictWKwData> CREATE_FROM_PARTIAL_WO_DICT_W_KW_CACHE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "createFromPartialWoDictWKw_cache", PartialNewNodeGen.CreateFromPartialWoDictWKwData.class);
            static final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<PartialNewNodeGen.CreateFromPartialWoDictWKwKwData> CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_CACHE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "createFromPartialWoDictWKwKw_cache", PartialNewNodeGen.CreateFromPartialWoDictWKwKwData.class);
            static final com.oracle.truffle.api.dsl.InlineSupport.ReferenceField<PartialNewNodeGen.CreateGenericData> CREATE_GENERIC_CACHE_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(
                            MethodHandles.lookup(), "createGeneric_cache", PartialNewNodeGen.CreateGenericData.class);
            /**
             * Handle over the state int inside CreateFromPartialWoDictWoKwData. The three helpers
             * of that specialization split it: bits 0-1 for the hasArgs profile, bits 2-3 for the
             * hasKeywords profile and bits 4-7 for the length node. Widening one range requires
             * shifting the ones after it.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField CREATE_FROM_PARTIAL_WO_DICT_WO_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField
                            .create(PartialNewNodeGen.CreateFromPartialWoDictWoKwData.lookup_(), "createFromPartialWoDictWoKw_state_0_");
            /**
             * Profiles and helpers here are static singletons; their per-instance data lives in
             * the data node passed to them as inliningTarget, which is why every call below passes
             * the specialization's own data node rather than this node.
             */
            private static final InlinedConditionProfile INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_HAS_ARGS_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_WO_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final InlinedConditionProfile INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_HAS_KEYWORDS_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_WO_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_STATE_0_UPDATER.subUpdater(2, 2)));
            /**
             * Besides its four state bits, the length node keeps one child in the data node's
             * lenNode field, named by the ReferenceField here.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_WO_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_STATE_0_UPDATER.subUpdater(4, 4),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWoKwData.lookup_(), "createFromPartialWoDictWoKw_lenNode__field1_", Node.class)));
            /**
             * Layout of the state int in CreateFromPartialWoDictWKwData: bits 0-1 hasArgs profile,
             * bits 2-5 length node, bits 6-11 copy node, the copy node also owning two child
             * fields.
             */
            private static final InlineSupport.StateField CREATE_FROM_PARTIAL_WO_DICT_W_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_STATE_0_UPDATER = InlineSupport.StateField.create(
                            PartialNewNodeGen.CreateFromPartialWoDictWKwData.lookup_(), "createFromPartialWoDictWKw_state_0_");
            private static final InlinedConditionProfile INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_HAS_ARGS_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_W_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_W_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_STATE_0_UPDATER.subUpdater(2, 4),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWKwData.lookup_(), "createFromPartialWoDictWKw_lenNode__field1_",
                                                            Node.class)));
            private static final HashingStorageNodes.HashingStorageCopy INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_COPY_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_W_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_STATE_0_UPDATER.subUpdater(6, 6),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWKwData.lookup_(), "createFromPartialWoDictWKw_copyNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWKwData.lookup_(), "createFromPartialWoDictWKw_copyNode__field2_", Node.class)));
            /**
             * Layout of the state int in CreateFromPartialWoDictWKwKwData: bits 0-1 hasArgs
             * profile, bits 2-5 length node, bits 6-11 storage copy node and bits 12-13 the
             * add-all node, which merges one hashing storage into another.
             */
            private static final InlineSupport.StateField CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_STATE_0_UPDATER = InlineSupport.StateField.create(
                            PartialNewNodeGen.CreateFromPartialWoDictWKwKwData.lookup_(), "createFromPartialWoDictWKwKw_state_0_");
            private static final InlinedConditionProfile INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_HAS_ARGS_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final HashingStorageNodes.HashingStorageLen INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_LEN_NODE_ = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_STATE_0_UPDATER.subUpdater(2, 4),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWKwKwData.lookup_(), "createFromPartialWoDictWKwKw_lenNode__field1_",
                                                            Node.class)));
            private static final HashingStorageNodes.HashingStorageCopy INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_COPY_HASHING_STORAGE_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_STATE_0_UPDATER.subUpdater(6, 6),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWKwKwData.lookup_(), "createFromPartialWoDictWKwKw_copyHashingStorageNode__field1_",
                                                            Node.class),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWKwKwData.lookup_(), "createFromPartialWoDictWKwKw_copyHashingStorageNode__field2_",
                                                            Node.class)));
            private static final HashingStorageNodes.HashingStorageAddAllToOther INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_ADD_ALL_TO_OTHER_NODE_ = HashingStorageNodesFactory.HashingStorageAddAllToOtherNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageAddAllToOther.class,
                                            CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW__PARTIAL_NEW_NODE_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_STATE_0_UPDATER.subUpdater(12, 2),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateFromPartialWoDictWKwKwData.lookup_(), "createFromPartialWoDictWKwKw_addAllToOtherNode__field1_",
                                                            Node.class)));
            /**
             * Layout of the state int in CreateGenericData: bits 0-1 hasKeywords profile and bits
             * 2-9 the callable check, which also owns one child field.
             */
            private static final InlineSupport.StateField CREATE_GENERIC__PARTIAL_NEW_NODE_CREATE_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(
                            PartialNewNodeGen.CreateGenericData.lookup_(), "createGeneric_state_0_");
            private static final InlinedConditionProfile INLINED_CREATE_GENERIC_HAS_KEYWORDS_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            CREATE_GENERIC__PARTIAL_NEW_NODE_CREATE_GENERIC_STATE_0_UPDATER.subUpdater(0, 2)));
            private static final PyCallableCheckNode INLINED_CREATE_GENERIC_CALLABLE_CHECK_NODE_ = PyCallableCheckNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyCallableCheckNode.class,
                                            CREATE_GENERIC__PARTIAL_NEW_NODE_CREATE_GENERIC_STATE_0_UPDATER.subUpdater(2, 8),
                                            InlineSupport.ReferenceField.create(PartialNewNodeGen.CreateGenericData.lookup_(), "createGeneric_callableCheckNode__field1_", Node.class)));

            /**
             * The three input children run on every execute before any guard is tested, so their
             * values are always available to the slow path as well.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            /**
             * Bit set of active specializations: 0b1 partial without dict and without keywords,
             * 0b10 the with-true-flag variant without call keywords, 0b100 the same with call
             * keywords, 0b1000 the generic case and 0b10000 the no-callable case. Zero means
             * nothing has run yet.
             */
            @CompilationFinal private int state_0_;

            /**
             * One cache object per specialization, null until that specialization first succeeds
             * and written only through the atomic handles above; each holds at most one instance,
             * so a second different input never creates a second cache.
             */
            @Child @InlineSupport.UnsafeAccessedField private PartialNewNodeGen.CreateFromPartialWoDictWoKwData createFromPartialWoDictWoKw_cache;
            @Child @InlineSupport.UnsafeAccessedField private PartialNewNodeGen.CreateFromPartialWoDictWKwData createFromPartialWoDictWKw_cache;
            @Child @InlineSupport.UnsafeAccessedField private PartialNewNodeGen.CreateFromPartialWoDictWKwKwData createFromPartialWoDictWKwKw_cache;
            @Child @InlineSupport.UnsafeAccessedField private PartialNewNodeGen.CreateGenericData createGeneric_cache;

            private PartialNewNodeGen(ReadArgumentNode[] arguments) {
                // Takes the first three entries of the array in order; a null array or one shorter
                // than the index leaves that child field null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read once into a local so every test in this execution sees the
                // same snapshot even if another thread specializes meanwhile.
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Object arguments2Value_ = arguments2_.execute(frameValue);
                // The fast path applies only when some specialization is active and the second and
                // third values already have the array types that every specialization takes;
                // anything else goes to the slow path, which either specializes or throws.
                if ((state_0 != 0 /* is-active */) && (arguments1Value_ instanceof Object[]) && (arguments2Value_ instanceof PKeyword[])) {
                    Object[] arguments1Value__ = (Object[]) arguments1Value_;
                    PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                    // Tests follow the specialization order, and the first one whose guards pass
                    // returns; guards are tested again on every call because they depend on the
                    // input values, not only on the state bits.
                    if ((state_0 & 0b1) != 0 /* is-active createFromPartialWoDictWoKw */) {
                        PartialNewNodeGen.CreateFromPartialWoDictWoKwData s0_ = this.createFromPartialWoDictWoKw_cache;
                        // atLeastOneArg is the shared precondition of the first four
                        // specializations; an empty positional array can only reach the
                        // no-callable case further down.
                        if ((s0_ != null) && (atLeastOneArg(arguments1Value__))) {
                            Node inliningTarget__ = s0_;
                            // The length node runs against s0_ as its inlining target, so its
                            // state bits come from this specialization's data node. This variant
                            // passes false as the last argument while the next two pass true.
                            if ((isPartialWithoutDict(inliningTarget__, s0_.getDict_, arguments1Value__, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_LEN_NODE_, false))) {
                                return createFromPartialWoDictWoKw(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__, s0_.getDict_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_HAS_ARGS_PROFILE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_HAS_KEYWORDS_PROFILE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_LEN_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active createFromPartialWoDictWKw */) {
                        PartialNewNodeGen.CreateFromPartialWoDictWKwData s1_ = this.createFromPartialWoDictWKw_cache;
                        if ((s1_ != null) && (atLeastOneArg(arguments1Value__))) {
                            Node inliningTarget__1 = s1_;
                            // Same partial test as above but with true, plus the call must carry
                            // no keywords according to withKeywords; the next block requires the
                            // opposite, so for any given keyword array at most one of these two
                            // matches.
                            if ((isPartialWithoutDict(inliningTarget__1, s1_.getDict_, arguments1Value__, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_LEN_NODE_, true)) && (!(withKeywords(arguments2Value__)))) {
                                return createFromPartialWoDictWKw(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__1, s1_.getDict_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_HAS_ARGS_PROFILE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_LEN_NODE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_COPY_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active createFromPartialWoDictWKwKw */) {
                        PartialNewNodeGen.CreateFromPartialWoDictWKwKwData s2_ = this.createFromPartialWoDictWKwKw_cache;
                        if ((s2_ != null) && (atLeastOneArg(arguments1Value__))) {
                            Node inliningTarget__2 = s2_;
                            if ((isPartialWithoutDict(inliningTarget__2, s2_.getDict_, arguments1Value__, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_LEN_NODE_, true)) && (withKeywords(arguments2Value__))) {
                                // The only creation path that takes the frame, and the only one
                                // with a HashingStorage.InitNode cache, which it reads from its
                                // data node.
                                return createFromPartialWoDictWKwKw(frameValue, arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__2, s2_.getDict_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_HAS_ARGS_PROFILE_, s2_.initNode_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_LEN_NODE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_COPY_HASHING_STORAGE_NODE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_ADD_ALL_TO_OTHER_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active createGeneric */) {
                        PartialNewNodeGen.CreateGenericData s3_ = this.createGeneric_cache;
                        if ((s3_ != null) && (atLeastOneArg(arguments1Value__))) {
                            // The generic case uses the two-argument overload of
                            // isPartialWithoutDict, without a length node, and accepts exactly the
                            // first positional values that this test rejects.
                            if ((!(isPartialWithoutDict(s3_.getDict_, arguments1Value__)))) {
                                Node inliningTarget__3 = s3_;
                                return createGeneric(arguments0Value_, arguments1Value__, arguments2Value__, inliningTarget__3, s3_.getDict_, INLINED_CREATE_GENERIC_HAS_KEYWORDS_PROFILE_, INLINED_CREATE_GENERIC_CALLABLE_CHECK_NODE_);
                            }
                        }
                    }
                    // noCallable has no cache, and its guard is the exact negation of
                    // atLeastOneArg; for example an empty positional array with any keywords
                    // always lands here once this bit is set.
                    if ((state_0 & 0b10000) != 0 /* is-active noCallable(Object, Object[], PKeyword[]) */) {
                        if (!(atLeastOneArg(arguments1Value__))) {
                            return noCallable(arguments0Value_, arguments1Value__, arguments2Value__);
                        }
                    }
                }
                // State is about to change, so compiled code that assumed the old state must be
                // invalidated before executeAndSpecialize writes state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Picks the first specialization whose guards pass, installing its cache if needed, in
             * the same order as the fast path; because that order decides which case wins for
             * overlapping inputs, it must stay aligned with the fast path above.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                            Object arguments2Value) {
                // New bits are ORed into this local and written back once the chosen
                // specialization is known, so bits for earlier specializations are never cleared.
                int state_0 = state_0_;
                if (arguments1Value instanceof Object[] && arguments2Value instanceof PKeyword[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                    {
                        Node inliningTarget__ = null;
                        PartialNewNodeGen.CreateFromPartialWoDictWoKwData s0_ = null;
                        // The loop repeats only when compareAndSet loses a race with another
                        // thread; every other outcome breaks out after one pass.
                        while (true) {
                            // Counts an existing cache whose guards reject this input; since each
                            // specialization allows one instance, a count of one means no new
                            // cache may be created and the next specialization is tried.
                            int count0_ = 0;
                            // A volatile read, so a cache installed by another thread is seen
                            // together with the fields that thread set before publishing it.
                            s0_ = CREATE_FROM_PARTIAL_WO_DICT_WO_KW_CACHE_UPDATER.getVolatile(this);
                            PartialNewNodeGen.CreateFromPartialWoDictWoKwData s0_original = s0_;
                            if (s0_ != null) {
                                if (atLeastOneArg(arguments1Value_)) {
                                    inliningTarget__ = s0_;
                                    // An existing cache whose partial test fails here is not
                                    // reused; it is counted and the loop then moves on without
                                    // allocating.
                                    if (!(isPartialWithoutDict(inliningTarget__, s0_.getDict_, arguments1Value_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_LEN_NODE_, false))) {
                                        count0_++;
                                        s0_ = null;
                                    }
                                } else {
                                    count0_++;
                                    s0_ = null;
                                }
                            }
                            // Stops either with a reusable cache or with the limit reached, in
                            // which case s0_ is null and the next block runs.
                            if (s0_ != null || count0_ >= 1) {
                                break;
                            }
                            // The guard is checked before allocating so an empty positional array
                            // never creates a data node it cannot use.
                            if (!(atLeastOneArg(arguments1Value_))) {
                                s0_ = null;
                                break;
                            }
                            // The data node is adopted first because the guard below needs it as
                            // an inlining target with its GetDictIfExistsNode already attached.
                            s0_ = this.insert(new PartialNewNodeGen.CreateFromPartialWoDictWoKwData());
                            inliningTarget__ = s0_;
                            GetDictIfExistsNode getDict__ = s0_.insert(GetDictIfExistsNodeGen.create());
                            // If the freshly built cache fails its own guard it is dropped without
                            // being published, and control falls through to the next
                            // specialization.
                            if (!(isPartialWithoutDict(inliningTarget__, getDict__, arguments1Value_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_LEN_NODE_, false))) {
                                s0_ = null;
                                break;
                            }
                            Objects.requireNonNull(s0_.insert(getDict__),
                                            "Specialization 'createFromPartialWoDictWoKw(Object, Object[], PKeyword[], Node, GetDictIfExistsNode, InlinedConditionProfile, InlinedConditionProfile, HashingStorageLen)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.getDict_ = getDict__;
                            // Publishes the new cache only if the field still holds what was read
                            // at the top; on success the bit is set, and on failure the loop reads
                            // the winner's cache and tests it instead.
                            if (CREATE_FROM_PARTIAL_WO_DICT_WO_KW_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                state_0 |= 0b1 /* add createFromPartialWoDictWoKw */;
                                state_0_ = state_0;
                                break;
                            }
                        }
                        // For example, with the first positional value passing the false-flag
                        // partial test, s0_ is the installed cache, the bit 0b1 is set and the
                        // call returns from here without trying later cases.
                        if (s0_ != null) {
                            return createFromPartialWoDictWoKw(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__, s0_.getDict_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_HAS_ARGS_PROFILE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_HAS_KEYWORDS_PROFILE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_WO_KW_LEN_NODE_);
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        PartialNewNodeGen.CreateFromPartialWoDictWKwData s1_ = null;
                        while (true) {
                            int count1_ = 0;
                            s1_ = CREATE_FROM_PARTIAL_WO_DICT_W_KW_CACHE_UPDATER.getVolatile(this);
                            PartialNewNodeGen.CreateFromPartialWoDictWKwData s1_original = s1_;
                            if (s1_ != null) {
                                if (atLeastOneArg(arguments1Value_)) {
                                    inliningTarget__1 = s1_;
                                    // An existing cache is rejected either when the partial test
                                    // with true fails or when the call carries keywords, which
                                    // belong to the next specialization.
                                    if (!(isPartialWithoutDict(inliningTarget__1, s1_.getDict_, arguments1Value_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_LEN_NODE_, true)) ||
                                                    withKeywords(arguments2Value_)) {
                                        count1_++;
                                        s1_ = null;
                                    }
                                } else {
                                    count1_++;
                                    s1_ = null;
                                }
                            }
                            if (s1_ != null || count1_ >= 1) {
                                break;
                            }
                            if (!(atLeastOneArg(arguments1Value_))) {
                                s1_ = null;
                                break;
                            }
                            s1_ = this.insert(new PartialNewNodeGen.CreateFromPartialWoDictWKwData());
                            inliningTarget__1 = s1_;
                            GetDictIfExistsNode getDict__1 = s1_.insert(GetDictIfExistsNodeGen.create());
                            // Same two guards tested on the freshly built cache before it is
                            // published.
                            if (!(isPartialWithoutDict(inliningTarget__1, getDict__1, arguments1Value_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_LEN_NODE_, true)) ||
                                            withKeywords(arguments2Value_)) {
                                s1_ = null;
                                break;
                            }
                            Objects.requireNonNull(s1_.insert(getDict__1),
                                            "Specialization 'createFromPartialWoDictWKw(Object, Object[], PKeyword[], Node, GetDictIfExistsNode, InlinedConditionProfile, HashingStorageLen, HashingStorageCopy)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.getDict_ = getDict__1;
                            if (CREATE_FROM_PARTIAL_WO_DICT_W_KW_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                state_0 |= 0b10 /* add createFromPartialWoDictWKw */;
                                state_0_ = state_0;
                                break;
                            }
                        }
                        if (s1_ != null) {
                            return createFromPartialWoDictWKw(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__1, s1_.getDict_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_HAS_ARGS_PROFILE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_LEN_NODE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_COPY_NODE_);
                        }
                    }
                    {
                        Node inliningTarget__2 = null;
                        PartialNewNodeGen.CreateFromPartialWoDictWKwKwData s2_ = null;
                        while (true) {
                            int count2_ = 0;
                            s2_ = CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_CACHE_UPDATER.getVolatile(this);
                            PartialNewNodeGen.CreateFromPartialWoDictWKwKwData s2_original = s2_;
                            if (s2_ != null) {
                                if (atLeastOneArg(arguments1Value_)) {
                                    inliningTarget__2 = s2_;
                                    // Mirror of the previous block: here a call without keywords
                                    // rejects the cache, since that input belongs to the variant
                                    // above.
                                    if (!(isPartialWithoutDict(inliningTarget__2, s2_.getDict_, arguments1Value_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_LEN_NODE_, true)) ||
                                                    !(withKeywords(arguments2Value_))) {
                                        count2_++;
                                        s2_ = null;
                                    }
                                } else {
                                    count2_++;
                                    s2_ = null;
                                }
                            }
                            if (s2_ != null || count2_ >= 1) {
                                break;
                            }
                            if (!(atLeastOneArg(arguments1Value_))) {
                                s2_ = null;
                                break;
                            }
                            s2_ = this.insert(new PartialNewNodeGen.CreateFromPartialWoDictWKwKwData());
                            inliningTarget__2 = s2_;
                            GetDictIfExistsNode getDict__2 = s2_.insert(GetDictIfExistsNodeGen.create());
                            if (!(isPartialWithoutDict(inliningTarget__2, getDict__2, arguments1Value_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_LEN_NODE_, true)) ||
                                            !(withKeywords(arguments2Value_))) {
                                s2_ = null;
                                break;
                            }
                            Objects.requireNonNull(s2_.insert(getDict__2),
                                            "Specialization 'createFromPartialWoDictWKwKw(VirtualFrame, Object, Object[], PKeyword[], Node, GetDictIfExistsNode, InlinedConditionProfile, InitNode, HashingStorageLen, HashingStorageCopy, HashingStorageAddAllToOther)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.getDict_ = getDict__2;
                            // This specialization needs one extra cached node, the storage
                            // initializer, which is created and null-checked before the cache is
                            // published so no thread sees the cache without it.
                            HashingStorage.InitNode initNode__ = s2_.insert(HashingStorage.InitNode.create());
                            Objects.requireNonNull(initNode__,
                                            "Specialization 'createFromPartialWoDictWKwKw(VirtualFrame, Object, Object[], PKeyword[], Node, GetDictIfExistsNode, InlinedConditionProfile, InitNode, HashingStorageLen, HashingStorageCopy, HashingStorageAddAllToOther)' cache 'initNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s2_.initNode_ = initNode__;
                            if (CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                state_0 |= 0b100 /* add createFromPartialWoDictWKwKw */;
                                state_0_ = state_0;
                                break;
                            }
                        }
                        if (s2_ != null) {
                            return createFromPartialWoDictWKwKw(frameValue, arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__2, s2_.getDict_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_HAS_ARGS_PROFILE_, s2_.initNode_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_LEN_NODE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_COPY_HASHING_STORAGE_NODE_, INLINED_CREATE_FROM_PARTIAL_WO_DICT_W_KW_KW_ADD_ALL_TO_OTHER_NODE_);
                        }
                    }
                    {
                        Node inliningTarget__3 = null;
                        PartialNewNodeGen.CreateGenericData s3_ = null;
                        while (true) {
                            int count3_ = 0;
                            s3_ = CREATE_GENERIC_CACHE_UPDATER.getVolatile(this);
                            PartialNewNodeGen.CreateGenericData s3_original = s3_;
                            if (s3_ != null) {
                                // An existing generic cache is reused only when the first
                                // positional value exists and fails the two-argument partial test.
                                if (atLeastOneArg(arguments1Value_) && !(isPartialWithoutDict(s3_.getDict_, arguments1Value_))) {
                                    inliningTarget__3 = s3_;
                                } else {
                                    count3_++;
                                    s3_ = null;
                                }
                            }
                            // Breaks when reusing, when the one-instance limit is hit, or when
                            // there is no positional value, which belongs to noCallable.
                            if (s3_ != null || count3_ >= 1 || !(atLeastOneArg(arguments1Value_))) {
                                break;
                            }
                            // The guard is tested before the data node exists, using a
                            // GetDictIfExistsNode adopted by this node; if the input turns out to
                            // be a partial without dict the loop ends without creating the data
                            // node.
                            GetDictIfExistsNode getDict__3 = this.insert(GetDictIfExistsNodeGen.create());
                            if (isPartialWithoutDict(getDict__3, arguments1Value_)) {
                                break;
                            }
                            // Only after the guard passes is the data node created and the dict
                            // node moved under it.
                            s3_ = this.insert(new PartialNewNodeGen.CreateGenericData());
                            inliningTarget__3 = s3_;
                            Objects.requireNonNull(s3_.insert(getDict__3),
                                            "Specialization 'createGeneric(Object, Object[], PKeyword[], Node, GetDictIfExistsNode, InlinedConditionProfile, PyCallableCheckNode)' cache 'getDict' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.getDict_ = getDict__3;
                            if (CREATE_GENERIC_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                state_0 |= 0b1000 /* add createGeneric */;
                                state_0_ = state_0;
                                break;
                            }
                        }
                        if (s3_ != null) {
                            return createGeneric(arguments0Value, arguments1Value_, arguments2Value_, inliningTarget__3, s3_.getDict_, INLINED_CREATE_GENERIC_HAS_KEYWORDS_PROFILE_, INLINED_CREATE_GENERIC_CALLABLE_CHECK_NODE_);
                        }
                    }
                    // Reached only when none of the four cached specializations took the input; an
                    // empty positional array activates noCallable, which keeps no cache.
                    if (!(atLeastOneArg(arguments1Value_))) {
                        state_0 |= 0b10000 /* add noCallable(Object, Object[], PKeyword[]) */;
                        state_0_ = state_0;
                        return noCallable(arguments0Value, arguments1Value_, arguments2Value_);
                    }
                }
                // Thrown when no guard accepts the values, which includes every call whose second
                // value is not an Object[] or whose third is not a PKeyword[].
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }

            @Override
            public NodeCost getCost() {
                // Cost follows from the bit count: zero is uninitialized, one bit is monomorphic,
                // more is polymorphic. For example state 0b101 gives 0b101 & 0b100 = 0b100,
                // non-zero, so polymorphic; state 0b1000 gives 0b1000 & 0b0111 = 0, so
                // monomorphic.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Cache holder for one specialization: being a Node lets it be adopted as a child and
             * serve as the inlining target whose fields the static helpers read, and DenyReplace
             * keeps node rewriting from replacing it.
             */
            @GeneratedBy(PartialBuiltins.PartialNewNode.class)
            @DenyReplace
            private static final class CreateFromPartialWoDictWoKwData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Holds the hasArgs, hasKeywords and length node bits laid out by the state handle
                 * above; it starts at zero, the unprofiled state.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int createFromPartialWoDictWoKw_state_0_;
                @Child GetDictIfExistsNode getDict_;

                /**
                 * Storage slot owned by the length node; nothing else should write it.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWoKw_lenNode__field1_;

                CreateFromPartialWoDictWoKwData() {
                }

                @Override
                public NodeCost getCost() {
                    // The holder does no work of its own, so it reports no cost of its own.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the static field handles above access to this class's private fields;
                 * those handles are created from this lookup when the outer class initializes.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(PartialBuiltins.PartialNewNode.class)
            @DenyReplace
            private static final class CreateFromPartialWoDictWKwData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State bits for the hasArgs profile, the length node and the copy node of the
                 * with-true-flag, no-keywords case.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int createFromPartialWoDictWKw_state_0_;
                @Child GetDictIfExistsNode getDict_;

                /**
                 * Child slots owned by the length node and, in the next two fields, the copy node;
                 * the names must match the strings in the ReferenceField handles exactly or handle
                 * creation fails.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWKw_lenNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWKw_copyNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWKw_copyNode__field2_;

                CreateFromPartialWoDictWKwData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(PartialBuiltins.PartialNewNode.class)
            @DenyReplace
            private static final class CreateFromPartialWoDictWKwKwData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State bits for the four helpers of the case with keywords: hasArgs, length,
                 * storage copy and add-all.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int createFromPartialWoDictWKwKw_state_0_;
                @Child GetDictIfExistsNode getDict_;
                /**
                 * Storage initializer used only by this specialization; it is a normal child
                 * rather than a folded helper, so it is reached directly through this field.
                 */
                @Child HashingStorage.InitNode initNode_;

                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWKwKw_lenNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWKwKw_copyHashingStorageNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWKwKw_copyHashingStorageNode__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node createFromPartialWoDictWKwKw_addAllToOtherNode__field1_;

                CreateFromPartialWoDictWKwKwData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            @GeneratedBy(PartialBuiltins.PartialNewNode.class)
            @DenyReplace
            private static final class CreateGenericData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * State bits for the hasKeywords profile and the callable check of the generic
                 * case.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int createGeneric_state_0_;
                @Child GetDictIfExistsNode getDict_;

                /**
                 * Child slot owned by the callable check.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node createGeneric_callableCheckNode__field1_;

                CreateGenericData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialFuncNode}. The factory class is
     * registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialFuncNode
     */
    @GeneratedBy(PartialBuiltins.PartialFuncNode.class)
    public static final class PartialFuncNodeFactory implements NodeFactory<PartialFuncNode> {

        private static final PartialFuncNodeFactory PARTIAL_FUNC_NODE_FACTORY_INSTANCE = new PartialFuncNodeFactory();

        private PartialFuncNodeFactory() {
        }

        @Override
        public Class<PartialFuncNode> getNodeClass() {
            return PartialFuncNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single value is passed in, the object whose func is read; the Node entry stands
            // for it since this node has no child nodes of its own.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Built with no arguments; createNode rejects any argument array that is not empty.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialFuncNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialFuncNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PartialFuncNode> getInstance() {
            return PARTIAL_FUNC_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialFuncNode create() {
            return new PartialFuncNodeFactory.PartialFuncNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialFuncNode.class)
        public static final class PartialFuncNodeGen extends PartialFuncNode {

            /**
             * Only bit 0b1 is used, for the single doGet specialization.
             */
            @CompilationFinal private int state_0_;

            private PartialFuncNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any value that is not a PPartial leaves the fast path even after specialization
                // and ends in the exception below.
                if ((state_0 != 0 /* is-active */) && (arg0Value instanceof PPartial)) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doGet(PPartial) */) {
                        // Calls the static doGet of PartialFuncNode; the args and keywords nodes
                        // below call an instance method of the same name instead.
                        return PartialFuncNode.doGet(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                // The first PPartial turns the one specialization on; any other type throws, with
                // a null child entry because the value did not come from a child node.
                if (arg0Value instanceof PPartial) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    state_0 |= 0b1 /* add doGet(PPartial) */;
                    state_0_ = state_0;
                    return PartialFuncNode.doGet(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                // With a single specialization the cost can only be uninitialized or monomorphic.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialArgsNode}. The factory class is
     * registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialArgsNode
     */
    @GeneratedBy(PartialBuiltins.PartialArgsNode.class)
    public static final class PartialArgsNodeFactory implements NodeFactory<PartialArgsNode> {

        private static final PartialArgsNodeFactory PARTIAL_ARGS_NODE_FACTORY_INSTANCE = new PartialArgsNodeFactory();

        private PartialArgsNodeFactory() {
        }

        @Override
        public Class<PartialArgsNode> getNodeClass() {
            return PartialArgsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One value, the object whose args are read.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialArgsNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialArgsNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PartialArgsNode> getInstance() {
            return PARTIAL_ARGS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialArgsNode create() {
            return new PartialArgsNodeFactory.PartialArgsNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialArgsNode.class)
        public static final class PartialArgsNodeGen extends PartialArgsNode {

            /**
             * Bit 0b1 marks doGet as active; no other bits exist.
             */
            @CompilationFinal private int state_0_;

            private PartialArgsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path for PPartial only; every other value is sent to the slow path and
                // throws there.
                if ((state_0 != 0 /* is-active */) && (arg0Value instanceof PPartial)) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doGet(PPartial) */) {
                        return doGet(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                // Activates doGet for a PPartial and runs it in the same call; no cache is needed.
                if (arg0Value instanceof PPartial) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    state_0 |= 0b1 /* add doGet(PPartial) */;
                    state_0_ = state_0;
                    return doGet(arg0Value_);
                }
                // No specialization takes a non-PPartial value, so this error is the only outcome
                // for it.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialDictNode}. The factory class is
     * registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialDictNode
     */
    @GeneratedBy(PartialBuiltins.PartialDictNode.class)
    public static final class PartialDictNodeFactory implements NodeFactory<PartialDictNode> {

        private static final PartialDictNodeFactory PARTIAL_DICT_NODE_FACTORY_INSTANCE = new PartialDictNodeFactory();

        private PartialDictNodeFactory() {
        }

        @Override
        public Class<PartialDictNode> getNodeClass() {
            return PartialDictNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two values: the partial and either a value to store or the no-value marker when the
            // dict is only read.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Built with no arguments, like the other zero-argument factories.
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialDictNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialDictNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PartialDictNode> getInstance() {
            return PARTIAL_DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialDictNode create() {
            return new PartialDictNodeFactory.PartialDictNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialDictNode.class)
        public static final class PartialDictNodeGen extends PartialDictNode {

            /**
             * Handle over state_0_ so the folded dict helpers can store their bits in this node's
             * own state int.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_PartialDictNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Bits 0-2 of state_0_ hold the three specializations, so the get-or-create dict
             * helper starts at bit 3 and takes seven bits plus four child fields.
             */
            private static final GetOrCreateDictNode INLINED_GET_DICT_GET_DICT_ = GetOrCreateDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                                            PartialDictNodeGen.STATE_0_PartialDictNode_UPDATER.subUpdater(3, 7),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDict_getDict__field4_", Node.class)));
            /**
             * The set-dict helper follows at bits 10-13 with two child fields; adding bits to the
             * helper above would require moving this range.
             */
            private static final SetDictNode INLINED_SET_DICT0_SET_DICT_ = SetDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(SetDictNode.class,
                                            PartialDictNodeGen.STATE_0_PartialDictNode_UPDATER.subUpdater(10, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict0_setDict__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setDict0_setDict__field2_", Node.class)));

            /**
             * Shared by the specialization bits and both helpers as described above.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict_getDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict_getDict__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict_getDict__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getDict_getDict__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node setDict0_setDict__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node setDict0_setDict__field2_;

            private PartialDictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Only the low three bits mark active specializations; the higher bits belong to
                // the helpers, so testing the whole int for zero would be wrong here.
                if (((state_0 & 0b111) != 0 /* is-active */) && (arg0Value instanceof PPartial)) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    // A read: the second value is a PNone that is the no-value marker, and the
                    // dict is fetched or created by the helper.
                    if ((state_0 & 0b1) != 0 /* is-active getDict(PPartial, PNone) */ && (arg1Value instanceof PNone)) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if ((PGuards.isNoValue(arg1Value_))) {
                            Node inliningTarget__ = this;
                            return getDict(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_DICT_GET_DICT_);
                        }
                    }
                    // A PDict value is stored through the set-dict helper.
                    if ((state_0 & 0b10) != 0 /* is-active setDict(PPartial, PDict) */ && (arg1Value instanceof PDict)) {
                        PDict arg1Value_1 = (PDict) arg1Value;
                        Node inliningTarget__1 = this;
                        return setDict(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_SET_DICT0_SET_DICT_);
                    }
                    // Any other value, neither the no-value marker nor a dict, goes to the
                    // one-argument setDict with no helper nodes.
                    if ((state_0 & 0b100) != 0 /* is-active setDict(PPartial, Object) */) {
                        if ((!(PGuards.isNoValue(arg1Value))) && (!(PGuards.isDict(arg1Value)))) {
                            return setDict(arg0Value_, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PPartial) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    {
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            if ((PGuards.isNoValue(arg1Value_))) {
                                inliningTarget__ = this;
                                state_0 |= 0b1 /* add getDict(PPartial, PNone) */;
                                state_0_ = state_0;
                                return getDict(arg0Value_, arg1Value_, inliningTarget__, INLINED_GET_DICT_GET_DICT_);
                            }
                        }
                    }
                    {
                        Node inliningTarget__1 = null;
                        if (arg1Value instanceof PDict) {
                            PDict arg1Value_1 = (PDict) arg1Value;
                            inliningTarget__1 = this;
                            state_0 |= 0b10 /* add setDict(PPartial, PDict) */;
                            state_0_ = state_0;
                            return setDict(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_SET_DICT0_SET_DICT_);
                        }
                    }
                    // Both guards are needed so this case never overlaps the two above.
                    if ((!(PGuards.isNoValue(arg1Value))) && (!(PGuards.isDict(arg1Value)))) {
                        state_0 |= 0b100 /* add setDict(PPartial, Object) */;
                        state_0_ = state_0;
                        return setDict(arg0Value_, arg1Value);
                    }
                }
                // Thrown only when the first value is not a PPartial, since the three guards cover
                // every second value.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Same masking as in execute: helper bits are ignored when rating cost. For
                // example state 0b1010_0000_0011 has low bits 0b011, two specializations, so
                // polymorphic.
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b111 & ((state_0 & 0b111) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialKeywordsNode}. The factory class
     * is registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialKeywordsNode
     */
    @GeneratedBy(PartialBuiltins.PartialKeywordsNode.class)
    public static final class PartialKeywordsNodeFactory implements NodeFactory<PartialKeywordsNode> {

        private static final PartialKeywordsNodeFactory PARTIAL_KEYWORDS_NODE_FACTORY_INSTANCE = new PartialKeywordsNodeFactory();

        private PartialKeywordsNodeFactory() {
        }

        @Override
        public Class<PartialKeywordsNode> getNodeClass() {
            return PartialKeywordsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One value, the object whose keywords are read.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialKeywordsNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialKeywordsNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PartialKeywordsNode> getInstance() {
            return PARTIAL_KEYWORDS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialKeywordsNode create() {
            return new PartialKeywordsNodeFactory.PartialKeywordsNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialKeywordsNode.class)
        public static final class PartialKeywordsNodeGen extends PartialKeywordsNode {

            /**
             * Bit 0b1 marks doGet as active.
             */
            @CompilationFinal private int state_0_;

            private PartialKeywordsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path for PPartial; everything else goes to the slow path.
                if ((state_0 != 0 /* is-active */) && (arg0Value instanceof PPartial)) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active doGet(PPartial) */) {
                        return doGet(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                // Activates doGet and runs it immediately.
                if (arg0Value instanceof PPartial) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    state_0 |= 0b1 /* add doGet(PPartial) */;
                    state_0_ = state_0;
                    return doGet(arg0Value_);
                }
                // Non-PPartial input has no specialization.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialReduceNode}. The factory class
     * is registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialReduceNode
     */
    @GeneratedBy(PartialBuiltins.PartialReduceNode.class)
    public static final class PartialReduceNodeFactory implements NodeFactory<PartialReduceNode> {

        private static final PartialReduceNodeFactory PARTIAL_REDUCE_NODE_FACTORY_INSTANCE = new PartialReduceNodeFactory();

        private PartialReduceNodeFactory() {
        }

        @Override
        public Class<PartialReduceNode> getNodeClass() {
            return PartialReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One value, the object being reduced.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialReduceNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialReduceNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PartialReduceNode> getInstance() {
            return PARTIAL_REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialReduceNode create() {
            return new PartialReduceNodeFactory.PartialReduceNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialReduceNode.class)
        public static final class PartialReduceNodeGen extends PartialReduceNode {

            /**
             * Handle over state_0_ so the two folded helpers can share this node's state int.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_PartialReduceNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            /**
             * Bit 0 marks reduce as active; the class helper takes bits 1-17 and the get-or-create
             * dict helper bits 18-24 with four child fields.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetClassNode.class,
                                            PartialReduceNodeGen.STATE_0_PartialReduceNode_UPDATER.subUpdater(1, 17),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            private static final GetOrCreateDictNode INLINED_GET_OR_CREATE_DICT_NODE_ = GetOrCreateDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                                            PartialReduceNodeGen.STATE_0_PartialReduceNode_UPDATER.subUpdater(18, 7),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOrCreateDictNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOrCreateDictNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOrCreateDictNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getOrCreateDictNode__field4_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            /**
             * A normal child, null until the first PPartial arrives; the fast path requires it to
             * be non-null.
             */
            @Child private GetDictIfExistsNode getDictIfExistsNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node getOrCreateDictNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getOrCreateDictNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getOrCreateDictNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getOrCreateDictNode__field4_;

            private PartialReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Only bit 0 is a specialization bit; the rest belongs to the helpers.
                if (((state_0 & 0b1) != 0 /* is-active */) && (arg0Value instanceof PPartial)) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    {
                        GetDictIfExistsNode getDictIfExistsNode__ = this.getDictIfExistsNode_;
                        // Tested because the bit and the child are published separately; a null
                        // child sends the call to the slow path.
                        if (getDictIfExistsNode__ != null) {
                            Node inliningTarget__ = this;
                            return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, getDictIfExistsNode__, INLINED_GET_OR_CREATE_DICT_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PPartial) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    inliningTarget__ = this;
                    // The dict lookup node is created, adopted and null-checked before use, since
                    // reduce needs it as a non-null cached argument.
                    GetDictIfExistsNode getDictIfExistsNode__ = this.insert(GetDictIfExistsNodeGen.create());
                    Objects.requireNonNull(getDictIfExistsNode__,
                                    "Specialization 'reduce(PPartial, Node, GetClassNode, GetDictIfExistsNode, GetOrCreateDictNode)' cache 'getDictIfExistsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the node's construction visible before the field write, so
                    // another thread that sees a non-null field sees a complete node; the bit is
                    // set only after that.
                    VarHandle.storeStoreFence();
                    this.getDictIfExistsNode_ = getDictIfExistsNode__;
                    state_0 |= 0b1 /* add reduce(PPartial, Node, GetClassNode, GetDictIfExistsNode, GetOrCreateDictNode) */;
                    state_0_ = state_0;
                    return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_, getDictIfExistsNode__, INLINED_GET_OR_CREATE_DICT_NODE_);
                }
                // Only PPartial is handled.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Checks bit 0 alone because helper bits share the int.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialSetStateNode}. The factory class
     * is registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialSetStateNode
     */
    @GeneratedBy(PartialBuiltins.PartialSetStateNode.class)
    public static final class PartialSetStateNodeFactory implements NodeFactory<PartialSetStateNode> {

        private static final PartialSetStateNodeFactory PARTIAL_SET_STATE_NODE_FACTORY_INSTANCE = new PartialSetStateNodeFactory();

        private PartialSetStateNodeFactory() {
        }

        @Override
        public Class<PartialSetStateNode> getNodeClass() {
            return PartialSetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two values: the partial and the state to apply.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialSetStateNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialSetStateNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PartialSetStateNode> getInstance() {
            return PARTIAL_SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialSetStateNode create() {
            return new PartialSetStateNodeFactory.PartialSetStateNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialSetStateNode.class)
        public static final class PartialSetStateNodeGen extends PartialSetStateNode {

            /**
             * Cache holder for the setState specialization, holding the state ints and child slots
             * of its nine folded helpers plus three normal children.
             */
            @GeneratedBy(PartialBuiltins.PartialSetStateNode.class)
            @DenyReplace
            private static final class SetStateData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * First state int for the helpers; bits 0-30 are split between seven of them by
                 * the handles below.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int setState_state_0_;
                /**
                 * Second state int, used only by the exact tuple check, whose twenty bits do not
                 * fit in what is left of the first int.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private int setState_state_1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_setDictNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_setDictNode__field2_;
                @Child DeleteDictNode deleteDictNode_;
                /**
                 * Not a node but a cached value owned by the sequence storage helper, so it is
                 * CompilationFinal rather than a Child.
                 */
                @CompilationFinal @InlineSupport.UnsafeAccessedField private Object setState_storageNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_arrayNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_callableCheckNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_tupleCheckExactNode__field1_;
                /**
                 * Normal children for item access, tuple construction and dict deletion, set once
                 * when the holder is created and read directly by setState.
                 */
                @Child TupleBuiltins.GetItemNode getItemNode_;
                @Child TupleNodes.ConstructTupleNode constructTupleNode_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_getHashingStorageNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_copyStorageNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node setState_copyStorageNode__field2_;

                SetStateData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField
                            .create(SetStateData.lookup_(), "setState_state_0_");
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_1_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField
                            .create(SetStateData.lookup_(), "setState_state_1_");
            /**
             * Set-dict helper at bits 0-3 of the first int, with two child fields.
             */
            private static final SetDictNode INLINED_SET_STATE_SET_DICT_NODE_ = SetDictNodeGen.inline(
                            InlineSupport.InlineTarget.create(SetDictNode.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER.subUpdater(0, 4),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_setDictNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_setDictNode__field2_", Node.class)));
            /**
             * Sequence storage helper at bits 4-6, holding its one cached value in the Object
             * field of the holder.
             */
            private static final SequenceNodes.GetSequenceStorageNode INLINED_SET_STATE_STORAGE_NODE_ = SequenceNodesFactory.GetSequenceStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceNodes.GetSequenceStorageNode.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER.subUpdater(4, 3),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_storageNode__field1_", Object.class)));
            /**
             * To-array helper at bits 7-10.
             */
            private static final SequenceStorageNodes.ToArrayNode INLINED_SET_STATE_ARRAY_NODE_ = SequenceStorageNodesFactory.ToArrayNodeGen.inline(
                            InlineSupport.InlineTarget.create(SequenceStorageNodes.ToArrayNode.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER.subUpdater(7, 4),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_arrayNode__field1_", Node.class)));
            /**
             * Callable check at bits 11-18.
             */
            private static final PyCallableCheckNode INLINED_SET_STATE_CALLABLE_CHECK_NODE_ = PyCallableCheckNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyCallableCheckNode.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER.subUpdater(11, 8),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_callableCheckNode__field1_", Node.class)));
            /**
             * Exact tuple check takes bits 0-19 of the second int.
             */
            private static final PyTupleCheckExactNode INLINED_SET_STATE_TUPLE_CHECK_EXACT_NODE_ = PyTupleCheckExactNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyTupleCheckExactNode.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_1_UPDATER.subUpdater(0, 20),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_tupleCheckExactNode__field1_", Node.class)));
            /**
             * Exact dict check needs only bits 19-21 of the first int and no child fields.
             */
            private static final PyDictCheckExactNode INLINED_SET_STATE_DICT_CHECK_EXACT_NODE_ = PyDictCheckExactNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyDictCheckExactNode.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER.subUpdater(19, 3)));
            /**
             * Hashing storage lookup at bits 22-24, followed by the copy helper at 25-30, which
             * leaves bit 31 of the first int unused.
             */
            private static final HashingCollectionNodes.GetHashingStorageNode INLINED_SET_STATE_GET_HASHING_STORAGE_NODE_ = HashingCollectionNodesFactory.GetHashingStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingCollectionNodes.GetHashingStorageNode.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER.subUpdater(22, 3),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_getHashingStorageNode__field1_", Node.class)));
            private static final HashingStorageNodes.HashingStorageCopy INLINED_SET_STATE_COPY_STORAGE_NODE_ = HashingStorageNodesFactory.HashingStorageCopyNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageCopy.class,
                                            PartialSetStateNodeGen.SET_STATE__PARTIAL_SET_STATE_NODE_SET_STATE_STATE_0_UPDATER.subUpdater(25, 6),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_copyStorageNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(SetStateData.lookup_(), "setState_copyStorageNode__field2_", Node.class)));

            /**
             * Bit 0b1 is setState and bit 0b10 the fallback; both may be active at once.
             */
            @CompilationFinal private int state_0_;
            /**
             * The holder object, null until setState is first specialized.
             */
            @Child private SetStateData setState_cache;

            private PartialSetStateNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active */) {
                    if (((state_0 & 0b1) != 0 /* is-active setState */) && (arg0Value instanceof PPartial)) {
                        PPartial arg0Value_ = (PPartial) arg0Value;
                        // setState needs the state as a PTuple; any other type is handled by the
                        // fallback.
                        if ((arg1Value instanceof PTuple)) {
                            PTuple arg1Value_ = (PTuple) arg1Value;
                            PartialSetStateNodeGen.SetStateData s0_ = this.setState_cache;
                            // The cache is read once into a local; a null holder skips to the
                            // fallback test.
                            if ((s0_ != null)) {
                                Node inliningTarget__ = s0_;
                                return setState(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SET_STATE_SET_DICT_NODE_, s0_.deleteDictNode_, INLINED_SET_STATE_STORAGE_NODE_, INLINED_SET_STATE_ARRAY_NODE_, INLINED_SET_STATE_CALLABLE_CHECK_NODE_, INLINED_SET_STATE_TUPLE_CHECK_EXACT_NODE_, INLINED_SET_STATE_DICT_CHECK_EXACT_NODE_, s0_.getItemNode_, s0_.constructTupleNode_, INLINED_SET_STATE_GET_HASHING_STORAGE_NODE_, INLINED_SET_STATE_COPY_STORAGE_NODE_);
                            }
                        }
                    }
                    // The fallback runs only if its bit is set and its guard admits the inputs.
                    if (((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */) && (fallbackGuard_(state_0, arg0Value, arg1Value))) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns false only for a PPartial with a PTuple while setState is not yet active, so
             * such inputs go through the slow path and install setState instead of being handled
             * by the fallback. For example with state 0b10, a PPartial and a PTuple return false
             * here, reach executeAndSpecialize and leave the state at 0b11.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active setState */) && (arg0Value instanceof PPartial) && (arg1Value instanceof PTuple)) {
                    return false;
                }
                return true;
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PPartial && arg1Value instanceof PTuple) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    PTuple arg1Value_ = (PTuple) arg1Value;
                    {
                        // The holder is created and adopted first so the cached children below are
                        // adopted under it.
                        PartialSetStateNodeGen.SetStateData s0_ = this.insert(new PartialSetStateNodeGen.SetStateData());
                        inliningTarget__ = s0_;
                        DeleteDictNode deleteDictNode__ = s0_.insert(DeleteDictNode.create());
                        Objects.requireNonNull(deleteDictNode__,
                                        "Specialization 'setState(VirtualFrame, PPartial, PTuple, Node, SetDictNode, DeleteDictNode, GetSequenceStorageNode, ToArrayNode, PyCallableCheckNode, PyTupleCheckExactNode, PyDictCheckExactNode, GetItemNode, ConstructTupleNode, GetHashingStorageNode, HashingStorageCopy)' cache 'deleteDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.deleteDictNode_ = deleteDictNode__;
                        TupleBuiltins.GetItemNode getItemNode__ = s0_.insert(TupleBuiltinsFactory.GetItemNodeFactory.create());
                        Objects.requireNonNull(getItemNode__,
                                        "Specialization 'setState(VirtualFrame, PPartial, PTuple, Node, SetDictNode, DeleteDictNode, GetSequenceStorageNode, ToArrayNode, PyCallableCheckNode, PyTupleCheckExactNode, PyDictCheckExactNode, GetItemNode, ConstructTupleNode, GetHashingStorageNode, HashingStorageCopy)' cache 'getItemNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.getItemNode_ = getItemNode__;
                        TupleNodes.ConstructTupleNode constructTupleNode__ = s0_.insert(TupleNodes.ConstructTupleNode.create());
                        Objects.requireNonNull(constructTupleNode__,
                                        "Specialization 'setState(VirtualFrame, PPartial, PTuple, Node, SetDictNode, DeleteDictNode, GetSequenceStorageNode, ToArrayNode, PyCallableCheckNode, PyTupleCheckExactNode, PyDictCheckExactNode, GetItemNode, ConstructTupleNode, GetHashingStorageNode, HashingStorageCopy)' cache 'constructTupleNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.constructTupleNode_ = constructTupleNode__;
                        // The fence orders all field writes on the holder before it is published,
                        // so the fast path never sees a partly built holder.
                        VarHandle.storeStoreFence();
                        setState_cache = s0_;
                        state_0 |= 0b1 /* add setState */;
                        state_0_ = state_0;
                        return setState(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SET_STATE_SET_DICT_NODE_, deleteDictNode__, INLINED_SET_STATE_STORAGE_NODE_, INLINED_SET_STATE_ARRAY_NODE_, INLINED_SET_STATE_CALLABLE_CHECK_NODE_, INLINED_SET_STATE_TUPLE_CHECK_EXACT_NODE_, INLINED_SET_STATE_DICT_CHECK_EXACT_NODE_, getItemNode__, constructTupleNode__, INLINED_SET_STATE_GET_HASHING_STORAGE_NODE_, INLINED_SET_STATE_COPY_STORAGE_NODE_);
                    }
                }
                // Every other input, for example a PPartial with a list, goes to the fallback
                // instead of throwing.
                state_0 |= 0b10 /* add fallback(Object, Object) */;
                state_0_ = state_0;
                return fallback(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Both bits set, 0b11, fails the single-bit test and reports polymorphic.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialCallNode}. The factory class is
     * registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialCallNode
     */
    @GeneratedBy(PartialBuiltins.PartialCallNode.class)
    protected static final class PartialCallNodeFactory implements NodeFactory<PartialCallNode> {

        private static final PartialCallNodeFactory PARTIAL_CALL_NODE_FACTORY_INSTANCE = new PartialCallNodeFactory();

        private PartialCallNodeFactory() {
        }

        @Override
        public Class<PartialCallNode> getNodeClass() {
            return PartialCallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three values: the partial and the positional and keyword arrays of the call.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialCallNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialCallNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Protected, unlike most getInstance methods here; getFactories, in the enclosing class,
         * can still reach it.
         */
        protected static NodeFactory<PartialCallNode> getInstance() {
            return PARTIAL_CALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialCallNode create() {
            return new PartialCallNodeFactory.PartialCallNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialCallNode.class)
        protected static final class PartialCallNodeGen extends PartialCallNode {

            /**
             * Two state ints: state_0_ holds the three specialization bits and two helpers,
             * state_1_ the length helper.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_1_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * hasArgs profile at bits 3-4 of state_0_, just above the three specialization bits.
             */
            private static final InlinedConditionProfile INLINED_HAS_ARGS_PROFILE = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            PartialCallNodeGen.STATE_0_UPDATER.subUpdater(3, 2)));
            /**
             * The length helper takes bits 0-3 of state_1_ and one child field; it feeds the hasKw
             * test that chooses between the three cases.
             */
            private static final HashingStorageNodes.HashingStorageLen INLINED_LEN_NODE = HashingStorageNodesFactory.HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageLen.class,
                                            PartialCallNodeGen.STATE_1_UPDATER.subUpdater(0, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode_field1_", Node.class)));
            /**
             * Keyword expansion helper at bits 5-6 of state_0_, used only by the two cases where
             * the partial has keywords.
             */
            private static final ExpandKeywordStarargsNode INLINED_STARARGS_NODE = ExpandKeywordStarargsNodeGen.inline(
                            InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class,
                                            PartialCallNodeGen.STATE_0_UPDATER.subUpdater(5, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "starargsNode_field1_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * One call node shared by all three specializations, created by whichever of them runs
             * first.
             */
            @Child private CallVarargsMethodNode callNode;
            @Child @InlineSupport.UnsafeAccessedField private Node lenNode_field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node starargsNode_field1_;

            private PartialCallNodeGen() {
            }

            /**
             * The arrays arrive already typed, so only the first value needs a type test.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                // Only the low three bits are specialization bits; bits 3-6 belong to helpers.
                if (((state_0 & 0b111) != 0 /* is-active */) && (arg0Value instanceof PPartial)) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    if ((state_0 & 0b1) != 0 /* is-active callWoDict(VirtualFrame, PPartial, Object[], PKeyword[], Node, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen) */) {
                        CallVarargsMethodNode callNode_ = this.callNode;
                        if (callNode_ != null) {
                            Node inliningTarget__ = this;
                            // The partial has no stored keywords by the hasKw test, so the call
                            // needs no keyword merging.
                            if (!(arg0Value_.hasKw(inliningTarget__, INLINED_LEN_NODE))) {
                                return PartialCallNode.callWoDict(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_HAS_ARGS_PROFILE, callNode_, INLINED_LEN_NODE);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active callWDictWoKw(VirtualFrame, PPartial, Object[], PKeyword[], Node, ExpandKeywordStarargsNode, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen) */) {
                        CallVarargsMethodNode callNode_1 = this.callNode;
                        if (callNode_1 != null) {
                            Node inliningTarget__1 = this;
                            // The partial holds keywords but withKeywords finds none in the call,
                            // so only the partial's keywords are expanded.
                            if ((arg0Value_.hasKw(inliningTarget__1, INLINED_LEN_NODE)) && (!(withKeywords(arg2Value)))) {
                                return PartialCallNode.callWDictWoKw(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_STARARGS_NODE, INLINED_HAS_ARGS_PROFILE, callNode_1, INLINED_LEN_NODE);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active callWDictWKw(VirtualFrame, PPartial, Object[], PKeyword[], Node, ExpandKeywordStarargsNode, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen) */) {
                        CallVarargsMethodNode callNode_2 = this.callNode;
                        if (callNode_2 != null) {
                            Node inliningTarget__2 = this;
                            // Both sides carry keywords, the case that has to combine them.
                            if ((arg0Value_.hasKw(inliningTarget__2, INLINED_LEN_NODE)) && (withKeywords(arg2Value))) {
                                return PartialCallNode.callWDictWKw(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__2, INLINED_STARARGS_NODE, INLINED_HAS_ARGS_PROFILE, callNode_2, INLINED_LEN_NODE);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value,
                            PKeyword[] arg2Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PPartial) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    Node inliningTarget__ = null;
                    inliningTarget__ = this;
                    // The three guards split every PPartial into exactly one case by hasKw and
                    // withKeywords, so the exception at the end is reached only by other types.
                    if ((!(arg0Value_.hasKw(inliningTarget__, INLINED_LEN_NODE)))) {
                        CallVarargsMethodNode callNode__shared = this.callNode;
                        CallVarargsMethodNode callNode_;
                        // Reuses the call node if another specialization already created it, so
                        // all three share one instance.
                        if (callNode__shared != null) {
                            callNode_ = callNode__shared;
                        } else {
                            callNode_ = this.insert(CallVarargsMethodNode.create());
                            // A null would be indistinguishable from the unset field, which is why
                            // it is rejected outright rather than cached.
                            if (callNode_ == null) {
                                throw new IllegalStateException("Specialization 'callWoDict(VirtualFrame, PPartial, Object[], PKeyword[], Node, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The shared field is written only once, after a fence, so a thread that
                        // reads it non-null sees a complete node.
                        if (this.callNode == null) {
                            VarHandle.storeStoreFence();
                            this.callNode = callNode_;
                        }
                        state_0 |= 0b1 /* add callWoDict(VirtualFrame, PPartial, Object[], PKeyword[], Node, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen) */;
                        state_0_ = state_0;
                        return PartialCallNode.callWoDict(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, INLINED_HAS_ARGS_PROFILE, callNode_, INLINED_LEN_NODE);
                    }
                    Node inliningTarget__1 = null;
                    inliningTarget__1 = this;
                    if ((arg0Value_.hasKw(inliningTarget__1, INLINED_LEN_NODE)) && (!(withKeywords(arg2Value)))) {
                        CallVarargsMethodNode callNode_1_shared = this.callNode;
                        CallVarargsMethodNode callNode_1;
                        if (callNode_1_shared != null) {
                            callNode_1 = callNode_1_shared;
                        } else {
                            callNode_1 = this.insert(CallVarargsMethodNode.create());
                            if (callNode_1 == null) {
                                throw new IllegalStateException("Specialization 'callWDictWoKw(VirtualFrame, PPartial, Object[], PKeyword[], Node, ExpandKeywordStarargsNode, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.callNode == null) {
                            VarHandle.storeStoreFence();
                            this.callNode = callNode_1;
                        }
                        state_0 |= 0b10 /* add callWDictWoKw(VirtualFrame, PPartial, Object[], PKeyword[], Node, ExpandKeywordStarargsNode, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen) */;
                        state_0_ = state_0;
                        return PartialCallNode.callWDictWoKw(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__1, INLINED_STARARGS_NODE, INLINED_HAS_ARGS_PROFILE, callNode_1, INLINED_LEN_NODE);
                    }
                    Node inliningTarget__2 = null;
                    inliningTarget__2 = this;
                    if ((arg0Value_.hasKw(inliningTarget__2, INLINED_LEN_NODE)) && (withKeywords(arg2Value))) {
                        CallVarargsMethodNode callNode_2_shared = this.callNode;
                        CallVarargsMethodNode callNode_2;
                        if (callNode_2_shared != null) {
                            callNode_2 = callNode_2_shared;
                        } else {
                            callNode_2 = this.insert(CallVarargsMethodNode.create());
                            if (callNode_2 == null) {
                                throw new IllegalStateException("Specialization 'callWDictWKw(VirtualFrame, PPartial, Object[], PKeyword[], Node, ExpandKeywordStarargsNode, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.callNode == null) {
                            VarHandle.storeStoreFence();
                            this.callNode = callNode_2;
                        }
                        state_0 |= 0b100 /* add callWDictWKw(VirtualFrame, PPartial, Object[], PKeyword[], Node, ExpandKeywordStarargsNode, InlinedConditionProfile, CallVarargsMethodNode, HashingStorageLen) */;
                        state_0_ = state_0;
                        return PartialCallNode.callWDictWKw(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__2, INLINED_STARARGS_NODE, INLINED_HAS_ARGS_PROFILE, callNode_2, INLINED_LEN_NODE);
                    }
                }
                // Thrown only when the first value is not a PPartial.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    // Counts active specializations among the low three bits; for example 0b110
                    // gives two and so polymorphic.
                    counter += Integer.bitCount((state_0 & 0b111));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.PartialReprNode}. The factory class is
     * registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.PartialReprNode
     */
    @GeneratedBy(PartialBuiltins.PartialReprNode.class)
    static final class PartialReprNodeFactory implements NodeFactory<PartialReprNode> {

        private static final PartialReprNodeFactory PARTIAL_REPR_NODE_FACTORY_INSTANCE = new PartialReprNodeFactory();

        private PartialReprNodeFactory() {
        }

        @Override
        public Class<PartialReprNode> getNodeClass() {
            return PartialReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One value, the object to render.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public PartialReprNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return PartialReprNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private, matching the class; getFactories in the same file can still reach it.
         */
        static NodeFactory<PartialReprNode> getInstance() {
            return PARTIAL_REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static PartialReprNode create() {
            return new PartialReprNodeFactory.PartialReprNodeGen();
        }

        @GeneratedBy(PartialBuiltins.PartialReprNode.class)
        static final class PartialReprNodeGen extends PartialReprNode {

            /**
             * Four state ints because the folded helpers need more bits than one int holds: the
             * repr helper alone takes 31 bits of state_1_.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_PartialReprNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_1_PartialReprNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_1_");
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_2_PartialReprNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_2_");
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_3_PartialReprNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_3_");
            /**
             * state_0_ layout: bit 0 marks repr as active, bits 1-2 the str helper, 3-10 the
             * storage item lookup and 11-28 the qualified class name helper.
             */
            private static final PyObjectStrAsTruffleStringNode INLINED_STR_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectStrAsTruffleStringNode.class,
                                            PartialReprNodeGen.STATE_0_PartialReprNode_UPDATER.subUpdater(1, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class)));
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                                            PartialReprNodeGen.STATE_1_PartialReprNode_UPDATER.subUpdater(0, 31),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));
            /**
             * state_2_ holds the class helper at bits 0-16, the type name helper at 17-20, the
             * iterator key helper at 21-24 and the iterator creation helper at 25-28.
             */
            private static final GetClassNode INLINED_CLASS_NODE_ = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetClassNode.class,
                                            PartialReprNodeGen.STATE_2_PartialReprNode_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classNode__field1_", Node.class)));
            private static final TypeNodes.GetNameNode INLINED_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(
                            InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class,
                                            PartialReprNodeGen.STATE_2_PartialReprNode_UPDATER.subUpdater(17, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nameNode__field1_", Node.class)));
            private static final ObjectNodes.GetFullyQualifiedClassNameNode INLINED_CLASS_NAME_NODE_ = ObjectNodesFactory.GetFullyQualifiedClassNameNodeGen.inline(
                            InlineSupport.InlineTarget.create(ObjectNodes.GetFullyQualifiedClassNameNode.class,
                                            PartialReprNodeGen.STATE_0_PartialReprNode_UPDATER.subUpdater(11, 18),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classNameNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classNameNode__field2_", Node.class)));
            private static final HashingStorageNodes.HashingStorageGetIterator INLINED_GET_HASHING_STORAGE_ITERATOR_ = HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetIterator.class,
                                            PartialReprNodeGen.STATE_2_PartialReprNode_UPDATER.subUpdater(25, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageIterator__field1_", Node.class)));
            /**
             * state_3_ is used only by the iterator step helper, at bits 0-6, which has no child
             * fields.
             */
            private static final HashingStorageNodes.HashingStorageIteratorNext INLINED_HASHING_STORAGE_ITERATOR_NEXT_ = HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorNext.class,
                                            PartialReprNodeGen.STATE_3_PartialReprNode_UPDATER.subUpdater(0, 7)));
            private static final HashingStorageNodes.HashingStorageIteratorKey INLINED_HASHING_STORAGE_ITERATOR_KEY_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class,
                                            PartialReprNodeGen.STATE_2_PartialReprNode_UPDATER.subUpdater(21, 4)));
            private static final HashingStorageNodes.HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageNodesFactory.HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItem.class,
                                            PartialReprNodeGen.STATE_0_PartialReprNode_UPDATER.subUpdater(3, 8),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_3_;
            @Child @InlineSupport.UnsafeAccessedField private Node strNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node classNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node nameNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node classNameNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node classNameNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getHashingStorageIterator__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node getItem__field5_;
            /**
             * Normal children for building the result string, both null until the first PPartial
             * arrives.
             */
            @Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private PartialReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Bit 0 alone marks repr as active; the rest of state_0_ belongs to helpers.
                if (((state_0 & 0b1) != 0 /* is-active */) && (arg0Value instanceof PPartial)) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    {
                        TruffleStringBuilder.AppendStringNode appendStringNode__ = this.appendStringNode_;
                        // Both string builder nodes must already be present, since they are
                        // published one after the other in the slow path.
                        if (appendStringNode__ != null) {
                            TruffleStringBuilder.ToStringNode toStringNode__ = this.toStringNode_;
                            if (toStringNode__ != null) {
                                Node inliningTarget__ = this;
                                return PartialReprNode.repr(frameValue, arg0Value_, inliningTarget__, INLINED_STR_NODE_, INLINED_REPR_NODE_, INLINED_CLASS_NODE_, INLINED_NAME_NODE_, INLINED_CLASS_NAME_NODE_, INLINED_GET_HASHING_STORAGE_ITERATOR_, INLINED_HASHING_STORAGE_ITERATOR_NEXT_, INLINED_HASHING_STORAGE_ITERATOR_KEY_, INLINED_GET_ITEM_, appendStringNode__, toStringNode__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Returns a TruffleString, the value repr produces.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PPartial) {
                    PPartial arg0Value_ = (PPartial) arg0Value;
                    inliningTarget__ = this;
                    // Each builder node is created, null-checked and published behind its own
                    // fence before the specialization bit is set, so the fast path never reads a
                    // half-built node.
                    TruffleStringBuilder.AppendStringNode appendStringNode__ = this.insert(TruffleStringBuilder.AppendStringNode.create());
                    Objects.requireNonNull(appendStringNode__,
                                    "Specialization 'repr(VirtualFrame, PPartial, Node, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, GetClassNode, GetNameNode, GetFullyQualifiedClassNameNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.appendStringNode_ = appendStringNode__;
                    TruffleStringBuilder.ToStringNode toStringNode__ = this.insert(TruffleStringBuilder.ToStringNode.create());
                    Objects.requireNonNull(toStringNode__,
                                    "Specialization 'repr(VirtualFrame, PPartial, Node, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, GetClassNode, GetNameNode, GetFullyQualifiedClassNameNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toStringNode_ = toStringNode__;
                    state_0 |= 0b1 /* add repr(VirtualFrame, PPartial, Node, PyObjectStrAsTruffleStringNode, PyObjectReprAsTruffleStringNode, GetClassNode, GetNameNode, GetFullyQualifiedClassNameNode, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, HashingStorageGetItem, AppendStringNode, ToStringNode) */;
                    state_0_ = state_0;
                    return PartialReprNode.repr(frameValue, arg0Value_, inliningTarget__, INLINED_STR_NODE_, INLINED_REPR_NODE_, INLINED_CLASS_NODE_, INLINED_NAME_NODE_, INLINED_CLASS_NAME_NODE_, INLINED_GET_HASHING_STORAGE_ITERATOR_, INLINED_HASHING_STORAGE_ITERATOR_NEXT_, INLINED_HASHING_STORAGE_ITERATOR_KEY_, INLINED_GET_ITEM_, appendStringNode__, toStringNode__);
                }
                // Only PPartial is handled.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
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

        }
    }

    /**
     * Factory to create instances of {@link PartialBuiltins.ClassGetItemNode}. The factory class is
     * registered in {@link PartialBuiltinsFactory#getFactories()}.
     *
     * @see #create()
     * @see #getInstance()
     * @see PartialBuiltins.ClassGetItemNode
     */
    @GeneratedBy(PartialBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two values, both passed unchanged to classGetItem.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public ClassGetItemNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 0) {
                return ClassGetItemNodeFactory.create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ClassGetItemNode create() {
            return new PartialBuiltinsFactory.ClassGetItemNodeFactory.ClassGetItemNodeGen();
        }

        @GeneratedBy(PartialBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            /**
             * No state and no type tests: every pair of values goes straight to classGetItem.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                return classGetItem(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                // Always reports monomorphic, since there is no specialization state to change.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Gets the list of node factories that are associated with {@link PartialBuiltins}.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Returns a new fixed-size list on each call, always holding the same ten singleton
        // factories in this order; adding to or removing from it throws
        // UnsupportedOperationException.
        return Arrays.asList(
                        PartialNewNodeFactory.getInstance(),
                        PartialFuncNodeFactory.getInstance(),
                        PartialArgsNodeFactory.getInstance(),
                        PartialDictNodeFactory.getInstance(),
                        PartialKeywordsNodeFactory.getInstance(),
                        PartialReduceNodeFactory.getInstance(),
                        PartialSetStateNodeFactory.getInstance(),
                        PartialCallNodeFactory.getInstance(),
                        PartialReprNodeFactory.getInstance(),
                        ClassGetItemNodeFactory.getInstance());
    }
}
