/*
 * Supplies four singleton NodeFactory objects, and each one builds a concrete node for one of the
 * Sha224 and Sha256 builtin node classes declared in Sha256ModuleBuiltins. A factory's createNode
 * takes a single ReadArgumentNode array, or null, and forwards it to a static create that calls
 * the node constructor. When a node executes, it first evaluates its first two argument readers
 * against the frame and then hands both values to its parent class. The two FunctionNode variants
 * call newDigest together with an inlined CreateDigestNode whose state lives in fields of the
 * calling node. Sha224Node and Sha256Node call sha224 or sha256 directly.
 */
package com.oracle.graal.python.builtins.modules.hashlib;

import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(Sha256ModuleBuiltins.class)
public final class Sha256ModuleBuiltinsFactory {

    /**
     * Factory for the Sha224FunctionNode builtin; it keeps no state, so the single instance in
     * SHA224_FUNCTION_NODE_FACTORY_INSTANCE serves every caller.
     */
    @GeneratedBy(Sha256ModuleBuiltins.Sha224FunctionNode.class)
    static final class Sha224FunctionNodeFactory implements NodeFactory<Sha256ModuleBuiltins.Sha224FunctionNode> {

        @GeneratedBy(Sha256ModuleBuiltins.Sha224FunctionNode.class)
        static final class Sha224FunctionNodeGen extends Sha256ModuleBuiltins.Sha224FunctionNode {

            /**
             * Only the first two array entries are used and any further entries are ignored. A
             * null or short array leaves the missing slots null, and execute dereferences both
             * slots without a check, so the array must hold two readers before the node runs.
             */
            private Sha224FunctionNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Readers run left to right, so any effect of evaluating the first argument
                // happens before the second argument is read.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Passing the node itself as the inlining target tells the shared
                // INLINED_CREATE_NODE_ which node's state bits and child fields to read and write.
                Node inliningTarget__ = this;
                return newDigest(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_CREATE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                // Execute has a single path with no specialization switch, so the node always
                // reports one fixed cost.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Gives access to state_0_ by field name; the string must match the declared field,
             * because otherwise the lookup fails when the class is initialized.
             */
            private static final InlineSupport.StateField STATE_0_Sha224FunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * One static CreateDigestNode is shared by every instance of this class and holds no
             * per-node data. It keeps its state in bits 0 and 1 of the caller's state_0_
             * (subUpdater with offset 0 and length 2) and in the four createNode__field slots, all
             * found by name.
             */
            private static final HashlibModuleBuiltins.CreateDigestNode INLINED_CREATE_NODE_ = HashlibModuleBuiltinsFactory.CreateDigestNodeGen.inline(InlineSupport.InlineTarget.create(HashlibModuleBuiltins.CreateDigestNode.class, new InlineSupport.InlinableField[]{STATE_0_Sha224FunctionNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field4_", Node.class)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Compiled code treats this as constant, so a change to the inlined node's state bits
             * has to go through the compiler directives rather than a plain write.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * These four child slots hold the inlined CreateDigestNode's cached children. They are
             * typed as Node so the inlined node can store whatever it needs, and they are bound by
             * name in INLINED_CREATE_NODE_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field4_;
        }

        private static final Sha224FunctionNodeFactory SHA224_FUNCTION_NODE_FACTORY_INSTANCE = new Sha224FunctionNodeFactory();

        private Sha224FunctionNodeFactory() {}

        static NodeFactory<Sha256ModuleBuiltins.Sha224FunctionNode> getInstance() {
            return SHA224_FUNCTION_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Sha256ModuleBuiltins.Sha224FunctionNode createNode(Object... arguments) {
            // The call must carry exactly one element. createNode((Object) readers) works, but
            // passing a ReadArgumentNode[] directly makes Java use it as the varargs array itself.
            // A two-reader array then gives length 2 and throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<Sha256ModuleBuiltins.Sha224FunctionNode> getNodeClass() {
            return Sha256ModuleBuiltins.Sha224FunctionNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Declares one construction signature, a single reader array, which matches the check
            // in createNode.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Lists two readers, matching the two children that execute evaluates.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * NeverDefault marks that create always returns a new, non-null node.
         */
        @NeverDefault
        public static Sha256ModuleBuiltins.Sha224FunctionNode create(ReadArgumentNode[] arguments) {
            return new Sha224FunctionNodeGen(arguments);
        }

    }

    /**
     * Has the same shape as Sha224FunctionNodeFactory; only the node class it builds and the
     * parent class that execute enters differ.
     */
    @GeneratedBy(Sha256ModuleBuiltins.Sha256FunctionNode.class)
    static final class Sha256FunctionNodeFactory implements NodeFactory<Sha256ModuleBuiltins.Sha256FunctionNode> {

        @GeneratedBy(Sha256ModuleBuiltins.Sha256FunctionNode.class)
        static final class Sha256FunctionNodeGen extends Sha256ModuleBuiltins.Sha256FunctionNode {

            private Sha256FunctionNodeGen(ReadArgumentNode[] arguments) {
                // As in the Sha224 variant, missing or null entries leave a slot null, and execute
                // does not guard against that.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                Node inliningTarget__ = this;
                // The result is whatever the parent's newDigest returns for the two argument
                // values and the shared inlined digest-creation node.
                return newDigest(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, INLINED_CREATE_NODE_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Each node class has its own state updater bound to its own state_0_, so the two
             * FunctionNode classes never share state bits.
             */
            private static final InlineSupport.StateField STATE_0_Sha256FunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bound to this class's fields by name, so renaming any createNode__field or state_0_
             * breaks class initialization.
             */
            private static final HashlibModuleBuiltins.CreateDigestNode INLINED_CREATE_NODE_ = HashlibModuleBuiltinsFactory.CreateDigestNodeGen.inline(InlineSupport.InlineTarget.create(HashlibModuleBuiltins.CreateDigestNode.class, new InlineSupport.InlinableField[]{STATE_0_Sha256FunctionNode_UPDATER.subUpdater(0, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "createNode__field4_", Node.class)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node createNode__field4_;
        }

        private static final Sha256FunctionNodeFactory SHA256_FUNCTION_NODE_FACTORY_INSTANCE = new Sha256FunctionNodeFactory();

        private Sha256FunctionNodeFactory() {}

        static NodeFactory<Sha256ModuleBuiltins.Sha256FunctionNode> getInstance() {
            return SHA256_FUNCTION_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Sha256ModuleBuiltins.Sha256FunctionNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<Sha256ModuleBuiltins.Sha256FunctionNode> getNodeClass() {
            return Sha256ModuleBuiltins.Sha256FunctionNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @NeverDefault
        public static Sha256ModuleBuiltins.Sha256FunctionNode create(ReadArgumentNode[] arguments) {
            return new Sha256FunctionNodeGen(arguments);
        }

    }

    /**
     * Builds a simpler node with no inlined helper and no state field; its only children are the
     * two argument readers.
     */
    @GeneratedBy(Sha256ModuleBuiltins.Sha224Node.class)
    static final class Sha224NodeFactory implements NodeFactory<Sha256ModuleBuiltins.Sha224Node> {

        @GeneratedBy(Sha256ModuleBuiltins.Sha224Node.class)
        static final class Sha224NodeGen extends Sha256ModuleBuiltins.Sha224Node {

            private Sha224NodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both readers are evaluated before the call, in order, with no caching between
                // executions.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Hands the raw argument values straight to the parent's sha224 with no frame, so
                // anything it does cannot depend on the current frame.
                return sha224(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
        }

        private static final Sha224NodeFactory SHA224_NODE_FACTORY_INSTANCE = new Sha224NodeFactory();

        private Sha224NodeFactory() {}

        static NodeFactory<Sha256ModuleBuiltins.Sha224Node> getInstance() {
            return SHA224_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Sha256ModuleBuiltins.Sha224Node createNode(Object... arguments) {
            // The single-element rule is the same as in the other factories: a bare
            // ReadArgumentNode[] given as the varargs array fails unless it holds exactly one
            // element that is itself null or an array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<Sha256ModuleBuiltins.Sha224Node> getNodeClass() {
            return Sha256ModuleBuiltins.Sha224Node.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @NeverDefault
        public static Sha256ModuleBuiltins.Sha224Node create(ReadArgumentNode[] arguments) {
            return new Sha224NodeGen(arguments);
        }

    }

    /**
     * Mirrors Sha224NodeFactory, except that it builds Sha256NodeGen and execute calls sha256.
     */
    @GeneratedBy(Sha256ModuleBuiltins.Sha256Node.class)
    static final class Sha256NodeFactory implements NodeFactory<Sha256ModuleBuiltins.Sha256Node> {

        @GeneratedBy(Sha256ModuleBuiltins.Sha256Node.class)
        static final class Sha256NodeGen extends Sha256ModuleBuiltins.Sha256Node {

            private Sha256NodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Like the Sha224 node, it passes only the two argument values and no frame or
                // helper node.
                return sha256(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
        }

        private static final Sha256NodeFactory SHA256_NODE_FACTORY_INSTANCE = new Sha256NodeFactory();

        private Sha256NodeFactory() {}

        static NodeFactory<Sha256ModuleBuiltins.Sha256Node> getInstance() {
            return SHA256_NODE_FACTORY_INSTANCE;
        }

        @Override
        public Sha256ModuleBuiltins.Sha256Node createNode(Object... arguments) {
            // A null first element passes the check, which produces a node whose readers are both
            // null and which therefore cannot execute.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<Sha256ModuleBuiltins.Sha256Node> getNodeClass() {
            return Sha256ModuleBuiltins.Sha256Node.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Declares two readers, the same count the constructor keeps and execute reads.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @NeverDefault
        public static Sha256ModuleBuiltins.Sha256Node create(ReadArgumentNode[] arguments) {
            return new Sha256NodeGen(arguments);
        }

    }

    /**
     * Returns the four factories in a fixed order: the Sha224 and Sha256 function nodes, then the
     * Sha224 and Sha256 nodes. Arrays.asList wraps a new array on each call, so the list is
     * fixed-size and set can replace entries but add and remove throw.
     */
    public static List<NodeFactory<? extends PythonBuiltinNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{Sha224FunctionNodeFactory.getInstance(), Sha256FunctionNodeFactory.getInstance(), Sha224NodeFactory.getInstance(), Sha256NodeFactory.getInstance()});
    }
}
