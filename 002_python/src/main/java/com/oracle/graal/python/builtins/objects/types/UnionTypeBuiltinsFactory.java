/*
 * Supplies one Truffle NodeFactory singleton for each of ten PUnionType builtins: args,
 * parameters, or, repr, hash, getattribute, instance check, subclass check, eq and getitem. Each
 * factory builds a node subclass whose execute forwards to the matching method of the abstract
 * builtin, such as args, union, hash, check or getitem. Each node starts with a zero state word,
 * so its first execution leaves compiled code, goes through executeAndSpecialize, creates any
 * cached child nodes, sets its specialization bit and then calls the builtin. Later calls take a
 * fast path while that bit stays set and the guards still match. Helper nodes inlined into a
 * builtin share its state word through disjoint bit ranges, and they keep their children in
 * reserved fields of that builtin. getFactories returns all ten singletons in one fixed order.
 */
package com.oracle.graal.python.builtins.objects.types;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions.IsInstanceNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctions.IsSubClassNode;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodes.GetClonedHashingStorageNode;
import com.oracle.graal.python.builtins.objects.common.HashingCollectionNodesFactory.GetClonedHashingStorageNodeGen;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes.GetItemScalarNode;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory.GetItemScalarNodeGen;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsTypeNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsTypeNodeGen;
import com.oracle.graal.python.builtins.objects.types.GenericTypeNodes.UnionTypeOrNode;
import com.oracle.graal.python.builtins.objects.types.GenericTypeNodesFactory.UnionTypeOrNodeGen;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.ArgsNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.EqNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.GetAttributeNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.GetItemNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.HashNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.InstanceCheckNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.OrNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.ParametersNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.types.UnionTypeBuiltins.SubclassCheckNode;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import com.oracle.truffle.api.strings.TruffleString.EqualNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only nested factory classes and the getFactories list; it keeps no instance state of its
 * own.
 */
@GeneratedBy(UnionTypeBuiltins.class)
public final class UnionTypeBuiltinsFactory {

    /**
     * Stateless factory for the args builtin. It describes the node's execution and constructor
     * shape, and it hands out fresh ArgsNodeGen instances.
     */
    @GeneratedBy(UnionTypeBuiltins.ArgsNode.class)
    static final class ArgsNodeFactory implements NodeFactory<ArgsNode> {

        /**
         * Returns the abstract builtin class rather than the concrete subclass, so callers can
         * match the factory to the builtin it implements.
         */
        @Override
        public Class<ArgsNode> getNodeClass() {
            return ArgsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Lists one Node.class per executed argument; this builtin evaluates only its
            // receiver, so the list has a single entry.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Holds a single empty signature, meaning the node is built with no constructor
            // arguments, which createNode checks below.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ArgsNode createNode(Object... arguments) {
            // Only the zero-argument call succeeds. Passing even one null makes the varargs array
            // length one, and the call fails.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created eagerly when the class loads. The private constructor keeps it the only
         * instance, so getInstance returns the same object on every call.
         */
        private static final ArgsNodeFactory ARGS_NODE_FACTORY_INSTANCE = new ArgsNodeFactory();

        private ArgsNodeFactory() {
        }

        static NodeFactory<ArgsNode> getInstance() {
            return ARGS_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that this never returns null, so a cached field holding the result
         * needs no separate default-value check.
         */
        @NeverDefault
        public static ArgsNode create() {
            // Every call yields a new node whose state word is zero, so its first execute always
            // takes the slow specialization path.
            return new ArgsNodeGen();
        }

        /**
         * Node subclass for args with a single specialization, which accepts only PUnionType
         * receivers.
         */
        @GeneratedBy(UnionTypeBuiltins.ArgsNode.class)
        static final class ArgsNodeGen extends ArgsNode {

            /**
             * Bit 0 means the PUnionType specialization is active. CompilationFinal lets compiled
             * code fold the value, so code that changes it must first invalidate that compiled
             * code.
             */
            @CompilationFinal private int state_0_;

            private ArgsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                // Reads the field once into a local, so the guard below tests one consistent
                // snapshot.
                int state_0_ = this.state_0_;
                // The fast path needs both an activated state and a receiver that is still a
                // PUnionType; any other receiver falls through to the slow path.
                if (state_0_ != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    return args(selfValue_);
                }
                // Invalidation must come before state_0_ changes, because compiled code treated
                // the field as a constant and would otherwise keep running with the stale value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0_ = this.state_0_;
                // Example: the first call with a PUnionType moves the state from 0 to 1 and runs
                // args. A later call with any other receiver still reaches this test and fails it.
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return args(selfValue_);
                }
                // No specialization covers non-union receivers. The exception records the
                // offending value, with a null node entry because no child node evaluated the
                // argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports UNINITIALIZED until bit 0 is set, and MONOMORPHIC after that, since only
                // one specialization exists.
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the parameters builtin. It has the same one-argument, no-constructor-argument
     * shape as the args factory.
     */
    @GeneratedBy(UnionTypeBuiltins.ParametersNode.class)
    static final class ParametersNodeFactory implements NodeFactory<ParametersNode> {

        @Override
        public Class<ParametersNode> getNodeClass() {
            return ParametersNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has a single entry because parameters is executed with the receiver alone.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ParametersNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, because the node takes no construction
            // parameters.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared singleton; the factory holds no mutable fields, so one instance serves every
         * caller.
         */
        private static final ParametersNodeFactory PARAMETERS_NODE_FACTORY_INSTANCE = new ParametersNodeFactory();

        private ParametersNodeFactory() {
        }

        static NodeFactory<ParametersNode> getInstance() {
            return PARAMETERS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ParametersNode create() {
            // Fresh node with zero state; the cast to PUnionType is checked again on every call,
            // including after specialization.
            return new ParametersNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.ParametersNode.class)
        static final class ParametersNodeGen extends ParametersNode {

            /**
             * Zero means no call has been seen yet; after the first union receiver the value is 1,
             * and this code never clears it.
             */
            @CompilationFinal private int state_0_;

            private ParametersNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0_ = this.state_0_;
                // A zero state forces the slow path even for a union receiver, which is how the
                // first call reaches executeAndSpecialize.
                if (state_0_ != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    return parameters(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0_ = this.state_0_;
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    // The bit is stored before parameters runs, so if parameters throws, the node
                    // still stays specialized for later calls.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return parameters(selfValue_);
                }
                // Reached for any receiver that is not a PUnionType, whether or not the node was
                // specialized before.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Reads the state word without changing it, so calling getCost has no effect on
                // dispatch.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the or builtin, which takes two executed operands and no constructor arguments.
     */
    @GeneratedBy(UnionTypeBuiltins.OrNode.class)
    static final class OrNodeFactory implements NodeFactory<OrNode> {

        @Override
        public Class<OrNode> getNodeClass() {
            return OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has two entries, one for each operand of the binary builtin.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public OrNode createNode(Object... arguments) {
            // Rejects any non-empty array; the two operands come through execute, not through
            // construction.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        private OrNodeFactory() {
        }

        static NodeFactory<OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static OrNode create() {
            // The new node has neither its state bit nor its UnionTypeOrNode child yet; both are
            // filled in on the first call.
            return new OrNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.OrNode.class)
        static final class OrNodeGen extends OrNode {

            @CompilationFinal private int state_0_;
            /**
             * Child node that union uses. It is null until the first execution creates it and
             * adopts it into the tree through insert.
             */
            @Node.Child private UnionTypeOrNode orNode_;

            private OrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object xValue, Object yValue) {
                int state_0_ = this.state_0_;
                UnionTypeOrNode orNode__ = this.orNode_;
                // Checks both the state bit and a non-null child. If either is missing, the call
                // goes to executeAndSpecialize, which rebuilds the child.
                if (state_0_ != 0 && orNode__ != null) {
                    return union(xValue, yValue, orNode__);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(xValue, yValue);
            }

            private Object executeAndSpecialize(Object xValue, Object yValue) {
                int state_0_ = this.state_0_;
                // insert adopts the fresh node as a child of this one, so it is part of the tree
                // before union uses it.
                UnionTypeOrNode orNode__ = this.insert(UnionTypeOrNodeGen.create());
                // Keeps the never-null contract: a null here would look the same as an uncreated
                // child, and every later call would fall back to this slow path.
                orNode__ = Objects.requireNonNull(orNode__, "Specialization 'union(Object, Object, UnionTypeOrNode)' cache 'orNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The store-store fence makes the child's construction writes visible before the
                // field that publishes it, so a thread that sees a non-null orNode_ also sees a
                // fully built child.
                VarHandle.storeStoreFence();
                this.orNode_ = orNode__;
                // The state bit is written after the child field, so whenever the fast path sees
                // bit 0 set, the child it reads was published first.
                this.state_0_ = state_0_ = state_0_ | 0b1;
                // No exception branch is needed, because union accepts any operand pair; this
                // method always ends in the call.
                return union(xValue, yValue, orNode__);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the repr builtin, which takes one receiver and no constructor arguments.
     */
    @GeneratedBy(UnionTypeBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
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
        public ReprNode createNode(Object... arguments) {
            // Only an empty argument array produces a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create() {
            // Returns an uninitialized node; repr needs no cached children, so specialization only
            // sets a bit.
            return new ReprNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * A single activation bit; no child nodes or inlined helpers are attached to this
             * node.
             */
            @CompilationFinal private int state_0_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0_ = this.state_0_;
                // After activation, a PUnionType receiver goes straight to repr without touching
                // the state field again.
                if (state_0_ != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    return repr(selfValue_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0_ = this.state_0_;
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    // Sets bit 0 and runs repr in the same call, so the first call already returns
                    // a result.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return repr(selfValue_);
                }
                // A non-union receiver ends here with an exception instead of a result.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the hash builtin. Its node embeds two helper nodes inline instead of holding
     * them as separate children.
     */
    @GeneratedBy(UnionTypeBuiltins.HashNode.class)
    static final class HashNodeFactory implements NodeFactory<HashNode> {

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has a single entry for the receiver; the frame is passed separately and is not
            // counted as an execution argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public HashNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        private HashNodeFactory() {
        }

        static NodeFactory<HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static HashNode create() {
            // The node starts with every bit of state_0_ clear, including the ranges the inlined
            // helpers use for themselves.
            return new HashNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.HashNode.class)
        static final class HashNodeGen extends HashNode {

            /**
             * Handle onto this node's state_0_ field. Inlined helpers use it to read and write
             * their own slice of the word.
             */
            private static final InlineSupport.StateField STATE_0_HashNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlines PyObjectHashNode with a state slice starting at bit 1 and 7 bits wide (bits
             * 1 to 7), and with its children stored in the three hashNode__field slots. Bit 0
             * stays reserved for the hash specialization itself.
             */
            private static final PyObjectHashNode INLINED_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, STATE_0_HashNode_UPDATER.subUpdater(1, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashNode__field3_", Node.class)));
            /**
             * Inlines GetClonedHashingStorageNode at offset 8 with 13 bits, so bits 8 to 20,
             * directly after the hash helper's range. Its six children go in the
             * getHashingStorageNode__field slots.
             */
            private static final GetClonedHashingStorageNode INLINED_GET_HASHING_STORAGE_NODE_ = GetClonedHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(GetClonedHashingStorageNode.class, STATE_0_HashNode_UPDATER.subUpdater(8, 13), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getHashingStorageNode__field6_", Node.class)));

            /**
             * The shared state word. UnsafeAccessedField marks that the inlined helpers write it
             * through the updater, not through ordinary field stores in this class.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * The inlined hash helper is a single static instance, so the child nodes belonging to
             * this call site have to live in fields such as these.
             */
            @Node.Child @UnsafeAccessedField private Node hashNode__field1_;
            @Node.Child @UnsafeAccessedField private Node hashNode__field2_;
            @Node.Child @UnsafeAccessedField private Node hashNode__field3_;
            /**
             * The six slots that hold the children of the inlined hashing-storage helper for this
             * node.
             */
            @Node.Child @UnsafeAccessedField private Node getHashingStorageNode__field1_;
            @Node.Child @UnsafeAccessedField private Node getHashingStorageNode__field2_;
            @Node.Child @UnsafeAccessedField private Node getHashingStorageNode__field3_;
            @Node.Child @UnsafeAccessedField private Node getHashingStorageNode__field4_;
            @Node.Child @UnsafeAccessedField private Node getHashingStorageNode__field5_;
            @Node.Child @UnsafeAccessedField private Node getHashingStorageNode__field6_;

            private HashNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0_ = this.state_0_;
                // Only bit 0 is tested, because the higher bits belong to the inlined helpers and
                // may be set independently of this node's own activation.
                if ((state_0_ & 0b1) != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    // Passes this node as the inlining target, which is where the static helper
                    // instances find their state bits and child fields.
                    Node inliningTarget__ = this;
                    return hash(frameValue, selfValue_, inliningTarget__, INLINED_HASH_NODE_, INLINED_GET_HASHING_STORAGE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Declared long, matching the value hash produces; execute boxes that long when it
             * returns it as an Object.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object selfValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    inliningTarget__ = this;
                    // Only bit 0 is set here. The inlined helpers are already wired statically, so
                    // there is no child to create, fence or publish before the call.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return hash(frameValue, selfValue_, inliningTarget__, INLINED_HASH_NODE_, INLINED_GET_HASHING_STORAGE_NODE_);
                }
                // A non-union receiver is rejected even when bit 0 is already set.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Masks to bit 0 so that helper bits alone never make the node report itself as
                // specialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getattribute builtin, which is executed with a receiver and an attribute
     * name.
     */
    @GeneratedBy(UnionTypeBuiltins.GetAttributeNode.class)
    static final class GetAttributeNodeFactory implements NodeFactory<GetAttributeNode> {

        @Override
        public Class<GetAttributeNode> getNodeClass() {
            return GetAttributeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has two entries, for the receiver and the name value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetAttributeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetAttributeNodeFactory GET_ATTRIBUTE_NODE_FACTORY_INSTANCE = new GetAttributeNodeFactory();

        private GetAttributeNodeFactory() {
        }

        static NodeFactory<GetAttributeNode> getInstance() {
            return GET_ATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetAttributeNode create() {
            // Fresh node with no cached EqualNode or generic getattribute child yet.
            return new GetAttributeNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.GetAttributeNode.class)
        static final class GetAttributeNodeGen extends GetAttributeNode {

            /**
             * Updater over state_0_; the three inlined helpers below each take a disjoint range of
             * it.
             */
            private static final InlineSupport.StateField STATE_0_GetAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The string-cast helper occupies bits 1 to 8 (offset 1, length 8) and keeps three
             * children in the cast__field slots.
             */
            private static final CastToTruffleStringNode INLINED_CAST_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GetAttributeNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field3_", Node.class)));
            /**
             * The class-lookup helper occupies bits 9 to 25 (offset 9, length 17) and needs a
             * single child slot.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_GetAttributeNode_UPDATER.subUpdater(9, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * The attribute-lookup helper takes the two bits 26 and 27, which leaves bits 28 to 31
             * of the word unused.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_GetAttributeNode_UPDATER.subUpdater(26, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node cast__field1_;
            @Node.Child @UnsafeAccessedField private Node cast__field2_;
            @Node.Child @UnsafeAccessedField private Node cast__field3_;
            /**
             * A regular, non-inlined child. It is created and adopted in executeAndSpecialize, and
             * the fast path requires it to be non-null.
             */
            @Node.Child private EqualNode equalNode_;
            @Node.Child @UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @UnsafeAccessedField private Node getAttr__field2_;
            /**
             * Cached generic object getattribute node, passed to getattribute together with the
             * inlined helpers.
             */
            @Node.Child private ObjectBuiltins.GetAttributeNode genericGetAttribute_;

            private GetAttributeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object nameValue) {
                int state_0_ = this.state_0_;
                // The first of three gates: the activation bit and a union receiver. The two
                // cached children are checked separately below.
                if ((state_0_ & 0b1) != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    EqualNode equalNode__ = this.equalNode_;
                    if (equalNode__ != null) {
                        ObjectBuiltins.GetAttributeNode genericGetAttribute__ = this.genericGetAttribute_;
                        // Both cached children must be present; if either is null, the call falls
                        // through to the slow path, which recreates both of them.
                        if (genericGetAttribute__ != null) {
                            Node inliningTarget__ = this;
                            // Passes the two cached children plus the three static inlined
                            // helpers, all resolved against this node as the inlining target.
                            return getattribute(frameValue, selfValue_, nameValue, inliningTarget__, INLINED_CAST_, equalNode__, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_, genericGetAttribute__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, nameValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object nameValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    inliningTarget__ = this;
                    // Creates a string EqualNode and adopts it through insert before it is stored
                    // in the field.
                    EqualNode equalNode__ = this.insert(EqualNode.create());
                    equalNode__ = Objects.requireNonNull(equalNode__, "Specialization 'getattribute(VirtualFrame, PUnionType, Object, Node, CastToTruffleStringNode, EqualNode, GetClassNode, PyObjectGetAttr, GetAttributeNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fences so the EqualNode is fully visible before equalNode_ publishes it.
                    VarHandle.storeStoreFence();
                    this.equalNode_ = equalNode__;
                    // The generic getattribute child comes from its own create method and is also
                    // adopted before use.
                    ObjectBuiltins.GetAttributeNode genericGetAttribute__ = this.insert(ObjectBuiltins.GetAttributeNode.create());
                    genericGetAttribute__ = Objects.requireNonNull(genericGetAttribute__, "Specialization 'getattribute(VirtualFrame, PUnionType, Object, Node, CastToTruffleStringNode, EqualNode, GetClassNode, PyObjectGetAttr, GetAttributeNode)' cache 'genericGetAttribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // A second fence, because each published child needs its construction made
                    // visible before its own field store.
                    VarHandle.storeStoreFence();
                    this.genericGetAttribute_ = genericGetAttribute__;
                    // The state bit comes last, after both children are published; this ordering
                    // is what the fast path's three checks depend on.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return getattribute(frameValue, selfValue_, nameValue, inliningTarget__, INLINED_CAST_, equalNode__, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_, genericGetAttribute__);
                }
                // Has one null node entry for each of the two executed arguments, alongside both
                // values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, nameValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the instance-check builtin, which takes the union and the object being tested.
     */
    @GeneratedBy(UnionTypeBuiltins.InstanceCheckNode.class)
    static final class InstanceCheckNodeFactory implements NodeFactory<InstanceCheckNode> {

        @Override
        public Class<InstanceCheckNode> getNodeClass() {
            return InstanceCheckNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has two entries: the union receiver and the object to check.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public InstanceCheckNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final InstanceCheckNodeFactory INSTANCE_CHECK_NODE_FACTORY_INSTANCE = new InstanceCheckNodeFactory();

        private InstanceCheckNodeFactory() {
        }

        static NodeFactory<InstanceCheckNode> getInstance() {
            return INSTANCE_CHECK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static InstanceCheckNode create() {
            // New node with no IsInstanceNode child; the inlined item helper needs none of its own
            // creation.
            return new InstanceCheckNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.InstanceCheckNode.class)
        static final class InstanceCheckNodeGen extends InstanceCheckNode {

            private static final InlineSupport.StateField STATE_0_InstanceCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlines GetItemScalarNode in bits 1 to 8 of state_0_, with one child slot, leaving
             * bit 0 for the check specialization.
             */
            private static final GetItemScalarNode INLINED_GET_ITEM_ = GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(GetItemScalarNode.class, STATE_0_InstanceCheckNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node getItem__field1_;
            /**
             * Regular child obtained from the IsInstanceNode factory. It stays null until the
             * first union receiver arrives.
             */
            @Node.Child private IsInstanceNode isInstanceNode_;

            private InstanceCheckNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object objectValue) {
                int state_0_ = this.state_0_;
                // Tests bit 0 and the receiver type; the child's presence is checked just below.
                if ((state_0_ & 0b1) != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    IsInstanceNode isInstanceNode__ = this.isInstanceNode_;
                    if (isInstanceNode__ != null) {
                        // This node serves as inlining target for the item helper that check uses.
                        Node inliningTarget__ = this;
                        return check(frameValue, selfValue_, objectValue, inliningTarget__, INLINED_GET_ITEM_, isInstanceNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, objectValue);
            }

            /**
             * Declared boolean because check yields a boolean; execute boxes the result.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object objectValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    inliningTarget__ = this;
                    // Created through the factory's static create and adopted as a child of this
                    // node.
                    IsInstanceNode isInstanceNode__ = this.insert(BuiltinFunctionsFactory.IsInstanceNodeFactory.create());
                    isInstanceNode__ = Objects.requireNonNull(isInstanceNode__, "Specialization 'check(VirtualFrame, PUnionType, Object, Node, GetItemScalarNode, IsInstanceNode)' cache 'isInstanceNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Publishes the fully built child before the field store, so the fast path
                    // never reads a partly built node.
                    VarHandle.storeStoreFence();
                    this.isInstanceNode_ = isInstanceNode__;
                    // Sets the activation bit only after isInstanceNode_ is in place.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return check(frameValue, selfValue_, objectValue, inliningTarget__, INLINED_GET_ITEM_, isInstanceNode__);
                }
                // A non-union first argument has no specialization, whatever the object being
                // tested is.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, objectValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the subclass-check builtin, which is executed with the union and a candidate
     * class.
     */
    @GeneratedBy(UnionTypeBuiltins.SubclassCheckNode.class)
    static final class SubclassCheckNodeFactory implements NodeFactory<SubclassCheckNode> {

        @Override
        public Class<SubclassCheckNode> getNodeClass() {
            return SubclassCheckNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has two entries: the union receiver and the class value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public SubclassCheckNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final SubclassCheckNodeFactory SUBCLASS_CHECK_NODE_FACTORY_INSTANCE = new SubclassCheckNodeFactory();

        private SubclassCheckNodeFactory() {
        }

        static NodeFactory<SubclassCheckNode> getInstance() {
            return SUBCLASS_CHECK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SubclassCheckNode create() {
            // Returns a node with no IsSubClassNode child; that child is created on the first
            // union call.
            return new SubclassCheckNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.SubclassCheckNode.class)
        static final class SubclassCheckNodeGen extends SubclassCheckNode {

            private static final InlineSupport.StateField STATE_0_SubclassCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlines IsTypeNode in bits 1 to 5 (offset 1, length 5), with one child slot.
             */
            private static final IsTypeNode INLINED_IS_TYPE_NODE_ = IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(IsTypeNode.class, STATE_0_SubclassCheckNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode__field1_", Node.class)));
            /**
             * GetItemScalarNode follows at offset 6 with length 8, so bits 6 to 13. Its range
             * differs from the instance-check node's because the type helper comes first here.
             */
            private static final GetItemScalarNode INLINED_GET_ITEM_ = GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(GetItemScalarNode.class, STATE_0_SubclassCheckNode_UPDATER.subUpdater(6, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItem__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Node.Child @UnsafeAccessedField private Node isTypeNode__field1_;
            @Node.Child @UnsafeAccessedField private Node getItem__field1_;
            /**
             * Regular IsSubClassNode child, created lazily and adopted in executeAndSpecialize.
             */
            @Node.Child private IsSubClassNode isSubClassNode_;

            private SubclassCheckNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object clsValue) {
                int state_0_ = this.state_0_;
                // Requires bit 0 and a union receiver; the class argument is not type-checked here
                // and goes to check unchanged.
                if ((state_0_ & 0b1) != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    IsSubClassNode isSubClassNode__ = this.isSubClassNode_;
                    if (isSubClassNode__ != null) {
                        Node inliningTarget__ = this;
                        // Passes both inlined helpers and the cached child, all bound to this node
                        // as inlining target.
                        return check(frameValue, selfValue_, clsValue, inliningTarget__, INLINED_IS_TYPE_NODE_, INLINED_GET_ITEM_, isSubClassNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, clsValue);
            }

            private boolean executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object clsValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    inliningTarget__ = this;
                    // Creates the subclass node through its own create method and adopts it into
                    // the tree.
                    IsSubClassNode isSubClassNode__ = this.insert(IsSubClassNode.create());
                    isSubClassNode__ = Objects.requireNonNull(isSubClassNode__, "Specialization 'check(VirtualFrame, PUnionType, Object, Node, IsTypeNode, GetItemScalarNode, IsSubClassNode)' cache 'isSubClassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes sure the child is fully constructed before isSubClassNode_
                    // makes it reachable.
                    VarHandle.storeStoreFence();
                    this.isSubClassNode_ = isSubClassNode__;
                    // The bit is set only after the child is published, so the fast path always
                    // finds it non-null.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return check(frameValue, selfValue_, clsValue, inliningTarget__, INLINED_IS_TYPE_NODE_, INLINED_GET_ITEM_, isSubClassNode__);
                }
                // Rejects non-union receivers; two null node entries match the two execution
                // arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, clsValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Masks to bit 0, because the helper bits in the same word do not count as this
                // node's specialization.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the eq builtin. Its node has two specializations: union-to-union and a generic
     * fallback for any other pair.
     */
    @GeneratedBy(UnionTypeBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<EqNode> {

        @Override
        public Class<EqNode> getNodeClass() {
            return EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has two entries, for the left and right operands.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public EqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        private EqNodeFactory() {
        }

        static NodeFactory<EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static EqNode create() {
            // Returns a node whose two state words are both zero, so neither specialization is
            // active yet.
            return new EqNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.EqNode.class)
        static final class EqNodeGen extends EqNode {

            /**
             * Handle onto the first state word. That word holds bit 0 for the union
             * specialization, bit 1 for the fallback and the storage helper's range.
             */
            private static final InlineSupport.StateField STATE_0_EqNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A second state word is needed because the inlined equality helper cannot fit into
             * what is left of the first word.
             */
            private static final InlineSupport.StateField STATE_1_EqNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * The storage helper sits at offset 2 with length 13, so bits 2 to 14, directly after
             * the two specialization bits.
             */
            private static final GetClonedHashingStorageNode INLINED_EQ_GET_HASHING_STORAGE_NODE_ = GetClonedHashingStorageNodeGen.inline(InlineSupport.InlineTarget.create(GetClonedHashingStorageNode.class, STATE_0_EqNode_UPDATER.subUpdater(2, 13), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getHashingStorageNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getHashingStorageNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getHashingStorageNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getHashingStorageNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getHashingStorageNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_getHashingStorageNode__field6_", Node.class)));
            /**
             * The equality helper needs 25 bits, but only bits 15 to 31 (17 bits) of state_0_ are
             * free, so it takes bits 0 to 24 of state_1_ instead.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_EQ_NODE_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, STATE_1_EqNode_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqNode__field2_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * This word belongs entirely to the inlined equality helper; none of this class's own
             * dispatch code reads it.
             */
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * The six child slots of the inlined hashing-storage helper.
             */
            @Node.Child @UnsafeAccessedField private Node eq_getHashingStorageNode__field1_;
            @Node.Child @UnsafeAccessedField private Node eq_getHashingStorageNode__field2_;
            @Node.Child @UnsafeAccessedField private Node eq_getHashingStorageNode__field3_;
            @Node.Child @UnsafeAccessedField private Node eq_getHashingStorageNode__field4_;
            @Node.Child @UnsafeAccessedField private Node eq_getHashingStorageNode__field5_;
            @Node.Child @UnsafeAccessedField private Node eq_getHashingStorageNode__field6_;
            /**
             * The two child slots of the inlined equality helper.
             */
            @Node.Child @UnsafeAccessedField private Node eq_eqNode__field1_;
            @Node.Child @UnsafeAccessedField private Node eq_eqNode__field2_;

            private EqNodeGen() {
            }

            // the generic fallback is excluded only while the union specialization is not yet active and would match
            private boolean fallbackGuard_(int state_0, Object xValue, Object yValue) {
                // Example: with state 0b10 and two unions, this returns false, so the call
                // re-specializes and activates the union case. Once bit 0 is set, the guard passes
                // for every pair, and the union branch, which is tested first, catches union
                // pairs.
                if ((state_0 & 0b1) == 0 && xValue instanceof PUnionType && yValue instanceof PUnionType) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object xValue, Object yValue) {
                int state_0_ = this.state_0_;
                // Skips both branches when neither bit 0 nor bit 1 is set, which is the state of a
                // fresh node.
                if (((state_0_ & 0b11) != 0)) {
                    // The union path requires bit 0 and both operands to be PUnionType; a union
                    // paired with anything else drops through to the fallback test.
                    if ((state_0_ & 0b1) != 0 && xValue instanceof PUnionType) {
                        PUnionType xValue_ = (PUnionType) xValue;
                        if (yValue instanceof PUnionType) {
                            PUnionType yValue_ = (PUnionType) yValue;
                            Node inliningTarget__ = this;
                            return eq(frameValue, xValue_, yValue_, inliningTarget__, INLINED_EQ_GET_HASHING_STORAGE_NODE_, INLINED_EQ_EQ_NODE_);
                        }
                    }
                    // The fallback requires its own bit and the guard. With state 0b10 and a union
                    // pair, the guard fails and execution re-specializes.
                    if ((state_0_ & 0b10) != 0 && fallbackGuard_(state_0_, xValue, yValue)) {
                        return eq(xValue, yValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, xValue, yValue);
            }

            /**
             * Unlike the other nodes, this method never throws: any pair that is not two unions
             * activates the fallback.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object xValue, Object yValue) {
                int state_0_ = this.state_0_;
                Node inliningTarget__ = null;
                if (xValue instanceof PUnionType) {
                    PUnionType xValue_ = (PUnionType) xValue;
                    if (yValue instanceof PUnionType) {
                        PUnionType yValue_ = (PUnionType) yValue;
                        inliningTarget__ = this;
                        // Sets bit 0 while keeping any fallback bit already set; for example, 0b10
                        // becomes 0b11.
                        state_0_ = this.state_0_ = state_0_ | 0b1;
                        return eq(frameValue, xValue_, yValue_, inliningTarget__, INLINED_EQ_GET_HASHING_STORAGE_NODE_, INLINED_EQ_EQ_NODE_);
                    }
                }
                // Example: a union compared with a non-union sets bit 1 and calls the two-argument
                // eq, so a fresh node's state becomes 0b10.
                state_0_ = this.state_0_ = state_0_ | 0b10;
                return eq(xValue, yValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Only bits 0 and 1 count; helper bits 2 to 14 have no effect on the reported
                // cost.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count7_ = 0;
                    // Counts active specializations. Example: 0b01 or 0b10 gives 1 (MONOMORPHIC),
                    // and 0b11 gives 2 (POLYMORPHIC).
                    count7_ += Integer.bitCount((state_0) & 0b11);
                    if (count7_ == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getitem builtin, which is executed with the union and an index value.
     */
    @GeneratedBy(UnionTypeBuiltins.GetItemNode.class)
    static final class GetItemNodeFactory implements NodeFactory<GetItemNode> {

        @Override
        public Class<GetItemNode> getNodeClass() {
            return GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Has two entries: the union receiver and the index.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        private GetItemNodeFactory() {
        }

        static NodeFactory<GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetItemNode create() {
            // Returns a node with one activation bit and no cached children.
            return new GetItemNodeGen();
        }

        @GeneratedBy(UnionTypeBuiltins.GetItemNode.class)
        static final class GetItemNodeGen extends GetItemNode {

            /**
             * Bit 0 alone; getitem receives the frame but no cached or inlined helpers from this
             * node.
             */
            @CompilationFinal private int state_0_;

            private GetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object indexValue) {
                int state_0_ = this.state_0_;
                // The index is passed through unchecked; only the receiver's type is guarded.
                if (state_0_ != 0 && selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    return getitem(frameValue, selfValue_, indexValue);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, indexValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object indexValue) {
                int state_0_ = this.state_0_;
                if (selfValue instanceof PUnionType) {
                    PUnionType selfValue_ = (PUnionType) selfValue;
                    // Activates the specialization and then calls getitem with the same frame and
                    // index.
                    state_0_ = this.state_0_ = state_0_ | 0b1;
                    return getitem(frameValue, selfValue_, indexValue);
                }
                // Reached whenever the receiver is not a PUnionType, regardless of the index.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, indexValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Compares the whole word with zero, since this node stores no helper bits in it.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Returns the ten factory singletons in a fixed order: args, parameters, or, repr, hash,
     * getattribute, instance check, subclass check, eq, getitem. Arrays.asList gives a fixed-size
     * list, so callers can read it but cannot add or remove entries.
     */
    public static List<com.oracle.truffle.api.dsl.NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ArgsNodeFactory.getInstance(),
                ParametersNodeFactory.getInstance(),
                OrNodeFactory.getInstance(),
                ReprNodeFactory.getInstance(),
                HashNodeFactory.getInstance(),
                GetAttributeNodeFactory.getInstance(),
                InstanceCheckNodeFactory.getInstance(),
                SubclassCheckNodeFactory.getInstance(),
                EqNodeFactory.getInstance(),
                GetItemNodeFactory.getInstance());
    }
}
