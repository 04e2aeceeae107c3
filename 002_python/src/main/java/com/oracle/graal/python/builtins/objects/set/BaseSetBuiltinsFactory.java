/*
 * Builds the executable nodes behind the base set builtins. Each nested factory is a singleton
 * that creates one node class, and that node's execute method dispatches on argument types to the
 * specialization methods inherited from BaseSetBuiltins. Every node keeps @CompilationFinal ints
 * of bit flags, where a set bit means a specialization has been seen. A call that no active bit
 * covers leaves compiled code, sets the bit in executeAndSpecialize and runs the method there.
 * Helper nodes are inlined: one static instance per helper reads and writes its own bit range of
 * the host's state ints and its own named child fields, and the host node is passed in as the
 * inlining target on each call.
 */
package com.oracle.graal.python.builtins.objects.set;

import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes.GetHashingStorageNode;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory.GetHashingStorageNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageAreDisjoint;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageCompareKeys;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageCopy;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetItem;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageGetIterator;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorKey;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageIteratorNext;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes.HashingStorageLen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageAreDisjointNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageCompareKeysNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageCopyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetItemNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageGetIteratorNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageIteratorNextNodeGen;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory.HashingStorageLenNodeGen;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseContainsNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseEqNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseGreaterEqualNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseGreaterThanNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseIsDisjointNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseIsSubsetNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseIsSupersetNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseIterNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseLenNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseLessEqualNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseLessThanNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseReduceNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.BaseReprNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.set.BaseSetBuiltins.ConvertKeyNode;
import com.oracle.graal.python.builtins.objects.type.SpecialMethodSlot;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetNameNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetNameNodeGen;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNode.GetPythonObjectClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.RequiredField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleStringBuilder.AppendStringNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.ToStringNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state and is never instantiated. All content lives in the static nested factories, the
 * inline helper for ConvertKeyNode, and getFactories.
 */
@GeneratedBy(BaseSetBuiltins.class)
public final class BaseSetBuiltinsFactory {

    /**
     * Returns a new fixed-size list holding the fourteen factory singletons, from
     * BaseReprNodeFactory through ClassGetItemNodeFactory. Arrays.asList wraps its array, so the
     * list cannot grow or shrink. ConvertKeyNode has no factory in the list because it appears
     * only as an inlined helper inside the contains node.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(BaseReprNodeFactory.getInstance(), BaseIterNodeFactory.getInstance(), BaseLenNodeFactory.getInstance(), BaseReduceNodeFactory.getInstance(),
                        BaseEqNodeFactory.getInstance(), BaseContainsNodeFactory.getInstance(), BaseIsSubsetNodeFactory.getInstance(), BaseIsSupersetNodeFactory.getInstance(),
                        BaseIsDisjointNodeFactory.getInstance(), BaseLessEqualNodeFactory.getInstance(), BaseGreaterEqualNodeFactory.getInstance(), BaseLessThanNodeFactory.getInstance(),
                        BaseGreaterThanNodeFactory.getInstance(), ClassGetItemNodeFactory.getInstance());
    }

    /**
     * Singleton NodeFactory for the one-operand repr node. It is package-private, while the other
     * factories in this file are protected or public.
     */
    @GeneratedBy(BaseReprNode.class)
    @SuppressWarnings("unused")
    static final class BaseReprNodeFactory implements NodeFactory<BaseReprNode> {

        /**
         * The only instance, created when the class initializes. The private constructor below
         * prevents any other, and getInstance hands this one out.
         */
        private static final BaseReprNodeFactory BASE_REPR_NODE_FACTORY_INSTANCE = new BaseReprNodeFactory();

        private BaseReprNodeFactory() {
        }

        @Override
        public Class<BaseReprNode> getNodeClass() {
            return BaseReprNode.class;
        }

        /**
         * Holds one Node.class entry per evaluated operand. The repr node takes a single operand,
         * the receiver.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * Holds a single empty signature, meaning create takes no arguments. createNode enforces
         * this at runtime.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array. Any other length throws IllegalArgumentException,
         * so no configuration can be passed to the node through this route.
         */
        @Override
        public BaseReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor for the singleton. getFactories is the place that collects it
         * together with the others.
         */
        static NodeFactory<BaseReprNode> getInstance() {
            return BASE_REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseReprNode create() {
            return new BaseReprNodeGen();
        }

        /**
         * Repr node with a single specialization. Its state is spread over three ints because the
         * inlined helpers need more bits than one int offers: state_0_ holds this node's flag plus
         * the repr helper, state_1_ holds the name, class, length and iterator helpers, and
         * state_2_ holds iterator next and key.
         */
        @GeneratedBy(BaseReprNode.class)
        static final class BaseReprNodeGen extends BaseReprNode {

            /**
             * Each updater resolves its state int by the field name in the string, using this
             * class's lookup. Renaming a state field without changing the string makes class
             * initialization fail.
             */
            private static final InlineSupport.StateField STATE_0_BaseReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_BaseReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_BaseReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

            /**
             * The inlined repr helper owns bits 1 to 31 of state_0_ (subUpdater(1, 31): offset 1,
             * 31 bits), leaving only bit 0 for this node's own flag. It keeps its children in the
             * eight repr__field fields, listed in order.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_ = PyObjectReprAsTruffleStringNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                                            STATE_0_BaseReprNode_UPDATER.subUpdater(1, 31),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "repr__field8_", Node.class)));
            /**
             * Bit ranges in state_1_ must not overlap. GetNameNode takes bits 0 to 3, GetClassNode
             * bits 4 to 20 (offset 4 plus 17 bits), HashingStorageLen bits 21 to 24 and the
             * storage iterator bits 25 to 28, which leaves bits 29 to 31 free.
             */
            private static final GetNameNode INLINED_GET_NAME_NODE_ = GetNameNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetNameNode.class,
                                            STATE_1_BaseReprNode_UPDATER.subUpdater(0, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            /**
             * GetClassNode needs 17 state bits, the widest range in state_1_, plus one child
             * field. That is why it starts right after the four bits of GetNameNode.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetClassNode.class,
                                            STATE_1_BaseReprNode_UPDATER.subUpdater(4, 17),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * The length helper uses four bits of state_1_ and one child slot. Its slot is
             * lenNode__field1_, which must exist under exactly that name below.
             */
            private static final HashingStorageLen INLINED_LEN_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_1_BaseReprNode_UPDATER.subUpdater(21, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            private static final HashingStorageGetIterator INLINED_GET_STORAGE_ITERATOR_ = HashingStorageGetIteratorNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageGetIterator.class,
                                            STATE_1_BaseReprNode_UPDATER.subUpdater(25, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getStorageIterator__field1_", Node.class)));
            /**
             * The iterator next and key helpers need state bits but no child fields, so their
             * targets list only a sub-updater. Next uses bits 0 to 6 of state_2_, and key uses
             * bits 7 to 10.
             */
            private static final HashingStorageIteratorNext INLINED_ITERATOR_NEXT_ = HashingStorageIteratorNextNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageIteratorNext.class,
                                            STATE_2_BaseReprNode_UPDATER.subUpdater(0, 7)));
            private static final HashingStorageIteratorKey INLINED_ITERATOR_KEY_ = HashingStorageIteratorKeyNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageIteratorKey.class,
                                            STATE_2_BaseReprNode_UPDATER.subUpdater(7, 4)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @CompilationFinal @UnsafeAccessedField private int state_2_;
            @Child @UnsafeAccessedField private Node repr__field1_;
            @Child @UnsafeAccessedField private Node repr__field2_;
            @Child @UnsafeAccessedField private Node repr__field3_;
            @Child @UnsafeAccessedField private Node repr__field4_;
            @Child @UnsafeAccessedField private Node repr__field5_;
            @Child @UnsafeAccessedField private Node repr__field6_;
            @Child @UnsafeAccessedField private Node repr__field7_;
            @Child @UnsafeAccessedField private Node repr__field8_;
            @Child @UnsafeAccessedField private Node getNameNode__field1_;
            @Child @UnsafeAccessedField private Node getClassNode__field1_;
            @Child @UnsafeAccessedField private Node lenNode__field1_;
            @Child @UnsafeAccessedField private Node getStorageIterator__field1_;
            /**
             * Regular cached children created on first specialization. Null means they have not
             * been created yet, and execute checks both before using them.
             */
            @Child private AppendStringNode appendStringNode_;
            @Child private ToStringNode toStringNode_;

            private BaseReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active repr(VirtualFrame, PBaseSet, Node, PyObjectReprAsTruffleStringNode, GetNameNode, GetClassNode, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, AppendStringNode, ToStringNode) */
                                && arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    AppendStringNode appendStringNode__ = this.appendStringNode_;
                    // Null checks on the two caches: if either field is not yet visible, control
                    // falls through to specialization instead of passing null into repr.
                    if (appendStringNode__ != null) {
                        ToStringNode toStringNode__ = this.toStringNode_;
                        if (toStringNode__ != null) {
                            Node inliningTarget__ = (this);
                            return repr(frameValue, arg0Value_, inliningTarget__, INLINED_REPR_, INLINED_GET_NAME_NODE_, INLINED_GET_CLASS_NODE_, INLINED_LEN_NODE_, INLINED_GET_STORAGE_ITERATOR_, INLINED_ITERATOR_NEXT_, INLINED_ITERATOR_KEY_, appendStringNode__, toStringNode__);
                        }
                    }
                }
                // Any miss, such as a non-set argument, lands here.
                // transferToInterpreterAndInvalidate throws away compiled code that assumed the
                // current state, so later compilations include the new flag.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Runs only in the interpreter. For a PBaseSet it creates both string nodes, publishes
             * them, sets bit 0 and calls repr. Any other argument raises
             * UnsupportedSpecializationException, because repr is the only specialization.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    inliningTarget__ = (this);
                    // insert adopts the new node into this tree before the field stores it.
                    // requireNonNull enforces the never-null contract that lets execute read a
                    // null field as "not created yet".
                    AppendStringNode appendStringNode__ = (AppendStringNode) this.insert((AppendStringNode.create()));
                    Objects.requireNonNull(appendStringNode__, "Specialization 'repr(VirtualFrame, PBaseSet, Node, PyObjectReprAsTruffleStringNode, GetNameNode, GetClassNode, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the builder node's initialization before the field store. A
                    // thread that reads a non-null field therefore also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.appendStringNode_ = appendStringNode__;
                    // Same steps for the conversion node: create, adopt, check for null, fence,
                    // store.
                    ToStringNode toStringNode__ = (ToStringNode) this.insert((ToStringNode.create()));
                    Objects.requireNonNull(toStringNode__, "Specialization 'repr(VirtualFrame, PBaseSet, Node, PyObjectReprAsTruffleStringNode, GetNameNode, GetClassNode, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toStringNode_ = toStringNode__;
                    // The flag is written only after both caches are stored. A reader that sees
                    // bit 0 set can then rely on the fields being assigned.
                    state_0 = state_0 | 0b1 /* add-active repr(VirtualFrame, PBaseSet, Node, PyObjectReprAsTruffleStringNode, GetNameNode, GetClassNode, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, AppendStringNode, ToStringNode) */;
                    state_0_ = state_0;
                    return repr(frameValue, arg0Value_, inliningTarget__, INLINED_REPR_, INLINED_GET_NAME_NODE_, INLINED_GET_CLASS_NODE_, INLINED_LEN_NODE_, INLINED_GET_STORAGE_ITERATOR_, INLINED_ITERATOR_NEXT_, INLINED_ITERATOR_KEY_, appendStringNode__, toStringNode__);
                }
                // The single null in the Node array stands for the one operand position, which has
                // no child node of its own. The exception carries the rejected value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards. Masking with
             * 0b1 ignores the helper bits stored in the rest of state_0_.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active  repr(VirtualFrame, PBaseSet, Node, PyObjectReprAsTruffleStringNode, GetNameNode, GetClassNode, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, AppendStringNode, ToStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the one-operand iteration node. It follows the same singleton and no-argument
     * create contract as the repr factory.
     */
    @GeneratedBy(BaseIterNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseIterNodeFactory implements NodeFactory<BaseIterNode> {

        /**
         * Singleton created at class initialization and returned by getInstance. The private
         * constructor below keeps it the only one.
         */
        private static final BaseIterNodeFactory BASE_ITER_NODE_FACTORY_INSTANCE = new BaseIterNodeFactory();

        private BaseIterNodeFactory() {
        }

        @Override
        public Class<BaseIterNode> getNodeClass() {
            return BaseIterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, because the iteration node evaluates only the receiver.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only a call with zero arguments can create a node. Anything else is an invalid create
         * signature.
         */
        @Override
        public BaseIterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseIterNode> getInstance() {
            return BASE_ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Every call returns a new, uninitialized BaseIterNodeGen. Nodes are never shared between
         * call sites through this method.
         */
        @NeverDefault
        public static BaseIterNode create() {
            return new BaseIterNodeGen();
        }

        /**
         * Iteration node with one specialization, doBaseSet. All helper state fits in one int, so
         * no second state field is needed.
         */
        @GeneratedBy(BaseIterNode.class)
        protected static final class BaseIterNodeGen extends BaseIterNode {

            /**
             * Layout of state_0_: bit 0 for doBaseSet, bits 1 to 4 for the length helper, bits 5
             * to 8 for the storage iterator helper. The bits above 8 are unused.
             */
            private static final InlineSupport.StateField STATE_0_BaseIterNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final HashingStorageLen INLINED_LEN_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseIterNode_UPDATER.subUpdater(1, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            /**
             * The iterator helper's child lives in getIterator__field1_, and the string must match
             * that declaration.
             */
            private static final HashingStorageGetIterator INLINED_GET_ITERATOR_ = HashingStorageGetIteratorNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageGetIterator.class,
                                            STATE_0_BaseIterNode_UPDATER.subUpdater(5, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIterator__field1_", Node.class)));

            /**
             * Flags plus the inlined helpers' bits. It is changed only in executeAndSpecialize,
             * after compiled code has been invalidated.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lenNode__field1_;
            @Child @UnsafeAccessedField private Node getIterator__field1_;

            private BaseIterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doBaseSet(PBaseSet, Node, HashingStorageLen, HashingStorageGetIterator) */
                                && arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    Node inliningTarget__ = (this);
                    return doBaseSet(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITERATOR_);
                }
                // A non-set argument, or the first call, leaves compiled code before the state
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Marks doBaseSet active and runs it. Nothing needs creating, because both helpers are
             * static inlined instances whose storage already exists as fields of this node.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    inliningTarget__ = (this);
                    state_0 = state_0 | 0b1 /* add-active doBaseSet(PBaseSet, Node, HashingStorageLen, HashingStorageGetIterator) */;
                    state_0_ = state_0;
                    return doBaseSet(arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITERATOR_);
                }
                // Any non-set receiver is rejected here; there is no fallback specialization for
                // this operation.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * The flag in bit 0 alone decides the answer. Helper bits 1 to 8 are ignored.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active  doBaseSet(PBaseSet, Node, HashingStorageLen, HashingStorageGetIterator) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the one-operand length node, with the same singleton and empty creation
     * signature as the nodes above.
     */
    @GeneratedBy(BaseLenNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseLenNodeFactory implements NodeFactory<BaseLenNode> {

        /**
         * Sole instance of this factory. getFactories reaches it through getInstance.
         */
        private static final BaseLenNodeFactory BASE_LEN_NODE_FACTORY_INSTANCE = new BaseLenNodeFactory();

        private BaseLenNodeFactory() {
        }

        @Override
        public Class<BaseLenNode> getNodeClass() {
            return BaseLenNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Rejects any call with arguments. The node needs no construction data.
         */
        @Override
        public BaseLenNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseLenNode> getInstance() {
            return BASE_LEN_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new length node whose state starts at zero.
         */
        @NeverDefault
        public static BaseLenNode create() {
            return new BaseLenNodeGen();
        }

        /**
         * Length node with one specialization, len, backed by one inlined HashingStorageLen
         * helper.
         */
        @GeneratedBy(BaseLenNode.class)
        protected static final class BaseLenNodeGen extends BaseLenNode {

            /**
             * Binds the state_0_ field by name. Bit 0 is this node's flag, and bits 1 to 4 belong
             * to the length helper.
             */
            private static final InlineSupport.StateField STATE_0_BaseLenNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The length helper takes four state bits starting at bit 1, plus the child slot
             * lenNode__field1_.
             */
            private static final HashingStorageLen INLINED_LEN_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseLenNode_UPDATER.subUpdater(1, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lenNode__field1_;

            private BaseLenNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active len(PBaseSet, Node, HashingStorageLen) */
                                && arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    Node inliningTarget__ = (this);
                    return len(arg0Value_, inliningTarget__, INLINED_LEN_NODE_);
                }
                // The first call, or a non-set argument, leaves compiled code here.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared as int because len returns int; execute boxes the value when it returns it.
             * Non-set arguments raise UnsupportedSpecializationException.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    inliningTarget__ = (this);
                    state_0 = state_0 | 0b1 /* add-active len(PBaseSet, Node, HashingStorageLen) */;
                    state_0_ = state_0;
                    return len(arg0Value_, inliningTarget__, INLINED_LEN_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED before the first successful call, MONOMORPHIC after it. No other
             * outcome exists with a single specialization.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active  len(PBaseSet, Node, HashingStorageLen) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the one-operand reduce node. Its creation contract matches the other
     * single-operand factories.
     */
    @GeneratedBy(BaseReduceNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseReduceNodeFactory implements NodeFactory<BaseReduceNode> {

        /**
         * Single shared instance. The constructor is private, so getInstance is the only way to
         * reach it.
         */
        private static final BaseReduceNodeFactory BASE_REDUCE_NODE_FACTORY_INSTANCE = new BaseReduceNodeFactory();

        private BaseReduceNodeFactory() {
        }

        @Override
        public Class<BaseReduceNode> getNodeClass() {
            return BaseReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only a zero-length argument array is valid; any other length raises
         * IllegalArgumentException.
         */
        @Override
        public BaseReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseReduceNode> getInstance() {
            return BASE_REDUCE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a new reduce node with all bits clear.
         */
        @NeverDefault
        public static BaseReduceNode create() {
            return new BaseReduceNodeGen();
        }

        /**
         * Reduce node with one specialization. It uses six inlined helpers: length, storage
         * iterator, next, key, class lookup and attribute lookup.
         */
        @GeneratedBy(BaseReduceNode.class)
        protected static final class BaseReduceNodeGen extends BaseReduceNode {

            /**
             * state_0_ holds bit 0 plus the length (bits 1–4), iterator (5–8), next (9–15), key
             * (16–19) and attribute lookup (20–24) helpers. Only bits 25 to 31, seven bits,
             * remain, so GetClassNode and its 17 bits get state_1_ instead.
             */
            private static final InlineSupport.StateField STATE_0_BaseReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_BaseReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            private static final HashingStorageLen INLINED_LEN_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseReduceNode_UPDATER.subUpdater(1, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lenNode__field1_", Node.class)));
            private static final HashingStorageGetIterator INLINED_GET_ITER_ = HashingStorageGetIteratorNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageGetIterator.class,
                                            STATE_0_BaseReduceNode_UPDATER.subUpdater(5, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class)));
            /**
             * The next and key helpers keep only state bits, so their targets have no reference
             * fields. Next uses seven bits starting at 9.
             */
            private static final HashingStorageIteratorNext INLINED_ITER_NEXT_ = HashingStorageIteratorNextNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageIteratorNext.class,
                                            STATE_0_BaseReduceNode_UPDATER.subUpdater(9, 7)));
            private static final HashingStorageIteratorKey INLINED_GET_ITER_KEY_ = HashingStorageIteratorKeyNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageIteratorKey.class,
                                            STATE_0_BaseReduceNode_UPDATER.subUpdater(16, 4)));
            /**
             * GetClassNode fills bits 0 to 16 of the second state int. Its one child sits in
             * getClassNode__field1_.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetClassNode.class,
                                            STATE_1_BaseReduceNode_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * The attribute lookup helper keeps ten children, lookup__field1_ to lookup__field10_,
             * passed in that order. The names listed here and the declarations below must stay in
             * step.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectLookupAttr.class,
                                            STATE_0_BaseReduceNode_UPDATER.subUpdater(20, 5),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field5_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field6_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookup__field10_", Node.class)));

            /**
             * Of the two ints, only state_0_ carries this node's own specialization flag. state_1_
             * is used by GetClassNode alone.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @Child @UnsafeAccessedField private Node lenNode__field1_;
            @Child @UnsafeAccessedField private Node getIter__field1_;
            @Child @UnsafeAccessedField private Node getClassNode__field1_;
            @Child @UnsafeAccessedField private Node lookup__field1_;
            @Child @UnsafeAccessedField private Node lookup__field2_;
            @Child @UnsafeAccessedField private Node lookup__field3_;
            @Child @UnsafeAccessedField private Node lookup__field4_;
            @Child @UnsafeAccessedField private Node lookup__field5_;
            @Child @UnsafeAccessedField private Node lookup__field6_;
            @Child @UnsafeAccessedField private Node lookup__field7_;
            @Child @UnsafeAccessedField private Node lookup__field8_;
            @Child @UnsafeAccessedField private Node lookup__field9_;
            @Child @UnsafeAccessedField private Node lookup__field10_;

            private BaseReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active reduce(VirtualFrame, PBaseSet, Node, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, GetClassNode, PyObjectLookupAttr) */
                                && arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    Node inliningTarget__ = (this);
                    return reduce(frameValue, arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITER_, INLINED_ITER_NEXT_, INLINED_GET_ITER_KEY_, INLINED_GET_CLASS_NODE_, INLINED_LOOKUP_);
                }
                // Deoptimizes before any state change, so compiled code never runs with stale
                // assumptions.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Sets bit 0 and calls reduce for a PBaseSet. There is no second specialization, so
             * other arguments raise UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    inliningTarget__ = (this);
                    state_0 = state_0 | 0b1 /* add-active reduce(VirtualFrame, PBaseSet, Node, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, GetClassNode, PyObjectLookupAttr) */;
                    state_0_ = state_0;
                    return reduce(frameValue, arg0Value_, inliningTarget__, INLINED_LEN_NODE_, INLINED_GET_ITER_, INLINED_ITER_NEXT_, INLINED_GET_ITER_KEY_, INLINED_GET_CLASS_NODE_, INLINED_LOOKUP_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Checks only bit 0 of state_0_. The class helper's bits in state_1_ do not affect the
             * reported cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active  reduce(VirtualFrame, PBaseSet, Node, HashingStorageLen, HashingStorageGetIterator, HashingStorageIteratorNext, HashingStorageIteratorKey, GetClassNode, PyObjectLookupAttr) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand equality node. getExecutionSignature lists two Node entries, one
     * per operand.
     */
    @GeneratedBy(BaseEqNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseEqNodeFactory implements NodeFactory<BaseEqNode> {

        /**
         * Singleton for the equality factory, created once when the class loads.
         */
        private static final BaseEqNodeFactory BASE_EQ_NODE_FACTORY_INSTANCE = new BaseEqNodeFactory();

        private BaseEqNodeFactory() {
        }

        @Override
        public Class<BaseEqNode> getNodeClass() {
            return BaseEqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * As with the unary factories, only create with no arguments is allowed.
         */
        @Override
        public BaseEqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseEqNode> getInstance() {
            return BASE_EQ_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a new equality node that has no active specialization yet.
         */
        @NeverDefault
        public static BaseEqNode create() {
            return new BaseEqNodeGen();
        }

        /**
         * Equality node with two specializations. doSetSameType handles two sets, and doGeneric
         * handles every other pair.
         */
        @GeneratedBy(BaseEqNode.class)
        protected static final class BaseEqNodeGen extends BaseEqNode {

            /**
             * Bits 0 and 1 of state_0_ are the doSetSameType and doGeneric flags. The key
             * comparison helper lives in bits 2 and 3.
             */
            private static final InlineSupport.StateField STATE_0_BaseEqNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The key comparison helper takes the two bits starting at bit 2 and the child
             * setSameType_compareKeys__field1_.
             */
            private static final HashingStorageCompareKeys INLINED_SET_SAME_TYPE_COMPARE_KEYS_ = HashingStorageCompareKeysNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageCompareKeys.class,
                                            STATE_0_BaseEqNode_UPDATER.subUpdater(2, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setSameType_compareKeys__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node setSameType_compareKeys__field1_;

            private BaseEqNodeGen() {
            }

            /**
             * Decides whether doGeneric may take a pair. It refuses only two PBaseSet arguments
             * while doSetSameType is not yet active, which forces such a pair through
             * executeAndSpecialize so the set path is enabled. Example: state 0b10 with two sets
             * returns false, so specialization adds bit 0 and the state becomes 0b11.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active doSetSameType(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */ && arg0Value instanceof PBaseSet && arg1Value instanceof PBaseSet) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doSetSameType(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */ && arg0Value instanceof PBaseSet) {
                        PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            Node inliningTarget__ = (this);
                            return doSetSameType(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SET_SAME_TYPE_COMPARE_KEYS_);
                        }
                    }
                    // doGeneric runs only if its flag is on and fallbackGuard_ agrees, so a pair
                    // of sets cannot slip into the generic path before the set path exists.
                    if ((state_0 & 0b10) != 0 /* is-active doGeneric(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doGeneric(arg0Value, arg1Value);
                    }
                }
                // A miss here means no active specialization fits the arguments. Specialization
                // then adds the missing flag.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Two sets turn on doSetSameType; any other pair, including a set with a non-set,
             * turns on doGeneric. This method therefore never throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = (this);
                        state_0 = state_0 | 0b1 /* add-active doSetSameType(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */;
                        state_0_ = state_0;
                        return doSetSameType(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_SET_SAME_TYPE_COMPARE_KEYS_);
                    }
                }
                // The generic flag is added alongside any existing one. Example: 0b01 becomes 0b11
                // after a set is first compared with a non-set value.
                state_0 = state_0 | 0b10 /* add-active doGeneric(Object, Object) */;
                state_0_ = state_0;
                return doGeneric(arg0Value, arg1Value);
            }

            /**
             * x & (x - 1) clears the lowest set bit, so zero means only one flag is set. 0b10
             * gives 0b10 & 0b01 = 0, which is MONOMORPHIC; 0b11 gives 0b11 & 0b10 = 0b10, which is
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active  doSetSameType(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) || doGeneric(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active  doSetSameType(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) || doGeneric(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand membership node: the receiver set and the value looked up in it.
     */
    @GeneratedBy(BaseContainsNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseContainsNodeFactory implements NodeFactory<BaseContainsNode> {

        /**
         * Shared instance of the membership factory, returned by getInstance.
         */
        private static final BaseContainsNodeFactory BASE_CONTAINS_NODE_FACTORY_INSTANCE = new BaseContainsNodeFactory();

        private BaseContainsNodeFactory() {
        }

        @Override
        public Class<BaseContainsNode> getNodeClass() {
            return BaseContainsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Any argument array that is not empty is rejected; membership nodes take no construction
         * data.
         */
        @Override
        public BaseContainsNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseContainsNode> getInstance() {
            return BASE_CONTAINS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new membership node. The PSetData cache for key conversion is created later,
         * only if a PSet key is seen.
         */
        @NeverDefault
        public static BaseContainsNode create() {
            return new BaseContainsNodeGen();
        }

        /**
         * Membership node with one specialization, contains. It combines the inlined
         * ConvertKeyNode with a storage lookup.
         */
        @GeneratedBy(BaseContainsNode.class)
        protected static final class BaseContainsNodeGen extends BaseContainsNode {

            /**
             * Bit 0 flags contains. The inlined ConvertKeyNode uses bits 1 and 2, matching its
             * two-bit requirement, and the storage lookup uses bits 3 to 10 with five children.
             */
            private static final InlineSupport.StateField STATE_0_BaseContainsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * ConvertKeyNodeGen.inline is defined near the end of this file. The reference field
             * conv__field1_ is where it keeps its PSetData cache.
             */
            private static final ConvertKeyNode INLINED_CONV_ = ConvertKeyNodeGen.inline(
                            InlineSupport.InlineTarget.create(ConvertKeyNode.class,
                                            STATE_0_BaseContainsNode_UPDATER.subUpdater(1, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "conv__field1_", Node.class)));
            /**
             * The item lookup needs eight state bits and five children, named getItem__field1_ to
             * getItem__field5_ in this order.
             */
            private static final HashingStorageGetItem INLINED_GET_ITEM_ = HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageGetItem.class,
                                            STATE_0_BaseContainsNode_UPDATER.subUpdater(3, 8),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field5_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node conv__field1_;
            @Child @UnsafeAccessedField private Node getItem__field1_;
            @Child @UnsafeAccessedField private Node getItem__field2_;
            @Child @UnsafeAccessedField private Node getItem__field3_;
            @Child @UnsafeAccessedField private Node getItem__field4_;
            @Child @UnsafeAccessedField private Node getItem__field5_;

            private BaseContainsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active contains(VirtualFrame, PBaseSet, Object, Node, ConvertKeyNode, HashingStorageGetItem) */
                                && arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    Node inliningTarget__ = (this);
                    return contains(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_CONV_, INLINED_GET_ITEM_);
                }
                // A non-set receiver, or the first call, leaves compiled code here.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns boolean, which execute boxes. A non-set receiver raises
             * UnsupportedSpecializationException; the two nulls in the Node array stand for the
             * two operand positions.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    inliningTarget__ = (this);
                    state_0 = state_0 | 0b1 /* add-active contains(VirtualFrame, PBaseSet, Object, Node, ConvertKeyNode, HashingStorageGetItem) */;
                    state_0_ = state_0;
                    return contains(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_CONV_, INLINED_GET_ITEM_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Monomorphic once contains has run. The key conversion's own flags in bits 1 and 2
             * are not counted.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active  contains(VirtualFrame, PBaseSet, Object, Node, ConvertKeyNode, HashingStorageGetItem) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand subset test: the receiver set and any other object.
     */
    @GeneratedBy(BaseIsSubsetNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseIsSubsetNodeFactory implements NodeFactory<BaseIsSubsetNode> {

        /**
         * Sole subset factory instance, fixed at class initialization.
         */
        private static final BaseIsSubsetNodeFactory BASE_IS_SUBSET_NODE_FACTORY_INSTANCE = new BaseIsSubsetNodeFactory();

        private BaseIsSubsetNodeFactory() {
        }

        @Override
        public Class<BaseIsSubsetNode> getNodeClass() {
            return BaseIsSubsetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Creating with arguments is an error; only the empty form is supported.
         */
        @Override
        public BaseIsSubsetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseIsSubsetNode> getInstance() {
            return BASE_IS_SUBSET_NODE_FACTORY_INSTANCE;
        }

        /**
         * New node with a clear state; its single specialization is enabled on the first call.
         */
        @NeverDefault
        public static BaseIsSubsetNode create() {
            return new BaseIsSubsetNodeGen();
        }

        /**
         * Subset node with one specialization, isSubSetGeneric, backed by a hashing-storage getter
         * and a key comparison helper.
         */
        @GeneratedBy(BaseIsSubsetNode.class)
        protected static final class BaseIsSubsetNodeGen extends BaseIsSubsetNode {

            /**
             * Bit 0 is isSubSetGeneric. Bits 1 to 3 feed the helper that gets hashing storage from
             * the other operand, and bits 4 and 5 the key comparison.
             */
            private static final InlineSupport.StateField STATE_0_BaseIsSubsetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final GetHashingStorageNode INLINED_GET_HASHING_STORAGE_NODE_ = GetHashingStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetHashingStorageNode.class,
                                            STATE_0_BaseIsSubsetNode_UPDATER.subUpdater(1, 3),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field1_", Node.class)));
            /**
             * The comparison helper reuses the two-bit layout seen in the equality node, here
             * placed at bits 4 and 5.
             */
            private static final HashingStorageCompareKeys INLINED_COMPARE_KEYS_ = HashingStorageCompareKeysNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageCompareKeys.class,
                                            STATE_0_BaseIsSubsetNode_UPDATER.subUpdater(4, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compareKeys__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getHashingStorageNode__field1_;
            @Child @UnsafeAccessedField private Node compareKeys__field1_;

            private BaseIsSubsetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active isSubSetGeneric(VirtualFrame, PBaseSet, Object, Node, GetHashingStorageNode, HashingStorageCompareKeys) */
                                && arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    Node inliningTarget__ = (this);
                    return isSubSetGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE_, INLINED_COMPARE_KEYS_);
                }
                // Leaves compiled code before the first specialization or when the receiver is not
                // a set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Returns boolean; execute boxes it. Non-set receivers raise
             * UnsupportedSpecializationException, because the specialization requires a PBaseSet
             * receiver.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    inliningTarget__ = (this);
                    state_0 = state_0 | 0b1 /* add-active isSubSetGeneric(VirtualFrame, PBaseSet, Object, Node, GetHashingStorageNode, HashingStorageCompareKeys) */;
                    state_0_ = state_0;
                    return isSubSetGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE_, INLINED_COMPARE_KEYS_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Same single-flag cost rule as the other single-specialization nodes.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active  isSubSetGeneric(VirtualFrame, PBaseSet, Object, Node, GetHashingStorageNode, HashingStorageCompareKeys) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand superset test, structured like the subset factory.
     */
    @GeneratedBy(BaseIsSupersetNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseIsSupersetNodeFactory implements NodeFactory<BaseIsSupersetNode> {

        /**
         * Singleton for the superset factory.
         */
        private static final BaseIsSupersetNodeFactory BASE_IS_SUPERSET_NODE_FACTORY_INSTANCE = new BaseIsSupersetNodeFactory();

        private BaseIsSupersetNodeFactory() {
        }

        @Override
        public Class<BaseIsSupersetNode> getNodeClass() {
            return BaseIsSupersetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the empty argument form creates a node.
         */
        @Override
        public BaseIsSupersetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseIsSupersetNode> getInstance() {
            return BASE_IS_SUPERSET_NODE_FACTORY_INSTANCE;
        }

        /**
         * Fresh superset node, uninitialized until its first call.
         */
        @NeverDefault
        public static BaseIsSupersetNode create() {
            return new BaseIsSupersetNodeGen();
        }

        /**
         * Superset node with one specialization, isSuperSetGeneric, using the same two helpers as
         * the subset node.
         */
        @GeneratedBy(BaseIsSupersetNode.class)
        protected static final class BaseIsSupersetNodeGen extends BaseIsSupersetNode {

            /**
             * State layout matches the subset node: bit 0 for the flag, bits 1 to 3 for the
             * storage getter, bits 4 and 5 for key comparison.
             */
            private static final InlineSupport.StateField STATE_0_BaseIsSupersetNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The storage getter's child slot is getHashingStorageNode__field1_, resolved by this
             * exact name.
             */
            private static final GetHashingStorageNode INLINED_GET_HASHING_STORAGE_NODE_ = GetHashingStorageNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetHashingStorageNode.class,
                                            STATE_0_BaseIsSupersetNode_UPDATER.subUpdater(1, 3),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field1_", Node.class)));
            private static final HashingStorageCompareKeys INLINED_COMPARE_KEYS_ = HashingStorageCompareKeysNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageCompareKeys.class,
                                            STATE_0_BaseIsSupersetNode_UPDATER.subUpdater(4, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compareKeys__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getHashingStorageNode__field1_;
            @Child @UnsafeAccessedField private Node compareKeys__field1_;

            private BaseIsSupersetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active isSuperSetGeneric(VirtualFrame, PBaseSet, Object, Node, GetHashingStorageNode, HashingStorageCompareKeys) */
                                && arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    Node inliningTarget__ = (this);
                    return isSuperSetGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE_, INLINED_COMPARE_KEYS_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Marks the specialization active and runs it. Receivers that are not sets raise
             * UnsupportedSpecializationException.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    inliningTarget__ = (this);
                    state_0 = state_0 | 0b1 /* add-active isSuperSetGeneric(VirtualFrame, PBaseSet, Object, Node, GetHashingStorageNode, HashingStorageCompareKeys) */;
                    state_0_ = state_0;
                    return isSuperSetGeneric(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_GET_HASHING_STORAGE_NODE_, INLINED_COMPARE_KEYS_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Single flag, so the node is either UNINITIALIZED or MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active  isSuperSetGeneric(VirtualFrame, PBaseSet, Object, Node, GetHashingStorageNode, HashingStorageCompareKeys) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand disjointness test, the only node in this file with three
     * specializations and separate data nodes.
     */
    @GeneratedBy(BaseIsDisjointNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseIsDisjointNodeFactory implements NodeFactory<BaseIsDisjointNode> {

        /**
         * Single instance of the disjointness factory.
         */
        private static final BaseIsDisjointNodeFactory BASE_IS_DISJOINT_NODE_FACTORY_INSTANCE = new BaseIsDisjointNodeFactory();

        private BaseIsDisjointNodeFactory() {
        }

        @Override
        public Class<BaseIsDisjointNode> getNodeClass() {
            return BaseIsDisjointNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * No construction arguments are accepted; the data nodes are created during
         * specialization, not at construction.
         */
        @Override
        public BaseIsDisjointNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseIsDisjointNode> getInstance() {
            return BASE_IS_DISJOINT_NODE_FACTORY_INSTANCE;
        }

        /**
         * New node with no flags set and no data nodes attached.
         */
        @NeverDefault
        public static BaseIsDisjointNode create() {
            return new BaseIsDisjointNodeGen();
        }

        /**
         * Three specializations share state_0_: bit 0 for the same set on both sides, bit 1 for
         * the fast path between two distinct sets, and bit 2 for the generic fallback. Bits 3 to 6
         * belong to the same-object length helper, while the fast-path and fallback helpers keep
         * their state in IsDisjointFastPathData and FallbackData instead of in this node.
         */
        @GeneratedBy(BaseIsDisjointNode.class)
        protected static final class BaseIsDisjointNodeGen extends BaseIsDisjointNode {

            private static final InlineSupport.StateField STATE_0_BaseIsDisjointNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * These updaters resolve fields of the data classes through their lookup_ methods,
             * because those fields are private to the nested classes.
             */
            private static final InlineSupport.StateField IS_DISJOINT_FAST_PATH__BASE_IS_DISJOINT_NODE_IS_DISJOINT_FAST_PATH_STATE_0_UPDATER = InlineSupport.StateField.create(
                            IsDisjointFastPathData.lookup_(), "isDisjointFastPath_state_0_");
            private static final InlineSupport.StateField IS_DISJOINT_FAST_PATH__BASE_IS_DISJOINT_NODE_IS_DISJOINT_FAST_PATH_STATE_1_UPDATER = InlineSupport.StateField.create(
                            IsDisjointFastPathData.lookup_(), "isDisjointFastPath_state_1_");
            /**
             * The fallback's single state int, reached through FallbackData's own lookup.
             */
            private static final InlineSupport.StateField FALLBACK__BASE_IS_DISJOINT_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(),
                            "fallback_state_0_");

            /**
             * Handle to isDisjointFastPath_cache. Specialization uses it for the volatile read and
             * for compareAndSet when another thread may be installing a cache at the same time.
             */
            static final InlineSupport.ReferenceField<IsDisjointFastPathData> IS_DISJOINT_FAST_PATH_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                            "isDisjointFastPath_cache", IsDisjointFastPathData.class);

            /**
             * The same-object helper stores its four bits starting at bit 3 of this node's
             * state_0_, right after the three specialization flags.
             */
            private static final HashingStorageLen INLINED_IS_DISJOINT_SAME_OBJECT_LEN_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseIsDisjointNode_UPDATER.subUpdater(3, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isDisjointSameObject_lenNode__field1_", Node.class)));
            /**
             * HashingStorageAreDisjoint spans two state ints of the fast-path data, bits 2 to 20
             * of the first and bits 0 to 16 of the second. It also uses reference, long and int
             * fields, whose names start at field2_ and must be given in this order.
             */
            private static final HashingStorageAreDisjoint INLINED_IS_DISJOINT_FAST_PATH_DISJOINT_NODE_ = HashingStorageAreDisjointNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageAreDisjoint.class,
                                            IS_DISJOINT_FAST_PATH__BASE_IS_DISJOINT_NODE_IS_DISJOINT_FAST_PATH_STATE_0_UPDATER.subUpdater(2, 19),
                                            IS_DISJOINT_FAST_PATH__BASE_IS_DISJOINT_NODE_IS_DISJOINT_FAST_PATH_STATE_1_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field4_", Node.class),
                                            InlineSupport.LongField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field5_"),
                                            InlineSupport.IntField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field6_"),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field7_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field8_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field9_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field10_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field11_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_disjointNode__field12_", Node.class)));
            /**
             * GetPythonObjectClassNode takes bits 21 to 24 of the fast-path data's first state
             * int. Its first reference field holds an Object rather than a Node.
             */
            private static final GetPythonObjectClassNode INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(
                            InlineSupport.InlineTarget.create(GetPythonObjectClassNode.class,
                                            IS_DISJOINT_FAST_PATH__BASE_IS_DISJOINT_NODE_IS_DISJOINT_FAST_PATH_STATE_0_UPDATER.subUpdater(21, 4),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_getClassNode__field1_", Object.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_getClassNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(IsDisjointFastPathData.lookup_(), "isDisjointFastPath_getClassNode__field3_", Node.class)));
            /**
             * The fallback helpers fill FallbackData's one state int: item lookup uses bits 0 to
             * 7, iterator creation 8 and 9, and the error profile 10 to 29.
             */
            private static final HashingStorageGetItem INLINED_FALLBACK_GET_HASHING_STORAGE_ITEM_ = HashingStorageGetItemNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageGetItem.class,
                                            FALLBACK__BASE_IS_DISJOINT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 8),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getHashingStorageItem__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getHashingStorageItem__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getHashingStorageItem__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getHashingStorageItem__field4_", Node.class),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getHashingStorageItem__field5_", Node.class)));
            /**
             * The iterator helper keeps two children in FallbackData, fallback_getIter__field1_
             * and fallback_getIter__field2_.
             */
            private static final PyObjectGetIter INLINED_FALLBACK_GET_ITER_ = PyObjectGetIterNodeGen.inline(
                            InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                                            FALLBACK__BASE_IS_DISJOINT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(8, 2),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getIter__field2_", Node.class)));
            private static final IsBuiltinObjectProfile INLINED_FALLBACK_ERROR_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(
                            InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class,
                                            FALLBACK__BASE_IS_DISJOINT_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(10, 20),
                                            InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_errorProfile__field1_", Node.class)));

            /**
             * Only bits 0 to 6 are used here: three flags and the same-object length helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node isDisjointSameObject_lenNode__field1_;
            /**
             * Holds at most one fast-path data node. It is read with a volatile load and replaced
             * with compareAndSet during specialization, so only one of two concurrent installs
             * succeeds.
             */
            @Child @UnsafeAccessedField private IsDisjointFastPathData isDisjointFastPath_cache;
            /**
             * Set when the generic path is first specialized; it also carries the GetNextNode
             * child.
             */
            @Child private FallbackData fallback_cache;

            private BaseIsDisjointNodeGen() {
            }

            /**
             * Returns false for pairs that a set specialization should take: the same PBaseSet
             * twice, or two distinct sets when no fast-path data exists, when the data's bit 0 is
             * clear, or when arg1 passes cannotBeOverridden. Two distinct sets reach the generic
             * path only once the data exists and the class check fails. Any non-set argument goes
             * to the generic path.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (arg0Value instanceof PBaseSet && arg1Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                    if ((arg0Value_ == arg1Value_)) {
                        return false;
                    }

                    IsDisjointFastPathData s1_ = this.isDisjointFastPath_cache;
                    // Here the guard tests the data's bit 0 (initialized), not bit 1 (fast path
                    // active). A data node published without the fast path still lets generic take
                    // a pair whose class check fails.
                    if (arg0Value_ != arg1Value_ && (s1_ == null || (s1_.isDisjointFastPath_state_0_ & 0b1) == 0 /* is-not-active isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */
                                    || PGuards.cannotBeOverridden((PBaseSet) (arg1Value), s1_, INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_))) {
                        return false;
                    }

                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0) {
                    if ((state_0 & 0b11) != 0 && arg0Value instanceof PBaseSet) {
                        PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            // Reference identity selects this path. Two distinct sets with equal
                            // contents go on to the fast-path check instead.
                            if ((state_0 & 0b1) != 0 /* is-active isDisjointSameObject(PBaseSet, PBaseSet, Node, HashingStorageLen) */ && arg0Value_ == arg1Value_) {
                                Node inliningTarget__ = (this);
                                return isDisjointSameObject(arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_DISJOINT_SAME_OBJECT_LEN_NODE_);
                            }
                            // The fast path needs both this node's bit 1 and the data's bit 1. The
                            // data node, not this node, is the inlining target, so the helpers use
                            // the data's fields.
                            if ((state_0 & 0b10) != 0 /* is-active isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */) {
                                IsDisjointFastPathData s1_ = this.isDisjointFastPath_cache;
                                if (s1_ != null) {
                                    if ((s1_.isDisjointFastPath_state_0_ & 0b10) != 0 /* is-active s1.isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */) {
                                        if (arg0Value_ != arg1Value_) {
                                            Node inliningTarget__1 = s1_;
                                            // cannotBeOverridden is evaluated again on every call
                                            // with arg1. A value that fails it falls through to
                                            // the generic check below.
                                            if (PGuards.cannotBeOverridden((PBaseSet) (arg1Value), inliningTarget__1, INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_)) {
                                                return isDisjointFastPath(frameValue, arg0Value_, arg1Value_, inliningTarget__1, INLINED_IS_DISJOINT_FAST_PATH_DISJOINT_NODE_, INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The generic path uses FallbackData as its inlining target and reads the
                    // GetNextNode child from it.
                    if ((state_0 & 0b100) != 0 /* is-active isDisjointGeneric(VirtualFrame, Object, Object, Node, HashingStorageGetItem, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                        FallbackData s2_ = this.fallback_cache;
                        if (s2_ != null) {
                            Node inliningTarget__2 = s2_;
                            // Even with bit 2 set, fallbackGuard_ must agree. Pairs that belong to
                            // a set path therefore cause specialization instead of running
                            // generic.
                            if (fallbackGuard_(state_0, arg0Value, arg1Value)) {
                                return isDisjointGeneric(frameValue, arg0Value, arg1Value, inliningTarget__2, INLINED_FALLBACK_GET_HASHING_STORAGE_ITEM_, INLINED_FALLBACK_GET_ITER_, s2_.getNextNode_,
                                                INLINED_FALLBACK_ERROR_PROFILE_);
                            }
                        }
                    }
                }
                // No active specialization fits these arguments, so the call leaves compiled code
                // and specializes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Tries the specializations in the same order as execute and activates the first that
             * applies. The generic path catches everything else, so this method never throws.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        Node inliningTarget__ = null;
                        // The identity check comes first, so a set compared with itself never
                        // creates fast-path data.
                        if ((arg0Value_ == arg1Value_)) {
                            inliningTarget__ = (this);
                            state_0 = state_0 | 0b1 /* add-active isDisjointSameObject(PBaseSet, PBaseSet, Node, HashingStorageLen) */;
                            state_0_ = state_0;
                            return isDisjointSameObject(arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_DISJOINT_SAME_OBJECT_LEN_NODE_);
                        }
                        // retried whenever another thread replaced the cache concurrently
                        while (true) {
                            // count1_ counts existing active fast-path data nodes. With a limit of
                            // one, an active data node whose guard fails sends the call to generic
                            // instead of creating a second.
                            int count1_ = 0;
                            // Volatile read of the current cache. The value read is kept as the
                            // expected value for each later compareAndSet.
                            IsDisjointFastPathData s1_ = (IsDisjointFastPathData) IS_DISJOINT_FAST_PATH_CACHE_UPDATER.getVolatile(this);
                            IsDisjointFastPathData s1_original_ = s1_;
                            if (s1_ != null) {
                                // An active data node is reused directly if the operands differ
                                // and arg1 passes the class check.
                                if (((s1_.isDisjointFastPath_state_0_ & 0b10) != 0 /* is-active s1.isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */)
                                                && arg0Value_ != arg1Value_) {
                                    inliningTarget__ = s1_;
                                    if (PGuards.cannotBeOverridden((PBaseSet) (arg1Value), inliningTarget__, INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_)) {
                                        return isDisjointFastPath(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_DISJOINT_FAST_PATH_DISJOINT_NODE_, INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_);
                                    }
                                }
                                // An active node that failed the guard still counts against the
                                // limit of one.
                                if ((s1_.isDisjointFastPath_state_0_ & 0b10) != 0 /* is-active s1.isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */) {
                                    count1_++;
                                }
                                // Clearing the local means "no reusable data node", which the next
                                // block uses to decide whether to build one.
                                s1_ = null;
                            }
                            // A new data node is built only if no active one exists (count below
                            // 1) and the operands are distinct sets.
                            if (s1_ == null && count1_ < (1)) {
                                if (arg0Value_ != arg1Value_) {
                                    // A fresh data node starts with all state bits zero, so the
                                    // initialization branch below always runs for it.
                                    s1_ = (IsDisjointFastPathData) this.insert((new IsDisjointFastPathData()));
                                    inliningTarget__ = s1_;
                                    if ((s1_.isDisjointFastPath_state_0_ & 0b1) == 0 /* is-not-active s1.isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */) {
                                        // Bit 0 marks the data as initialized, and it is published
                                        // with compareAndSet. If another thread changed the cache
                                        // in the meantime, the whole attempt restarts from the
                                        // volatile read.
                                        s1_.isDisjointFastPath_state_0_ = s1_.isDisjointFastPath_state_0_ | 0b1 /* add-active s1.isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */;
                                        if (!IS_DISJOINT_FAST_PATH_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_)) {
                                            continue;
                                        }
                                        // After publishing, the code makes a copy of the data
                                        // node. The class guard then runs against the published
                                        // node, which stays the inlining target, while the
                                        // fast-path bit is set only on the copy.
                                        s1_original_ = s1_;
                                        s1_ = this.insert(new IsDisjointFastPathData(s1_original_));
                                    }
                                    // If the guard holds, the copy with bit 1 replaces the
                                    // published data through compareAndSet, restarting on a lost
                                    // race, and only then is this node's bit 1 set. If the guard
                                    // fails, the initialized data stays published without bit 1
                                    // and the call falls to generic.
                                    if (PGuards.cannotBeOverridden((PBaseSet) (arg1Value), inliningTarget__, INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_)) {
                                        s1_.isDisjointFastPath_state_0_ = s1_.isDisjointFastPath_state_0_ | 0b10 /* add-active s1.isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */;
                                        if (!IS_DISJOINT_FAST_PATH_CACHE_UPDATER.compareAndSet(this, s1_original_, s1_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b10 /* add-active isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) */;
                                        state_0_ = state_0;
                                    } else {
                                        s1_ = null;
                                    }
                                } else {
                                    s1_ = null;
                                }
                            }
                            // A non-null local here means the fast path was just enabled, so it
                            // runs with the inlining target chosen above.
                            if (s1_ != null) {
                                return isDisjointFastPath(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_DISJOINT_FAST_PATH_DISJOINT_NODE_, INLINED_IS_DISJOINT_FAST_PATH_GET_CLASS_NODE_);
                            }
                            // break leaves the loop without a result, so control continues to the
                            // generic block below.
                            break;
                        }
                    }
                }
                {
                    // Generic setup inserts a new FallbackData into this node and a GetNextNode
                    // into the data node. The fence orders that setup before the store to
                    // fallback_cache, and bit 2 is set only afterwards.
                    Node inliningTarget__2 = null;
                    FallbackData s2_ = (FallbackData) this.insert((new FallbackData()));
                    inliningTarget__2 = s2_;
                    GetNextNode getNextNode__ = (GetNextNode) s2_.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__, "Specialization 'isDisjointGeneric(VirtualFrame, Object, Object, Node, HashingStorageGetItem, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.getNextNode_ = getNextNode__;
                    VarHandle.storeStoreFence();
                    this.fallback_cache = s2_;
                    state_0 = state_0 | 0b100 /* add-active isDisjointGeneric(VirtualFrame, Object, Object, Node, HashingStorageGetItem, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    return isDisjointGeneric(frameValue, arg0Value, arg1Value, inliningTarget__2, INLINED_FALLBACK_GET_HASHING_STORAGE_ITEM_, INLINED_FALLBACK_GET_ITER_, getNextNode__, INLINED_FALLBACK_ERROR_PROFILE_);
                }
            }

            /**
             * Three flags in bits 0 to 2, tested with the same lowest-bit trick. Example: 0b101 &
             * 0b100 = 0b100, which is non-zero, so the node reports POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-not-active  isDisjointSameObject(PBaseSet, PBaseSet, Node, HashingStorageLen) || isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) || isDisjointGeneric(VirtualFrame, Object, Object, Node, HashingStorageGetItem, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0 /* is-single-active  isDisjointSameObject(PBaseSet, PBaseSet, Node, HashingStorageLen) || isDisjointFastPath(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageAreDisjoint, GetPythonObjectClassNode) || isDisjointGeneric(VirtualFrame, Object, Object, Node, HashingStorageGetItem, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data node that holds the fast-path helpers' state and children. Because it is a Node
             * inserted into this tree, it also serves as the inlining target for those helpers.
             * Bit 0 of its first state int marks it initialized, and bit 1 marks the fast path
             * active for it.
             */
            @GeneratedBy(BaseIsDisjointNode.class)
            @DenyReplace
            private static final class IsDisjointFastPathData extends Node implements SpecializationDataNode {

                /**
                 * Besides bits 0 and 1, this int carries the disjoint helper in bits 2 to 20 and
                 * the class helper in bits 21 to 24, so it is nearly full.
                 */
                @CompilationFinal @UnsafeAccessedField private int isDisjointFastPath_state_0_;
                @CompilationFinal @UnsafeAccessedField private int isDisjointFastPath_state_1_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field2_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field3_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field4_;
                /**
                 * Non-node storage used by the disjoint helper: one long and one int field,
                 * resolved by name like the others.
                 */
                @CompilationFinal @UnsafeAccessedField private long isDisjointFastPath_disjointNode__field5_;
                @CompilationFinal @UnsafeAccessedField private int isDisjointFastPath_disjointNode__field6_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field7_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field8_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field9_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field10_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field11_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_disjointNode__field12_;
                /**
                 * The class helper's first slot is typed Object, matching the ReferenceField
                 * created with Object.class above.
                 */
                @CompilationFinal @UnsafeAccessedField private Object isDisjointFastPath_getClassNode__field1_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_getClassNode__field2_;
                @Child @UnsafeAccessedField private Node isDisjointFastPath_getClassNode__field3_;

                IsDisjointFastPathData() {
                }

                /**
                 * Copies every field of a published data node, state ints included. Bits can then
                 * be added to the copy and the copy swapped in with one compareAndSet.
                 */
                IsDisjointFastPathData(IsDisjointFastPathData next_) {
                    this.isDisjointFastPath_state_0_ = next_.isDisjointFastPath_state_0_;
                    this.isDisjointFastPath_state_1_ = next_.isDisjointFastPath_state_1_;
                    this.isDisjointFastPath_disjointNode__field2_ = next_.isDisjointFastPath_disjointNode__field2_;
                    this.isDisjointFastPath_disjointNode__field3_ = next_.isDisjointFastPath_disjointNode__field3_;
                    this.isDisjointFastPath_disjointNode__field4_ = next_.isDisjointFastPath_disjointNode__field4_;
                    this.isDisjointFastPath_disjointNode__field5_ = next_.isDisjointFastPath_disjointNode__field5_;
                    this.isDisjointFastPath_disjointNode__field6_ = next_.isDisjointFastPath_disjointNode__field6_;
                    this.isDisjointFastPath_disjointNode__field7_ = next_.isDisjointFastPath_disjointNode__field7_;
                    this.isDisjointFastPath_disjointNode__field8_ = next_.isDisjointFastPath_disjointNode__field8_;
                    this.isDisjointFastPath_disjointNode__field9_ = next_.isDisjointFastPath_disjointNode__field9_;
                    this.isDisjointFastPath_disjointNode__field10_ = next_.isDisjointFastPath_disjointNode__field10_;
                    this.isDisjointFastPath_disjointNode__field11_ = next_.isDisjointFastPath_disjointNode__field11_;
                    this.isDisjointFastPath_disjointNode__field12_ = next_.isDisjointFastPath_disjointNode__field12_;
                    this.isDisjointFastPath_getClassNode__field1_ = next_.isDisjointFastPath_getClassNode__field1_;
                    this.isDisjointFastPath_getClassNode__field2_ = next_.isDisjointFastPath_getClassNode__field2_;
                    this.isDisjointFastPath_getClassNode__field3_ = next_.isDisjointFastPath_getClassNode__field3_;
                }

                /**
                 * NONE keeps the data node out of cost reporting. The host node reports for it.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup with private access to this class. The host's static updaters use it to
                 * reach the private fields declared here.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

            /**
             * Data node for the generic fallback, holding its helpers' state and children plus the
             * GetNextNode cache.
             */
            @GeneratedBy(BaseIsDisjointNode.class)
            @DenyReplace
            private static final class FallbackData extends Node implements SpecializationDataNode {

                /**
                 * Fully used by the three fallback helpers from bit 0 to bit 29; the data node has
                 * no flags of its own.
                 */
                @CompilationFinal @UnsafeAccessedField private int fallback_state_0_;
                @Child @UnsafeAccessedField private Node fallback_getHashingStorageItem__field1_;
                @Child @UnsafeAccessedField private Node fallback_getHashingStorageItem__field2_;
                @Child @UnsafeAccessedField private Node fallback_getHashingStorageItem__field3_;
                @Child @UnsafeAccessedField private Node fallback_getHashingStorageItem__field4_;
                @Child @UnsafeAccessedField private Node fallback_getHashingStorageItem__field5_;
                @Child @UnsafeAccessedField private Node fallback_getIter__field1_;
                @Child @UnsafeAccessedField private Node fallback_getIter__field2_;
                /**
                 * Set once during generic specialization, before fallback_cache is published.
                 * execute reads it from the data node on every generic call.
                 */
                @Child GetNextNode getNextNode_;
                @Child @UnsafeAccessedField private Node fallback_errorProfile__field1_;

                FallbackData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the host's updaters private access to FallbackData's fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the two-operand "less or equal" node, with a set path and a not-implemented
     * path.
     */
    @GeneratedBy(BaseLessEqualNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseLessEqualNodeFactory implements NodeFactory<BaseLessEqualNode> {

        /**
         * Single instance of this comparison factory.
         */
        private static final BaseLessEqualNodeFactory BASE_LESS_EQUAL_NODE_FACTORY_INSTANCE = new BaseLessEqualNodeFactory();

        private BaseLessEqualNodeFactory() {
        }

        @Override
        public Class<BaseLessEqualNode> getNodeClass() {
            return BaseLessEqualNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the no-argument form is supported; any other call throws IllegalArgumentException.
         */
        @Override
        public BaseLessEqualNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseLessEqualNode> getInstance() {
            return BASE_LESS_EQUAL_NODE_FACTORY_INSTANCE;
        }

        /**
         * New comparison node with both flags clear.
         */
        @NeverDefault
        public static BaseLessEqualNode create() {
            return new BaseLessEqualNodeGen();
        }

        /**
         * Comparison node with two specializations: doLE for two sets, doNotImplemented for any
         * other pair.
         */
        @GeneratedBy(BaseLessEqualNode.class)
        protected static final class BaseLessEqualNodeGen extends BaseLessEqualNode {

            /**
             * Bits 0 and 1 are the doLE and doNotImplemented flags. The key comparison helper
             * takes bits 2 and 3.
             */
            private static final InlineSupport.StateField STATE_0_BaseLessEqualNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final HashingStorageCompareKeys INLINED_L_E_COMPARE_KEYS_ = HashingStorageCompareKeysNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageCompareKeys.class,
                                            STATE_0_BaseLessEqualNode_UPDATER.subUpdater(2, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lE_compareKeys__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node lE_compareKeys__field1_;

            private BaseLessEqualNodeGen() {
            }

            /**
             * Keeps doNotImplemented from taking two sets while doLE is still inactive. Such a
             * pair instead triggers specialization, which turns doLE on.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active doLE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */ && arg0Value instanceof PBaseSet && arg1Value instanceof PBaseSet) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doLE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */ && arg0Value instanceof PBaseSet) {
                        PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            Node inliningTarget__ = (this);
                            return doLE(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_L_E_COMPARE_KEYS_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNotImplemented(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doNotImplemented(arg0Value, arg1Value);
                    }
                }
                // Reached on the first call or when the active flags do not cover these arguments.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Two sets turn on doLE; any other pair turns on doNotImplemented, whatever the types,
             * so no exception is thrown.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = (this);
                        state_0 = state_0 | 0b1 /* add-active doLE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */;
                        state_0_ = state_0;
                        return doLE(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_L_E_COMPARE_KEYS_);
                    }
                }
                state_0 = state_0 | 0b10 /* add-active doNotImplemented(Object, Object) */;
                state_0_ = state_0;
                return doNotImplemented(arg0Value, arg1Value);
            }

            /**
             * Zero flags gives UNINITIALIZED, one flag MONOMORPHIC, both flags POLYMORPHIC, using
             * the lowest-bit test.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active  doLE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) || doNotImplemented(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active  doLE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) || doNotImplemented(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand "greater or equal" node, built like the less-or-equal factory.
     */
    @GeneratedBy(BaseGreaterEqualNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseGreaterEqualNodeFactory implements NodeFactory<BaseGreaterEqualNode> {

        /**
         * Sole instance, created during class initialization.
         */
        private static final BaseGreaterEqualNodeFactory BASE_GREATER_EQUAL_NODE_FACTORY_INSTANCE = new BaseGreaterEqualNodeFactory();

        private BaseGreaterEqualNodeFactory() {
        }

        @Override
        public Class<BaseGreaterEqualNode> getNodeClass() {
            return BaseGreaterEqualNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Empty argument array only; other calls throw IllegalArgumentException.
         */
        @Override
        public BaseGreaterEqualNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseGreaterEqualNode> getInstance() {
            return BASE_GREATER_EQUAL_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node that specializes on its first execution.
         */
        @NeverDefault
        public static BaseGreaterEqualNode create() {
            return new BaseGreaterEqualNodeGen();
        }

        /**
         * Comparison node pairing doGE for two sets with doNotImplemented for everything else.
         */
        @GeneratedBy(BaseGreaterEqualNode.class)
        protected static final class BaseGreaterEqualNodeGen extends BaseGreaterEqualNode {

            /**
             * Same layout as the less-or-equal node: two flags in bits 0 and 1, key comparison in
             * bits 2 and 3.
             */
            private static final InlineSupport.StateField STATE_0_BaseGreaterEqualNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The comparison helper's child is gE_compareKeys__field1_, bound by this exact name.
             */
            private static final HashingStorageCompareKeys INLINED_G_E_COMPARE_KEYS_ = HashingStorageCompareKeysNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageCompareKeys.class,
                                            STATE_0_BaseGreaterEqualNode_UPDATER.subUpdater(2, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "gE_compareKeys__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node gE_compareKeys__field1_;

            private BaseGreaterEqualNodeGen() {
            }

            /**
             * Returns false only for two sets while doGE is inactive. That keeps the
             * not-implemented path from permanently capturing set pairs.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active doGE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */ && arg0Value instanceof PBaseSet && arg1Value instanceof PBaseSet) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active doGE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */ && arg0Value instanceof PBaseSet) {
                        PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            Node inliningTarget__ = (this);
                            return doGE(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_G_E_COMPARE_KEYS_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNotImplemented(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doNotImplemented(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses doGE for two PBaseSet operands and doNotImplemented for every other pair,
             * recording the choice in state_0_.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = (this);
                        state_0 = state_0 | 0b1 /* add-active doGE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) */;
                        state_0_ = state_0;
                        return doGE(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_G_E_COMPARE_KEYS_);
                    }
                }
                state_0 = state_0 | 0b10 /* add-active doNotImplemented(Object, Object) */;
                state_0_ = state_0;
                return doNotImplemented(arg0Value, arg1Value);
            }

            /**
             * Masks out the helper bits and counts the two flags to choose the reported cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active  doGE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) || doNotImplemented(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active  doGE(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageCompareKeys) || doNotImplemented(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand strict "less than" node.
     */
    @GeneratedBy(BaseLessThanNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseLessThanNodeFactory implements NodeFactory<BaseLessThanNode> {

        /**
         * Singleton for the less-than factory.
         */
        private static final BaseLessThanNodeFactory BASE_LESS_THAN_NODE_FACTORY_INSTANCE = new BaseLessThanNodeFactory();

        private BaseLessThanNodeFactory() {
        }

        @Override
        public Class<BaseLessThanNode> getNodeClass() {
            return BaseLessThanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Rejects any construction arguments.
         */
        @Override
        public BaseLessThanNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseLessThanNode> getInstance() {
            return BASE_LESS_THAN_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each node produced here starts uninitialized.
         */
        @NeverDefault
        public static BaseLessThanNode create() {
            return new BaseLessThanNodeGen();
        }

        /**
         * Less-than node with isLessThan for two sets and doNotImplemented for any other pair. The
         * set path uses two length helpers, key comparison and a condition profile.
         */
        @GeneratedBy(BaseLessThanNode.class)
        protected static final class BaseLessThanNodeGen extends BaseLessThanNode {

            /**
             * Layout of state_0_: flags in bits 0 and 1, the receiver's length helper in 2–5, the
             * other operand's in 6–9, key comparison in 10–11 and the condition profile in 12–13.
             */
            private static final InlineSupport.StateField STATE_0_BaseLessThanNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final HashingStorageLen INLINED_IS_LESS_THAN_LEN_SELF_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseLessThanNode_UPDATER.subUpdater(2, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isLessThan_lenSelfNode__field1_", Node.class)));
            /**
             * A second, separate length helper with its own bits and child, so each operand's
             * length call keeps its own specialization state.
             */
            private static final HashingStorageLen INLINED_IS_LESS_THAN_LEN_OTHER_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseLessThanNode_UPDATER.subUpdater(6, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isLessThan_lenOtherNode__field1_", Node.class)));
            private static final HashingStorageCompareKeys INLINED_IS_LESS_THAN_COMPARE_KEYS_ = HashingStorageCompareKeysNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageCompareKeys.class,
                                            STATE_0_BaseLessThanNode_UPDATER.subUpdater(10, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isLessThan_compareKeys__field1_", Node.class)));
            /**
             * The condition profile uses two bits, 12 and 13, to record which outcomes of its
             * condition have been seen; it needs no child field.
             */
            private static final InlinedConditionProfile INLINED_IS_LESS_THAN_SIZE_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            STATE_0_BaseLessThanNode_UPDATER.subUpdater(12, 2)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node isLessThan_lenSelfNode__field1_;
            @Child @UnsafeAccessedField private Node isLessThan_lenOtherNode__field1_;
            @Child @UnsafeAccessedField private Node isLessThan_compareKeys__field1_;

            private BaseLessThanNodeGen() {
            }

            /**
             * Refuses only two sets while isLessThan is inactive, which sends them to
             * specialization instead of doNotImplemented.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active isLessThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) */ && arg0Value instanceof PBaseSet && arg1Value instanceof PBaseSet) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active isLessThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) */
                                    && arg0Value instanceof PBaseSet) {
                        PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            Node inliningTarget__ = (this);
                            return isLessThan(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_LESS_THAN_LEN_SELF_NODE_, INLINED_IS_LESS_THAN_LEN_OTHER_NODE_, INLINED_IS_LESS_THAN_COMPARE_KEYS_,
                                            INLINED_IS_LESS_THAN_SIZE_PROFILE_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNotImplemented(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doNotImplemented(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Two sets activate isLessThan; all other pairs activate doNotImplemented. Both flags
             * may end up set on one node.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = (this);
                        state_0 = state_0 | 0b1 /* add-active isLessThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return isLessThan(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_LESS_THAN_LEN_SELF_NODE_, INLINED_IS_LESS_THAN_LEN_OTHER_NODE_, INLINED_IS_LESS_THAN_COMPARE_KEYS_,
                                        INLINED_IS_LESS_THAN_SIZE_PROFILE_);
                    }
                }
                state_0 = state_0 | 0b10 /* add-active doNotImplemented(Object, Object) */;
                state_0_ = state_0;
                return doNotImplemented(arg0Value, arg1Value);
            }

            /**
             * Reports the cost from the two flags only. Helper and profile bits above bit 1 are
             * masked off.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active  isLessThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) || doNotImplemented(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active  isLessThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) || doNotImplemented(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Factory for the two-operand strict "greater than" node.
     */
    @GeneratedBy(BaseGreaterThanNode.class)
    @SuppressWarnings("unused")
    protected static final class BaseGreaterThanNodeFactory implements NodeFactory<BaseGreaterThanNode> {

        /**
         * Shared factory instance, reached through getInstance.
         */
        private static final BaseGreaterThanNodeFactory BASE_GREATER_THAN_NODE_FACTORY_INSTANCE = new BaseGreaterThanNodeFactory();

        private BaseGreaterThanNodeFactory() {
        }

        @Override
        public Class<BaseGreaterThanNode> getNodeClass() {
            return BaseGreaterThanNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only the empty creation signature is valid.
         */
        @Override
        public BaseGreaterThanNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<BaseGreaterThanNode> getInstance() {
            return BASE_GREATER_THAN_NODE_FACTORY_INSTANCE;
        }

        /**
         * New greater-than node with no active flags.
         */
        @NeverDefault
        public static BaseGreaterThanNode create() {
            return new BaseGreaterThanNodeGen();
        }

        /**
         * Mirrors the less-than node, with isGreaterThan for two sets and doNotImplemented
         * otherwise. Its length helpers are named for the a and b operands.
         */
        @GeneratedBy(BaseGreaterThanNode.class)
        protected static final class BaseGreaterThanNodeGen extends BaseGreaterThanNode {

            /**
             * Bits 0 and 1 are flags; the a-length helper uses 2–5, the b-length helper 6–9, key
             * comparison 10–11 and the condition profile 12–13.
             */
            private static final InlineSupport.StateField STATE_0_BaseGreaterThanNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private static final HashingStorageLen INLINED_IS_GREATER_THAN_A_LEN_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseGreaterThanNode_UPDATER.subUpdater(2, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isGreaterThan_aLenNode__field1_", Node.class)));
            private static final HashingStorageLen INLINED_IS_GREATER_THAN_B_LEN_NODE_ = HashingStorageLenNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageLen.class,
                                            STATE_0_BaseGreaterThanNode_UPDATER.subUpdater(6, 4),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isGreaterThan_bLenNode__field1_", Node.class)));
            private static final HashingStorageCompareKeys INLINED_IS_GREATER_THAN_COMPARE_KEYS_ = HashingStorageCompareKeysNodeGen.inline(
                            InlineSupport.InlineTarget.create(HashingStorageCompareKeys.class,
                                            STATE_0_BaseGreaterThanNode_UPDATER.subUpdater(10, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isGreaterThan_compareKeys__field1_", Node.class)));
            /**
             * The two-bit condition profile at bits 12 and 13, with no child field.
             */
            private static final InlinedConditionProfile INLINED_IS_GREATER_THAN_SIZE_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                                            STATE_0_BaseGreaterThanNode_UPDATER.subUpdater(12, 2)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node isGreaterThan_aLenNode__field1_;
            @Child @UnsafeAccessedField private Node isGreaterThan_bLenNode__field1_;
            @Child @UnsafeAccessedField private Node isGreaterThan_compareKeys__field1_;

            private BaseGreaterThanNodeGen() {
            }

            /**
             * Same rule as the other comparison guards: a set pair is refused while the set
             * specialization is off.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if ((state_0 & 0b1) == 0 /* is-not-active isGreaterThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) */ && arg0Value instanceof PBaseSet && arg1Value instanceof PBaseSet) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active isGreaterThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) */
                                    && arg0Value instanceof PBaseSet) {
                        PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                        if (arg1Value instanceof PBaseSet) {
                            PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                            Node inliningTarget__ = (this);
                            return isGreaterThan(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_GREATER_THAN_A_LEN_NODE_, INLINED_IS_GREATER_THAN_B_LEN_NODE_, INLINED_IS_GREATER_THAN_COMPARE_KEYS_,
                                            INLINED_IS_GREATER_THAN_SIZE_PROFILE_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doNotImplemented(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return doNotImplemented(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Records which of the two paths the arguments need and runs it. This method never
             * throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseSet) {
                    PBaseSet arg0Value_ = (PBaseSet) arg0Value;
                    if (arg1Value instanceof PBaseSet) {
                        PBaseSet arg1Value_ = (PBaseSet) arg1Value;
                        inliningTarget__ = (this);
                        state_0 = state_0 | 0b1 /* add-active isGreaterThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) */;
                        state_0_ = state_0;
                        return isGreaterThan(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_IS_GREATER_THAN_A_LEN_NODE_, INLINED_IS_GREATER_THAN_B_LEN_NODE_, INLINED_IS_GREATER_THAN_COMPARE_KEYS_,
                                        INLINED_IS_GREATER_THAN_SIZE_PROFILE_);
                    }
                }
                state_0 = state_0 | 0b10 /* add-active doNotImplemented(Object, Object) */;
                state_0_ = state_0;
                return doNotImplemented(arg0Value, arg1Value);
            }

            /**
             * The lowest-bit test over the two flags picks MONOMORPHIC or POLYMORPHIC once at
             * least one flag is set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active  isGreaterThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) || doNotImplemented(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active  isGreaterThan(VirtualFrame, PBaseSet, PBaseSet, Node, HashingStorageLen, HashingStorageLen, HashingStorageCompareKeys, InlinedConditionProfile) || doNotImplemented(Object, Object) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }

    /**
     * Provides only an inline factory: in this file ConvertKeyNode never exists as a standalone
     * node. Each host passes an InlineTarget with a two-bit state slice and one reference field.
     */
    @GeneratedBy(ConvertKeyNode.class)
    @SuppressWarnings("unused")
    protected static final class ConvertKeyNodeGen {

        /**
         * Updater for PSetData's state int, in which the doPSet helpers keep their bits.
         */
        private static final StateField P_SET__CONVERT_KEY_NODE_P_SET_STATE_0_UPDATER = StateField.create(PSetData.lookup_(), "pSet_state_0_");

        @NeverDefault
        public static ConvertKeyNode inline(@RequiredField(bits = 2, value = StateField.class) @RequiredField(type = Node.class, value = ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * Has no mutable fields of its own: all mutable data sits in the host node passed in as
         * arg0Value, so one instance serves every host.
         */
        @GeneratedBy(ConvertKeyNode.class)
        @DenyReplace
        private static final class Inlined extends ConvertKeyNode {

            /**
             * View onto the host's two state bits. Bit 0 means doNotPSet is active, and bit 1
             * means doPSet is active.
             */
            private final StateField state_0_;
            /**
             * Reference slot in the host for the PSetData node. It stays null until doPSet is
             * first specialized.
             */
            private final ReferenceField<PSetData> pSet_cache;
            private final HashingStorageCopy pSet_copyNode_;
            private final GetClassNode pSet_getClassNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(ConvertKeyNode.class);
                this.state_0_ = target.getState(0, 2);
                this.pSet_cache = target.getReference(1, PSetData.class);
                // The copy and class helpers are inlined into PSetData rather than into the host.
                // Copy takes bits 0 to 5 of pSet_state_0_ and class bits 6 to 22.
                this.pSet_copyNode_ = HashingStorageCopyNodeGen.inline(
                                InlineTarget.create(HashingStorageCopy.class,
                                                P_SET__CONVERT_KEY_NODE_P_SET_STATE_0_UPDATER.subUpdater(0, 6),
                                                ReferenceField.create(PSetData.lookup_(), "pSet_copyNode__field1_", Node.class),
                                                ReferenceField.create(PSetData.lookup_(), "pSet_copyNode__field2_", Node.class)));
                this.pSet_getClassNode_ = GetClassNodeGen.inline(
                                InlineTarget.create(GetClassNode.class,
                                                P_SET__CONVERT_KEY_NODE_P_SET_STATE_0_UPDATER.subUpdater(6, 17),
                                                ReferenceField.create(PSetData.lookup_(), "pSet_getClassNode__field1_", Node.class)));
            }

            @Override
            public Object execute(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                // The state slice is exactly two bits wide, so any non-zero value means at least
                // one specialization is active.
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doNotPSet(Object) */ && !PGuards.isPSet(arg1Value)) {
                        return doNotPSet(arg1Value);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doPSet(Node, PSet, HashingStorageCopy, GetClassNode, LookupCallableSlotInMRONode, PythonObjectFactory) */ && arg1Value instanceof PSet) {
                        PSet arg1Value_ = (PSet) arg1Value;
                        PSetData s1_ = (PSetData) this.pSet_cache.get(arg0Value);
                        // The flag alone is not enough: the data node must also be visible before
                        // doPSet can run.
                        if (s1_ != null) {
                            return doPSet(s1_, arg1Value_, pSet_copyNode_, pSet_getClassNode_, s1_.lookupHash_, s1_.factory_);
                        }
                    }
                }
                // Leaves compiled code before changing the host's bits. Those bits are
                // @CompilationFinal in the host.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Checks isPSet before instanceof, in the same order as execute. A value that fails
             * both checks raises UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Node arg0Value, Object arg1Value) {
                int state_0 = state_0_.get(arg0Value);
                if (!PGuards.isPSet(arg1Value)) {
                    state_0 = state_0 | 0b1 /* add-active doNotPSet(Object) */;
                    state_0_.set(arg0Value, state_0);
                    return doNotPSet(arg1Value);
                }
                if (arg1Value instanceof PSet) {
                    PSet arg1Value_ = (PSet) arg1Value;
                    // The data node is inserted into the host and its two cached children into the
                    // data node, so all of them are adopted into the host's tree. The hash lookup
                    // is created for the Hash special method slot.
                    PSetData s1_ = (PSetData) arg0Value.insert((new PSetData()));
                    LookupCallableSlotInMRONode lookupHash__ = (LookupCallableSlotInMRONode) s1_.insert((LookupCallableSlotInMRONode.create(SpecialMethodSlot.Hash)));
                    Objects.requireNonNull(lookupHash__, "Specialization 'doPSet(Node, PSet, HashingStorageCopy, GetClassNode, LookupCallableSlotInMRONode, PythonObjectFactory)' cache 'lookupHash' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.lookupHash_ = lookupHash__;
                    PythonObjectFactory factory__ = (PythonObjectFactory) s1_.insert((PythonObjectFactory.create()));
                    Objects.requireNonNull(factory__, "Specialization 'doPSet(Node, PSet, HashingStorageCopy, GetClassNode, LookupCallableSlotInMRONode, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.factory_ = factory__;
                    // Fence before publishing, so a thread that reads pSet_cache also sees both
                    // children. Bit 1 is stored last, after the cache.
                    VarHandle.storeStoreFence();
                    this.pSet_cache.set(arg0Value, s1_);
                    state_0 = state_0 | 0b10 /* add-active doPSet(Node, PSet, HashingStorageCopy, GetClassNode, LookupCallableSlotInMRONode, PythonObjectFactory) */;
                    state_0_.set(arg0Value, state_0);
                    return doPSet(s1_, arg1Value_, pSet_copyNode_, pSet_getClassNode_, lookupHash__, factory__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Returning false stops this shared instance from being adopted as a child of any one
             * host.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

        /**
         * Data node created on the first PSet key. It holds the copy and class helpers' state and
         * children along with two regular cached children.
         */
        @GeneratedBy(ConvertKeyNode.class)
        @DenyReplace
        private static final class PSetData extends Node implements SpecializationDataNode {

            /**
             * Split between the copy helper (bits 0–5) and the class helper (bits 6–22). Bits 23
             * to 31 are unused.
             */
            @CompilationFinal @UnsafeAccessedField private int pSet_state_0_;
            @Child @UnsafeAccessedField private Node pSet_copyNode__field1_;
            @Child @UnsafeAccessedField private Node pSet_copyNode__field2_;
            @Child @UnsafeAccessedField private Node pSet_getClassNode__field1_;
            /**
             * Set once during doPSet specialization and read on every later doPSet call.
             */
            @Child LookupCallableSlotInMRONode lookupHash_;
            @Child PythonObjectFactory factory_;

            PSetData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Private-access lookup used by the static updater and by the reference fields that
             * target this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }
    }

    /**
     * The only factory here that is public, with a public node class. Its creation contract
     * matches the other factories.
     */
    @GeneratedBy(ClassGetItemNode.class)
    @SuppressWarnings("unused")
    public static final class ClassGetItemNodeFactory implements NodeFactory<ClassGetItemNode> {

        /**
         * Singleton instance returned by getInstance.
         */
        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ClassGetItemNode> getNodeClass() {
            return ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty argument array creates a node.
         */
        @Override
        public ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new ClassGetItemNodeGen. It has no state, so every instance behaves the same
         * from its first call.
         */
        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        /**
         * No specializations and no state: execute always calls classGetItem directly, and getCost
         * reports MONOMORPHIC from the start.
         */
        @GeneratedBy(ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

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
