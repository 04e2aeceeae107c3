/*
 * Supplies the node factories and self-specializing node classes behind the built-in methods of
 * PGenericAlias objects: origin, args, parameters, union, repr, hash, call, attribute lookup,
 * equality, MRO entries, instance and subclass checks, reduce, dir and subscription. getFactories
 * hands out one shared factory per builtin, and each factory's createNode takes no arguments and
 * returns a fresh node. Each node's execute reads a compilation-final state int and checks the
 * receiver type. On a hit it calls the matching method inherited from GenericAliasBuiltins;
 * otherwise it leaves compiled code, sets the state bit in executeAndSpecialize and runs the call
 * there. Nodes that need helper nodes either cache them as child fields or pack the helpers' state
 * into spare bits of their own state ints.
 */
package com.oracle.graal.python.builtins.objects.types;

import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.object.ObjectBuiltins;
import com.oracle.graal.python.lib.PyObjectDir;
import com.oracle.graal.python.lib.PyObjectDirNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyObjectRichCompareBool;
import com.oracle.graal.python.lib.PyObjectRichCompareBoolFactory;
import com.oracle.graal.python.lib.PyObjectSetAttr;
import com.oracle.graal.python.lib.PyObjectSetAttrNodeGen;
import com.oracle.graal.python.lib.PySequenceContainsNode;
import com.oracle.graal.python.lib.PySequenceContainsNodeGen;
import com.oracle.graal.python.nodes.builtins.ListNodes;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for one nested factory per GenericAliasBuiltins node; it keeps no instance state, and
 * getFactories is its one public static entry point.
 */
@GeneratedBy(GenericAliasBuiltins.class)
public final class GenericAliasBuiltinsFactory {

    /**
     * Builds a new fixed-size list over a fresh array of the fifteen factory singletons on every
     * call, so a caller cannot grow or shrink it, and changing one caller's list never affects the
     * next. The raw NodeFactory array reaches the wildcard return type through an unchecked
     * conversion, so adding a factory of the wrong node type would not be caught here at compile
     * time.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{OriginNodeFactory.getInstance(), ArgsNodeFactory.getInstance(),
                ParametersNodeFactory.getInstance(), OrNodeFactory.getInstance(), ReprNodeFactory.getInstance(),
                HashNodeFactory.getInstance(), CallMethodNodeFactory.getInstance(),
                GetAttributeNodeFactory.getInstance(), EqNodeFactory.getInstance(), MroEntriesNodeFactory.getInstance(),
                InstanceCheckNodeFactory.getInstance(), SubclassCheckNodeFactory.getInstance(),
                ReduceNodeFactory.getInstance(), DirNodeFactory.getInstance(), GetItemNodeFactory.getInstance()});
    }

    /**
     * Factory for the origin node; it holds no fields, so the single shared instance below can
     * serve every caller.
     */
    @GeneratedBy(GenericAliasBuiltins.OriginNode.class)
    static final class OriginNodeFactory implements NodeFactory<GenericAliasBuiltins.OriginNode> {

        /**
         * Private so that instances come only from the static singleton below.
         */
        private OriginNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.OriginNode> getNodeClass() {
            return GenericAliasBuiltins.OriginNode.class;
        }

        /**
         * One Node.class entry per value that execute receives besides the frame; for this node
         * that is only the receiver, so the list has one element.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty argument array is accepted, since create() has no parameters to fill; any
         * supplied argument makes the call throw IllegalArgumentException instead of being
         * ignored.
         */
        @Override
        public GenericAliasBuiltins.OriginNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns the shared singleton rather than a new factory, because the factory has no state
         * that could differ between callers.
         */
        static NodeFactory<GenericAliasBuiltins.OriginNode> getInstance() {
            return ORIGIN_NODE_FACTORY_INSTANCE;
        }

        /**
         * Initialized when the class loads, before getInstance can first be called.
         */
        private static final OriginNodeFactory ORIGIN_NODE_FACTORY_INSTANCE = new OriginNodeFactory();

        /**
         * NeverDefault promises the Truffle DSL that this never returns null, so a caller that
         * caches the result can treat a null field as "not yet created". Each call yields a new
         * node in its unspecialized state.
         */
        @NeverDefault
        public static GenericAliasBuiltins.OriginNode create() {
            return new OriginNodeGen();
        }

        /**
         * Specializing node with exactly one specialization, for PGenericAlias receivers, so
         * state_0_ is 0 before the first successful call and 1 after it.
         */
        @GeneratedBy(GenericAliasBuiltins.OriginNode.class)
        static final class OriginNodeGen extends GenericAliasBuiltins.OriginNode {

            /**
             * Compilation-final, so compiled code folds this value to a constant; every write must
             * therefore follow an invalidation, which execute does before calling
             * executeAndSpecialize.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private OriginNodeGen() {
            }

            /**
             * Fast path: both the activated state and the receiver type must match before origin
             * is called directly; any other receiver leaves compiled code and goes through
             * executeAndSpecialize.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return origin(alias);
                }
                // Throws away compiled code that assumed the current state, so the state change
                // made in executeAndSpecialize is seen when the method is compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Slow path: checks the receiver type, records the specialization and calls origin. A
             * non-alias receiver throws UnsupportedSpecializationException and leaves the state
             * unchanged, so the next call takes this slow path again.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        // The bit is set before origin runs, so the specialization stays active
                        // even if origin throws.
                        state_0 = state_0_ = state_0 | 0b1;
                        return origin(alias);
                    }
                }
                // The Node array holds one entry per argument for the child node that produced it;
                // this node evaluates no children, so the single entry is null.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
            }

            /**
             * Reports UNINITIALIZED until the first alias receiver has been seen and MONOMORPHIC
             * afterwards, because no second specialization exists.
             */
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
     * Factory for the args node; it has the same zero-argument construction contract as the origin
     * factory.
     */
    @GeneratedBy(GenericAliasBuiltins.ArgsNode.class)
    static final class ArgsNodeFactory implements NodeFactory<GenericAliasBuiltins.ArgsNode> {

        private ArgsNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.ArgsNode> getNodeClass() {
            return GenericAliasBuiltins.ArgsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The receiver is the only value passed besides the frame, hence one Node.class entry.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.ArgsNode createNode(Object... arguments) {
            // Any supplied argument is an error, because ArgsNodeGen has only a no-argument
            // constructor.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.ArgsNode> getInstance() {
            return ARGS_NODE_FACTORY_INSTANCE;
        }

        private static final ArgsNodeFactory ARGS_NODE_FACTORY_INSTANCE = new ArgsNodeFactory();

        /**
         * Returns a new, unspecialized node each time and never null.
         */
        @NeverDefault
        public static GenericAliasBuiltins.ArgsNode create() {
            return new ArgsNodeGen();
        }

        /**
         * Single-specialization node: a non-zero state_0_ means an alias receiver has been handled
         * at least once.
         */
        @GeneratedBy(GenericAliasBuiltins.ArgsNode.class)
        static final class ArgsNodeGen extends GenericAliasBuiltins.ArgsNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ArgsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Both conditions are required: the state test lets compiled code skip this branch
                // before first use, and the instanceof test protects the cast below.
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return args(alias);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Re-checks the type instead of trusting the failed fast path, because the fast path
             * also fails on a first call with a valid alias.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        // Sets bit 0, the only bit this node uses, so state_0_ becomes 1.
                        state_0 = state_0_ = state_0 | 0b1;
                        return args(alias);
                    }
                }
                // Any receiver that is not a PGenericAlias ends here, since no fallback
                // specialization exists.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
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
     * Factory for the parameters node; apart from the node class it builds, its contract matches
     * the other receiver-only factories.
     */
    @GeneratedBy(GenericAliasBuiltins.ParametersNode.class)
    static final class ParametersNodeFactory implements NodeFactory<GenericAliasBuiltins.ParametersNode> {

        private ParametersNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.ParametersNode> getNodeClass() {
            return GenericAliasBuiltins.ParametersNode.class;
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
        public GenericAliasBuiltins.ParametersNode createNode(Object... arguments) {
            // Zero arguments build the node through create(); anything else throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.ParametersNode> getInstance() {
            return PARAMETERS_NODE_FACTORY_INSTANCE;
        }

        private static final ParametersNodeFactory PARAMETERS_NODE_FACTORY_INSTANCE = new ParametersNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.ParametersNode create() {
            return new ParametersNodeGen();
        }

        /**
         * Single-specialization node that forwards PGenericAlias receivers to parameters.
         */
        @GeneratedBy(GenericAliasBuiltins.ParametersNode.class)
        static final class ParametersNodeGen extends GenericAliasBuiltins.ParametersNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ParametersNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Compiled code keeps only this branch once the state is set; other receiver types
                // still invalidate and respecialize on every call.
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return parameters(alias);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Records the specialization and then calls parameters; a failing call leaves the
             * recorded bit in place.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        state_0 = state_0_ = state_0 | 0b1;
                        return parameters(alias);
                    }
                }
                // Carries the offending receiver so the exception can report what was passed.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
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
     * Factory for the union node, whose execute takes the receiver and one other operand.
     */
    @GeneratedBy(GenericAliasBuiltins.OrNode.class)
    static final class OrNodeFactory implements NodeFactory<GenericAliasBuiltins.OrNode> {

        private OrNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.OrNode> getNodeClass() {
            return GenericAliasBuiltins.OrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries: the receiver and the other operand.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The operands are supplied at execution time, so construction still takes no arguments.
         */
        @Override
        public GenericAliasBuiltins.OrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.OrNode> getInstance() {
            return OR_NODE_FACTORY_INSTANCE;
        }

        private static final OrNodeFactory OR_NODE_FACTORY_INSTANCE = new OrNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.OrNode create() {
            return new OrNodeGen();
        }

        /**
         * Node with one specialization that accepts any pair of operands and delegates to union
         * with a cached UnionTypeOrNode helper.
         */
        @GeneratedBy(GenericAliasBuiltins.OrNode.class)
        static final class OrNodeGen extends GenericAliasBuiltins.OrNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Child helper created on first execution; it stays null until executeAndSpecialize
             * has published it.
             */
            @Node.Child private GenericTypeNodes.UnionTypeOrNode orNode_;

            private OrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object other) {
                int state_0 = state_0_;
                // Checks the child field as well as the state, so the fast path never passes a
                // null helper to union even if the state bit were seen before the child.
                if ((state_0 != 0) && this.orNode_ != null) {
                    {
                        GenericTypeNodes.UnionTypeOrNode orNode__ = this.orNode_;
                        return union(self, other, orNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, other);
            }

            /**
             * The specialization has no type guard, so this path always succeeds on a first call
             * and never throws UnsupportedSpecializationException; non-alias operands are left to
             * union to handle.
             */
            private Object executeAndSpecialize(Object self, Object other) {
                int state_0 = state_0_;
                {
                    // insert adopts the new helper into this node's tree so that it has a parent
                    // and takes part in later node replacement.
                    GenericTypeNodes.UnionTypeOrNode orNode__ = this.insert(GenericTypeNodesFactory.UnionTypeOrNodeGen.create());
                    // A null helper would look like "not yet created" to execute and make every
                    // call respecialize, so null is rejected outright.
                    Objects.requireNonNull(orNode__, "Specialization 'union(Object, Object, UnionTypeOrNode)' cache 'orNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the helper's construction writes before the field store, so a thread
                    // that sees orNode_ as non-null also sees a fully built helper.
                    VarHandle.storeStoreFence();
                    this.orNode_ = orNode__;
                    // The state bit is set only after the child is published, keeping the
                    // fast-path checks consistent.
                    state_0 = state_0_ = state_0 | 0b1;
                    return union(self, other, orNode__);
                }
            }

            /**
             * Reports MONOMORPHIC once the single specialization is active.
             */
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
     * Factory for the repr node; it takes the receiver only.
     */
    @GeneratedBy(GenericAliasBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<GenericAliasBuiltins.ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.ReprNode> getNodeClass() {
            return GenericAliasBuiltins.ReprNode.class;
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
        public GenericAliasBuiltins.ReprNode createNode(Object... arguments) {
            // No constructor parameters exist, so only an empty array is valid.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * Single-specialization node that forwards PGenericAlias receivers to repr.
         */
        @GeneratedBy(GenericAliasBuiltins.ReprNode.class)
        static final class ReprNodeGen extends GenericAliasBuiltins.ReprNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Non-zero state means the alias specialization has been taken before, so the cast
                // is safe once the instanceof test passes.
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return repr(alias);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * First-call and miss path: a valid alias records the bit and is handled; anything
             * else throws.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        // Bit 0 is the only specialization bit, so OR-ing it in is idempotent
                        // across repeated misses.
                        state_0 = state_0_ = state_0 | 0b1;
                        return repr(alias);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
            }

            /**
             * Cost reporting only; it does not affect which path execute takes.
             */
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
     * Factory for the hash node; construction takes no arguments, and execution takes the receiver
     * only.
     */
    @GeneratedBy(GenericAliasBuiltins.HashNode.class)
    static final class HashNodeFactory implements NodeFactory<GenericAliasBuiltins.HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.HashNode> getNodeClass() {
            return GenericAliasBuiltins.HashNode.class;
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
        public GenericAliasBuiltins.HashNode createNode(Object... arguments) {
            // Rejects any construction arguments, because HashNodeGen has only a no-argument
            // constructor.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.HashNode> getInstance() {
            return HASH_NODE_FACTORY_INSTANCE;
        }

        private static final HashNodeFactory HASH_NODE_FACTORY_INSTANCE = new HashNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.HashNode create() {
            return new HashNodeGen();
        }

        /**
         * Node that hashes a PGenericAlias through two inlined PyObjectHashNode helpers whose
         * state lives inside this node rather than in separate child nodes.
         */
        @GeneratedBy(GenericAliasBuiltins.HashNode.class)
        static final class HashNodeGen extends GenericAliasBuiltins.HashNode {

            /**
             * Shared bit field: bit 0 marks the alias specialization, bits 1 to 7 belong to the
             * origin hash helper and bits 8 to 14 to the args hash helper. It is reached both
             * directly and through STATE_0_HashNode_UPDATER.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Three reference slots for the inlined origin hash helper, which reads and writes
             * them by handle through INLINED_HASH_ORIGIN_ rather than by name.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashOrigin__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashOrigin__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashOrigin__field3_;
            /**
             * Three reference slots for the inlined args hash helper, reached through
             * INLINED_HASH_ARGS_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashArgs__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashArgs__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node hashArgs__field3_;

            private HashNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object o) {
                int state_0 = state_0_;
                // Masks with 0b1 instead of testing for non-zero, because helper bits share this
                // int, and a value such as 0b10 does not mean the alias specialization is active.
                if ((state_0 & 0b1) != 0 && o instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) o;
                    // Inlined helpers keep their state in fields of this node, so they must be
                    // handed this node as the object that owns those fields.
                    Node inliningTarget__ = this;
                    return hash(frameValue, alias, inliningTarget__, INLINED_HASH_ORIGIN_, INLINED_HASH_ARGS_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, o);
            }

            /**
             * Declared to return long, the hash result; execute returns it as Object, so the value
             * is boxed on the slow path.
             */
            private long executeAndSpecialize(VirtualFrame frameValue, Object o) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (o instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) o;
                        // Assigned only on the alias path; the throwing path never needs an
                        // inlining target.
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0b1;
                        return hash(frameValue, alias, inliningTarget__, INLINED_HASH_ORIGIN_, INLINED_HASH_ARGS_);
                    }
                }
                // A receiver that is not a PGenericAlias cannot be hashed by this node, and the
                // state stays unchanged.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, o);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 so that state held by the helpers never makes the node report itself
                // as initialized.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * Handle over state_0_ from which each helper receives a sub-range: subUpdater(offset,
             * length) covers bits offset through offset + length - 1.
             */
            private static final InlineSupport.StateField STATE_0_HashNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 7) gives the origin helper bits 1 to 7, so it cannot overwrite the
             * specialization bit 0.
             */
            private static final PyObjectHashNode INLINED_HASH_ORIGIN_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, HashNodeGen.STATE_0_HashNode_UPDATER.subUpdater(1, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashOrigin__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashOrigin__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashOrigin__field3_", Node.class)));
            /**
             * subUpdater(8, 7) gives the args helper bits 8 to 14, right after the origin helper's
             * range; with bit 0 that uses 15 of the 32 bits, so a single int suffices here.
             */
            private static final PyObjectHashNode INLINED_HASH_ARGS_ = PyObjectHashNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectHashNode.class, HashNodeGen.STATE_0_HashNode_UPDATER.subUpdater(8, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashArgs__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashArgs__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "hashArgs__field3_", Node.class)));
        }

    }

    /**
     * Factory for the call node, whose execute takes the receiver, positional arguments and
     * keyword arguments.
     */
    @GeneratedBy(GenericAliasBuiltins.CallMethodNode.class)
    static final class CallMethodNodeFactory implements NodeFactory<GenericAliasBuiltins.CallMethodNode> {

        private CallMethodNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.CallMethodNode> getNodeClass() {
            return GenericAliasBuiltins.CallMethodNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three Node.class entries, one each for the receiver, the Object[] of positional
            // arguments and the PKeyword[] of keyword arguments.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.CallMethodNode createNode(Object... arguments) {
            // Arguments to the Python call arrive at execution time, so construction takes none.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.CallMethodNode> getInstance() {
            return CALL_METHOD_NODE_FACTORY_INSTANCE;
        }

        private static final CallMethodNodeFactory CALL_METHOD_NODE_FACTORY_INSTANCE = new CallMethodNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.CallMethodNode create() {
            return new CallMethodNodeGen();
        }

        /**
         * Node that performs call on a PGenericAlias with a cached CallNode, an inlined
         * PyObjectSetAttr and two inlined IsBuiltinObjectProfile helpers.
         */
        @GeneratedBy(GenericAliasBuiltins.CallMethodNode.class)
        static final class CallMethodNodeGen extends GenericAliasBuiltins.CallMethodNode {

            /**
             * Three state ints are needed: state_0_ holds bit 0 plus 22 bits for the set-attribute
             * helper, which is 23 bits. Each profile needs 20 bits, and 23 + 20 = 43 would
             * overflow one 32-bit int, so each profile gets its own int.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * A regular cached child rather than an inlined one; it is null until
             * executeAndSpecialize inserts it.
             */
            @Node.Child private CallNode callNode_;
            /**
             * Nine reference slots owned by the inlined set-attribute helper and reached through
             * INLINED_SET_ATTR_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setAttr__field9_;
            /**
             * One reference slot for each profile helper, reached through
             * INLINED_TYPE_ERROR_PROFILE_ and INLINED_ATTRIBUTE_ERROR_PROFILE_ respectively.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node typeErrorProfile__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node attributeErrorProfile__field1_;

            private CallMethodNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object[] args, PKeyword[] kwargs) {
                int state_0 = state_0_;
                // Bit 0 alone is tested because bits 1 to 22 of state_0_ belong to the
                // set-attribute helper.
                if ((state_0 & 0b1) != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    CallNode callNode__ = this.callNode_;
                    // The cached child must also be present; if it is missing, execution falls to
                    // the slow path instead of passing null to call.
                    if (callNode__ != null) {
                        // Passing this node lets the three inlined helpers find their state and
                        // reference slots in this node's fields.
                        Node inliningTarget__ = this;
                        return call(frameValue, alias, args, kwargs, inliningTarget__, callNode__, INLINED_SET_ATTR_, INLINED_TYPE_ERROR_PROFILE_, INLINED_ATTRIBUTE_ERROR_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, args, kwargs);
            }

            /**
             * Creates and publishes the CallNode, sets the specialization bit and performs the
             * call; a receiver that is not a PGenericAlias throws with all three arguments
             * attached.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object[] args, PKeyword[] kwargs) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        inliningTarget__ = this;
                        // insert makes the CallNode a child of this node so that it can be adopted
                        // and later replaced within the node tree.
                        CallNode callNode__ = this.insert(CallNode.create());
                        Objects.requireNonNull(callNode__, "Specialization 'call(VirtualFrame, PGenericAlias, Object[], PKeyword[], Node, CallNode, PyObjectSetAttr, IsBuiltinObjectProfile, IsBuiltinObjectProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Makes the CallNode's construction visible before its reference is
                        // stored, so another thread cannot see a half-built child through
                        // callNode_.
                        VarHandle.storeStoreFence();
                        this.callNode_ = callNode__;
                        // The bit is set after the child is published, so a fast path that sees it
                        // also finds callNode_ non-null.
                        state_0 = state_0_ = state_0 | 0b1;
                        return call(frameValue, alias, args, kwargs, inliningTarget__, callNode__, INLINED_SET_ATTR_, INLINED_TYPE_ERROR_PROFILE_, INLINED_ATTRIBUTE_ERROR_PROFILE_);
                    }
                }
                // Three null entries, one per execute argument, because no child nodes produced
                // them.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, self, args, kwargs);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bit 0 decides the reported cost; helper bits are ignored.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * One handle per state int, so helpers can be assigned ranges inside different ints.
             */
            private static final InlineSupport.StateField STATE_0_CallMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_CallMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_CallMethodNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * subUpdater(1, 22) hands the set-attribute helper bits 1 to 22 of state_0_, leaving
             * bit 0 for the specialization flag.
             */
            private static final PyObjectSetAttr INLINED_SET_ATTR_ = PyObjectSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetAttr.class, CallMethodNodeGen.STATE_0_CallMethodNode_UPDATER.subUpdater(1, 22), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setAttr__field9_", Node.class)));
            /**
             * The type-error profile gets bits 0 to 19 of state_1_; it can start at bit 0 because
             * no specialization flag lives in this int.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_TYPE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, CallMethodNodeGen.STATE_1_CallMethodNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "typeErrorProfile__field1_", Node.class)));
            /**
             * The attribute-error profile gets bits 0 to 19 of state_2_, the same layout as the
             * type-error profile but in its own int.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_ATTRIBUTE_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, CallMethodNodeGen.STATE_2_CallMethodNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "attributeErrorProfile__field1_", Node.class)));
        }

    }

    /**
     * Factory for the attribute-lookup node, whose execute takes the receiver and the key object.
     */
    @GeneratedBy(GenericAliasBuiltins.GetAttributeNode.class)
    static final class GetAttributeNodeFactory implements NodeFactory<GenericAliasBuiltins.GetAttributeNode> {

        private GetAttributeNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.GetAttributeNode> getNodeClass() {
            return GenericAliasBuiltins.GetAttributeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries: the receiver and the attribute key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.GetAttributeNode createNode(Object... arguments) {
            // Construction arguments are never accepted; the key is only supplied to execute.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.GetAttributeNode> getInstance() {
            return GET_ATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        private static final GetAttributeNodeFactory GET_ATTRIBUTE_NODE_FACTORY_INSTANCE = new GetAttributeNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.GetAttributeNode create() {
            return new GetAttributeNodeGen();
        }

        /**
         * Node that resolves attributes of a PGenericAlias with an inlined string cast and
         * attribute getter, plus two cached children: a TruffleString equality node and the
         * generic object attribute lookup.
         */
        @GeneratedBy(GenericAliasBuiltins.GetAttributeNode.class)
        static final class GetAttributeNodeGen extends GenericAliasBuiltins.GetAttributeNode {

            /**
             * Bit 0 marks the specialization, bits 1 to 8 belong to the string-cast helper and
             * bits 9 and 10 to the attribute-get helper, so 11 bits of this int are in use.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Three reference slots for the inlined cast helper, accessed through INLINED_CAST_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cast__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cast__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node cast__field3_;
            /**
             * Cached child used by getattribute to compare TruffleStrings; it is null until the
             * first alias call.
             */
            @Node.Child private TruffleString.EqualNode equalNode_;
            /**
             * Two reference slots for the inlined attribute-get helper, accessed through
             * INLINED_GET_ATTR_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;
            /**
             * Cached child for the generic object attribute lookup that getattribute is given
             * alongside the inlined getter.
             */
            @Node.Child private ObjectBuiltins.GetAttributeNode genericGetAttribute_;

            private GetAttributeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object keyObj) {
                int state_0 = state_0_;
                // keyObj is not type-checked here; only the receiver must be an alias, and
                // converting the key is left to getattribute through the cast helper.
                if ((state_0 & 0b1) != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    TruffleString.EqualNode equalNode__ = this.equalNode_;
                    // Both cached children must be present before the fast path may run; if either
                    // is missing, execution falls back to specialization instead of passing null.
                    if (equalNode__ != null) {
                        ObjectBuiltins.GetAttributeNode genericGetAttribute__ = this.genericGetAttribute_;
                        if (genericGetAttribute__ != null) {
                            Node inliningTarget__ = this;
                            return getattribute(frameValue, alias, keyObj, inliningTarget__, INLINED_CAST_, equalNode__, INLINED_GET_ATTR_, genericGetAttribute__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, keyObj);
            }

            /**
             * Creates both cached children, publishes each behind its own fence, then sets bit 0
             * and delegates. A non-alias receiver throws before anything is created.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object keyObj) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        inliningTarget__ = this;
                        // Inserted as a child so that the equality node is adopted into this
                        // node's tree.
                        TruffleString.EqualNode equalNode__ = this.insert(TruffleString.EqualNode.create());
                        Objects.requireNonNull(equalNode__, "Specialization 'getattribute(VirtualFrame, PGenericAlias, Object, Node, CastToTruffleStringNode, EqualNode, PyObjectGetAttr, GetAttributeNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Fence before each store so that a thread that sees a non-null field also
                        // sees the fully constructed node.
                        VarHandle.storeStoreFence();
                        this.equalNode_ = equalNode__;
                        // Created after the equality node; execute checks both fields, so the
                        // order of publication does not matter for the fast path.
                        ObjectBuiltins.GetAttributeNode genericGetAttribute__ = this.insert(ObjectBuiltins.GetAttributeNode.create());
                        Objects.requireNonNull(genericGetAttribute__, "Specialization 'getattribute(VirtualFrame, PGenericAlias, Object, Node, CastToTruffleStringNode, EqualNode, PyObjectGetAttr, GetAttributeNode)' cache 'genericGetAttribute' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.genericGetAttribute_ = genericGetAttribute__;
                        // Set last, after both children are stored, matching the order used by the
                        // other nodes that cache children.
                        state_0 = state_0_ = state_0 | 0b1;
                        return getattribute(frameValue, alias, keyObj, inliningTarget__, INLINED_CAST_, equalNode__, INLINED_GET_ATTR_, genericGetAttribute__);
                    }
                }
                // Two null node entries match the receiver and key values attached to the
                // exception.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, keyObj);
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

            private static final InlineSupport.StateField STATE_0_GetAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 8) places the cast helper at bits 1 to 8, directly after the
             * specialization bit.
             */
            private static final CastToTruffleStringNode INLINED_CAST_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, GetAttributeNodeGen.STATE_0_GetAttributeNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cast__field3_", Node.class)));
            /**
             * subUpdater(9, 2) gives the attribute-get helper bits 9 and 10, right after the cast
             * helper's range ends at bit 8.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, GetAttributeNodeGen.STATE_0_GetAttributeNode_UPDATER.subUpdater(9, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
        }

    }

    /**
     * Factory for the equality node, whose execute compares the receiver with one other value.
     */
    @GeneratedBy(GenericAliasBuiltins.EqNode.class)
    static final class EqNodeFactory implements NodeFactory<GenericAliasBuiltins.EqNode> {

        private EqNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.EqNode> getNodeClass() {
            return GenericAliasBuiltins.EqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries: the receiver and the value compared against it.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.EqNode createNode(Object... arguments) {
            // Zero construction arguments; both compared values arrive at execute.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.EqNode> getInstance() {
            return EQ_NODE_FACTORY_INSTANCE;
        }

        private static final EqNodeFactory EQ_NODE_FACTORY_INSTANCE = new EqNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.EqNode create() {
            return new EqNodeGen();
        }

        /**
         * Node with two specializations: an alias-to-alias comparison using inlined rich-compare
         * helpers, and a fallback that calls the two-argument eq for every other pair.
         */
        @GeneratedBy(GenericAliasBuiltins.EqNode.class)
        static final class EqNodeGen extends GenericAliasBuiltins.EqNode {

            /**
             * Bit 0 marks the alias pair specialization, bit 1 the fallback, and bits 2 to 26 of
             * state_0_ belong to the origin comparison. The args comparison needs 25 more bits,
             * which would pass 32 bits, so it lives in state_1_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Two reference slots each for the inlined origin and args comparison helpers.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eq_eqOrigin__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eq_eqOrigin__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eq_eqArgs__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node eq_eqArgs__field2_;

            private EqNodeGen() {
            }

            // The fallback applies unless the alias specialization could still be activated for these arguments.
            private boolean fallbackGuard_(int state_0, Object self, Object other) {
                if ((state_0 & 0b1) == 0 && (self instanceof PGenericAlias) && (other instanceof PGenericAlias)) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object other) {
                int state_0 = state_0_;
                // A quick test on both specialization bits: when neither is active, the method
                // skips straight to specialization.
                if ((state_0 & 0b11) != 0) {
                    // Requires both values to be aliases and bit 0 set; a pair with one alias
                    // falls through to the fallback check.
                    if ((state_0 & 0b1) != 0 && (self instanceof PGenericAlias) && (other instanceof PGenericAlias)) {
                        {
                            PGenericAlias alias = (PGenericAlias) self;
                            PGenericAlias o = (PGenericAlias) other;
                            // Inlined comparison helpers store their state in this node, so they
                            // are given this node as their target.
                            Node inliningTarget__ = this;
                            return eq(frameValue, alias, o, inliningTarget__, INLINED_EQ_EQ_ORIGIN_, INLINED_EQ_EQ_ARGS_);
                        }
                    }
                    // The guard keeps the fallback from handling an alias pair while the alias
                    // specialization is still inactive, so that such a pair triggers activation
                    // instead.
                    if ((state_0 & 0b10) != 0 && fallbackGuard_(state_0, self, other)) {
                        return eq(self, other);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, other);
            }

            /**
             * Tests for an alias pair first and otherwise activates the fallback, so every input
             * is handled and nothing throws. Example: self is an alias and other is an int, so
             * state becomes 0b10; a later alias pair adds 0b1, giving 0b11.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self, Object other) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((self instanceof PGenericAlias) && (other instanceof PGenericAlias)) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        PGenericAlias o = (PGenericAlias) other;
                        inliningTarget__ = this;
                        // Bit 0 is OR-ed in, so an already active fallback stays active alongside
                        // it.
                        state_0 = state_0_ = state_0 | 0b1;
                        return eq(frameValue, alias, o, inliningTarget__, INLINED_EQ_EQ_ORIGIN_, INLINED_EQ_EQ_ARGS_);
                    }
                }
                {
                    // Reached for any pair in which at least one value is not a PGenericAlias.
                    state_0 = state_0_ = state_0 | 0b10;
                    return eq(self, other);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks to the two specialization bits, because helper bits in state_0_ say
                // nothing about which specializations are active.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // One active bit means MONOMORPHIC; both bits, as in 0b11 from the example
                    // above, give a bit count of 2 and POLYMORPHIC.
                    if (Integer.bitCount(state_0 & 0b11) == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Handles over both state ints, used to give each comparison helper its bit range.
             */
            private static final InlineSupport.StateField STATE_0_EqNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_EqNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * subUpdater(2, 25) covers bits 2 to 26 of state_0_, starting after the two
             * specialization bits.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_EQ_ORIGIN_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, EqNodeGen.STATE_0_EqNode_UPDATER.subUpdater(2, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqOrigin__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqOrigin__field2_", Node.class)));
            /**
             * The args comparison gets bits 0 to 24 of state_1_, the same 25-bit width as the
             * origin comparison.
             */
            private static final PyObjectRichCompareBool.EqNode INLINED_EQ_EQ_ARGS_ = PyObjectRichCompareBoolFactory.EqNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectRichCompareBool.EqNode.class, EqNodeGen.STATE_1_EqNode_UPDATER.subUpdater(0, 25), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqArgs__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq_eqArgs__field2_", Node.class)));
        }

    }

    /**
     * Factory for the MRO-entries node, whose execute takes the receiver and the bases value.
     */
    @GeneratedBy(GenericAliasBuiltins.MroEntriesNode.class)
    static final class MroEntriesNodeFactory implements NodeFactory<GenericAliasBuiltins.MroEntriesNode> {

        private MroEntriesNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.MroEntriesNode> getNodeClass() {
            return GenericAliasBuiltins.MroEntriesNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries: the receiver and bases.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.MroEntriesNode createNode(Object... arguments) {
            // Construction takes no arguments; both values are supplied at execute.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.MroEntriesNode> getInstance() {
            return MRO_ENTRIES_NODE_FACTORY_INSTANCE;
        }

        private static final MroEntriesNodeFactory MRO_ENTRIES_NODE_FACTORY_INSTANCE = new MroEntriesNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.MroEntriesNode create() {
            return new MroEntriesNodeGen();
        }

        /**
         * Single-specialization node that checks only the receiver; bases is passed through to mro
         * unchecked.
         */
        @GeneratedBy(GenericAliasBuiltins.MroEntriesNode.class)
        static final class MroEntriesNodeGen extends GenericAliasBuiltins.MroEntriesNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private MroEntriesNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object bases) {
                int state_0 = state_0_;
                // Only self is type-tested; bases may be any object, and handling it is left to
                // mro.
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return mro(alias, bases);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, bases);
            }

            /**
             * Records the specialization on the first alias receiver and calls mro; a non-alias
             * receiver throws with both values attached.
             */
            private Object executeAndSpecialize(Object self, Object bases) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        state_0 = state_0_ = state_0 | 0b1;
                        return mro(alias, bases);
                    }
                }
                // Two null node entries match the two argument values attached to the exception.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, bases);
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
     * Factory for the instance-check node, whose execute takes the receiver and the object under
     * test.
     */
    @GeneratedBy(GenericAliasBuiltins.InstanceCheckNode.class)
    static final class InstanceCheckNodeFactory implements NodeFactory<GenericAliasBuiltins.InstanceCheckNode> {

        private InstanceCheckNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.InstanceCheckNode> getNodeClass() {
            return GenericAliasBuiltins.InstanceCheckNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries: the receiver alias and the checked object.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.InstanceCheckNode createNode(Object... arguments) {
            // Builds the node only when no arguments are given; any argument throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.InstanceCheckNode> getInstance() {
            return INSTANCE_CHECK_NODE_FACTORY_INSTANCE;
        }

        private static final InstanceCheckNodeFactory INSTANCE_CHECK_NODE_FACTORY_INSTANCE = new InstanceCheckNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.InstanceCheckNode create() {
            return new InstanceCheckNodeGen();
        }

        /**
         * Single-specialization node that forwards an alias receiver and any checked object to
         * check.
         */
        @GeneratedBy(GenericAliasBuiltins.InstanceCheckNode.class)
        static final class InstanceCheckNodeGen extends GenericAliasBuiltins.InstanceCheckNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private InstanceCheckNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object o) {
                int state_0 = state_0_;
                // The checked object o is not type-tested; only the receiver decides whether the
                // fast path applies.
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return check(alias, o);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, o);
            }

            /**
             * Activates the specialization on the first alias receiver; any other receiver throws.
             */
            private Object executeAndSpecialize(Object self, Object o) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        state_0 = state_0_ = state_0 | 0b1;
                        return check(alias, o);
                    }
                }
                // The exception carries both the receiver and the checked object.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, o);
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
     * Factory for the subclass-check node, whose execute takes the receiver and the class under
     * test.
     */
    @GeneratedBy(GenericAliasBuiltins.SubclassCheckNode.class)
    static final class SubclassCheckNodeFactory implements NodeFactory<GenericAliasBuiltins.SubclassCheckNode> {

        private SubclassCheckNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.SubclassCheckNode> getNodeClass() {
            return GenericAliasBuiltins.SubclassCheckNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries: the receiver alias and cls.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.SubclassCheckNode createNode(Object... arguments) {
            // No construction arguments are accepted; cls is passed only at execute.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.SubclassCheckNode> getInstance() {
            return SUBCLASS_CHECK_NODE_FACTORY_INSTANCE;
        }

        private static final SubclassCheckNodeFactory SUBCLASS_CHECK_NODE_FACTORY_INSTANCE = new SubclassCheckNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.SubclassCheckNode create() {
            return new SubclassCheckNodeGen();
        }

        /**
         * Single-specialization node that forwards an alias receiver and any cls value to check.
         */
        @GeneratedBy(GenericAliasBuiltins.SubclassCheckNode.class)
        static final class SubclassCheckNodeGen extends GenericAliasBuiltins.SubclassCheckNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private SubclassCheckNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object cls) {
                int state_0 = state_0_;
                // cls is not type-tested here; checking it is left to check.
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return check(alias, cls);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, cls);
            }

            /**
             * On the first alias receiver, records the bit and calls check; other receivers throw.
             */
            private Object executeAndSpecialize(Object self, Object cls) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        state_0 = state_0_ = state_0 | 0b1;
                        return check(alias, cls);
                    }
                }
                // Two null node entries match self and cls on the exception.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, cls);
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
     * Factory for the reduce node; execute takes the receiver only.
     */
    @GeneratedBy(GenericAliasBuiltins.ReduceNode.class)
    static final class ReduceNodeFactory implements NodeFactory<GenericAliasBuiltins.ReduceNode> {

        private ReduceNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.ReduceNode> getNodeClass() {
            return GenericAliasBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The receiver is the only value besides the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.ReduceNode createNode(Object... arguments) {
            // Only the no-argument construction exists, so any argument throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        /**
         * Node that reduces a PGenericAlias using an inlined GetClassNode whose state shares this
         * node's state int.
         */
        @GeneratedBy(GenericAliasBuiltins.ReduceNode.class)
        static final class ReduceNodeGen extends GenericAliasBuiltins.ReduceNode {

            /**
             * Bit 0 marks the specialization, and bits 1 to 17 belong to the inlined class lookup.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The single reference slot of the inlined class lookup, accessed through
             * INLINED_GET_CLASS_NODE_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Masks bit 0 because bits 1 to 17 may be set by the class-lookup helper
                // independently of the specialization.
                if ((state_0 & 0b1) != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    // The inlined class lookup needs this node to reach its bits and reference
                    // slot.
                    Node inliningTarget__ = this;
                    return reduce(alias, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Records bit 0 on the first alias receiver and calls reduce; a non-alias receiver
             * throws.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        inliningTarget__ = this;
                        state_0 = state_0_ = state_0 | 0b1;
                        return reduce(alias, inliningTarget__, INLINED_GET_CLASS_NODE_);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cost depends only on bit 0, never on the helper's bits.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(1, 17) covers bits 1 to 17, so the helper and the specialization bit use
             * 18 bits of state_0_.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, ReduceNodeGen.STATE_0_ReduceNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
        }

    }

    /**
     * Factory for the dir node; execute takes the receiver only.
     */
    @GeneratedBy(GenericAliasBuiltins.DirNode.class)
    static final class DirNodeFactory implements NodeFactory<GenericAliasBuiltins.DirNode> {

        private DirNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.DirNode> getNodeClass() {
            return GenericAliasBuiltins.DirNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The receiver is the only value besides the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.DirNode createNode(Object... arguments) {
            // Zero arguments build a node; anything else throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.DirNode> getInstance() {
            return DIR_NODE_FACTORY_INSTANCE;
        }

        private static final DirNodeFactory DIR_NODE_FACTORY_INSTANCE = new DirNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.DirNode create() {
            return new DirNodeGen();
        }

        /**
         * Node that builds a dir result for a PGenericAlias using an inlined PyObjectDir, an
         * inlined PySequenceContainsNode and a cached ListNodes.AppendNode.
         */
        @GeneratedBy(GenericAliasBuiltins.DirNode.class)
        static final class DirNodeGen extends GenericAliasBuiltins.DirNode {

            /**
             * Three state ints: state_0_ holds bit 0, bits 1 and 2 for the dir helper, and bits 3
             * to 25 for the contains helper, which also uses bits 0 to 19 of state_1_ and bits 0
             * to 18 of state_2_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * Four reference slots for the inlined dir helper.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dir__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dir__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dir__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dir__field4_;
            /**
             * Reference slots for the inlined contains helper, used through INLINED_CONTAINS_NODE_
             * in the order they are listed there.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field7_;
            /**
             * This slot is typed Object rather than Node, so it is marked compilation-final
             * instead of as a child node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object containsNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node containsNode__field12_;
            /**
             * Cached append child; it is null until the first alias call inserts it.
             */
            @Node.Child private ListNodes.AppendNode appendNode_;

            private DirNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Bit 0 alone marks the specialization; the other bits of state_0_ belong to the
                // inlined helpers.
                if ((state_0 & 0b1) != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    ListNodes.AppendNode appendNode__ = this.appendNode_;
                    // The cached append node must exist before the fast path may call dir;
                    // otherwise execution falls to specialization.
                    if (appendNode__ != null) {
                        Node inliningTarget__ = this;
                        return dir(alias, inliningTarget__, INLINED_DIR_, INLINED_CONTAINS_NODE_, appendNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Creates and publishes the append node, sets bit 0 and calls dir; a non-alias
             * receiver throws before any child is created.
             */
            private Object executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        inliningTarget__ = this;
                        // insert adopts the append node as a child of this node.
                        ListNodes.AppendNode appendNode__ = this.insert(ListNodes.AppendNode.create());
                        Objects.requireNonNull(appendNode__, "Specialization 'dir(PGenericAlias, Node, PyObjectDir, PySequenceContainsNode, AppendNode)' cache 'appendNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Fences the append node's construction before its reference is published,
                        // so concurrent readers never see a partly built child.
                        VarHandle.storeStoreFence();
                        this.appendNode_ = appendNode__;
                        // Set only after appendNode_ is stored, keeping the fast path's two checks
                        // in agreement.
                        state_0 = state_0_ = state_0 | 0b1;
                        return dir(alias, inliningTarget__, INLINED_DIR_, INLINED_CONTAINS_NODE_, appendNode__);
                    }
                }
                // The receiver was not a PGenericAlias, and the state stays unchanged.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    // Reports UNINITIALIZED until bit 0 is set, whatever the helpers have stored.
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

            /**
             * One handle per state int, because the contains helper's state is spread over all
             * three ints.
             */
            private static final InlineSupport.StateField STATE_0_DirNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_DirNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_DirNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * subUpdater(1, 2) gives the dir helper bits 1 and 2, right after the specialization
             * bit.
             */
            private static final PyObjectDir INLINED_DIR_ = PyObjectDirNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectDir.class, DirNodeGen.STATE_0_DirNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dir__field4_", Node.class)));
            /**
             * The contains helper receives three ranges: bits 3 to 25 of state_0_ (23 bits), bits
             * 0 to 19 of state_1_ (20 bits) and bits 0 to 18 of state_2_ (19 bits), 62 bits in
             * all, which cannot fit in one int. It also receives nine reference slots, one of them
             * typed Object.
             */
            private static final PySequenceContainsNode INLINED_CONTAINS_NODE_ = PySequenceContainsNodeGen.inline(InlineSupport.InlineTarget.create(PySequenceContainsNode.class, DirNodeGen.STATE_0_DirNode_UPDATER.subUpdater(3, 23), DirNodeGen.STATE_1_DirNode_UPDATER.subUpdater(0, 20), DirNodeGen.STATE_2_DirNode_UPDATER.subUpdater(0, 19), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field8_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "containsNode__field12_", Node.class)));
        }

    }

    /**
     * Factory for the subscription node, whose execute takes the receiver and the key.
     */
    @GeneratedBy(GenericAliasBuiltins.GetItemNode.class)
    static final class GetItemNodeFactory implements NodeFactory<GenericAliasBuiltins.GetItemNode> {

        private GetItemNodeFactory() {
        }

        @Override
        public Class<GenericAliasBuiltins.GetItemNode> getNodeClass() {
            return GenericAliasBuiltins.GetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node.class entries: the receiver alias and the subscription key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GenericAliasBuiltins.GetItemNode createNode(Object... arguments) {
            // No construction arguments; the key is supplied only at execute.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GenericAliasBuiltins.GetItemNode> getInstance() {
            return GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        private static final GetItemNodeFactory GET_ITEM_NODE_FACTORY_INSTANCE = new GetItemNodeFactory();

        @NeverDefault
        public static GenericAliasBuiltins.GetItemNode create() {
            return new GetItemNodeGen();
        }

        /**
         * Single-specialization node that forwards an alias receiver and any key to getitem.
         */
        @GeneratedBy(GenericAliasBuiltins.GetItemNode.class)
        static final class GetItemNodeGen extends GenericAliasBuiltins.GetItemNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object key) {
                int state_0 = state_0_;
                // The key is not type-tested here; only the receiver must be a PGenericAlias for
                // the fast path.
                if (state_0 != 0 && self instanceof PGenericAlias) {
                    PGenericAlias alias = (PGenericAlias) self;
                    return getitem(alias, key);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, key);
            }

            /**
             * Activates the specialization for the first alias receiver and calls getitem; any
             * other receiver throws with both the receiver and the key attached.
             */
            private Object executeAndSpecialize(Object self, Object key) {
                int state_0 = state_0_;
                if (self instanceof PGenericAlias) {
                    {
                        PGenericAlias alias = (PGenericAlias) self;
                        state_0 = state_0_ = state_0 | 0b1;
                        return getitem(alias, key);
                    }
                }
                // Two null node entries, one for each argument value attached to the exception.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, self, key);
            }

            /**
             * Reports MONOMORPHIC once the only specialization has been taken, and UNINITIALIZED
             * before that.
             */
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

}
