package com.oracle.graal.python.builtins.modules.io;

import com.oracle.graal.python.lib.PyObjectCallMethodObjArgs;
import com.oracle.graal.python.lib.PyObjectCallMethodObjArgsNodeGen;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Node factories and specialized node classes for the text I/O wrapper builtins, one nested
 * factory per builtin.
 */
@GeneratedBy(TextIOWrapperBuiltins.class)
public final class TextIOWrapperBuiltinsFactory {

    @GeneratedBy(TextIOWrapperBuiltins.ReconfigureNode.class)
    static final class ReconfigureNodeFactory implements NodeFactory<TextIOWrapperBuiltins.ReconfigureNode> {

        /**
         * Chooses between the reconfigure and error cases at run time and records which ones have
         * been used in state_0_: bit 0 for reconfigure and bit 1 for error.
         */
        @GeneratedBy(TextIOWrapperBuiltins.ReconfigureNode.class)
        static final class ReconfigureNodeGen extends TextIOWrapperBuiltins.ReconfigureNode {

            /**
             * The inlined nodes need more state bits than one int holds: 1 for the raise node, 10
             * for the call node and 19 plus 4 for the truth-test node make 34, so a second state
             * field takes the overflow.
             */
            private static final InlineSupport.StateField RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER = InlineSupport.StateField.create(ReconfigureData.lookup_(), "reconfigure_state_0_");
            private static final InlineSupport.StateField RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_1_UPDATER = InlineSupport.StateField.create(ReconfigureData.lookup_(), "reconfigure_state_1_");
            /**
             * Each inlined node gets a disjoint slice of the shared state bits: the raise node
             * takes bit 0, the call node bits 1 to 10, and the truth-test node bits 11 to 29 plus
             * bits 0 to 3 of the second field. Changing one width means shifting every later
             * offset.
             */
            private static final PRaiseNode.Lazy INLINED_RECONFIGURE_LAZY_RAISE_NODE_ = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PRaiseNode.Lazy.class, RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER.subUpdater(0, 1), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_lazyRaiseNode__field1_", Node.class)));
            private static final PyObjectCallMethodObjArgs INLINED_RECONFIGURE_CALL_METHOD_ = PyObjectCallMethodObjArgsNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectCallMethodObjArgs.class, RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER.subUpdater(1, 10), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field1_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field2_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field3_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field4_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field5_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field6_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field7_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field8_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field9_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field10_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field11_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field12_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field13_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_callMethod__field14_", Node.class)));
            private static final PyObjectIsTrueNode INLINED_RECONFIGURE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectIsTrueNode.class, RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_0_UPDATER.subUpdater(11, 19), RECONFIGURE__RECONFIGURE_NODE_RECONFIGURE_STATE_1_UPDATER.subUpdater(0, 4), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(ReconfigureData.lookup_(), "reconfigure_isTrueNode__field6_", Node.class)));
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @Node.Child private ReadArgumentNode arguments4_;
            @Node.Child private ReadArgumentNode arguments5_;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ReconfigureData reconfigure_cache;

            private ReconfigureNodeGen(ReadArgumentNode[] arguments) {
                // A missing or short argument array leaves the later children null, and execute
                // then fails on the first null child, so callers must pass six readers.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (ReadArgumentNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (ReadArgumentNode) arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? (ReadArgumentNode) arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? (ReadArgumentNode) arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? (ReadArgumentNode) arguments[4] : null;
                this.arguments5_ = arguments != null && 5 < arguments.length ? (ReadArgumentNode) arguments[5] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                // All six arguments are evaluated first, in order, whichever case later applies,
                // so their side effects always happen exactly once per call.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                Object arguments4Value_ = this.arguments4_.execute(frameValue);
                Object arguments5Value_ = this.arguments5_.execute(frameValue);
                // A zero state means nothing has been specialized yet, and a first argument that
                // is not a PTextIO matches neither case, so both go to the slow path.
                if ((state_0 != 0) && (arguments0Value_ instanceof PTextIO)) {
                    PTextIO arguments0Value__ = (PTextIO) arguments0Value_;
                    if ((state_0 & 0b1) != 0) /* is-active reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode) */ {
                        ReconfigureData s0_ = reconfigure_cache;
                        // The reconfigure case applies only when isValid holds, and the error case
                        // only when it does not. The two guards are exact complements, so for a
                        // PTextIO exactly one applies.
                        if ((s0_ != null) && (TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_))) {
                            // The cached data node is the inlining target, so the shared static
                            // inlined nodes read and write their state in this node's fields
                            // rather than owning any state themselves.
                            Node inliningTarget__ = s0_;
                            return TextIOWrapperBuiltins.ReconfigureNode.reconfigure(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, inliningTarget__, INLINED_RECONFIGURE_LAZY_RAISE_NODE_, s0_.toStringNode_, INLINED_RECONFIGURE_CALL_METHOD_, INLINED_RECONFIGURE_IS_TRUE_NODE_, s0_.codePointLengthNode_, s0_.codePointAtIndexNode_, s0_.equalNode_, s0_.changeEncodingNode_);
                        }
                    }
                    // Reached when the reconfigure bit is clear or its guard failed. This case
                    // needs no cache.
                    if ((state_0 & 0b10) != 0) /* is-active error(VirtualFrame, PTextIO, Object, Object, Object, Object, Object) */ {
                        if (!(TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_))) {
                            return error(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
                        }
                    }
                }
                // Specializing rewrites the compilation-final state and cache fields, so compiled
                // code must be discarded and execution moved to the interpreter before they
                // change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PTextIO) {
                    PTextIO arguments0Value_ = (PTextIO) arguments0Value;
                    // Stays null unless the reconfigure case is chosen. The error case does not
                    // take an inlining target.
                    Node inliningTarget__ = null;
                    if (TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value_, arguments1Value, arguments2Value, arguments3Value)) {
                        // The data node is adopted into the tree first so that the cached nodes
                        // inserted under it get a parent.
                        ReconfigureData s0_ = (ReconfigureData) insert(new ReconfigureData());
                        inliningTarget__ = s0_;
                        IONodes.ToTruffleStringNode toStringNode__ = (IONodes.ToTruffleStringNode) s0_.insert(IONodesFactory.ToTruffleStringNodeGen.create());
                        // A null here would be indistinguishable from an uninitialized cache, so
                        // initializers must never return null and a violation fails immediately.
                        Objects.requireNonNull(toStringNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.toStringNode_ = toStringNode__;
                        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) s0_.insert(TruffleString.CodePointLengthNode.create());
                        Objects.requireNonNull(codePointLengthNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.codePointLengthNode_ = codePointLengthNode__;
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = (TruffleString.CodePointAtIndexNode) s0_.insert(TruffleString.CodePointAtIndexNode.create());
                        Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.codePointAtIndexNode_ = codePointAtIndexNode__;
                        TruffleString.EqualNode equalNode__ = (TruffleString.EqualNode) s0_.insert(TruffleString.EqualNode.create());
                        Objects.requireNonNull(equalNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.equalNode_ = equalNode__;
                        TextIOWrapperNodes.ChangeEncodingNode changeEncodingNode__ = (TextIOWrapperNodes.ChangeEncodingNode) s0_.insert(TextIOWrapperNodesFactory.ChangeEncodingNodeGen.create());
                        Objects.requireNonNull(changeEncodingNode__, "Specialization 'reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode)' cache 'changeEncodingNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.changeEncodingNode_ = changeEncodingNode__;
                        // The fence keeps the child stores above from being reordered after the
                        // publishing write below, so another thread that sees a non-null
                        // reconfigure_cache also sees its fully initialized children.
                        VarHandle.storeStoreFence();
                        // The cache is published before its state bit is set, and the fast path
                        // checks both the bit and a non-null cache, so neither write can expose a
                        // half-built entry.
                        this.reconfigure_cache = s0_;
                        state_0 = state_0 | 0b1 /* add-active reconfigure(VirtualFrame, PTextIO, Object, Object, Object, Object, Object, Node, Lazy, ToTruffleStringNode, PyObjectCallMethodObjArgs, PyObjectIsTrueNode, CodePointLengthNode, CodePointAtIndexNode, EqualNode, ChangeEncodingNode) */;
                        this.state_0_ = state_0;
                        return TextIOWrapperBuiltins.ReconfigureNode.reconfigure(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, inliningTarget__, INLINED_RECONFIGURE_LAZY_RAISE_NODE_, toStringNode__, INLINED_RECONFIGURE_CALL_METHOD_, INLINED_RECONFIGURE_IS_TRUE_NODE_, codePointLengthNode__, codePointAtIndexNode__, equalNode__, changeEncodingNode__);
                    }
                    // Both cases can become active on the same node over time, which makes it
                    // polymorphic.
                    if (!(TextIOWrapperBuiltins.ReconfigureNode.isValid(arguments0Value_, arguments1Value, arguments2Value, arguments3Value))) {
                        state_0 = state_0 | 0b10 /* add-active error(VirtualFrame, PTextIO, Object, Object, Object, Object, Object) */;
                        this.state_0_ = state_0;
                        return error(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
                    }
                }
                // Only a PTextIO first argument is handled. Any other receiver reaches this point,
                // and the error reports all six argument nodes and their values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_, this.arguments4_, this.arguments5_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value);
            }

            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * This node only holds cached children and inlined state for the reconfigure case. It
             * must not be replaced, since the state fields are reached through updaters bound to
             * this class.
             */
            @GeneratedBy(TextIOWrapperBuiltins.ReconfigureNode.class)
            @DenyReplace
            private static final class ReconfigureData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * These two fields carry the state bits of the inlined nodes, separate from the
                 * outer node's own state_0_.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reconfigure_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int reconfigure_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_lazyRaiseNode__field1_;
                @Node.Child IONodes.ToTruffleStringNode toStringNode_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field10_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field11_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field12_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field13_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_callMethod__field14_;
                /**
                 * A compilation-final Object slot rather than a child, so the truth-test node can
                 * cache a value here that is not a node.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object reconfigure_isTrueNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node reconfigure_isTrueNode__field6_;
                @Node.Child TruffleString.CodePointLengthNode codePointLengthNode_;
                @Node.Child TruffleString.CodePointAtIndexNode codePointAtIndexNode_;
                @Node.Child TruffleString.EqualNode equalNode_;
                @Node.Child TextIOWrapperNodes.ChangeEncodingNode changeEncodingNode_;

                ReconfigureData() {
                }

                /**
                 * Reports no cost of its own, because it is a container for cached data and not a
                 * separately specialized operation.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Field updaters find the private fields by the names given as strings above,
                 * which needs a lookup from inside this class; renaming a field without updating
                 * its string breaks that lookup.
                 */
                private static java.lang.invoke.MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
    }

    /**
     * Stateless and shared through one instance; its nodes are made only through the parameterless
     * create path.
     */
    @GeneratedBy(TextIOWrapperBuiltins.WriteNode.class)
    static final class WriteNodeFactory implements NodeFactory<TextIOWrapperBuiltins.WriteNode> {

        private static final WriteNodeFactory WRITE_NODE_FACTORY_INSTANCE = new WriteNodeFactory();

        private WriteNodeFactory() {
        }

        @Override
        public Class<TextIOWrapperBuiltins.WriteNode> getNodeClass() {
            return TextIOWrapperBuiltins.WriteNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The node is run with two child nodes as its execution inputs.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single creation signature with no parameters, which matches the zero-argument
            // check in createNode.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TextIOWrapperBuiltins.WriteNode createNode(Object... arguments) {
            // Any argument passed to createNode is rejected, since no creation signature takes
            // parameters.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TextIOWrapperBuiltins.WriteNode> getInstance() {
            return WRITE_NODE_FACTORY_INSTANCE;
        }

    }
}
