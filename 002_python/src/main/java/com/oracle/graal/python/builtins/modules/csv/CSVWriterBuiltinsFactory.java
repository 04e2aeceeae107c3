/*
 * Supplies the node factories and the specialized node classes behind three CSV writer builtins:
 * writing one row, writing an iterable of rows, and returning the writer's dialect. Each node
 * class has one specialization, which needs a CSVWriter receiver, and records it in bit 0 of an
 * int state word. execute takes the fast path when that bit is set and every cached child exists.
 * Otherwise it invalidates compiled code and calls executeAndSpecialize, which creates and
 * publishes the children, sets the bit, and runs doIt. The rows node holds a row node created
 * through the row factory, so writing many rows reuses the single-row logic.
 */
package com.oracle.graal.python.builtins.modules.csv;

import com.oracle.graal.python.builtins.modules.csv.CSVWriterBuiltins.GetDialectNode;
import com.oracle.graal.python.builtins.modules.csv.CSVWriterBuiltins.WriteRowNode;
import com.oracle.graal.python.builtins.modules.csv.CSVWriterBuiltins.WriteRowsNode;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString.ByteIndexOfCodePointNode;
import com.oracle.truffle.api.strings.TruffleString.CreateCodePointIteratorNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.AppendCodePointNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.AppendStringNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.ToStringNode;
import com.oracle.truffle.api.strings.TruffleStringIterator.NextNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static members: three nested factories and a method that lists them, so callers get
 * every CSV writer builtin factory from one place.
 */
@GeneratedBy(CSVWriterBuiltins.class)
public final class CSVWriterBuiltinsFactory {

    /**
     * Returns a fixed-size list built by Arrays.asList, in the order row, rows, dialect. Adding or
     * removing elements throws, and any caller that indexes into it depends on this order.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(CSVWriterBuiltinsFactory.WriteRowNodeFactory.getInstance(),
                        CSVWriterBuiltinsFactory.WriteRowsNodeFactory.getInstance(),
                        CSVWriterBuiltinsFactory.GetDialectNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the single-row writer node. It accepts no constructor arguments and
     * creates a fresh uninitialized node on each call.
     */
    @GeneratedBy(CSVWriterBuiltins.WriteRowNode.class)
    @SuppressWarnings("unused")
    public static final class WriteRowNodeFactory implements NodeFactory<WriteRowNode> {

        /**
         * The shared instance that getInstance returns. The private constructor prevents any other
         * instance from being created.
         */
        private static final CSVWriterBuiltinsFactory.WriteRowNodeFactory WRITE_ROW_NODE_FACTORY_INSTANCE = new CSVWriterBuiltinsFactory.WriteRowNodeFactory();

        /**
         * Single-row writer node with one specialization, doIt, for CSVWriter receivers. It caches
         * seven non-inlined children and six inlined helper nodes, and the inlined helpers keep
         * their state in this node's fields.
         */
        @GeneratedBy(CSVWriterBuiltins.WriteRowNode.class)
        @SuppressWarnings("unused")
        public static final class WriteRowNodeGen extends WriteRowNode {

            /**
             * Handles to the three int state words. The inlined helpers below each claim a bit
             * range through subUpdater(offset, length). In state_0_, bit 0 is the activity bit,
             * bits 1-2 belong to get-iter, bits 3-19 to get-class, bits 20-21 to str conversion,
             * and bits 22-28 to the number check.
             */
            private static final InlineSupport.StateField STATE_0_WriteRowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_WriteRowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_WriteRowNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * The inlined iterator lookup uses bits 1-2 of state_0_ plus two reference fields,
             * found by the names "getIter__field1_" and "getIter__field2_". Renaming either field
             * would make the lookup fail when this class is initialized.
             */
            private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, CSVWriterBuiltinsFactory.WriteRowNodeFactory.WriteRowNodeGen.STATE_0_WriteRowNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));
            /**
             * The inlined class lookup takes a 17-bit range starting at bit 3, so it covers bits 3
             * through 19 of state_0_, together with one reference field.
             */
            private static final GetClassNode INLINED_GET_CLASS_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, CSVWriterBuiltinsFactory.WriteRowNodeFactory.WriteRowNodeGen.STATE_0_WriteRowNode_UPDATER.subUpdater(3, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Node.class)));
            /**
             * This profile needs 20 bits. state_0_ already has 1+2+17+2+7 = 29 bits assigned,
             * leaving only 3, so the profile takes bits 0-19 of state_1_ instead.
             */
            private static final IsBuiltinObjectProfile INLINED_ERROR_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, CSVWriterBuiltinsFactory.WriteRowNodeFactory.WriteRowNodeGen.STATE_1_WriteRowNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "errorProfile__field1_", Node.class)));
            private static final PyObjectStrAsTruffleStringNode INLINED_OBJECT_STR_AS_TRUFFLE_STRING_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineTarget.create(PyObjectStrAsTruffleStringNode.class, CSVWriterBuiltinsFactory.WriteRowNodeFactory.WriteRowNodeGen.STATE_0_WriteRowNode_UPDATER.subUpdater(20, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "objectStrAsTruffleStringNode__field1_", Node.class)));
            /**
             * The number-check helper claims 7 bits starting at bit 22, so it occupies bits 22-28
             * of state_0_.
             */
            private static final com.oracle.graal.python.lib.PyNumberCheckNode INLINED_PY_NUMBER_CHECK_NODE_ = com.oracle.graal.python.lib.PyNumberCheckNodeGen.inline(InlineTarget.create(com.oracle.graal.python.lib.PyNumberCheckNode.class, CSVWriterBuiltinsFactory.WriteRowNodeFactory.WriteRowNodeGen.STATE_0_WriteRowNode_UPDATER.subUpdater(22, 7), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyNumberCheckNode__field1_", Node.class)));
            /**
             * The second builtin-class profile also needs 20 bits and cannot share state_1_ with
             * the error profile, so it takes bits 0-19 of state_2_.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_BUILTIN_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, CSVWriterBuiltinsFactory.WriteRowNodeFactory.WriteRowNodeGen.STATE_2_WriteRowNode_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isBuiltinClassProfile__field1_", Node.class)));

            /**
             * Compiled code treats these words as constants. Any change to them must follow an
             * invalidation, which is why execute calls transferToInterpreterAndInvalidate before
             * specializing.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @CompilationFinal @UnsafeAccessedField private int state_2_;
            /**
             * Reference slots owned by the inlined helpers. The helpers read and write them
             * through handles looked up by these exact names, so the field names must keep
             * matching those strings.
             */
            @Child @UnsafeAccessedField private Node getIter__field1_;
            @Child @UnsafeAccessedField private Node getIter__field2_;
            @Child @UnsafeAccessedField private Node getClass__field1_;
            @Child @UnsafeAccessedField private Node errorProfile__field1_;
            /**
             * Non-inlined cached children. Each stays null until the first executeAndSpecialize
             * inserts it, and the fast path treats a null here as not yet specialized.
             */
            @Child private CallUnaryMethodNode callNode_;
            @Child private CreateCodePointIteratorNode createCodePointIteratorNode_;
            @Child private NextNode nextNode_;
            @Child private ByteIndexOfCodePointNode byteIndexOfCodePointNode_;
            @Child private AppendCodePointNode appendCodePointNode_;
            @Child private AppendStringNode appendStringNode_;
            @Child private ToStringNode toStringNode_;
            @Child @UnsafeAccessedField private Node objectStrAsTruffleStringNode__field1_;
            @Child @UnsafeAccessedField private Node pyNumberCheckNode__field1_;
            @Child private GetNextNode getNextNode_;
            @Child @UnsafeAccessedField private Node isBuiltinClassProfile__field1_;

            private WriteRowNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile) */ && selfValue instanceof CSVWriter) {
                    CSVWriter selfValue_ = (CSVWriter) selfValue;
                    // Each cached child is re-read and null-checked. If any is missing, the call
                    // falls through to the slow path, so doIt never receives a null child.
                    CallUnaryMethodNode callNode__ = this.callNode_;
                    if (callNode__ != null) {
                        CreateCodePointIteratorNode createCodePointIteratorNode__ = this.createCodePointIteratorNode_;
                        if (createCodePointIteratorNode__ != null) {
                            NextNode nextNode__ = this.nextNode_;
                            if (nextNode__ != null) {
                                ByteIndexOfCodePointNode byteIndexOfCodePointNode__ = this.byteIndexOfCodePointNode_;
                                if (byteIndexOfCodePointNode__ != null) {
                                    AppendCodePointNode appendCodePointNode__ = this.appendCodePointNode_;
                                    if (appendCodePointNode__ != null) {
                                        AppendStringNode appendStringNode__ = this.appendStringNode_;
                                        if (appendStringNode__ != null) {
                                            ToStringNode toStringNode__ = this.toStringNode_;
                                            if (toStringNode__ != null) {
                                                GetNextNode getNextNode__ = this.getNextNode_;
                                                if (getNextNode__ != null) {
                                                    // Passes this node as the inlining target, because
                                                    // the static inlined helpers hold no state of their
                                                    // own and store it in this node's state words and
                                                    // reference fields.
                                                    return this.doIt(frameValue, selfValue_, value, this, INLINED_GET_ITER_, INLINED_GET_CLASS_, INLINED_ERROR_PROFILE_, callNode__, createCodePointIteratorNode__, nextNode__, byteIndexOfCodePointNode__, appendCodePointNode__, appendStringNode__, toStringNode__, INLINED_OBJECT_STR_AS_TRUFFLE_STRING_NODE_, INLINED_PY_NUMBER_CHECK_NODE_, getNextNode__, INLINED_IS_BUILTIN_CLASS_PROFILE_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Drops to the interpreter and discards compiled code before changing state,
                // because the state fields are compilation-final.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, value);
            }

            /**
             * Slow path. It runs in the interpreter, builds every cached child for doIt, records
             * the specialization, and then executes it directly.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object value) {
                int state_0 = state_0_;
                // Stays null unless the receiver check passes. On the exception path it is never
                // used.
                Node inliningTarget = null;
                if (selfValue instanceof CSVWriter) {
                    CSVWriter selfValue_ = (CSVWriter) selfValue;
                    inliningTarget = this;
                    // insert adopts the new child into this node's tree. requireNonNull enforces
                    // that the cache never holds a null default.
                    CallUnaryMethodNode callNode__ = this.insert(CallUnaryMethodNode.create());
                    callNode__ = Objects.requireNonNull(callNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence orders the child's construction before the field
                    // write, so a thread that reads the field sees a fully built node. The same
                    // pattern repeats for every child below.
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    CreateCodePointIteratorNode createCodePointIteratorNode__ = this.insert(CreateCodePointIteratorNode.create());
                    createCodePointIteratorNode__ = Objects.requireNonNull(createCodePointIteratorNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'createCodePointIteratorNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.createCodePointIteratorNode_ = createCodePointIteratorNode__;
                    NextNode nextNode__ = this.insert(NextNode.create());
                    nextNode__ = Objects.requireNonNull(nextNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nextNode_ = nextNode__;
                    ByteIndexOfCodePointNode byteIndexOfCodePointNode__ = this.insert(ByteIndexOfCodePointNode.create());
                    byteIndexOfCodePointNode__ = Objects.requireNonNull(byteIndexOfCodePointNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'byteIndexOfCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.byteIndexOfCodePointNode_ = byteIndexOfCodePointNode__;
                    AppendCodePointNode appendCodePointNode__ = this.insert(AppendCodePointNode.create());
                    appendCodePointNode__ = Objects.requireNonNull(appendCodePointNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'appendCodePointNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.appendCodePointNode_ = appendCodePointNode__;
                    AppendStringNode appendStringNode__ = this.insert(AppendStringNode.create());
                    appendStringNode__ = Objects.requireNonNull(appendStringNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.appendStringNode_ = appendStringNode__;
                    ToStringNode toStringNode__ = this.insert(ToStringNode.create());
                    toStringNode__ = Objects.requireNonNull(toStringNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toStringNode_ = toStringNode__;
                    GetNextNode getNextNode__ = this.insert(GetNextNode.create());
                    getNextNode__ = Objects.requireNonNull(getNextNode__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getNextNode_ = getNextNode__;
                    // Bit 0 is set only after all seven children have been stored. A fast path
                    // that sees the bit therefore finds every child present.
                    state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    // Uses the local copies just created rather than re-reading the fields, with
                    // this node as the inlining target.
                    return this.doIt(frameValue, selfValue_, value, inliningTarget, INLINED_GET_ITER_, INLINED_GET_CLASS_, INLINED_ERROR_PROFILE_, callNode__, createCodePointIteratorNode__, nextNode__, byteIndexOfCodePointNode__, appendCodePointNode__, appendStringNode__, toStringNode__, INLINED_OBJECT_STR_AS_TRUFFLE_STRING_NODE_, INLINED_PY_NUMBER_CHECK_NODE_, getNextNode__, INLINED_IS_BUILTIN_CLASS_PROFILE_);
                }
                // A receiver that is not a CSVWriter raises UnsupportedSpecializationException,
                // with one null node slot for each of the two arguments. The state is left
                // unchanged, so later calls take the slow path again.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, selfValue, value);
            }

            /**
             * Reports UNINITIALIZED until the single specialization is active, and MONOMORPHIC
             * after that. No polymorphic state exists.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Tests only bit 0, because the higher bits of state_0_ belong to inlined helpers
                // and may be set independently.
                if ((state_0 & 0b1) == 0 /* is-not-active doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetClassNode, IsBuiltinObjectProfile, CallUnaryMethodNode, CreateCodePointIteratorNode, NextNode, ByteIndexOfCodePointNode, AppendCodePointNode, AppendStringNode, ToStringNode, PyObjectStrAsTruffleStringNode, PyNumberCheckNode, GetNextNode, IsBuiltinObjectProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Private so that the only instance is the static singleton.
         */
        private WriteRowNodeFactory() {
        }

        @Override
        public Class<WriteRowNode> getNodeClass() {
            return WriteRowNode.class;
        }

        /**
         * Two Node entries, one for the receiver argument and one for the row value.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, which matches createNode accepting only an empty
            // argument array.
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Any non-empty argument array is rejected. An empty one produces a new uninitialized node
         * through create.
         */
        @Override
        public WriteRowNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<WriteRowNode> getInstance() {
            return WRITE_ROW_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node on each call and never null, which satisfies the never-default
         * contract for callers that cache it.
         */
        @NeverDefault
        public static WriteRowNode create() {
            return new CSVWriterBuiltinsFactory.WriteRowNodeFactory.WriteRowNodeGen();
        }

    }

    /**
     * Singleton factory for the node that writes many rows. It follows the same zero-argument
     * creation pattern as the row factory.
     */
    @GeneratedBy(CSVWriterBuiltins.WriteRowsNode.class)
    @SuppressWarnings("unused")
    public static final class WriteRowsNodeFactory implements NodeFactory<WriteRowsNode> {

        private static final CSVWriterBuiltinsFactory.WriteRowsNodeFactory WRITE_ROWS_NODE_FACTORY_INSTANCE = new CSVWriterBuiltinsFactory.WriteRowsNodeFactory();

        /**
         * Node for writing many rows. It caches a next-item getter and a nested row writer, and
         * specializes only for CSVWriter receivers.
         */
        @GeneratedBy(CSVWriterBuiltins.WriteRowsNode.class)
        @SuppressWarnings("unused")
        public static final class WriteRowsNodeGen extends WriteRowsNode {

            /**
             * state_0_ layout: bit 0 is the activity bit, bits 1-2 belong to the inlined iterator
             * lookup, and bits 3-22 to the builtin-class profile. That is 23 bits in total, so one
             * int is enough here.
             */
            private static final InlineSupport.StateField STATE_0_WriteRowsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyObjectGetIter INLINED_GET_ITER_ = PyObjectGetIterNodeGen.inline(InlineTarget.create(PyObjectGetIter.class, CSVWriterBuiltinsFactory.WriteRowsNodeFactory.WriteRowsNodeGen.STATE_0_WriteRowsNode_UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter__field2_", Node.class)));
            private static final IsBuiltinObjectProfile INLINED_IS_BUILTIN_CLASS_PROFILE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, CSVWriterBuiltinsFactory.WriteRowsNodeFactory.WriteRowsNodeGen.STATE_0_WriteRowsNode_UPDATER.subUpdater(3, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isBuiltinClassProfile__field1_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getIter__field1_;
            @Child @UnsafeAccessedField private Node getIter__field2_;
            @Child private GetNextNode getNext_;
            @Child @UnsafeAccessedField private Node isBuiltinClassProfile__field1_;
            /**
             * Nested single-row writer, created through WriteRowNodeFactory.create. It has its own
             * state words and specializes independently on its first use inside doIt.
             */
            @Child private CSVWriterBuiltins.WriteRowNode writeRow_;

            private WriteRowsNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object rows) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, WriteRowNode) */ && selfValue instanceof CSVWriter) {
                    CSVWriter selfValue_ = (CSVWriter) selfValue;
                    GetNextNode getNext__ = this.getNext_;
                    if (getNext__ != null) {
                        CSVWriterBuiltins.WriteRowNode writeRow__ = this.writeRow_;
                        if (writeRow__ != null) {
                            return this.doIt(frameValue, selfValue_, rows, this, INLINED_GET_ITER_, getNext__, INLINED_IS_BUILTIN_CLASS_PROFILE_, writeRow__);
                        }
                    }
                }
                // Invalidates compiled code before the slow path modifies the compilation-final
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, rows);
            }

            /**
             * Slow path. It creates and publishes the getter and the nested row writer, sets bit
             * 0, and runs doIt with the fresh local copies.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object rows) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (selfValue instanceof CSVWriter) {
                    CSVWriter selfValue_ = (CSVWriter) selfValue;
                    inliningTarget = this;
                    GetNextNode getNext__ = this.insert(GetNextNode.create());
                    getNext__ = Objects.requireNonNull(getNext__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, WriteRowNode)' cache 'getNext' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getNext_ = getNext__;
                    // The nested row writer starts uninitialized. Its own executeAndSpecialize
                    // runs the first time doIt calls it.
                    CSVWriterBuiltins.WriteRowNode writeRow__ = this.insert(CSVWriterBuiltinsFactory.WriteRowNodeFactory.create());
                    writeRow__ = Objects.requireNonNull(writeRow__, "Specialization 'doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, WriteRowNode)' cache 'writeRow' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeRow_ = writeRow__;
                    // Bit 0 is set only after both children are stored behind their fences.
                    state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, WriteRowNode) */;
                    state_0_ = state_0;
                    return this.doIt(frameValue, selfValue_, rows, inliningTarget, INLINED_GET_ITER_, getNext__, INLINED_IS_BUILTIN_CLASS_PROFILE_, writeRow__);
                }
                // A receiver that is not a CSVWriter throws with two null node slots, and the
                // state is left untouched.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, selfValue, rows);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 decides the cost, because the other bits belong to inlined helpers.
                if ((state_0 & 0b1) == 0 /* is-not-active doIt(VirtualFrame, CSVWriter, Object, Node, PyObjectGetIter, GetNextNode, IsBuiltinObjectProfile, WriteRowNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        /**
         * Private so that only the singleton instance exists.
         */
        private WriteRowsNodeFactory() {
        }

        @Override
        public Class<WriteRowsNode> getNodeClass() {
            return WriteRowsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry for the receiver and one for the rows argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public WriteRowsNode createNode(Object... arguments) {
            // Only the empty-argument form is accepted. Any other arguments raise
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<WriteRowsNode> getInstance() {
            return WRITE_ROWS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static WriteRowsNode create() {
            return new CSVWriterBuiltinsFactory.WriteRowsNodeFactory.WriteRowsNodeGen();
        }

    }

    /**
     * Package-private, unlike the other two factories. getFactories gives code outside this
     * package its way to reach it.
     */
    @GeneratedBy(CSVWriterBuiltins.GetDialectNode.class)
    @SuppressWarnings("unused")
    static final class GetDialectNodeFactory implements NodeFactory<GetDialectNode> {

        /**
         * The single instance returned by the package-private getInstance.
         */
        private static final CSVWriterBuiltinsFactory.GetDialectNodeFactory GET_DIALECT_NODE_FACTORY_INSTANCE = new CSVWriterBuiltinsFactory.GetDialectNodeFactory();

        /**
         * Node that returns a writer's dialect. It has no cached children or inlined helpers, so
         * its only state is the activity bit.
         */
        @GeneratedBy(CSVWriterBuiltins.GetDialectNode.class)
        @SuppressWarnings("unused")
        static final class GetDialectNodeGen extends GetDialectNode {

            /**
             * Only bit 0 is ever set in this word. It marks that a CSVWriter receiver has been
             * seen.
             */
            @CompilationFinal private int state_0_;

            private GetDialectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(CSVWriter) */ && self instanceof CSVWriter) {
                    CSVWriter self_ = (CSVWriter) self;
                    // doIt is static and takes only the writer, so no node state is passed along.
                    return CSVWriterBuiltins.GetDialectNode.doIt(self_);
                }
                // Invalidates compiled code because the slow path may set the compilation-final
                // state bit.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self);
            }

            /**
             * Declared to return CSVDialect, which is narrower than execute's Object. It is called
             * only from execute.
             */
            private CSVDialect executeAndSpecialize(Object self) {
                int state_0 = state_0_;
                if (self instanceof CSVWriter) {
                    CSVWriter self_ = (CSVWriter) self;
                    // Sets the bit before calling doIt. The returned dialect is not cached, so
                    // each call asks the writer again.
                    state_0 = state_0 | 0b1 /* add-active doIt(CSVWriter) */;
                    state_0_ = state_0;
                    return CSVWriterBuiltins.GetDialectNode.doIt(self_);
                }
                // Throws with a one-element null node array, matching the single receiver
                // argument.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Compares the whole word to zero, which gives the same result as testing bit 0
                // because no other bit is ever set in this node.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        private GetDialectNodeFactory() {
        }

        @Override
        public Class<GetDialectNode> getNodeClass() {
            return GetDialectNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node entry for the receiver, since this builtin takes no other argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One parameterless signature, so createNode accepts only an empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public GetDialectNode createNode(Object... arguments) {
            // An empty argument array yields a new node. Anything else raises
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor for the singleton, which getFactories uses to build its list.
         */
        static NodeFactory<GetDialectNode> getInstance() {
            return GET_DIALECT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static GetDialectNode create() {
            return new CSVWriterBuiltinsFactory.GetDialectNodeFactory.GetDialectNodeGen();
        }

    }

}
