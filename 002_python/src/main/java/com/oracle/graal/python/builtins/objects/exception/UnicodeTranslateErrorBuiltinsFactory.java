/*
 * Supplies node factories for two UnicodeTranslateError builtins: an initializer node that takes
 * the exception plus an argument array, and a str node that takes only the exception. Each factory
 * is an eagerly built singleton whose create method returns a fresh node subclass. On its first
 * call, each node falls into executeAndSpecialize, which checks the argument types, inserts the
 * cached child nodes and sets bit 0 of state_0_. It then delegates to the inherited
 * specialization, initNoArgs or str. Later calls take the fast path while that bit is set and the
 * cached children are non-null. The inlined cast nodes keep their own state in higher bits of the
 * same state_0_ int and in reserved child fields.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
 * Container for the two factories; it holds no state of its own, and each nested factory is
 * reached through its static getInstance.
 */
@GeneratedBy(UnicodeTranslateErrorBuiltins.class)
public final class UnicodeTranslateErrorBuiltinsFactory {

    /**
     * Returns the init factory first and the str factory second; each element is the shared
     * singleton, so repeated calls never create new factories.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(UnicodeTranslateErrorInitNodeFactory.getInstance(), UnicodeTranslateErrorStrNodeFactory.getInstance());
    }

    @GeneratedBy(UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode.class)
    public static final class UnicodeTranslateErrorInitNodeFactory implements NodeFactory<UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode> {

        /**
         * Single shared instance, built when the class initializes; the private constructor below
         * keeps it the only one.
         */
        private static final UnicodeTranslateErrorInitNodeFactory UNICODE_TRANSLATE_ERROR_INIT_NODE_FACTORY_INSTANCE = new UnicodeTranslateErrorInitNodeFactory();

        private  UnicodeTranslateErrorInitNodeFactory() {
        }

        @Override
        public Class<UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode> getNodeClass() {
            return UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two children feed execute(VirtualFrame): the first must yield the PBaseException
            // being initialized and the second the Object[] of remaining arguments, matching the
            // typed execute overload.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Exactly one creation signature exists: a single ReadArgumentNode array, which
            // createNode checks before casting.
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array; a null passes
            // straight through, so the node is built with both children null. Calling createNode()
            // with no arguments, or with two separate ReadArgumentNode values, throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode> getInstance() {
            return UNICODE_TRANSLATE_ERROR_INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault holds because each call constructs a new node and never returns null.
         */
        @NeverDefault
        public static UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode create(ReadArgumentNode[] arguments) {
            return new UnicodeTranslateErrorInitNodeGen(arguments);
        }

        @GeneratedBy(UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode.class)
        public static final class UnicodeTranslateErrorInitNodeGen extends UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorInitNode {

            /**
             * Bit 0 of state_0_ marks the initNoArgs specialization active. The sub-updaters below
             * carve out bits 1 to 8 (offset 1, length 8) for the string cast and bits 9 to 22
             * (offset 9, length 14) for the int cast, so all three share one int without
             * overlapping.
             */
            private static final InlineSupport.StateField STATE_0_UnicodeTranslateErrorInitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined cast nodes are static and shared by every instance; their per-node state
             * lives in this node's state_0_ bits and the toStringNode__field fields, reached
             * through the inliningTarget passed to initNoArgs.
             */
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[] {STATE_0_UnicodeTranslateErrorInitNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field3_", Node.class)}));
            private static final CastToJavaIntExactNode INLINED_TO_JAVA_INT_EXACT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class, new InlineSupport.InlinableField[] {STATE_0_UnicodeTranslateErrorInitNode_UPDATER.subUpdater(9, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toJavaIntExactNode__field1_", Node.class)}));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * CompilationFinal lets compiled code treat the state as a constant, so every change
             * to it must first pass through transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toJavaIntExactNode__field1_;
            /**
             * Stays null until the first specialization inserts it; both fast paths test for null
             * before using it.
             */
            @Node.Child private BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode_;

            private UnicodeTranslateErrorInitNodeGen(ReadArgumentNode[] arguments) {
                // A null or short argument array leaves the matching child null instead of failing
                // here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Used when the caller already holds typed values, so only the state bit and the
             * cached base-init node are checked, not the argument types.
             */
            @Override
            public Object execute(PBaseException arguments0Value_, Object[] arguments1Value_) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active initNoArgs(PBaseException, Object[], BaseExceptionInitNode) */) {
                    BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.baseInitNode_;
                    if (baseInitNode__ != null) {
                        Node inliningTarget__ = this;
                        return initNoArgs(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_TO_STRING_NODE_, INLINED_TO_JAVA_INT_EXACT_NODE_, baseInitNode__);
                    }
                }
                // Leaves compiled code and invalidates it before specializing, so the slow path
                // never runs compiled and any code built on the old state is discarded.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Both child nodes are evaluated, first then second, before any state test, so their
             * side effects happen even when the fast path is then rejected.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The fast path needs the active bit and the exact runtime types; a value of
                // another type falls through to executeAndSpecialize, which throws.
                if ((state_0 & 0b1) != 0 /* is-active initNoArgs(PBaseException, Object[], BaseExceptionInitNode) */ && arguments0Value_ instanceof PBaseException) {
                    PBaseException arguments0Value__ = (PBaseException) arguments0Value_;
                    if (arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.baseInitNode_;
                        if (baseInitNode__ != null) {
                            Node inliningTarget__ = this;
                            return initNoArgs(arguments0Value__, arguments1Value__, inliningTarget__, INLINED_TO_STRING_NODE_, INLINED_TO_JAVA_INT_EXACT_NODE_, baseInitNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Only one case is accepted: a PBaseException followed by an Object[]. For example, a
             * first value that is a plain Java string skips both checks and reaches the
             * UnsupportedSpecializationException, which reports both child nodes and both values.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PBaseException) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    if (arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        {
                            inliningTarget__ = this;
                            // insert adopts the new child into this node's tree so it gets a
                            // parent and can be replaced or invalidated with it.
                            BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = super.insert((BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create()));
                            Objects.requireNonNull(baseInitNode__, "Specialization 'initNoArgs(PBaseException, Object[], Node, CastToTruffleStringNode, CastToJavaIntExactNode, BaseExceptionInitNode)' cache 'baseInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence makes the fully built child visible to other threads
                            // before the field store that the fast path reads.
                            VarHandle.storeStoreFence();
                            this.baseInitNode_ = baseInitNode__;
                            // The active bit is published only after the cache field is stored;
                            // the fast path still rechecks the field for null.
                            state_0 = state_0 | 0b1 /* add-active initNoArgs(PBaseException, Object[], BaseExceptionInitNode) */;
                            state_0_ = state_0;
                            return initNoArgs(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_TO_STRING_NODE_, INLINED_TO_JAVA_INT_EXACT_NODE_, baseInitNode__);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * With a single specialization, the node reports UNINITIALIZED until bit 0 is set and
             * MONOMORPHIC from then on.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active initNoArgs(PBaseException, Object[], BaseExceptionInitNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }

    @GeneratedBy(UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode.class)
    public static final class UnicodeTranslateErrorStrNodeFactory implements NodeFactory<UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode> {

        /**
         * Single shared instance of the str factory, created at class initialization.
         */
        private static final UnicodeTranslateErrorStrNodeFactory UNICODE_TRANSLATE_ERROR_STR_NODE_FACTORY_INSTANCE = new UnicodeTranslateErrorStrNodeFactory();

        private  UnicodeTranslateErrorStrNodeFactory() {
        }

        @Override
        public Class<UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode> getNodeClass() {
            return UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One execution child of plain Node type, standing for the exception object passed to
            // execute.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature taking no arguments, matching the no-argument create below.
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode createNode(Object... arguments) {
            // Any argument at all is rejected with IllegalArgumentException; createNode() is the
            // only valid call.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode> getInstance() {
            return UNICODE_TRANSLATE_ERROR_STR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode create() {
            // Always builds a new node, which starts with state 0 and no cached children.
            return new UnicodeTranslateErrorStrNodeGen();
        }

        @GeneratedBy(UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode.class)
        public static final class UnicodeTranslateErrorStrNodeGen extends UnicodeTranslateErrorBuiltins.UnicodeTranslateErrorStrNode {

            /**
             * Bit 0 marks the str specialization active; the inlined string cast takes bits 1 to 8
             * and the inlined str conversion takes bits 9 and 10 (offset 9, length 2).
             */
            private static final InlineSupport.StateField STATE_0_UnicodeTranslateErrorStrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[] {STATE_0_UnicodeTranslateErrorStrNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field3_", Node.class)}));
            /**
             * Like the string cast, this inlined node is shared statically and keeps its state in
             * this node's state bits and strNode__field1_.
             */
            private static final PyObjectStrAsTruffleStringNode INLINED_STR_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsTruffleStringNode.class, new InlineSupport.InlinableField[] {STATE_0_UnicodeTranslateErrorStrNode_UPDATER.subUpdater(9, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The four cached children below stay null until executeAndSpecialize inserts them;
             * the fast path requires all four to be non-null.
             */
            @Node.Child private BaseExceptionAttrNode attrNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field3_;
            @Node.Child private TruffleString.CodePointLengthNode codePointLengthNode_;
            @Node.Child private TruffleString.CodePointAtIndexNode codePointAtIndexNode_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node strNode__field1_;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private UnicodeTranslateErrorStrNodeGen() {
            }

            /**
             * The fast path needs bit 0 set, a PBaseException argument and all four cached
             * children present; if any test fails, the call drops to the slow path.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active str(VirtualFrame, PBaseException, BaseExceptionAttrNode, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, PyObjectStrAsTruffleStringNode, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                        if (codePointLengthNode__ != null) {
                            TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                            if (codePointAtIndexNode__ != null) {
                                StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                                if (simpleTruffleStringFormatNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return str(frameValue, arg0Value_, inliningTarget__, attrNode__, INLINED_TO_STRING_NODE_, codePointLengthNode__, codePointAtIndexNode__, INLINED_STR_NODE_, simpleTruffleStringFormatNode__);
                                }
                            }
                        }
                    }
                }
                // Invalidates any compiled code before the slow path rewrites the node's children
                // and state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * The four children are created and stored in a fixed order: attribute access, code
             * point length, code point at index, then format. Each is fenced before its field
             * store, and bit 0 is set only after all four are stored. Any non-PBaseException
             * argument, such as null, throws instead.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PBaseException) {
                    PBaseException arg0Value_ = (PBaseException) arg0Value;
                    {
                        inliningTarget__ = this;
                        // insert gives the new child this node as parent, so it belongs to the
                        // tree before str uses it.
                        BaseExceptionAttrNode attrNode__ = super.insert((BaseExceptionAttrNodeGen.create()));
                        Objects.requireNonNull(attrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, PyObjectStrAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.attrNode_ = attrNode__;
                        TruffleString.CodePointLengthNode codePointLengthNode__ = super.insert((TruffleString.CodePointLengthNode.create()));
                        Objects.requireNonNull(codePointLengthNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, PyObjectStrAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.codePointLengthNode_ = codePointLengthNode__;
                        TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = super.insert((TruffleString.CodePointAtIndexNode.create()));
                        Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, PyObjectStrAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.codePointAtIndexNode_ = codePointAtIndexNode__;
                        StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = super.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                        Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, PyObjectStrAsTruffleStringNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                        state_0 = state_0 | 0b1 /* add-active str(VirtualFrame, PBaseException, BaseExceptionAttrNode, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, PyObjectStrAsTruffleStringNode, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        return str(frameValue, arg0Value_, inliningTarget__, attrNode__, INLINED_TO_STRING_NODE_, codePointLengthNode__, codePointAtIndexNode__, INLINED_STR_NODE_, simpleTruffleStringFormatNode__);
                    }
                }
                // The node array holds a single null because this node has no child that produced
                // the argument; the caller passed it in directly.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Same single-specialization rule as the init node: UNINITIALIZED until bit 0 is set,
             * then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active str(VirtualFrame, PBaseException, BaseExceptionAttrNode, CastToTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, PyObjectStrAsTruffleStringNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
    }
}
