/*
 * Supplies the executable nodes behind the UnicodeEncodeError built-ins declared in
 * UnicodeEncodeErrorBuiltins. It has two NodeFactory singletons that build the init and str
 * built-in nodes, and four inline-only node implementations that call the static specialization
 * methods for making the exception and for reading its object, start, end and encoding. Every node
 * follows one pattern. execute tests a state bit and the cached helper nodes, and on a miss it
 * leaves compiled code, creates and publishes the helpers, sets the bit and calls the
 * specialization. The inline nodes keep no state of their own: their bits and helper references
 * live in fields of the node passed as inliningTarget, and they nest by handing sub-ranges of
 * those bits to inner inline nodes.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.str.StringNodes;
import com.oracle.graal.python.builtins.objects.str.StringNodesFactory;
import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectStrAsTruffleStringNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.NeverDefault;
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

@GeneratedBy(UnicodeEncodeErrorBuiltins.class)
public final class UnicodeEncodeErrorBuiltinsFactory {

    /**
     * Returns the init factory first and the str factory second. The four inline nodes further
     * down are reached only through their own inline methods and do not appear in this list.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(UnicodeEncodeErrorInitNodeFactory.getInstance(), UnicodeEncodeErrorStrNodeFactory.getInstance());
    }

    /**
     * Singleton factory for the init node. The constructor is private, so getInstance is the only
     * way to obtain it.
     */
    @GeneratedBy(UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode.class)
    public static final class UnicodeEncodeErrorInitNodeFactory implements NodeFactory<UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode> {

        private UnicodeEncodeErrorInitNodeFactory() {
        }

        @Override
        public Class<UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode> getNodeClass() {
            return UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode.class;
        }

        @Override
        public UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be null or a ReadArgumentNode array. A null
            // array is allowed and gives a node whose two argument children are both null. Any
            // other count or type ends in IllegalArgumentException rather than a conversion.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Declares a single construction signature, one ReadArgumentNode[] parameter, which is
            // the shape createNode checks for.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Declares two argument children. For the specialization to apply, the first must
            // yield a PBaseException and the second an Object[].
            return Arrays.asList(ReadArgumentNode.class,
                            ReadArgumentNode.class);
        }

        /**
         * Returns a fresh node on every call. NeverDefault declares that the result is never null,
         * so callers caching it need no null check.
         */
        @NeverDefault
        public static UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode create(ReadArgumentNode[] arguments) {
            return new UnicodeEncodeErrorInitNodeGen(arguments);
        }

        public static NodeFactory<UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode> getInstance() {
            return UNICODE_ENCODE_ERROR_INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * Created once when the class initialises and shared by every caller of getInstance.
         */
        private static final UnicodeEncodeErrorInitNodeFactory UNICODE_ENCODE_ERROR_INIT_NODE_FACTORY_INSTANCE = new UnicodeEncodeErrorInitNodeFactory();

        /**
         * Node with the single specialization initNoArgs. It accepts only a PBaseException
         * together with an Object[], and any other pair ends in
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode.class)
        public static final class UnicodeEncodeErrorInitNodeGen extends UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorInitNode {

            /**
             * Bit 0 marks initNoArgs as active. Bits 1 to 8 belong to the inlined string cast and
             * the 14 bits from bit 9 belong to the inlined int cast, so these ranges must stay
             * disjoint if the layout changes. CompilationFinal makes compiled code read the value
             * as a constant, which is why every change is preceded by
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Children that compute the two arguments when the node runs from a frame. They stay
             * null when the factory received a short or null array, and the frame-based execute
             * needs both to be set.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            /**
             * Storage for the three child references of the inlined CastToTruffleStringNode. Only
             * INLINED_TO_STRING_NODE_ accesses them, through field handles rather than direct
             * reads.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node toStringNode__field3_;
            /**
             * Storage for the single child reference of the inlined CastToJavaIntExactNode.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node toJavaIntExactNode__field1_;
            /**
             * Created on the first specialization. The fast path requires this field to be
             * non-null and state bit 0 to be set.
             */
            @Child private BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode_;

            /**
             * Handle on state_0_; the inline casts take their bit sub-ranges from it through
             * subUpdater.
             */
            private static final InlineSupport.StateField STATE_0_UnicodeEncodeErrorInitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private UnicodeEncodeErrorInitNodeGen(ReadArgumentNode[] arguments) {
                // Missing entries become null instead of throwing, so an array shorter than two
                // elements is accepted here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(PBaseException arguments0Value, Object[] arguments1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active initNoArgs(PBaseException, Object[], Node, CastToTruffleStringNode, CastToJavaIntExactNode, BaseExceptionInitNode) */ && this.baseInitNode_ != null) {
                    return initNoArgs(arguments0Value, arguments1Value, this, INLINED_TO_STRING_NODE_, INLINED_TO_JAVA_INT_EXACT_NODE_, this.baseInitNode_);
                }
                // On a miss, compiled code is invalidated before CompilationFinal state is
                // mutated, so no compiled code keeps running on the old state value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both children are evaluated before any check, so their side effects happen
                // exactly once. If the call then goes to executeAndSpecialize, the computed values
                // are passed on rather than evaluated again.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The fast path needs the active bit plus the runtime types the specialization
                // declares. A value that is not a PBaseException, or a second value that is not an
                // Object[], falls through to executeAndSpecialize, which then throws.
                if ((state_0 & 0b1) != 0 /* is-active initNoArgs(PBaseException, Object[], Node, CastToTruffleStringNode, CastToJavaIntExactNode, BaseExceptionInitNode) */ && (arguments0Value_ instanceof PBaseException)) {
                    PBaseException arguments0Value = (PBaseException) arguments0Value_;
                    if ((arguments1Value_ instanceof Object[])) {
                        Object[] arguments1Value = (Object[]) arguments1Value_;
                        BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__1 = this.baseInitNode_;
                        if (baseInitNode__1 != null) {
                            return initNoArgs(arguments0Value, arguments1Value, this, INLINED_TO_STRING_NODE_, INLINED_TO_JAVA_INT_EXACT_NODE_, baseInitNode__1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Runs only in the interpreter. For a PBaseException and an Object[] it creates a
             * BaseExceptionInitNode, adopts it, publishes it, sets bit 0 and calls initNoArgs. Any
             * other types end in UnsupportedSpecializationException, which carries both child
             * nodes and both values for the error report.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((arguments0Value instanceof PBaseException)) {
                    PBaseException arguments0Value_ = (PBaseException) arguments0Value;
                    if ((arguments1Value instanceof Object[])) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        inliningTarget__ = this;
                        // insert adopts the new node as a child of this node, so it gets a parent
                        // in the tree before it is used.
                        BaseExceptionBuiltins.BaseExceptionInitNode baseInitNode__ = this.insert((BaseExceptionBuiltinsFactory.BaseExceptionInitNodeFactory.create()));
                        baseInitNode__ = Objects.requireNonNull(baseInitNode__, "Specialization 'initNoArgs(PBaseException, Object[], Node, CastToTruffleStringNode, CastToJavaIntExactNode, BaseExceptionInitNode)' cache 'baseInitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the node's construction writes before the field store,
                        // so a thread that sees baseInitNode_ non-null also sees a fully built
                        // node. The state bit is written only after the field, for the same
                        // reason.
                        VarHandle.storeStoreFence();
                        this.baseInitNode_ = baseInitNode__;
                        state_0 = state_0 | 0b1 /* add-active initNoArgs(PBaseException, Object[], Node, CastToTruffleStringNode, CastToJavaIntExactNode, BaseExceptionInitNode) */;
                        state_0_ = state_0;
                        return initNoArgs(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_TO_STRING_NODE_, INLINED_TO_JAVA_INT_EXACT_NODE_, baseInitNode__);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Reports UNINITIALIZED until the single specialization is activated, and MONOMORPHIC
             * after that. No polymorphic state exists, because there is only one specialization.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Inline string cast bound to state bits 1 to 8 and to three reference fields of this
             * class. One static instance serves every node of the class, because it holds only
             * field descriptors; the data it works on lives in the node passed to it.
             */
            private static final CastToTruffleStringNode INLINED_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, UnicodeEncodeErrorInitNodeGen.STATE_0_UnicodeEncodeErrorInitNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toStringNode__field3_", Node.class)));
            /**
             * Inline int cast bound to 14 state bits starting at bit 9 and to the single
             * toJavaIntExactNode__field1_ reference.
             */
            private static final CastToJavaIntExactNode INLINED_TO_JAVA_INT_EXACT_NODE_ = CastToJavaIntExactNodeGen.inline(InlineTarget.create(CastToJavaIntExactNode.class, UnicodeEncodeErrorInitNodeGen.STATE_0_UnicodeEncodeErrorInitNode_UPDATER.subUpdater(9, 14), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toJavaIntExactNode__field1_", Node.class)));

        }
    }
    /**
     * Singleton factory for the str node, which takes no construction arguments and has no
     * argument children.
     */
    @GeneratedBy(UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode.class)
    public static final class UnicodeEncodeErrorStrNodeFactory implements NodeFactory<UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode> {

        private UnicodeEncodeErrorStrNodeFactory() {
        }

        @Override
        public Class<UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode> getNodeClass() {
            return UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode.class;
        }

        @Override
        public UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode createNode(Object... arguments) {
            // Only an empty argument list is accepted. Any argument makes createNode fail with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Declares one construction signature with no parameters, matching create().
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Declares one generic Node in the execution signature, which corresponds to the
            // single value passed to execute(VirtualFrame, Object).
            return Arrays.asList(Node.class);
        }

        @NeverDefault
        public static UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode create() {
            return new UnicodeEncodeErrorStrNodeGen();
        }

        public static NodeFactory<UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode> getInstance() {
            return UNICODE_ENCODE_ERROR_STR_NODE_FACTORY_INSTANCE;
        }

        private static final UnicodeEncodeErrorStrNodeFactory UNICODE_ENCODE_ERROR_STR_NODE_FACTORY_INSTANCE = new UnicodeEncodeErrorStrNodeFactory();

        /**
         * Node with the single specialization str, which applies to any PBaseException and returns
         * a TruffleString.
         */
        @GeneratedBy(UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode.class)
        public static final class UnicodeEncodeErrorStrNodeGen extends UnicodeEncodeErrorBuiltins.UnicodeEncodeErrorStrNode {

            /**
             * Bit 0 marks str as active. Bits 1 to 8 go to the inlined string cast, and bits 9 and
             * 10 go to the inlined PyObjectStrAsTruffleStringNode.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Four cached helpers, created together during the first specialization. The fast path
             * requires all four to be non-null.
             */
            @Child private BaseExceptionAttrNode attrNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node toTruffleStringNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node strNode__field1_;
            @Child private TruffleString.CodePointLengthNode codePointLengthNode_;
            @Child private TruffleString.CodePointAtIndexNode codePointAtIndexNode_;
            @Child private StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode_;

            private static final InlineSupport.StateField STATE_0_UnicodeEncodeErrorStrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            private UnicodeEncodeErrorStrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object argValue) {
                int state_0 = state_0_;
                // The fast path is taken only when the bit is set, the value is a PBaseException
                // and every cached helper is present. If any one of them is null, the call goes to
                // executeAndSpecialize.
                if ((state_0 & 0b1) != 0 /* is-active str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, PyObjectStrAsTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, SimpleTruffleStringFormatNode) */ && (argValue instanceof PBaseException)) {
                    PBaseException arg = (PBaseException) argValue;
                    BaseExceptionAttrNode attrNode__ = this.attrNode_;
                    if (attrNode__ != null) {
                        TruffleString.CodePointLengthNode codePointLengthNode__ = this.codePointLengthNode_;
                        if (codePointLengthNode__ != null) {
                            TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.codePointAtIndexNode_;
                            if (codePointAtIndexNode__ != null) {
                                StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode_;
                                if (simpleTruffleStringFormatNode__ != null) {
                                    return str(frameValue, arg, this, attrNode__, INLINED_TO_TRUFFLE_STRING_NODE_, INLINED_STR_NODE_, codePointLengthNode__, codePointAtIndexNode__, simpleTruffleStringFormatNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, argValue);
            }

            /**
             * Creates, adopts and publishes each helper in turn, with a fence before each field
             * store. Only then does it set bit 0 and call str, so a set bit always comes after all
             * four fields are written.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object argValue) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if ((argValue instanceof PBaseException)) {
                    PBaseException arg = (PBaseException) argValue;
                    inliningTarget__ = this;
                    BaseExceptionAttrNode attrNode__ = this.insert((BaseExceptionAttrNodeGen.create()));
                    attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, PyObjectStrAsTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, SimpleTruffleStringFormatNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.attrNode_ = attrNode__;
                    TruffleString.CodePointLengthNode codePointLengthNode__ = this.insert((TruffleString.CodePointLengthNode.create()));
                    codePointLengthNode__ = Objects.requireNonNull(codePointLengthNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, PyObjectStrAsTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, SimpleTruffleStringFormatNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointLengthNode_ = codePointLengthNode__;
                    TruffleString.CodePointAtIndexNode codePointAtIndexNode__ = this.insert((TruffleString.CodePointAtIndexNode.create()));
                    codePointAtIndexNode__ = Objects.requireNonNull(codePointAtIndexNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, PyObjectStrAsTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, SimpleTruffleStringFormatNode)' cache 'codePointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.codePointAtIndexNode_ = codePointAtIndexNode__;
                    StringUtils.SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.insert((StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create()));
                    simpleTruffleStringFormatNode__ = Objects.requireNonNull(simpleTruffleStringFormatNode__, "Specialization 'str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, PyObjectStrAsTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, SimpleTruffleStringFormatNode)' cache 'simpleTruffleStringFormatNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.simpleTruffleStringFormatNode_ = simpleTruffleStringFormatNode__;
                    state_0 = state_0 | 0b1 /* add-active str(VirtualFrame, PBaseException, Node, BaseExceptionAttrNode, CastToTruffleStringNode, PyObjectStrAsTruffleStringNode, CodePointLengthNode, CodePointAtIndexNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return str(frameValue, arg, inliningTarget__, attrNode__, INLINED_TO_TRUFFLE_STRING_NODE_, INLINED_STR_NODE_, codePointLengthNode__, codePointAtIndexNode__, simpleTruffleStringFormatNode__);
                }
                // The argument has no child node of its own, so the node array holds a single null
                // next to the offending value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, argValue);
            }

            /**
             * Uses the same rule as the init node: UNINITIALIZED before the first successful
             * specialization, MONOMORPHIC after it.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The string cast owns state bits 1 to 8, shared with nothing else, and keeps its
             * three children in the toTruffleStringNode fields.
             */
            private static final CastToTruffleStringNode INLINED_TO_TRUFFLE_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineTarget.create(CastToTruffleStringNode.class, UnicodeEncodeErrorStrNodeGen.STATE_0_UnicodeEncodeErrorStrNode_UPDATER.subUpdater(1, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toTruffleStringNode__field3_", Node.class)));
            /**
             * PyObjectStrAsTruffleStringNode needs only two state bits, 9 and 10, and one child
             * reference.
             */
            private static final PyObjectStrAsTruffleStringNode INLINED_STR_NODE_ = PyObjectStrAsTruffleStringNodeGen.inline(InlineTarget.create(PyObjectStrAsTruffleStringNode.class, UnicodeEncodeErrorStrNodeGen.STATE_0_UnicodeEncodeErrorStrNode_UPDATER.subUpdater(9, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class)));

        }
    }

    /**
     * Holder for the inline form of MakeEncodeExceptionNode; no standalone node class is offered.
     */
    @GeneratedBy(UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode.class)
    public static final class MakeEncodeExceptionNodeGen {

        /**
         * The target must provide 3 state bits and three Node reference fields, in the order the
         * Inlined constructor reads them. Index 0 is the state, 1 the CallNode, 2 the lazy raise
         * node's child and 3 the BaseExceptionAttrNode.
         */
        @NeverDefault
        public static UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode inline(@InlineSupport.RequiredField(bits = 3, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        /**
         * A wrapper over field descriptors only. DenyReplace forbids replacing it in a tree, since
         * all its data lives in the fields of the inlining target.
         */
        @GeneratedBy(UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode.class)
        @DenyReplace
        private static final class Inlined extends UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode {

            /**
             * Bit 0 marks createNew, bit 1 marks updateProvided, and bit 2 is the lazy raise
             * node's single bit.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<CallNode> createNew_callNode_;
            private final InlineSupport.ReferenceField<Node> createNew_raiseNode__field1_;
            private final InlineSupport.ReferenceField<BaseExceptionAttrNode> updateProvided_attrNode_;
            /**
             * Inline lazy raise node built from bit 2 and the second reference field. It is passed
             * only to createNew.
             */
            private final PRaiseNode.Lazy createNew_raiseNode_;

            private Inlined(InlineTarget target) {
                // Checks that the target's fields were declared for this node type before any
                // descriptor is taken from it.
                assert target.getTargetClass().isAssignableFrom(UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode.class);
                this.state_0_ = target.getState(0, 3);
                this.createNew_callNode_ = target.getReference(1, CallNode.class);
                this.createNew_raiseNode__field1_ = target.getReference(2, Node.class);
                this.updateProvided_attrNode_ = target.getReference(3, BaseExceptionAttrNode.class);
                this.createNew_raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(2, 1), createNew_raiseNode__field1_));
            }

            @Override
            public PBaseException execute(Node inliningTarget, PBaseException errObj, TruffleString encoding, TruffleString object, int start, int end, TruffleString reason) {
                int state_0 = state_0_.get(inliningTarget);
                // While neither specialization is active, this combined test skips both branches
                // with a single check.
                if ((state_0 & 0b11) != 0 /* is-active createNew(Node, PBaseException, TruffleString, TruffleString, int, int, TruffleString, CallNode, Lazy) || updateProvided(PBaseException, TruffleString, TruffleString, int, int, TruffleString, BaseExceptionAttrNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active createNew(Node, PBaseException, TruffleString, TruffleString, int, int, TruffleString, CallNode, Lazy) */) {
                        CallNode callNode_value = (CallNode) createNew_callNode_.get(inliningTarget);
                        if (callNode_value != null) {
                            if ((errObj == null)) {
                                // Assertion only: checks that the inlining target really owns the
                                // fields used by the raise node.
                                assert InlineSupport.validate(inliningTarget, state_0_, createNew_raiseNode__field1_);
                                return UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode.createNew(inliningTarget, errObj, encoding, object, start, end, reason, callNode_value, createNew_raiseNode_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active updateProvided(PBaseException, TruffleString, TruffleString, int, int, TruffleString, BaseExceptionAttrNode) */) {
                        BaseExceptionAttrNode attrNode_ = (BaseExceptionAttrNode) updateProvided_attrNode_.get(inliningTarget);
                        if (attrNode_ != null) {
                            if ((errObj != null)) {
                                return UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode.updateProvided(errObj, encoding, object, start, end, reason, attrNode_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, errObj, encoding, object, start, end, reason);
            }

            /**
             * errObj selects exactly one specialization to add. Its helper is inserted under
             * inliningTarget rather than under this object, because this object is never adopted
             * into a tree.
             */
            private PBaseException executeAndSpecialize(Node inliningTarget, PBaseException errObj, TruffleString encoding, TruffleString object, int start, int end, TruffleString reason) {
                int state_0 = state_0_.get(inliningTarget);
                if ((errObj == null)) {
                    CallNode callNode_ = (CallNode) inliningTarget.insert((CallNode.create()));
                    callNode_ = Objects.requireNonNull(callNode_, "Specialization 'createNew(Node, PBaseException, TruffleString, TruffleString, int, int, TruffleString, CallNode, Lazy)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    // Written into the target's field after the fence, and only then is the bit
                    // set. A reader that sees the bit and a non-null field therefore sees a fully
                    // built node.
                    this.createNew_callNode_.set(inliningTarget, callNode_);
                    state_0 = state_0 | 0b1 /* add-active createNew(Node, PBaseException, TruffleString, TruffleString, int, int, TruffleString, CallNode, Lazy) */;
                    state_0_.set(inliningTarget, state_0);
                    assert InlineSupport.validate(inliningTarget, state_0_, createNew_raiseNode__field1_);
                    return UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode.createNew(inliningTarget, errObj, encoding, object, start, end, reason, callNode_, this.createNew_raiseNode_);
                }
                // Reached only with a non-null errObj, since the null case has already returned
                // above.
                if ((errObj != null)) {
                    BaseExceptionAttrNode attrNode_ = (BaseExceptionAttrNode) inliningTarget.insert((BaseExceptionAttrNodeGen.create()));
                    attrNode_ = Objects.requireNonNull(attrNode_, "Specialization 'updateProvided(PBaseException, TruffleString, TruffleString, int, int, TruffleString, BaseExceptionAttrNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.updateProvided_attrNode_.set(inliningTarget, attrNode_);
                    state_0 = state_0 | 0b10 /* add-active updateProvided(PBaseException, TruffleString, TruffleString, int, int, TruffleString, BaseExceptionAttrNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return UnicodeEncodeErrorBuiltins.MakeEncodeExceptionNode.updateProvided(errObj, encoding, object, start, end, reason, attrNode_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null, null, null, null}, inliningTarget, errObj, encoding, object, start, end, reason);
            }

            /**
             * Returns false so this object is never placed in a node tree. Callers supply its
             * position in the tree through inliningTarget on every call.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
    /**
     * Inline-only node that returns a TruffleString from
     * PyUnicodeEncodeOrTranslateErrorGetObjectNode.doIt. doIt receives an attribute node, a
     * checked string cast and a lazy raise node.
     */
    @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode.class)
    public static final class PyUnicodeEncodeOrTranslateErrorGetObjectNodeGen {

        /**
         * Requires 4 state bits and three node references: the attribute node, the cast's child
         * and the raise node's child.
         */
        @NeverDefault
        public static UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode inline(@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode.class)
        @DenyReplace
        private static final class Inlined extends UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode {

            /**
             * Bit 0 marks doIt as active, bits 1 and 2 belong to the checked cast, and bit 3
             * belongs to the raise node.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<BaseExceptionAttrNode> attrNode_;
            private final InlineSupport.ReferenceField<Node> castToStringNode__field1_;
            private final InlineSupport.ReferenceField<Node> raiseNode__field1_;
            private final StringNodes.CastToTruffleStringCheckedNode castToStringNode_;
            private final PRaiseNode.Lazy raiseNode_;

            /**
             * The reference indices must follow the RequiredField order of inline; a different
             * order would bind nodes to the wrong fields.
             */
            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode.class);
                this.state_0_ = target.getState(0, 4);
                this.attrNode_ = target.getReference(1, BaseExceptionAttrNode.class);
                this.castToStringNode__field1_ = target.getReference(2, Node.class);
                this.raiseNode__field1_ = target.getReference(3, Node.class);
                this.castToStringNode_ = StringNodesFactory.CastToTruffleStringCheckedNodeGen.inline(InlineTarget.create(StringNodes.CastToTruffleStringCheckedNode.class, state_0_.subUpdater(1, 2), castToStringNode__field1_));
                this.raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(3, 1), raiseNode__field1_));
            }

            @Override
            public TruffleString execute(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active doIt(Node, PBaseException, BaseExceptionAttrNode, CastToTruffleStringCheckedNode, Lazy) */) {
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) attrNode_.get(inliningTarget);
                    if (attrNode__ != null) {
                        assert InlineSupport.validate(inliningTarget, state_0_, castToStringNode__field1_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_});
                        return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode.doIt(inliningTarget, exception, attrNode__, castToStringNode_, raiseNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, exception);
            }

            /**
             * No guard is tested here, so any exception activates doIt. The attribute node is
             * inserted under the target and published after a fence, and then bit 0 is set.
             */
            private TruffleString executeAndSpecialize(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) inliningTarget.insert((BaseExceptionAttrNodeGen.create()));
                attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'doIt(Node, PBaseException, BaseExceptionAttrNode, CastToTruffleStringCheckedNode, Lazy)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.attrNode_.set(inliningTarget, attrNode__);
                state_0 = state_0 | 0b1 /* add-active doIt(Node, PBaseException, BaseExceptionAttrNode, CastToTruffleStringCheckedNode, Lazy) */;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, castToStringNode__field1_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_});
                return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode.doIt(inliningTarget, exception, attrNode__, this.castToStringNode_, this.raiseNode_);
            }

            /**
             * Never adopted; its position in the tree comes from inliningTarget on each call.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
    /**
     * Inline-only node that returns an int from PyUnicodeEncodeOrTranslateErrorGetStartNode.doIt.
     * doIt receives a nested object getter, an attribute node and a code point length node.
     */
    @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetStartNode.class)
    public static final class PyUnicodeEncodeOrTranslateErrorGetStartNodeGen {

        /**
         * Requires 5 state bits and five references. The first three are passed on to the nested
         * object getter, followed by the attribute node and the code point length node.
         */
        @NeverDefault
        public static UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetStartNode inline(@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetStartNode.class)
        @DenyReplace
        private static final class Inlined extends UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetStartNode {

            /**
             * Bit 0 marks doIt, and bits 1 to 4 form the whole state of the nested getter. The
             * getter's own bit 0 sits at bit 1 here, its cast's bits 1 and 2 sit at bits 2 and 3,
             * and its raise bit 3 sits at bit 4.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> getObjectNode__field1_;
            private final InlineSupport.ReferenceField<Node> getObjectNode__field2_;
            private final InlineSupport.ReferenceField<Node> getObjectNode__field3_;
            private final InlineSupport.ReferenceField<BaseExceptionAttrNode> attrNode_;
            private final InlineSupport.ReferenceField<TruffleString.CodePointLengthNode> codePointLengthNode_;
            /**
             * Nested inline getter that reuses the first three references and bits 1 to 4 of this
             * node's state, so it works on the same inlining target as this node.
             */
            private final UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode getObjectNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetStartNode.class);
                this.state_0_ = target.getState(0, 5);
                this.getObjectNode__field1_ = target.getReference(1, Node.class);
                this.getObjectNode__field2_ = target.getReference(2, Node.class);
                this.getObjectNode__field3_ = target.getReference(3, Node.class);
                this.attrNode_ = target.getReference(4, BaseExceptionAttrNode.class);
                this.codePointLengthNode_ = target.getReference(5, TruffleString.CodePointLengthNode.class);
                this.getObjectNode_ = UnicodeEncodeErrorBuiltinsFactory.PyUnicodeEncodeOrTranslateErrorGetObjectNodeGen.inline(InlineTarget.create(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode.class, state_0_.subUpdater(1, 4), getObjectNode__field1_, getObjectNode__field2_, getObjectNode__field3_));
            }

            @Override
            public int execute(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode) */) {
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) attrNode_.get(inliningTarget);
                    if (attrNode__ != null) {
                        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) codePointLengthNode_.get(inliningTarget);
                        if (codePointLengthNode__ != null) {
                            assert InlineSupport.validate(inliningTarget, state_0_, getObjectNode__field1_, new InlineSupport.InlinableField[]{getObjectNode__field2_, getObjectNode__field3_});
                            return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetStartNode.doIt(inliningTarget, exception, getObjectNode_, attrNode__, codePointLengthNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, exception);
            }

            /**
             * Creates the attribute node and the length node under the target, each published
             * after a fence, then sets bit 0 and calls doIt. The nested getter's state is left
             * untouched.
             */
            private int executeAndSpecialize(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) inliningTarget.insert((BaseExceptionAttrNodeGen.create()));
                attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.attrNode_.set(inliningTarget, attrNode__);
                TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) inliningTarget.insert((TruffleString.CodePointLengthNode.create()));
                codePointLengthNode__ = Objects.requireNonNull(codePointLengthNode__, "Specialization 'doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.codePointLengthNode_.set(inliningTarget, codePointLengthNode__);
                state_0 = state_0 | 0b1 /* add-active doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode) */;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, getObjectNode__field1_, new InlineSupport.InlinableField[]{getObjectNode__field2_, getObjectNode__field3_});
                return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetStartNode.doIt(inliningTarget, exception, this.getObjectNode_, attrNode__, codePointLengthNode__);
            }

            /**
             * Never adopted; the tree position comes from inliningTarget.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
    /**
     * Uses the same layout and flow as the start getter, but delegates to
     * PyUnicodeEncodeOrTranslateErrorGetEndNode.doIt and also returns an int.
     */
    @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetEndNode.class)
    public static final class PyUnicodeEncodeOrTranslateErrorGetEndNodeGen {

        @NeverDefault
        public static UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetEndNode inline(@InlineSupport.RequiredField(bits = 5, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetEndNode.class)
        @DenyReplace
        private static final class Inlined extends UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetEndNode {

            /**
             * Same bit plan as the start getter: bit 0 for doIt and bits 1 to 4 for the nested
             * object getter.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<Node> getObjectNode__field1_;
            private final InlineSupport.ReferenceField<Node> getObjectNode__field2_;
            private final InlineSupport.ReferenceField<Node> getObjectNode__field3_;
            private final InlineSupport.ReferenceField<BaseExceptionAttrNode> attrNode_;
            private final InlineSupport.ReferenceField<TruffleString.CodePointLengthNode> codePointLengthNode_;
            private final UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode getObjectNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetEndNode.class);
                this.state_0_ = target.getState(0, 5);
                this.getObjectNode__field1_ = target.getReference(1, Node.class);
                this.getObjectNode__field2_ = target.getReference(2, Node.class);
                this.getObjectNode__field3_ = target.getReference(3, Node.class);
                this.attrNode_ = target.getReference(4, BaseExceptionAttrNode.class);
                this.codePointLengthNode_ = target.getReference(5, TruffleString.CodePointLengthNode.class);
                // The nested getter gets its own InlineTarget, built from bits 1 to 4 of this
                // node's state and the first three references.
                this.getObjectNode_ = UnicodeEncodeErrorBuiltinsFactory.PyUnicodeEncodeOrTranslateErrorGetObjectNodeGen.inline(InlineTarget.create(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetObjectNode.class, state_0_.subUpdater(1, 4), getObjectNode__field1_, getObjectNode__field2_, getObjectNode__field3_));
            }

            @Override
            public int execute(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode) */) {
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) attrNode_.get(inliningTarget);
                    if (attrNode__ != null) {
                        TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) codePointLengthNode_.get(inliningTarget);
                        if (codePointLengthNode__ != null) {
                            assert InlineSupport.validate(inliningTarget, state_0_, getObjectNode__field1_, new InlineSupport.InlinableField[]{getObjectNode__field2_, getObjectNode__field3_});
                            return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetEndNode.doIt(inliningTarget, exception, getObjectNode_, attrNode__, codePointLengthNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, exception);
            }

            /**
             * Inserts and publishes the attribute and length nodes under the target, sets bit 0
             * and calls the end doIt.
             */
            private int executeAndSpecialize(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) inliningTarget.insert((BaseExceptionAttrNodeGen.create()));
                attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.attrNode_.set(inliningTarget, attrNode__);
                TruffleString.CodePointLengthNode codePointLengthNode__ = (TruffleString.CodePointLengthNode) inliningTarget.insert((TruffleString.CodePointLengthNode.create()));
                codePointLengthNode__ = Objects.requireNonNull(codePointLengthNode__, "Specialization 'doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode)' cache 'codePointLengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.codePointLengthNode_.set(inliningTarget, codePointLengthNode__);
                state_0 = state_0 | 0b1 /* add-active doIt(Node, PBaseException, PyUnicodeEncodeOrTranslateErrorGetObjectNode, BaseExceptionAttrNode, CodePointLengthNode) */;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, getObjectNode__field1_, new InlineSupport.InlinableField[]{getObjectNode__field2_, getObjectNode__field3_});
                return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeOrTranslateErrorGetEndNode.doIt(inliningTarget, exception, this.getObjectNode_, attrNode__, codePointLengthNode__);
            }

            /**
             * Never adopted; the tree position comes from inliningTarget.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
    /**
     * Inline-only node that returns a TruffleString from PyUnicodeEncodeErrorGetEncodingNode.doIt.
     * Its fields, bits and flow match the object getter exactly.
     */
    @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeErrorGetEncodingNode.class)
    public static final class PyUnicodeEncodeErrorGetEncodingNodeGen {

        @NeverDefault
        public static UnicodeEncodeErrorBuiltins.PyUnicodeEncodeErrorGetEncodingNode inline(@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class) InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeErrorGetEncodingNode.class)
        @DenyReplace
        private static final class Inlined extends UnicodeEncodeErrorBuiltins.PyUnicodeEncodeErrorGetEncodingNode {

            /**
             * Bit 0 marks doIt as active, bits 1 and 2 belong to the checked cast, and bit 3
             * belongs to the raise node.
             */
            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<BaseExceptionAttrNode> attrNode_;
            private final InlineSupport.ReferenceField<Node> castToStringNode__field1_;
            private final InlineSupport.ReferenceField<Node> raiseNode__field1_;
            private final StringNodes.CastToTruffleStringCheckedNode castToStringNode_;
            private final PRaiseNode.Lazy raiseNode_;

            private Inlined(InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(UnicodeEncodeErrorBuiltins.PyUnicodeEncodeErrorGetEncodingNode.class);
                this.state_0_ = target.getState(0, 4);
                this.attrNode_ = target.getReference(1, BaseExceptionAttrNode.class);
                this.castToStringNode__field1_ = target.getReference(2, Node.class);
                this.raiseNode__field1_ = target.getReference(3, Node.class);
                this.castToStringNode_ = StringNodesFactory.CastToTruffleStringCheckedNodeGen.inline(InlineTarget.create(StringNodes.CastToTruffleStringCheckedNode.class, state_0_.subUpdater(1, 2), castToStringNode__field1_));
                this.raiseNode_ = PRaiseNodeGen.LazyNodeGen.inline(InlineTarget.create(PRaiseNode.Lazy.class, state_0_.subUpdater(3, 1), raiseNode__field1_));
            }

            @Override
            public TruffleString execute(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                if ((state_0 & 0b1) != 0 /* is-active doIt(Node, PBaseException, BaseExceptionAttrNode, CastToTruffleStringCheckedNode, Lazy) */) {
                    BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) attrNode_.get(inliningTarget);
                    if (attrNode__ != null) {
                        assert InlineSupport.validate(inliningTarget, state_0_, castToStringNode__field1_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_});
                        return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeErrorGetEncodingNode.doIt(inliningTarget, exception, attrNode__, castToStringNode_, raiseNode_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inliningTarget, exception);
            }

            /**
             * Any exception activates doIt: the attribute node is inserted and fenced, then bit 0
             * is set before the call.
             */
            private TruffleString executeAndSpecialize(Node inliningTarget, PBaseException exception) {
                int state_0 = state_0_.get(inliningTarget);
                BaseExceptionAttrNode attrNode__ = (BaseExceptionAttrNode) inliningTarget.insert((BaseExceptionAttrNodeGen.create()));
                attrNode__ = Objects.requireNonNull(attrNode__, "Specialization 'doIt(Node, PBaseException, BaseExceptionAttrNode, CastToTruffleStringCheckedNode, Lazy)' cache 'attrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.attrNode_.set(inliningTarget, attrNode__);
                state_0 = state_0 | 0b1 /* add-active doIt(Node, PBaseException, BaseExceptionAttrNode, CastToTruffleStringCheckedNode, Lazy) */;
                state_0_.set(inliningTarget, state_0);
                assert InlineSupport.validate(inliningTarget, state_0_, castToStringNode__field1_, new InlineSupport.InlinableField[]{state_0_, raiseNode__field1_});
                return UnicodeEncodeErrorBuiltins.PyUnicodeEncodeErrorGetEncodingNode.doIt(inliningTarget, exception, attrNode__, this.castToStringNode_, this.raiseNode_);
            }

            /**
             * Never adopted; the tree position comes from inliningTarget.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}
