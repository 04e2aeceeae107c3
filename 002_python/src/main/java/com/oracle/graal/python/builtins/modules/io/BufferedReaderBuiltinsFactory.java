/*
 * Supplies node factories and specialized node classes for two Python buffered-reader builtins:
 * the reader initializer and flush. getFactories exposes the init and flush factories, in that
 * order, for registration. InitNodeGen reads three arguments and, once the first is a PBuffered,
 * calls doIt with a shared inlined buffer-size node and an inlined BufferedReaderInit whose state
 * lives in InitNodeGen's own int and Node fields, reached through reflective updaters.
 * BufferedReaderInitNodeGen.Inlined splits two state ints and 22 reference slots among four helper
 * nodes (readable check, buffered init, self class, raw class) and then delegates to doInit.
 * FlushNodeGen picks initError for a buffer that is not OK, or doit, which lazily inserts a
 * SpecializationData child that holds the state of the inlined method-call node.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance state; every member is static, so callers use getFactories or the nested
 * factories' getInstance and create methods.
 */
@GeneratedBy(BufferedReaderBuiltins.class)
public final class BufferedReaderBuiltinsFactory {

    /**
     * The list holds the two factory singletons, init first and flush second; Arrays.asList
     * returns a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(
                                InitNodeFactory.getInstance(),
                                BufferedReaderBuiltinsFactory.FlushNodeFactory.getInstance());
    }

    /**
     * Builds BufferedReaderInit instances that run inside a host node, keeping their state in
     * fields the host declares rather than in fields of their own.
     */
    @GeneratedBy(BufferedReaderBuiltins.BufferedReaderInit.class)
    public static final class BufferedReaderInitNodeGen {

        /**
         * The RequiredFields list fixes the slot layout the caller must supply, in this order: an
         * 18-bit state, a 17-bit state, then 22 references (16 Node slots for the readable check,
         * 2 for buffered init, one Object and 2 Node for the self class, 1 Node for the raw
         * class). InitNodeGen.INLINED_INIT passes slots in exactly this order, so changing one
         * list without the other misroutes state.
         */
        @NeverDefault
        public static BufferedReaderBuiltins.BufferedReaderInit inline(
                        @InlineSupport.RequiredFields({
                                        // The 18 bits are used in full by three helpers (12 + 2 +
                                        // 4, split in the constructor below); the 17 bits all go
                                        // to the raw-class helper.
                                        @InlineSupport.RequiredField(bits = 18, value = InlineSupport.StateField.class),
                                        @InlineSupport.RequiredField(bits = 17, value = InlineSupport.StateField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Object.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class),
                                        @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)
                        }) InlineSupport.InlineTarget target) {
            // Each call returns a new Inlined; nothing is cached here, so callers keep the result,
            // as InitNodeGen does in a static field.
            return new Inlined(target);
        }

        /**
         * Holds only updater handles and helper instances, with no mutable state of its own, so
         * one instance can be shared by every host node; each call reads and writes the fields of
         * the inliningTarget it is given.
         */
        @GeneratedBy(BufferedReaderBuiltins.BufferedReaderInit.class)
        @DenyReplace
        private static final class Inlined extends BufferedReaderBuiltins.BufferedReaderInit {

            /**
             * Bits 0-11 belong to the readable check, bits 12-13 to buffered init and bits 14-17
             * to the self-class helper.
             */
            private final InlineSupport.StateField stateBits0;
            /**
             * All 17 bits go to the raw-class helper.
             */
            private final InlineSupport.StateField stateBits1;
            /**
             * These 16 slots feed checkReadableNode in index order, taken from target positions 2
             * through 17.
             */
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField1;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField2;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField3;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField4;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField5;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField6;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField7;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField8;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField9;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField10;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField11;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField12;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField13;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField14;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField15;
            private final InlineSupport.ReferenceField<Node> checkReadableNodeField16;
            /**
             * Target positions 18 and 19, handed to bufferedInitNode.
             */
            private final InlineSupport.ReferenceField<Node> bufferedInitNodeField1;
            private final InlineSupport.ReferenceField<Node> bufferedInitNodeField2;
            private final InlineSupport.ReferenceField<Object> getSelfClassField1;
            private final InlineSupport.ReferenceField<Node> getSelfClassField2;
            private final InlineSupport.ReferenceField<Node> getSelfClassField3;
            private final InlineSupport.ReferenceField<Node> getRawClassField1;
            /**
             * The four helpers are themselves inlined views, built once in the constructor from
             * sub-ranges of the handles above.
             */
            private final IOBaseBuiltins.CheckBoolMethodHelperNode checkReadableNode;
            private final AbstractBufferedIOBuiltins.BufferedInitNode bufferedInitNode;
            private final GetClassNode.GetPythonObjectClassNode getSelfClass;
            private final GetClassNode getRawClass;

            /**
             * Reads the target slots by index: 0 and 1 are the state fields, 2 to 23 the
             * references, in the same order as the RequiredFields list on inline. A mismatched
             * index would bind a helper to another helper's field.
             */
            private Inlined(InlineSupport.InlineTarget target) {
                super();
                // Checked only with assertions enabled; the target must have been created for
                // BufferedReaderInit or a supertype of it.
                assert target.getTargetClass().isAssignableFrom(BufferedReaderBuiltins.BufferedReaderInit.class);
                this.stateBits0 = target.getState(0, 18);
                this.stateBits1 = target.getState(1, 17);
                this.checkReadableNodeField1 = target.getReference(2, Node.class);
                this.checkReadableNodeField2 = target.getReference(3, Node.class);
                this.checkReadableNodeField3 = target.getReference(4, Node.class);
                this.checkReadableNodeField4 = target.getReference(5, Node.class);
                this.checkReadableNodeField5 = target.getReference(6, Node.class);
                this.checkReadableNodeField6 = target.getReference(7, Node.class);
                this.checkReadableNodeField7 = target.getReference(8, Node.class);
                this.checkReadableNodeField8 = target.getReference(9, Node.class);
                this.checkReadableNodeField9 = target.getReference(10, Node.class);
                this.checkReadableNodeField10 = target.getReference(11, Node.class);
                this.checkReadableNodeField11 = target.getReference(12, Node.class);
                this.checkReadableNodeField12 = target.getReference(13, Node.class);
                this.checkReadableNodeField13 = target.getReference(14, Node.class);
                this.checkReadableNodeField14 = target.getReference(15, Node.class);
                this.checkReadableNodeField15 = target.getReference(16, Node.class);
                this.checkReadableNodeField16 = target.getReference(17, Node.class);
                this.bufferedInitNodeField1 = target.getReference(18, Node.class);
                this.bufferedInitNodeField2 = target.getReference(19, Node.class);
                this.getSelfClassField1 = target.getReference(20, Object.class);
                this.getSelfClassField2 = target.getReference(21, Node.class);
                this.getSelfClassField3 = target.getReference(22, Node.class);
                this.getRawClassField1 = target.getReference(23, Node.class);
                // The readable-check helper gets bits 0-11 of the first state field plus all 16 of
                // its reference slots.
                this.checkReadableNode = IOBaseBuiltinsFactory.CheckBoolMethodHelperNodeGen.inline(InlineSupport.InlineTarget.create(IOBaseBuiltins.CheckBoolMethodHelperNode.class,
                                this.stateBits0.subUpdater(0, 12),
                                this.checkReadableNodeField1,
                                this.checkReadableNodeField2,
                                this.checkReadableNodeField3,
                                this.checkReadableNodeField4,
                                this.checkReadableNodeField5,
                                this.checkReadableNodeField6,
                                this.checkReadableNodeField7,
                                this.checkReadableNodeField8,
                                this.checkReadableNodeField9,
                                this.checkReadableNodeField10,
                                this.checkReadableNodeField11,
                                this.checkReadableNodeField12,
                                this.checkReadableNodeField13,
                                this.checkReadableNodeField14,
                                this.checkReadableNodeField15,
                                this.checkReadableNodeField16));
                // Bits 12-13, starting right after the readable check's 12 bits, so the two
                // helpers never share a bit.
                this.bufferedInitNode = AbstractBufferedIOBuiltinsFactory.BufferedInitNodeGen.inline(InlineSupport.InlineTarget.create(AbstractBufferedIOBuiltins.BufferedInitNode.class,
                                this.stateBits0.subUpdater(12, 2),
                                this.bufferedInitNodeField1,
                                this.bufferedInitNodeField2));
                // Bits 14-17; since 14 + 4 = 18, this uses up the first state field exactly.
                this.getSelfClass = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                                this.stateBits0.subUpdater(14, 4),
                                this.getSelfClassField1,
                                this.getSelfClassField2,
                                this.getSelfClassField3));
                // The raw-class helper takes the whole second state field, so only it writes
                // there.
                this.getRawClass = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                                this.stateBits1.subUpdater(0, 17),
                                this.getRawClassField1));
            }

            /**
             * inliningTarget must be the host node that owns the fields bound in the constructor;
             * the helpers read and write their state through it.
             */
            @Override
            public void execute(VirtualFrame frameValue, Node inliningTarget, PBuffered selfValue, java.lang.Object rawValue,
                            int bufferSizeValue, PythonObjectFactory factoryValue) {
                // Only with assertions enabled, checks that inliningTarget really holds every
                // bound field; stateBits0 appears three times because three helpers share it.
                assert InlineSupport.validate(inliningTarget, this.stateBits0, this.checkReadableNodeField1, this.checkReadableNodeField2, this.checkReadableNodeField3, this.checkReadableNodeField4, this.checkReadableNodeField5, this.checkReadableNodeField6, this.checkReadableNodeField7, this.checkReadableNodeField8, this.checkReadableNodeField9, this.checkReadableNodeField10, this.checkReadableNodeField11, this.checkReadableNodeField12, this.checkReadableNodeField13, this.checkReadableNodeField14, this.checkReadableNodeField15, this.checkReadableNodeField16, this.stateBits0, this.bufferedInitNodeField1, this.bufferedInitNodeField2, this.stateBits0, this.getSelfClassField1, this.getSelfClassField2, this.getSelfClassField3, this.stateBits1, this.getRawClassField1);
                // The initialization logic lives in the static doInit; this class only supplies
                // the four helpers bound to the host's fields.
                BufferedReaderBuiltins.BufferedReaderInit.doInit(frameValue, inliningTarget, selfValue, rawValue, bufferSizeValue, factoryValue, this.checkReadableNode, this.bufferedInitNode, this.getSelfClass, this.getRawClass);
            }

            /**
             * Returns false so the tree never adopts this shared instance as a child; it is a view
             * over another node's fields, not a node in its own right.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    /**
     * Singleton factory that creates InitNodeGen nodes and describes their construction signature
     * for the builtin registry.
     */
    @GeneratedBy(BufferedReaderBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<BufferedReaderBuiltins.InitNode> {

        /**
         * The only instance; the constructor is private and getInstance returns this object.
         */
        private static final BufferedReaderBuiltinsFactory.InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new BufferedReaderBuiltinsFactory.InitNodeFactory();

        /**
         * Executable init node: three ReadArgumentNode children supply the operands, and one
         * specialization handles a PBuffered first argument.
         */
        @GeneratedBy(BufferedReaderBuiltins.InitNode.class)
        public static final class InitNodeGen extends BufferedReaderBuiltins.InitNode {

            /**
             * Resolves the field named "state_0_" by reflection, so renaming that field breaks
             * this lookup. Layout: bit 0 marks doIt active, bits 1-8 hold buffer-size state and
             * bits 9-26 hold init state, 27 of 32 bits in all.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Backs state_1_, whose bits 0-16 serve the init helper's raw-class state.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Static and shared by every InitNodeGen; per-node state goes to bits 1-8 of state_0_
             * and the two initBufferSizeNode fields of whichever node is passed as inliningTarget.
             */
            private static final AbstractBufferedIOBuiltins.InitBufferSizeNode INLINED_INIT_BUFFER_SIZE_NODE = AbstractBufferedIOBuiltinsFactory.InitBufferSizeNodeGen.inline(InlineSupport.InlineTarget.create(
                            AbstractBufferedIOBuiltins.InitBufferSizeNode.class,
                            STATE_0_UPDATER.subUpdater(1, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initBufferSizeNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initBufferSizeNode__field2_", Node.class)));
            /**
             * Shared init helper bound to bits 9-26 of state_0_, bits 0-16 of state_1_ and the 22
             * reference fields init__field2_ to init__field23_, supplied in the order
             * BufferedReaderInitNodeGen.inline requires.
             */
            private static final BufferedReaderBuiltins.BufferedReaderInit INLINED_INIT = BufferedReaderBuiltinsFactory.BufferedReaderInitNodeGen.inline(InlineSupport.InlineTarget.create(
                            BufferedReaderBuiltins.BufferedReaderInit.class,
                            STATE_0_UPDATER.subUpdater(9, 18),
                            STATE_1_UPDATER.subUpdater(0, 17),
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
             * Operand readers set from the constructor array; execute evaluates them in index
             * order.
             */
            @Child private ReadArgumentNode argument0;
            @Child private ReadArgumentNode argument1;
            @Child private ReadArgumentNode argument2;

            // Field names below are resolved reflectively by the inline updaters above.
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Only bits 0-16 are used, all by the raw-class helper inside the inlined init.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Reference slots of the inlined buffer-size node, reached through
             * INLINED_INIT_BUFFER_SIZE_NODE's updaters.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node initBufferSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node initBufferSizeNode__field2_;
            /**
             * init__field2_ through init__field19_ are the Node slots for the init helper's
             * readable check (16) and buffered init (2).
             */
            @Child @InlineSupport.UnsafeAccessedField private Node init__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field8_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field9_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field10_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field11_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field12_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field13_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field14_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field15_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field16_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field17_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field18_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field19_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object init__field20_;
            /**
             * init__field21_ and init__field22_ finish the self-class slots; init__field23_ is the
             * raw-class slot.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node init__field21_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field22_;
            @Child @InlineSupport.UnsafeAccessedField private Node init__field23_;

            /**
             * Takes up to three readers; a null array or a shorter one leaves the missing
             * positions null, and extra entries are ignored. With an array of length 2, argument2
             * stays null.
             */
            private InitNodeGen(ReadArgumentNode[] argumentsValue) {
                this.argument0 = ((argumentsValue != null && 0 < argumentsValue.length) ? argumentsValue[0] : null);
                this.argument1 = ((argumentsValue != null && 1 < argumentsValue.length) ? argumentsValue[1] : null);
                this.argument2 = ((argumentsValue != null && 2 < argumentsValue.length) ? argumentsValue[2] : null);
            }

            /**
             * All three arguments are evaluated before any check, so their side effects happen
             * even on the respecialization path, which receives the values already read.
             */
            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                int stateBits0 = this.state_0_;
                java.lang.Object argument0Value = this.argument0.execute(frameValue);
                java.lang.Object argument1Value = this.argument1.execute(frameValue);
                java.lang.Object argument2Value = this.argument2.execute(frameValue);
                // Fast path: bit 0 set and a PBuffered first argument. inliningTarget is this node
                // because the shared inlined helpers store their state in this node's fields.
                if ((stateBits0 & 0b1) != 0 /* is-active doIt(VirtualFrame, PBuffered, Object, Object, Node, AbstractBufferedIOBuiltins.InitBufferSizeNode, BufferedReaderInit) */ && (argument0Value instanceof PBuffered castArgument0Value)) {
                    Node inliningTarget = this;
                    return doIt(frameValue, castArgument0Value, argument1Value, argument2Value, inliningTarget, INLINED_INIT_BUFFER_SIZE_NODE, INLINED_INIT);
                }
                // Leaves compiled code and discards it, since specializing may change state_0_
                // that compiled code treats as constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argument0Value, argument1Value, argument2Value);
            }

            /**
             * Sets bit 0 and runs doIt for a PBuffered first argument. Any other first argument
             * throws UnsupportedSpecializationException with the three child nodes and the values
             * read. The bit is never cleared.
             */
            private java.lang.Object executeAndSpecialize(VirtualFrame frameValue, java.lang.Object argument0Value, java.lang.Object argument1Value, java.lang.Object argument2Value) {
                int stateBits0 = this.state_0_;
                Node inliningTarget = null;
                if (argument0Value instanceof PBuffered castArgument0Value) {
                    inliningTarget = this;
                    this.state_0_ = stateBits0 = stateBits0 | 0b1 /* add-active doIt(VirtualFrame, PBuffered, Object, Object, Node, AbstractBufferedIOBuiltins.InitBufferSizeNode, BufferedReaderInit) */;
                    return doIt(frameValue, castArgument0Value, argument1Value, argument2Value, inliningTarget, INLINED_INIT_BUFFER_SIZE_NODE, INLINED_INIT);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0, this.argument1, this.argument2}, argument0Value, argument1Value, argument2Value);
            }

            /**
             * Reports UNINITIALIZED until bit 0 is set, then MONOMORPHIC, as only one
             * specialization exists.
             */
            @Override
            public NodeCost getCost() {
                int stateBits0 = this.state_0_;
                if ((stateBits0 & 0b1) == 0 /* is-not-active doIt(VirtualFrame, PBuffered, Object, Object, Node, AbstractBufferedIOBuiltins.InitBufferSizeNode, BufferedReaderInit) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        /**
         * Private so that INIT_NODE_FACTORY_INSTANCE stays the only instance.
         */
        private InitNodeFactory() {
        }

        @Override
        public Class<BufferedReaderBuiltins.InitNode> getNodeClass() {
            return BufferedReaderBuiltins.InitNode.class;
        }

        /**
         * Three ReadArgumentNode operands, matching argument0 to argument2 in InitNodeGen.
         */
        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * One constructor form, taking a single ReadArgumentNode array.
         */
        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one argument that is null or a ReadArgumentNode array; null gives a node
         * with all three readers null. createNode() with no arguments, or with two, throws
         * IllegalArgumentException.
         */
        @Override
        public BufferedReaderBuiltins.InitNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Same object on every call.
         */
        public static NodeFactory<BufferedReaderBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Always returns a new node; the array is read once in the constructor and not stored.
         */
        @NeverDefault
        public static BufferedReaderBuiltins.InitNode create(ReadArgumentNode[] argumentsValue) {
            return new BufferedReaderBuiltinsFactory.InitNodeFactory.InitNodeGen(argumentsValue);
        }

    }

    /**
     * Package-private factory for the flush builtin; getFactories reaches it through getInstance.
     */
    @GeneratedBy(BufferedReaderBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<BufferedReaderBuiltins.FlushNode> {

        /**
         * The only instance, since the constructor is private.
         */
        private static final BufferedReaderBuiltinsFactory.FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new BufferedReaderBuiltinsFactory.FlushNodeFactory();

        /**
         * Flush node: self arrives as an execute argument, with no child nodes to read it, and
         * stateBits0 records which of the two specializations have run.
         */
        @GeneratedBy(BufferedReaderBuiltins.FlushNode.class)
        static final class FlushNodeGen extends BufferedReaderBuiltins.FlushNode {

            /**
             * The lookup comes from SpecializationData so the updater can reach its private
             * it_state_0_; the call-method helper uses bits 0-9 of that field.
             */
            private static final InlineSupport.StateField SPECIALIZATION_STATE_UPDATER = InlineSupport.StateField.create(SpecializationData.lookup(), "it_state_0_");
            /**
             * Static and shared; its 14 reference slots are fields of SpecializationData, so each
             * FlushNodeGen keeps its own copy of this state inside its specializationData_ child.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(
                            PyObjectCallMethodObjArgs.class,
                            SPECIALIZATION_STATE_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(SpecializationData.lookup(), "it_callMethod__field14_", Node.class)));

            /**
             * Bit 0 marks initError active and bit 1 marks doit active; both can be set at once.
             */
            @CompilerDirectives.CompilationFinal private int stateBits0;
            /**
             * Stays null until doit first specializes; it is then the inliningTarget whose fields
             * INLINED_CALL_METHOD uses.
             */
            @Child private SpecializationData specializationData_;

            private FlushNodeGen() {
            }

            /**
             * Fast path: for a PBuffered self, initError is tried first when the buffer is not OK,
             * then doit when it is OK and the data node exists. Example: with state 0b10 and a
             * buffer that is not OK, neither branch matches, so respecialization adds bit 0 and
             * state becomes 0b11.
             */
            @Override
            public java.lang.Object execute(VirtualFrame frameValue, java.lang.Object selfValue) {
                int stateBits0 = this.stateBits0;
                if (stateBits0 != 0 /* is-active doit(VirtualFrame, PBuffered, Node, PyObjectCallMethodObjArgs) || initError(PBuffered) */ && (selfValue instanceof PBuffered castSelfValue)) {
                    if ((stateBits0 & 0b1) != 0 /* is-active initError(PBuffered) */ && !castSelfValue.isOK()) {
                        return initError(castSelfValue);
                    }
                    if ((stateBits0 & 0b10) != 0 /* is-active doit(VirtualFrame, PBuffered, Node, PyObjectCallMethodObjArgs) */) {
                        SpecializationData s1_ = this.specializationData_;
                        // Requires the data node to be present because it serves as the inlining
                        // target; a null value falls through to respecialization.
                        if (s1_ != null && (castSelfValue.isOK())) {
                            Node inliningTarget = s1_;
                            return doit(frameValue, castSelfValue, inliningTarget, INLINED_CALL_METHOD);
                        }
                    }
                }
                // Leaves compiled code before changing stateBits0, which compiled code treats as
                // constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue);
            }

            /**
             * Chooses by the buffer's isOK: not OK sets bit 0 and returns initError; OK creates
             * and publishes the data node, sets bit 1 and returns doit.
             */
            private java.lang.Object executeAndSpecialize(VirtualFrame frameValue, java.lang.Object selfValue) {
                int stateBits0 = this.stateBits0;
                if (selfValue instanceof PBuffered castSelfValue) {
                    if (!castSelfValue.isOK()) {
                        this.stateBits0 = stateBits0 = stateBits0 | 0b1 /* add-active initError(PBuffered) */;
                        return initError(castSelfValue);
                    }
                    Node inliningTarget = null;
                    if ((castSelfValue.isOK())) {
                        {
                            // insert adopts the new node as a child of this one, so it joins the
                            // tree and gets this node as parent.
                            SpecializationData s1_ = ((SpecializationData) (this.insert(new SpecializationData())));
                            inliningTarget = s1_;
                            // Makes the new node's initialization visible before the reference is
                            // published, so a thread reading specializationData_ on the fast path
                            // does not see a partly built node.
                            VarHandle.storeStoreFence();
                            this.specializationData_ = s1_;
                            // The doit bit is set only after specializationData_ holds the node;
                            // the fast path checks for null anyway.
                            this.stateBits0 = stateBits0 = stateBits0 | 0b10 /* add-active doit(VirtualFrame, PBuffered, Node, PyObjectCallMethodObjArgs) */;
                            return doit(frameValue, castSelfValue, inliningTarget, INLINED_CALL_METHOD);
                        }
                    }
                }
                // Reached for any self that is not a PBuffered; the node array holds null because
                // self has no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * stateBits0 & (stateBits0 - 1) clears the lowest set bit, so zero means exactly one
             * bit is set: 0b01 or 0b10 gives MONOMORPHIC, while 0b11 gives 0b11 & 0b10 = 0b10, so
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int stateBits0 = this.stateBits0;
                if (stateBits0 == 0 /* is-not-active doit(VirtualFrame, PBuffered, Node, PyObjectCallMethodObjArgs) || initError(PBuffered) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((stateBits0 & (stateBits0 - 1)) == 0 /* is-single-active doit(VirtualFrame, PBuffered, Node, PyObjectCallMethodObjArgs) || initError(PBuffered) */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Child node holding the call-method helper's state, created only when doit
             * specializes, so a node that only sees failed buffers never allocates it.
             */
            @GeneratedBy(BufferedReaderBuiltins.FlushNode.class)
            @DenyReplace
            private static final class SpecializationData extends Node implements DSLSupport.SpecializationDataNode {

                // Field names are resolved reflectively by the inline updaters of FlushNodeGen.
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int it_state_0_;
                /**
                 * The 14 slots bound, in order, to the reference handles of INLINED_CALL_METHOD.
                 */
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field2_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field3_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field4_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field5_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field6_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field7_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field8_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field9_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field10_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field11_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field12_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field13_;
                @Child @InlineSupport.UnsafeAccessedField private Node it_callMethod__field14_;

                SpecializationData() {
                }

                /**
                 * Reports NONE as it only holds state and is not counted in node cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Must run inside this class so the returned lookup can reach the private fields
                 * named in the updaters of FlushNodeGen.
                 */
                private static MethodHandles.Lookup lookup() {
                    return MethodHandles.lookup();
                }

            }

        }

        /**
         * Private so that FLUSH_NODE_FACTORY_INSTANCE stays the only instance.
         */
        private FlushNodeFactory() {
        }

        @Override
        public Class<BufferedReaderBuiltins.FlushNode> getNodeClass() {
            return BufferedReaderBuiltins.FlushNode.class;
        }

        @Override
        public java.util.List<Class<? extends Node>> getExecutionSignature() {
            // One operand, self, passed straight to execute rather than read by a child node.
            return Arrays.asList(Node.class);
        }

        @Override
        public java.util.List<java.util.List<Class<?>>> getNodeSignatures() {
            // A single form with no parameters, matching create().
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BufferedReaderBuiltins.FlushNode createNode(java.lang.Object... arguments) {
            // Only a zero-argument call is accepted; any argument throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Same object on every call; package-private, like the class itself.
         */
        static NodeFactory<BufferedReaderBuiltins.FlushNode> getInstance() {
            return FLUSH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node with stateBits0 zero and no data node, so it starts
         * UNINITIALIZED.
         */
        @NeverDefault
        public static BufferedReaderBuiltins.FlushNode create() {
            return new BufferedReaderBuiltinsFactory.FlushNodeFactory.FlushNodeGen();
        }

    }

}
