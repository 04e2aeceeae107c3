/*
 * Creates and runs the node behind BufferedWriter initialization. A single shared factory builds
 * InitNodeGen nodes from up to three argument reader nodes. When executed, the node evaluates all
 * three readers. If the first value is a PBuffered, it passes the values to doIt along with two
 * inlined helper nodes; otherwise it throws UnsupportedSpecializationException. The helpers have
 * no fields of their own: their state bits and child references live in InitNodeGen's fields and
 * are reached through StateField sub-updaters and ReferenceField handles, so every bit range and
 * reference index must agree between host and helper.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Groups the factory for InitNode and the inlining entry point for BufferedWriterInit, which
 * InitNodeGen uses to build its static INLINED_INIT_ helper.
 */
@GeneratedBy(BufferedWriterBuiltins.class)
public final class BufferedWriterBuiltinsFactory {

    /**
     * Returns an immutable one-element list holding the shared InitNodeFactory instance, so
     * anything that registers from this list gets exactly that one factory.
     */
    public static List<NodeFactory<BufferedWriterBuiltins.InitNode>> getFactories() {
        return Collections.singletonList(InitNodeFactory.getInstance());
    }

    @GeneratedBy(BufferedWriterBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<BufferedWriterBuiltins.InitNode> {

        /**
         * The private constructor keeps creation inside this class, where the only instance made
         * is INIT_NODE_FACTORY_INSTANCE.
         */
        private InitNodeFactory() {
        }

        @Override
        public Class<BufferedWriterBuiltins.InitNode> getNodeClass() {
            return BufferedWriterBuiltins.InitNode.class;
        }

        /**
         * Three ReadArgumentNode children, matching arguments0_, arguments1_ and arguments2_,
         * which execute evaluates in that order.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * There is one creation signature, a single ReadArgumentNode[] argument, and createNode
         * enforces exactly this shape.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public BufferedWriterBuiltins.InitNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode[]. Because a
            // ReadArgumentNode[] is itself an Object[], passing one bare makes it the varargs
            // array itself, so callers must cast it to Object for it to arrive as arguments[0]. A
            // null passes through, and the constructor then leaves all three children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created eagerly when the class initializes; getInstance hands out this same object on
         * every call.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        public static NodeFactory<BufferedWriterBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a fresh InitNodeGen on each call and never returns null, which is what
         * NeverDefault declares to the DSL.
         */
        @NeverDefault
        public static BufferedWriterBuiltins.InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

        /**
         * Node for InitNode with a single specialization, for a PBuffered first argument. Two int
         * fields hold the state bits, shared with the inlined helpers.
         */
        @GeneratedBy(BufferedWriterBuiltins.InitNode.class)
        public static final class InitNodeGen extends BufferedWriterBuiltins.InitNode {

            /**
             * Handle on state_0_. Bit 0 records the PBuffered specialization, bits 1 to 8 go to
             * InitBufferSizeNode, and bits 9 to 26 go to BufferedWriterInit.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle on state_1_. Only BufferedWriterInit uses it: subUpdater(0, 17) gives it bits
             * 0 to 16 for its GetClassNode.
             */
            private static final InlineSupport.StateField STATE_1_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            /**
             * Filled from the constructor array by position; a position with no array entry stays
             * null.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            /**
             * CompilationFinal, so compiled code treats its value as a constant. Any write must
             * therefore come after invalidation, as execute does before specializing.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * The two child reference slots that INLINED_INIT_BUFFER_SIZE_NODE_ reads and writes
             * on this node.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initBufferSizeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node initBufferSizeNode__field2_;
            /**
             * init__field2_ to init__field23_ are the reference slots handed to INLINED_INIT_, in
             * order. Numbering starts at 2 because indices 0 and 1 of that target are the two
             * state fields. For example, init__field2_ becomes index 2, which is
             * checkWritableNode__field1_, and init__field23_ is index 23, which is
             * getRawClass__field1_.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field14_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field15_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field16_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field17_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field18_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field19_;
            /**
             * Unlike its neighbours, this slot is typed Object and is not a child. It maps to
             * index 20, which Inlined reads as the ReferenceField<Object> getSelfClass__field1_.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object init__field20_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field21_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field22_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init__field23_;

            /**
             * Static and shared by all InitNodeGen instances. It keeps no data per node and acts
             * on the fields of whichever inliningTarget it is given, which is why execute passes
             * this.
             */
            private static final AbstractBufferedIOBuiltins.InitBufferSizeNode INLINED_INIT_BUFFER_SIZE_NODE_ = AbstractBufferedIOBuiltinsFactory.InitBufferSizeNodeGen.inline(InlineSupport.InlineTarget.create(AbstractBufferedIOBuiltins.InitBufferSizeNode.class,
                            STATE_0_InitNode_UPDATER.subUpdater(1, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initBufferSizeNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initBufferSizeNode__field2_", Node.class)));
            /**
             * Gets an 18-bit range of state_0_ starting at bit 9, the whole 17-bit state_1_ range,
             * and 22 reference slots. These must match the RequiredField list on
             * BufferedWriterInitNodeGen.inline, both in count and in order.
             */
            private static final BufferedWriterBuiltins.BufferedWriterInit INLINED_INIT_ = BufferedWriterInitNodeGen.inline(InlineSupport.InlineTarget.create(BufferedWriterBuiltins.BufferedWriterInit.class,
                            STATE_0_InitNode_UPDATER.subUpdater(9, 18),
                            STATE_1_InitNode_UPDATER.subUpdater(0, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field14_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field15_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field16_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field17_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field18_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field19_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field20_", Object.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field21_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field22_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init__field23_", Node.class)));

            /**
             * Copies up to three readers; missing positions or a null array give null children.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Reads the state once into a local, so the guard below tests a single consistent
                // value.
                int state_0 = state_0_;
                // All three arguments are evaluated before any type check. Their effects therefore
                // happen even when the call ends in UnsupportedSpecializationException.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Fast path: the specialization bit is already set and the first argument is still
                // a PBuffered.
                if ((state_0 & 0b1) != 0 && arguments0Value_ instanceof PBuffered) {
                    PBuffered arguments0Value__ = (PBuffered) arguments0Value_;
                    // The inlined helpers keep their data in this node's fields, so this node is
                    // the target they are given.
                    Node inliningTarget__ = this;
                    return doIt(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, inliningTarget__, INLINED_INIT_BUFFER_SIZE_NODE_, INLINED_INIT_);
                }
                // Drops compiled code before executeAndSpecialize may write the CompilationFinal
                // state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Slow path that activates the PBuffered case on first use, or reports that no case
             * fits.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PBuffered) {
                    PBuffered arguments0Value_ = (PBuffered) arguments0Value;
                    inliningTarget__ = this;
                    // Sets and stores bit 0 before calling doIt, so later calls take the fast path
                    // even if this doIt throws.
                    state_0 = state_0 | 0b1;
                    this.state_0_ = state_0;
                    return doIt(frameValue, arguments0Value_, arguments1Value, arguments2Value, inliningTarget__, INLINED_INIT_BUFFER_SIZE_NODE_, INLINED_INIT_);
                }
                // Carries the three children and their values. State stays unchanged, so every
                // non-PBuffered call comes back here.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Holds the factory method that binds BufferedWriterInit to storage owned by a host node.
     */
    @GeneratedBy(BufferedWriterBuiltins.BufferedWriterInit.class)
    public static final class BufferedWriterInitNodeGen {
        /**
         * The RequiredField annotations list what the target must supply: an 18-bit state, a
         * 17-bit state, then 22 references, with the one at index 20 typed Object. Returns a new
         * Inlined bound to that target.
         */
        public static @NeverDefault BufferedWriterBuiltins.BufferedWriterInit inline(@InlineSupport.RequiredField(bits = 18, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(bits = 17, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Object.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) @InlineSupport.RequiredField(value = InlineSupport.ReferenceField.class, type = Node.class) InlineSupport.InlineTarget target) {
             return new BufferedWriterInitNodeGen.Inlined(target);
        }

        @GeneratedBy(BufferedWriterBuiltins.BufferedWriterInit.class)
        @DenyReplace
        private static final class Inlined extends BufferedWriterBuiltins.BufferedWriterInit {

            /**
             * Handles into the host's state ints, taken from target indices 0 and 1.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.StateField state_1_;
            /**
             * Reference handles taken from target indices 2 to 23. Each group is handed on whole
             * to one of the four helpers below.
             */
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field1_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field2_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field3_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field4_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field5_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field6_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field7_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field8_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field9_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field10_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field11_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field12_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field13_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field14_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field15_;
            private final InlineSupport.ReferenceField<Node> checkWritableNode__field16_;
            private final InlineSupport.ReferenceField<Node> bufferedInitNode__field1_;
            private final InlineSupport.ReferenceField<Node> bufferedInitNode__field2_;
            private final InlineSupport.ReferenceField<Object> getSelfClass__field1_;
            private final InlineSupport.ReferenceField<Node> getSelfClass__field2_;
            private final InlineSupport.ReferenceField<Node> getSelfClass__field3_;
            private final InlineSupport.ReferenceField<Node> getRawClass__field1_;
            /**
             * Helpers built once in the constructor over sub-ranges of the handles above. They are
             * passed to doInit on every call.
             */
            private final IOBaseBuiltins.CheckBoolMethodHelperNode checkWritableNode_;
            private final AbstractBufferedIOBuiltins.BufferedInitNode bufferedInitNode_;
            private final GetClassNode.GetPythonObjectClassNode getSelfClass_;
            private final GetClassNode getRawClass_;

            private Inlined(InlineSupport.InlineTarget target) {
                // Guards against a target declared for some other node class.
                assert target.getTargetClass().isAssignableFrom(BufferedWriterBuiltins.BufferedWriterInit.class);
                // Index 0 must be a state field at least 18 bits wide, and index 1 one of at least
                // 17 bits, as the host supplies.
                this.state_0_ = target.getState(0, 18);
                this.state_1_ = target.getState(1, 17);
                this.checkWritableNode__field1_ = target.getReference(2, Node.class);
                this.checkWritableNode__field2_ = target.getReference(3, Node.class);
                this.checkWritableNode__field3_ = target.getReference(4, Node.class);
                this.checkWritableNode__field4_ = target.getReference(5, Node.class);
                this.checkWritableNode__field5_ = target.getReference(6, Node.class);
                this.checkWritableNode__field6_ = target.getReference(7, Node.class);
                this.checkWritableNode__field7_ = target.getReference(8, Node.class);
                this.checkWritableNode__field8_ = target.getReference(9, Node.class);
                this.checkWritableNode__field9_ = target.getReference(10, Node.class);
                this.checkWritableNode__field10_ = target.getReference(11, Node.class);
                this.checkWritableNode__field11_ = target.getReference(12, Node.class);
                this.checkWritableNode__field12_ = target.getReference(13, Node.class);
                this.checkWritableNode__field13_ = target.getReference(14, Node.class);
                this.checkWritableNode__field14_ = target.getReference(15, Node.class);
                this.checkWritableNode__field15_ = target.getReference(16, Node.class);
                this.checkWritableNode__field16_ = target.getReference(17, Node.class);
                this.bufferedInitNode__field1_ = target.getReference(18, Node.class);
                this.bufferedInitNode__field2_ = target.getReference(19, Node.class);
                this.getSelfClass__field1_ = target.getReference(20, Object.class);
                this.getSelfClass__field2_ = target.getReference(21, Node.class);
                this.getSelfClass__field3_ = target.getReference(22, Node.class);
                this.getRawClass__field1_ = target.getReference(23, Node.class);
                // Gets bits 0 to 11 of the 18-bit state_0_ range, plus sixteen references.
                this.checkWritableNode_ = IOBaseBuiltinsFactory.CheckBoolMethodHelperNodeGen.inline(InlineSupport.InlineTarget.create(IOBaseBuiltins.CheckBoolMethodHelperNode.class, state_0_.subUpdater(0, 12), checkWritableNode__field1_, checkWritableNode__field2_, checkWritableNode__field3_, checkWritableNode__field4_, checkWritableNode__field5_, checkWritableNode__field6_, checkWritableNode__field7_, checkWritableNode__field8_, checkWritableNode__field9_, checkWritableNode__field10_, checkWritableNode__field11_, checkWritableNode__field12_, checkWritableNode__field13_, checkWritableNode__field14_, checkWritableNode__field15_, checkWritableNode__field16_));
                // Gets bits 12 and 13.
                this.bufferedInitNode_ = AbstractBufferedIOBuiltinsFactory.BufferedInitNodeGen.inline(InlineSupport.InlineTarget.create(AbstractBufferedIOBuiltins.BufferedInitNode.class, state_0_.subUpdater(12, 2), bufferedInitNode__field1_, bufferedInitNode__field2_));
                // Gets bits 14 to 17, and the three ranges add to 12 + 2 + 4 = 18. The helpers
                // therefore share state_0_ exactly without overlap, and any change to one width
                // must shift the offsets that follow it.
                this.getSelfClass_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class, state_0_.subUpdater(14, 4), getSelfClass__field1_, getSelfClass__field2_, getSelfClass__field3_));
                // GetClassNode has the whole 17-bit state_1_ range and a single reference.
                this.getRawClass_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, state_1_.subUpdater(0, 17), getRawClass__field1_));
            }

            @Override
            public void execute(VirtualFrame frameValue, Node inliningTarget, PBuffered self, Object mode, int bufferSize, PythonObjectFactory factory) {
                Node inliningTarget__ = inliningTarget;
                // Only with assertions enabled, checks that inliningTarget really owns every field
                // the handles point to.
                assert InlineSupport.validate(inliningTarget, state_0_, checkWritableNode__field1_, checkWritableNode__field2_, checkWritableNode__field3_, checkWritableNode__field4_, checkWritableNode__field5_, checkWritableNode__field6_, checkWritableNode__field7_, checkWritableNode__field8_, checkWritableNode__field9_, checkWritableNode__field10_, checkWritableNode__field11_, checkWritableNode__field12_, checkWritableNode__field13_, checkWritableNode__field14_, checkWritableNode__field15_, checkWritableNode__field16_, state_0_, bufferedInitNode__field1_, bufferedInitNode__field2_, state_0_, getSelfClass__field1_, getSelfClass__field2_, getSelfClass__field3_, state_1_, getRawClass__field1_);
                // Passes inliningTarget twice, as itself and as inliningTarget__, together with
                // the four helpers. What is initialized is left to doInit.
                BufferedWriterBuiltins.BufferedWriterInit.doInit(frameValue, inliningTarget, self, mode, bufferSize, factory, inliningTarget__, checkWritableNode_, bufferedInitNode_, getSelfClass_, getRawClass_);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }
}
