/*
 * Supplies the Truffle node factories and concrete node classes for the builtins declared in
 * ReferenceTypeBuiltins: init, the callback property, call, hash, repr, ==, != and class item
 * access. getFactories hands out one singleton factory per node, and each factory's createNode
 * checks its argument array before building the concrete subclass. Six of the eight concrete nodes
 * keep a CompilationFinal bitmask, state_0_, that records which specializations have been
 * activated. Their execute tries the active ones first; on a miss it transfers to the interpreter,
 * and executeAndSpecialize picks a specialization, sets its bit and runs it. The hash and repr
 * nodes also host inlined helper nodes, whose state lives in bit ranges of an int field and whose
 * children live in dedicated Node fields.
 */
package com.oracle.graal.python.builtins.objects.referencetype;

import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectHashNode;
import com.oracle.graal.python.lib.PyObjectHashNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.expression.BinaryComparisonNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the factories; it has no instances of its own and is used only through its static
 * getFactories method and its nested factory classes.
 */
@GeneratedBy(ReferenceTypeBuiltins.class)
public final class ReferenceTypeBuiltinsFactory {

    /**
     * Returns the eight factories in a fixed order: init, callback property, call, hash, repr, eq,
     * ne, class getitem. Arrays.asList gives a fixed-size list, so callers cannot add to or remove
     * from it. Because each getInstance returns a static singleton, repeated calls build new lists
     * that hold the same factory objects.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ReferenceTypeBuiltinsFactory.InitNodeFactory.getInstance(), ReferenceTypeBuiltinsFactory.RefTypeCallbackPropertyNodeFactory.getInstance(),
                        ReferenceTypeBuiltinsFactory.RefTypeCallNodeFactory.getInstance(), ReferenceTypeBuiltinsFactory.RefTypeHashNodeFactory.getInstance(),
                        ReferenceTypeBuiltinsFactory.RefTypeReprNodeFactory.getInstance(), ReferenceTypeBuiltinsFactory.RefTypeEqNodeFactory.getInstance(),
                        ReferenceTypeBuiltinsFactory.RefTypeNeNodeFactory.getInstance(), ReferenceTypeBuiltinsFactory.ClassGetItemNodeFactory.getInstance());
    }

    /**
     * Factory for the init node, whose three operands are passed straight to execute by the caller
     * rather than read through ReadArgumentNode children. For that reason its creation signature
     * is empty.
     */
    @GeneratedBy(ReferenceTypeBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<ReferenceTypeBuiltins.InitNode> {

        private InitNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.InitNode> getNodeClass() {
            return ReferenceTypeBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three plain Node entries, one for each operand that execute receives (arg0, arg1,
            // arg2).
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no parameters, matching the check in createNode that only an
            // empty argument array is accepted.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReferenceTypeBuiltins.InitNode createNode(Object... arguments) {
            // Any non-empty argument array, even one holding nulls, is rejected with
            // IllegalArgumentException, because this node needs no construction inputs.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        /**
         * The eagerly created singleton that getInstance and getFactories return.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        public static NodeFactory<ReferenceTypeBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete init node with no specialization state: both execute entry points forward
         * straight to init, so the node never rewrites itself.
         */
        @GeneratedBy(ReferenceTypeBuiltins.InitNode.class)
        public static final class InitNodeGen extends ReferenceTypeBuiltins.InitNode {

            private InitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                // The frame is not used; the three operands are passed through unchanged to init.
                return this.init(arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                // A second entry point with the same signature and the same forwarding as execute.
                // Code that reaches the node through either method ends up in init.
                return init(arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                // A constant cost, since there is a single path and no state bits to inspect.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the callback-property node, which reads its only operand (the reference object)
     * through a ReadArgumentNode child taken from the array passed at creation.
     */
    @GeneratedBy(ReferenceTypeBuiltins.RefTypeCallbackPropertyNode.class)
    public static final class RefTypeCallbackPropertyNodeFactory implements NodeFactory<ReferenceTypeBuiltins.RefTypeCallbackPropertyNode> {

        private RefTypeCallbackPropertyNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.RefTypeCallbackPropertyNode> getNodeClass() {
            return ReferenceTypeBuiltins.RefTypeCallbackPropertyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReferenceTypeBuiltins.RefTypeCallbackPropertyNode createNode(Object... arguments) {
            // Accepts exactly one element that is either null or a ReadArgumentNode[]. A null
            // passes the check, is cast, and reaches the constructor as a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.RefTypeCallbackPropertyNode create(ReadArgumentNode[] arguments) {
            // Every call builds a new node around the given argument readers.
            return new RefTypeCallbackPropertyNodeGen(arguments);
        }

        private static final RefTypeCallbackPropertyNodeFactory REF_TYPE_CALLBACK_PROPERTY_NODE_FACTORY_INSTANCE = new RefTypeCallbackPropertyNodeFactory();

        public static NodeFactory<ReferenceTypeBuiltins.RefTypeCallbackPropertyNode> getInstance() {
            return REF_TYPE_CALLBACK_PROPERTY_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete callback-property node with a single specialization: getCallback for
         * PReferenceType receivers. Any other receiver type makes executeAndSpecialize throw.
         */
        @GeneratedBy(ReferenceTypeBuiltins.RefTypeCallbackPropertyNode.class)
        public static final class RefTypeCallbackPropertyNodeGen extends ReferenceTypeBuiltins.RefTypeCallbackPropertyNode {

            /**
             * Reader for the receiver. It is evaluated once per execute, before any state check.
             */
            @Node.Child private ReadArgumentNode arguments0_;

            /**
             * Bit 0 is set once getCallback has been activated. Being CompilationFinal, compiled
             * code treats the value as constant, so every change is preceded by
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private RefTypeCallbackPropertyNodeGen(ReadArgumentNode[] arguments) {
                // Only the first reader is kept and any further elements are ignored. A null or
                // empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PReferenceType) {
                        PReferenceType arguments0Value__ = (PReferenceType) arguments0Value_;
                        return getCallback(arguments0Value__);
                    }
                }
                // Reached while uninitialized or with a non-PReferenceType receiver. Invalidating
                // before executeAndSpecialize writes state_0_ keeps compiled code from relying on
                // the old constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * The specialize step, run in the interpreter. For a PReferenceType it sets bit 0b1
             * before calling getCallback, so the next execute takes the fast path. For any other
             * value it throws UnsupportedSpecializationException, carrying the reader node and the
             * offending value.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    state_0 = state_0 | 0b1 /* is-state_0 getCallback(PReferenceType) */;
                    state_0_ = state_0;
                    return getCallback(arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the node behind calling a reference. It has the same one-reader construction
     * shape as the callback-property factory.
     */
    @GeneratedBy(ReferenceTypeBuiltins.RefTypeCallNode.class)
    public static final class RefTypeCallNodeFactory implements NodeFactory<ReferenceTypeBuiltins.RefTypeCallNode> {

        private RefTypeCallNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.RefTypeCallNode> getNodeClass() {
            return ReferenceTypeBuiltins.RefTypeCallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReferenceTypeBuiltins.RefTypeCallNode createNode(Object... arguments) {
            // Exactly one element, null or ReadArgumentNode[], is accepted. Anything else,
            // including an empty array, throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.RefTypeCallNode create(ReadArgumentNode[] arguments) {
            return new RefTypeCallNodeGen(arguments);
        }

        private static final RefTypeCallNodeFactory REF_TYPE_CALL_NODE_FACTORY_INSTANCE = new RefTypeCallNodeFactory();

        public static NodeFactory<ReferenceTypeBuiltins.RefTypeCallNode> getInstance() {
            return REF_TYPE_CALL_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete call node whose one specialization, call(PReferenceType), is recorded in bit 0
         * of state_0_. A receiver of any other type is rejected on the slow path.
         */
        @GeneratedBy(ReferenceTypeBuiltins.RefTypeCallNode.class)
        public static final class RefTypeCallNodeGen extends ReferenceTypeBuiltins.RefTypeCallNode {

            @Node.Child private ReadArgumentNode arguments0_;

            @CompilerDirectives.CompilationFinal private int state_0_;

            private RefTypeCallNodeGen(ReadArgumentNode[] arguments) {
                // Keeps only the first reader from the array. A null or empty array leaves the
                // child unset.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PReferenceType) {
                        PReferenceType arguments0Value__ = (PReferenceType) arguments0Value_;
                        return call(arguments0Value__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Sets bit 0b1 and stores it before calling call, so a second execute with a reference
             * stays compiled. Non-reference receivers raise UnsupportedSpecializationException
             * without changing the state.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    state_0 = state_0 | 0b1 /* is-state_0 call(PReferenceType) */;
                    state_0_ = state_0;
                    return call(arguments0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the hash node. As with init, its operand reaches execute directly, so there are
     * no reader children and creation takes no arguments.
     */
    @GeneratedBy(ReferenceTypeBuiltins.RefTypeHashNode.class)
    public static final class RefTypeHashNodeFactory implements NodeFactory<ReferenceTypeBuiltins.RefTypeHashNode> {

        private RefTypeHashNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.RefTypeHashNode> getNodeClass() {
            return ReferenceTypeBuiltins.RefTypeHashNode.class;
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
        public ReferenceTypeBuiltins.RefTypeHashNode createNode(Object... arguments) {
            // Only an empty argument array is valid, since the node has no constructor inputs.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.RefTypeHashNode create() {
            return new RefTypeHashNodeGen();
        }

        private static final RefTypeHashNodeFactory REF_TYPE_HASH_NODE_FACTORY_INSTANCE = new RefTypeHashNodeFactory();

        public static NodeFactory<ReferenceTypeBuiltins.RefTypeHashNode> getInstance() {
            return REF_TYPE_HASH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete hash node with three specializations: getHash when the reference's stored hash
         * is not HASH_UNSET (bit 0b1), computeHash when it is (bit 0b10), and hashWrong for
         * anything that is not a PReferenceType (bit 0b100). The two hash guards are exact
         * complements, so any reference takes one of the first two.
         */
        @GeneratedBy(ReferenceTypeBuiltins.RefTypeHashNode.class)
        public static final class RefTypeHashNodeGen extends ReferenceTypeBuiltins.RefTypeHashNode {

            /**
             * Bits 0–2 record the specializations. The bits above them are handed to the inlined
             * profile and hash node through sub-updaters, so the field must only be updated by
             * OR-ing bits in, never by overwriting it.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slots owned by the inlined PyObjectHashNode. They are reached through
             * ReferenceField handles rather than by name, which is why they are marked
             * UnsafeAccessedField.
             */
            @Node.Child @UnsafeAccessedField private Node computeHash_hashNode__field1_;
            @Node.Child @UnsafeAccessedField private Node computeHash_hashNode__field2_;
            @Node.Child @UnsafeAccessedField private Node computeHash_hashNode__field3_;

            private RefTypeHashNodeGen() {
            }

            /**
             * Handle on state_0_ from which each inlined node gets its own slice of bits.
             */
            private static final StateField STATE_0_RefTypeHashNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * subUpdater(3, 2) gives the condition profile the two bits starting at bit 3,
             * directly above the three specialization bits masked by 0b111.
             */
            private static final InlinedConditionProfile INLINED_COMPUTE_HASH_REFERENT_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_RefTypeHashNode_UPDATER.subUpdater(3, 2)));
            /**
             * The inlined hash node gets bits 5 to 11 (seven bits starting at 5) plus the three
             * child fields. The instance is static and shared; its per-node state is found through
             * the inliningTarget passed at each call.
             */
            private static final PyObjectHashNode INLINED_COMPUTE_HASH_HASH_NODE_ = PyObjectHashNodeGen.inline(InlineTarget.create(PyObjectHashNode.class,
                            STATE_0_RefTypeHashNode_UPDATER.subUpdater(5, 7),
                            ReferenceField.create(MethodHandles.lookup(), "computeHash_hashNode__field1_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "computeHash_hashNode__field2_", Node.class),
                            ReferenceField.create(MethodHandles.lookup(), "computeHash_hashNode__field3_", Node.class)));

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0 /* is-active */) {
                    if ((state_0 & 0b11) != 0 /* is-active */ && arg0Value instanceof PReferenceType) {
                        PReferenceType arg0Value_ = (PReferenceType) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active */) {
                            if (arg0Value_.getHash() != HASH_UNSET) {
                                return getHash(arg0Value_);
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active */) {
                            if (arg0Value_.getHash() == HASH_UNSET) {
                                // The inlined profile and hash node keep their state in this
                                // node's fields, so this node itself is the target they read and
                                // write.
                                Node inliningTarget__ = this;
                                return computeHash(frameValue, arg0Value_, inliningTarget__, INLINED_COMPUTE_HASH_REFERENT_PROFILE_, INLINED_COMPUTE_HASH_HASH_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active */) {
                        // The fallback runs only if its guard confirms that no earlier
                        // specialization could accept the value. That stops hashWrong from
                        // handling a reference whose specialization is simply not active yet.
                        if (fallbackGuard_(arg0Value)) {
                            return hashWrong(arg0Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Chooses the first matching specialization in the same order as execute. For example,
             * an int argument matches neither reference guard, so bit 0b100 is ORed in and
             * hashWrong runs. A reference with an unset hash gets bit 0b10, and the inlined nodes
             * start from their own zero bits.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PReferenceType) {
                    PReferenceType arg0Value_ = (PReferenceType) arg0Value;
                    if (arg0Value_.getHash() != HASH_UNSET) {
                        state_0 = state_0 | 0b1 /* is-state_0 getHash(PReferenceType) */;
                        state_0_ = state_0;
                        return getHash(arg0Value_);
                    }
                    // The target stays null unless the computeHash branch is taken, where it
                    // becomes this node for the inlined helpers.
                    Node inliningTarget__ = null;
                    if (arg0Value_.getHash() == HASH_UNSET) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b10 /* is-state_0 computeHash(VirtualFrame, PReferenceType, Node, InlinedConditionProfile, PyObjectHashNode) */;
                        state_0_ = state_0;
                        return computeHash(frameValue, arg0Value_, inliningTarget__, INLINED_COMPUTE_HASH_REFERENT_PROFILE_, INLINED_COMPUTE_HASH_HASH_NODE_);
                    }
                }
                state_0 = state_0 | 0b100 /* is-state_0 hashWrong(Object) */;
                state_0_ = state_0;
                return hashWrong(arg0Value);
            }

            /**
             * True exactly when neither reference specialization would accept the value. Since the
             * two guards cover every PReferenceType between them, this returns true only for
             * values that are not PReferenceType.
             */
            private boolean fallbackGuard_(Object arg0Value) {
                if (arg0Value instanceof PReferenceType) {
                    PReferenceType arg0Value_ = (PReferenceType) arg0Value;
                    if (arg0Value_.getHash() != HASH_UNSET) {
                        return false;
                    }
                }
                if (arg0Value instanceof PReferenceType) {
                    PReferenceType arg0Value_ = (PReferenceType) arg0Value;
                    if (arg0Value_.getHash() == HASH_UNSET) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0b0) {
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
     * Package-private factory for the repr node, which reads its receiver through a single
     * ReadArgumentNode child.
     */
    @GeneratedBy(ReferenceTypeBuiltins.RefTypeReprNode.class)
    static final class RefTypeReprNodeFactory implements NodeFactory<ReferenceTypeBuiltins.RefTypeReprNode> {

        private RefTypeReprNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.RefTypeReprNode> getNodeClass() {
            return ReferenceTypeBuiltins.RefTypeReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReferenceTypeBuiltins.RefTypeReprNode createNode(Object... arguments) {
            // One element, null or ReadArgumentNode[], is required; anything else is rejected with
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.RefTypeReprNode create(ReadArgumentNode[] arguments) {
            return new RefTypeReprNodeGen(arguments);
        }

        private static final RefTypeReprNodeFactory REF_TYPE_REPR_NODE_FACTORY_INSTANCE = new RefTypeReprNodeFactory();

        static NodeFactory<ReferenceTypeBuiltins.RefTypeReprNode> getInstance() {
            return REF_TYPE_REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete repr node with two specializations split on whether getObject() is null. Bit
         * 0b1 handles a null referent using only the formatter. Bit 0b10 handles a live referent
         * and also uses an attribute lookup, a class lookup and a type-name lookup, which are
         * inlined into a Repr1Data holder.
         */
        @GeneratedBy(ReferenceTypeBuiltins.RefTypeReprNode.class)
        static final class RefTypeReprNodeGen extends ReferenceTypeBuiltins.RefTypeReprNode {

            @Node.Child private ReadArgumentNode arguments0_;

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Formatter shared by both specializations. It is created by whichever specialization
             * activates first and then reused, so the node holds at most one.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatter;
            /**
             * Holder for the second specialization's inlined state. It stays null until that
             * specialization activates, and the fast path tests it before use.
             */
            @Node.Child private RefTypeReprNodeGen.Repr1Data repr1_cache;

            private RefTypeReprNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = arguments0_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if (arguments0Value_ instanceof PReferenceType) {
                        PReferenceType arguments0Value__ = (PReferenceType) arguments0Value_;
                        if ((state_0 & 0b11) != 0 /* is-active */) {
                            StringUtils.SimpleTruffleStringFormatNode formatter_ = this.formatter;
                            if ((state_0 & 0b1) != 0 /* is-active */) {
                                if (formatter_ != null && arguments0Value__.getObject() == null) {
                                    return repr(arguments0Value__, formatter_);
                                }
                            }
                            if ((state_0 & 0b10) != 0 /* is-active */) {
                                RefTypeReprNodeGen.Repr1Data s1_ = this.repr1_cache;
                                if (s1_ != null) {
                                    if (formatter_ != null && arguments0Value__.getObject() != null) {
                                        // The inlined lookup, class and name nodes keep their
                                        // state inside Repr1Data, so that holder, not this node,
                                        // is the inlining target.
                                        Node inliningTarget__ = s1_;
                                        return repr(frameValue, arguments0Value__, inliningTarget__, INLINED_REPR1_LOOKUP_, INLINED_REPR1_GET_CLASS_NODE_, INLINED_REPR1_GET_NAME_NODE_, formatter_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when no active specialization matches, for example the first call with a
                // live referent after only the null case has run.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_);
            }

            /**
             * Returns a TruffleString from either repr path; an argument that is not a reference
             * throws. The null-referent case is tried first. The live-referent case builds a new
             * Repr1Data each time it is specialized.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    if (arguments0Value_.getObject() == null) {
                        StringUtils.SimpleTruffleStringFormatNode formatter__shared = this.formatter;
                        StringUtils.SimpleTruffleStringFormatNode formatter_;
                        // Reuses the formatter created earlier by the other specialization, if
                        // there is one, so both paths format through the same child.
                        if (formatter__shared != null) {
                            formatter_ = formatter__shared;
                        } else {
                            // insert adopts the new formatter as a child of this node. The null
                            // check guards the invariant that a shared cache never holds the
                            // uninitialized default.
                            formatter_ = this.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatter_ == null) {
                                throw new IllegalStateException("Specialization 'repr(PReferenceType, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // The fence orders the formatter's construction before its publication, so
                        // another thread that sees the field non-null sees a fully built node. The
                        // field is written only if no formatter was stored meanwhile.
                        if (this.formatter == null) {
                            VarHandle.storeStoreFence();
                            this.formatter = formatter_;
                        }
                        state_0 = state_0 | 0b1 /* is-state_0 repr(PReferenceType, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        return repr(arguments0Value_, formatter_);
                    }
                    // Stays null unless the live-referent branch runs, where it becomes the new
                    // Repr1Data holder.
                    Node inliningTarget__ = null;
                    if (arguments0Value_.getObject() != null) {
                        // The holder is inserted as a child first, so the nodes created under it
                        // below are adopted into the tree.
                        RefTypeReprNodeGen.Repr1Data s1_ = this.insert(new RefTypeReprNodeGen.Repr1Data());
                        inliningTarget__ = s1_;
                        StringUtils.SimpleTruffleStringFormatNode formatter_1_shared = this.formatter;
                        StringUtils.SimpleTruffleStringFormatNode formatter_1;
                        if (formatter_1_shared != null) {
                            formatter_1 = formatter_1_shared;
                        } else {
                            // When no shared formatter exists yet, it is adopted under the holder
                            // and then stored in the shared field if that is still empty.
                            formatter_1 = s1_.insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatter_1 == null) {
                                throw new IllegalStateException("Specialization 'repr(VirtualFrame, PReferenceType, Node, PyObjectLookupAttr, GetClassNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.formatter == null) {
                            this.formatter = formatter_1;
                        }
                        // Publication order matters: the fence precedes the write to repr1_cache,
                        // and the state bit is set only after it. A fast-path reader that sees bit
                        // 0b10 finds a populated holder.
                        VarHandle.storeStoreFence();
                        this.repr1_cache = s1_;
                        state_0 = state_0 | 0b10 /* is-state_0 repr(VirtualFrame, PReferenceType, Node, PyObjectLookupAttr, GetClassNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        return repr(frameValue, arguments0Value_, inliningTarget__, INLINED_REPR1_LOOKUP_, INLINED_REPR1_GET_CLASS_NODE_, INLINED_REPR1_GET_NAME_NODE_, formatter_1);
                    }
                }
                // Neither branch applies to a receiver that is not a PReferenceType, so it is
                // reported together with its reader node.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

            /**
             * Per-specialization holder for the live-referent repr path. It is a Node so its
             * fields can own children; DenyReplace keeps it from being swapped out, and it reports
             * cost NONE, so the enclosing node's cost is not affected by it.
             */
            @GeneratedBy(ReferenceTypeBuiltins.RefTypeReprNode.class)
            @DenyReplace
            private static final class Repr1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bit field that the three inlined nodes divide between them, described where the
                 * updaters below are built.
                 */
                @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int repr1_state_0_;
                /**
                 * Ten child slots reserved for the inlined attribute lookup, bound in order to
                 * field1 to field10 of its inline target.
                 */
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field1_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field2_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field3_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field4_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field5_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field6_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field7_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field8_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field9_;
                @Node.Child @UnsafeAccessedField private Node repr1_lookup__field10_;
                /**
                 * Single child slots for the inlined class node and the inlined type-name node.
                 */
                @Node.Child @UnsafeAccessedField private Node repr1_getClassNode__field1_;
                @Node.Child @UnsafeAccessedField private Node repr1_getNameNode__field1_;

                Repr1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a Lookup created inside Repr1Data, which has access to its private
                 * fields. The static StateField and ReferenceField handles in the enclosing class
                 * are built with it.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
                
            }
            /**
             * Handle on repr1_state_0_ that each inlined node slices its own bits from.
             */
            private static final StateField REPR1__REF_TYPE_REPR_NODE_REPR1_STATE_0_UPDATER = StateField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_state_0_");
            /**
             * The attribute lookup gets bits 0–4 (five bits from offset 0) and the ten lookup
             * fields.
             */
            private static final PyObjectLookupAttr INLINED_REPR1_LOOKUP_ = PyObjectLookupAttrNodeGen.inline(InlineTarget.create(PyObjectLookupAttr.class,
                            REPR1__REF_TYPE_REPR_NODE_REPR1_STATE_0_UPDATER.subUpdater(0, 5),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field1_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field2_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field3_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field4_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field5_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field6_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field7_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field8_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field9_", Node.class),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_lookup__field10_", Node.class)));
            /**
             * The class node gets 17 bits starting at bit 5, so bits 5–21, plus one child field.
             */
            private static final GetClassNode INLINED_REPR1_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class,
                            REPR1__REF_TYPE_REPR_NODE_REPR1_STATE_0_UPDATER.subUpdater(5, 17),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_getClassNode__field1_", Node.class)));
            /**
             * The type-name node gets bits 22–25. Together the three slices use bits 0 to 25
             * without overlap, which fits in the int field.
             */
            private static final TypeNodes.GetNameNode INLINED_REPR1_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineTarget.create(TypeNodes.GetNameNode.class,
                            REPR1__REF_TYPE_REPR_NODE_REPR1_STATE_0_UPDATER.subUpdater(22, 4),
                            ReferenceField.create(RefTypeReprNodeGen.Repr1Data.lookup_(), "repr1_getNameNode__field1_", Node.class)));
        }
    }

    /**
     * Factory for the == node, which reads both operands through ReadArgumentNode children
     * supplied in one array.
     */
    @GeneratedBy(ReferenceTypeBuiltins.RefTypeEqNode.class)
    public static final class RefTypeEqNodeFactory implements NodeFactory<ReferenceTypeBuiltins.RefTypeEqNode> {

        private RefTypeEqNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.RefTypeEqNode> getNodeClass() {
            return ReferenceTypeBuiltins.RefTypeEqNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two reader entries, one per operand, in left-then-right order.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Still one creation parameter: a single ReadArgumentNode[] carries both readers.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReferenceTypeBuiltins.RefTypeEqNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.RefTypeEqNode create(ReadArgumentNode[] arguments) {
            return new RefTypeEqNodeGen(arguments);
        }

        private static final RefTypeEqNodeFactory REF_TYPE_EQ_NODE_FACTORY_INSTANCE = new RefTypeEqNodeFactory();

        public static NodeFactory<ReferenceTypeBuiltins.RefTypeEqNode> getInstance() {
            return REF_TYPE_EQ_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete == node with three specializations. Bit 0b1: both referents non-null, compared
         * through a cached EqNode. Bit 0b10: either referent null. Bit 0b100: any pair where the
         * operands are not both references.
         */
        @GeneratedBy(ReferenceTypeBuiltins.RefTypeEqNode.class)
        public static final class RefTypeEqNodeGen extends ReferenceTypeBuiltins.RefTypeEqNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached comparison node for the both-live case. It is created and adopted on first
             * activation and stays null until then.
             */
            @Node.Child private BinaryComparisonNode.EqNode eq0_eqNode_;

            private RefTypeEqNodeGen(ReadArgumentNode[] arguments) {
                // Takes the first two readers. A missing element leaves the matching child null
                // rather than failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b11) != 0 /* is-active */ && arguments0Value_ instanceof PReferenceType && arguments1Value_ instanceof PReferenceType) {
                        PReferenceType arguments0Value__ = (PReferenceType) arguments0Value_;
                        PReferenceType arguments1Value__ = (PReferenceType) arguments1Value_;
                        if ((state_0 & 0b1) != 0 /* is-active */) {
                            BinaryComparisonNode.EqNode eqNode__ = this.eq0_eqNode_;
                            if (eqNode__ != null) {
                                // The cached EqNode is used only when both referents are present.
                                // If either has gone null since activation, control falls to the
                                // next check.
                                if (arguments0Value__.getObject() != null && arguments1Value__.getObject() != null) {
                                    return eq(frameValue, arguments0Value__, arguments1Value__, eqNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active */) {
                            // Exact complement of the previous guard, so a pair of references
                            // always matches one of the two reference specializations once both
                            // are active.
                            if (arguments0Value__.getObject() == null || arguments1Value__.getObject() == null) {
                                return eq(arguments0Value__, arguments1Value__);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active */) {
                        // The fallback is allowed only if its guard rules out both reference
                        // specializations, so a reference pair never lands here just because its
                        // own bit is unset.
                        if (fallbackGuard_(arguments0Value_, arguments1Value_)) {
                            return eq(arguments0Value_, arguments1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                // Picks the first matching case. For example, two references whose first referent
                // is null skip the EqNode branch, set bit 0b10 and run eq(a, b). A reference
                // compared with an int sets bit 0b100.
                int state_0 = state_0_;
                if (arguments0Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    if (arguments1Value instanceof PReferenceType) {
                        PReferenceType arguments1Value_ = (PReferenceType) arguments1Value;
                        if (arguments0Value_.getObject() != null && arguments1Value_.getObject() != null) {
                            // The EqNode is adopted as a child, null-checked, fenced and only then
                            // published and marked active, so a fast-path reader never sees bit
                            // 0b1 without the node.
                            BinaryComparisonNode.EqNode eqNode__ = this.insert(BinaryComparisonNode.EqNode.create());
                            Objects.requireNonNull(eqNode__, "Specialization 'eq(VirtualFrame, PReferenceType, PReferenceType, EqNode)' cache 'eqNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.eq0_eqNode_ = eqNode__;
                            state_0 = state_0 | 0b1 /* is-state_0 eq(VirtualFrame, PReferenceType, PReferenceType, EqNode) */;
                            state_0_ = state_0;
                            return eq(frameValue, arguments0Value_, arguments1Value_, eqNode__);
                        }
                        if (arguments0Value_.getObject() == null || arguments1Value_.getObject() == null) {
                            state_0 = state_0 | 0b10 /* is-state_0 eq(PReferenceType, PReferenceType) */;
                            state_0_ = state_0;
                            return eq(arguments0Value_, arguments1Value_);
                        }
                    }
                }
                // Reached only when the operands are not both PReferenceType, because a reference
                // pair always returns from one of the two branches above.
                state_0 = state_0 | 0b100 /* is-state_0 eq(Object, Object) */;
                state_0_ = state_0;
                return eq(arguments0Value, arguments1Value);
            }

            private boolean fallbackGuard_(Object arguments0Value, Object arguments1Value) {
                // Mirrors the two reference guards in order: false if both referents are present,
                // false if either is null, so it returns true only for non-reference pairs.
                if (arguments0Value instanceof PReferenceType && arguments1Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    if (arguments0Value_.getObject() != null) {
                        PReferenceType arguments1Value_ = (PReferenceType) arguments1Value;
                        if (arguments1Value_.getObject() != null) {
                            return false;
                        }
                    }
                }
                if (arguments0Value instanceof PReferenceType && arguments1Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    PReferenceType arguments1Value_ = (PReferenceType) arguments1Value;
                    if (arguments0Value_.getObject() == null || arguments1Value_.getObject() == null) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for the != node; its construction, signatures and validation match those of the ==
     * factory.
     */
    @GeneratedBy(ReferenceTypeBuiltins.RefTypeNeNode.class)
    public static final class RefTypeNeNodeFactory implements NodeFactory<ReferenceTypeBuiltins.RefTypeNeNode> {

        private RefTypeNeNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.RefTypeNeNode> getNodeClass() {
            return ReferenceTypeBuiltins.RefTypeNeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReferenceTypeBuiltins.RefTypeNeNode createNode(Object... arguments) {
            // One element, null or a ReadArgumentNode[] holding both readers, is required.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.RefTypeNeNode create(ReadArgumentNode[] arguments) {
            return new RefTypeNeNodeGen(arguments);
        }

        private static final RefTypeNeNodeFactory REF_TYPE_NE_NODE_FACTORY_INSTANCE = new RefTypeNeNodeFactory();

        public static NodeFactory<ReferenceTypeBuiltins.RefTypeNeNode> getInstance() {
            return REF_TYPE_NE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete != node with the same three-way split as the == node. Bit 0b1 covers two live
         * referents compared through a cached NeNode, bit 0b10 covers either referent being null,
         * and bit 0b100 covers every other pair of operands.
         */
        @GeneratedBy(ReferenceTypeBuiltins.RefTypeNeNode.class)
        public static final class RefTypeNeNodeGen extends ReferenceTypeBuiltins.RefTypeNeNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached NeNode for the both-live case. It is set once, on the first activation of bit
             * 0b1.
             */
            @Node.Child private BinaryComparisonNode.NeNode ne0_neNode_;

            private RefTypeNeNodeGen(ReadArgumentNode[] arguments) {
                // The left and right readers come from the first two array slots; absent slots
                // leave the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b11) != 0 /* is-active */ && arguments0Value_ instanceof PReferenceType && arguments1Value_ instanceof PReferenceType) {
                        PReferenceType arguments0Value__ = (PReferenceType) arguments0Value_;
                        PReferenceType arguments1Value__ = (PReferenceType) arguments1Value_;
                        if ((state_0 & 0b1) != 0 /* is-active */) {
                            BinaryComparisonNode.NeNode neNode__ = this.ne0_neNode_;
                            if (neNode__ != null) {
                                // Requires both referents to be present on every call, because a
                                // referent seen as present on an earlier call can be null now.
                                if (arguments0Value__.getObject() != null && arguments1Value__.getObject() != null) {
                                    return ne(frameValue, arguments0Value__, arguments1Value__, neNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active */) {
                            // Covers the remaining reference pairs, those where at least one
                            // referent is null, without any cached node.
                            if (arguments0Value__.getObject() == null || arguments1Value__.getObject() == null) {
                                return ne(arguments0Value__, arguments1Value__);
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active */) {
                        if (fallbackGuard_(arguments0Value_, arguments1Value_)) {
                            return eq(arguments0Value_, arguments1Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                // Same choice order as execute. For example, two references with live referents
                // build the NeNode, fence, publish it and set bit 0b1 before the first comparison.
                int state_0 = state_0_;
                if (arguments0Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    if (arguments1Value instanceof PReferenceType) {
                        PReferenceType arguments1Value_ = (PReferenceType) arguments1Value;
                        if (arguments0Value_.getObject() != null && arguments1Value_.getObject() != null) {
                            // insert adopts the comparison node so it belongs to this node's tree
                            // before it is stored.
                            BinaryComparisonNode.NeNode neNode__ = this.insert(BinaryComparisonNode.NeNode.create());
                            Objects.requireNonNull(neNode__, "Specialization 'ne(VirtualFrame, PReferenceType, PReferenceType, NeNode)' cache 'neNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.ne0_neNode_ = neNode__;
                            state_0 = state_0 | 0b1 /* is-state_0 ne(VirtualFrame, PReferenceType, PReferenceType, NeNode) */;
                            state_0_ = state_0;
                            return ne(frameValue, arguments0Value_, arguments1Value_, neNode__);
                        }
                        if (arguments0Value_.getObject() == null || arguments1Value_.getObject() == null) {
                            state_0 = state_0 | 0b10 /* is-state_0 ne(PReferenceType, PReferenceType) */;
                            state_0_ = state_0;
                            return ne(arguments0Value_, arguments1Value_);
                        }
                    }
                }
                // Only non-reference pairs arrive here, since every reference pair returns from
                // one of the guarded branches.
                state_0 = state_0 | 0b100 /* is-state_0 eq(Object, Object) */;
                state_0_ = state_0;
                return eq(arguments0Value, arguments1Value);
            }

            private boolean fallbackGuard_(Object arguments0Value, Object arguments1Value) {
                // True only when the pair is not two PReferenceType values, because the two checks
                // below cover both referent cases.
                if (arguments0Value instanceof PReferenceType && arguments1Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    if (arguments0Value_.getObject() != null) {
                        PReferenceType arguments1Value_ = (PReferenceType) arguments1Value;
                        if (arguments1Value_.getObject() != null) {
                            return false;
                        }
                    }
                }
                if (arguments0Value instanceof PReferenceType && arguments1Value instanceof PReferenceType) {
                    PReferenceType arguments0Value_ = (PReferenceType) arguments0Value;
                    PReferenceType arguments1Value_ = (PReferenceType) arguments1Value;
                    if (arguments0Value_.getObject() == null || arguments1Value_.getObject() == null) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }

    /**
     * Factory for the class-item node. Its two operands are passed straight to execute, so
     * creation takes no arguments.
     */
    @GeneratedBy(ReferenceTypeBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ReferenceTypeBuiltins.ClassGetItemNode> {

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ReferenceTypeBuiltins.ClassGetItemNode> getNodeClass() {
            return ReferenceTypeBuiltins.ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReferenceTypeBuiltins.ClassGetItemNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ReferenceTypeBuiltins.ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        public static NodeFactory<ReferenceTypeBuiltins.ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        /**
         * Concrete class-item node without state: execute ignores the frame and forwards both
         * operands to classGetItem, so its cost is always MONOMORPHIC.
         */
        @GeneratedBy(ReferenceTypeBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ReferenceTypeBuiltins.ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                return this.classGetItem(arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }
}
