/*
 * Supplies the node factories and self-specializing node subclasses behind the BufferedRWPair
 * builtins. getFactories gives the runtime one singleton NodeFactory per builtin, and each
 * factory's create builds a fresh node. Every node keeps an int state_0_ whose low bits record
 * which specializations have run. execute takes a fast path while a recorded specialization's
 * guards still hold; otherwise it calls CompilerDirectives.transferToInterpreterAndInvalidate and
 * then executeAndSpecialize, which sets the bit and runs the specialization. Read-side builtins
 * guard on a reader init check and write-side builtins on a writer init check, sending a failing
 * pair to error. Helper nodes are inlined: static InlineSupport descriptors map their state onto
 * bit ranges of state words and onto named child fields, held either by the node itself or by a
 * per-specialization data node inserted on first use.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.CloseNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.ClosedNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.FlushNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.InitNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.IsAttyNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.PeekNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.Read1Node;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.ReadInto1Node;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.ReadIntoNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.ReadNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.ReadableNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.ReaderInitCheckPythonBinaryBuiltinNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.ReaderInitCheckPythonUnaryBuiltinNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.WritableNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.WriteNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.WriterInitCheckPythonBinaryBuiltinNode;
import com.oracle.graal.python.builtins.modules.io.BufferedRWPairBuiltins.WriterInitCheckPythonUnaryBuiltinNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyErrChainExceptions;
import com.oracle.graal.python.lib.PyErrChainExceptionsNodeGen;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.IsNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder with no instance members: everything is reached through the static getFactories or
 * through the nested factories' static create and getInstance methods.
 */
@GeneratedBy(BufferedRWPairBuiltins.class)
public final class BufferedRWPairBuiltinsFactory {

    /**
     * Builds a new list on every call from the thirteen factory singletons, in the order Init,
     * Read, Peek, Read1, ReadInto, ReadInto1, Write, Flush, Readable, Writable, Close, IsAtty,
     * Closed. Arrays.asList returns a fixed-size list backed by an array, so add or remove throws
     * UnsupportedOperationException. Two calls return distinct lists that hold the same factory
     * objects, because each getInstance returns one shared instance.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), ReadNodeFactory.getInstance(), PeekNodeFactory.getInstance(), Read1NodeFactory.getInstance(), ReadIntoNodeFactory.getInstance(), ReadInto1NodeFactory.getInstance(), WriteNodeFactory.getInstance(), FlushNodeFactory.getInstance(), ReadableNodeFactory.getInstance(), WritableNodeFactory.getInstance(), CloseNodeFactory.getInstance(), IsAttyNodeFactory.getInstance(), ClosedNodeFactory.getInstance());
    }

    /**
     * Public factory for the init node. It is the only factory here whose class and getInstance
     * are public; every other factory is package-private and is reached from outside only through
     * getFactories.
     */
    @GeneratedBy(BufferedRWPairBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<InitNode> {

        /**
         * Eager singleton built when the class initialises; with the private constructor below, no
         * second instance can exist, so the factory can be compared by identity.
         */
        private static final BufferedRWPairBuiltinsFactory.InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.InitNodeFactory();

        /**
         * Private so that INIT_NODE_FACTORY_INSTANCE stays the only instance.
         */
        private InitNodeFactory() {
        }

        @Override
        public Class<InitNode> getNodeClass() {
            return InitNode.class;
        }

        /**
         * Four Node entries, one for each Object argument that executeWithoutClinic takes after
         * the frame; the count has to match that method's arity.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        /**
         * One signature with no parameters: nodes are built from nothing, which createNode
         * enforces.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public InitNode createNode(Object... arguments) {
            // Only an empty argument array is accepted. For example, createNode(someNode) has
            // length 1 and throws IllegalArgumentException instead of silently ignoring the extra
            // argument.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the same shared factory on every call.
         */
        public static NodeFactory<InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static InitNode create() {
            return new BufferedRWPairBuiltinsFactory.InitNodeFactory.InitNodeGen();
        }

        /**
         * Concrete init node with one specialization, doInit. It is taken only when the first
         * argument is a PRWPair and the fourth is a boxed Integer. Four inlined helpers keep their
         * state in five int words and in the child fields declared below, all on this node.
         */
        @GeneratedBy(BufferedRWPairBuiltins.InitNode.class)
        public static final class InitNodeGen extends InitNode {

            /**
             * Five state words are needed because the helpers use more bits than one int holds.
             * state_0_ carries the doInit flag in bit 0 plus both CheckBoolMethodHelperNode
             * instances. state_1_ and state_2_ serve the reader init helper, and state_3_ and
             * state_4_ the writer init helper. Each updater finds its field by the string name, so
             * the strings must match the declarations.
             */
            private static final InlineSupport.StateField STATE_0_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            private static final InlineSupport.StateField STATE_3_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_3_");
            private static final InlineSupport.StateField STATE_4_InitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_4_");
            /**
             * Readable-check helper inlined into this node. subUpdater(1, 12) gives it bits 1 to
             * 12 of state_0_, just above the doInit flag, and its sixteen children live in the
             * checkReadableNode__field1_ to field16_ slots. The descriptor is static and keeps no
             * data of its own; one instance serves every InitNodeGen, and each call reaches the
             * per-node data through the inliningTarget it is given.
             */
            private static final IOBaseBuiltins.CheckBoolMethodHelperNode INLINED_CHECK_READABLE_NODE_ = IOBaseBuiltinsFactory.CheckBoolMethodHelperNodeGen.inline(InlineSupport.InlineTarget.create(IOBaseBuiltins.CheckBoolMethodHelperNode.class, BufferedRWPairBuiltinsFactory.InitNodeFactory.InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(1, 12),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field14_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field15_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkReadableNode__field16_", Node.class)));
            /**
             * Writable-check helper. subUpdater(13, 12) starts at bit 13, exactly where the
             * readable range ends (1 + 12), so it owns bits 13 to 24. Overlapping ranges would let
             * the two helpers overwrite each other's state. Bits 25 to 31 of state_0_ stay unused.
             */
            private static final IOBaseBuiltins.CheckBoolMethodHelperNode INLINED_CHECK_WRITABLE_NODE_ = IOBaseBuiltinsFactory.CheckBoolMethodHelperNodeGen.inline(InlineSupport.InlineTarget.create(IOBaseBuiltins.CheckBoolMethodHelperNode.class, BufferedRWPairBuiltinsFactory.InitNodeFactory.InitNodeGen.STATE_0_InitNode_UPDATER.subUpdater(13, 12),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field14_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field15_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "checkWritableNode__field16_", Node.class)));
            private static final BufferedReaderBuiltins.BufferedReaderInit INLINED_INIT_READER_NODE_ = BufferedReaderBuiltinsFactory.BufferedReaderInitNodeGen.inline(InlineSupport.InlineTarget.create(BufferedReaderBuiltins.BufferedReaderInit.class, BufferedRWPairBuiltinsFactory.InitNodeFactory.InitNodeGen.STATE_1_InitNode_UPDATER.subUpdater(0, 18), BufferedRWPairBuiltinsFactory.InitNodeFactory.InitNodeGen.STATE_2_InitNode_UPDATER.subUpdater(0, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field14_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field15_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field16_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field17_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field18_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field19_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field20_", Object.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field21_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field22_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initReaderNode__field23_", Node.class)));
            /**
             * Writer init helper with the same layout as the reader one, but on state_3_, state_4_
             * and the initWriterNode__ fields. Because the two helpers share no words or fields,
             * initialising both halves of one pair does not mix their cached state.
             */
            private static final BufferedWriterBuiltins.BufferedWriterInit INLINED_INIT_WRITER_NODE_ = BufferedWriterBuiltinsFactory.BufferedWriterInitNodeGen.inline(InlineSupport.InlineTarget.create(BufferedWriterBuiltins.BufferedWriterInit.class, BufferedRWPairBuiltinsFactory.InitNodeFactory.InitNodeGen.STATE_3_InitNode_UPDATER.subUpdater(0, 18), BufferedRWPairBuiltinsFactory.InitNodeFactory.InitNodeGen.STATE_4_InitNode_UPDATER.subUpdater(0, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field14_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field15_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field16_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field17_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field18_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field19_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field20_", Object.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field21_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field22_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "initWriterNode__field23_", Node.class)));
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * First word of the reader init helper, 18 bits wide in use.
             */
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * Second word of the reader init helper, using 17 bits.
             */
            @CompilationFinal @UnsafeAccessedField private int state_2_;
            /**
             * First word of the writer init helper, 18 bits in use.
             */
            @CompilationFinal @UnsafeAccessedField private int state_3_;
            /**
             * Second word of the writer init helper, 17 bits in use.
             */
            @CompilationFinal @UnsafeAccessedField private int state_4_;
            /**
             * Child slots owned by the readable check. They are read and written only through the
             * ReferenceField descriptors in INLINED_CHECK_READABLE_NODE_, which look them up by
             * name, so these names must stay identical to those strings.
             */
            @Child @UnsafeAccessedField private Node checkReadableNode__field1_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field2_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field3_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field4_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field5_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field6_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field7_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field8_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field9_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field10_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field11_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field12_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field13_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field14_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field15_;
            @Child @UnsafeAccessedField private Node checkReadableNode__field16_;
            /**
             * Child slots of the writable check, looked up by name through
             * INLINED_CHECK_WRITABLE_NODE_.
             */
            @Child @UnsafeAccessedField private Node checkWritableNode__field1_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field2_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field3_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field4_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field5_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field6_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field7_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field8_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field9_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field10_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field11_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field12_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field13_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field14_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field15_;
            @Child @UnsafeAccessedField private Node checkWritableNode__field16_;
            /**
             * Reader init helper children; the numbering starts at 2 to match the descriptor's
             * field list.
             */
            @Child @UnsafeAccessedField private Node initReaderNode__field2_;
            @Child @UnsafeAccessedField private Node initReaderNode__field3_;
            @Child @UnsafeAccessedField private Node initReaderNode__field4_;
            @Child @UnsafeAccessedField private Node initReaderNode__field5_;
            @Child @UnsafeAccessedField private Node initReaderNode__field6_;
            @Child @UnsafeAccessedField private Node initReaderNode__field7_;
            @Child @UnsafeAccessedField private Node initReaderNode__field8_;
            @Child @UnsafeAccessedField private Node initReaderNode__field9_;
            @Child @UnsafeAccessedField private Node initReaderNode__field10_;
            @Child @UnsafeAccessedField private Node initReaderNode__field11_;
            @Child @UnsafeAccessedField private Node initReaderNode__field12_;
            @Child @UnsafeAccessedField private Node initReaderNode__field13_;
            @Child @UnsafeAccessedField private Node initReaderNode__field14_;
            @Child @UnsafeAccessedField private Node initReaderNode__field15_;
            @Child @UnsafeAccessedField private Node initReaderNode__field16_;
            @Child @UnsafeAccessedField private Node initReaderNode__field17_;
            @Child @UnsafeAccessedField private Node initReaderNode__field18_;
            @Child @UnsafeAccessedField private Node initReaderNode__field19_;
            @CompilationFinal @UnsafeAccessedField private Object initReaderNode__field20_;
            @Child @UnsafeAccessedField private Node initReaderNode__field21_;
            @Child @UnsafeAccessedField private Node initReaderNode__field22_;
            @Child @UnsafeAccessedField private Node initReaderNode__field23_;
            /**
             * Writer init helper children, numbered from 2 like the reader ones.
             */
            @Child @UnsafeAccessedField private Node initWriterNode__field2_;
            @Child @UnsafeAccessedField private Node initWriterNode__field3_;
            @Child @UnsafeAccessedField private Node initWriterNode__field4_;
            @Child @UnsafeAccessedField private Node initWriterNode__field5_;
            @Child @UnsafeAccessedField private Node initWriterNode__field6_;
            @Child @UnsafeAccessedField private Node initWriterNode__field7_;
            @Child @UnsafeAccessedField private Node initWriterNode__field8_;
            @Child @UnsafeAccessedField private Node initWriterNode__field9_;
            @Child @UnsafeAccessedField private Node initWriterNode__field10_;
            @Child @UnsafeAccessedField private Node initWriterNode__field11_;
            @Child @UnsafeAccessedField private Node initWriterNode__field12_;
            @Child @UnsafeAccessedField private Node initWriterNode__field13_;
            @Child @UnsafeAccessedField private Node initWriterNode__field14_;
            @Child @UnsafeAccessedField private Node initWriterNode__field15_;
            @Child @UnsafeAccessedField private Node initWriterNode__field16_;
            @Child @UnsafeAccessedField private Node initWriterNode__field17_;
            @Child @UnsafeAccessedField private Node initWriterNode__field18_;
            @Child @UnsafeAccessedField private Node initWriterNode__field19_;
            /**
             * Non-node cached value of the writer init helper, handled like
             * initReaderNode__field20_.
             */
            @CompilationFinal @UnsafeAccessedField private Object initWriterNode__field20_;
            @Child @UnsafeAccessedField private Node initWriterNode__field21_;
            @Child @UnsafeAccessedField private Node initWriterNode__field22_;
            @Child @UnsafeAccessedField private Node initWriterNode__field23_;

            /**
             * Reachable only through create(); the node starts with all state words at zero,
             * meaning nothing is specialized yet.
             */
            private InitNodeGen() {
                super();
            }

            /**
             * Fast path: it needs the doInit bit, masked with 0b1 because higher bits belong to
             * the inlined checks, a PRWPair first argument and a boxed Integer fourth argument.
             * Any other combination, such as a Long fourth argument, drops to
             * executeAndSpecialize, which then throws.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doInit(VirtualFrame, PRWPair, Object, Object, int, Node, CheckBoolMethodHelperNode, CheckBoolMethodHelperNode, BufferedReaderInit, BufferedWriterInit) */ && arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    // Only java.lang.Integer matches here; a Short or Long is not widened to int.
                    if (arg3Value instanceof Integer) {
                        int arg3Value_ = (int) arg3Value;
                        {
                            // The node itself is the inlining target, because every helper field
                            // and state word is declared on InitNodeGen.
                            Node inliningTarget__ = this;
                            return doInit(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value_, inliningTarget__, INLINED_CHECK_READABLE_NODE_, INLINED_CHECK_WRITABLE_NODE_, INLINED_INIT_READER_NODE_, INLINED_INIT_WRITER_NODE_);
                        }
                    }
                }
                // Compiled code is discarded before executeAndSpecialize writes @CompilationFinal
                // state. On this node a miss comes only from the first call or from argument types
                // that doInit cannot take.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Slow path with the same type tests as the fast path. It sets the doInit flag and
             * calls doInit, so it either returns doInit's PNone result or throws.
             */
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                int state_0 = state_0_;
                // Stays null unless the PRWPair and Integer checks pass.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (arg3Value instanceof Integer) {
                        int arg3Value_ = (int) arg3Value;
                        {
                            inliningTarget__ = this;
                            // The flag is set before doInit runs, so even if doInit throws, the
                            // next call uses the fast path. The OR leaves helper bits 1 to 24
                            // untouched.
                            state_0 = state_0_ = state_0 | 0b1 /* add-active doInit(VirtualFrame, PRWPair, Object, Object, int, Node, CheckBoolMethodHelperNode, CheckBoolMethodHelperNode, BufferedReaderInit, BufferedWriterInit) */;
                            return doInit(frameValue, arg0Value_, arg1Value, arg2Value, arg3Value_, inliningTarget__, INLINED_CHECK_READABLE_NODE_, INLINED_CHECK_WRITABLE_NODE_, INLINED_INIT_READER_NODE_, INLINED_INIT_WRITER_NODE_);
                        }
                    }
                }
                // Reached when the first argument is not a PRWPair or the fourth is not an
                // Integer; the array holds one null entry per argument position, since no argument
                // here comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null, null, null }, arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * UNINITIALIZED until doInit has been chosen once, MONOMORPHIC after; with a single
             * specialization it is never POLYMORPHIC. The 0b1 mask confines the test to the doInit
             * flag.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doInit(VirtualFrame, PRWPair, Object, Object, int, Node, CheckBoolMethodHelperNode, CheckBoolMethodHelperNode, BufferedReaderInit, BufferedWriterInit) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Concrete unary node whose only specialization, error, covers a PRWPair for which
     * ReaderInitCheckPythonUnaryBuiltinNode.isInit is false. A pair that passes the check, or any
     * other object, has no matching specialization here and ends in
     * UnsupportedSpecializationException. ReadableNodeGen below uses the same isInit test and adds
     * its own specialization for the initialised case.
     */
    @GeneratedBy(BufferedRWPairBuiltins.ReaderInitCheckPythonUnaryBuiltinNode.class)
    static final class ReaderInitCheckPythonUnaryBuiltinNodeGen extends ReaderInitCheckPythonUnaryBuiltinNode {

        /**
         * Single-bit state: 0 until error has been chosen, 1 from then on.
         */
        @CompilationFinal private int state_0_;

        private ReaderInitCheckPythonUnaryBuiltinNodeGen() {
            super();
        }

        /**
         * Fast path: any non-zero state means error is active, since it is the only bit. isInit is
         * re-evaluated on every call because the check depends on the pair argument, not on this
         * node.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                // Only a pair that still fails the check returns here; a pair that passes falls
                // through to specialization.
                if (!ReaderInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                    return error(frameValue, arg0Value_);
                }
            }
            // Each miss, including the first call, re-enters the interpreter before state is
            // touched.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Repeats the checks. For a failing pair it records bit 0 and calls error. Example: the
         * first call with such a pair moves state_0_ from 0 to 1, and later calls with failing
         * pairs stay on the fast path.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                if (!ReaderInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair) */;
                    return error(frameValue, arg0Value_);
                }
            }
            // A non-PRWPair argument, or a pair that passes isInit, ends here with one null child
            // slot for the single argument.
            throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
        }

        /**
         * UNINITIALIZED before error has been chosen, MONOMORPHIC afterwards.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Static creator used instead of the private constructor; each call yields an independent
         * node with zero state.
         */
        @NeverDefault
        public static BufferedRWPairBuiltins.ReaderInitCheckPythonUnaryBuiltinNode create() {
            return new ReaderInitCheckPythonUnaryBuiltinNodeGen();
        }
    }

    /**
     * Same shape as the reader unary check, but it consults
     * WriterInitCheckPythonUnaryBuiltinNode.isInit. FlushNodeGen and WritableNodeGen below use
     * this test and add a specialization for the passing case.
     */
    @GeneratedBy(BufferedRWPairBuiltins.WriterInitCheckPythonUnaryBuiltinNode.class)
    static final class WriterInitCheckPythonUnaryBuiltinNodeGen extends WriterInitCheckPythonUnaryBuiltinNode {

        /**
         * Holds only the error bit.
         */
        @CompilationFinal private int state_0_;

        private WriterInitCheckPythonUnaryBuiltinNodeGen() {
            super();
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            // Like the reader variant, a zero state or a non-PRWPair argument skips the check
            // entirely.
            if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                // A pair that fails the writer check is handed to error.
                if (!WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                    return error(frameValue, arg0Value_);
                }
            }
            // Leaves compiled code before the state can change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value);
        }

        /**
         * Sets bit 0 and calls error for a pair failing the writer check; every other input falls
         * to the throw.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                if (!WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair) */;
                    return error(frameValue, arg0Value_);
                }
            }
            // Thrown for a non-PRWPair argument or for a pair whose writer check passes.
            throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
        }

        /**
         * Two possible answers, keyed only on whether the error bit is set.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Fresh node per call, never null.
         */
        @NeverDefault
        public static BufferedRWPairBuiltins.WriterInitCheckPythonUnaryBuiltinNode create() {
            return new WriterInitCheckPythonUnaryBuiltinNodeGen();
        }
    }

    /**
     * Binary variant of the reader check. The second argument is passed through to error unchanged
     * and is never inspected, so it has no effect on which branch is taken.
     */
    @GeneratedBy(BufferedRWPairBuiltins.ReaderInitCheckPythonBinaryBuiltinNode.class)
    static final class ReaderInitCheckPythonBinaryBuiltinNodeGen extends ReaderInitCheckPythonBinaryBuiltinNode {

        /**
         * Only bit 0, the error specialization, is used.
         */
        @CompilationFinal private int state_0_;

        private ReaderInitCheckPythonBinaryBuiltinNodeGen() {
            super();
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // The second argument plays no part in this guard.
            if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                // Both arguments go to error, keeping the call shape of the binary builtin.
                if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                    return error(frameValue, arg0Value_, arg1Value);
                }
            }
            // A miss invalidates compiled code, since specialization writes the @CompilationFinal
            // state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Sets the error bit on the first failing pair; a passing pair or another object throws.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                    return error(frameValue, arg0Value_, arg1Value);
                }
            }
            // Two null child slots match the two arguments.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
        }

        /**
         * Reports whether error has been chosen; a node with one specialization cannot be
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Returns a new node; the class and constructor are not reachable from outside.
         */
        @NeverDefault
        public static BufferedRWPairBuiltins.ReaderInitCheckPythonBinaryBuiltinNode create() {
            return new ReaderInitCheckPythonBinaryBuiltinNodeGen();
        }
    }

    /**
     * Binary variant of the writer check, whose isInit test WriteNodeGen below reuses; the second
     * argument is carried through untouched.
     */
    @GeneratedBy(BufferedRWPairBuiltins.WriterInitCheckPythonBinaryBuiltinNode.class)
    static final class WriterInitCheckPythonBinaryBuiltinNodeGen extends WriterInitCheckPythonBinaryBuiltinNode {

        /**
         * Error bit only.
         */
        @CompilationFinal private int state_0_;

        private WriterInitCheckPythonBinaryBuiltinNodeGen() {
            super();
        }

        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            // Both the state and the argument type must match before the writer check runs.
            if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                // A failing writer check passes both arguments to error.
                if (!WriterInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                    return error(frameValue, arg0Value_, arg1Value);
                }
            }
            // Compiled code is discarded before any state change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Records the error bit for a pair failing the writer check; anything else is unsupported
         * here.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PRWPair) {
                PRWPair arg0Value_ = (PRWPair) arg0Value;
                if (!WriterInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                    state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                    return error(frameValue, arg0Value_, arg1Value);
                }
            }
            // Reached by non-PRWPair input or by a pair whose writer check passes.
            throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
        }

        /**
         * Cost depends only on whether bit 0 is set.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0 /* is-not-active */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call builds a separate node.
         */
        @NeverDefault
        public static BufferedRWPairBuiltins.WriterInitCheckPythonBinaryBuiltinNode create() {
            return new WriterInitCheckPythonBinaryBuiltinNodeGen();
        }
    }

    /**
     * Package-private factory for the read node; its getInstance is package-private as well, so
     * outside code reaches it only through getFactories.
     */
    @GeneratedBy(BufferedRWPairBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<ReadNode> {

        /**
         * Shared instance returned by getInstance.
         */
        private static final BufferedRWPairBuiltinsFactory.ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<ReadNode> getNodeClass() {
            return ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: the pair and the one extra argument passed to execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters; nodes are built from nothing.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReadNode createNode(Object... arguments) {
            // Only zero arguments are accepted; any other length throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor for the singleton.
         */
        static NodeFactory<ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a new ReadNodeGen with zero state and no ReadData yet.
         */
        @NeverDefault
        public static ReadNode create() {
            return new BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen();
        }

        /**
         * Read node with two specializations in state_0_: bit 0 is error, for a pair failing
         * ReaderInitCheckPythonBinaryBuiltinNode.isInit, and bit 1 is read, for a pair passing it.
         * The guards exclude each other, so a node that meets both kinds of pair holds 0b11. The
         * call-method helper used by read keeps its state inside a ReadData child created when bit
         * 1 is first set, so a node that only sees failing pairs never allocates one.
         */
        @GeneratedBy(BufferedRWPairBuiltins.ReadNode.class)
        static final class ReadNodeGen extends ReadNode {

            /**
             * Updater for read_state_0_, a field of ReadData rather than of this class;
             * ReadData.lookup_() supplies the lookup used to reach it. Keeping the helper state
             * there leaves state_0_ with only the two specialization bits.
             */
            private static final InlineSupport.StateField READ__READ_NODE_READ_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen.ReadData.lookup_(), "read_state_0_");
            /**
             * Call-method helper for read: subUpdater(0, 10) uses bits 0 to 9 of
             * ReadData.read_state_0_, and its fourteen children are ReadData's read_callMethod__
             * fields. At run time it resolves these against the inliningTarget, which must
             * therefore be the ReadData instance, not this node.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READ_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen.READ__READ_NODE_READ_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(ReadData.lookup_(), "read_callMethod__field14_", Node.class)));
            /**
             * Bit 0 is error and bit 1 is read. No helper bits share this word, which is why
             * execute can test it with state_0 != 0 without masking.
             */
            @CompilationFinal private int state_0_;
            /**
             * The ReadData created the first time read is chosen; null until then.
             */
            @Child private BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen.ReadData read_cache;

            private ReadNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // With no bit set or a non-PRWPair argument, both branches are skipped and the
                    // call goes straight to specialization.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // Each branch evaluates isInit on its own. If only bit 1 is set and a
                        // failing pair arrives, neither branch returns, and the call falls through
                        // to specialization, which adds bit 0.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair, Object) */) {
                            if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_, arg1Value);
                            }
                        }
                        // read needs its bit, a non-null cache and a passing pair.
                        if ((state_0 & 0b10) != 0 /* is-active read(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen.ReadData s1_ = read_cache;
                            // The bit is published after the cache, so seeing the bit normally
                            // implies a cache; a null still goes to the slow path rather than
                            // passing null as the inlining target.
                            if (s1_ != null) {
                                if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // ReadData is the inlining target because the helper's
                                        // fields are declared there.
                                        Node inliningTarget__ = s1_;
                                        return ReadNode.read(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidation comes first because the slow path may write both state_0_ and
                // read_cache.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses error for a failing pair and read otherwise; any non-PRWPair argument
             * throws. Example: a first call with a passing pair creates a ReadData, stores it in
             * read_cache, sets state_0_ to 0b10 and calls read; a later failing pair turns it into
             * 0b11.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                        // Bit 0 is ORed in, keeping any read bit already set.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                        return error(frameValue, arg0Value_, arg1Value);
                    }
                    {
                        // Assigned only once a ReadData exists for the helper to work on.
                        Node inliningTarget__ = null;
                        if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                            // insert adopts the new ReadData as a child of this node, so it is
                            // part of the tree before the helper stores children in it. Each pass
                            // through this branch makes a new ReadData and overwrites read_cache.
                            BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen.ReadData s1_ = (BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen.ReadData) (insert(new BufferedRWPairBuiltinsFactory.ReadNodeFactory.ReadNodeGen.ReadData()));
                            inliningTarget__ = s1_;
                            // Store-store fence: the ReadData's initialised fields become visible
                            // before the read_cache reference, so a thread that reads read_cache
                            // does not see a half-built object.
                            VarHandle.storeStoreFence();
                            read_cache = s1_;
                            // The read bit is raised only after read_cache is set, which the fast
                            // path relies on.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active read(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */;
                            return ReadNode.read(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ_CALL_METHOD_);
                        }
                    }
                }
                // A non-PRWPair first argument ends here; for example an int passed as self
                // throws, with two null child slots for the two arguments.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * state & (state - 1) clears the lowest set bit. 0b10 & 0b01 = 0 gives MONOMORPHIC,
             * while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedRWPairBuiltins.ReadNode.class)
            @DenyReplace
            private static final class ReadData extends Node implements SpecializationDataNode {

                /**
                 * Ten low bits used by the call-method helper; the rest stay zero.
                 */
                @CompilationFinal @UnsafeAccessedField private int read_state_0_;
                /**
                 * Helper child slots, addressed by name through INLINED_READ_CALL_METHOD_;
                 * renaming them breaks that lookup.
                 */
                @Child @UnsafeAccessedField private Node read_callMethod__field1_;
                @Child @UnsafeAccessedField private Node read_callMethod__field2_;
                @Child @UnsafeAccessedField private Node read_callMethod__field3_;
                @Child @UnsafeAccessedField private Node read_callMethod__field4_;
                @Child @UnsafeAccessedField private Node read_callMethod__field5_;
                @Child @UnsafeAccessedField private Node read_callMethod__field6_;
                @Child @UnsafeAccessedField private Node read_callMethod__field7_;
                @Child @UnsafeAccessedField private Node read_callMethod__field8_;
                @Child @UnsafeAccessedField private Node read_callMethod__field9_;
                @Child @UnsafeAccessedField private Node read_callMethod__field10_;
                @Child @UnsafeAccessedField private Node read_callMethod__field11_;
                @Child @UnsafeAccessedField private Node read_callMethod__field12_;
                @Child @UnsafeAccessedField private Node read_callMethod__field13_;
                @Child @UnsafeAccessedField private Node read_callMethod__field14_;

                /**
                 * Created only through insert in executeAndSpecialize.
                 */
                ReadData() {
                    super();
                }

                /**
                 * NONE: this holder is not a specialization in its own right, so it adds nothing
                 * to cost reporting.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Returns a lookup whose lookup class is ReadData; the updaters above use it to
                 * find ReadData's private fields by name.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the peek node, package-private like every factory here except the init one.
     */
    @GeneratedBy(BufferedRWPairBuiltins.PeekNode.class)
    static final class PeekNodeFactory implements NodeFactory<PeekNode> {

        /**
         * Single shared factory object.
         */
        private static final BufferedRWPairBuiltinsFactory.PeekNodeFactory PEEK_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.PeekNodeFactory();

        private PeekNodeFactory() {
        }

        @Override
        public Class<PeekNode> getNodeClass() {
            return PeekNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the pair and one for the extra argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The node takes no construction arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public PeekNode createNode(Object... arguments) {
            // An empty argument array is the only accepted form; any other length throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor used by getFactories.
         */
        static NodeFactory<PeekNode> getInstance() {
            return PEEK_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call builds a separate PeekNodeGen with empty state and no PeekData.
         */
        @NeverDefault
        public static PeekNode create() {
            return new BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen();
        }

        /**
         * Peek node. Bit 0 sends a pair failing ReaderInitCheckPythonBinaryBuiltinNode.isInit to
         * error, and bit 1 sends a passing pair to PeekNode.peek together with its call-method
         * helper. The helper's state and children sit in a PeekData node inserted the first time
         * bit 1 is set.
         */
        @GeneratedBy(BufferedRWPairBuiltins.PeekNode.class)
        static final class PeekNodeGen extends PeekNode {

            /**
             * Points at PeekData.peek_state_0_, so the helper's ten state bits never mix with the
             * specialization bits of state_0_.
             */
            private static final InlineSupport.StateField PEEK__PEEK_NODE_PEEK_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen.PeekData.lookup_(), "peek_state_0_");
            /**
             * Inlined call-method helper for peek with fourteen child slots in PeekData. As a
             * static descriptor it holds no data itself and works only when given the PeekData as
             * inlining target.
             */
            private static final PyObjectCallMethodObjArgs INLINED_PEEK_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen.PEEK__PEEK_NODE_PEEK_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(PeekData.lookup_(), "peek_callMethod__field14_", Node.class)));
            /**
             * Only bit 0 (error) and bit 1 (peek) are ever set in this word.
             */
            @CompilationFinal private int state_0_;
            /**
             * Holder for the helper; stays null while the node has only handled failing pairs.
             */
            @Child private BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen.PeekData peek_cache;

            private PeekNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // Non-PRWPair arguments and a zero state skip both branches.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // error is tested first and returns only when the pair currently fails the
                        // check.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair, Object) */) {
                            if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_, arg1Value);
                            }
                        }
                        // Taking peek requires its bit, a published cache, and a pair that
                        // currently passes the check.
                        if ((state_0 & 0b10) != 0 /* is-active peek(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen.PeekData s1_ = peek_cache;
                            if (s1_ != null) {
                                if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // PeekData hosts the helper's fields, so it is passed as
                                        // the inlining target rather than this node.
                                        Node inliningTarget__ = s1_;
                                        return PeekNode.peek(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_PEEK_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Re-specialization may write state_0_ and peek_cache, both of which compiled code
                // reads as constants, so that code is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Slow path; each branch sets its bit before calling, so from the next call onwards
             * the fast path handles that kind of pair.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                        // OR keeps a previously set peek bit.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                        return error(frameValue, arg0Value_, arg1Value);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                            // Adopted through insert so that it belongs to this node's tree before
                            // the helper stores children in it.
                            BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen.PeekData s1_ = (BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen.PeekData) (insert(new BufferedRWPairBuiltinsFactory.PeekNodeFactory.PeekNodeGen.PeekData()));
                            inliningTarget__ = s1_;
                            // Orders the PeekData's field writes before it is published in
                            // peek_cache.
                            VarHandle.storeStoreFence();
                            peek_cache = s1_;
                            // Set after publication so the fast path finds the cache whenever it
                            // sees the bit.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active peek(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */;
                            return PeekNode.peek(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_PEEK_CALL_METHOD_);
                        }
                    }
                }
                // Anything that is not a PRWPair reaches this throw, whatever the second argument
                // is.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * UNINITIALIZED with no bits, MONOMORPHIC with one, POLYMORPHIC when both error and
             * peek have been used.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedRWPairBuiltins.PeekNode.class)
            @DenyReplace
            private static final class PeekData extends Node implements SpecializationDataNode {

                /**
                 * Helper state; ten bits in use.
                 */
                @CompilationFinal @UnsafeAccessedField private int peek_state_0_;
                /**
                 * Children found by name through INLINED_PEEK_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node peek_callMethod__field1_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field2_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field3_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field4_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field5_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field6_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field7_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field8_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field9_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field10_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field11_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field12_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field13_;
                @Child @UnsafeAccessedField private Node peek_callMethod__field14_;

                /**
                 * Only instantiated by the slow path.
                 */
                PeekData() {
                    super();
                }

                /**
                 * Reports NONE so it does not count as a specialization.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup rooted in PeekData for the field descriptors above.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the read1 node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.Read1Node.class)
    static final class Read1NodeFactory implements NodeFactory<Read1Node> {

        /**
         * Eager singleton for the read1 factory.
         */
        private static final BufferedRWPairBuiltinsFactory.Read1NodeFactory READ1_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.Read1NodeFactory();

        private Read1NodeFactory() {
        }

        @Override
        public Class<Read1Node> getNodeClass() {
            return Read1Node.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries, for the pair and the extra argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Construction takes no arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public Read1Node createNode(Object... arguments) {
            // Rejects any non-empty argument array with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Accessor used only within the package.
         */
        static NodeFactory<Read1Node> getInstance() {
            return READ1_NODE_FACTORY_INSTANCE;
        }

        /**
         * New Read1NodeGen on each call, never null.
         */
        @NeverDefault
        public static Read1Node create() {
            return new BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen();
        }

        /**
         * Read1 node built like the read node: bit 0 is error for a pair failing the reader check,
         * and bit 1 is read1, whose call-method helper lives in a Read1Data child. The same isInit
         * test decides both branches, so one pair never qualifies for both at once.
         */
        @GeneratedBy(BufferedRWPairBuiltins.Read1Node.class)
        static final class Read1NodeGen extends Read1Node {

            /**
             * Binds the helper's state to Read1Data.read1_state_0_ rather than to this node.
             */
            private static final InlineSupport.StateField READ1__READ1_NODE_READ1_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen.Read1Data.lookup_(), "read1_state_0_");
            /**
             * Call-method helper for read1 using bits 0 to 9 of the Read1Data state word and the
             * read1_callMethod__ children.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READ1_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen.READ1__READ1_NODE_READ1_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(Read1Data.lookup_(), "read1_callMethod__field14_", Node.class)));
            /**
             * Two specialization bits only; helper state lives elsewhere.
             */
            @CompilationFinal private int state_0_;
            /**
             * Created when read1 is first chosen.
             */
            @Child private BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen.Read1Data read1_cache;

            private Read1NodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // The non-zero check is enough here because no helper bits share this word.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // A pair failing the reader check is answered by error when that branch is
                        // active.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair, Object) */) {
                            if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_, arg1Value);
                            }
                        }
                        // read1 runs only with its bit set, its cache present and a passing pair.
                        if ((state_0 & 0b10) != 0 /* is-active read1(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen.Read1Data s1_ = read1_cache;
                            // A null cache falls to the slow path instead of reaching the helper.
                            if (s1_ != null) {
                                if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // The helper resolves its fields on Read1Data, so that
                                        // node is the target.
                                        Node inliningTarget__ = s1_;
                                        return Read1Node.read1(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ1_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidate before state_0_ or read1_cache can change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Picks error or read1 by the reader check. Example: state 0b01 plus a passing pair
             * creates a Read1Data and leaves state at 0b11.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                        // Adds the error bit without clearing read1.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                        return error(frameValue, arg0Value_, arg1Value);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                            // A fresh Read1Data is inserted as this node's child, replacing any
                            // earlier one in read1_cache.
                            BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen.Read1Data s1_ = (BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen.Read1Data) (insert(new BufferedRWPairBuiltinsFactory.Read1NodeFactory.Read1NodeGen.Read1Data()));
                            inliningTarget__ = s1_;
                            // Makes the new node's contents visible before its reference.
                            VarHandle.storeStoreFence();
                            read1_cache = s1_;
                            // Marks read1 active only after the cache is in place.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active read1(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */;
                            return Read1Node.read1(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ1_CALL_METHOD_);
                        }
                    }
                }
                // Only non-PRWPair input reaches the throw.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * Lowest-bit test: a single active bit gives MONOMORPHIC, both bits give POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedRWPairBuiltins.Read1Node.class)
            @DenyReplace
            private static final class Read1Data extends Node implements SpecializationDataNode {

                /**
                 * Ten-bit helper state word.
                 */
                @CompilationFinal @UnsafeAccessedField private int read1_state_0_;
                /**
                 * Slots accessed by name through INLINED_READ1_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node read1_callMethod__field1_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field2_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field3_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field4_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field5_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field6_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field7_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field8_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field9_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field10_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field11_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field12_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field13_;
                @Child @UnsafeAccessedField private Node read1_callMethod__field14_;

                /**
                 * Built only by executeAndSpecialize.
                 */
                Read1Data() {
                    super();
                }

                /**
                 * NONE, as for the other data holders.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Supplies a lookup rooted in Read1Data for the descriptors.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the readinto node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.ReadIntoNode.class)
    static final class ReadIntoNodeFactory implements NodeFactory<ReadIntoNode> {

        /**
         * Single shared instance.
         */
        private static final BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory READ_INTO_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory();

        private ReadIntoNodeFactory() {
        }

        @Override
        public Class<ReadIntoNode> getNodeClass() {
            return ReadIntoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: pair and the one extra argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Parameterless construction.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReadIntoNode createNode(Object... arguments) {
            // Anything but an empty array throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor for the singleton.
         */
        static NodeFactory<ReadIntoNode> getInstance() {
            return READ_INTO_NODE_FACTORY_INSTANCE;
        }

        /**
         * Fresh ReadIntoNodeGen per call.
         */
        @NeverDefault
        public static ReadIntoNode create() {
            return new BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen();
        }

        /**
         * ReadInto node: error for a pair failing ReaderInitCheckPythonBinaryBuiltinNode.isInit,
         * and readInto for a passing pair with a call-method helper stored in a ReadIntoData
         * child. The extra argument is handed to whichever branch runs without being checked here.
         */
        @GeneratedBy(BufferedRWPairBuiltins.ReadIntoNode.class)
        static final class ReadIntoNodeGen extends ReadIntoNode {

            /**
             * Helper state goes into ReadIntoData.readInto_state_0_, reached with ReadIntoData's
             * own lookup.
             */
            private static final InlineSupport.StateField READ_INTO__READ_INTO_NODE_READ_INTO_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen.ReadIntoData.lookup_(), "readInto_state_0_");
            /**
             * Inlined call-method helper for readInto: bits 0 to 9 of its data node's state and
             * fourteen named children there.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READ_INTO_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen.READ_INTO__READ_INTO_NODE_READ_INTO_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(ReadIntoData.lookup_(), "readInto_callMethod__field14_", Node.class)));
            /**
             * Bits 0 and 1 only: error and readInto.
             */
            @CompilationFinal private int state_0_;
            /**
             * Null until readInto is first specialized.
             */
            @Child private BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen.ReadIntoData readInto_cache;

            private ReadIntoNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // Skips the branches for a zero state or a non-PRWPair.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // error is tried first for a failing pair.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair, Object) */) {
                            if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_, arg1Value);
                            }
                        }
                        // readInto requires its bit, a non-null cache and a passing pair.
                        if ((state_0 & 0b10) != 0 /* is-active readInto(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen.ReadIntoData s1_ = readInto_cache;
                            // Guards against a missing cache by falling to the slow path.
                            if (s1_ != null) {
                                if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // ReadIntoData carries the helper's fields and serves as
                                        // the inlining target.
                                        Node inliningTarget__ = s1_;
                                        return ReadIntoNode.readInto(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ_INTO_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compiled code is invalidated before specialization changes state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses between error and readInto; a passing pair allocates and publishes a
             * ReadIntoData before the call.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                        // Keeps the readInto bit if already set.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                        return error(frameValue, arg0Value_, arg1Value);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                            // Inserted as a child of this node; each entry into this branch
                            // replaces readInto_cache.
                            BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen.ReadIntoData s1_ = (BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen.ReadIntoData) (insert(new BufferedRWPairBuiltinsFactory.ReadIntoNodeFactory.ReadIntoNodeGen.ReadIntoData()));
                            inliningTarget__ = s1_;
                            // Publishes the new data node only after its fields are visible.
                            VarHandle.storeStoreFence();
                            readInto_cache = s1_;
                            // The bit comes last so the fast path never sees it without the cache.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active readInto(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */;
                            return ReadIntoNode.readInto(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ_INTO_CALL_METHOD_);
                        }
                    }
                }
                // Throws for any first argument that is not a PRWPair.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * Cost from the active bits, with POLYMORPHIC once both are set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedRWPairBuiltins.ReadIntoNode.class)
            @DenyReplace
            private static final class ReadIntoData extends Node implements SpecializationDataNode {

                /**
                 * Ten bits of helper state.
                 */
                @CompilationFinal @UnsafeAccessedField private int readInto_state_0_;
                /**
                 * Named slots used through INLINED_READ_INTO_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node readInto_callMethod__field1_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field2_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field3_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field4_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field5_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field6_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field7_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field8_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field9_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field10_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field11_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field12_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field13_;
                @Child @UnsafeAccessedField private Node readInto_callMethod__field14_;

                /**
                 * Instantiated only by the slow path.
                 */
                ReadIntoData() {
                    super();
                }

                /**
                 * NONE keeps it out of cost reporting.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup used by the updaters to reach these private fields.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the readinto1 node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.ReadInto1Node.class)
    static final class ReadInto1NodeFactory implements NodeFactory<ReadInto1Node> {

        /**
         * Shared factory instance.
         */
        private static final BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory READ_INTO1_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory();

        private ReadInto1NodeFactory() {
        }

        @Override
        public Class<ReadInto1Node> getNodeClass() {
            return ReadInto1Node.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Pair plus one argument, hence two Node entries.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // No construction arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReadInto1Node createNode(Object... arguments) {
            // Only an empty argument array builds a node; any other length throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Accessor visible within the package.
         */
        static NodeFactory<ReadInto1Node> getInstance() {
            return READ_INTO1_NODE_FACTORY_INSTANCE;
        }

        /**
         * New ReadInto1NodeGen on each call.
         */
        @NeverDefault
        public static ReadInto1Node create() {
            return new BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen();
        }

        /**
         * ReadInto1 node with the same two-way split as the other reader nodes: error for a
         * failing reader check, and readInto1 for a passing one, using a call-method helper kept
         * in ReadInto1Data.
         */
        @GeneratedBy(BufferedRWPairBuiltins.ReadInto1Node.class)
        static final class ReadInto1NodeGen extends ReadInto1Node {

            /**
             * State of the helper is located in ReadInto1Data, not in this node.
             */
            private static final InlineSupport.StateField READ_INTO1__READ_INTO1_NODE_READ_INTO1_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen.ReadInto1Data.lookup_(), "readInto1_state_0_");
            /**
             * Call-method helper for readInto1 on bits 0 to 9 of ReadInto1Data's state word and
             * its fourteen readInto1_callMethod__ slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_READ_INTO1_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen.READ_INTO1__READ_INTO1_NODE_READ_INTO1_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(ReadInto1Data.lookup_(), "readInto1_callMethod__field14_", Node.class)));
            /**
             * Specialization bits only: 0b1 error, 0b10 readInto1.
             */
            @CompilationFinal private int state_0_;
            /**
             * Allocated the first time readInto1 is chosen.
             */
            @Child private BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen.ReadInto1Data readInto1_cache;

            private ReadInto1NodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // A zero state or a non-PRWPair goes straight to specialization.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // error branch for a pair that fails the reader check.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair, Object) */) {
                            if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_, arg1Value);
                            }
                        }
                        // readInto1 branch; all three conditions must hold.
                        if ((state_0 & 0b10) != 0 /* is-active readInto1(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen.ReadInto1Data s1_ = readInto1_cache;
                            // Missing cache means re-specialization rather than a null target.
                            if (s1_ != null) {
                                if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // ReadInto1Data is passed as the target because it owns
                                        // the helper fields.
                                        Node inliningTarget__ = s1_;
                                        return ReadInto1Node.readInto1(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ_INTO1_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidate compiled code before writing @CompilationFinal state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Decides between error and readInto1 with the reader check; non-PRWPair input throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                        // Adds bit 0 while keeping bit 1.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                        return error(frameValue, arg0Value_, arg1Value);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (ReaderInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                            // Adopts a new ReadInto1Data into the tree, replacing readInto1_cache
                            // on each pass.
                            BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen.ReadInto1Data s1_ = (BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen.ReadInto1Data) (insert(new BufferedRWPairBuiltinsFactory.ReadInto1NodeFactory.ReadInto1NodeGen.ReadInto1Data()));
                            inliningTarget__ = s1_;
                            // Fence so the new data node's fields are visible before its
                            // reference.
                            VarHandle.storeStoreFence();
                            readInto1_cache = s1_;
                            // readInto1 becomes active only once its cache is published.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active readInto1(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */;
                            return ReadInto1Node.readInto1(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_READ_INTO1_CALL_METHOD_);
                        }
                    }
                }
                // One null child slot per argument for the unsupported-input error.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * Single active bit is MONOMORPHIC; two are POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedRWPairBuiltins.ReadInto1Node.class)
            @DenyReplace
            private static final class ReadInto1Data extends Node implements SpecializationDataNode {

                /**
                 * Helper state, ten bits used.
                 */
                @CompilationFinal @UnsafeAccessedField private int readInto1_state_0_;
                /**
                 * Slots named in INLINED_READ_INTO1_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field1_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field2_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field3_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field4_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field5_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field6_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field7_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field8_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field9_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field10_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field11_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field12_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field13_;
                @Child @UnsafeAccessedField private Node readInto1_callMethod__field14_;

                /**
                 * Constructed only in executeAndSpecialize.
                 */
                ReadInto1Data() {
                    super();
                }

                /**
                 * NONE cost, as a data holder.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup rooted in ReadInto1Data for the field descriptors.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the write node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<WriteNode> {

        /**
         * Shared instance for getFactories.
         */
        private static final BufferedRWPairBuiltinsFactory.WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<WriteNode> getNodeClass() {
            return WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: the pair and the value passed in.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Construction takes nothing.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public WriteNode createNode(Object... arguments) {
            // A non-empty argument array throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor.
         */
        static NodeFactory<WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Builds a new WriteNodeGen each time.
         */
        @NeverDefault
        public static WriteNode create() {
            return new BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen();
        }

        /**
         * Write node: unlike the reader nodes it guards on
         * WriterInitCheckPythonBinaryBuiltinNode.isInit. Bit 0 sends a failing pair to error, and
         * bit 1 sends a passing pair to WriteNode.write with a call-method helper kept in
         * WriteData.
         */
        @GeneratedBy(BufferedRWPairBuiltins.WriteNode.class)
        static final class WriteNodeGen extends WriteNode {

            /**
             * Helper state sits in WriteData.write_state_0_, reached with WriteData's lookup.
             */
            private static final InlineSupport.StateField WRITE__WRITE_NODE_WRITE_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen.WriteData.lookup_(), "write_state_0_");
            /**
             * Call-method helper for write: bits 0 to 9 of WriteData's state and its fourteen
             * write_callMethod__ slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_WRITE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen.WRITE__WRITE_NODE_WRITE_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(WriteData.lookup_(), "write_callMethod__field14_", Node.class)));
            /**
             * Bit 0 is error, bit 1 is write.
             */
            @CompilationFinal private int state_0_;
            /**
             * Null until write is first chosen.
             */
            @Child private BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen.WriteData write_cache;

            private WriteNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                {
                    int state_0 = state_0_;
                    // Zero state or a non-PRWPair skips to specialization.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // error for a pair failing the writer check.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair, Object) */) {
                            if (!WriterInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_, arg1Value);
                            }
                        }
                        // write needs its bit, a cache and a passing writer check.
                        if ((state_0 & 0b10) != 0 /* is-active write(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen.WriteData s1_ = write_cache;
                            // A missing cache is sent to the slow path.
                            if (s1_ != null) {
                                if (WriterInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // WriteData is the inlining target for the helper.
                                        Node inliningTarget__ = s1_;
                                        return WriteNode.write(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_WRITE_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidate first; the slow path writes state_0_ and write_cache.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Selects error or write by the writer check; anything other than a PRWPair throws.
             * Example: an uninitialised pair on a fresh node sets state_0_ to 0b01 and calls error
             * without creating WriteData.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!WriterInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                        // OR keeps the write bit.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair, Object) */;
                        return error(frameValue, arg0Value_, arg1Value);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (WriterInitCheckPythonBinaryBuiltinNode.isInit(arg0Value_)) {
                            // Inserts a new WriteData as a child, replacing write_cache on each
                            // pass.
                            BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen.WriteData s1_ = (BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen.WriteData) (insert(new BufferedRWPairBuiltinsFactory.WriteNodeFactory.WriteNodeGen.WriteData()));
                            inliningTarget__ = s1_;
                            // Fence so WriteData's fields are visible before the reference is.
                            VarHandle.storeStoreFence();
                            write_cache = s1_;
                            // write is marked active only after its cache exists.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active write(VirtualFrame, PRWPair, Object, Node, PyObjectCallMethodObjArgs) */;
                            return WriteNode.write(frameValue, arg0Value_, arg1Value, inliningTarget__, INLINED_WRITE_CALL_METHOD_);
                        }
                    }
                }
                // Throw for any first argument that is not a PRWPair.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * POLYMORPHIC only after both error and write have been taken.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            @GeneratedBy(BufferedRWPairBuiltins.WriteNode.class)
            @DenyReplace
            private static final class WriteData extends Node implements SpecializationDataNode {

                /**
                 * Ten-bit helper state.
                 */
                @CompilationFinal @UnsafeAccessedField private int write_state_0_;
                /**
                 * Slots named in INLINED_WRITE_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node write_callMethod__field1_;
                @Child @UnsafeAccessedField private Node write_callMethod__field2_;
                @Child @UnsafeAccessedField private Node write_callMethod__field3_;
                @Child @UnsafeAccessedField private Node write_callMethod__field4_;
                @Child @UnsafeAccessedField private Node write_callMethod__field5_;
                @Child @UnsafeAccessedField private Node write_callMethod__field6_;
                @Child @UnsafeAccessedField private Node write_callMethod__field7_;
                @Child @UnsafeAccessedField private Node write_callMethod__field8_;
                @Child @UnsafeAccessedField private Node write_callMethod__field9_;
                @Child @UnsafeAccessedField private Node write_callMethod__field10_;
                @Child @UnsafeAccessedField private Node write_callMethod__field11_;
                @Child @UnsafeAccessedField private Node write_callMethod__field12_;
                @Child @UnsafeAccessedField private Node write_callMethod__field13_;
                @Child @UnsafeAccessedField private Node write_callMethod__field14_;

                /**
                 * Created by executeAndSpecialize only.
                 */
                WriteData() {
                    super();
                }

                /**
                 * NONE: it is not itself a specialization.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup rooted in WriteData for the updaters.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the flush node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.FlushNode.class)
    static final class FlushNodeFactory implements NodeFactory<FlushNode> {

        /**
         * Singleton used by getFactories.
         */
        private static final BufferedRWPairBuiltinsFactory.FlushNodeFactory FLUSH_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.FlushNodeFactory();

        private FlushNodeFactory() {
        }

        @Override
        public Class<FlushNode> getNodeClass() {
            return FlushNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry: flush takes only the pair.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // No construction arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public FlushNode createNode(Object... arguments) {
            // Rejects a non-empty argument array with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor.
         */
        static NodeFactory<FlushNode> getInstance() {
            return FLUSH_NODE_FACTORY_INSTANCE;
        }

        /**
         * New FlushNodeGen per call.
         */
        @NeverDefault
        public static FlushNode create() {
            return new BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen();
        }

        /**
         * Flush node on the unary writer check: bit 0 calls error for a pair failing
         * WriterInitCheckPythonUnaryBuiltinNode.isInit, and bit 1 calls FlushNode.doit for a
         * passing pair with a call-method helper stored in ItData.
         */
        @GeneratedBy(BufferedRWPairBuiltins.FlushNode.class)
        static final class FlushNodeGen extends FlushNode {

            /**
             * Points the helper's state at ItData.it_state_0_.
             */
            private static final InlineSupport.StateField IT__FLUSH_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen.ItData.lookup_(), "it_state_0_");
            /**
             * Call-method helper for doit on bits 0 to 9 of ItData's state and its fourteen
             * it_callMethod__ slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen.IT__FLUSH_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));
            /**
             * Two specialization bits, no helper bits.
             */
            @CompilationFinal private int state_0_;
            /**
             * ItData for doit, created on first use.
             */
            @Child private BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen.ItData it_cache;

            private FlushNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0 = state_0_;
                    // Zero state or a non-PRWPair leaves for specialization.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // error handles a pair that fails the writer check.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair) */) {
                            if (!WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_);
                            }
                        }
                        // doit needs its bit, a cache and a passing pair.
                        if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen.ItData s1_ = it_cache;
                            // Null cache leads to the slow path.
                            if (s1_ != null) {
                                if (WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // ItData owns the helper fields and is the target.
                                        Node inliningTarget__ = s1_;
                                        return FlushNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidates compiled code before state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Unary slow path: error for a failing writer check, doit otherwise, and a throw for
             * non-PRWPair input.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                        // Sets bit 0 without clearing bit 1.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair) */;
                        return error(frameValue, arg0Value_);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                            // Inserts a new ItData child; it_cache is overwritten on each pass.
                            BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen.ItData s1_ = (BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen.ItData) (insert(new BufferedRWPairBuiltinsFactory.FlushNodeFactory.FlushNodeGen.ItData()));
                            inliningTarget__ = s1_;
                            // Makes ItData's fields visible before publication.
                            VarHandle.storeStoreFence();
                            it_cache = s1_;
                            // doit bit raised after the cache is set.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs) */;
                            return FlushNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                        }
                    }
                }
                // Unsupported input, with one null child slot for the single argument.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Single bit gives MONOMORPHIC, both bits POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Data holder for flush's helper; separate from the same-named class in the readable
             * and writable nodes.
             */
            @GeneratedBy(BufferedRWPairBuiltins.FlushNode.class)
            @DenyReplace
            private static final class ItData extends Node implements SpecializationDataNode {

                /**
                 * Ten-bit helper state.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_0_;
                /**
                 * Slots referenced by name from INLINED_IT_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node it_callMethod__field1_;
                @Child @UnsafeAccessedField private Node it_callMethod__field2_;
                @Child @UnsafeAccessedField private Node it_callMethod__field3_;
                @Child @UnsafeAccessedField private Node it_callMethod__field4_;
                @Child @UnsafeAccessedField private Node it_callMethod__field5_;
                @Child @UnsafeAccessedField private Node it_callMethod__field6_;
                @Child @UnsafeAccessedField private Node it_callMethod__field7_;
                @Child @UnsafeAccessedField private Node it_callMethod__field8_;
                @Child @UnsafeAccessedField private Node it_callMethod__field9_;
                @Child @UnsafeAccessedField private Node it_callMethod__field10_;
                @Child @UnsafeAccessedField private Node it_callMethod__field11_;
                @Child @UnsafeAccessedField private Node it_callMethod__field12_;
                @Child @UnsafeAccessedField private Node it_callMethod__field13_;
                @Child @UnsafeAccessedField private Node it_callMethod__field14_;

                /**
                 * Created only by the slow path.
                 */
                ItData() {
                    super();
                }

                /**
                 * NONE cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup for this ItData's private fields.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the readable node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.ReadableNode.class)
    static final class ReadableNodeFactory implements NodeFactory<ReadableNode> {

        /**
         * Shared factory instance.
         */
        private static final BufferedRWPairBuiltinsFactory.ReadableNodeFactory READABLE_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.ReadableNodeFactory();

        private ReadableNodeFactory() {
        }

        @Override
        public Class<ReadableNode> getNodeClass() {
            return ReadableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Single Node entry for the pair.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Parameterless construction.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReadableNode createNode(Object... arguments) {
            // Only an empty array is accepted; any other length throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private singleton accessor.
         */
        static NodeFactory<ReadableNode> getInstance() {
            return READABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * Fresh ReadableNodeGen each call.
         */
        @NeverDefault
        public static ReadableNode create() {
            return new BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen();
        }

        /**
         * Readable node on the unary reader check: error for a pair failing
         * ReaderInitCheckPythonUnaryBuiltinNode.isInit, and ReadableNode.doit for a passing one,
         * with the helper kept in this class's own ItData.
         */
        @GeneratedBy(BufferedRWPairBuiltins.ReadableNode.class)
        static final class ReadableNodeGen extends ReadableNode {

            /**
             * Targets it_state_0_ of ReadableNodeGen.ItData, not the flush node's class of the
             * same name.
             */
            private static final InlineSupport.StateField IT__READABLE_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen.ItData.lookup_(), "it_state_0_");
            /**
             * Call-method helper for readable's doit on bits 0 to 9 of ItData's state.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen.IT__READABLE_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));
            /**
             * error and doit bits only.
             */
            @CompilationFinal private int state_0_;
            /**
             * ItData created the first time doit is chosen.
             */
            @Child private BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen.ItData it_cache;

            private ReadableNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0 = state_0_;
                    // Zero state or a non-PRWPair argument goes to specialization.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // error branch for a pair failing the reader check.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair) */) {
                            if (!ReaderInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_);
                            }
                        }
                        // doit branch; needs its bit, a cache and a passing pair.
                        if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen.ItData s1_ = it_cache;
                            // A null cache goes to the slow path.
                            if (s1_ != null) {
                                if (ReaderInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // ItData is the inlining target.
                                        Node inliningTarget__ = s1_;
                                        return ReadableNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidation precedes any state write.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Chooses error or doit from the reader check; non-PRWPair input throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!ReaderInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                        // OR keeps a previously set doit bit.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair) */;
                        return error(frameValue, arg0Value_);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (ReaderInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                            // New ItData inserted as a child, replacing it_cache on each pass.
                            BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen.ItData s1_ = (BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen.ItData) (insert(new BufferedRWPairBuiltinsFactory.ReadableNodeFactory.ReadableNodeGen.ItData()));
                            inliningTarget__ = s1_;
                            // Fence before publishing ItData.
                            VarHandle.storeStoreFence();
                            it_cache = s1_;
                            // doit becomes active after it_cache is set.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs) */;
                            return ReadableNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                        }
                    }
                }
                // Throw for a non-PRWPair argument.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Cost from the two bits, POLYMORPHIC when both are set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Readable's data holder for the helper's state and children.
             */
            @GeneratedBy(BufferedRWPairBuiltins.ReadableNode.class)
            @DenyReplace
            private static final class ItData extends Node implements SpecializationDataNode {

                /**
                 * Ten bits of helper state.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_0_;
                /**
                 * Slots named in this class's INLINED_IT_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node it_callMethod__field1_;
                @Child @UnsafeAccessedField private Node it_callMethod__field2_;
                @Child @UnsafeAccessedField private Node it_callMethod__field3_;
                @Child @UnsafeAccessedField private Node it_callMethod__field4_;
                @Child @UnsafeAccessedField private Node it_callMethod__field5_;
                @Child @UnsafeAccessedField private Node it_callMethod__field6_;
                @Child @UnsafeAccessedField private Node it_callMethod__field7_;
                @Child @UnsafeAccessedField private Node it_callMethod__field8_;
                @Child @UnsafeAccessedField private Node it_callMethod__field9_;
                @Child @UnsafeAccessedField private Node it_callMethod__field10_;
                @Child @UnsafeAccessedField private Node it_callMethod__field11_;
                @Child @UnsafeAccessedField private Node it_callMethod__field12_;
                @Child @UnsafeAccessedField private Node it_callMethod__field13_;
                @Child @UnsafeAccessedField private Node it_callMethod__field14_;

                /**
                 * Instantiated only in executeAndSpecialize.
                 */
                ItData() {
                    super();
                }

                /**
                 * NONE cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup rooted in this ItData.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the writable node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.WritableNode.class)
    static final class WritableNodeFactory implements NodeFactory<WritableNode> {

        /**
         * Shared factory instance.
         */
        private static final BufferedRWPairBuiltinsFactory.WritableNodeFactory WRITABLE_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.WritableNodeFactory();

        private WritableNodeFactory() {
        }

        @Override
        public Class<WritableNode> getNodeClass() {
            return WritableNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the pair.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // No construction arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public WritableNode createNode(Object... arguments) {
            // Non-empty arrays throw IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor.
         */
        static NodeFactory<WritableNode> getInstance() {
            return WRITABLE_NODE_FACTORY_INSTANCE;
        }

        /**
         * New WritableNodeGen each call.
         */
        @NeverDefault
        public static WritableNode create() {
            return new BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen();
        }

        /**
         * Writable node on the unary writer check: error for a failing pair, and WritableNode.doit
         * for a passing one, with the helper stored in its own ItData.
         */
        @GeneratedBy(BufferedRWPairBuiltins.WritableNode.class)
        static final class WritableNodeGen extends WritableNode {

            /**
             * Binds the helper state to WritableNodeGen.ItData.it_state_0_.
             */
            private static final InlineSupport.StateField IT__WRITABLE_NODE_IT_STATE_0_UPDATER = InlineSupport.StateField.create(BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen.ItData.lookup_(), "it_state_0_");
            /**
             * Call-method helper for writable's doit on bits 0 to 9 of that state word.
             */
            private static final PyObjectCallMethodObjArgs INLINED_IT_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen.IT__WRITABLE_NODE_IT_STATE_0_UPDATER.subUpdater(0, 10),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field1_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field2_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field3_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field4_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field5_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field6_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field7_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field8_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field9_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field10_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field11_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field12_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field13_", Node.class),
                            InlineSupport.ReferenceField.create(ItData.lookup_(), "it_callMethod__field14_", Node.class)));
            /**
             * Two specialization bits.
             */
            @CompilationFinal private int state_0_;
            /**
             * Null until doit is first chosen.
             */
            @Child private BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen.ItData it_cache;

            private WritableNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                {
                    int state_0 = state_0_;
                    // Zero state or a non-PRWPair skips both branches.
                    if (state_0 != 0 /* is-active */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // error for a pair failing the writer check.
                        if ((state_0 & 0b1) != 0 /* is-active error(VirtualFrame, PRWPair) */) {
                            if (!WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                                return error(frameValue, arg0Value_);
                            }
                        }
                        // doit for a passing pair once its bit and cache exist.
                        if ((state_0 & 0b10) != 0 /* is-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs) */) {
                            BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen.ItData s1_ = it_cache;
                            // No cache means the slow path.
                            if (s1_ != null) {
                                if (WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                                    {
                                        // ItData carries the helper's fields.
                                        Node inliningTarget__ = s1_;
                                        return WritableNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                                    }
                                }
                            }
                        }
                    }
                }
                // Invalidate before writing state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Selects error or doit via the writer check; throws for anything that is not a
             * PRWPair.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (!WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                        // Adds bit 0 while keeping bit 1.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active error(VirtualFrame, PRWPair) */;
                        return error(frameValue, arg0Value_);
                    }
                    {
                        Node inliningTarget__ = null;
                        if (WriterInitCheckPythonUnaryBuiltinNode.isInit(arg0Value_)) {
                            // Inserts a new ItData child, overwriting it_cache.
                            BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen.ItData s1_ = (BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen.ItData) (insert(new BufferedRWPairBuiltinsFactory.WritableNodeFactory.WritableNodeGen.ItData()));
                            inliningTarget__ = s1_;
                            // Fence before the reference is published.
                            VarHandle.storeStoreFence();
                            it_cache = s1_;
                            // doit marked active after publication.
                            state_0 = state_0_ = state_0 | 0b10 /* add-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs) */;
                            return WritableNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_CALL_METHOD_);
                        }
                    }
                }
                // Non-PRWPair input ends here.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Same lowest-bit test as the other two-specialization nodes.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-not-active */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Writable's data holder for its helper.
             */
            @GeneratedBy(BufferedRWPairBuiltins.WritableNode.class)
            @DenyReplace
            private static final class ItData extends Node implements SpecializationDataNode {

                /**
                 * Ten bits of helper state.
                 */
                @CompilationFinal @UnsafeAccessedField private int it_state_0_;
                /**
                 * Slots named in this class's INLINED_IT_CALL_METHOD_.
                 */
                @Child @UnsafeAccessedField private Node it_callMethod__field1_;
                @Child @UnsafeAccessedField private Node it_callMethod__field2_;
                @Child @UnsafeAccessedField private Node it_callMethod__field3_;
                @Child @UnsafeAccessedField private Node it_callMethod__field4_;
                @Child @UnsafeAccessedField private Node it_callMethod__field5_;
                @Child @UnsafeAccessedField private Node it_callMethod__field6_;
                @Child @UnsafeAccessedField private Node it_callMethod__field7_;
                @Child @UnsafeAccessedField private Node it_callMethod__field8_;
                @Child @UnsafeAccessedField private Node it_callMethod__field9_;
                @Child @UnsafeAccessedField private Node it_callMethod__field10_;
                @Child @UnsafeAccessedField private Node it_callMethod__field11_;
                @Child @UnsafeAccessedField private Node it_callMethod__field12_;
                @Child @UnsafeAccessedField private Node it_callMethod__field13_;
                @Child @UnsafeAccessedField private Node it_callMethod__field14_;

                /**
                 * Built only by the slow path.
                 */
                ItData() {
                    super();
                }

                /**
                 * NONE cost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Lookup rooted in this ItData.
                 */
                private static Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Package-private factory for the close node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.CloseNode.class)
    static final class CloseNodeFactory implements NodeFactory<CloseNode> {

        /**
         * Shared instance.
         */
        private static final BufferedRWPairBuiltinsFactory.CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<CloseNode> getNodeClass() {
            return CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry: close takes only the pair.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // No construction arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public CloseNode createNode(Object... arguments) {
            // Rejects any non-empty argument array with IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor.
         */
        static NodeFactory<CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        /**
         * New CloseNodeGen each call.
         */
        @NeverDefault
        public static CloseNode create() {
            return new BufferedRWPairBuiltinsFactory.CloseNodeFactory.CloseNodeGen();
        }

        /**
         * Close node with one specialization, close, which applies to any PRWPair; unlike the read
         * and write nodes it has no init-check guard. Every inlined helper packs its state into
         * the single state_0_ word: bit 0 is the close flag, bits 1 to 10 the reader call, 11 to
         * 20 the writer call, 21 to 22 a condition profile, 23 a branch profile and 24 to 27 the
         * exception chainer.
         */
        @GeneratedBy(BufferedRWPairBuiltins.CloseNode.class)
        static final class CloseNodeGen extends CloseNode {

            /**
             * One updater for the whole word; each helper below takes its own subrange.
             */
            private static final InlineSupport.StateField STATE_0_CloseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Reader call-method helper on bits 1 to 10, with children in the callMethodReader__
             * slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_READER_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.CloseNodeFactory.CloseNodeGen.STATE_0_CloseNode_UPDATER.subUpdater(1, 10),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field14_", Node.class)));
            /**
             * Writer call-method helper starting at bit 11, right after the reader's ten bits,
             * with its own callMethodWriter__ slots.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_WRITER_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.CloseNodeFactory.CloseNodeGen.STATE_0_CloseNode_UPDATER.subUpdater(11, 10),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field14_", Node.class)));
            /**
             * Condition profile on bits 21 and 22; a condition profile uses two bits, so the next
             * helper starts at 23.
             */
            private static final InlinedConditionProfile INLINED_GOT_EXCEPTION_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BufferedRWPairBuiltinsFactory.CloseNodeFactory.CloseNodeGen.STATE_0_CloseNode_UPDATER.subUpdater(21, 2)));
            /**
             * Branch profile on the single bit 23.
             */
            private static final InlinedBranchProfile INLINED_HAS_EXCEPTION_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, BufferedRWPairBuiltinsFactory.CloseNodeFactory.CloseNodeGen.STATE_0_CloseNode_UPDATER.subUpdater(23, 1)));
            /**
             * Exception-chaining helper on bits 24 to 27 with one child slot; this brings the word
             * to 28 used bits.
             */
            private static final PyErrChainExceptions INLINED_CHAIN_EXCEPTIONS_ = PyErrChainExceptionsNodeGen.inline(InlineSupport.InlineTarget.create(PyErrChainExceptions.class, BufferedRWPairBuiltinsFactory.CloseNodeFactory.CloseNodeGen.STATE_0_CloseNode_UPDATER.subUpdater(24, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "chainExceptions__field1_", Node.class)));
            /**
             * Shared by the close flag and all five helpers, which is why tests on it mask with
             * 0b1.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Reader call helper slots, found by name from INLINED_CALL_METHOD_READER_.
             */
            @Child @UnsafeAccessedField private Node callMethodReader__field1_;
            @Child @UnsafeAccessedField private Node callMethodReader__field2_;
            @Child @UnsafeAccessedField private Node callMethodReader__field3_;
            @Child @UnsafeAccessedField private Node callMethodReader__field4_;
            @Child @UnsafeAccessedField private Node callMethodReader__field5_;
            @Child @UnsafeAccessedField private Node callMethodReader__field6_;
            @Child @UnsafeAccessedField private Node callMethodReader__field7_;
            @Child @UnsafeAccessedField private Node callMethodReader__field8_;
            @Child @UnsafeAccessedField private Node callMethodReader__field9_;
            @Child @UnsafeAccessedField private Node callMethodReader__field10_;
            @Child @UnsafeAccessedField private Node callMethodReader__field11_;
            @Child @UnsafeAccessedField private Node callMethodReader__field12_;
            @Child @UnsafeAccessedField private Node callMethodReader__field13_;
            @Child @UnsafeAccessedField private Node callMethodReader__field14_;
            /**
             * Writer call helper slots, found by name from INLINED_CALL_METHOD_WRITER_.
             */
            @Child @UnsafeAccessedField private Node callMethodWriter__field1_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field2_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field3_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field4_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field5_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field6_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field7_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field8_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field9_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field10_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field11_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field12_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field13_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field14_;
            /**
             * Only child slot of the exception chainer.
             */
            @Child @UnsafeAccessedField private Node chainExceptions__field1_;

            private CloseNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path needs the close flag and a PRWPair; the mask skips the helper bits,
                // which become non-zero once the helpers run.
                if ((state_0 & 0b1) != 0 /* is-active close(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, InlinedConditionProfile, InlinedBranchProfile, PyErrChainExceptions) */ && arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    {
                        // The node itself is the target because all helper fields are declared
                        // here.
                        Node inliningTarget__ = this;
                        return close(frameValue, arg0Value_, inliningTarget__, INLINED_CALL_METHOD_READER_, INLINED_CALL_METHOD_WRITER_, INLINED_GOT_EXCEPTION_, INLINED_HAS_EXCEPTION_, INLINED_CHAIN_EXCEPTIONS_);
                    }
                }
                // Invalidate before state_0_ is written.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Sets the close flag and calls close for any PRWPair; other objects throw.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    {
                        inliningTarget__ = this;
                        // The flag is set before close runs, so a close that throws still leaves
                        // the fast path in place.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active close(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, InlinedConditionProfile, InlinedBranchProfile, PyErrChainExceptions) */;
                        return close(frameValue, arg0Value_, inliningTarget__, INLINED_CALL_METHOD_READER_, INLINED_CALL_METHOD_WRITER_, INLINED_GOT_EXCEPTION_, INLINED_HAS_EXCEPTION_, INLINED_CHAIN_EXCEPTIONS_);
                    }
                }
                // Non-PRWPair input, one null child slot.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * The 0b1 mask matters here: helper bits can be set, and without the mask a value like
             * 0b10 from a profile would not be read as uninitialized.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active close(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, InlinedConditionProfile, InlinedBranchProfile, PyErrChainExceptions) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private factory for the isatty node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.IsAttyNode.class)
    static final class IsAttyNodeFactory implements NodeFactory<IsAttyNode> {

        /**
         * Singleton for getFactories.
         */
        private static final BufferedRWPairBuiltinsFactory.IsAttyNodeFactory IS_ATTY_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.IsAttyNodeFactory();

        private IsAttyNodeFactory() {
        }

        @Override
        public Class<IsAttyNode> getNodeClass() {
            return IsAttyNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the pair.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // No construction arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IsAttyNode createNode(Object... arguments) {
            // Only the empty array builds a node; other lengths throw IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor.
         */
        static NodeFactory<IsAttyNode> getInstance() {
            return IS_ATTY_NODE_FACTORY_INSTANCE;
        }

        /**
         * New IsAttyNodeGen each call.
         */
        @NeverDefault
        public static IsAttyNode create() {
            return new BufferedRWPairBuiltinsFactory.IsAttyNodeFactory.IsAttyNodeGen();
        }

        /**
         * IsAtty node with one specialization, doit, for any PRWPair. It passes doit two
         * call-method helpers, an IsNode and a condition profile. Helper state shares state_0_:
         * bit 0 is the doit flag, bits 1 to 10 the writer call, 11 to 20 the reader call and 21 to
         * 22 the profile.
         */
        @GeneratedBy(BufferedRWPairBuiltins.IsAttyNode.class)
        static final class IsAttyNodeGen extends IsAttyNode {

            /**
             * One updater for the whole shared word.
             */
            private static final InlineSupport.StateField STATE_0_IsAttyNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Writer call-method helper on bits 1 to 10; here the writer comes first, the reverse
             * of the close node's order.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_WRITER_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.IsAttyNodeFactory.IsAttyNodeGen.STATE_0_IsAttyNode_UPDATER.subUpdater(1, 10),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodWriter__field14_", Node.class)));
            /**
             * Reader call-method helper on bits 11 to 20.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_READER_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, BufferedRWPairBuiltinsFactory.IsAttyNodeFactory.IsAttyNodeGen.STATE_0_IsAttyNode_UPDATER.subUpdater(11, 10),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field8_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field9_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field10_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field11_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field12_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field13_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethodReader__field14_", Node.class)));
            /**
             * Two-bit condition profile on bits 21 and 22, passed to doit as its last argument.
             */
            private static final InlinedConditionProfile INLINED_IS_SAME_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, BufferedRWPairBuiltinsFactory.IsAttyNodeFactory.IsAttyNodeGen.STATE_0_IsAttyNode_UPDATER.subUpdater(21, 2)));
            /**
             * doit flag plus helper bits; execute masks with 0b1.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Writer call helper slots, looked up by name.
             */
            @Child @UnsafeAccessedField private Node callMethodWriter__field1_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field2_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field3_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field4_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field5_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field6_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field7_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field8_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field9_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field10_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field11_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field12_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field13_;
            @Child @UnsafeAccessedField private Node callMethodWriter__field14_;
            /**
             * Reader call helper slots, looked up by name.
             */
            @Child @UnsafeAccessedField private Node callMethodReader__field1_;
            @Child @UnsafeAccessedField private Node callMethodReader__field2_;
            @Child @UnsafeAccessedField private Node callMethodReader__field3_;
            @Child @UnsafeAccessedField private Node callMethodReader__field4_;
            @Child @UnsafeAccessedField private Node callMethodReader__field5_;
            @Child @UnsafeAccessedField private Node callMethodReader__field6_;
            @Child @UnsafeAccessedField private Node callMethodReader__field7_;
            @Child @UnsafeAccessedField private Node callMethodReader__field8_;
            @Child @UnsafeAccessedField private Node callMethodReader__field9_;
            @Child @UnsafeAccessedField private Node callMethodReader__field10_;
            @Child @UnsafeAccessedField private Node callMethodReader__field11_;
            @Child @UnsafeAccessedField private Node callMethodReader__field12_;
            @Child @UnsafeAccessedField private Node callMethodReader__field13_;
            @Child @UnsafeAccessedField private Node callMethodReader__field14_;
            /**
             * Ordinary cached child, not inlined; it is set once, on specialization.
             */
            @Child private IsNode isNode_;

            private IsAttyNodeGen() {
                super();
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path needs the doit flag and a PRWPair.
                if ((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, IsNode, InlinedConditionProfile) */ && arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    {
                        IsNode isNode__ = this.isNode_;
                        // Also needs a non-null isNode_; otherwise the call goes to the slow path
                        // instead of passing null.
                        if (isNode__ != null) {
                            // The node itself is the target for both call-method helpers and the
                            // profile.
                            Node inliningTarget__ = this;
                            return doit(frameValue, arg0Value_, inliningTarget__, INLINED_CALL_METHOD_WRITER_, INLINED_CALL_METHOD_READER_, isNode__, INLINED_IS_SAME_PROFILE_);
                        }
                    }
                }
                // Invalidate before the slow path writes isNode_ and state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * For a PRWPair, creates and adopts an IsNode, publishes it, sets the flag and calls
             * doit; other objects throw. Each pass through here replaces isNode_ with a new
             * IsNode.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    {
                        inliningTarget__ = this;
                        // insert adopts the IsNode as a child so it is part of this node's tree.
                        IsNode isNode__ = (IsNode) this.insert((IsNode.create()));
                        // Enforces the @NeverDefault contract on the cache: a null from
                        // IsNode.create() fails here with a NullPointerException instead of being
                        // cached.
                        Objects.requireNonNull(isNode__, "Specialization 'doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, IsNode, InlinedConditionProfile)' cache 'isNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Makes the IsNode's fields visible before isNode_ refers to it.
                        VarHandle.storeStoreFence();
                        this.isNode_ = isNode__;
                        // The flag is set after isNode_ is published, matching the fast path's
                        // order of checks.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, IsNode, InlinedConditionProfile) */;
                        return doit(frameValue, arg0Value_, inliningTarget__, INLINED_CALL_METHOD_WRITER_, INLINED_CALL_METHOD_READER_, isNode__, INLINED_IS_SAME_PROFILE_);
                    }
                }
                // Non-PRWPair input ends here.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * UNINITIALIZED until doit has been chosen, then MONOMORPHIC; the mask ignores helper
             * bits.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doit(VirtualFrame, PRWPair, Node, PyObjectCallMethodObjArgs, PyObjectCallMethodObjArgs, IsNode, InlinedConditionProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    /**
     * Package-private factory for the closed node.
     */
    @GeneratedBy(BufferedRWPairBuiltins.ClosedNode.class)
    static final class ClosedNodeFactory implements NodeFactory<ClosedNode> {

        /**
         * Shared instance.
         */
        private static final BufferedRWPairBuiltinsFactory.ClosedNodeFactory CLOSED_NODE_FACTORY_INSTANCE = new BufferedRWPairBuiltinsFactory.ClosedNodeFactory();

        private ClosedNodeFactory() {
        }

        @Override
        public Class<ClosedNode> getNodeClass() {
            return ClosedNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry for the pair.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // No construction arguments.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ClosedNode createNode(Object... arguments) {
            // A non-empty argument array throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Package-private accessor.
         */
        static NodeFactory<ClosedNode> getInstance() {
            return CLOSED_NODE_FACTORY_INSTANCE;
        }

        /**
         * Fresh ClosedNodeGen on each call.
         */
        @NeverDefault
        public static ClosedNode create() {
            return new BufferedRWPairBuiltinsFactory.ClosedNodeFactory.ClosedNodeGen();
        }

        /**
         * Closed node with two specializations: doit (bit 0) for a PRWPair whose getWriter() is
         * non-null, and a fallback (bit 1) that calls error for every other input. Because the
         * fallback covers whatever doit rejects, executeAndSpecialize never throws.
         */
        @GeneratedBy(BufferedRWPairBuiltins.ClosedNode.class)
        static final class ClosedNodeGen extends ClosedNode {

            /**
             * One updater for state_0_, shared by both specialization bits and the
             * attribute-lookup helper.
             */
            private static final InlineSupport.StateField STATE_0_ClosedNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Attribute-lookup helper on bits 2 and 3, just above the two specialization bits,
             * with two child slots.
             */
            private static final PyObjectGetAttr INLINED_IT_GET_ATTR_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class, BufferedRWPairBuiltinsFactory.ClosedNodeFactory.ClosedNodeGen.STATE_0_ClosedNode_UPDATER.subUpdater(2, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getAttr__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getAttr__field2_", Node.class)));
            /**
             * Bits 0 and 1 are specializations, bits 2 and 3 belong to the attribute helper.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Helper slots referenced by name from INLINED_IT_GET_ATTR_.
             */
            @Child @UnsafeAccessedField private Node it_getAttr__field1_;
            @Child @UnsafeAccessedField private Node it_getAttr__field2_;

            private ClosedNodeGen() {
                super();
            }

            /**
             * Exact complement of doit's guard: false only for a PRWPair with a non-null writer,
             * true for a PRWPair with a null writer and for any other object. Keeping it equal to
             * the negated doit guard is what lets every input have a specialization.
             */
            private boolean fallbackGuard_(Object arg0Value) {
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (arg0Value_.getWriter() != null) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The 0b11 mask ignores the attribute helper's bits 2 and 3 and goes straight to
                // specialization if neither specialization has run.
                if ((state_0 & 0b11) != 0 /* is-active doit(VirtualFrame, PRWPair, Node, PyObjectGetAttr) || fallback(Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doit(VirtualFrame, PRWPair, Node, PyObjectGetAttr) */ && arg0Value instanceof PRWPair) {
                        PRWPair arg0Value_ = (PRWPair) arg0Value;
                        // getWriter() is read again on each call, so a pair whose writer becomes
                        // null drops to the fallback.
                        if (arg0Value_.getWriter() != null /* doit */) {
                            // The node itself hosts the helper's fields.
                            Node inliningTarget__ = this;
                            return ClosedNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_GET_ATTR_);
                        }
                    }
                    // Fallback used once its bit is set and the guard holds; for example a plain
                    // string argument goes to error.
                    if ((state_0 & 0b10) != 0 /* is-active fallback(Object) */ && fallbackGuard_(arg0Value)) {
                        return error(frameValue, arg0Value);
                    }
                }
                // Invalidate before specializing; a miss happens when an input needs the
                // specialization whose bit is not set yet.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * doit for a PRWPair with a writer; anything else sets the fallback bit and calls
             * error. Example: a fresh node given a PRWPair whose writer is null moves state_0_ to
             * 0b10.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PRWPair) {
                    PRWPair arg0Value_ = (PRWPair) arg0Value;
                    if (arg0Value_.getWriter() != null /* doit */) {
                        inliningTarget__ = this;
                        // OR keeps a fallback bit and any helper bits.
                        state_0 = state_0_ = state_0 | 0b1 /* add-active doit(VirtualFrame, PRWPair, Node, PyObjectGetAttr) */;
                        return ClosedNode.doit(frameValue, arg0Value_, inliningTarget__, INLINED_IT_GET_ATTR_);
                    }
                }
                // No type check here: every input not handled above is taken by the fallback.
                state_0 = state_0_ = state_0 | 0b10 /* add-active fallback(Object) */;
                return error(frameValue, arg0Value);
            }

            /**
             * Masks with 0b11 so helper bits are not counted. Example: state 0b0101 (doit plus
             * helper bit 2) masks to 0b01, giving MONOMORPHIC, while 0b11 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doit(VirtualFrame, PRWPair, Node, PyObjectGetAttr) || fallback(Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }
    }
}
