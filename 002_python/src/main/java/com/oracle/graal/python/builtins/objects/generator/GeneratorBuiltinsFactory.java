/*
 * Supplies the factories and node classes that carry out a set of built-in operations on
 * PGenerator values. Each node picks among its base class's operations by the runtime types of its
 * arguments. getFactories hands out one singleton factory per operation, and each factory's create
 * builds a fresh node with no specialization enabled. On each call, execute tests the bits of the
 * node's state_0_ field and, when an enabled case's type and guard checks pass, calls that case
 * directly; otherwise it leaves compiled code, and executeAndSpecialize sets the matching bit,
 * lazily creates any cached child, and makes the call. Some nodes share spare state_0_ bits and
 * extra child fields with inlined helper nodes, and getCost reports uninitialized, monomorphic or
 * polymorphic from how many case bits are set.
 */
package com.oracle.graal.python.builtins.objects.generator;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins.ResumeGeneratorNode;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltinsFactory.ResumeGeneratorNodeGen;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.ClassGetItemNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.GetCodeNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.GetFrameNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.GetRunningNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.GetYieldFromNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.NameNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.QualnameNode;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.str.StringNodes.CastToTruffleStringCheckedNode;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory.CastToTruffleStringCheckedNodeGen;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory.SimpleTruffleStringFormatNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the per-operation factories. It keeps no state of its own, so all per-call state
 * lives in the node instances that the factories create.
 */
@GeneratedBy(GeneratorBuiltins.class)
public final class GeneratorBuiltinsFactory {

    /**
     * Returns the ten factories in a fixed order. Arrays.asList yields a fixed-size list, so
     * callers cannot add or remove entries. Each element is the same singleton that its factory's
     * getInstance returns, so repeated calls share factories but never nodes.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(
                NameNodeFactory.getInstance(),
                QualnameNodeFactory.getInstance(),
                IterNodeFactory.getInstance(),
                NextNodeFactory.getInstance(),
                GetCodeNodeFactory.getInstance(),
                GetRunningNodeFactory.getInstance(),
                GetFrameNodeFactory.getInstance(),
                GetYieldFromNodeFactory.getInstance(),
                ReprNodeFactory.getInstance(),
                ClassGetItemNodeFactory.getInstance());
    }

    /**
     * Factory for the two-argument name node. Its single stateless instance is shared, and each
     * create call yields an independent node with its own specialization state. The class and its
     * getInstance are package-private, so code outside the package reaches it only through
     * getFactories.
     */
    @GeneratedBy(GeneratorBuiltins.NameNode.class)
    static final class NameNodeFactory implements NodeFactory<NameNode> {

        /**
         * Created eagerly when the class initializes; the private constructor below keeps it the
         * only instance.
         */
        private static final NameNodeFactory NAME_NODE_FACTORY_INSTANCE = new NameNodeFactory();

        private NameNodeFactory() {
        }

        @Override
        public Class<NameNode> getNodeClass() {
            return NameNode.class;
        }

        /**
         * One Node.class entry per argument that execute receives after the frame, so the list
         * length, two here, is the operation's argument count.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        /**
         * A single empty signature: the node has exactly one way to be built, taking no arguments,
         * and createNode enforces this.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public NameNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected with IllegalArgumentException rather than
            // ignored, since no constructor takes arguments.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<NameNode> getInstance() {
            return NAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NameNode create() {
            return new NameNodeGen();
        }

        /**
         * Dispatches three cases for a PGenerator first argument: reading when the second argument
         * is a PNone that passes isNoValue, storing a TruffleString directly, and storing any
         * other value that is not no-value through an inlined checked cast to TruffleString.
         */
        @GeneratedBy(GeneratorBuiltins.NameNode.class)
        static final class NameNodeGen extends NameNode {

            /**
             * Handle on the state_0_ field, resolved through MethodHandles.lookup() by the field's
             * name string. Renaming the field without updating this string means the handle no
             * longer finds it.
             */
            private static final StateField STATE_0_NameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The cast helper is a static object shared by all instances but keeps no per-node
             * data itself. Its state lives in bits 3 and 4 of the owning node's state_0_
             * (subUpdater(3, 2) is offset 3, width 2), and its child lives in
             * setName1_cast__field1_, both reached through the node passed as the inlining target.
             */
            private static final CastToTruffleStringCheckedNode INLINED_SET_NAME1_CAST_ = CastToTruffleStringCheckedNodeGen.inline(InlineTarget.create(CastToTruffleStringCheckedNode.class, STATE_0_NameNode_UPDATER.subUpdater(3, 2), ReferenceField.create(MethodHandles.lookup(), "setName1_cast__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child @UnsafeAccessedField private Node setName1_cast__field1_;

            private NameNodeGen() {
            }

            /**
             * Fast path: tries each enabled case in the same order that executeAndSpecialize would
             * choose them, and falls through to respecialization when no enabled case matches.
             * None of the three cases uses the frame.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Only the low three bits are tested because bits 3 and 4 may be set by the cast
                // helper. For example, state 0b01000 has no enabled case and must still fall
                // through.
                if ((state_0 & 0b111) != 0 /* is-active getName(PGenerator, Object) || setName(PGenerator, TruffleString) || setName(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active getName(PGenerator, Object) */) {
                            // Reading is chosen only when the argument is a PNone and also passes
                            // isNoValue. A PNone that fails isNoValue skips this case and, when
                            // specialized, is taken by the generic setter.
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return NameNode.getName(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        // Checked before the generic setter, so a TruffleString value avoids the
                        // cast helper even when both setter bits are enabled.
                        if ((state_0 & 0b10) != 0 /* is-active setName(PGenerator, TruffleString) */) {
                            if (arg1Value instanceof TruffleString) {
                                TruffleString arg1Value_1 = (TruffleString) arg1Value;
                                return NameNode.setName(arg0Value_, arg1Value_1);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active setName(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                // The inlined helper needs this node as its target, because its
                                // state bits and child field live here; any other node would give
                                // it the wrong fields.
                                Node inliningTarget__ = this;
                                return NameNode.setName(arg0Value_, arg1Value, inliningTarget__, INLINED_SET_NAME1_CAST_);
                            }
                        }
                    }
                }
                // No enabled case matched, so compiled code that assumed the current state_0_ is
                // invalidated before the state can change, and the call continues in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Picks the first case whose checks pass, records its bit in state_0_ and performs the
             * call. Bits are only added, never cleared. Example: a first call with a TruffleString
             * gives state 0b010; a later non-string value that is not no-value fails the
             * TruffleString check here and adds 0b100, giving 0b110.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1 /* add-active getName(PGenerator, Object) */;
                            // The updated state is written back before the call, so the bit stays
                            // set even if the operation throws.
                            state_0_ = state_0;
                            return NameNode.getName(arg0Value_, arg1Value_);
                        }
                    }
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        state_0 = state_0 | 0b10 /* add-active setName(PGenerator, TruffleString) */;
                        state_0_ = state_0;
                        return NameNode.setName(arg0Value_, arg1Value_1);
                    }
                    Node inliningTarget__ = null;
                    // Everything that is not no-value and not already taken as a TruffleString
                    // lands here, including a PNone that fails isNoValue.
                    if (!PGuards.isNoValue(arg1Value)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b100 /* add-active setName(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */;
                        state_0_ = state_0;
                        return NameNode.setName(arg0Value_, arg1Value, inliningTarget__, INLINED_SET_NAME1_CAST_);
                    }
                }
                // Reached when the first argument is not a PGenerator, or the second argument
                // passes none of the guards. The null entries stand for the two argument
                // positions, which have no child nodes producing them.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Cost is judged from the three case bits only, so the helper's bits never make an
                // unused node look initialized.
                if ((state_0 & 0b111) == 0 /* is-not-active getName(PGenerator, Object) && is-not-active setName(PGenerator, TruffleString) && is-not-active setName(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so it is zero exactly when one bit is
                    // set. Example: 0b010 & 0b001 = 0, so monomorphic; 0b110 & 0b101 = 0b100, so
                    // polymorphic.
                    if (((state_0 & 0b111) & ((state_0 & 0b111) - 1) /* is-single-active getName(PGenerator, Object) || setName(PGenerator, TruffleString) || setName(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    /**
     * Factory for the qualname pair of operations, shaped like the name factory and likewise
     * package-private, so it is reachable outside the package only through getFactories.
     */
    @GeneratedBy(GeneratorBuiltins.QualnameNode.class)
    static final class QualnameNodeFactory implements NodeFactory<QualnameNode> {

        private static final QualnameNodeFactory QUALNAME_NODE_FACTORY_INSTANCE = new QualnameNodeFactory();

        private QualnameNodeFactory() {
        }

        @Override
        public Class<QualnameNode> getNodeClass() {
            return QualnameNode.class;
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
        public QualnameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<QualnameNode> getInstance() {
            return QUALNAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static QualnameNode create() {
            return new QualnameNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.QualnameNode.class)
        static final class QualnameNodeGen extends QualnameNode {

            private static final StateField STATE_0_QualnameNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The cast helper keeps its bits in 3 and 4 of this node's state_0_ and its child in
             * setQualname1_cast__field1_, a field it finds by the name string given here.
             */
            private static final CastToTruffleStringCheckedNode INLINED_SET_QUALNAME1_CAST_ = CastToTruffleStringCheckedNodeGen.inline(InlineTarget.create(CastToTruffleStringCheckedNode.class, STATE_0_QualnameNode_UPDATER.subUpdater(3, 2), ReferenceField.create(MethodHandles.lookup(), "setQualname1_cast__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;

            @Child @UnsafeAccessedField private Node setQualname1_cast__field1_;

            private QualnameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masked with 0b111 because the helper's bits above are not case flags.
                if ((state_0 & 0b111) != 0 /* is-active getQualname(PGenerator, Object) || setQualname(PGenerator, TruffleString) || setQualname(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active getQualname(PGenerator, Object) */) {
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return QualnameNode.getQualname(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        // The direct TruffleString store is tried before the generic setter so
                        // that strings skip the cast.
                        if ((state_0 & 0b10) != 0 /* is-active setQualname(PGenerator, TruffleString) */) {
                            if (arg1Value instanceof TruffleString) {
                                TruffleString arg1Value_1 = (TruffleString) arg1Value;
                                return QualnameNode.setQualname(arg0Value_, arg1Value_1);
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active setQualname(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                // This node is the inlining target because the helper's state and
                                // child slot are fields of this node.
                                Node inliningTarget__ = this;
                                return QualnameNode.setQualname(arg0Value_, arg1Value, inliningTarget__, INLINED_SET_QUALNAME1_CAST_);
                            }
                        }
                    }
                }
                // Compiled code built for the current state is discarded before
                // executeAndSpecialize adds a bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Specializes in the fixed order getter, TruffleString setter, generic setter. A PNone
             * that passes isNoValue is always taken by the getter and never reaches the setters.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1 /* add-active getQualname(PGenerator, Object) */;
                            state_0_ = state_0;
                            return QualnameNode.getQualname(arg0Value_, arg1Value_);
                        }
                    }
                    if (arg1Value instanceof TruffleString) {
                        TruffleString arg1Value_1 = (TruffleString) arg1Value;
                        state_0 = state_0 | 0b10 /* add-active setQualname(PGenerator, TruffleString) */;
                        state_0_ = state_0;
                        return QualnameNode.setQualname(arg0Value_, arg1Value_1);
                    }
                    Node inliningTarget__ = null;
                    // The generic setter refuses a no-value argument, so the getter cannot be
                    // bypassed.
                    if (!PGuards.isNoValue(arg1Value)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b100 /* add-active setQualname(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */;
                        state_0_ = state_0;
                        return QualnameNode.setQualname(arg0Value_, arg1Value, inliningTarget__, INLINED_SET_QUALNAME1_CAST_);
                    }
                }
                // The argument positions have no child nodes, hence the array of nulls.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0 /* is-not-active getQualname(PGenerator, Object) && is-not-active setQualname(PGenerator, TruffleString) && is-not-active setQualname(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Example: with only the generic setter enabled and helper bits set, state
                    // 0b11100 masks to 0b100, which has one bit and so reports monomorphic.
                    if (((state_0 & 0b111) & ((state_0 & 0b111) - 1) /* is-single-active getQualname(PGenerator, Object) || setQualname(PGenerator, TruffleString) || setQualname(PGenerator, Object, Node, CastToTruffleStringCheckedNode) */) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    /**
     * Factory for a one-argument operation with a single specialization and no cached children.
     */
    @GeneratedBy(GeneratorBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, because execute takes a single argument after the frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Only bit 0 is used; it is set the first time a PGenerator arrives.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state means the single case is enabled, since no other bits exist in
                // this node.
                if (state_0 != 0 /* is-active iter(PGenerator) */ ) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        return IterNode.iter(arg0Value_);
                    }
                }
                // A non-PGenerator argument always ends here, because executeAndSpecialize throws
                // without setting a bit and leaves the state unchanged.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Records the case and calls iter; the throw covers every argument that is not a
             * PGenerator.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active iter(PGenerator) */;
                    state_0_ = state_0;
                    return IterNode.iter(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * With one possible case the node is either uninitialized or monomorphic, never
             * polymorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active iter(PGenerator) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the operation whose specialization resumes the generator through an inlined
     * resume node and, unlike the other nodes here, forwards the caller's frame.
     */
    @GeneratedBy(GeneratorBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<NextNode> getNodeClass() {
            return NextNode.class;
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
        public NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.NextNode.class)
        public static final class NextNodeGen extends NextNode {

            private static final StateField STATE_0_NextNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The resume helper takes bits 1 through 26 of state_0_ (offset 1, width 26) and the
             * four resumeGeneratorNode__field fields as its child slots. The four field-name
             * strings must name the fields declared below.
             */
            private static final ResumeGeneratorNode INLINED_RESUME_GENERATOR_NODE_ = ResumeGeneratorNodeGen.inline(InlineTarget.create(ResumeGeneratorNode.class, STATE_0_NextNode_UPDATER.subUpdater(1, 26), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field2_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "resumeGeneratorNode__field4_", Node.class)));

            /**
             * Bit 0 enables next; bits 1 to 26 belong to the resume helper, so tests of this
             * node's own case mask with 0b1.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            /**
             * Child slots that this class never writes directly; they are reached only through the
             * helper's ReferenceField handles.
             */
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field1_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field2_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field3_;
            @Child @UnsafeAccessedField private Node resumeGeneratorNode__field4_;

            private NextNodeGen() {
            }

            /**
             * Unlike the other nodes here, it forwards frameValue to the specialization, so the
             * frame matters for this operation.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Masking with 0b1 matters here: the helper's bits may be nonzero while bit 0 is
                // still clear.
                if ((state_0 & 0b1) != 0 /* is-active next(VirtualFrame, PGenerator, Node, ResumeGeneratorNode) */ ) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        // This node is the helper's inlining target, so the helper reads and
                        // writes its bits and child fields here.
                        Node inliningTarget__ = this;
                        return next(frameValue, arg0Value_, inliningTarget__, INLINED_RESUME_GENERATOR_NODE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Takes the frame as well, so that the very first call can resume the generator with
             * it.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active next(VirtualFrame, PGenerator, Node, ResumeGeneratorNode) */;
                    // The bit is stored before next runs, so even a call that throws leaves the
                    // case enabled.
                    state_0_ = state_0;
                    return next(frameValue, arg0Value_, inliningTarget__, INLINED_RESUME_GENERATOR_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Tests only bit 0, so activity inside the resume helper never changes the reported
             * cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active next(VirtualFrame, PGenerator, Node, ResumeGeneratorNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for a one-argument operation that branches internally through an inlined condition
     * profile.
     */
    @GeneratedBy(GeneratorBuiltins.GetCodeNode.class)
    public static final class GetCodeNodeFactory implements NodeFactory<GetCodeNode> {

        private static final GetCodeNodeFactory GET_CODE_NODE_FACTORY_INSTANCE = new GetCodeNodeFactory();

        private GetCodeNodeFactory() {
        }

        @Override
        public Class<GetCodeNode> getNodeClass() {
            return GetCodeNode.class;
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
        public GetCodeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetCodeNode> getInstance() {
            return GET_CODE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetCodeNode create() {
            return new GetCodeNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.GetCodeNode.class)
        public static final class GetCodeNodeGen extends GetCodeNode {

            private static final StateField STATE_0_GetCodeNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * The profile keeps its recorded outcomes in bits 1 and 2 of state_0_ (offset 1, width
             * 2) and needs no child fields, so no extra Node field is declared.
             */
            private static final InlinedConditionProfile INLINED_HAS_CODE_PROFILE_ = InlinedConditionProfile.inline(InlineTarget.create(InlinedConditionProfile.class, STATE_0_GetCodeNode_UPDATER.subUpdater(1, 2)));

            /**
             * Bit 0 enables getCode; bits 1 and 2 belong to the condition profile.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;

            private GetCodeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Masked with 0b1 so that profile bits alone do not count as the case being
                // enabled.
                if ((state_0 & 0b1) != 0 /* is-active getCode(PGenerator, Node, InlinedConditionProfile) */ ) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        // Passes this node as the inlining target, so the profile updates this
                        // node's own state bits.
                        Node inliningTarget__ = this;
                        return getCode(arg0Value_, inliningTarget__, INLINED_HAS_CODE_PROFILE_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Records bit 0 and makes the call; any non-PGenerator argument is rejected with
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1 /* add-active getCode(PGenerator, Node, InlinedConditionProfile) */;
                    state_0_ = state_0;
                    return getCode(arg0Value_, inliningTarget__, INLINED_HAS_CODE_PROFILE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost; the profile's bits are ignored.
                if ((state_0 & 0b1) == 0 /* is-not-active getCode(PGenerator, Node, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for a two-argument operation whose second argument selects reading (a no-value
     * PNone) or writing; the writing case gets a cached raise node that is created on first use.
     */
    @GeneratedBy(GeneratorBuiltins.GetRunningNode.class)
    public static final class GetRunningNodeFactory implements NodeFactory<GetRunningNode> {

        private static final GetRunningNodeFactory GET_RUNNING_NODE_FACTORY_INSTANCE = new GetRunningNodeFactory();

        private GetRunningNodeFactory() {
        }

        @Override
        public Class<GetRunningNode> getNodeClass() {
            return GetRunningNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: the generator and the value, which is no-value when reading.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetRunningNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetRunningNode> getInstance() {
            return GET_RUNNING_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetRunningNode create() {
            return new GetRunningNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.GetRunningNode.class)
        public static final class GetRunningNodeGen extends GetRunningNode {

            /**
             * Bit 0 enables getRunning and bit 1 setRunning. No helper shares these bits, so the
             * checks and getCost use the raw value.
             */
            @CompilationFinal private int state_0_;
            /**
             * Created lazily in executeAndSpecialize and then kept for the life of the node; it is
             * null until the setter case is first specialized.
             */
            @Child private PRaiseNode setRunning_raiseNode_;

            private GetRunningNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Any nonzero value suffices here because only the two case bits exist.
                if (state_0 != 0 /* is-active getRunning(PGenerator, Object) || setRunning(PGenerator, Object, PRaiseNode) */) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active getRunning(PGenerator, Object) */) {
                            if (arg1Value instanceof PNone) {
                                PNone arg1Value_ = (PNone) arg1Value;
                                if (PGuards.isNoValue(arg1Value_)) {
                                    return GetRunningNode.getRunning(arg0Value_, arg1Value_);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0 /* is-active setRunning(PGenerator, Object, PRaiseNode) */) {
                            PRaiseNode raiseNode__ = this.setRunning_raiseNode_;
                            // The setter path needs both its bit and a non-null cached raise node;
                            // if either is missing, the call falls through to
                            // executeAndSpecialize.
                            if (raiseNode__ != null) {
                                if (!PGuards.isNoValue(arg1Value)) {
                                    return GetRunningNode.setRunning(arg0Value_, arg1Value, raiseNode__);
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before the state or the cached raise node can change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Tries the getter first; a PNone that fails isNoValue, or any other value, is routed
             * to the setter.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            state_0 = state_0 | 0b1 /* add-active getRunning(PGenerator, Object) */;
                            state_0_ = state_0;
                            return GetRunningNode.getRunning(arg0Value_, arg1Value_);
                        }
                    }
                    if (!PGuards.isNoValue(arg1Value)) {
                        // insert adopts the new raise node as a child of this node before it is
                        // stored, so it already has a parent when used.
                        PRaiseNode raiseNode__ = this.insert(PRaiseNode.create());
                        // A null from PRaiseNode.create would break the rule that a set bit
                        // implies a usable raise node, so it is rejected here with a descriptive
                        // message.
                        Objects.requireNonNull(raiseNode__, "Specialization 'setRunning(PGenerator, Object, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the writes that built the raise node before the field write
                        // below, so a thread that reads a non-null field never sees a partly built
                        // node.
                        VarHandle.storeStoreFence();
                        this.setRunning_raiseNode_ = raiseNode__;
                        // The field is stored before the state bit, so a thread that sees bit 1
                        // but still reads null simply respecializes.
                        state_0 = state_0 | 0b10 /* add-active setRunning(PGenerator, Object, PRaiseNode) */;
                        state_0_ = state_0;
                        return GetRunningNode.setRunning(arg0Value_, arg1Value, raiseNode__);
                    }
                }
                // Reached only for a first argument that is not a PGenerator, or a second argument
                // that passes neither guard.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active getRunning(PGenerator, Object) && is-not-active setRunning(PGenerator, Object, PRaiseNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // With only two bits, 0b01 or 0b10 is monomorphic, while 0b11 gives 0b11 &
                    // 0b10 = 0b10 and so is polymorphic.
                    if ((state_0 & (state_0 - 1) /* is-single-active getRunning(PGenerator, Object) || setRunning(PGenerator, Object, PRaiseNode) */) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

    }

    /**
     * Factory for a one-argument operation that needs an object factory node, cached on first use.
     */
    @GeneratedBy(GeneratorBuiltins.GetFrameNode.class)
    public static final class GetFrameNodeFactory implements NodeFactory<GetFrameNode> {

        private static final GetFrameNodeFactory GET_FRAME_NODE_FACTORY_INSTANCE = new GetFrameNodeFactory();

        private GetFrameNodeFactory() {
        }

        @Override
        public Class<GetFrameNode> getNodeClass() {
            return GetFrameNode.class;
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
        public GetFrameNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetFrameNode> getInstance() {
            return GET_FRAME_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetFrameNode create() {
            return new GetFrameNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.GetFrameNode.class)
        public static final class GetFrameNodeGen extends GetFrameNode {

            /**
             * Bit 0 enables getFrame; nothing else is stored in this field.
             */
            @CompilationFinal private int state_0_;
            /**
             * Cached object factory child; it is null until the first PGenerator argument is
             * specialized.
             */
            @Child private PythonObjectFactory factory_;

            private GetFrameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active getFrame(PGenerator, PythonObjectFactory) */ ) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        PythonObjectFactory factory__ = this.factory_;
                        // Both the state bit and a non-null cached factory are required before the
                        // fast path uses it.
                        if (factory__ != null) {
                            return GetFrameNode.getFrame(arg0Value_, factory__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    // The object factory is adopted with insert, checked for null, and published
                    // after a store-store fence, in the same order as the raise node in the
                    // running node.
                    PythonObjectFactory factory__ = this.insert(PythonObjectFactory.create());
                    Objects.requireNonNull(factory__, "Specialization 'getFrame(PGenerator, PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.factory_ = factory__;
                    state_0 = state_0 | 0b1 /* add-active getFrame(PGenerator, PythonObjectFactory) */;
                    // The bit is set only after the factory field is written, so a visible bit
                    // never pairs with a missing factory.
                    state_0_ = state_0;
                    return GetFrameNode.getFrame(arg0Value_, factory__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * A single case, so any set bit means monomorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active getFrame(PGenerator, PythonObjectFactory) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for a one-argument operation with no cached state beyond its single enable bit.
     */
    @GeneratedBy(GeneratorBuiltins.GetYieldFromNode.class)
    public static final class GetYieldFromNodeFactory implements NodeFactory<GetYieldFromNode> {

        private static final GetYieldFromNodeFactory GET_YIELD_FROM_NODE_FACTORY_INSTANCE = new GetYieldFromNodeFactory();

        private GetYieldFromNodeFactory() {
        }

        @Override
        public Class<GetYieldFromNode> getNodeClass() {
            return GetYieldFromNode.class;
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
        public GetYieldFromNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GetYieldFromNode> getInstance() {
            return GET_YIELD_FROM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetYieldFromNode create() {
            return new GetYieldFromNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.GetYieldFromNode.class)
        public static final class GetYieldFromNodeGen extends GetYieldFromNode {

            /**
             * Bit 0 enables getYieldFrom; it is set the first time a PGenerator arrives.
             */
            @CompilationFinal private int state_0_;

            private GetYieldFromNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state enables the fast path, because no other bits exist here.
                if (state_0 != 0 /* is-active getYieldFrom(PGenerator) */ ) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        return GetYieldFromNode.getYieldFrom(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Records the case and calls getYieldFrom for a PGenerator argument.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active getYieldFrom(PGenerator) */;
                    state_0_ = state_0;
                    return GetYieldFromNode.getYieldFrom(arg0Value_);
                }
                // Any non-PGenerator argument is rejected, and the state stays unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active getYieldFrom(PGenerator) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the one-argument string-producing operation; it is package-private like the name
     * and qualname factories.
     */
    @GeneratedBy(GeneratorBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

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
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private, so outside the package this factory is reached only through
         * getFactories.
         */
        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(GeneratorBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            @CompilationFinal private int state_0_;
            /**
             * Formatting helper child, created once in executeAndSpecialize and reused by later
             * calls.
             */
            @Child private SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active repr(PGenerator, SimpleTruffleStringFormatNode) */) {
                    if (arg0Value instanceof PGenerator) {
                        PGenerator arg0Value_ = (PGenerator) arg0Value;
                        SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                        // The fast path requires both bit 0 and the cached formatter; otherwise it
                        // falls through to create it.
                        if (simpleTruffleStringFormatNode__ != null) {
                            return repr(arg0Value_, simpleTruffleStringFormatNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Declared to return TruffleString, the type that repr yields, while execute widens
             * the result to Object.
             */
            private TruffleString executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PGenerator) {
                    PGenerator arg0Value_ = (PGenerator) arg0Value;
                    // SimpleTruffleStringFormatNodeGen.create builds the helper, and insert then
                    // attaches it as this node's child.
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.insert(SimpleTruffleStringFormatNodeGen.create());
                    Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'repr(PGenerator, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the helper's construction visible before the field and the state bit
                    // that publish it.
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    state_0 = state_0 | 0b1 /* add-active repr(PGenerator, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return repr(arg0Value_, simpleTruffleStringFormatNode__);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active repr(PGenerator, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for a two-argument operation that accepts any argument types, so its node needs no
     * specialization state.
     */
    @GeneratedBy(GeneratorBuiltins.ClassGetItemNode.class)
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
            // Two entries: the receiver and the item argument, both passed through unchecked.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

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

        @NeverDefault
        public static ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        /**
         * Has no state field and no cached children, so every instance behaves the same from its
         * first call.
         */
        @GeneratedBy(GeneratorBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            /**
             * Passes both arguments straight to classGetItem with no type checks and never
             * transfers to the interpreter, so this node has no UnsupportedSpecializationException
             * path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                return classGetItem(arg0Value, arg1Value);
            }

            /**
             * Always monomorphic, since the node has exactly one fixed path and nothing to
             * specialize.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }

    }
}
