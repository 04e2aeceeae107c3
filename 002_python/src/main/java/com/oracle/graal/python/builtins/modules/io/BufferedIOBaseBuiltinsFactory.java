/*
 * Builds the node objects that run the buffered I/O base builtins detach, read, read1, readinto,
 * readinto1 and write, and exposes six of them as factories through getFactories. The detach,
 * read, read1 and write nodes hold one ReadArgumentNode child per Python argument. They evaluate
 * those children against the frame in order and pass the values to the inherited method. The
 * readinto, readinto1 and generic readinto nodes receive two argument values directly and
 * specialize lazily: the first call inserts a dispatched PythonBufferAccessLibrary and sets bit 0
 * of state_0_, and later calls take a fast path guarded by that bit. These three nodes also pack
 * an inlined method-call node and two condition profiles into the other bits of the same state_0_
 * int, and all of them use the one library factory resolved near the end of the file.
 */
package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.builtins.modules.io.BufferedIOBaseBuiltins.DetachNode;
import com.oracle.graal.python.builtins.modules.io.BufferedIOBaseBuiltins.Read1Node;
import com.oracle.graal.python.builtins.modules.io.BufferedIOBaseBuiltins.ReadInto1Node;
import com.oracle.graal.python.builtins.modules.io.BufferedIOBaseBuiltins.ReadIntoGenericNode;
import com.oracle.graal.python.builtins.modules.io.BufferedIOBaseBuiltins.ReadIntoNode;
import com.oracle.graal.python.builtins.modules.io.BufferedIOBaseBuiltins.ReadNode;
import com.oracle.graal.python.builtins.modules.io.BufferedIOBaseBuiltins.WriteNode;
import com.oracle.graal.python.builtins.objects.buffer.PythonBufferAccessLibrary;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for all node factories; it has no instances and is reached through getFactories or the
 * nested classes' static create methods.
 */
@GeneratedBy(BufferedIOBaseBuiltins.class)
public final class BufferedIOBaseBuiltinsFactory {

    /**
     * Factory for the one-argument detach node; getInstance hands out a single shared instance.
     */
    @GeneratedBy(BufferedIOBaseBuiltins.DetachNode.class)
    static final class DetachNodeFactory implements NodeFactory<DetachNode> {

        @GeneratedBy(BufferedIOBaseBuiltins.DetachNode.class)
        static final class DetachNodeGen extends DetachNode {

            /**
             * Child node that yields the receiver; it is null when the array passed to the
             * constructor was null or empty.
             */
            @Child private ReadArgumentNode arguments0_;

            private DetachNodeGen(ReadArgumentNode[] arguments) {
                // Copies entry 0 only when it exists, so a null or empty array gives a null child
                // instead of an index exception; entries after the first are ignored.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the argument child against the current frame and passes its value to
                // the inherited detach; the node caches no state, so there is no specialization
                // step.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                return detach(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                // Reported cost is fixed because the node never changes shape after construction.
                return NodeCost.MONOMORPHIC;
            }

        }

        /**
         * Eager singleton; the factory holds no state, so one instance serves every caller.
         */
        private static final DetachNodeFactory DETACH_NODE_FACTORY_INSTANCE = new DetachNodeFactory();

        private DetachNodeFactory() {
        }

        @Override
        public Class<DetachNode> getNodeClass() {
            return DetachNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One ReadArgumentNode child is executed, matching the single arguments0_ field.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted creation shape is a single ReadArgumentNode array, which
            // createNode checks.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public DetachNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; for example
            // createNode(new ReadArgumentNode[]{a}) builds a node, while createNode(a, b) or
            // createNode() throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<DetachNode> getInstance() {
            return DETACH_NODE_FACTORY_INSTANCE;
        }

        /**
         * Never returns null, so callers may cache the result without a null check.
         */
        @NeverDefault
        public static DetachNode create(ReadArgumentNode[] arguments) {
            return new DetachNodeGen(arguments);
        }

    }

    /**
     * Factory for the two-argument read node, laid out like the detach factory but with two
     * argument children.
     */
    @GeneratedBy(BufferedIOBaseBuiltins.ReadNode.class)
    static final class ReadNodeFactory implements NodeFactory<ReadNode> {

        @GeneratedBy(BufferedIOBaseBuiltins.ReadNode.class)
        static final class ReadNodeGen extends ReadNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private ReadNodeGen(ReadArgumentNode[] arguments) {
                // Each slot is filled only if the array reaches that index: an array of length 1
                // sets arguments0_ and leaves arguments1_ null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Children are executed left to right, so any side effects of reading argument 0
                // happen before argument 1; both values then go to the inherited read.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return read(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, as with the detach node, since no cache or state field exists to
                // change.
                return NodeCost.MONOMORPHIC;
            }

        }

        private static final ReadNodeFactory READ_NODE_FACTORY_INSTANCE = new ReadNodeFactory();

        private ReadNodeFactory() {
        }

        @Override
        public Class<ReadNode> getNodeClass() {
            return ReadNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two children, in the same order as the fields are read in execute.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReadNode createNode(Object... arguments) {
            // Same check as the detach factory: one argument, null or a ReadArgumentNode array,
            // otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared singleton; getFactories collects it with the others.
         */
        static NodeFactory<ReadNode> getInstance() {
            return READ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadNode create(ReadArgumentNode[] arguments) {
            return new ReadNodeGen(arguments);
        }

    }

    /**
     * Factory for read1; it has the same shape as the read factory, and only the delegated method
     * differs.
     */
    @GeneratedBy(BufferedIOBaseBuiltins.Read1Node.class)
    static final class Read1NodeFactory implements NodeFactory<Read1Node> {

        @GeneratedBy(BufferedIOBaseBuiltins.Read1Node.class)
        static final class Read1NodeGen extends Read1Node {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private Read1NodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                // A null array or one shorter than 2 leaves this second child null.
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Passes the two evaluated values to the inherited read1 without converting them
                // here.
                return read1(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }

        private static final Read1NodeFactory READ1_NODE_FACTORY_INSTANCE = new Read1NodeFactory();

        private Read1NodeFactory() {
        }

        @Override
        public Class<Read1Node> getNodeClass() {
            return Read1Node.class;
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
        public Read1Node createNode(Object... arguments) {
            // Rejects any call that does not pass exactly one ReadArgumentNode array or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<Read1Node> getInstance() {
            // Stateless singleton shared by all callers.
            return READ1_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static Read1Node create(ReadArgumentNode[] arguments) {
            return new Read1NodeGen(arguments);
        }

    }

    /**
     * Factory for the readinto node; unlike the argument-reading nodes above, it takes no
     * constructor arguments.
     */
    @GeneratedBy(BufferedIOBaseBuiltins.ReadIntoNode.class)
    static final class ReadIntoNodeFactory implements NodeFactory<ReadIntoNode> {

        @GeneratedBy(BufferedIOBaseBuiltins.ReadIntoNode.class)
        static final class ReadIntoNodeGen extends ReadIntoNode {

            /**
             * Updater over state_0_ from which the inlined nodes below take their own bit ranges;
             * bit 0 is kept for the specialization flag.
             */
            private static final InlineSupport.StateField STATE_0_ReadIntoNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined method-call node whose state uses 10 bits starting at bit 1, i.e. bits 1 to
             * 10 of state_0_. Its child nodes live in the fourteen callMethod__field fields of
             * this class, which are referenced by name.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{ReadIntoNodeGen.STATE_0_ReadIntoNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));
            /**
             * Condition profile stored in the 2 bits starting at 11, i.e. bits 11 and 12, just
             * above the method-call node's range.
             */
            private static final InlinedConditionProfile INLINED_IS_BYTES_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{ReadIntoNodeGen.STATE_0_ReadIntoNode_UPDATER.subUpdater(11, 2)}));
            /**
             * Second profile in bits 13 and 14. The full layout is bit 0 flag, bits 1–10 call
             * state, bits 11–12 and 13–14 profiles, with no overlap.
             */
            private static final InlinedConditionProfile INLINED_OVERSIZE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{ReadIntoNodeGen.STATE_0_ReadIntoNode_UPDATER.subUpdater(13, 2)}));

            /**
             * Shared bitfield for the specialization flag and all inlined state; compiled code
             * treats it as a constant, so changes must go through the interpreter with
             * invalidation.
             */
            @CompilationFinal
            @UnsafeAccessedField private int state_0_;

            /**
             * Buffer library cached on the first execution; it stays null until
             * executeAndSpecialize inserts it.
             */
            @Child private PythonBufferAccessLibrary bufferLib_;
            /**
             * Storage slots for the inlined method-call node, reached only through the reference
             * fields registered in INLINED_CALL_METHOD_ by field name, so renaming them breaks
             * that lookup.
             */
            @Child @UnsafeAccessedField private Node callMethod__field1_;
            @Child @UnsafeAccessedField private Node callMethod__field2_;
            @Child @UnsafeAccessedField private Node callMethod__field3_;
            @Child @UnsafeAccessedField private Node callMethod__field4_;
            @Child @UnsafeAccessedField private Node callMethod__field5_;
            @Child @UnsafeAccessedField private Node callMethod__field6_;
            @Child @UnsafeAccessedField private Node callMethod__field7_;
            @Child @UnsafeAccessedField private Node callMethod__field8_;
            @Child @UnsafeAccessedField private Node callMethod__field9_;
            @Child @UnsafeAccessedField private Node callMethod__field10_;
            @Child @UnsafeAccessedField private Node callMethod__field11_;
            @Child @UnsafeAccessedField private Node callMethod__field12_;
            @Child @UnsafeAccessedField private Node callMethod__field13_;
            @Child @UnsafeAccessedField private Node callMethod__field14_;

            private ReadIntoNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Reads the state and the cached library once into locals, so the check and the
                // call see the same values.
                int state_0 = state_0_;
                PythonBufferAccessLibrary bufferLib__ = bufferLib_;
                // The fast path needs both the flag and a non-null library; checking the library
                // as well covers the case where the flag is seen before the library reference.
                if ((state_0 & 0b1) != 0 && bufferLib__ != null) {
                    Node inliningTarget__ = this;
                    // Passes the node itself as inlining target, so the inlined call node and
                    // profiles find their state in this object's fields.
                    return readinto(frameValue, arg0Value, arg1Value, inliningTarget__, bufferLib__, INLINED_CALL_METHOD_, INLINED_IS_BYTES_, INLINED_OVERSIZE_);
                } else {
                    // Leaves compiled code and invalidates it before changing the node, because
                    // state_0_ is compilation-final.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // Creates a library that dispatches on the receiver with up to 3 cached receiver
                // kinds, and inserts it as a child so this node adopts it.
                PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                // Throws a NullPointerException with this message if the library factory returned
                // null, because the cache is declared never-default.
                Objects.requireNonNull(bufferLib__, "Specialization 'readinto(VirtualFrame, Object, Object, Node, PythonBufferAccessLibrary, PyObjectCallMethodObjArgs, InlinedConditionProfile, InlinedConditionProfile)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the writes made while creating the library before the store that
                // publishes it, so a reader that sees bufferLib_ sees an initialized child.
                VarHandle.storeStoreFence();
                this.bufferLib_ = bufferLib__;
                // Sets only bit 0 and leaves the inlined nodes' bits 1–14 unchanged; for example a
                // state of 0b100 becomes 0b101.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                // The first call finishes through the same readinto call as the fast path, so the
                // result does not depend on whether specialization just happened.
                return readinto(frameValue, arg0Value, arg1Value, inliningTarget__, bufferLib__, INLINED_CALL_METHOD_, INLINED_IS_BYTES_, INLINED_OVERSIZE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bit 0 clear means executeAndSpecialize has not run yet.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final ReadIntoNodeFactory READ_INTO_NODE_FACTORY_INSTANCE = new ReadIntoNodeFactory();

        private ReadIntoNodeFactory() {
        }

        @Override
        public Class<ReadIntoNode> getNodeClass() {
            return ReadIntoNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries describe the two argument values that executeWithoutClinic
            // receives directly.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // An empty signature: create takes no arguments, and createNode accepts only an empty
            // argument list.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReadIntoNode createNode(Object... arguments) {
            // Any non-empty argument list is rejected; for example createNode(x) throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ReadIntoNode> getInstance() {
            return READ_INTO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadIntoNode create() {
            return new ReadIntoNodeGen();
        }

    }

    /**
     * Readinto node with the same state layout and specialization as ReadIntoNodeGen but no
     * factory; it is obtained only through its static create and is not listed by getFactories.
     */
    @GeneratedBy(BufferedIOBaseBuiltins.ReadIntoGenericNode.class)
    static final class ReadIntoGenericNodeGen extends ReadIntoGenericNode {

        private static final InlineSupport.StateField STATE_0_ReadIntoGenericNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Same bit layout as in ReadIntoNodeGen: call state in bits 1–10 and child nodes in the
         * fourteen callMethod__field fields.
         */
        private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{ReadIntoGenericNodeGen.STATE_0_ReadIntoGenericNode_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));
        private static final InlinedConditionProfile INLINED_IS_BYTES_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{ReadIntoGenericNodeGen.STATE_0_ReadIntoGenericNode_UPDATER.subUpdater(11, 2)}));
        private static final InlinedConditionProfile INLINED_OVERSIZE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{ReadIntoGenericNodeGen.STATE_0_ReadIntoGenericNode_UPDATER.subUpdater(13, 2)}));

        @CompilationFinal
        @UnsafeAccessedField private int state_0_;

        /**
         * Cached buffer library, null until the first call specializes the node.
         */
        @Child private PythonBufferAccessLibrary bufferLib_;
        @Child @UnsafeAccessedField private Node callMethod__field1_;
        @Child @UnsafeAccessedField private Node callMethod__field2_;
        @Child @UnsafeAccessedField private Node callMethod__field3_;
        @Child @UnsafeAccessedField private Node callMethod__field4_;
        @Child @UnsafeAccessedField private Node callMethod__field5_;
        @Child @UnsafeAccessedField private Node callMethod__field6_;
        @Child @UnsafeAccessedField private Node callMethod__field7_;
        @Child @UnsafeAccessedField private Node callMethod__field8_;
        @Child @UnsafeAccessedField private Node callMethod__field9_;
        @Child @UnsafeAccessedField private Node callMethod__field10_;
        @Child @UnsafeAccessedField private Node callMethod__field11_;
        @Child @UnsafeAccessedField private Node callMethod__field12_;
        @Child @UnsafeAccessedField private Node callMethod__field13_;
        @Child @UnsafeAccessedField private Node callMethod__field14_;

        private ReadIntoGenericNodeGen() {
        }

        @Override
        protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            PythonBufferAccessLibrary bufferLib__ = bufferLib_;
            // Fast path guarded by bit 0 and a non-null library, as in ReadIntoNodeGen.
            if ((state_0 & 0b1) != 0 && bufferLib__ != null) {
                Node inliningTarget__ = this;
                return readinto(frameValue, arg0Value, arg1Value, inliningTarget__, bufferLib__, INLINED_CALL_METHOD_, INLINED_IS_BYTES_, INLINED_OVERSIZE_);
            } else {
                // Deoptimizes before specializing because state_0_ is compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }
        }

        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            // Dispatched library limited to 3 receiver kinds, adopted as a child through insert.
            PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(bufferLib__, "Specialization 'readinto(VirtualFrame, Object, Object, Node, PythonBufferAccessLibrary, PyObjectCallMethodObjArgs, InlinedConditionProfile, InlinedConditionProfile)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Publishes the library only after the writes that built it are ordered ahead of the
            // publishing store.
            VarHandle.storeStoreFence();
            this.bufferLib_ = bufferLib__;
            // Sets the specialization flag and keeps the inlined nodes' bits.
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            return readinto(frameValue, arg0Value, arg1Value, inliningTarget__, bufferLib__, INLINED_CALL_METHOD_, INLINED_IS_BYTES_, INLINED_OVERSIZE_);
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

        /**
         * Each call builds a fresh uninitialized node, and the result is never null.
         */
        @NeverDefault
        public static ReadIntoGenericNode create() {
            return new ReadIntoGenericNodeGen();
        }

    }

    /**
     * Factory for readinto1; its node specializes exactly like the readinto node and uses the same
     * cached library and inlined helpers.
     */
    @GeneratedBy(BufferedIOBaseBuiltins.ReadInto1Node.class)
    static final class ReadInto1NodeFactory implements NodeFactory<ReadInto1Node> {

        @GeneratedBy(BufferedIOBaseBuiltins.ReadInto1Node.class)
        static final class ReadInto1NodeGen extends ReadInto1Node {

            private static final InlineSupport.StateField STATE_0_ReadInto1Node_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bits 1–10 of this node's own state_0_ hold the call node's state; each node class
             * has its own updater over its own field.
             */
            private static final PyObjectCallMethodObjArgs INLINED_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, new InlineSupport.InlinableField[]{ReadInto1NodeGen.STATE_0_ReadInto1Node_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callMethod__field14_", Node.class)}));
            private static final InlinedConditionProfile INLINED_IS_BYTES_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{ReadInto1NodeGen.STATE_0_ReadInto1Node_UPDATER.subUpdater(11, 2)}));
            private static final InlinedConditionProfile INLINED_OVERSIZE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{ReadInto1NodeGen.STATE_0_ReadInto1Node_UPDATER.subUpdater(13, 2)}));

            @CompilationFinal
            @UnsafeAccessedField private int state_0_;

            /**
             * Library cache filled on the first call.
             */
            @Child private PythonBufferAccessLibrary bufferLib_;
            @Child @UnsafeAccessedField private Node callMethod__field1_;
            @Child @UnsafeAccessedField private Node callMethod__field2_;
            @Child @UnsafeAccessedField private Node callMethod__field3_;
            @Child @UnsafeAccessedField private Node callMethod__field4_;
            @Child @UnsafeAccessedField private Node callMethod__field5_;
            @Child @UnsafeAccessedField private Node callMethod__field6_;
            @Child @UnsafeAccessedField private Node callMethod__field7_;
            @Child @UnsafeAccessedField private Node callMethod__field8_;
            @Child @UnsafeAccessedField private Node callMethod__field9_;
            @Child @UnsafeAccessedField private Node callMethod__field10_;
            @Child @UnsafeAccessedField private Node callMethod__field11_;
            @Child @UnsafeAccessedField private Node callMethod__field12_;
            @Child @UnsafeAccessedField private Node callMethod__field13_;
            @Child @UnsafeAccessedField private Node callMethod__field14_;

            private ReadInto1NodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                PythonBufferAccessLibrary bufferLib__ = bufferLib_;
                // Takes the cached path once bit 0 is set and the library is present.
                if ((state_0 & 0b1) != 0 && bufferLib__ != null) {
                    Node inliningTarget__ = this;
                    // Delegates to the inherited readinto with the same cached library and inlined
                    // helpers as the other readinto nodes.
                    return readinto(frameValue, arg0Value, arg1Value, inliningTarget__, bufferLib__, INLINED_CALL_METHOD_, INLINED_IS_BYTES_, INLINED_OVERSIZE_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(frameValue, arg0Value, arg1Value);
                }
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                inliningTarget__ = this;
                // Inserts a dispatched library with a limit of 3, as the other readinto nodes do.
                PythonBufferAccessLibrary bufferLib__ = (PythonBufferAccessLibrary) insert((PythonBufferAccessLibrary) PYTHON_BUFFER_ACCESS_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(bufferLib__, "Specialization 'readinto(VirtualFrame, Object, Object, Node, PythonBufferAccessLibrary, PyObjectCallMethodObjArgs, InlinedConditionProfile, InlinedConditionProfile)' cache 'bufferLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Store-store fence before bufferLib_ and the flag are published.
                VarHandle.storeStoreFence();
                this.bufferLib_ = bufferLib__;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return readinto(frameValue, arg0Value, arg1Value, inliningTarget__, bufferLib__, INLINED_CALL_METHOD_, INLINED_IS_BYTES_, INLINED_OVERSIZE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Uninitialized until executeAndSpecialize sets bit 0.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        private static final ReadInto1NodeFactory READ_INTO1_NODE_FACTORY_INSTANCE = new ReadInto1NodeFactory();

        private ReadInto1NodeFactory() {
        }

        @Override
        public Class<ReadInto1Node> getNodeClass() {
            return ReadInto1Node.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument values are passed directly, so the signature names plain Node entries.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ReadInto1Node createNode(Object... arguments) {
            // Only the no-argument form is accepted.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<ReadInto1Node> getInstance() {
            return READ_INTO1_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReadInto1Node create() {
            return new ReadInto1NodeGen();
        }

    }

    /**
     * Factory for the two-argument write node, built the same way as the read factories.
     */
    @GeneratedBy(BufferedIOBaseBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<WriteNode> {

        @GeneratedBy(BufferedIOBaseBuiltins.WriteNode.class)
        static final class WriteNodeGen extends WriteNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private WriteNodeGen(ReadArgumentNode[] arguments) {
                // Missing array entries give null children; for example a null array leaves both
                // children null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the first argument child before the second and passes both to the
                // inherited write.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return write(arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost because the node holds only its two argument children.
                return NodeCost.MONOMORPHIC;
            }

        }

        /**
         * Stateless singleton returned by getInstance.
         */
        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<WriteNode> getNodeClass() {
            return WriteNode.class;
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
        public WriteNode createNode(Object... arguments) {
            // Accepts one argument that is null or a ReadArgumentNode array; anything else throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WriteNode create(ReadArgumentNode[] arguments) {
            return new WriteNodeGen(arguments);
        }

    }

    /**
     * Library factory resolved once when the class loads and shared by all three readinto node
     * classes when they create their dispatched libraries.
     */
    private static final LibraryFactory<PythonBufferAccessLibrary> PYTHON_BUFFER_ACCESS_LIBRARY_ = LibraryFactory.resolve(PythonBufferAccessLibrary.class);

    /**
     * Returns the six factories in a fixed order: detach, read, read1, readinto, readinto1, write.
     * The generic readinto node has no factory and is not included.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(DetachNodeFactory.getInstance(), ReadNodeFactory.getInstance(), Read1NodeFactory.getInstance(), ReadIntoNodeFactory.getInstance(), ReadInto1NodeFactory.getInstance(), WriteNodeFactory.getInstance());
    }

}
