/*
 * Builds the Truffle nodes behind six one-argument builtins on PDecoratedMethod objects: name,
 * qualname, objclass, doc, text signature and repr. getFactories hands out one shared factory per
 * builtin, and each factory's create makes a fresh node whose execute forwards to the matching
 * inherited method of BuiltinClassmethodBuiltins. Each node keeps an int state_0_ whose bit 0
 * records that its single PDecoratedMethod case is active, while higher bits are lent to inlined
 * helper nodes that keep their own state there. A first call, or a call after the bit is cleared,
 * drops to the interpreter, sets the bit and then runs the call. An argument that is not a
 * PDecoratedMethod raises UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectLookupAttr;
import com.oracle.graal.python.lib.PyObjectLookupAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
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
 * Holder for the six factories; it has no state of its own, and callers reach the nodes only
 * through getFactories or the nested create methods.
 */
@GeneratedBy(BuiltinClassmethodBuiltins.class)
public final class BuiltinClassmethodBuiltinsFactory {

    /**
     * Each call builds a new fixed-size list over the six shared factory instances, in the order
     * name, qualname, objclass, doc, text signature, repr; callers that register builtins by
     * walking this list get them in that order.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(NameNodeFactory.getInstance(), QualnameNodeFactory.getInstance(), ObjclassNodeFactory.getInstance(), DocNodeFactory.getInstance(), TextSignatureNodeFactory.getInstance(), ReprNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the name node; it takes no construction arguments, and createNode
     * rejects any it is given.
     */
    @GeneratedBy(BuiltinClassmethodBuiltins.NameNode.class)
    @SuppressWarnings("unused")
    static final class NameNodeFactory implements NodeFactory<BuiltinClassmethodBuiltins.NameNode> {

        /**
         * Node with one case, a PDecoratedMethod receiver, which it passes to the inherited name
         * method along with an inlined attribute-lookup helper.
         */
        @GeneratedBy(BuiltinClassmethodBuiltins.NameNode.class)
        static final class NameNodeGen extends BuiltinClassmethodBuiltins.NameNode {

            /**
             * Handle on the state_0_ field of this class, so that the static inlined helper can
             * read and write the bits it owns inside each node instance.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 set means the PDecoratedMethod case has been taken; bits 1 and 2 belong to the
             * inlined attribute helper. Because the field is compilation-final, compiled code
             * treats it as a constant, so every write must come after
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * One helper instance is shared by every node of this class; it holds no per-node data
             * itself, and keeps that data in this node's state bits from offset 1, length 2, and
             * in the two child fields named here, whose names must match the declarations below.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(1, 2), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
            /**
             * Storage for the inlined helper's first child; only the helper reads or writes it,
             * through the reference field created with this name.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

            /**
             * Private so that instances come only from create, which the factory calls.
             */
            private NameNodeGen() {
            }

            /**
             * Fast path: runs without deoptimizing only when the case bit is set and the argument
             * is a PDecoratedMethod; every other call takes the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Example: on a node's first call state_0 is 0, so this test fails even for a
                // PDecoratedMethod and control goes to specialization, which sets the bit; later
                // calls with a PDecoratedMethod then stay here.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDecoratedMethod) {
                    return name(frameValue, (PDecoratedMethod) arg0Value, this, INLINED_GET_ATTR_);
                }
                // Leaving compiled code is required before the state word changes, otherwise
                // compiled code would keep the stale constant value of state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Runs in the interpreter: for a PDecoratedMethod it records the case in bit 0 and
             * then makes the call; it passes this node as the inlining target because the helper's
             * state and children live on this node.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDecoratedMethod) {
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return name(frameValue, (PDecoratedMethod) arg0Value, inliningTarget__, INLINED_GET_ATTR_);
                }
                // No child node produced the argument, so the node array holds a single null next
                // to the rejected value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports UNINITIALIZED until the one case bit is set, then MONOMORPHIC, as only one
             * case exists.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * The only instance of this factory; getInstance and getFactories both return it.
         */
        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        private NameNodeFactory() {
        }

        static NodeFactory<BuiltinClassmethodBuiltins.NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        /**
         * Only an empty argument array is valid, as the node needs no construction data; any other
         * length throws IllegalArgumentException.
         */
        @Override
        public BuiltinClassmethodBuiltins.NameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BuiltinClassmethodBuiltins.NameNode> getNodeClass() {
            return BuiltinClassmethodBuiltins.NameNode.class;
        }

        /**
         * The node takes a single evaluated argument, reported here as one generic Node entry.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * One construction signature, with no parameters, matching create.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Always returns a new non-null node, which is why it carries NeverDefault.
         */
        @NeverDefault
        public static BuiltinClassmethodBuiltins.NameNode create() {
            return new NameNodeGen();
        }

    }

    /**
     * Singleton factory for the qualname node; it follows the same no-argument creation rules as
     * the name factory.
     */
    @GeneratedBy(BuiltinClassmethodBuiltins.QualnameNode.class)
    @SuppressWarnings("unused")
    static final class QualnameNodeFactory implements NodeFactory<BuiltinClassmethodBuiltins.QualnameNode> {

        /**
         * One-case node that hands a PDecoratedMethod to the inherited qualname method.
         */
        @GeneratedBy(BuiltinClassmethodBuiltins.QualnameNode.class)
        static final class QualnameNodeGen extends BuiltinClassmethodBuiltins.QualnameNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 marks the PDecoratedMethod case; bits 1 and 2 are reserved for the inlined
             * attribute helper declared next.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Shared helper whose per-node state sits in bits 1 to 2 of state_0_ and in the two
             * child fields below.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(1, 2), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

            private QualnameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Taken only when the case is already active and the argument type matches;
                // anything else deoptimizes first.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDecoratedMethod) {
                    return qualname(frameValue, (PDecoratedMethod) arg0Value, this, INLINED_GET_ATTR_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Sets bit 0 before calling qualname, so the next matching call takes the fast path; a
             * non-PDecoratedMethod argument leaves the state untouched and throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDecoratedMethod) {
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return qualname(frameValue, (PDecoratedMethod) arg0Value, inliningTarget__, INLINED_GET_ATTR_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED before the first matching call, MONOMORPHIC afterwards.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final QualnameNodeFactory QUALNAME_NODE_FACTORY_INSTANCE = new QualnameNodeFactory();

        private QualnameNodeFactory() {
        }

        static NodeFactory<BuiltinClassmethodBuiltins.QualnameNode> getInstance() {
            return QUALNAME_NODE_FACTORY_INSTANCE;
        }

        @Override
        public BuiltinClassmethodBuiltins.QualnameNode createNode(Object... arguments) {
            // Rejects any non-empty argument array, because create takes no parameters.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BuiltinClassmethodBuiltins.QualnameNode> getNodeClass() {
            return BuiltinClassmethodBuiltins.QualnameNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Each call yields a new, non-null node.
         */
        @NeverDefault
        public static BuiltinClassmethodBuiltins.QualnameNode create() {
            return new QualnameNodeGen();
        }

    }

    /**
     * Singleton factory for the objclass node, created without arguments.
     */
    @GeneratedBy(BuiltinClassmethodBuiltins.ObjclassNode.class)
    @SuppressWarnings("unused")
    static final class ObjclassNodeFactory implements NodeFactory<BuiltinClassmethodBuiltins.ObjclassNode> {

        /**
         * One-case node forwarding a PDecoratedMethod to the inherited objclass method.
         */
        @GeneratedBy(BuiltinClassmethodBuiltins.ObjclassNode.class)
        static final class ObjclassNodeGen extends BuiltinClassmethodBuiltins.ObjclassNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 is this node's case flag; bits 1 and 2 are owned by the inlined attribute
             * helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Static and shared; per-node data goes into the sub-range starting at bit 1 with
             * length 2, plus the two child fields listed.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(1, 2), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

            private ObjclassNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Both checks are required: the bit proves the case was set up, and the instanceof
                // guards the cast below.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDecoratedMethod) {
                    return objclass(frameValue, (PDecoratedMethod) arg0Value, this, INLINED_GET_ATTR_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Marks the case active, stores the state, then calls objclass with this node as the
             * helper's host.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDecoratedMethod) {
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return objclass(frameValue, (PDecoratedMethod) arg0Value, inliningTarget__, INLINED_GET_ATTR_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Cost follows bit 0 alone, since the node has no other case.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final ObjclassNodeFactory OBJCLASS_NODE_FACTORY_INSTANCE = new ObjclassNodeFactory();

        private ObjclassNodeFactory() {
        }

        static NodeFactory<BuiltinClassmethodBuiltins.ObjclassNode> getInstance() {
            return OBJCLASS_NODE_FACTORY_INSTANCE;
        }

        @Override
        public BuiltinClassmethodBuiltins.ObjclassNode createNode(Object... arguments) {
            // Any supplied argument is an error, as the node has no construction parameters.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BuiltinClassmethodBuiltins.ObjclassNode> getNodeClass() {
            return BuiltinClassmethodBuiltins.ObjclassNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Returns a fresh node on each call, never null.
         */
        @NeverDefault
        public static BuiltinClassmethodBuiltins.ObjclassNode create() {
            return new ObjclassNodeGen();
        }

    }

    /**
     * Singleton factory for the doc node, with the same empty creation signature as the others.
     */
    @GeneratedBy(BuiltinClassmethodBuiltins.DocNode.class)
    @SuppressWarnings("unused")
    static final class DocNodeFactory implements NodeFactory<BuiltinClassmethodBuiltins.DocNode> {

        /**
         * One-case node passing a PDecoratedMethod to the inherited doc method.
         */
        @GeneratedBy(BuiltinClassmethodBuiltins.DocNode.class)
        static final class DocNodeGen extends BuiltinClassmethodBuiltins.DocNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 flags the active case; bits 1 to 2 hold the inlined helper's state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The helper writes only within its two-bit range starting at bit 1, so bit 0 stays
             * under this node's control.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(1, 2), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

            private DocNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // When bit 0 is clear or the argument is of another type, control falls through to
                // the interpreter path.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDecoratedMethod) {
                    return doc(frameValue, (PDecoratedMethod) arg0Value, this, INLINED_GET_ATTR_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * On a PDecoratedMethod it sets bit 0 before the call, so a helper that changes its
             * own bits during the call acts on a word that already carries this flag.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDecoratedMethod) {
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doc(frameValue, (PDecoratedMethod) arg0Value, inliningTarget__, INLINED_GET_ATTR_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED while bit 0 is clear, MONOMORPHIC once it is set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final DocNodeFactory DOC_NODE_FACTORY_INSTANCE = new DocNodeFactory();

        private DocNodeFactory() {
        }

        static NodeFactory<BuiltinClassmethodBuiltins.DocNode> getInstance() {
            return DOC_NODE_FACTORY_INSTANCE;
        }

        @Override
        public BuiltinClassmethodBuiltins.DocNode createNode(Object... arguments) {
            // Accepts only an empty argument array; the error message reports a wrong creation
            // signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BuiltinClassmethodBuiltins.DocNode> getNodeClass() {
            return BuiltinClassmethodBuiltins.DocNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * New node per call, guaranteed non-null.
         */
        @NeverDefault
        public static BuiltinClassmethodBuiltins.DocNode create() {
            return new DocNodeGen();
        }

    }

    /**
     * Singleton factory for the text signature node, created without arguments.
     */
    @GeneratedBy(BuiltinClassmethodBuiltins.TextSignatureNode.class)
    @SuppressWarnings("unused")
    static final class TextSignatureNodeFactory implements NodeFactory<BuiltinClassmethodBuiltins.TextSignatureNode> {

        /**
         * One-case node that forwards a PDecoratedMethod to the inherited textSignature method.
         */
        @GeneratedBy(BuiltinClassmethodBuiltins.TextSignatureNode.class)
        static final class TextSignatureNodeGen extends BuiltinClassmethodBuiltins.TextSignatureNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 records the case; bits 1 and 2 are lent to the inlined attribute helper.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * One shared helper for all instances, keeping its per-node data in bits 1 to 2 and
             * the two child fields below.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(1, 2), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttr__field2_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttr__field2_;

            private TextSignatureNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Stays compiled only while the case is active and a PDecoratedMethod arrives.
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDecoratedMethod) {
                    return textSignature(frameValue, (PDecoratedMethod) arg0Value, this, INLINED_GET_ATTR_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Records the case in bit 0, then runs textSignature; other argument types throw
             * without changing state.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDecoratedMethod) {
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return textSignature(frameValue, (PDecoratedMethod) arg0Value, inliningTarget__, INLINED_GET_ATTR_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports cost from bit 0, the only case flag.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final TextSignatureNodeFactory TEXT_SIGNATURE_NODE_FACTORY_INSTANCE = new TextSignatureNodeFactory();

        private TextSignatureNodeFactory() {
        }

        static NodeFactory<BuiltinClassmethodBuiltins.TextSignatureNode> getInstance() {
            return TEXT_SIGNATURE_NODE_FACTORY_INSTANCE;
        }

        @Override
        public BuiltinClassmethodBuiltins.TextSignatureNode createNode(Object... arguments) {
            // An empty argument array is the only valid input.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BuiltinClassmethodBuiltins.TextSignatureNode> getNodeClass() {
            return BuiltinClassmethodBuiltins.TextSignatureNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Always a new non-null node.
         */
        @NeverDefault
        public static BuiltinClassmethodBuiltins.TextSignatureNode create() {
            return new TextSignatureNodeGen();
        }

    }

    /**
     * Singleton factory for the repr node, which needs more inlined helpers and one cached child.
     */
    @GeneratedBy(BuiltinClassmethodBuiltins.ReprNode.class)
    @SuppressWarnings("unused")
    static final class ReprNodeFactory implements NodeFactory<BuiltinClassmethodBuiltins.ReprNode> {

        /**
         * One-case node that formats a PDecoratedMethod through the inherited repr method, using
         * four inlined helpers and a lazily created format child.
         */
        @GeneratedBy(BuiltinClassmethodBuiltins.ReprNode.class)
        static final class ReprNodeGen extends BuiltinClassmethodBuiltins.ReprNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit layout worked out from the sub-ranges below: bit 0 is the case flag, bits 1-2
             * are the string helper, 3-6 the type-name helper, 7-11 the attribute lookup and 12-13
             * the attribute get, so 14 of the 32 bits are used and no two ranges overlap.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Shared helper for converting an object to a string; its state occupies offset 1,
             * length 2, and it keeps one child in the field that follows.
             */
            private static final PyObjectStrAsTruffleStringNode INLINED_AS_TRUFFLE_STRING_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsTruffleStringNode.class, STATE_0_UPDATER.subUpdater(1, 2), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asTruffleStringNode__field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node asTruffleStringNode__field1_;
            /**
             * Shared type-name helper; its range starts at bit 3 with length 4, so it ends at bit
             * 6, just below the lookup helper's range.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_NAME_NODE_ = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_UPDATER.subUpdater(3, 4), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
            /**
             * Shared attribute-lookup helper with five state bits from offset 7 (bits 7 to 11) and
             * ten child slots, each backed by one of the lookupName fields declared next.
             */
            private static final PyObjectLookupAttr INLINED_LOOKUP_NAME_ = PyObjectLookupAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectLookupAttr.class, STATE_0_UPDATER.subUpdater(7, 5), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "lookupName__field10_", Node.class)));
            /**
             * The ten fields below are the lookup helper's child storage; their names must stay in
             * step with the reference fields created above.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node lookupName__field10_;
            /**
             * Shared attribute-get helper placed at offset 12, length 2, after the lookup helper's
             * last bit, 11.
             */
            private static final PyObjectGetAttr INLINED_GET_OBJ_CLASS_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, STATE_0_UPDATER.subUpdater(12, 2), 
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjClass__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getObjClass__field2_", Node.class)));
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getObjClass__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getObjClass__field2_;
            /**
             * Cached format node, created on the first matching call; it is a normal child rather
             * than an inlined one, so it is null until specialization runs.
             */
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            /**
             * Fast path: needs bit 0 set, a PDecoratedMethod argument and a cached format node; if
             * any is missing, control goes to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 && arg0Value instanceof PDecoratedMethod) {
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = simpleTruffleStringFormatNode_;
                    // This null check covers a thread that sees bit 0 set before it sees the
                    // child; such a call falls through and specializes instead of passing a null
                    // node to repr.
                    if (simpleTruffleStringFormatNode__ != null) {
                        return repr(frameValue, (PDecoratedMethod) arg0Value, this, INLINED_AS_TRUFFLE_STRING_NODE_, INLINED_GET_NAME_NODE_, INLINED_LOOKUP_NAME_, INLINED_GET_OBJ_CLASS_, simpleTruffleStringFormatNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Declared to return TruffleString, unlike execute; it creates and adopts the format
             * child, publishes it, sets bit 0 and then calls repr.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PDecoratedMethod) {
                    inliningTarget__ = this;
                    // insert adopts the new node into this node's tree, so it gets a parent before
                    // it is used.
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                    // Guards the no-default rule for this cache: a null from the factory would
                    // fail here with the long message rather than later inside repr.
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(VirtualFrame, PDecoratedMethod, Node, PyObjectStrAsTruffleStringNode, GetNameNode, PyObjectLookupAttr, PyObjectGetAttr, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the new node's construction visible to other threads before
                    // its reference is stored, so a reader of the field never sees a partly built
                    // node.
                    VarHandle.storeStoreFence();
                    // The child is stored before bit 0 is set, so once a thread sees the bit the
                    // field is already filled; the null check in execute covers readers that see
                    // them in the other order.
                    simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return repr(frameValue, (PDecoratedMethod) arg0Value, inliningTarget__, INLINED_AS_TRUFFLE_STRING_NODE_, INLINED_GET_NAME_NODE_, INLINED_LOOKUP_NAME_, INLINED_GET_OBJ_CLASS_, simpleTruffleStringFormatNode__);
                }
                // Same rejection as the other nodes: a single null child entry and the offending
                // argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * UNINITIALIZED before the first PDecoratedMethod call, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        static NodeFactory<BuiltinClassmethodBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @Override
        public BuiltinClassmethodBuiltins.ReprNode createNode(Object... arguments) {
            // No construction arguments are accepted, even though this node has more helpers than
            // the others.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BuiltinClassmethodBuiltins.ReprNode> getNodeClass() {
            return BuiltinClassmethodBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        /**
         * Returns a fresh node whose format child stays unset until its first matching call.
         */
        @NeverDefault
        public static BuiltinClassmethodBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

    }

}
