package com.oracle.graal.python.builtins.modules.io;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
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
import java.util.Arrays;
import java.util.List;

@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<TextIOWrapperBuiltins.InitNode> {

        @GeneratedBy(TextIOWrapperBuiltins.InitNode.class)
        public static final class InitNodeGen extends TextIOWrapperBuiltins.InitNode {

            @Node.Child private ReadArgumentNode  arguments0_;
            @Node.Child private ReadArgumentNode  arguments1_;
            @Node.Child private ReadArgumentNode  arguments2_;
            @Node.Child private ReadArgumentNode  arguments3_;
            @Node.Child private ReadArgumentNode  arguments4_;
            @Node.Child private ReadArgumentNode  arguments5_;
            @Node.Child private ReadArgumentNode  arguments6_;

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The state is read into a local once, so one execution sees one consistent set of
                // bits.
                int state_0 = state_0_;
                // All seven arguments are evaluated once, before any type check.
                // executeAndSpecialize is then handed these values, so no argument is read twice
                // on the slow path.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                Object arguments6Value_ = this.arguments6_.execute(frameValue);
                // Bit 0 is the only specialization bit. It is set once argument 0 is a PTextIO, 3
                // is a TruffleString and 5 and 6 are Boolean. Arguments 1, 2 and 4 may be any
                // object.
                if ((state_0 & 0b1) != 0) {
                    if (arguments0Value_ instanceof PTextIO) {
                        PTextIO arguments0Value__ = (PTextIO) arguments0Value_;
                        if (arguments3Value_ instanceof TruffleString) {
                            TruffleString arguments3Value__ = (TruffleString) arguments3Value_;
                            if (arguments5Value_ instanceof Boolean) {
                                boolean arguments5Value__ = (boolean) arguments5Value_;
                                if (arguments6Value_ instanceof Boolean) {
                                    boolean arguments6Value__ = (boolean) arguments6Value_;
                                    return init(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value__, arguments4Value_, arguments5Value__, arguments6Value__, INLINED_INIT_NODE_);
                                }
                            }
                        }
                    }
                }
                // A miss on the fast path must leave compiled code, because state_0_ is
                // compilation-final and is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PTextIO) {
                    PTextIO arguments0Value_ = (PTextIO) arguments0Value;
                    if (arguments3Value instanceof TruffleString) {
                        TruffleString arguments3Value_ = (TruffleString) arguments3Value;
                        if (arguments5Value instanceof Boolean) {
                            boolean arguments5Value_ = (boolean) arguments5Value;
                            if (arguments6Value instanceof Boolean) {
                                boolean arguments6Value_ = (boolean) arguments6Value;
                                // The bit is stored before init runs, so the node stays
                                // specialized even if init throws.
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                                return init(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value, arguments5Value_, arguments6Value_, INLINED_INIT_NODE_);
                            }
                        }
                    }
                }
                // There is no fallback specialization, so any other argument types are a hard
                // failure that reports the values already read.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_, this.arguments6_}, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only one specialization exists, so the node goes from uninitialized straight to
                // monomorphic and never reports polymorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TextIOWrapperBuiltins.DetachNode.class)
    static final class DetachNodeFactory implements NodeFactory<TextIOWrapperBuiltins.DetachNode> {
        /**
         * The factory has no state, so a single shared instance serves every caller.
         */
        private static final DetachNodeFactory DETACH_NODE_FACTORY_INSTANCE = new DetachNodeFactory();

        private DetachNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.DetachNode> getNodeClass() {
            return TextIOWrapperBuiltins.DetachNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node is executed with one value besides the frame, namely the object to detach.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.DetachNode createNode(Object... arguments) {
            // The node takes no construction arguments, so anything passed here is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextIOWrapperBuiltins.DetachNode> getInstance() {
            return DETACH_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.DetachNode create() {
            return new DetachNodeGen();
        }

        @GeneratedBy(TextIOWrapperBuiltins.DetachNode.class)
        static final class DetachNodeGen extends TextIOWrapperBuiltins.DetachNode {

            /**
             * The inlined call node keeps its own state in bits 1 to 10 of state_0_ (ten bits from
             * offset 1). Bit 0 stays free for this node's PTextIO specialization, so neither range
             * may be moved alone.
             */
            private static final InlineSupport.StateField STATE_0_DetachNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Each field name here must match a declared field below exactly, because the lookup
             * resolves them by name when the class loads. A rename fails there, not at compile
             * time.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[] {STATE_0_DetachNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * These fields hold the children of the inlined call node, which sit on this node
             * rather than on a separate child. That is why detach is passed this as the inlining
             * target.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field9_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field10_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field11_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field12_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field13_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node callMethod__field14_;

            private DetachNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                int state_0 = state_0_;
                // The state is checked before the type, so the first call always goes through
                // executeAndSpecialize and sets the bit.
                if ((state_0 & 0b1) != 0) {
                    if (argValue instanceof PTextIO) {
                        PTextIO argValue_ = (PTextIO) argValue;
                        Node inliningTarget__ = this;
                        return TextIOWrapperBuiltins.DetachNode.detach(frameValue, argValue_, inliningTarget__, INLINED_CALL_METHOD_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object argValue) {
                int state_0 = state_0_;
                // The target stays null unless the argument matches. On a mismatch the call goes
                // straight to the exception.
                Node inliningTarget__ = null;
                if (argValue instanceof PTextIO) {
                    PTextIO argValue_ = (PTextIO) argValue;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return TextIOWrapperBuiltins.DetachNode.detach(frameValue, argValue_, inliningTarget__, INLINED_CALL_METHOD_);
                }
                // The argument does not come from a child node here, so its slot in the node array
                // is null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {argValue});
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

    @GeneratedBy(TextIOWrapperBuiltins.ReconfigureNode.class)
    static final class ReconfigureNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReconfigureNode> {
        private static final ReconfigureNodeFactory RECONFIGURE_NODE_FACTORY_INSTANCE = new ReconfigureNodeFactory();

        private ReconfigureNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.ReconfigureNode> getNodeClass() {
            return TextIOWrapperBuiltins.ReconfigureNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Execution takes six argument reads, but construction takes them as one array; see
            // the node signature below.
            return Arrays.asList(ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class,
                    ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TextIOWrapperBuiltins.ReconfigureNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a ReadArgumentNode[] or null, and null is
            // passed on unchanged. Because ReadArgumentNode[] is an Object[], calling
            // createNode(array) spreads the array into varargs. With six nodes that gives length
            // 6, so the call fails. Callers must pass (Object) array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextIOWrapperBuiltins.ReconfigureNode> getInstance() {
            return RECONFIGURE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextIOWrapperBuiltins.ReconfigureNode create(ReadArgumentNode[] arguments0) {
            return new ReconfigureNodeGen(arguments0);
        }

    }

}
