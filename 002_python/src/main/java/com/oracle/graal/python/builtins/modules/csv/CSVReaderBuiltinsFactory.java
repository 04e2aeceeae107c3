/*
 * Supplies node factories for four unary builtins that take a CSVReader: one calls iter, one calls
 * nextPos, one returns the reader's CSVDialect, and one returns an int from doIt. Each factory is
 * a singleton that reports its node class and signature and builds a fresh node. getFactories
 * hands all four factories out as one list. Every node starts with its state field at zero, so the
 * first execute falls into executeAndSpecialize. That method sets the state bit (and, for the next
 * node, creates and stores its child nodes), and later calls take the fast path. An argument that
 * is not a CSVReader always ends in UnsupportedSpecializationException and leaves the state
 * unchanged.
 */
package com.oracle.graal.python.builtins.modules.csv;

import com.oracle.graal.python.builtins.modules.csv.CSVReaderBuiltins.GetDialectNode;
import com.oracle.graal.python.builtins.modules.csv.CSVReaderBuiltins.GetLineNumNode;
import com.oracle.graal.python.builtins.modules.csv.CSVReaderBuiltins.IterReaderNode;
import com.oracle.graal.python.builtins.modules.csv.CSVReaderBuiltins.NextReaderNode;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyNumberFloatNode;
import com.oracle.graal.python.lib.PyNumberFloatNodeGen;
import com.oracle.graal.python.nodes.builtins.ListNodes.AppendNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.truffle.api.strings.TruffleString.ByteIndexOfCodePointNode;
import com.oracle.truffle.api.strings.TruffleString.CreateCodePointIteratorNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder;
import com.oracle.truffle.api.strings.TruffleStringBuilder.AppendCodePointNode;
import com.oracle.truffle.api.strings.TruffleStringBuilder.ToStringNode;
import com.oracle.truffle.api.strings.TruffleStringIterator;
import com.oracle.truffle.api.strings.TruffleStringIterator.NextNode;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the four nested factories; it keeps no state of its own, and getFactories is its only
 * entry point besides the nested classes.
 */
@GeneratedBy(CSVReaderBuiltins.class)
public final class CSVReaderBuiltinsFactory {

    /**
     * Factory to create IterReaderNode.
     */
    @GeneratedBy(CSVReaderBuiltins.IterReaderNode.class)
    public static final class IterReaderNodeFactory implements NodeFactory<IterReaderNode> {

        /**
         * Created once when the class is initialized; getInstance returns this same object every
         * time, so callers can compare factories by identity.
         */
        private static final IterReaderNodeFactory IterReaderNodeFactoryInstance = new IterReaderNodeFactory();

        private IterReaderNodeFactory() {
        }

        @Override
        public Class<IterReaderNode> getNodeClass() {
            return IterReaderNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, matching the single Object argument that execute receives besides the
            // frame.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no constructor arguments, which is why createNode accepts
            // only an empty argument array.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public IterReaderNode createNode(Object... arguments) {
            // Any non-empty argument array, even one holding a single null, is rejected with
            // IllegalArgumentException instead of being ignored.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IterReaderNode> getInstance() {
            return IterReaderNodeFactoryInstance;
        }

        @NeverDefault
        public static IterReaderNode create() {
            // Each call yields a new node with state zero, so nodes are never shared and each one
            // specializes on its own first execution.
            return new IterReaderNodeGen();
        }

        @GeneratedBy(CSVReaderBuiltins.IterReaderNode.class)
        public static final class IterReaderNodeGen extends IterReaderNode {

            /**
             * Bit 0 is set once the CSVReader case has been seen; CompilationFinal lets compiled
             * code treat the value as a constant, so any change must first invalidate that code.
             */
            @CompilationFinal private int state_0_;

            private IterReaderNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path: it is taken only after a prior specialization and only while the
                // argument is still a CSVReader; anything else drops to the slow path below.
                if (state_0 != 0 /* is-active iter(CSVReader) */) {
                    if (arg0Value instanceof CSVReader) {
                        CSVReader arg0Value_ = (CSVReader) arg0Value;
                        return iter(arg0Value_);
                    }
                }
                // Leaves compiled code and discards it before the state is touched, so compiled
                // code built on the old state value is not reused.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CSVReader) {
                    CSVReader arg0Value_ = (CSVReader) arg0Value;
                    // Example: state_0_ goes from 0 to 1 on the first CSVReader, and every later
                    // CSVReader argument then passes the check in execute without coming here
                    // again.
                    state_0 = state_0 | 0b1 /* add-active iter(CSVReader) */;
                    state_0_ = state_0;
                    return iter(arg0Value_);
                }
                // Reached for, say, a Python list: the state stays 0, and the exception records
                // this node, a null entry for the lone argument slot (no child node produces it),
                // and the offending value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Reports UNINITIALIZED until the first successful specialization, and MONOMORPHIC
                // afterwards because there is only one case.
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create NextReaderNode.
     */
    @GeneratedBy(CSVReaderBuiltins.NextReaderNode.class)
    public static final class NextReaderNodeFactory implements NodeFactory<NextReaderNode> {

        /**
         * Singleton shared by every caller of getInstance; it holds no per-node data.
         */
        private static final NextReaderNodeFactory NextReaderNodeFactoryInstance = new NextReaderNodeFactory();

        private NextReaderNodeFactory() {
        }

        @Override
        public Class<NextReaderNode> getNodeClass() {
            return NextReaderNode.class;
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
        public NextReaderNode createNode(Object... arguments) {
            // Same rule as the other factories: only a call with zero arguments builds a node.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<NextReaderNode> getInstance() {
            return NextReaderNodeFactoryInstance;
        }

        @NeverDefault
        public static NextReaderNode create() {
            // Fresh node with all cached children null and both state words zero.
            return new NextReaderNodeGen();
        }

        @GeneratedBy(CSVReaderBuiltins.NextReaderNode.class)
        public static final class NextReaderNodeGen extends NextReaderNode {

            /**
             * Handle over state_0_ that lets inlined nodes read and write their own bit ranges of
             * this field through subUpdater slices.
             */
            private static final InlineSupport.StateField STATE_0_NextReaderNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle over state_1_, whose low bits are used only by the inlined builtin-class
             * profile.
             */
            private static final InlineSupport.StateField STATE_1_NextReaderNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Bit 0 marks the nextPos case as active; bits 1 to 30 are split among inlined nodes:
             * 5 bits from bit 1 for the float node, 8 from bit 6 for the string cast, and 17 from
             * bit 14 for the class lookup (1+5=6, 6+8=14, 14+17=31).
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Bits 0 to 19 (offset 0, length 20) hold the state of the inlined builtin-object
             * profile; the rest is unused by this node.
             */
            @CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Cached children stay null until executeAndSpecialize creates them; the fast path
             * requires all seven to be non-null.
             */
            @Child private TruffleString.ByteIndexOfCodePointNode byteIndexOfCodePointNode_;
            @Child private TruffleString.CreateCodePointIteratorNode createCodePointIteratorNode_;
            @Child private TruffleStringIterator.NextNode nextNode_;
            @Child private TruffleStringBuilder.AppendCodePointNode appendCodePointNode_;
            @Child private TruffleStringBuilder.ToStringNode toStringNode_;
            /**
             * Reference slots owned by inlined nodes; those nodes reach them through
             * ReferenceField handles rather than by name, so renaming a field means changing the
             * matching string below.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node pyNumberFloatNode__field1_;
            @Child private AppendNode appendNode_;
            @Child private GetNextNode getNextNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node castToStringNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node isBuiltinClassProfile__field1_;

            /**
             * One static instance serves every node of this class, because its state lives in the
             * bits and fields of whichever node is passed to it as inliningTarget.
             */
            private static final PyNumberFloatNode INLINED_PY_NUMBER_FLOAT_NODE_ = PyNumberFloatNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberFloatNode.class,
                            NextReaderNodeGen.STATE_0_NextReaderNode_UPDATER.subUpdater(1, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pyNumberFloatNode__field1_", Node.class)));

            /**
             * The string cast gets bits 6 to 13 of state_0_ and three reference slots of its own.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            NextReaderNodeGen.STATE_0_NextReaderNode_UPDATER.subUpdater(6, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode__field3_", Node.class)));

            /**
             * The class lookup gets bits 14 to 30 of state_0_ and one reference slot.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            NextReaderNodeGen.STATE_0_NextReaderNode_UPDATER.subUpdater(14, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            /**
             * The profile is the only inlined node stored in state_1_, taking its low 20 bits.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_BUILTIN_CLASS_PROFILE_ = IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(
                            IsBuiltinObjectProfile.class,
                            NextReaderNodeGen.STATE_1_NextReaderNode_UPDATER.subUpdater(0, 20),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isBuiltinClassProfile__field1_", Node.class)));

            private NextReaderNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Besides the state bit, each cached child is re-checked for null, so a node seen
                // before executeAndSpecialize has stored every child still goes to the slow path
                // instead of calling nextPos with a missing node.
                if ((state_0 & 0b1) != 0 /* is-active nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile) */) {
                    if (arg0Value instanceof CSVReader) {
                        CSVReader arg0Value_ = (CSVReader) arg0Value;
                        ByteIndexOfCodePointNode byteIndexOfCodePointNode__ = this.byteIndexOfCodePointNode_;
                        if (byteIndexOfCodePointNode__ != null) {
                            CreateCodePointIteratorNode createCodePointIteratorNode__ = this.createCodePointIteratorNode_;
                            if (createCodePointIteratorNode__ != null) {
                                NextNode nextNode__ = this.nextNode_;
                                if (nextNode__ != null) {
                                    AppendCodePointNode appendCodePointNode__ = this.appendCodePointNode_;
                                    if (appendCodePointNode__ != null) {
                                        ToStringNode toStringNode__ = this.toStringNode_;
                                        if (toStringNode__ != null) {
                                            AppendNode appendNode__ = this.appendNode_;
                                            if (appendNode__ != null) {
                                                GetNextNode getNextNode__ = this.getNextNode_;
                                                if (getNextNode__ != null) {
                                                    // Passes this as the inlining target so the static
                                                    // inlined nodes use this node's state bits and
                                                    // reference fields.
                                                    return nextPos(frameValue, arg0Value_, this, byteIndexOfCodePointNode__, createCodePointIteratorNode__, nextNode__, appendCodePointNode__, toStringNode__, INLINED_PY_NUMBER_FLOAT_NODE_, appendNode__, getNextNode__, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_CLASS_NODE_, INLINED_IS_BUILTIN_CLASS_PROFILE_);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any miss, such as a non-reader argument or an unset bit, invalidates compiled
                // code before re-specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Stays null unless the argument is a CSVReader; it is set to this so the inlined
                // nodes are bound to this node.
                Node inliningTarget = null;
                if (arg0Value instanceof CSVReader) {
                    CSVReader arg0Value_ = (CSVReader) arg0Value;
                    inliningTarget = this;
                    // insert adopts the new child into this node's tree, and the null check
                    // enforces that a cache initializer never yields null.
                    ByteIndexOfCodePointNode byteIndexOfCodePointNode__ = (ByteIndexOfCodePointNode) super.insert((ByteIndexOfCodePointNode.create()));
                    Objects.requireNonNull(byteIndexOfCodePointNode__,
                                    "Specialization 'nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile)' cache 'byteIndexOfCodePointNode' returned a 'null' default value. "
                                                    +
                                                    "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's construction and adoption writes before the field store,
                    // so a thread that sees the field as non-null also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.byteIndexOfCodePointNode_ = byteIndexOfCodePointNode__;
                    // Every child follows the same create, insert, null check, fence and store
                    // sequence; the order among children does not matter, because the fast path
                    // checks each one.
                    CreateCodePointIteratorNode createCodePointIteratorNode__ = (CreateCodePointIteratorNode) super.insert((CreateCodePointIteratorNode.create()));
                    Objects.requireNonNull(createCodePointIteratorNode__,
                                    "Specialization 'nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile)' cache 'createCodePointIteratorNode' returned a 'null' default value. "
                                                    +
                                                    "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.createCodePointIteratorNode_ = createCodePointIteratorNode__;
                    NextNode nextNode__ = (NextNode) super.insert((NextNode.create()));
                    Objects.requireNonNull(nextNode__,
                                    "Specialization 'nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile)' cache 'nextNode' returned a 'null' default value. "
                                                    +
                                                    "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nextNode_ = nextNode__;
                    AppendCodePointNode appendCodePointNode__ = (AppendCodePointNode) super.insert((AppendCodePointNode.create()));
                    Objects.requireNonNull(appendCodePointNode__,
                                    "Specialization 'nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile)' cache 'appendCodePointNode' returned a 'null' default value. "
                                                    +
                                                    "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.appendCodePointNode_ = appendCodePointNode__;
                    ToStringNode toStringNode__ = (ToStringNode) super.insert((ToStringNode.create()));
                    Objects.requireNonNull(toStringNode__,
                                    "Specialization 'nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile)' cache 'toStringNode' returned a 'null' default value. "
                                                    +
                                                    "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toStringNode_ = toStringNode__;
                    AppendNode appendNode__ = (AppendNode) super.insert((AppendNode.create()));
                    Objects.requireNonNull(appendNode__,
                                    "Specialization 'nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile)' cache 'appendNode' returned a 'null' default value. "
                                                    +
                                                    "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.appendNode_ = appendNode__;
                    GetNextNode getNextNode__ = (GetNextNode) super.insert((GetNextNode.create()));
                    Objects.requireNonNull(getNextNode__,
                                    "Specialization 'nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile)' cache 'getNextNode' returned a 'null' default value. "
                                                    +
                                                    "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getNextNode_ = getNextNode__;
                    // The active bit is set only after all seven children are stored; bits 1 to 30
                    // are kept as they are because they belong to the inlined nodes.
                    state_0 = state_0 | 0b1 /* add-active nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile) */;
                    state_0_ = state_0;
                    // The first call runs nextPos right away with the local copies, without
                    // re-reading the fields.
                    return nextPos(frameValue, arg0Value_, inliningTarget, byteIndexOfCodePointNode__, createCodePointIteratorNode__, nextNode__, appendCodePointNode__, toStringNode__, INLINED_PY_NUMBER_FLOAT_NODE_,
                                    appendNode__, getNextNode__, INLINED_CAST_TO_STRING_NODE_, INLINED_GET_CLASS_NODE_, INLINED_IS_BUILTIN_CLASS_PROFILE_);
                }
                // A non-reader argument never creates children or sets a bit, so a later CSVReader
                // can still specialize normally.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks with 0b1 because the higher bits of state_0_ hold inlined node state, and
                // a non-zero word alone would not prove that nextPos is active.
                if ((state_0 & 0b1) == 0b0 /* is-not-active nextPos(VirtualFrame, CSVReader, Node, ByteIndexOfCodePointNode, CreateCodePointIteratorNode, NextNode, AppendCodePointNode, ToStringNode, PyNumberFloatNode, AppendNode, GetNextNode, CastToTruffleStringNode, GetClassNode, IsBuiltinObjectProfile) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create GetDialectNode.
     */
    @GeneratedBy(CSVReaderBuiltins.GetDialectNode.class)
    static final class GetDialectNodeFactory implements NodeFactory<GetDialectNode> {

        /**
         * Singleton; unlike the two factories above, this class and its getInstance are
         * package-private, so it is reachable only from this package, for example through
         * getFactories.
         */
        private static final GetDialectNodeFactory GetDialectNodeFactoryInstance = new GetDialectNodeFactory();

        private GetDialectNodeFactory() {
        }

        @Override
        public Class<GetDialectNode> getNodeClass() {
            return GetDialectNode.class;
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
        public GetDialectNode createNode(Object... arguments) {
            // Only an empty argument array builds a node; everything else throws.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetDialectNode> getInstance() {
            return GetDialectNodeFactoryInstance;
        }

        @NeverDefault
        public static GetDialectNode create() {
            // New node with state zero; it has no children to cache.
            return new GetDialectNodeGen();
        }

        @GeneratedBy(CSVReaderBuiltins.GetDialectNode.class)
        static final class GetDialectNodeGen extends GetDialectNode {

            /**
             * Bit 0 is set after the first CSVReader argument; no other bits are used.
             */
            @CompilationFinal private int state_0_;

            private GetDialectNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path taken only when already specialized and the argument is still a
                // CSVReader.
                if (state_0 != 0 /* is-active doIt(CSVReader) */) {
                    if (arg0Value instanceof CSVReader) {
                        CSVReader arg0Value_ = (CSVReader) arg0Value;
                        return doIt(arg0Value_);
                    }
                }
                // A miss invalidates compiled code before the state is changed in
                // executeAndSpecialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Typed as CSVDialect since doIt returns one; execute widens it to Object.
             */
            private CSVDialect executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CSVReader) {
                    CSVReader arg0Value_ = (CSVReader) arg0Value;
                    // Example: state 0 becomes 1 here, and all later reader arguments stay on the
                    // fast path.
                    state_0 = state_0 | 0b1 /* add-active doIt(CSVReader) */;
                    state_0_ = state_0;
                    return doIt(arg0Value_);
                }
                // Non-reader input throws with the argument attached and leaves the state at 0.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // With one case, any non-zero state means MONOMORPHIC.
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory to create GetLineNumNode.
     */
    @GeneratedBy(CSVReaderBuiltins.GetLineNumNode.class)
    static final class GetLineNumNodeFactory implements NodeFactory<GetLineNumNode> {

        /**
         * Package-private singleton, handed out through getInstance and getFactories.
         */
        private static final GetLineNumNodeFactory GetLineNumNodeFactoryInstance = new GetLineNumNodeFactory();

        private GetLineNumNodeFactory() {
        }

        @Override
        public Class<GetLineNumNode> getNodeClass() {
            return GetLineNumNode.class;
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
        public GetLineNumNode createNode(Object... arguments) {
            // Zero arguments is the only accepted create signature.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<GetLineNumNode> getInstance() {
            return GetLineNumNodeFactoryInstance;
        }

        @NeverDefault
        public static GetLineNumNode create() {
            // Fresh node in the uninitialized state.
            return new GetLineNumNodeGen();
        }

        @GeneratedBy(CSVReaderBuiltins.GetLineNumNode.class)
        static final class GetLineNumNodeGen extends GetLineNumNode {

            /**
             * Bit 0 records that the CSVReader case has been seen.
             */
            @CompilationFinal private int state_0_;

            private GetLineNumNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // The int result of doIt is boxed to fit execute's Object return type.
                if (state_0 != 0 /* is-active doIt(CSVReader) */) {
                    if (arg0Value instanceof CSVReader) {
                        CSVReader arg0Value_ = (CSVReader) arg0Value;
                        return doIt(arg0Value_);
                    }
                }
                // A miss moves back to the interpreter and drops compiled code before
                // re-specializing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns the raw int from doIt; boxing happens only in execute.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof CSVReader) {
                    CSVReader arg0Value_ = (CSVReader) arg0Value;
                    // Sets the only state bit, so from now on the check in execute succeeds for
                    // CSVReader arguments.
                    state_0 = state_0 | 0b1 /* add-active doIt(CSVReader) */;
                    state_0_ = state_0;
                    return doIt(arg0Value_);
                }
                // Any other argument type throws and the node stays uninitialized.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED while the state is zero, MONOMORPHIC once the reader case is
                // active.
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Returns the four singleton factories in a fixed order: iter, next, dialect, then line
     * number. The list from Arrays.asList is fixed-size, so callers cannot add to it or remove
     * from it.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(
        IterReaderNodeFactory.getInstance(),
        NextReaderNodeFactory.getInstance(),
        GetDialectNodeFactory.getInstance(),
        GetLineNumNodeFactory.getInstance());
    }
}
