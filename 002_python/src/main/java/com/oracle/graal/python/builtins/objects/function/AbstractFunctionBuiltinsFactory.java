/*
 * Creates the nodes behind the call, closure, globals, module, annotations, dict and
 * text-signature built-ins on Python function objects. Each of the seven nested factories keeps
 * one shared instance, checks constructor arguments and builds one node class; getFactories lists
 * them all. Each node keeps an int state_0_ whose low bits record which cases have run. execute
 * tries only cases whose bit is set and whose guards still hold; on a miss it calls
 * executeAndSpecialize, which picks the first matching case, creates its cached children, sets its
 * bit and runs it.
 */
package com.oracle.graal.python.builtins.objects.function;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.dict.PDict;
import com.oracle.graal.python.lib.PyObjectGetItem;
import com.oracle.graal.python.lib.PyObjectGetItemNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.argument.CreateArgumentsNode;
import com.oracle.graal.python.nodes.argument.CreateArgumentsNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.call.CallDispatchNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNode;
import com.oracle.graal.python.nodes.object.GetOrCreateDictNodeGen;
import com.oracle.graal.python.nodes.object.SetDictNode;
import com.oracle.graal.python.nodes.object.SetDictNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A pure container with no instance state; all behaviour sits in the nested factories and their
 * node classes.
 */
@GeneratedBy(AbstractFunctionBuiltins.class)
public final class AbstractFunctionBuiltinsFactory {

    /**
     * The list order is fixed: call, closure, globals, module, annotations, dict, text signature.
     * The module, annotations and dict factories and their getInstance methods are
     * package-private, so code outside this package reaches them only through this list.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(AbstractFunctionBuiltinsFactory.CallNodeFactory.getInstance(), AbstractFunctionBuiltinsFactory.GetClosureNodeFactory.getInstance(), AbstractFunctionBuiltinsFactory.GetGlobalsNodeFactory.getInstance(), AbstractFunctionBuiltinsFactory.GetModuleNodeFactory.getInstance(), AbstractFunctionBuiltinsFactory.GetAnnotationsNodeFactory.getInstance(), AbstractFunctionBuiltinsFactory.DictNodeFactory.getInstance(), AbstractFunctionBuiltinsFactory.TextSignatureNodeFactory.getInstance());
    }

    /**
     * Factory for the three-argument call node; the other factories follow the same singleton and
     * argument-checking pattern with different node classes.
     */
    @GeneratedBy(AbstractFunctionBuiltins.CallNode.class)
    public static final class CallNodeFactory implements NodeFactory<AbstractFunctionBuiltins.CallNode> {

        /**
         * The factory has no mutable state, so this one instance serves every caller of
         * getInstance.
         */
        private static final CallNodeFactory CALL_NODE_FACTORY_INSTANCE = new CallNodeFactory();

        private CallNodeFactory() {
        }

        @Override
        public Class<AbstractFunctionBuiltins.CallNode> getNodeClass() {
            return AbstractFunctionBuiltins.CallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One reader per value, in the order execute uses them: the callee, the array of
            // positional values and the array of keywords.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only constructor shape accepted is a single ReadArgumentNode array, which
            // createNode checks before calling create.
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AbstractFunctionBuiltins.CallNode createNode(Object... constructorArguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array. A null array
            // reaches the constructor, which then leaves every reader field null. Any other count
            // or type raises IllegalArgumentException.
            if (constructorArguments.length == 1 && (constructorArguments[0] == null || constructorArguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) constructorArguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AbstractFunctionBuiltins.CallNode> getInstance() {
            return CALL_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node with state 0, so no specialization is shared between nodes
         * made here.
         */
        @NeverDefault
        public static AbstractFunctionBuiltins.CallNode create(ReadArgumentNode[] argumentNodes) {
            return new CallNodeGen(argumentNodes);
        }

        /**
         * Node for the call built-in: it evaluates three readers and forwards the values to doIt
         * together with two helper nodes that its two cases share.
         */
        @GeneratedBy(AbstractFunctionBuiltins.CallNode.class)
        public static final class CallNodeGen extends AbstractFunctionBuiltins.CallNode {

            /**
             * Readers are copied by position from the constructor's array; an array shorter than
             * three leaves the remaining fields null.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;

            /**
             * Bit 0 marks the PFunction case and bit 1 the PBuiltinFunction case. Bits are only
             * ever added in this class, never cleared, so once both kinds of callee are seen the
             * node stays polymorphic.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Shared by both cases: whichever case is specialized first creates these children and
             * the other reuses them, so the node holds one copy of each.
             */
            @Node.Child private CreateArgumentsNode createArgs;
            @Node.Child private CallDispatchNode dispatch;

            private CallNodeGen(
                    ReadArgumentNode[] argumentNodes) {
                this.arguments0_ = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
                this.arguments1_ = argumentNodes != null && 1 < argumentNodes.length ? argumentNodes[1] : null;
                this.arguments2_ = argumentNodes != null && 2 < argumentNodes.length ? argumentNodes[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // State is read once into a local so every test below sees one value, and all
                // three readers run before any guard, so each runs exactly once per call whichever
                // path is taken.
                int state_0 = this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                if (state_0 != 0) {
                    // PFunction fast path: needs bit 0, an Object[] of positional values and a
                    // PKeyword[]. If either shared child is still null, control falls through to
                    // respecialization instead of calling doIt without it.
                    if ((state_0 & 0b1) != 0
                            && arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__ = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments2Value__ = (PKeyword[]) arguments2Value_;
                            if (arguments0Value_ instanceof PFunction) {
                                PFunction arguments0Value__ = (PFunction) arguments0Value_;
                                CreateArgumentsNode createArgs__ = this.createArgs;
                                if (createArgs__ != null) {
                                    CallDispatchNode dispatch__ = this.dispatch;
                                    if (dispatch__ != null) {
                                        return doIt(frameValue, arguments0Value__, arguments1Value__, arguments2Value__, createArgs__, dispatch__);
                                    }
                                }
                            }
                        }
                    }
                    // The same checks for a PBuiltinFunction callee under bit 1, reading the same
                    // createArgs and dispatch fields as the branch above.
                    if ((state_0 & 0b10) != 0
                            && arguments1Value_ instanceof Object[]) {
                        Object[] arguments1Value__1 = (Object[]) arguments1Value_;
                        if (arguments2Value_ instanceof PKeyword[]) {
                            PKeyword[] arguments2Value__1 = (PKeyword[]) arguments2Value_;
                            if (arguments0Value_ instanceof PBuiltinFunction) {
                                PBuiltinFunction arguments0Value__1 = (PBuiltinFunction) arguments0Value_;
                                CreateArgumentsNode createArgs__1 = this.createArgs;
                                if (createArgs__1 != null) {
                                    CallDispatchNode dispatch__1 = this.dispatch;
                                    if (dispatch__1 != null) {
                                        return doIt(frameValue, arguments0Value__1, arguments1Value__1, arguments2Value__1, createArgs__1, dispatch__1);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when no active case matches. transferToInterpreterAndInvalidate discards
                // compiled code that assumed the current state_0_, since executeAndSpecialize is
                // about to change it.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Chooses a case from the runtime types in the order execute checks them. Example: a
             * first call with a PBuiltinFunction sets state to 0b10; a later PFunction call misses
             * the fast path, reuses the existing createArgs and dispatch, and makes the state
             * 0b11.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                int state_0 = this.state_0_;
                if (arguments1Value instanceof Object[]) {
                    Object[] arguments1Value_ = (Object[]) arguments1Value;
                    if (arguments2Value instanceof PKeyword[]) {
                        PKeyword[] arguments2Value_ = (PKeyword[]) arguments2Value;
                        if (arguments0Value instanceof PFunction) {
                            PFunction arguments0Value_ = (PFunction) arguments0Value;
                            {
                                // Reuses the shared child if an earlier call created it; otherwise
                                // creates one and adopts it into this node through insert.
                                CreateArgumentsNode createArgs__shared = (CreateArgumentsNode) this.createArgs;
                                CreateArgumentsNode createArgs__ = null;
                                if (createArgs__shared != null) {
                                    createArgs__ = createArgs__shared;
                                } else {
                                    createArgs__ = this.insert((CreateArgumentsNodeGen.create()));
                                    // A null initializer result is rejected because null in the
                                    // shared field is what marks it as not yet created.
                                    if (createArgs__ == null) {
                                        throw new IllegalStateException("Specialization 'doIt(VirtualFrame, PFunction, Object[], PKeyword[], CreateArgumentsNode, CallDispatchNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                // The fence orders the new child's construction stores before its
                                // store into the field, so another thread that reads createArgs
                                // sees a fully built node. The null check keeps an existing child
                                // in place.
                                if (this.createArgs == null) {
                                    /* Inserted store barrier for createArgs__. */
                                    VarHandle.storeStoreFence();
                                    this.createArgs = createArgs__;
                                }
                                // The dispatch child follows the same reuse, create, fence and
                                // publish sequence as createArgs.
                                CallDispatchNode dispatch__shared = (CallDispatchNode) this.dispatch;
                                CallDispatchNode dispatch__ = null;
                                if (dispatch__shared != null) {
                                    dispatch__ = dispatch__shared;
                                } else {
                                    dispatch__ = this.insert((CallDispatchNode.create()));
                                    if (dispatch__ == null) {
                                        throw new IllegalStateException("Specialization 'doIt(VirtualFrame, PFunction, Object[], PKeyword[], CreateArgumentsNode, CallDispatchNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.dispatch == null) {
                                    /* Inserted store barrier for dispatch__. */
                                    VarHandle.storeStoreFence();
                                    this.dispatch = dispatch__;
                                }
                                // The bit is set only after both children are stored, and doIt
                                // then runs with the local references.
                                this.state_0_ = state_0 = state_0 | 0b1;
                                return doIt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, createArgs__, dispatch__);
                            }
                        }
                        // Only a callee that is not a PFunction reaches this check, since the
                        // PFunction branch above always returns.
                        if (arguments0Value instanceof PBuiltinFunction) {
                            PBuiltinFunction arguments0Value_1 = (PBuiltinFunction) arguments0Value;
                            {
                                CreateArgumentsNode createArgs__1_shared = (CreateArgumentsNode) this.createArgs;
                                CreateArgumentsNode createArgs__1_ = null;
                                if (createArgs__1_shared != null) {
                                    createArgs__1_ = createArgs__1_shared;
                                } else {
                                    createArgs__1_ = this.insert((CreateArgumentsNodeGen.create()));
                                    if (createArgs__1_ == null) {
                                        throw new IllegalStateException("Specialization 'doIt(VirtualFrame, PBuiltinFunction, Object[], PKeyword[], CreateArgumentsNode, CallDispatchNode)' contains a shared cache with name 'createArgs' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.createArgs == null) {
                                    /* Inserted store barrier for createArgs__1_. */
                                    VarHandle.storeStoreFence();
                                    this.createArgs = createArgs__1_;
                                }
                                CallDispatchNode dispatch__1_shared = (CallDispatchNode) this.dispatch;
                                CallDispatchNode dispatch__1_ = null;
                                if (dispatch__1_shared != null) {
                                    dispatch__1_ = dispatch__1_shared;
                                } else {
                                    dispatch__1_ = this.insert((CallDispatchNode.create()));
                                    if (dispatch__1_ == null) {
                                        throw new IllegalStateException("Specialization 'doIt(VirtualFrame, PBuiltinFunction, Object[], PKeyword[], CreateArgumentsNode, CallDispatchNode)' contains a shared cache with name 'dispatch' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.dispatch == null) {
                                    /* Inserted store barrier for dispatch__1_. */
                                    VarHandle.storeStoreFence();
                                    this.dispatch = dispatch__1_;
                                }
                                // Sets bit 1 for the builtin case; the shared children are now
                                // present for both cases.
                                this.state_0_ = state_0 = state_0 | 0b10;
                                return doIt(frameValue, arguments0Value_1, arguments1Value_, arguments2Value_, createArgs__1_, dispatch__1_);
                            }
                        }
                    }
                }
                // Any other combination, such as positional values that are not an Object[],
                // raises UnsupportedSpecializationException carrying the three readers and their
                // values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * x & (x - 1) clears the lowest set bit, so it is zero only when exactly one case bit
             * is set. Example: 0b10 & 0b01 = 0 gives MONOMORPHIC; 0b11 & 0b10 = 0b10 gives
             * POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the one-argument closure node; same singleton and constructor checks as the call
     * factory.
     */
    @GeneratedBy(AbstractFunctionBuiltins.GetClosureNode.class)
    public static final class GetClosureNodeFactory implements NodeFactory<AbstractFunctionBuiltins.GetClosureNode> {

        private static final GetClosureNodeFactory GET_CLOSURE_NODE_FACTORY_INSTANCE = new GetClosureNodeFactory();

        private GetClosureNodeFactory() {
        }

        @Override
        public Class<AbstractFunctionBuiltins.GetClosureNode> getNodeClass() {
            return AbstractFunctionBuiltins.GetClosureNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single reader supplies the function whose closure is requested.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AbstractFunctionBuiltins.GetClosureNode createNode(Object... constructorArguments) {
            if (constructorArguments.length == 1 && (constructorArguments[0] == null || constructorArguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) constructorArguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AbstractFunctionBuiltins.GetClosureNode> getInstance() {
            return GET_CLOSURE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AbstractFunctionBuiltins.GetClosureNode create(ReadArgumentNode[] argumentNodes) {
            return new GetClosureNodeGen(argumentNodes);
        }

        /**
         * Two cases: bit 0 for a PFunction that fails PGuards.isBuiltinFunction, bit 1 for every
         * other value. The two cannot overlap, so at most one fits a given input.
         */
        @GeneratedBy(AbstractFunctionBuiltins.GetClosureNode.class)
        public static final class GetClosureNodeGen extends AbstractFunctionBuiltins.GetClosureNode {

            @Node.Child private ReadArgumentNode arguments0_;

            /**
             * Holds only the two case bits; no inlined helper shares this word.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetClosureNodeGen(
                    ReadArgumentNode[] argumentNodes) {
                this.arguments0_ = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                // The reader runs before the state test so its value is ready for both the fast
                // path and respecialization.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                if (state_0 != 0) {
                    // Both bits call getClosure, but different overloads: the typed one for a
                    // non-builtin PFunction, the Object one for the rest.
                    if ((state_0 & 0b1) != 0
                            && arguments0Value_ instanceof PFunction) {
                        PFunction arguments0Value__ = (PFunction) arguments0Value_;
                        if (!PGuards.isBuiltinFunction(arguments0Value__)) {
                            return getClosure(arguments0Value__);
                        }
                    }
                    // fallbackGuard_ re-checks that the value is outside the first case, so a
                    // non-builtin PFunction never goes to the Object overload even if only bit 1
                    // is set; it respecializes and adds bit 0 instead.
                    if ((state_0 & 0b10) != 0
                            && fallbackGuard_(arguments0Value_)) {
                        return getClosure(arguments0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Rejects nothing: any value that is not a non-builtin PFunction sets bit 1 and goes
             * to the Object overload, so this node never throws
             * UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PFunction) {
                    PFunction arguments0Value_ = (PFunction) arguments0Value;
                    if (!PGuards.isBuiltinFunction(arguments0Value_)) {
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return getClosure(arguments0Value_);
                    }
                }
                this.state_0_ = state_0 = state_0 | 0b10;
                return getClosure(arguments0Value);
            }

            // True for every value the non-builtin PFunction specialization does not take.
            private boolean fallbackGuard_(Object arguments0Value) {
                if (arguments0Value instanceof PFunction
                        && !PGuards.isBuiltinFunction((PFunction) arguments0Value)) {
                    return false;
                }
                return true;
            }

            @Override
            public NodeCost getCost() {
                // No inlined state shares the word, so the plain single-bit test is used without a
                // mask.
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the one-argument globals node; singleton and constructor checks match the
     * closure factory.
     */
    @GeneratedBy(AbstractFunctionBuiltins.GetGlobalsNode.class)
    public static final class GetGlobalsNodeFactory implements NodeFactory<AbstractFunctionBuiltins.GetGlobalsNode> {

        private static final GetGlobalsNodeFactory GET_GLOBALS_NODE_FACTORY_INSTANCE = new GetGlobalsNodeFactory();

        private GetGlobalsNodeFactory() {
        }

        @Override
        public Class<AbstractFunctionBuiltins.GetGlobalsNode> getNodeClass() {
            return AbstractFunctionBuiltins.GetGlobalsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AbstractFunctionBuiltins.GetGlobalsNode createNode(Object... constructorArguments) {
            if (constructorArguments.length == 1 && (constructorArguments[0] == null || constructorArguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) constructorArguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AbstractFunctionBuiltins.GetGlobalsNode> getInstance() {
            return GET_GLOBALS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AbstractFunctionBuiltins.GetGlobalsNode create(ReadArgumentNode[] argumentNodes) {
            return new GetGlobalsNodeGen(argumentNodes);
        }

        /**
         * Same two-case split as the closure node, but the typed case also receives an inlined
         * GetOrCreateDictNode and an inlined condition profile whose state sits in this node's own
         * fields.
         */
        @GeneratedBy(AbstractFunctionBuiltins.GetGlobalsNode.class)
        public static final class GetGlobalsNodeGen extends AbstractFunctionBuiltins.GetGlobalsNode {

            @Node.Child private ReadArgumentNode arguments0_;

            /**
             * Packed word: bits 0-1 are the two cases, bits 2-8 hold the inlined
             * GetOrCreateDictNode's state (subUpdater(2, 7)) and bits 9-10 the condition profile's
             * (subUpdater(9, 2)). The annotation marks it as also written through those updaters.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Four child slots lent to the inlined GetOrCreateDictNode; it keeps its own helper
             * nodes here instead of being a child node itself.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getGlobals_getDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getGlobals_getDict__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getGlobals_getDict__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getGlobals_getDict__field4_;

            /**
             * Updater over state_0_ from which the inlined helpers' bit ranges are carved.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_GetGlobalsNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Static and shared by every instance: it records where its data lives, not the data,
             * and finds that data through the inlining target passed on each call.
             */
            private static final GetOrCreateDictNode INLINED_GET_GLOBALS_GET_DICT_ = GetOrCreateDictNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetOrCreateDictNode.class, STATE_0_GetGlobalsNode_UPDATER.subUpdater(2, 7), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGlobals_getDict__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGlobals_getDict__field2_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGlobals_getDict__field3_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getGlobals_getDict__field4_", Node.class)));
            /**
             * Two-bit profile at bits 9-10, passed to getGlobals with the dict helper; its counts
             * live in each node's state_0_.
             */
            private static final InlinedConditionProfile INLINED_GET_GLOBALS_MODULE_GLOBALS_ = InlinedConditionProfile.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_GetGlobalsNode_UPDATER.subUpdater(9, 2)));

            private GetGlobalsNodeGen(
                    ReadArgumentNode[] argumentNodes) {
                // Takes only the first reader; any further entries in the array are ignored.
                this.arguments0_ = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                // Masked with 0b11 because bits 2 and up are helper state, not case flags, and
                // must not make the fast path run. Example: a state of 0b100 alone skips both
                // cases.
                if ((state_0 & 0b11) != 0) {
                    if ((state_0 & 0b1) != 0
                                    && arguments0Value_ instanceof PFunction) {
                        PFunction arguments0Value__ = (PFunction) arguments0Value_;
                        if (!PGuards.isBuiltinFunction(arguments0Value__)) {
                            // The node itself is the inlining target, since both inlined helpers
                            // keep their state and slots in this class's fields.
                            Node inliningTarget__ = this;
                            return getGlobals(arguments0Value__, inliningTarget__, INLINED_GET_GLOBALS_GET_DICT_, INLINED_GET_GLOBALS_MODULE_GLOBALS_);
                        }
                    }
                    // As in the closure node, fallbackGuard_ keeps non-builtin PFunction values
                    // out of the Object overload.
                    if ((state_0 & 0b10) != 0
                                    && fallbackGuard_(arguments0Value_)) {
                        return getGlobals(arguments0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_);
            }

            /**
             * Never throws: a non-builtin PFunction sets bit 0 and gets the inlined helpers,
             * everything else sets bit 1 and calls the one-argument getGlobals.
             */
            private Object executeAndSpecialize(Object arguments0Value) {
                int state_0 = this.state_0_;
                Node inliningTarget__ = null;
                if (arguments0Value instanceof PFunction) {
                    PFunction arguments0Value_ = (PFunction) arguments0Value;
                    if (!PGuards.isBuiltinFunction(arguments0Value_)) {
                        inliningTarget__ = this;
                        this.state_0_ = state_0 = state_0 | 0b1;
                        return getGlobals(arguments0Value_, inliningTarget__, INLINED_GET_GLOBALS_GET_DICT_, INLINED_GET_GLOBALS_MODULE_GLOBALS_);
                    }
                }
                // The fallback overload takes no helpers, so no inlining target is set on this
                // path.
                this.state_0_ = state_0 = state_0 | 0b10;
                return getGlobals(arguments0Value);
            }

            // True for every value the non-builtin PFunction specialization does not take.
            private boolean fallbackGuard_(Object arguments0Value) {
                if (arguments0Value instanceof PFunction
                                && !PGuards.isBuiltinFunction((PFunction) arguments0Value)) {
                    return false;
                }
                return true;
            }

            /**
             * The single-bit test is applied to the case bits only. Example: 0b1000000101 masks to
             * 0b01, which is MONOMORPHIC even though helper bits are set.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the two-argument module accessor; package-private, like its getInstance.
     */
    @GeneratedBy(AbstractFunctionBuiltins.GetModuleNode.class)
    static final class GetModuleNodeFactory implements NodeFactory<AbstractFunctionBuiltins.GetModuleNode> {

        private static final GetModuleNodeFactory GET_MODULE_NODE_FACTORY_INSTANCE = new GetModuleNodeFactory();

        private GetModuleNodeFactory() {
        }

        @Override
        public Class<AbstractFunctionBuiltins.GetModuleNode> getNodeClass() {
            return AbstractFunctionBuiltins.GetModuleNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two readers: the function and the value, which selects read, delete or write.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AbstractFunctionBuiltins.GetModuleNode createNode(Object... constructorArguments) {
            if (constructorArguments.length == 1 && (constructorArguments[0] == null || constructorArguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) constructorArguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AbstractFunctionBuiltins.GetModuleNode> getInstance() {
            return GET_MODULE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AbstractFunctionBuiltins.GetModuleNode create(ReadArgumentNode[] argumentNodes) {
            return new GetModuleNodeGen(argumentNodes);
        }

        @GeneratedBy(AbstractFunctionBuiltins.GetModuleNode.class)
        static final class GetModuleNodeGen extends AbstractFunctionBuiltins.GetModuleNode {

            /**
             * Updater over the state word kept in GetModule0Data, not in this node; its bits 0-3
             * are given to the inlined PyObjectGetItem.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField GET_MODULE0__GET_MODULE_NODE_GET_MODULE0_STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(GetModule0Data.lookup_(), "getModule0_state_0_");

            /**
             * Inlined get-item helper used only by the read case; its four slots also live in
             * GetModule0Data, which is why that object is passed as the inlining target.
             */
            private static final PyObjectGetItem INLINED_GET_MODULE0_GET_ITEM_ = PyObjectGetItemNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(PyObjectGetItem.class, GET_MODULE0__GET_MODULE_NODE_GET_MODULE0_STATE_0_UPDATER.subUpdater(0, 4), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_getItem__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_getItem__field2_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_getItem__field3_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(GetModule0Data.lookup_(), "getModule0_getItem__field4_", Node.class)));

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            /**
             * Holds only the four case bits; the get-item helper's state is kept in
             * GetModule0Data.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Holds the read case's private children; it stays null until that case is first
             * specialized.
             */
            @Node.Child private GetModule0Data getModule0_cache;
            /**
             * Shared by the read, delete and write cases; whichever of them runs first creates it.
             */
            @Node.Child private WriteAttributeToObjectNode writeObject;

            private GetModuleNodeGen(
                    ReadArgumentNode[] argumentNodes) {
                this.arguments0_ = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
                this.arguments1_ = argumentNodes != null && 1 < argumentNodes.length ? argumentNodes[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0) {
                    // 0b111 groups the three PFunction cases so one instanceof test covers all of
                    // them.
                    if ((state_0 & 0b111) != 0
                                    && arguments0Value_ instanceof PFunction) {
                        PFunction arguments0Value__ = (PFunction) arguments0Value_;
                        if ((state_0 & 0b1) != 0
                                        && arguments1Value_ instanceof PNone) {
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            // The read case needs both its data object and the shared writer; if
                            // either is not yet visible, control falls through to
                            // respecialization.
                            GetModule0Data s0_ = this.getModule0_cache;
                            if (s0_ != null) {
                                WriteAttributeToObjectNode writeObject__ = this.writeObject;
                                if (writeObject__ != null) {
                                    if (!PGuards.isBuiltinFunction(arguments0Value__)) {
                                        if (PGuards.isNoValue(arguments1Value__)) {
                                            // The data object, not this node, is the inlining
                                            // target, matching where the get-item helper's fields
                                            // live.
                                            Node inliningTarget__ = s0_;
                                            return AbstractFunctionBuiltins.GetModuleNode.getModule(frameValue, arguments0Value__, arguments1Value__, inliningTarget__, s0_.readObject_, s0_.readGlobals_, INLINED_GET_MODULE0_GET_ITEM_, writeObject__);
                                        }
                                    }
                                }
                            }
                        }
                        // Delete and write share the writer and need no data object. Their guards
                        // are disjoint: write rejects both the no-value marker and the delete
                        // marker.
                        if ((state_0 & 0b110) != 0) {
                            if ((state_0 & 0b10) != 0) {
                                WriteAttributeToObjectNode writeObject2_ = this.writeObject;
                                if (writeObject2_ != null) {
                                    if (!PGuards.isBuiltinFunction(arguments0Value__)) {
                                        if (PGuards.isDeleteMarker(arguments1Value_)) {
                                            return AbstractFunctionBuiltins.GetModuleNode.delModule(arguments0Value__, arguments1Value_, writeObject2_);
                                        }
                                    }
                                }
                            }
                            if ((state_0 & 0b100) != 0) {
                                WriteAttributeToObjectNode writeObject2_1 = this.writeObject;
                                if (writeObject2_1 != null) {
                                    if (!PGuards.isBuiltinFunction(arguments0Value__)) {
                                        if (!PGuards.isNoValue(arguments1Value_)) {
                                            if (!PGuards.isDeleteMarker(arguments1Value_)) {
                                                return AbstractFunctionBuiltins.GetModuleNode.setModule(arguments0Value__, arguments1Value_, writeObject2_1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A PBuiltinFunction goes to the builtin getModule overload with no guard on
                    // the value.
                    if ((state_0 & 0b1000) != 0
                                    && arguments0Value_ instanceof PBuiltinFunction) {
                        PBuiltinFunction arguments0Value__1 = (PBuiltinFunction) arguments0Value_;
                        return getModule(arguments0Value__1, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * Cases are tried in the order read, delete, write, builtin. Example: assigning an
             * ordinary value to a plain function passes neither the no-value nor the delete
             * marker, so only the third branch matches and the state gains 0b100.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PFunction) {
                    PFunction arguments0Value_ = (PFunction) arguments0Value;
                    {
                        Node inliningTarget__ = null;
                        if (arguments1Value instanceof PNone) {
                            PNone arguments1Value_ = (PNone) arguments1Value;
                            if (!PGuards.isBuiltinFunction(arguments0Value_)) {
                                if (PGuards.isNoValue(arguments1Value_)) {
                                    // The data object is inserted first so the readers below are
                                    // adopted by it, and it becomes the inlining target for the
                                    // get-item helper.
                                    GetModule0Data s0_ = this.insert(new GetModule0Data());
                                    inliningTarget__ = s0_;
                                    ReadAttributeFromObjectNode readObject__ = s0_.insert(ReadAttributeFromObjectNode.create());
                                    Objects.requireNonNull(readObject__, "Specialization 'getModule(VirtualFrame, PFunction, PNone, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyObjectGetItem, WriteAttributeToObjectNode)' cache 'readObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.readObject_ = readObject__;
                                    ReadAttributeFromObjectNode readGlobals__ = s0_.insert(ReadAttributeFromObjectNode.create());
                                    Objects.requireNonNull(readGlobals__, "Specialization 'getModule(VirtualFrame, PFunction, PNone, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyObjectGetItem, WriteAttributeToObjectNode)' cache 'readGlobals' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s0_.readGlobals_ = readGlobals__;
                                    // A missing writer is inserted under the data object rather
                                    // than this node, yet stored in the shared field so delete and
                                    // write reuse it.
                                    WriteAttributeToObjectNode writeObject__shared = this.writeObject;
                                    WriteAttributeToObjectNode writeObject__ = null;
                                    if (writeObject__shared != null) {
                                        writeObject__ = writeObject__shared;
                                    } else {
                                        writeObject__ = s0_.insert((WriteAttributeToObjectNode.create()));
                                        if (writeObject__ == null) {
                                            throw new IllegalStateException("Specialization 'getModule(VirtualFrame, PFunction, PNone, Node, ReadAttributeFromObjectNode, ReadAttributeFromObjectNode, PyObjectGetItem, WriteAttributeToObjectNode)' contains a shared cache with name 'writeObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    // This store has no fence of its own; the fence below orders
                                    // it, together with the data object's fields, before
                                    // getModule0_cache is stored.
                                    if (this.writeObject == null) {
                                        this.writeObject = writeObject__;
                                    }
                                    /* Inserted store barrier for s0_. */
                                    VarHandle.storeStoreFence();
                                    this.getModule0_cache = s0_;
                                    // Bit 0 is set only after the data object is stored, so the
                                    // fast path finds it present.
                                    this.state_0_ = state_0 = state_0 | 0b1;
                                    return AbstractFunctionBuiltins.GetModuleNode.getModule(frameValue, arguments0Value_, arguments1Value_, inliningTarget__, readObject__, readGlobals__, INLINED_GET_MODULE0_GET_ITEM_, writeObject__);
                                }
                            }
                        }
                        // A PFunction for which isBuiltinFunction holds fails all three PFunction
                        // branches and continues to the PBuiltinFunction test below.
                        if (!PGuards.isBuiltinFunction(arguments0Value_)) {
                            if (PGuards.isDeleteMarker(arguments1Value)) {
                                // Delete reuses the shared writer if present; otherwise it creates
                                // one under this node and fences it before storing it.
                                WriteAttributeToObjectNode writeObject2__shared = this.writeObject;
                                WriteAttributeToObjectNode writeObject2__ = null;
                                if (writeObject2__shared != null) {
                                    writeObject2__ = writeObject2__shared;
                                } else {
                                    writeObject2__ = this.insert((WriteAttributeToObjectNode.create()));
                                    if (writeObject2__ == null) {
                                        throw new IllegalStateException("Specialization 'delModule(PFunction, Object, WriteAttributeToObjectNode)' contains a shared cache with name 'writeObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.writeObject == null) {
                                    /* Inserted store barrier for writeObject2__. */
                                    VarHandle.storeStoreFence();
                                    this.writeObject = writeObject2__;
                                }
                                this.state_0_ = state_0 = state_0 | 0b10;
                                return AbstractFunctionBuiltins.GetModuleNode.delModule(arguments0Value_, arguments1Value, writeObject2__);
                            }
                        }
                        // The write case needs the value to be neither marker, which keeps it
                        // apart from read and delete.
                        if (!PGuards.isBuiltinFunction(arguments0Value_)) {
                            if (!PGuards.isNoValue(arguments1Value)) {
                                if (!PGuards.isDeleteMarker(arguments1Value)) {
                                    WriteAttributeToObjectNode writeObject2__1_shared = this.writeObject;
                                    WriteAttributeToObjectNode writeObject2__1_ = null;
                                    if (writeObject2__1_shared != null) {
                                        writeObject2__1_ = writeObject2__1_shared;
                                    } else {
                                        writeObject2__1_ = this.insert((WriteAttributeToObjectNode.create()));
                                        if (writeObject2__1_ == null) {
                                            throw new IllegalStateException("Specialization 'setModule(PFunction, Object, WriteAttributeToObjectNode)' contains a shared cache with name 'writeObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.writeObject == null) {
                                        /* Inserted store barrier for writeObject2__1_. */
                                        VarHandle.storeStoreFence();
                                        this.writeObject = writeObject2__1_;
                                    }
                                    this.state_0_ = state_0 = state_0 | 0b100;
                                    return AbstractFunctionBuiltins.GetModuleNode.setModule(arguments0Value_, arguments1Value, writeObject2__1_);
                                }
                            }
                        }
                    }
                }
                // Any first value that matched no PFunction case ends here; only a
                // PBuiltinFunction is accepted, and anything else raises
                // UnsupportedSpecializationException with both readers.
                if (arguments0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arguments0Value_1 = (PBuiltinFunction) arguments0Value;
                    {
                        this.state_0_ = state_0 = state_0 | 0b1000;
                        return getModule(arguments0Value_1, arguments1Value);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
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
             * Per-node holder for the read case's two readers and for the inlined get-item
             * helper's state and slots, so those fields exist only once the read case has run.
             * DenyReplace stops it from being replaced in the node tree.
             */
            @GeneratedBy(AbstractFunctionBuiltins.GetModuleNode.class)
            @DenyReplace
            private static final class GetModule0Data extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child ReadAttributeFromObjectNode readObject_;
                @Node.Child ReadAttributeFromObjectNode readGlobals_;
                /**
                 * Bits 0-3 belong to the inlined PyObjectGetItem through the updater declared in
                 * the outer class.
                 */
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int getModule0_state_0_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node getModule0_getItem__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getModule0_getItem__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getModule0_getItem__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node getModule0_getItem__field4_;

                GetModule0Data() {
                }

                /**
                 * Reports NONE since it only holds data for the read case and does no work of its
                 * own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer class's static updaters a lookup with access to this class's
                 * private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the two-argument annotations node; package-private, like its getInstance.
     */
    @GeneratedBy(AbstractFunctionBuiltins.GetAnnotationsNode.class)
    static final class GetAnnotationsNodeFactory implements NodeFactory<AbstractFunctionBuiltins.GetAnnotationsNode> {

        private static final GetAnnotationsNodeFactory GET_ANNOTATIONS_NODE_FACTORY_INSTANCE = new GetAnnotationsNodeFactory();

        private GetAnnotationsNodeFactory() {
        }

        @Override
        public Class<AbstractFunctionBuiltins.GetAnnotationsNode> getNodeClass() {
            return AbstractFunctionBuiltins.GetAnnotationsNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public AbstractFunctionBuiltins.GetAnnotationsNode createNode(Object... constructorArguments) {
            if (constructorArguments.length == 1 && (constructorArguments[0] == null || constructorArguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) constructorArguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AbstractFunctionBuiltins.GetAnnotationsNode> getInstance() {
            return GET_ANNOTATIONS_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AbstractFunctionBuiltins.GetAnnotationsNode create(ReadArgumentNode[] argumentNodes) {
            return new GetAnnotationsNodeGen(argumentNodes);
        }

        @GeneratedBy(AbstractFunctionBuiltins.GetAnnotationsNode.class)
        static final class GetAnnotationsNodeGen extends AbstractFunctionBuiltins.GetAnnotationsNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Created by whichever PFunction case runs first; the other reuses it.
             */
            @Node.Child private WriteAttributeToObjectNode writeObject;
            /**
             * Reader used only by the read case, stored directly on this node without a separate
             * data object.
             */
            @Node.Child private ReadAttributeFromObjectNode getModule0_readObject_;

            private GetAnnotationsNodeGen(
                    ReadArgumentNode[] argumentNodes) {
                this.arguments0_ = argumentNodes != null && 0 < argumentNodes.length ? argumentNodes[0] : null;
                this.arguments1_ = argumentNodes != null && 1 < argumentNodes.length ? argumentNodes[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = this.state_0_;
                // Both readers run before any guard so each runs once per call.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                if (state_0 != 0) {
                    if ((state_0 & 0b11) != 0
                                    && arguments0Value_ instanceof PFunction) {
                        PFunction arguments0Value__ = (PFunction) arguments0Value_;
                        // The read case passes the reader and the writer to the four-argument
                        // getModule overload.
                        if ((state_0 & 0b1) != 0
                                        && arguments1Value_ instanceof PNone) {
                            PNone arguments1Value__ = (PNone) arguments1Value_;
                            ReadAttributeFromObjectNode readObject__ = this.getModule0_readObject_;
                            if (readObject__ != null) {
                                WriteAttributeToObjectNode writeObject__ = this.writeObject;
                                if (writeObject__ != null) {
                                    if (!PGuards.isBuiltinFunction(arguments0Value__)) {
                                        if (PGuards.isNoValue(arguments1Value__)) {
                                            return getModule(arguments0Value__, arguments1Value__, readObject__, writeObject__);
                                        }
                                    }
                                }
                            }
                        }
                        // Only isNoValue separates this from the read case, so a PNone that is not
                        // the no-value marker is written here rather than read.
                        if ((state_0 & 0b10) != 0) {
                            WriteAttributeToObjectNode writeObject2_ = this.writeObject;
                            if (writeObject2_ != null) {
                                if (!PGuards.isBuiltinFunction(arguments0Value__)) {
                                    if (!PGuards.isNoValue(arguments1Value_)) {
                                        return AbstractFunctionBuiltins.GetAnnotationsNode.getModule(arguments0Value__, arguments1Value_, writeObject2_);
                                    }
                                }
                            }
                        }
                    }
                    // A PBuiltinFunction goes to the two-argument getModule overload with no guard
                    // on the value.
                    if ((state_0 & 0b100) != 0
                                    && arguments0Value_ instanceof PBuiltinFunction) {
                        PBuiltinFunction arguments0Value__1 = (PBuiltinFunction) arguments0Value_;
                        return getModule(arguments0Value__1, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Example: reading from a plain function passes the no-value marker, so the first
             * branch creates the reader and sets bit 0; a later write reuses writeObject and sets
             * bit 1, giving 0b11 and a POLYMORPHIC cost.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = this.state_0_;
                if (arguments0Value instanceof PFunction) {
                    PFunction arguments0Value_ = (PFunction) arguments0Value;
                    {
                        if (arguments1Value instanceof PNone) {
                            PNone arguments1Value_ = (PNone) arguments1Value;
                            if (!PGuards.isBuiltinFunction(arguments0Value_)) {
                                if (PGuards.isNoValue(arguments1Value_)) {
                                    // This reader belongs to the read case alone, so it is fenced
                                    // and stored without a check for an existing one.
                                    ReadAttributeFromObjectNode readObject__ = this.insert(ReadAttributeFromObjectNode.create());
                                    Objects.requireNonNull(readObject__, "Specialization 'getModule(PFunction, PNone, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' cache 'readObject' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    /* Inserted store barrier for readObject__. */
                                    VarHandle.storeStoreFence();
                                    this.getModule0_readObject_ = readObject__;
                                    // The writer follows the shared-cache sequence: reuse if
                                    // present, otherwise create, fence and store.
                                    WriteAttributeToObjectNode writeObject__shared = this.writeObject;
                                    WriteAttributeToObjectNode writeObject__ = null;
                                    if (writeObject__shared != null) {
                                        writeObject__ = writeObject__shared;
                                    } else {
                                        writeObject__ = this.insert((WriteAttributeToObjectNode.create()));
                                        if (writeObject__ == null) {
                                            throw new IllegalStateException("Specialization 'getModule(PFunction, PNone, ReadAttributeFromObjectNode, WriteAttributeToObjectNode)' contains a shared cache with name 'writeObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                        }
                                    }
                                    if (this.writeObject == null) {
                                        /* Inserted store barrier for writeObject__. */
                                        VarHandle.storeStoreFence();
                                        this.writeObject = writeObject__;
                                    }
                                    this.state_0_ = state_0 = state_0 | 0b1;
                                    return getModule(arguments0Value_, arguments1Value_, readObject__, writeObject__);
                                }
                            }
                        }
                        if (!PGuards.isBuiltinFunction(arguments0Value_)) {
                            if (!PGuards.isNoValue(arguments1Value)) {
                                WriteAttributeToObjectNode writeObject2__shared = this.writeObject;
                                WriteAttributeToObjectNode writeObject2__ = null;
                                if (writeObject2__shared != null) {
                                    writeObject2__ = writeObject2__shared;
                                } else {
                                    writeObject2__ = this.insert((WriteAttributeToObjectNode.create()));
                                    if (writeObject2__ == null) {
                                        throw new IllegalStateException("Specialization 'getModule(PFunction, Object, WriteAttributeToObjectNode)' contains a shared cache with name 'writeObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                    }
                                }
                                if (this.writeObject == null) {
                                    /* Inserted store barrier for writeObject2__. */
                                    VarHandle.storeStoreFence();
                                    this.writeObject = writeObject2__;
                                }
                                this.state_0_ = state_0 = state_0 | 0b10;
                                return AbstractFunctionBuiltins.GetAnnotationsNode.getModule(arguments0Value_, arguments1Value, writeObject2__);
                            }
                        }
                    }
                }
                // A builtin PFunction or any non-function reaches here; only a PBuiltinFunction is
                // accepted, anything else raises the exception.
                if (arguments0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arguments0Value_1 = (PBuiltinFunction) arguments0Value;
                    {
                        this.state_0_ = state_0 = state_0 | 0b100;
                        return getModule(arguments0Value_1, arguments1Value);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the dict accessor; its node has no reader children and receives both values
     * through execute.
     */
    @GeneratedBy(AbstractFunctionBuiltins.DictNode.class)
    static final class DictNodeFactory implements NodeFactory<AbstractFunctionBuiltins.DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public Class<AbstractFunctionBuiltins.DictNode> getNodeClass() {
            return AbstractFunctionBuiltins.DictNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two plain Node entries stand for the two values the caller passes to execute, since
            // this node reads no arguments itself.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted constructor signature is empty, so createNode accepts only an
            // empty argument list.
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public AbstractFunctionBuiltins.DictNode createNode(Object... constructorArguments) {
            if (constructorArguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<AbstractFunctionBuiltins.DictNode> getInstance() {
            return DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AbstractFunctionBuiltins.DictNode create() {
            return new DictNodeGen();
        }

        @GeneratedBy(AbstractFunctionBuiltins.DictNode.class)
        static final class DictNodeGen extends AbstractFunctionBuiltins.DictNode {

            /**
             * Bits 0-3 are the cases; bits 4-7 hold the inlined SetDictNode's state (subUpdater(4,
             * 4)).
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * Created by the no-value case; it carries that case's inlined GetOrCreateDictNode
             * state and slots.
             */
            @Node.Child private Dict1Data dict1_cache;

            /**
             * Two child slots for the inlined SetDictNode used by the PDict case.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dict0_setDict__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node dict0_setDict__field2_;

            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField STATE_0_DictNode_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Updater over the state word inside Dict1Data; bits 0-6 go to the inlined
             * GetOrCreateDictNode.
             */
            private static final com.oracle.truffle.api.dsl.InlineSupport.StateField DICT1__DICT_NODE_DICT1_STATE_0_UPDATER = com.oracle.truffle.api.dsl.InlineSupport.StateField.create(Dict1Data.lookup_(), "dict1_state_0_");

            /**
             * The PDict case's helper keeps its state in this node, so that case needs no data
             * object.
             */
            private static final SetDictNode INLINED_DICT0_SET_DICT_ = SetDictNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(SetDictNode.class, STATE_0_DictNode_UPDATER.subUpdater(4, 4), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dict0_setDict__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(MethodHandles.lookup(), "dict0_setDict__field2_", Node.class)));
            private static final GetOrCreateDictNode INLINED_DICT1_GET_DICT_ = GetOrCreateDictNodeGen.inline(com.oracle.truffle.api.dsl.InlineSupport.InlineTarget.create(GetOrCreateDictNode.class, DICT1__DICT_NODE_DICT1_STATE_0_UPDATER.subUpdater(0, 7), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field1_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field2_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field3_", Node.class), com.oracle.truffle.api.dsl.InlineSupport.ReferenceField.create(Dict1Data.lookup_(), "dict1_getDict__field4_", Node.class)));

            private DictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                // Masked with 0b1111 so that SetDictNode's state in bits 4-7 is not taken for a
                // case.
                if ((state_0 & 0b1111) != 0) {
                    if ((state_0 & 0b111) != 0
                            && arg0Value instanceof PFunction) {
                        PFunction arg0Value_ = (PFunction) arg0Value;
                        if ((state_0 & 0b1) != 0
                                && arg1Value instanceof PDict) {
                            PDict arg1Value_ = (PDict) arg1Value;
                            // This node is the inlining target because SetDictNode's state and
                            // slots are fields of this class.
                            Node inliningTarget__ = this;
                            return AbstractFunctionBuiltins.DictNode.dict(arg0Value_, arg1Value_, inliningTarget__, INLINED_DICT0_SET_DICT_);
                        }
                        if ((state_0 & 0b10) != 0
                                && arg1Value instanceof PNone) {
                            PNone arg1Value_1 = (PNone) arg1Value;
                            Dict1Data s1_ = this.dict1_cache;
                            if (s1_ != null && PGuards.isNoValue(arg1Value_1)) {
                                // Here the target is Dict1Data, since GetOrCreateDictNode's state
                                // and slots live there.
                                Node inliningTarget__1 = s1_;
                                return AbstractFunctionBuiltins.DictNode.dict(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_DICT1_GET_DICT_);
                            }
                        }
                        // The guards exclude the no-value marker and any value PGuards.isDict
                        // accepts, leaving those to the first two cases.
                        if ((state_0 & 0b100) != 0) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                if (!PGuards.isDict(arg1Value)) {
                                    return dict(arg0Value_, arg1Value);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0
                                    && arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                        return builtinCode(arg0Value_1, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Order: PDict, no-value, other, builtin. Example: a PDict value sets bit 0 without
             * allocating anything, since its helper uses fields already present on this node.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PFunction) {
                    PFunction arg0Value_ = (PFunction) arg0Value;
                    {
                        Node inliningTarget__ = null;
                        if (arg1Value instanceof PDict) {
                            PDict arg1Value_ = (PDict) arg1Value;
                            {
                                inliningTarget__ = this;
                                this.state_0_ = state_0 = state_0 | 0b1;
                                return AbstractFunctionBuiltins.DictNode.dict(arg0Value_, arg1Value_, inliningTarget__, INLINED_DICT0_SET_DICT_);
                            }
                        }
                        Node inliningTarget__1 = null;
                        if (arg1Value instanceof PNone) {
                            PNone arg1Value_1 = (PNone) arg1Value;
                            if (PGuards.isNoValue(arg1Value_1)) {
                                {
                                    // Inserted and fenced before being stored in dict1_cache, so
                                    // its fields are set before another thread can see the cache.
                                    Dict1Data s1_ = this.insert(new Dict1Data());
                                    inliningTarget__1 = s1_;
                                    /* Inserted store barrier for s1_. */
                                    VarHandle.storeStoreFence();
                                    this.dict1_cache = s1_;
                                    this.state_0_ = state_0 = state_0 | 0b10;
                                    return AbstractFunctionBuiltins.DictNode.dict(arg0Value_, arg1Value_1, inliningTarget__1, INLINED_DICT1_GET_DICT_);
                                }
                            }
                        }
                        if (!PGuards.isNoValue(arg1Value)) {
                            if (!PGuards.isDict(arg1Value)) {
                                {
                                    this.state_0_ = state_0 = state_0 | 0b100;
                                    return dict(arg0Value_, arg1Value);
                                }
                            }
                        }
                    }
                }
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                    {
                        this.state_0_ = state_0 = state_0 | 0b1000;
                        return builtinCode(arg0Value_1, arg1Value);
                    }
                }
                // With no reader nodes to report, the exception lists null in their place.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Example: case bits 0b0101 give 0b0101 & 0b0100 = 0b0100, which is non-zero,
                    // so the cost is POLYMORPHIC.
                    if ((state_0 & 0b1111 & (state_0 & 0b1111) - 1) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Holder for the no-value case only; it reports NONE and cannot be replaced, as with
             * the module node's holder.
             */
            @GeneratedBy(AbstractFunctionBuiltins.DictNode.class)
            @DenyReplace
            private static final class Dict1Data extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int dict1_state_0_;

                @Node.Child @InlineSupport.UnsafeAccessedField private Node dict1_getDict__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dict1_getDict__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dict1_getDict__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node dict1_getDict__field4_;

                Dict1Data() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

                /**
                 * Gives the outer static updater access to this class's private fields.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the text-signature accessor; like the dict node it has no reader children and
     * takes an empty constructor signature.
     */
    @GeneratedBy(AbstractFunctionBuiltins.TextSignatureNode.class)
    public static final class TextSignatureNodeFactory implements NodeFactory<AbstractFunctionBuiltins.TextSignatureNode> {

        private static final TextSignatureNodeFactory TEXT_SIGNATURE_NODE_FACTORY_INSTANCE = new TextSignatureNodeFactory();

        private TextSignatureNodeFactory() {
        }

        @Override
        public Class<AbstractFunctionBuiltins.TextSignatureNode> getNodeClass() {
            return AbstractFunctionBuiltins.TextSignatureNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList());
        }

        @Override
        public AbstractFunctionBuiltins.TextSignatureNode createNode(Object... constructorArguments) {
            if (constructorArguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AbstractFunctionBuiltins.TextSignatureNode> getInstance() {
            return TEXT_SIGNATURE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static AbstractFunctionBuiltins.TextSignatureNode create() {
            return new TextSignatureNodeGen();
        }

        @GeneratedBy(AbstractFunctionBuiltins.TextSignatureNode.class)
        public static final class TextSignatureNodeGen extends AbstractFunctionBuiltins.TextSignatureNode {

            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Each child belongs to a single case and is created only when that case first runs,
             * so no shared-cache check is needed.
             */
            @Node.Child private ReadAttributeFromObjectNode getFunction_readNode_;
            @Node.Child private WriteAttributeToObjectNode setFunction_writeNode_;

            private TextSignatureNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (state_0 != 0) {
                    // 0b11 covers the two PFunction cases and 0b1100 below the two
                    // PBuiltinFunction cases, so one instanceof test serves each pair.
                    if ((state_0 & 0b11) != 0
                            && arg0Value instanceof PFunction) {
                        PFunction arg0Value_ = (PFunction) arg0Value;
                        if ((state_0 & 0b1) != 0
                                && arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            ReadAttributeFromObjectNode readNode__ = this.getFunction_readNode_;
                            // The reader must be visible and the value must be the marker; any
                            // miss goes to respecialization.
                            if (readNode__ != null && PGuards.isNoValue(arg1Value_)) {
                                if (!PGuards.isBuiltinFunction(arg0Value_)) {
                                    return getFunction(arg0Value_, arg1Value_, readNode__);
                                }
                            }
                        }
                        if ((state_0 & 0b10) != 0) {
                            WriteAttributeToObjectNode writeNode__ = this.setFunction_writeNode_;
                            if (writeNode__ != null) {
                                if (!PGuards.isBuiltinFunction(arg0Value_)) {
                                    if (!PGuards.isNoValue(arg1Value)) {
                                        return AbstractFunctionBuiltins.TextSignatureNode.setFunction(arg0Value_, arg1Value, writeNode__);
                                    }
                                }
                            }
                        }
                    }
                    // The builtin read needs no cached child, so only the type and marker tests
                    // guard it.
                    if ((state_0 & 0b1100) != 0
                                    && arg0Value instanceof PBuiltinFunction) {
                        PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                        if ((state_0 & 0b100) != 0
                                        && arg1Value instanceof PNone) {
                            PNone arg1Value_1 = (PNone) arg1Value;
                            if (PGuards.isNoValue(arg1Value_1)) {
                                return AbstractFunctionBuiltins.TextSignatureNode.getBuiltin(arg0Value_1, arg1Value_1);
                            }
                        }
                        if ((state_0 & 0b1000) != 0) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                return setBuiltin(arg0Value_1, arg1Value);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Example: writing to a builtin passes a non-marker value; the PNone branch fails, the
             * next block sets bit 3 and setBuiltin runs. A builtin PFunction fails both PFunction
             * branches and, unless it is also a PBuiltinFunction, reaches the exception.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg0Value instanceof PFunction) {
                    PFunction arg0Value_ = (PFunction) arg0Value;
                    {
                        if (arg1Value instanceof PNone) {
                            PNone arg1Value_ = (PNone) arg1Value;
                            if (PGuards.isNoValue(arg1Value_)) {
                                if (!PGuards.isBuiltinFunction(arg0Value_)) {
                                    ReadAttributeFromObjectNode readNode__ = this.insert(ReadAttributeFromObjectNode.create());
                                    Objects.requireNonNull(readNode__, "Specialization 'getFunction(PFunction, PNone, ReadAttributeFromObjectNode)' cache 'readNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    /* Inserted store barrier for readNode__. */
                                    VarHandle.storeStoreFence();
                                    this.getFunction_readNode_ = readNode__;
                                    this.state_0_ = state_0 = state_0 | 0b1;
                                    return getFunction(arg0Value_, arg1Value_, readNode__);
                                }
                            }
                        }
                        if (!PGuards.isBuiltinFunction(arg0Value_)) {
                            if (!PGuards.isNoValue(arg1Value)) {
                                // The writer is created fresh for this case and fenced before it
                                // is stored, as the reader is above.
                                WriteAttributeToObjectNode writeNode__ = this.insert((WriteAttributeToObjectNode.create()));
                                Objects.requireNonNull(writeNode__, "Specialization 'setFunction(PFunction, Object, WriteAttributeToObjectNode)' cache 'writeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                /* Inserted store barrier for writeNode__. */
                                VarHandle.storeStoreFence();
                                this.setFunction_writeNode_ = writeNode__;
                                this.state_0_ = state_0 = state_0 | 0b10;
                                return AbstractFunctionBuiltins.TextSignatureNode.setFunction(arg0Value_, arg1Value, writeNode__);
                            }
                        }
                    }
                }
                if (arg0Value instanceof PBuiltinFunction) {
                    PBuiltinFunction arg0Value_1 = (PBuiltinFunction) arg0Value;
                    if (arg1Value instanceof PNone) {
                        PNone arg1Value_ = (PNone) arg1Value;
                        if (PGuards.isNoValue(arg1Value_)) {
                            this.state_0_ = state_0 = state_0 | 0b100;
                            return AbstractFunctionBuiltins.TextSignatureNode.getBuiltin(arg0Value_1, arg1Value_);
                        }
                    }
                    {
                        if (!PGuards.isNoValue(arg1Value)) {
                            this.state_0_ = state_0 = state_0 | 0b1000;
                            return setBuiltin(arg0Value_1, arg1Value);
                        }
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Only case bits occupy this word, so the single-bit test runs without a mask.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }
}
