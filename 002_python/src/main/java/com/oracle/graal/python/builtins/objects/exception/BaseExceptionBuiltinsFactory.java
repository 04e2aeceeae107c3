/*
 * Supplies the node factories behind the Python BaseException built-ins (init, args, __cause__,
 * __context__, __suppress_context__, __traceback__, with_traceback, __dict__, reduce, repr, str
 * and set-state) and the specializing node classes they create. Each factory is a singleton that
 * reports its node class and signatures and builds nodes through a static create method. Each node
 * keeps a bit set of active specializations in a state int. execute tries the active ones in a
 * fixed order; on a miss it drops to the interpreter and calls executeAndSpecialize, which picks
 * the first matching case, sets its bit, lazily inserts any cached child nodes and runs it.
 * Inlined helper nodes are shared static objects that keep their per-node data in bit ranges of
 * the host's state ints and in its reference fields.
 */
package com.oracle.graal.python.builtins.objects.exception;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.common.HashingStorage;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodes;
import com.oracle.graal.python.builtins.objects.common.HashingStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.traceback.PTraceback;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNode;
import com.oracle.graal.python.lib.PyExceptionInstanceCheckNodeGen;
import com.oracle.graal.python.lib.PyObjectGetAttr;
import com.oracle.graal.python.lib.PyObjectGetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNode;
import com.oracle.graal.python.lib.PyObjectReprAsTruffleStringNodeGen;
import com.oracle.graal.python.lib.PyObjectSetAttr;
import com.oracle.graal.python.lib.PyObjectSetAttrNodeGen;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNode;
import com.oracle.graal.python.lib.PyObjectStrAsObjectNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.expression.CastToListExpressionNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNode;
import com.oracle.graal.python.nodes.util.CastToJavaBooleanNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;
import com.oracle.truffle.api.strings.TruffleStringBuilder;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per built-in node; the outer class has only the static getFactories
 * entry point and no instance state.
 */
@GeneratedBy(BaseExceptionBuiltins.class)
public final class BaseExceptionBuiltinsFactory {

    /**
     * Callers get all twelve factories in one list, so a new built-in node is exposed only once
     * its factory is added here.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // Arrays.asList wraps the raw array, so the list is fixed-size: set works, but add or
        // remove throws UnsupportedOperationException. The raw NodeFactory[] is converted
        // unchecked to the generic element type.
        return Arrays.asList(new NodeFactory[]{BaseExceptionInitNodeFactory.getInstance(),
                        ArgsNodeFactory.getInstance(), CauseNodeFactory.getInstance(), ContextNodeFactory.getInstance(),
                        SuppressContextNodeFactory.getInstance(), TracebackNodeFactory.getInstance(),
                        WithTracebackNodeFactory.getInstance(), DictNodeFactory.getInstance(), ReduceNodeFactory.getInstance(),
                        ReprNodeFactory.getInstance(), StrNodeFactory.getInstance(),
                        BaseExceptionSetStateNodeFactory.getInstance()});
    }

    /**
     * Factory for the __init__ node, which gets self, the positional array and the keyword array
     * as plain execute parameters rather than through argument-reading children.
     */
    @GeneratedBy(BaseExceptionBuiltins.BaseExceptionInitNode.class)
    public static final class BaseExceptionInitNodeFactory implements NodeFactory<BaseExceptionBuiltins.BaseExceptionInitNode> {

        /**
         * Created eagerly when the class initializes; with the private constructor below it is the
         * only instance, and getInstance hands it out.
         */
        private static final BaseExceptionInitNodeFactory BASE_EXCEPTION_INIT_NODE_FACTORY_INSTANCE = new BaseExceptionInitNodeFactory();

        private BaseExceptionInitNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.BaseExceptionInitNode> getNodeClass() {
            return BaseExceptionBuiltins.BaseExceptionInitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three plain Node entries, one per value parameter of execute after the frame (self,
            // initArgs, keywords); there are no ReadArgumentNode children to evaluate.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature that takes no parameters, matching the zero-length check
            // in createNode.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BaseExceptionBuiltins.BaseExceptionInitNode createNode(Object... arguments) {
            // Only an empty argument array is accepted; passing any argument, even null, ends in
            // the IllegalArgumentException below.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.BaseExceptionInitNode> getInstance() {
            return BASE_EXCEPTION_INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.BaseExceptionInitNode create() {
            return new BaseExceptionInitNodeGen();
        }

        /**
         * Four specializations share state_0_ bits 0..3: bit 0 no arguments, bit 1 generic, bit 2
         * positional arguments only, bit 3 native object.
         */
        @GeneratedBy(BaseExceptionBuiltins.BaseExceptionInitNode.class)
        public static final class BaseExceptionInitNodeGen extends BaseExceptionBuiltins.BaseExceptionInitNode {

            /**
             * Reflective updater over state_0_; its sub-updaters give each inlined helper its own
             * bit window inside that one int.
             */
            private static final InlineSupport.StateField STATE_0_BaseExceptionInitNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined SetArgsNode is used only by the native path; subUpdater(4, 3) gives it
             * bits 4, 5 and 6, just above the four specialization bits, plus one reference field
             * for its child node.
             */
            private static final ExceptionNodes.SetArgsNode INLINED_NATIVE_SET_ARGS_NODE_ = ExceptionNodesFactory.SetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetArgsNode.class,
                            STATE_0_BaseExceptionInitNode_UPDATER.subUpdater(4, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "native_setArgsNode__field1_", Node.class)));

            // The low four bits mark the active specializations; the bits above hold the inlined node's state.
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined SetArgsNode; it is written through the reference
             * field above, not directly by this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node native_setArgsNode__field1_;

            private BaseExceptionInitNodeGen() {
            }

            /**
             * Fast path: only specializations whose bit is already set are tried, and their guards
             * are checked again on every call.
             */
            @Override
            public Object execute(VirtualFrame frame, Object self, Object[] initArgs, PKeyword[] keywords) {
                int state_0 = state_0_;
                // A zero low nibble means nothing has been specialized yet, so the whole block is
                // skipped and control goes to executeAndSpecialize.
                if ((state_0 & 0b1111) != 0) {
                    // 0b111 covers the three PBaseException cases, so the cast and its checks are
                    // skipped when only the native case is active.
                    if ((state_0 & 0b111) != 0 && self instanceof PBaseException) {
                        PBaseException selfCast = (PBaseException) self;
                        // The no-argument case needs both arrays empty; a call with no positional
                        // arguments but with keywords skips it and can reach only the generic
                        // case.
                        if ((state_0 & 0b1) != 0 && initArgs.length == 0 && keywords.length == 0) {
                            return BaseExceptionBuiltins.BaseExceptionInitNode.doNoArguments(selfCast, initArgs, keywords);
                        }
                        // The positional case (bit 2) takes a non-empty initArgs with no keywords;
                        // doWithArguments is an instance method, so it is called on this node.
                        if ((state_0 & 0b100) != 0 && initArgs.length != 0 && keywords.length == 0) {
                            return doWithArguments(selfCast, initArgs, keywords);
                        }
                        // The generic case has no guard beyond the PBaseException type, so once
                        // bit 1 is set it takes every call the earlier checks skip.
                        if ((state_0 & 0b10) != 0) {
                            return doGeneric(selfCast, initArgs, keywords);
                        }
                    }
                    // Native exception objects are handled apart from PBaseException and are the
                    // only path that uses the inlined SetArgsNode.
                    if ((state_0 & 0b1000) != 0 && self instanceof PythonAbstractNativeObject) {
                        PythonAbstractNativeObject selfCast1 = (PythonAbstractNativeObject) self;
                        // The node itself is the inlining target, so the shared SetArgsNode reads
                        // and writes its state in this instance's state_0_ bits and child field.
                        Node inliningTarget__ = this;
                        return doNative(selfCast1, initArgs, keywords, inliningTarget__, INLINED_NATIVE_SET_ARGS_NODE_);
                    }
                }
                // state_0_ is CompilationFinal, so compiled code treats it as constant; code built
                // on the old state is discarded before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, initArgs, keywords);
            }

            /**
             * Picks a specialization by checking guards in the same order as execute, records its
             * bit in state_0_ and runs it once for the current call.
             */
            private Object executeAndSpecialize(Object self, Object[] initArgs, PKeyword[] keywords) {
                int state_0 = state_0_;
                if (self instanceof PBaseException) {
                    PBaseException selfCast = (PBaseException) self;
                    // Once the generic bit is set the argument-specific cases are never enabled
                    // again. Example: a first call with keywords sets state 0b0010; a later call
                    // with no arguments fails both checks here and goes to doGeneric, leaving the
                    // state at 0b0010.
                    if ((state_0 & 0b10) == 0 && initArgs.length == 0 && keywords.length == 0) {
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.BaseExceptionInitNode.doNoArguments(selfCast, initArgs, keywords);
                    }
                    if ((state_0 & 0b10) == 0 && initArgs.length != 0 && keywords.length == 0) {
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return doWithArguments(selfCast, initArgs, keywords);
                    }
                    // the generic case replaces the two argument-specific ones
                    state_0 = state_0 & ~0b101;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    // Keywords, or a mix that fits neither argument-specific case, lands here; the
                    // state then has bit 1 set and bits 0 and 2 cleared.
                    return doGeneric(selfCast, initArgs, keywords);
                }
                // Reached only when self is not a PBaseException; the inlining target stays null
                // unless the native type check passes.
                Node inliningTarget__ = null;
                if (self instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject selfCast1 = (PythonAbstractNativeObject) self;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1000;
                    state_0_ = state_0;
                    return doNative(selfCast1, initArgs, keywords, inliningTarget__, INLINED_NATIVE_SET_ARGS_NODE_);
                }
                // Any self that is neither a PBaseException nor a native object is rejected; the
                // Node array holds nulls because the values come in as parameters, not from child
                // nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, self, initArgs, keywords);
            }

            /**
             * Tells whether zero, one or several specializations have been used, for tooling that
             * reports node cost.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Subtraction binds tighter than &, so this is s & (s - 1) with s the low nibble,
                // which is zero only when exactly one bit is set. Example: s = 0b0100 gives 0b0100
                // & 0b0011 = 0, MONOMORPHIC; s = 0b0101 gives 0b0100, POLYMORPHIC.
                if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for the args property node, which reads its two inputs through ReadArgumentNode
     * children instead of taking them as parameters.
     */
    @GeneratedBy(BaseExceptionBuiltins.ArgsNode.class)
    public static final class ArgsNodeFactory implements NodeFactory<BaseExceptionBuiltins.ArgsNode> {

        private static final ArgsNodeFactory ARGS_NODE_FACTORY_INSTANCE = new ArgsNodeFactory();

        private ArgsNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.ArgsNode> getNodeClass() {
            return BaseExceptionBuiltins.ArgsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode children: the first value goes to args as its first argument,
            // the second decides between reading and writing.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor form takes one ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public BaseExceptionBuiltins.ArgsNode createNode(Object... arguments) {
            // A null first argument is allowed and passed on to create; the constructor then
            // leaves both argument children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.ArgsNode> getInstance() {
            return ARGS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.ArgsNode create(ReadArgumentNode[] arguments) {
            return new ArgsNodeGen(arguments);
        }

        /**
         * Two specializations: bit 0 reads through GetArgsNode when the second argument is absent,
         * and bit 1 writes through CastToListNode, CopyInternalArrayNode and SetArgsNode when it
         * is present.
         */
        @GeneratedBy(BaseExceptionBuiltins.ArgsNode.class)
        public static final class ArgsNodeGen extends BaseExceptionBuiltins.ArgsNode {

            private static final InlineSupport.StateField STATE_0_ArgsNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The bit windows are laid out one after another in state_0_: GetArgsNode takes bits
             * 2..8 (offset 2, length 7), so bits 0 and 1 stay free for the specialization flags.
             */
            private static final ExceptionNodes.GetArgsNode INLINED_ARGS0_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetArgsNode.class,
                            STATE_0_ArgsNode_UPDATER.subUpdater(2, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "args0_getArgsNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "args0_getArgsNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "args0_getArgsNode__field3_", Node.class)));
            /**
             * CopyInternalArrayNode follows at bits 9..13, and its single cached value is an
             * Object field, not a Node child.
             */
            private static final SequenceStorageNodes.CopyInternalArrayNode INLINED_ARGS1_COPY_ = SequenceStorageNodesFactory.CopyInternalArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.CopyInternalArrayNode.class,
                            STATE_0_ArgsNode_UPDATER.subUpdater(9, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "args1_copy__field1_", Object.class)));
            /**
             * SetArgsNode takes bits 14..16, so the three inlined nodes together use bits 2..16 of
             * state_0_.
             */
            private static final ExceptionNodes.SetArgsNode INLINED_ARGS1_SET_ARGS_NODE_ = ExceptionNodesFactory.SetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetArgsNode.class,
                            STATE_0_ArgsNode_UPDATER.subUpdater(14, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "args1_setArgsNode__field1_", Node.class)));

            /**
             * Set once in the constructor; when the array passed in is null or shorter than two,
             * the missing children stay null.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Holds the two specialization flags in bits 0..1 and, above them, the state of all
             * three inlined helpers.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node args0_getArgsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node args0_getArgsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node args0_getArgsNode__field3_;
            /**
             * Not inlined: this cast node is created and inserted only when the write path is
             * first specialized, so it stays null on nodes that only read.
             */
            @Node.Child private CastToListExpressionNode.CastToListNode args1_castToList_;
            /**
             * CompilationFinal Object slot used by the inlined CopyInternalArrayNode to keep its
             * cached value.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object args1_copy__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node args1_setArgsNode__field1_;

            private ArgsNodeGen(ReadArgumentNode[] arguments) {
                // The bounds check makes a short array leave children null rather than throwing
                // ArrayIndexOutOfBoundsException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                // Both children are evaluated before any guard, so the second input is computed
                // even on the read path, where only its no-value status is used.
                Object arguments0Value_ = this.arguments0_.execute(frame);
                Object arguments1Value_ = this.arguments1_.execute(frame);
                // Zero in both flag bits means no specialization yet, so the guard checks are
                // skipped.
                if ((state_0 & 0b11) != 0) {
                    // Read path: the second value must be a PNone that passes isNoValue; Python
                    // None is also a PNone but fails isNoValue and goes to the write path.
                    if ((state_0 & 0b1) != 0 && arguments1Value_ instanceof PNone) {
                        PNone argumentsValue_castArguments1 = (PNone) arguments1Value_;
                        if (PGuards.isNoValue(argumentsValue_castArguments1)) {
                            Node inliningTarget__ = this;
                            return args(arguments0Value_, argumentsValue_castArguments1, inliningTarget__, INLINED_ARGS0_GET_ARGS_NODE_);
                        }
                    }
                    // The write path also needs the cached cast node; a null here means it is not
                    // yet published, and control falls through to specialization.
                    if ((state_0 & 0b10) != 0) {
                        CastToListExpressionNode.CastToListNode castToList__ = this.args1_castToList_;
                        // Any present value, None included, is accepted here; converting it into
                        // the stored args is left to args and its helper nodes.
                        if (castToList__ != null && !PGuards.isNoValue(arguments1Value_)) {
                            Node inliningTarget__ = this;
                            return args(frame, arguments0Value_, arguments1Value_, inliningTarget__, castToList__, INLINED_ARGS1_COPY_, INLINED_ARGS1_SET_ARGS_NODE_);
                        }
                    }
                }
                // A miss here, such as the first call or a first write after only reads, discards
                // compiled code before executeAndSpecialize changes state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, arguments0Value_, arguments1Value_);
            }

            /**
             * Mirrors the guard order of execute: the no-value read case is checked first, and
             * every other present value takes the write case.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_ = (PNone) arguments1Value;
                    if (PGuards.isNoValue(arguments1Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return args(arguments0Value, arguments1Value_, inliningTarget__, INLINED_ARGS0_GET_ARGS_NODE_);
                    }
                }
                Node inliningTarget__1 = null;
                // The write case covers every value that fails isNoValue, so after the read check
                // this branch takes all remaining normal input.
                if (!PGuards.isNoValue(arguments1Value)) {
                    inliningTarget__1 = this;
                    // insert adopts the new node as a child of this one so it joins the tree;
                    // requireNonNull enforces the @NeverDefault promise of the cache.
                    CastToListExpressionNode.CastToListNode castToList__ = this.insert(CastToListExpressionNode.CastToListNode.create());
                    Objects.requireNonNull(castToList__,
                                    "Specialization 'args(VirtualFrame, Object, Object, Node, CastToListNode, CopyInternalArrayNode, SetArgsNode)' cache 'castToList' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the new child's initialization before the field store, so a
                    // thread that sees args1_castToList_ non-null also sees it fully built; the
                    // state bit is published only after that.
                    VarHandle.storeStoreFence();
                    this.args1_castToList_ = castToList__;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return args(frame, arguments0Value, arguments1Value, inliningTarget__1, castToList__, INLINED_ARGS1_COPY_, INLINED_ARGS1_SET_ARGS_NODE_);
                }
                // Reached only if the second value passes isNoValue without being a PNone
                // instance, since every other value matches one of the two branches.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // Same single-bit test as in the init node, applied to the two flag bits: 0b01 or
                // 0b10 is MONOMORPHIC, 0b11 is POLYMORPHIC.
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for the __cause__ property node, which gets the exception and an optional new value
     * through two ReadArgumentNode children.
     */
    @GeneratedBy(BaseExceptionBuiltins.CauseNode.class)
    public static final class CauseNodeFactory implements NodeFactory<BaseExceptionBuiltins.CauseNode> {

        private static final CauseNodeFactory CAUSE_NODE_FACTORY_INSTANCE = new CauseNodeFactory();

        private CauseNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.CauseNode> getNodeClass() {
            return BaseExceptionBuiltins.CauseNode.class;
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
        public BaseExceptionBuiltins.CauseNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.CauseNode> getInstance() {
            return CAUSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.CauseNode create(ReadArgumentNode[] arguments) {
            return new CauseNodeGen(arguments);
        }

        /**
         * Four specializations in state_0_ bits 0..3: bit 0 reads the cause, bit 1 sets an
         * exception instance, bit 2 sets None, and bit 3 handles any other present value,
         * receiving a raise node.
         */
        @GeneratedBy(BaseExceptionBuiltins.CauseNode.class)
        public static final class CauseNodeGen extends BaseExceptionBuiltins.CauseNode {

            /**
             * state_1_ exists only for the inlined exception-instance check, which needs 19 bits
             * and so does not fit beside the other helpers in state_0_.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Both this updater and STATE_0_UPDATER target the same state_0_ field; they differ
             * only in which helper's sub-updater they feed.
             */
            private static final InlineSupport.StateField STATE_0_CauseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The exception-instance check is shared by the set-exception path and the fallback
             * path; it keeps bits 0..18 of state_1_ and two child references.
             */
            private static final PyExceptionInstanceCheckNode INLINED_CHECK = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class,
                            STATE_1_UPDATER.subUpdater(0, 19),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));
            /**
             * SetCauseNode uses bits 7..10 of state_0_ and serves both set paths, bits 1 and 2.
             */
            private static final ExceptionNodes.SetCauseNode INLINED_SET_CAUSE_NODE = ExceptionNodesFactory.SetCauseNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetCauseNode.class,
                            STATE_0_UPDATER.subUpdater(7, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setCauseNode_field1_", Node.class)));
            /**
             * GetCauseNode takes bits 4..6, between the four flag bits and SetCauseNode's window;
             * the resulting layout is flags 0..3, getter 4..6, setter 7..10.
             */
            private static final ExceptionNodes.GetCauseNode INLINED_GET_CAUSE_GET_CAUSE_NODE_ = ExceptionNodesFactory.GetCauseNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetCauseNode.class,
                            STATE_0_CauseNode_UPDATER.subUpdater(4, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getCause_getCauseNode__field1_", Node.class)));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Read and written only through STATE_1_UPDATER by the inlined check, never directly
             * in this class.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setCauseNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getCause_getCauseNode__field1_;
            /**
             * Created only when the bit 3 path is first specialized; until then it is null, and
             * the fast path treats that as not yet active.
             */
            @Node.Child private PRaiseNode cause_raise_;

            private CauseNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frame);
                Object arguments1Value_ = this.arguments1_.execute(frame);
                // With no flags set the fast path is skipped, and the first call always goes
                // through executeAndSpecialize.
                if ((state_0 & 0b1111) != 0) {
                    // Getter path: an absent second argument means a read of the current cause.
                    if ((state_0 & 0b1) != 0 && arguments1Value_ instanceof PNone) {
                        PNone argumentsValue_castArguments1 = (PNone) arguments1Value_;
                        if (PGuards.isNoValue(argumentsValue_castArguments1)) {
                            Node inliningTarget__ = this;
                            return BaseExceptionBuiltins.CauseNode.getCause(arguments0Value_, argumentsValue_castArguments1, inliningTarget__, INLINED_GET_CAUSE_GET_CAUSE_NODE_);
                        }
                    }
                    // Exception values are recognized by the inlined check at run time, not by a
                    // Java type test, because an exception may be any object the check accepts.
                    if ((state_0 & 0b10) != 0 && !PGuards.isNoValue(arguments1Value_)) {
                        Node inliningTarget__ = this;
                        // The check runs on every call through this path; when it fails, control
                        // moves on to the None and fallback paths.
                        if (INLINED_CHECK.execute(inliningTarget__, arguments1Value_)) {
                            return BaseExceptionBuiltins.CauseNode.setCause(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_CHECK, INLINED_SET_CAUSE_NODE);
                        }
                    }
                    // The None setter is a separate specialization with its own overload of
                    // setCause that does not take the check node.
                    if ((state_0 & 0b100) != 0 && arguments1Value_ instanceof PNone) {
                        PNone argumentsValue_castArguments1 = (PNone) arguments1Value_;
                        if (PGuards.isNone(argumentsValue_castArguments1)) {
                            Node inliningTarget__ = this;
                            return BaseExceptionBuiltins.CauseNode.setCause(arguments0Value_, argumentsValue_castArguments1, inliningTarget__, INLINED_SET_CAUSE_NODE);
                        }
                    }
                    // Last path: present values the check rejects are passed, with the raise node,
                    // to cause.
                    if ((state_0 & 0b1000) != 0) {
                        PRaiseNode raise__ = this.cause_raise_;
                        if (raise__ != null && !PGuards.isNoValue(arguments1Value_)) {
                            Node inliningTarget__ = this;
                            // The check is evaluated again here even if the bit 1 path already ran
                            // it for this call and got false.
                            if (!INLINED_CHECK.execute(inliningTarget__, arguments1Value_)) {
                                return BaseExceptionBuiltins.CauseNode.cause(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_CHECK, raise__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Checks the four cases in a fixed order, so a value matching an earlier case never
             * enables a later one.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_ = (PNone) arguments1Value;
                    if (PGuards.isNoValue(arguments1Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.CauseNode.getCause(arguments0Value, arguments1Value_, inliningTarget__, INLINED_GET_CAUSE_GET_CAUSE_NODE_);
                    }
                }
                Node inliningTarget__1 = null;
                // Example: setting __cause__ to a ValueError instance makes the check return true
                // and sets bit 1, so state_0_ becomes 0b0010 if it was empty.
                if (!PGuards.isNoValue(arguments1Value)) {
                    inliningTarget__1 = this;
                    if (INLINED_CHECK.execute(inliningTarget__1, arguments1Value)) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.CauseNode.setCause(arguments0Value, arguments1Value, inliningTarget__1, INLINED_CHECK, INLINED_SET_CAUSE_NODE);
                    }
                }
                Node inliningTarget__2 = null;
                // Python None arrives here only after the check above rejected it, and sets bit 2.
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_1 = (PNone) arguments1Value;
                    if (PGuards.isNone(arguments1Value_1)) {
                        inliningTarget__2 = this;
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.CauseNode.setCause(arguments0Value, arguments1Value_1, inliningTarget__2, INLINED_SET_CAUSE_NODE);
                    }
                }
                Node inliningTarget__3 = null;
                // Anything present that is neither an accepted exception nor None, such as an int,
                // reaches this case; only here is the raise node created.
                if (!PGuards.isNoValue(arguments1Value)) {
                    inliningTarget__3 = this;
                    if (!INLINED_CHECK.execute(inliningTarget__3, arguments1Value)) {
                        // The raise node is inserted as a real child because it is not inlined; it
                        // is reused by every later call through bit 3.
                        PRaiseNode raise__ = this.insert(PRaiseNode.create());
                        Objects.requireNonNull(raise__,
                                        "Specialization 'cause(Object, Object, Node, PyExceptionInstanceCheckNode, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Publishes the raise node before its flag bit, so the fast path's null
                        // check on cause_raise_ never sees the flag without an initialized node.
                        VarHandle.storeStoreFence();
                        this.cause_raise_ = raise__;
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.CauseNode.cause(arguments0Value, arguments1Value, inliningTarget__3, INLINED_CHECK, raise__);
                    }
                }
                // Reached only if the value passes isNoValue but is not a PNone, since every other
                // value matches one of the four cases.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Uses a population count instead of the s & (s - 1) test, with the same outcome:
             * 0b1000 counts 1 and is MONOMORPHIC, 0b0011 counts 2 and is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count1_ = 0;
                    count1_ = count1_ + Integer.bitCount(state_0 & 0b1111);
                    if (count1_ == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for the __context__ property node; its layout and dispatch follow the __cause__ node
     * above, with context-specific helpers.
     */
    @GeneratedBy(BaseExceptionBuiltins.ContextNode.class)
    public static final class ContextNodeFactory implements NodeFactory<BaseExceptionBuiltins.ContextNode> {

        private static final ContextNodeFactory CONTEXT_NODE_FACTORY_INSTANCE = new ContextNodeFactory();

        private ContextNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.ContextNode> getNodeClass() {
            return BaseExceptionBuiltins.ContextNode.class;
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
        public BaseExceptionBuiltins.ContextNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.ContextNode> getInstance() {
            return CONTEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.ContextNode create(ReadArgumentNode[] arguments) {
            return new ContextNodeGen(arguments);
        }

        /**
         * Same four cases as the cause node: read when absent, set an exception instance, set
         * None, or pass any other present value to context with a raise node.
         */
        @GeneratedBy(BaseExceptionBuiltins.ContextNode.class)
        public static final class ContextNodeGen extends BaseExceptionBuiltins.ContextNode {

            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_0_ContextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The exception-instance check again gets all of state_1_ bits 0..18, apart from the
             * GetContextNode and SetContextNode windows in state_0_.
             */
            private static final PyExceptionInstanceCheckNode INLINED_CHECK = PyExceptionInstanceCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyExceptionInstanceCheckNode.class,
                            STATE_1_UPDATER.subUpdater(0, 19),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "check_field2_", Node.class)));
            private static final ExceptionNodes.SetContextNode INLINED_SET_CONTEXT_NODE = ExceptionNodesFactory.SetContextNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetContextNode.class,
                            STATE_0_UPDATER.subUpdater(7, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setContextNode_field1_", Node.class)));
            /**
             * GetContextNode takes bits 4..6 and SetContextNode bits 7..10, above the four flag
             * bits.
             */
            private static final ExceptionNodes.GetContextNode INLINED_GET_CONTEXT_GET_CONTEXT_NODE_ = ExceptionNodesFactory.GetContextNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetContextNode.class,
                            STATE_0_ContextNode_UPDATER.subUpdater(4, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getContext_getContextNode__field1_", Node.class)));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node check_field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setContextNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getContext_getContextNode__field1_;
            /**
             * Null until the raising path is first specialized, as with cause_raise_ in the cause
             * node.
             */
            @Node.Child private PRaiseNode context_raise_;

            private ContextNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frame);
                Object arguments1Value_ = this.arguments1_.execute(frame);
                // Fast path in the order read, exception set, None set, fallback; each branch
                // repeats its full guard because the state bits only say which paths may be tried.
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b1) != 0 && arguments1Value_ instanceof PNone) {
                        PNone argumentsValue_castArguments1 = (PNone) arguments1Value_;
                        if (PGuards.isNoValue(argumentsValue_castArguments1)) {
                            Node inliningTarget__ = this;
                            return BaseExceptionBuiltins.ContextNode.getContext(arguments0Value_, argumentsValue_castArguments1, inliningTarget__, INLINED_GET_CONTEXT_GET_CONTEXT_NODE_);
                        }
                    }
                    if ((state_0 & 0b10) != 0 && !PGuards.isNoValue(arguments1Value_)) {
                        Node inliningTarget__ = this;
                        if (INLINED_CHECK.execute(inliningTarget__, arguments1Value_)) {
                            return BaseExceptionBuiltins.ContextNode.setContext(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_CHECK, INLINED_SET_CONTEXT_NODE);
                        }
                    }
                    if ((state_0 & 0b100) != 0 && arguments1Value_ instanceof PNone) {
                        PNone argumentsValue_castArguments1 = (PNone) arguments1Value_;
                        if (PGuards.isNone(argumentsValue_castArguments1)) {
                            Node inliningTarget__ = this;
                            return BaseExceptionBuiltins.ContextNode.setContext(arguments0Value_, argumentsValue_castArguments1, inliningTarget__, INLINED_SET_CONTEXT_NODE);
                        }
                    }
                    // The fallback path needs its cached raise node and a present value that the
                    // check rejects.
                    if ((state_0 & 0b1000) != 0) {
                        PRaiseNode raise__ = this.context_raise_;
                        if (raise__ != null && !PGuards.isNoValue(arguments1Value_)) {
                            Node inliningTarget__ = this;
                            if (!INLINED_CHECK.execute(inliningTarget__, arguments1Value_)) {
                                return BaseExceptionBuiltins.ContextNode.context(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_CHECK, raise__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * The first matching case in the order no-value, exception instance, None, other value
             * decides which bit is set.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_ = (PNone) arguments1Value;
                    if (PGuards.isNoValue(arguments1Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.ContextNode.getContext(arguments0Value, arguments1Value_, inliningTarget__, INLINED_GET_CONTEXT_GET_CONTEXT_NODE_);
                    }
                }
                Node inliningTarget__1 = null;
                if (!PGuards.isNoValue(arguments1Value)) {
                    inliningTarget__1 = this;
                    if (INLINED_CHECK.execute(inliningTarget__1, arguments1Value)) {
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.ContextNode.setContext(arguments0Value, arguments1Value, inliningTarget__1, INLINED_CHECK, INLINED_SET_CONTEXT_NODE);
                    }
                }
                Node inliningTarget__2 = null;
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_1 = (PNone) arguments1Value;
                    if (PGuards.isNone(arguments1Value_1)) {
                        inliningTarget__2 = this;
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.ContextNode.setContext(arguments0Value, arguments1Value_1, inliningTarget__2, INLINED_SET_CONTEXT_NODE);
                    }
                }
                Node inliningTarget__3 = null;
                // Any remaining present value that the check rejects ends here, and the raise node
                // is created and published before bit 3 is set.
                if (!PGuards.isNoValue(arguments1Value)) {
                    inliningTarget__3 = this;
                    if (!INLINED_CHECK.execute(inliningTarget__3, arguments1Value)) {
                        PRaiseNode raise__ = this.insert(PRaiseNode.create());
                        Objects.requireNonNull(raise__,
                                        "Specialization 'context(Object, Object, Node, PyExceptionInstanceCheckNode, PRaiseNode)' cache 'raise' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.context_raise_ = raise__;
                        state_0 = state_0 | 0b1000;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.ContextNode.context(arguments0Value, arguments1Value, inliningTarget__3, INLINED_CHECK, raise__);
                    }
                }
                // Reached only for a value that passes isNoValue without being a PNone.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * Counts active flag bits in the low nibble; one means MONOMORPHIC, more means
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count1_ = 0;
                    count1_ = count1_ + Integer.bitCount(state_0 & 0b1111);
                    if (count1_ == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for the __suppress_context__ property node, which reads or writes a boolean flag on
     * the exception.
     */
    @GeneratedBy(BaseExceptionBuiltins.SuppressContextNode.class)
    public static final class SuppressContextNodeFactory implements NodeFactory<BaseExceptionBuiltins.SuppressContextNode> {

        private static final SuppressContextNodeFactory SUPPRESS_CONTEXT_NODE_FACTORY_INSTANCE = new SuppressContextNodeFactory();

        private SuppressContextNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.SuppressContextNode> getNodeClass() {
            return BaseExceptionBuiltins.SuppressContextNode.class;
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
        public BaseExceptionBuiltins.SuppressContextNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.SuppressContextNode> getInstance() {
            return SUPPRESS_CONTEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.SuppressContextNode create(ReadArgumentNode[] arguments) {
            return new SuppressContextNodeGen(arguments);
        }

        /**
         * Two specializations in state_0_ bits 0..1: read when the second argument is absent, and
         * write when it is present, converting the value with CastToJavaBooleanNode.
         */
        @GeneratedBy(BaseExceptionBuiltins.SuppressContextNode.class)
        public static final class SuppressContextNodeGen extends BaseExceptionBuiltins.SuppressContextNode {

            private static final InlineSupport.StateField STATE_0_SuppressContextNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The write path's state lives in the private fields of SetSuppressContextData, so
             * this updater needs that class's own lookup to reach them.
             */
            private static final InlineSupport.StateField SET_SUPPRESS_CONTEXT__SUPPRESS_CONTEXT_NODE_SET_SUPPRESS_CONTEXT_STATE_0_UPDATER = InlineSupport.StateField.create(
                            SetSuppressContextData.lookup_(),
                            "setSuppressContext_state_0_");
            /**
             * The getter is inlined into this node itself at bits 2..4 of state_0_, next to the
             * two flag bits.
             */
            private static final ExceptionNodes.GetSuppressContextNode INLINED_GET_SUPPRESS_CONTEXT_GET_SUPPRESS_CONTEXT_NODE_ = ExceptionNodesFactory.GetSuppressContextNodeGen.inline(InlineSupport.InlineTarget.create(
                            ExceptionNodes.GetSuppressContextNode.class,
                            STATE_0_SuppressContextNode_UPDATER.subUpdater(2, 3),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getSuppressContext_getSuppressContextNode__field1_", Node.class)));
            /**
             * The setter helper keeps bits 0..2 of the data node's state field, not of state_0_.
             */
            private static final ExceptionNodes.SetSuppressContextNode INLINED_SET_SUPPRESS_CONTEXT_SET_SUPPRESS_CONTEXT_NODE_ = ExceptionNodesFactory.SetSuppressContextNodeGen.inline(InlineSupport.InlineTarget.create(
                            ExceptionNodes.SetSuppressContextNode.class,
                            SET_SUPPRESS_CONTEXT__SUPPRESS_CONTEXT_NODE_SET_SUPPRESS_CONTEXT_STATE_0_UPDATER.subUpdater(0, 3),
                            InlineSupport.ReferenceField.create(SetSuppressContextData.lookup_(), "setSuppressContext_setSuppressContextNode__field1_", Node.class)));
            /**
             * The boolean cast follows at bits 3..25 of the data node's state, so the two
             * write-path helpers share that one int.
             */
            private static final CastToJavaBooleanNode INLINED_SET_SUPPRESS_CONTEXT_CAST_TO_JAVA_BOOLEAN_NODE_ = CastToJavaBooleanNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaBooleanNode.class,
                            SET_SUPPRESS_CONTEXT__SUPPRESS_CONTEXT_NODE_SET_SUPPRESS_CONTEXT_STATE_0_UPDATER.subUpdater(3, 23),
                            InlineSupport.ReferenceField.create(SetSuppressContextData.lookup_(), "setSuppressContext_castToJavaBooleanNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(SetSuppressContextData.lookup_(), "setSuppressContext_castToJavaBooleanNode__field2_", Node.class)));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getSuppressContext_getSuppressContextNode__field1_;
            /**
             * Null until the write path is first used; it then holds all the state and child
             * references of the write-path helpers.
             */
            @Node.Child private SetSuppressContextData setSuppressContext_cache;

            private SuppressContextNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frame);
                Object arguments1Value_ = this.arguments1_.execute(frame);
                // Only the two low bits are flags, so any other value in state_0_ belongs to the
                // inlined getter and does not count as specialized.
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0 && arguments1Value_ instanceof PNone) {
                        PNone argumentsValue_castArguments1 = (PNone) arguments1Value_;
                        if (PGuards.isNoValue(argumentsValue_castArguments1)) {
                            Node inliningTarget__ = this;
                            return BaseExceptionBuiltins.SuppressContextNode.getSuppressContext(arguments0Value_, argumentsValue_castArguments1, inliningTarget__, INLINED_GET_SUPPRESS_CONTEXT_GET_SUPPRESS_CONTEXT_NODE_);
                        }
                    }
                    // The write path is active only once its data node is published; a null cache
                    // falls through to specialization.
                    if ((state_0 & 0b10) != 0) {
                        SetSuppressContextData s1_ = this.setSuppressContext_cache;
                        if (s1_ != null && !PGuards.isNoValue(arguments1Value_)) {
                            // The inlining target is the data node, not this node, so the setter
                            // and cast helpers work on the fields of setSuppressContext_cache.
                            Node inliningTarget__ = s1_;
                            return setSuppressContext(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_SET_SUPPRESS_CONTEXT_SET_SUPPRESS_CONTEXT_NODE_,
                                            INLINED_SET_SUPPRESS_CONTEXT_CAST_TO_JAVA_BOOLEAN_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * The read check comes first; every present value, None included, goes to the write
             * path.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_ = (PNone) arguments1Value;
                    if (PGuards.isNoValue(arguments1Value_)) {
                        inliningTarget__ = this;
                        state_0 = state_0 | 0b1;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.SuppressContextNode.getSuppressContext(arguments0Value, arguments1Value_, inliningTarget__, INLINED_GET_SUPPRESS_CONTEXT_GET_SUPPRESS_CONTEXT_NODE_);
                    }
                }
                Node inliningTarget__1 = null;
                // This guard is the complement of isNoValue, so only a value that passes isNoValue
                // without being a PNone reaches the exception after it.
                if (!PGuards.isNoValue(arguments1Value)) {
                    // One data node holds all the write-path helper state; it is inserted as a
                    // child so that it joins the tree and is adopted.
                    SetSuppressContextData s1_ = this.insert(new SetSuppressContextData());
                    inliningTarget__1 = s1_;
                    // The fence makes the data node's initialized fields visible before the cache
                    // reference, and the flag bit is set after that.
                    VarHandle.storeStoreFence();
                    this.setSuppressContext_cache = s1_;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return setSuppressContext(arguments0Value, arguments1Value, inliningTarget__1, INLINED_SET_SUPPRESS_CONTEXT_SET_SUPPRESS_CONTEXT_NODE_,
                                    INLINED_SET_SUPPRESS_CONTEXT_CAST_TO_JAVA_BOOLEAN_NODE_);
                }
                // Reached only for a value that passes isNoValue but is not a PNone.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Per-node storage for the write path, allocated only when that path first runs, so
             * read-only nodes carry one null field instead of four.
             */
            @GeneratedBy(BaseExceptionBuiltins.SuppressContextNode.class)
            @DenyReplace
            private static final class SetSuppressContextData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Holds the setter helper's bits 0..2 and the boolean cast's bits 3..25, through
                 * the two updaters built from lookup_.
                 */
                @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int setSuppressContext_state_0_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setSuppressContext_setSuppressContextNode__field1_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setSuppressContext_castToJavaBooleanNode__field1_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setSuppressContext_castToJavaBooleanNode__field2_;

                SetSuppressContextData() {
                }

                /**
                 * Reports NONE, so cost tools count the enclosing node rather than this storage
                 * node.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the enclosing class a lookup with access to this class's private fields,
                 * which the static updaters and reference fields need.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the __traceback__ property node, which gets the exception and an optional new
     * traceback through two ReadArgumentNode children.
     */
    @GeneratedBy(BaseExceptionBuiltins.TracebackNode.class)
    public static final class TracebackNodeFactory implements NodeFactory<BaseExceptionBuiltins.TracebackNode> {

        private static final TracebackNodeFactory TRACEBACK_NODE_FACTORY_INSTANCE = new TracebackNodeFactory();

        private TracebackNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.TracebackNode> getNodeClass() {
            return BaseExceptionBuiltins.TracebackNode.class;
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
        public BaseExceptionBuiltins.TracebackNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.TracebackNode> getInstance() {
            return TRACEBACK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.TracebackNode create(ReadArgumentNode[] arguments) {
            return new TracebackNodeGen(arguments);
        }

        /**
         * Four specializations in state_0_ bits 0..3: bit 0 reads, bit 1 sets a PNone that is not
         * the no-value marker, bit 2 sets a PTraceback, and bit 3 is the fallback, handled by this
         * node's own setTraceback(Object, Object).
         */
        @GeneratedBy(BaseExceptionBuiltins.TracebackNode.class)
        public static final class TracebackNodeGen extends BaseExceptionBuiltins.TracebackNode {

            /**
             * The two state updaters name the same state_0_ field and feed the setter and getter
             * windows.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_0_TracebackNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * SetTracebackNode keeps bits 9..12 and is shared by the None setter and the
             * PTraceback setter.
             */
            private static final ExceptionNodes.SetTracebackNode INLINED_SET_TRACEBACK_NODE = ExceptionNodesFactory.SetTracebackNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetTracebackNode.class,
                            STATE_0_UPDATER.subUpdater(9, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setTracebackNode_field1_", Node.class)));
            /**
             * GetTracebackNode takes bits 4..8 and two child references; it sits above the four
             * flag bits and below the setter's window.
             */
            private static final ExceptionNodes.GetTracebackNode INLINED_GET_TRACEBACK_GET_TRACEBACK_NODE_ = ExceptionNodesFactory.GetTracebackNodeGen.inline(InlineSupport.InlineTarget.create(
                            ExceptionNodes.GetTracebackNode.class,
                            STATE_0_TracebackNode_UPDATER.subUpdater(4, 5),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTraceback_getTracebackNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTraceback_getTracebackNode__field2_", Node.class)));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setTracebackNode_field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTraceback_getTracebackNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getTraceback_getTracebackNode__field2_;

            private TracebackNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            // True when none of the other specializations applies to the arguments.
            private boolean fallbackGuard_(int state_0, Object arguments0Value, Object arguments1Value) {
                // A no-value argument is left to the getter while that specialization is inactive,
                // so the fallback does not absorb reads before the getter is enabled.
                if ((state_0 & 0b1) == 0 && PGuards.isNoValue(arguments1Value)) {
                    return false;
                }
                // Any PNone other than the no-value marker belongs to the None setter and is never
                // taken by the fallback, whatever the state.
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_ = (PNone) arguments1Value;
                    if (!PGuards.isNoValue(arguments1Value_)) {
                        return false;
                    }
                }
                // A PTraceback is refused only while the PTraceback case is inactive. Example:
                // with state 0b1000, a traceback fails this guard, goes to executeAndSpecialize
                // and sets bit 2, giving 0b1100.
                if ((state_0 & 0b100) == 0 && arguments1Value instanceof PTraceback) {
                    return false;
                }
                // Every remaining value, such as an int or a string, is passed to the fallback.
                return true;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frame);
                Object arguments1Value_ = this.arguments1_.execute(frame);
                // Fast path: each enabled branch is tried in order, and the fallback is tried
                // last, behind its own guard.
                if ((state_0 & 0b1111) != 0) {
                    // Unlike the other property nodes, the getter test uses isNoValue alone,
                    // without first checking for PNone.
                    if ((state_0 & 0b1) != 0 && PGuards.isNoValue(arguments1Value_)) {
                        Node inliningTarget__ = this;
                        return BaseExceptionBuiltins.TracebackNode.getTraceback(arguments0Value_, arguments1Value_, inliningTarget__, INLINED_GET_TRACEBACK_GET_TRACEBACK_NODE_);
                    }
                    // Only a PNone that is not the no-value marker is routed to the None setter,
                    // which is passed the PNone type.
                    if ((state_0 & 0b10) != 0 && arguments1Value_ instanceof PNone) {
                        PNone argumentsValue_castTb = (PNone) arguments1Value_;
                        if (!PGuards.isNoValue(argumentsValue_castTb)) {
                            Node inliningTarget__ = this;
                            return BaseExceptionBuiltins.TracebackNode.setTraceback(arguments0Value_, argumentsValue_castTb, inliningTarget__, INLINED_SET_TRACEBACK_NODE);
                        }
                    }
                    // A PTraceback needs no further guard; the class test alone selects the typed
                    // setter.
                    if ((state_0 & 0b100) != 0 && arguments1Value_ instanceof PTraceback) {
                        PTraceback argumentsValue_castTb1 = (PTraceback) arguments1Value_;
                        Node inliningTarget__ = this;
                        return BaseExceptionBuiltins.TracebackNode.setTraceback(arguments0Value_, argumentsValue_castTb1, inliningTarget__, INLINED_SET_TRACEBACK_NODE);
                    }
                    // The fallback needs both its flag and the full guard, so values meant for
                    // inactive earlier cases still go to specialization.
                    if ((state_0 & 0b1000) != 0 && fallbackGuard_(state_0, arguments0Value_, arguments1Value_)) {
                        return setTraceback(arguments0Value_, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Specializes in the order no-value, other PNone, PTraceback, anything else; the last
             * step has no guard, so this method never throws.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Example: reading exc.__traceback__ with no second argument sets bit 0 and calls
                // getTraceback.
                if (PGuards.isNoValue(arguments1Value)) {
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return BaseExceptionBuiltins.TracebackNode.getTraceback(arguments0Value, arguments1Value, inliningTarget__, INLINED_GET_TRACEBACK_GET_TRACEBACK_NODE_);
                }
                Node inliningTarget__1 = null;
                // The first case already took the no-value marker, so a PNone that gets here is a
                // PNone other than that marker.
                if (arguments1Value instanceof PNone) {
                    PNone arguments1Value_ = (PNone) arguments1Value;
                    if (!PGuards.isNoValue(arguments1Value_)) {
                        inliningTarget__1 = this;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.TracebackNode.setTraceback(arguments0Value, arguments1Value_, inliningTarget__1, INLINED_SET_TRACEBACK_NODE);
                    }
                }
                Node inliningTarget__2 = null;
                // PTraceback values set bit 2 and use the shared inlined setter.
                if (arguments1Value instanceof PTraceback) {
                    PTraceback arguments1Value_1 = (PTraceback) arguments1Value;
                    inliningTarget__2 = this;
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return BaseExceptionBuiltins.TracebackNode.setTraceback(arguments0Value, arguments1Value_1, inliningTarget__2, INLINED_SET_TRACEBACK_NODE);
                }
                // Everything else, for example an int, enables the fallback; later such values
                // pass fallbackGuard_ and stay on the fast path.
                state_0 = state_0 | 0b1000;
                state_0_ = state_0;
                return setTraceback(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Factory for the with_traceback method node, which takes self and the traceback as execute
     * parameters.
     */
    @GeneratedBy(BaseExceptionBuiltins.WithTracebackNode.class)
    public static final class WithTracebackNodeFactory implements NodeFactory<BaseExceptionBuiltins.WithTracebackNode> {

        private static final WithTracebackNodeFactory WITH_TRACEBACK_NODE_FACTORY_INSTANCE = new WithTracebackNodeFactory();

        private WithTracebackNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.WithTracebackNode> getNodeClass() {
            return BaseExceptionBuiltins.WithTracebackNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries, one for self and one for the traceback value.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BaseExceptionBuiltins.WithTracebackNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.WithTracebackNode> getInstance() {
            return WITH_TRACEBACK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.WithTracebackNode create() {
            return new WithTracebackNodeGen();
        }

        /**
         * Two specializations in bits 0..1: any PNone clears the traceback and a PTraceback sets
         * it, and both use the same inlined SetTracebackNode.
         */
        @GeneratedBy(BaseExceptionBuiltins.WithTracebackNode.class)
        public static final class WithTracebackNodeGen extends BaseExceptionBuiltins.WithTracebackNode {

            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Both specializations share this helper's state in bits 2..5 and its one reference
             * field, because it is a single static instance.
             */
            private static final ExceptionNodes.SetTracebackNode INLINED_SET_TRACEBACK_NODE = ExceptionNodesFactory.SetTracebackNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.SetTracebackNode.class,
                            STATE_0_UPDATER.subUpdater(2, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "setTracebackNode_field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node setTracebackNode_field1_;

            private WithTracebackNodeGen() {
            }

            /**
             * self is not type-checked here; only the type of tb picks the case.
             */
            @Override
            public Object execute(VirtualFrame frame, Object self, Object tb) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0) {
                    // Any PNone matches, including the no-value marker, unlike the property nodes
                    // that tell those two apart.
                    if ((state_0 & 0b1) != 0 && tb instanceof PNone) {
                        PNone tbCast0 = (PNone) tb;
                        Node inliningTarget__ = this;
                        return BaseExceptionBuiltins.WithTracebackNode.doClearTraceback(self, tbCast0, inliningTarget__, INLINED_SET_TRACEBACK_NODE);
                    }
                    // A PTraceback is handed to doSetTraceback with the same inlined setter as the
                    // clearing path.
                    if ((state_0 & 0b10) != 0 && tb instanceof PTraceback) {
                        PTraceback tbCast1 = (PTraceback) tb;
                        Node inliningTarget__ = this;
                        return BaseExceptionBuiltins.WithTracebackNode.doSetTraceback(self, tbCast1, inliningTarget__, INLINED_SET_TRACEBACK_NODE);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(self, tb);
            }

            private Object executeAndSpecialize(Object self, Object tb) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // The PNone check comes first, so a PNone never enables the traceback-setting
                // case.
                if (tb instanceof PNone) {
                    PNone tbCast0 = (PNone) tb;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return BaseExceptionBuiltins.WithTracebackNode.doClearTraceback(self, tbCast0, inliningTarget__, INLINED_SET_TRACEBACK_NODE);
                }
                inliningTarget__ = null;
                // Reached only when tb is not a PNone.
                if (tb instanceof PTraceback) {
                    PTraceback tbCast1 = (PTraceback) tb;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return BaseExceptionBuiltins.WithTracebackNode.doSetTraceback(self, tbCast1, inliningTarget__, INLINED_SET_TRACEBACK_NODE);
                }
                // Any tb that is neither a PNone nor a PTraceback is rejected; the nulls mark that
                // no child nodes produced the values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, tb);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Package-private factory for the __dict__ property node; ReduceNodeGen uses its create method
     * to build a cached child.
     */
    @GeneratedBy(BaseExceptionBuiltins.DictNode.class)
    static final class DictNodeFactory implements NodeFactory<BaseExceptionBuiltins.DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.DictNode> getNodeClass() {
            return BaseExceptionBuiltins.DictNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BaseExceptionBuiltins.DictNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * getInstance has package visibility while create is public, so other packages can build
         * the node but cannot reach this factory through getInstance.
         */
        static NodeFactory<BaseExceptionBuiltins.DictNode> getInstance() {
            return DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.DictNode create() {
            return new DictNodeGen();
        }

        /**
         * Three specializations: bit 0 sets a PDict through SetDictNode, bit 1 reads or creates
         * the dict through GetOrCreateDictNode when the argument is absent, and bit 2 passes any
         * other present non-dict value to this node's own dict(Object, Object).
         */
        @GeneratedBy(BaseExceptionBuiltins.DictNode.class)
        static final class DictNodeGen extends BaseExceptionBuiltins.DictNode {

            /**
             * The setter's window is bits 3..6 of state_0_, just above the three flag bits.
             */
            private static final InlineSupport.StateField STATE_0_DictNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The read path's helper keeps its state in Dict1Data, so its updater is built from
             * that class's lookup.
             */
            private static final InlineSupport.StateField DICT1__DICT_NODE_DICT1_STATE_0_UPDATER = InlineSupport.StateField.create(Dict1Data.lookup_(), "dict1_state_0_");
            /**
             * SetDictNode keeps two child references directly on this node, because the set path
             * is inlined into the node itself.
             */
            private static final SetDictNode INLINED_DICT0_SET_DICT_ = SetDictNodeGen.inline(InlineSupport.InlineTarget.create(SetDictNode.class,
                            STATE_0_DictNode_UPDATER.subUpdater(3, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dict0_setDict__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dict0_setDict__field2_", Node.class)));
            /**
             * GetOrCreateDictNode needs bits 0..6 and four child references, all on the Dict1Data
             * node rather than on this one.
             */
            private static final GetOrCreateDictNode INLINED_DICT1_GET_DICT_ = GetOrCreateDictNodeGen.inline(InlineSupport.InlineTarget.create(GetOrCreateDictNode.class,
                            DICT1__DICT_NODE_DICT1_STATE_0_UPDATER.subUpdater(0, 7),
                            InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field1_", Node.class),
                            InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field2_", Node.class),
                            InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field3_", Node.class),
                            InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field4_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dict0_setDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dict0_setDict__field2_;
            /**
             * Null until the read path is first specialized; the fast path checks it before using
             * the read case.
             */
            @Node.Child private Dict1Data dict1_cache;

            private DictNodeGen() {
            }

            /**
             * The value is named dict but may be any object; the cases split it into PDict, the
             * no-value marker and other non-dict values.
             */
            @Override
            public Object execute(VirtualFrame frame, Object object, Object dict) {
                int state_0 = state_0_;
                if ((state_0 & 0b111) != 0) {
                    // Setting with a PDict needs only the class test and uses this node as the
                    // inlining target.
                    if ((state_0 & 0b1) != 0 && dict instanceof PDict) {
                        PDict dictCast0 = (PDict) dict;
                        Node inliningTarget__ = this;
                        return BaseExceptionBuiltins.DictNode.dict(object, dictCast0, inliningTarget__, INLINED_DICT0_SET_DICT_);
                    }
                    // A read uses the cached data node as its inlining target, so
                    // GetOrCreateDictNode works on that node's fields.
                    if ((state_0 & 0b10) != 0 && dict instanceof PNone) {
                        PNone dictCast1 = (PNone) dict;
                        Dict1Data s1_ = this.dict1_cache;
                        if (s1_ != null && PGuards.isNoValue(dictCast1)) {
                            Node inliningTarget__ = s1_;
                            return BaseExceptionBuiltins.DictNode.dict(object, dictCast1, inliningTarget__, INLINED_DICT1_GET_DICT_);
                        }
                    }
                    // The fallback accepts a value only if it is present and isDict rejects it; a
                    // value that isDict accepts but that is not a PDict matches none of the three
                    // cases.
                    if ((state_0 & 0b100) != 0 && !PGuards.isNoValue(dict) && !PGuards.isDict(dict)) {
                        return dict(object, dict);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(object, dict);
            }

            private Object executeAndSpecialize(Object object, Object dict) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // A PDict is tried first, so the dict helper in the third case never sees a PDict.
                if (dict instanceof PDict) {
                    PDict dictCast0 = (PDict) dict;
                    inliningTarget__ = this;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return BaseExceptionBuiltins.DictNode.dict(object, dictCast0, inliningTarget__, INLINED_DICT0_SET_DICT_);
                }
                Node inliningTarget__1 = null;
                // The absent-argument case stores its helper state in a new Dict1Data, inserted
                // and published before its flag.
                if (dict instanceof PNone) {
                    PNone dictCast1 = (PNone) dict;
                    if (PGuards.isNoValue(dictCast1)) {
                        // insert adopts the data node; the fence that follows orders its
                        // initialization before the cache field store.
                        Dict1Data s1_ = this.insert(new Dict1Data());
                        inliningTarget__1 = s1_;
                        VarHandle.storeStoreFence();
                        this.dict1_cache = s1_;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return BaseExceptionBuiltins.DictNode.dict(object, dictCast1, inliningTarget__1, INLINED_DICT1_GET_DICT_);
                    }
                }
                // The final case requires both guards; a value that passes isNoValue without being
                // a PNone, or that isDict accepts while not being a PDict, fails it.
                if (!PGuards.isNoValue(dict) && !PGuards.isDict(dict)) {
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return dict(object, dict);
                }
                // Thrown for the two inputs that fail every case, as described above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, object, dict);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                if ((state_0 & 0b111 & (state_0 & 0b111) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holds the read path's inlined state and child references, and is created only on the
             * first read.
             */
            @GeneratedBy(BaseExceptionBuiltins.DictNode.class)
            @DenyReplace
            private static final class Dict1Data extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Bits 0..6 belong to the inlined GetOrCreateDictNode.
                 */
                @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int dict1_state_0_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node dict1_getDict__field1_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node dict1_getDict__field2_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node dict1_getDict__field3_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node dict1_getDict__field4_;

                Dict1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class's static field descriptors access to this class's private
                 * fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }
    }

    /**
     * Factory for the exception's reduce method node, which takes only self as an execute
     * parameter.
     */
    @GeneratedBy(BaseExceptionBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<BaseExceptionBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.ReduceNode> getNodeClass() {
            return BaseExceptionBuiltins.ReduceNode.class;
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
        public BaseExceptionBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        /**
         * One specialization, bit 0, which needs the cached DictNode child; the class and args
         * helpers are inlined, the dict node is not.
         */
        @GeneratedBy(BaseExceptionBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends BaseExceptionBuiltins.ReduceNode {

            private static final InlineSupport.StateField STATE_0_ReduceNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * GetClassNode takes bits 1..17 of state_0_, right after the single flag bit.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_0_ReduceNode_UPDATER.subUpdater(1, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * GetArgsNode follows at bits 18..24 with three child references, so state_0_ uses
             * bits 0..24.
             */
            private static final ExceptionNodes.GetArgsNode INLINED_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetArgsNode.class,
                            STATE_0_ReduceNode_UPDATER.subUpdater(18, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "argsNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "argsNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "argsNode__field3_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node argsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node argsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node argsNode__field3_;
            /**
             * A full DictNode child built through DictNodeFactory.create, so reduce reuses the
             * __dict__ node's own specialization logic.
             */
            @Node.Child private BaseExceptionBuiltins.DictNode dictNode_;

            private ReduceNodeGen() {
            }

            /**
             * The only case runs whenever its flag is set and the dict node is present, whatever
             * self is.
             */
            @Override
            public Object execute(VirtualFrame frame, Object self) {
                int state_0 = state_0_;
                // A clear flag, or a dict node not yet published, leads to one pass through
                // executeAndSpecialize.
                if ((state_0 & 0b1) != 0) {
                    BaseExceptionBuiltins.DictNode dictNode_1 = this.dictNode_;
                    if (dictNode_1 != null) {
                        Node inliningTarget0_ = this;
                        return reduce(frame, self, inliningTarget0_, INLINED_GET_CLASS_NODE_, INLINED_ARGS_NODE_, dictNode_1);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self);
            }

            /**
             * Has no guards: it creates the dict node, publishes it, sets the flag and runs
             * reduce, so after the first call execute stays on the fast path.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object self) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                inliningTarget_ = this;
                // The dict node comes from the factory's create method, which is marked
                // @NeverDefault; requireNonNull enforces that at run time.
                BaseExceptionBuiltins.DictNode dictNode_1 = this.insert(DictNodeFactory.create());
                Objects.requireNonNull(dictNode_1,
                                "Specialization 'reduce(VirtualFrame, Object, Node, GetClassNode, GetArgsNode, DictNode)' cache 'dictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.dictNode_ = dictNode_1;
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return reduce(frame, self, inliningTarget_, INLINED_GET_CLASS_NODE_, INLINED_ARGS_NODE_, dictNode_1);
            }

            /**
             * With one flag bit there are only two results: UNINITIALIZED before the first call
             * and MONOMORPHIC after it.
             */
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

    /**
     * Factory for the repr node, which takes only self.
     */
    @GeneratedBy(BaseExceptionBuiltins.ReprNode.class)
    public static final class ReprNodeFactory implements NodeFactory<BaseExceptionBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.ReprNode> getNodeClass() {
            return BaseExceptionBuiltins.ReprNode.class;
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
        public BaseExceptionBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        /**
         * One specialization, bit 0, which needs two cached TruffleStringBuilder nodes; ten
         * helpers are inlined over three state ints.
         */
        @GeneratedBy(BaseExceptionBuiltins.ReprNode.class)
        public static final class ReprNodeGen extends BaseExceptionBuiltins.ReprNode {

            /**
             * state_0_ holds the flag bit and the first five inlined helpers; the three updaters
             * split the helpers over three ints because their windows do not fit in one.
             */
            private static final InlineSupport.StateField STATE_0_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_ReprNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * Three one-bit branch profiles at bits 1, 2 and 3 record whether the args tuple was
             * seen empty, with one item or with more.
             */
            private static final InlinedBranchProfile INLINED_NO_ARGS_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            STATE_0_ReprNode_UPDATER.subUpdater(1, 1)));
            private static final InlinedBranchProfile INLINED_ONE_ARG_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            STATE_0_ReprNode_UPDATER.subUpdater(2, 1)));
            private static final InlinedBranchProfile INLINED_MORE_ARGS_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            STATE_0_ReprNode_UPDATER.subUpdater(3, 1)));
            /**
             * GetArgsNode takes bits 4..10 and GetClassNode bits 11..27.
             */
            private static final ExceptionNodes.GetArgsNode INLINED_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetArgsNode.class,
                            STATE_0_ReprNode_UPDATER.subUpdater(4, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field3_", Node.class)));
            /**
             * GetClassNode's 17-bit window ends at bit 27, leaving bits 28..29 for the attribute
             * getter.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class,
                            STATE_0_ReprNode_UPDATER.subUpdater(11, 17),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            /**
             * PyObjectGetAttr takes the last two bits used in state_0_, bits 28..29, so that int
             * is full up to bit 29.
             */
            private static final PyObjectGetAttr INLINED_GET_ATTR_NODE_ = PyObjectGetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetAttr.class,
                            STATE_0_ReprNode_UPDATER.subUpdater(28, 2),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getAttrNode__field2_", Node.class)));
            /**
             * state_1_ is split between the string cast at bits 0..7 and GetItemScalarNode at bits
             * 8..15.
             */
            private static final CastToTruffleStringNode INLINED_CAST_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_1_ReprNode_UPDATER.subUpdater(0, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castStringNode__field3_", Node.class)));
            /**
             * The repr helper needs 31 bits, so it gets state_2_ to itself, along with eight child
             * references.
             */
            private static final PyObjectReprAsTruffleStringNode INLINED_REPR_NODE_ = PyObjectReprAsTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectReprAsTruffleStringNode.class,
                            STATE_2_ReprNode_UPDATER.subUpdater(0, 31),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field3_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field4_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field5_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field6_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "reprNode__field8_", Node.class)));
            /**
             * GetItemScalarNode takes bits 8..15 of state_1_ and one child reference.
             */
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class,
                            STATE_1_ReprNode_UPDATER.subUpdater(8, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getAttrNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castStringNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castStringNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castStringNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field4_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field5_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field6_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field7_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node reprNode__field8_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemScalarNode__field1_;
            /**
             * The two string-builder nodes are real children, not inlined; both are null until the
             * first call creates them.
             */
            @Node.Child private TruffleStringBuilder.AppendStringNode appendStringNode_;
            @Node.Child private TruffleStringBuilder.ToStringNode toStringNode_;

            private ReprNodeGen() {
            }

            /**
             * The fast path needs the flag and both builder nodes; if either is null, control
             * falls back to specialization.
             */
            @Override
            public Object execute(VirtualFrame frame, Object self) {
                int state_0 = state_0_;
                // Every branch profile and inlined helper is passed to repr with this node as the
                // inlining target; which ones repr uses depends on its own logic.
                if ((state_0 & 0b1) != 0) {
                    TruffleStringBuilder.AppendStringNode appendStringNode__1 = this.appendStringNode_;
                    if (appendStringNode__1 != null) {
                        TruffleStringBuilder.ToStringNode toStringNode__1 = this.toStringNode_;
                        if (toStringNode__1 != null) {
                            Node inliningTarget0_ = this;
                            return repr(frame, self, inliningTarget0_, INLINED_NO_ARGS_PROFILE_, INLINED_ONE_ARG_PROFILE_, INLINED_MORE_ARGS_PROFILE_, INLINED_GET_ARGS_NODE_, INLINED_GET_CLASS_NODE_,
                                            INLINED_GET_ATTR_NODE_, INLINED_CAST_STRING_NODE_, INLINED_REPR_NODE_, INLINED_GET_ITEM_SCALAR_NODE_, appendStringNode__1, toStringNode__1);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self);
            }

            /**
             * Creates and publishes the append node and then the to-string node, each behind its
             * own fence, and sets the flag only after both are visible.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object self) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                inliningTarget_ = this;
                // Each builder node is inserted, checked for null and published before the next is
                // made, so the fast path never sees the flag with a missing builder.
                TruffleStringBuilder.AppendStringNode appendStringNode__1 = this.insert(TruffleStringBuilder.AppendStringNode.create());
                Objects.requireNonNull(appendStringNode__1,
                                "Specialization 'repr(VirtualFrame, Object, Node, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, GetArgsNode, GetClassNode, PyObjectGetAttr, CastToTruffleStringNode, PyObjectReprAsTruffleStringNode, GetItemScalarNode, AppendStringNode, ToStringNode)' cache 'appendStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.appendStringNode_ = appendStringNode__1;
                // The to-string node is published second; the fast path reads appendStringNode_
                // first, and the flag store after both keeps that order consistent.
                TruffleStringBuilder.ToStringNode toStringNode__1 = this.insert(TruffleStringBuilder.ToStringNode.create());
                Objects.requireNonNull(toStringNode__1,
                                "Specialization 'repr(VirtualFrame, Object, Node, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, GetArgsNode, GetClassNode, PyObjectGetAttr, CastToTruffleStringNode, PyObjectReprAsTruffleStringNode, GetItemScalarNode, AppendStringNode, ToStringNode)' cache 'toStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toStringNode_ = toStringNode__1;
                // The single flag bit means the repr node is MONOMORPHIC once this runs.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                return repr(frame, self, inliningTarget_, INLINED_NO_ARGS_PROFILE_, INLINED_ONE_ARG_PROFILE_, INLINED_MORE_ARGS_PROFILE_, INLINED_GET_ARGS_NODE_, INLINED_GET_CLASS_NODE_, INLINED_GET_ATTR_NODE_,
                                INLINED_CAST_STRING_NODE_, INLINED_REPR_NODE_, INLINED_GET_ITEM_SCALAR_NODE_, appendStringNode__1, toStringNode__1);
            }

            /**
             * Two possible results, since the node has exactly one specialization.
             */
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

    /**
     * Factory for the str node, which takes only self.
     */
    @GeneratedBy(BaseExceptionBuiltins.StrNode.class)
    public static final class StrNodeFactory implements NodeFactory<BaseExceptionBuiltins.StrNode> {

        private static final StrNodeFactory STR_NODE_FACTORY_INSTANCE = new StrNodeFactory();

        private StrNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.StrNode> getNodeClass() {
            return BaseExceptionBuiltins.StrNode.class;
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
        public BaseExceptionBuiltins.StrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.StrNode> getInstance() {
            return STR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.StrNode create() {
            return new StrNodeGen();
        }

        /**
         * No specialization flag at all: execute calls str straight away, and all helper state
         * sits in state_0_ from bit 0.
         */
        @GeneratedBy(BaseExceptionBuiltins.StrNode.class)
        public static final class StrNodeGen extends BaseExceptionBuiltins.StrNode {

            private static final InlineSupport.StateField STATE_0_StrNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * With no flag bit, the three branch profiles take bits 0, 1 and 2.
             */
            private static final InlinedBranchProfile INLINED_NO_ARGS_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            STATE_0_StrNode_UPDATER.subUpdater(0, 1)));
            private static final InlinedBranchProfile INLINED_ONE_ARG_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            STATE_0_StrNode_UPDATER.subUpdater(1, 1)));
            private static final InlinedBranchProfile INLINED_MORE_ARGS_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class,
                            STATE_0_StrNode_UPDATER.subUpdater(2, 1)));
            /**
             * GetArgsNode takes bits 3..9, GetItemScalarNode bits 10..17 and
             * PyObjectStrAsObjectNode bits 18..21, giving 22 bits used.
             */
            private static final ExceptionNodes.GetArgsNode INLINED_GET_ARGS_NODE_ = ExceptionNodesFactory.GetArgsNodeGen.inline(InlineSupport.InlineTarget.create(ExceptionNodes.GetArgsNode.class,
                            STATE_0_StrNode_UPDATER.subUpdater(3, 7),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArgsNode__field3_", Node.class)));
            /**
             * The scalar getter has one child reference next to its eight state bits.
             */
            private static final SequenceStorageNodes.GetItemScalarNode INLINED_GET_ITEM_SCALAR_NODE_ = SequenceStorageNodesFactory.GetItemScalarNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemScalarNode.class,
                            STATE_0_StrNode_UPDATER.subUpdater(10, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemScalarNode__field1_", Node.class)));
            /**
             * PyObjectStrAsObjectNode closes the layout at bits 18..21 with two child references.
             */
            private static final PyObjectStrAsObjectNode INLINED_STR_NODE_ = PyObjectStrAsObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectStrAsObjectNode.class,
                            STATE_0_StrNode_UPDATER.subUpdater(18, 4),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "strNode__field2_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArgsNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getItemScalarNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node strNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node strNode__field2_;

            private StrNodeGen() {
            }

            /**
             * Has no fast or slow path split and never calls transferToInterpreterAndInvalidate;
             * the inlined helpers update their own state bits.
             */
            @Override
            public Object execute(VirtualFrame frame, Object self) {
                Node inliningTarget0_ = this;
                return str(frame, self, inliningTarget0_, INLINED_NO_ARGS_PROFILE_, INLINED_ONE_ARG_PROFILE_, INLINED_MORE_ARGS_PROFILE_, INLINED_GET_ARGS_NODE_, INLINED_GET_ITEM_SCALAR_NODE_, INLINED_STR_NODE_);
            }

            /**
             * Always reports MONOMORPHIC, since there is one path and no uninitialized state to
             * report.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that restores exception state from a dict, taking self and the state
     * object as parameters.
     */
    @GeneratedBy(BaseExceptionBuiltins.BaseExceptionSetStateNode.class)
    public static final class BaseExceptionSetStateNodeFactory implements NodeFactory<BaseExceptionBuiltins.BaseExceptionSetStateNode> {

        private static final BaseExceptionSetStateNodeFactory BASE_EXCEPTION_SET_STATE_NODE_FACTORY_INSTANCE = new BaseExceptionSetStateNodeFactory();

        private BaseExceptionSetStateNodeFactory() {
        }

        @Override
        public Class<BaseExceptionBuiltins.BaseExceptionSetStateNode> getNodeClass() {
            return BaseExceptionBuiltins.BaseExceptionSetStateNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public BaseExceptionBuiltins.BaseExceptionSetStateNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BaseExceptionBuiltins.BaseExceptionSetStateNode> getInstance() {
            return BASE_EXCEPTION_SET_STATE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static BaseExceptionBuiltins.BaseExceptionSetStateNode create() {
            return new BaseExceptionSetStateNodeGen();
        }

        /**
         * Two specializations: bit 0 applies a PDict through ForEachKW and HashingStorageForEach,
         * held in SetDictData, and bit 1 passes any non-dict value to this node's own generic
         * method.
         */
        @GeneratedBy(BaseExceptionBuiltins.BaseExceptionSetStateNode.class)
        public static final class BaseExceptionSetStateNodeGen extends BaseExceptionBuiltins.BaseExceptionSetStateNode {

            /**
             * Both state updaters point into SetDictData, because the dict path keeps all its
             * helper state there.
             */
            private static final InlineSupport.StateField SET_DICT__BASE_EXCEPTION_SET_STATE_NODE_SET_DICT_STATE_0_UPDATER = InlineSupport.StateField.create(SetDictData.lookup_(),
                            "setDict_state_0_");
            private static final InlineSupport.StateField SET_DICT__BASE_EXCEPTION_SET_STATE_NODE_SET_DICT_STATE_1_UPDATER = InlineSupport.StateField.create(SetDictData.lookup_(),
                            "setDict_state_1_");
            /**
             * ForEachKW gets all 30 bits of setDict_state_0_, bits 0..8 of setDict_state_1_ and
             * fifteen child references.
             */
            private static final BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW INLINED_SET_DICT_FOR_EACH_K_W_ = ForEachKWNodeGen.inline(InlineSupport.InlineTarget.create(
                            BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW.class,
                            SET_DICT__BASE_EXCEPTION_SET_STATE_NODE_SET_DICT_STATE_0_UPDATER.subUpdater(0, 30),
                            SET_DICT__BASE_EXCEPTION_SET_STATE_NODE_SET_DICT_STATE_1_UPDATER.subUpdater(0, 9),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field2_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field3_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field4_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field5_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field6_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field7_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field8_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field9_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field10_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field11_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field12_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field13_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field14_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field15_", Node.class),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachKW__field16_", Node.class)));
            /**
             * HashingStorageForEach keeps bits 9..19 of setDict_state_1_ after ForEachKW's nine
             * bits, plus one reference, one long and one int field.
             */
            private static final HashingStorageNodes.HashingStorageForEach INLINED_SET_DICT_FOR_EACH_NODE_ = HashingStorageNodesFactory.HashingStorageForEachNodeGen.inline(InlineSupport.InlineTarget.create(
                            HashingStorageNodes.HashingStorageForEach.class,
                            SET_DICT__BASE_EXCEPTION_SET_STATE_NODE_SET_DICT_STATE_1_UPDATER.subUpdater(9, 11),
                            InlineSupport.ReferenceField.create(SetDictData.lookup_(), "setDict_forEachNode__field1_", Node.class),
                            InlineSupport.LongField.create(SetDictData.lookup_(), "setDict_forEachNode__field2_"),
                            InlineSupport.IntField.create(SetDictData.lookup_(), "setDict_forEachNode__field3_")));

            /**
             * Has no inlined helper windows, so the whole int is flag bits and getCost can test it
             * as a whole.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Null until the first PDict arrives; it then holds the state of both dict-path
             * helpers.
             */
            @Node.Child private SetDictData setDict_cache;

            private BaseExceptionSetStateNodeGen() {
            }

            /**
             * The second parameter is named dict but may be any object; only a PDict takes the
             * iterating path.
             */
            @Override
            public Object execute(VirtualFrame frame, Object self, Object dict) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    // The PDict path needs its data node; a null cache means not yet published,
                    // and control falls through to specialization.
                    if ((state_0 & 0b1) != 0 && dict instanceof PDict) {
                        PDict dictCast = (PDict) dict;
                        SetDictData s0_ = this.setDict_cache;
                        if (s0_ != null) {
                            Node inliningTarget_ = s0_;
                            return BaseExceptionBuiltins.BaseExceptionSetStateNode.setDict(frame, self, dictCast, inliningTarget_, INLINED_SET_DICT_FOR_EACH_K_W_, INLINED_SET_DICT_FOR_EACH_NODE_);
                        }
                    }
                    // The generic path is used for any value isDict rejects; a value that isDict
                    // accepts but that is not a PDict matches neither path.
                    if ((state_0 & 0b10) != 0 && !PGuards.isDict(dict)) {
                        return generic(self, dict);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, self, dict);
            }

            /**
             * The PDict case is checked first and the non-dict case second; a dict-like value
             * outside both raises the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object self, Object dict) {
                int state_0 = state_0_;
                Node inliningTarget_ = null;
                // Creates the data node, adopts it and publishes it behind a fence before setting
                // bit 0.
                if (dict instanceof PDict) {
                    PDict dictCast = (PDict) dict;
                    SetDictData s0_ = this.insert(new SetDictData());
                    inliningTarget_ = s0_;
                    VarHandle.storeStoreFence();
                    this.setDict_cache = s0_;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return BaseExceptionBuiltins.BaseExceptionSetStateNode.setDict(frame, self, dictCast, inliningTarget_, INLINED_SET_DICT_FOR_EACH_K_W_, INLINED_SET_DICT_FOR_EACH_NODE_);
                }
                // Non-dict values such as None set bit 1 and are passed to generic.
                if (!PGuards.isDict(dict)) {
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return generic(self, dict);
                }
                // Reached only when isDict accepts a value that is not a PDict.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, self, dict);
            }

            /**
             * With no helper bits in state_0_, the whole int counts: 0 is UNINITIALIZED, 0b01 or
             * 0b10 is MONOMORPHIC, 0b11 is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Storage node for the dict path's two helpers, holding two state ints, sixteen child
             * slots and two primitive fields.
             */
            @GeneratedBy(BaseExceptionBuiltins.BaseExceptionSetStateNode.class)
            @DenyReplace
            private static final class SetDictData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * The whole int is used by ForEachKW, at 30 bits.
                 */
                @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int setDict_state_0_;
                @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int setDict_state_1_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field2_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field3_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field4_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field5_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field6_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field7_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field8_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field9_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field10_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field11_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field12_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field13_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field14_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field15_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachKW__field16_;
                @InlineSupport.UnsafeAccessedField @Node.Child private Node setDict_forEachNode__field1_;
                /**
                 * The long and int fields are CompilationFinal primitive slots used by
                 * HashingStorageForEach, in addition to its child reference.
                 */
                @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private long setDict_forEachNode__field2_;
                @InlineSupport.UnsafeAccessedField @CompilerDirectives.CompilationFinal private int setDict_forEachNode__field3_;

                SetDictData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }
            }
        }

        /**
         * Builds the inlined form of ForEachKW over fields owned by a host node; only the required
         * field layout is given here.
         */
        @GeneratedBy(BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW.class)
        static final class ForEachKWNodeGen {

            /**
             * The required layout is a 30-bit state, a 9-bit state and fifteen Node references, in
             * that order, matching the InlineTarget built for INLINED_SET_DICT_FOR_EACH_K_W_.
             */
            @NeverDefault
            public static BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW inline(@InlineSupport.RequiredFields({
                            @InlineSupport.RequiredField(bits = 30, value = InlineSupport.StateField.class),
                            @InlineSupport.RequiredField(bits = 9, value = InlineSupport.StateField.class),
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
                            @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)
            }) InlineSupport.InlineTarget target) {
                // Each call wraps the given target in a new Inlined object; the one shared static
                // instance in BaseExceptionSetStateNodeGen comes from a single call.
                return new Inlined(target);
            }

            /**
             * Holds only field descriptors and helper objects, while the per-node data stays in
             * whichever host node is passed as the inlining target.
             */
            @GeneratedBy(BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW.class)
            @DenyReplace
            private static final class Inlined extends BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW {

                /**
                 * Descriptors of the host's two state windows; the helpers below each take a part
                 * of them.
                 */
                private final InlineSupport.StateField state_0_;
                private final InlineSupport.StateField state_1_;
                private final InlineSupport.ReferenceField<Node> setAttr__field1_;
                private final InlineSupport.ReferenceField<Node> setAttr__field2_;
                private final InlineSupport.ReferenceField<Node> setAttr__field3_;
                private final InlineSupport.ReferenceField<Node> setAttr__field4_;
                private final InlineSupport.ReferenceField<Node> setAttr__field5_;
                private final InlineSupport.ReferenceField<Node> setAttr__field6_;
                private final InlineSupport.ReferenceField<Node> setAttr__field7_;
                private final InlineSupport.ReferenceField<Node> setAttr__field8_;
                private final InlineSupport.ReferenceField<Node> setAttr__field9_;
                private final InlineSupport.ReferenceField<Node> itKeyHash__field1_;
                private final InlineSupport.ReferenceField<Node> getItem__field1_;
                private final InlineSupport.ReferenceField<Node> getItem__field2_;
                private final InlineSupport.ReferenceField<Node> getItem__field3_;
                private final InlineSupport.ReferenceField<Node> getItem__field4_;
                private final InlineSupport.ReferenceField<Node> getItem__field5_;
                private final PyObjectSetAttr setAttr_;
                private final HashingStorageNodes.HashingStorageIteratorKey itKey_;
                private final HashingStorageNodes.HashingStorageIteratorKeyHash itKeyHash_;
                private final HashingStorageNodes.HashingStorageGetItemWithHash getItem_;

                /**
                 * The field indexes follow the required order: 0 and 1 are the two state fields
                 * and 2..16 the references, which matches the field2..field16 suffixes in
                 * SetDictData.
                 */
                private Inlined(InlineSupport.InlineTarget inlineTarget) {
                    // Checked only when assertions are on; it catches a target built for a
                    // different node class.
                    assert inlineTarget.getTargetClass().isAssignableFrom(BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW.class);
                    // Takes a 30-bit window from the first state field and a 9-bit one from the
                    // second, matching the required bit counts.
                    this.state_0_ = inlineTarget.getState(0, 30);
                    this.state_1_ = inlineTarget.getState(1, 9);
                    // References 2..10 go to PyObjectSetAttr, 11 to the key-hash iterator and
                    // 12..16 to the hashed item getter, fifteen in all.
                    this.setAttr__field1_ = inlineTarget.getReference(2, Node.class);
                    this.setAttr__field2_ = inlineTarget.getReference(3, Node.class);
                    this.setAttr__field3_ = inlineTarget.getReference(4, Node.class);
                    this.setAttr__field4_ = inlineTarget.getReference(5, Node.class);
                    this.setAttr__field5_ = inlineTarget.getReference(6, Node.class);
                    this.setAttr__field6_ = inlineTarget.getReference(7, Node.class);
                    this.setAttr__field7_ = inlineTarget.getReference(8, Node.class);
                    this.setAttr__field8_ = inlineTarget.getReference(9, Node.class);
                    this.setAttr__field9_ = inlineTarget.getReference(10, Node.class);
                    this.itKeyHash__field1_ = inlineTarget.getReference(11, Node.class);
                    this.getItem__field1_ = inlineTarget.getReference(12, Node.class);
                    this.getItem__field2_ = inlineTarget.getReference(13, Node.class);
                    this.getItem__field3_ = inlineTarget.getReference(14, Node.class);
                    this.getItem__field4_ = inlineTarget.getReference(15, Node.class);
                    this.getItem__field5_ = inlineTarget.getReference(16, Node.class);
                    // PyObjectSetAttr takes bits 0..21 of the 30-bit window together with nine
                    // references.
                    this.setAttr_ = PyObjectSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSetAttr.class, this.state_0_.subUpdater(0, 22), this.setAttr__field1_, this.setAttr__field2_, this.setAttr__field3_,
                                    this.setAttr__field4_, this.setAttr__field5_, this.setAttr__field6_, this.setAttr__field7_, this.setAttr__field8_, this.setAttr__field9_));
                    // The key iterator takes bits 22..25 and needs no reference field.
                    this.itKey_ = HashingStorageNodesFactory.HashingStorageIteratorKeyNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKey.class, this.state_0_.subUpdater(22, 4)));
                    // The key-hash iterator takes bits 26..29, so 22 + 4 + 4 bits fill the 30-bit
                    // window exactly.
                    this.itKeyHash_ = HashingStorageNodesFactory.HashingStorageIteratorKeyHashNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageIteratorKeyHash.class, this.state_0_.subUpdater(26, 4),
                                    this.itKeyHash__field1_));
                    // The hashed item getter gets the whole 9-bit second window and the last five
                    // references.
                    this.getItem_ = HashingStorageNodesFactory.HashingStorageGetItemWithHashNodeGen.inline(InlineSupport.InlineTarget.create(HashingStorageNodes.HashingStorageGetItemWithHash.class, this.state_1_.subUpdater(0, 9),
                                    this.getItem__field1_, this.getItem__field2_, this.getItem__field3_, this.getItem__field4_, this.getItem__field5_));
                }

                /**
                 * Runs for one dict entry: it receives the storage, the iterator position and the
                 * running ExcState element and returns the element that the next step gets.
                 */
                @Override
                public BaseExceptionBuiltins.BaseExceptionSetStateNode.ExcState execute(Frame frame, Node $inliningTarget, HashingStorage storage, HashingStorageNodes.HashingStorageIterator it,
                                BaseExceptionBuiltins.BaseExceptionSetStateNode.ExcState element) {
                    Node inliningTarget = $inliningTarget;
                    // Assertion-only check that the host node really owns every state and
                    // reference field these descriptors point to.
                    assert InlineSupport.validate($inliningTarget, this.state_0_, this.setAttr__field1_, this.setAttr__field2_, this.setAttr__field3_, this.setAttr__field4_, this.setAttr__field5_, this.setAttr__field6_,
                                    this.setAttr__field7_, this.setAttr__field8_, this.setAttr__field9_, this.state_0_, this.state_0_, this.itKeyHash__field1_, this.state_1_, this.getItem__field1_, this.getItem__field2_, this.getItem__field3_,
                                    this.getItem__field4_, this.getItem__field5_);
                    // The inlining target is passed twice, once as the DSL's target parameter and
                    // once as the inliningTarget argument that doIt declares.
                    return BaseExceptionBuiltins.BaseExceptionSetStateNode.ForEachKW.doIt(frame, $inliningTarget, storage, it, element, inliningTarget, setAttr_, itKey_, itKeyHash_, getItem_);
                }

                /**
                 * Returns false because this object is a shared helper that must not be adopted as
                 * a child of any node.
                 */
                @Override
                public boolean isAdoptable() {
                    return false;
                }
            }
        }
    }
}
