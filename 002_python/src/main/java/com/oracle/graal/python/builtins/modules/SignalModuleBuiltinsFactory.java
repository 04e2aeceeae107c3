/*
 * Builds the execution nodes behind the signal module's builtins and publishes one factory for
 * each of nine builtins through getFactories. Each factory is a single shared instance. Its
 * createNode checks the argument shape and constructs a node subclass that delegates to the
 * builtin's own method. All but the set-wakeup-fd node keep a state int of specialization bits.
 * When the needed bit is set and the arguments match, the node calls the target directly.
 * Otherwise it leaves compiled code and calls executeAndSpecialize, which checks the arguments
 * again, caches any helper nodes, sets the bit and then calls the target.
 */
package com.oracle.graal.python.builtins.modules;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.lib.PyCallableCheckNode;
import com.oracle.graal.python.lib.PyCallableCheckNodeGen;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.lib.PyTimeFromObjectNode;
import com.oracle.graal.python.lib.PyTimeFromObjectNodeGen;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNode;
import com.oracle.graal.python.nodes.util.CastToJavaIntExactNodeGen;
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
import java.util.Objects;

/**
 * Holds the nested factories and node classes; callers outside reach them only through
 * getFactories, because every nested factory is package-private.
 */
@GeneratedBy(SignalModuleBuiltins.class)
public final class SignalModuleBuiltinsFactory {

    /**
     * Factory for the valid-signals builtin, whose node reads no evaluated arguments and caches a
     * PythonObjectFactory child on first use.
     */
    @GeneratedBy(SignalModuleBuiltins.ValidSignalsNode.class)
    static final class ValidSignalsNodeFactory implements NodeFactory<SignalModuleBuiltins.ValidSignalsNode> {

        /**
         * The only instance, created eagerly at class load and handed out by getInstance; the
         * factory has no fields, so sharing it is harmless.
         */
        private static final ValidSignalsNodeFactory VALID_SIGNALS_NODE_FACTORY_INSTANCE = new ValidSignalsNodeFactory();

        /**
         * Private so that code outside this factory obtains it only through getInstance.
         */
        private ValidSignalsNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.ValidSignalsNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a ReadArgumentNode array or null; null
            // passes the instanceof test and casts without error. Any other count, such as
            // createNode() with no arguments, falls through to the exception.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Used by getFactories to list this factory.
         */
        static NodeFactory<SignalModuleBuiltins.ValidSignalsNode> getInstance() {
            return VALID_SIGNALS_NODE_FACTORY_INSTANCE;
        }

        /**
         * The NeverDefault marker records that create never returns null, so callers that cache
         * its result need no null check.
         */
        @NeverDefault
        public static SignalModuleBuiltins.ValidSignalsNode create(ReadArgumentNode[] arguments) {
            return new ValidSignalsNodeGen(arguments);
        }

        /**
         * Reports the builtin node type this factory produces, not the concrete subclass it
         * builds.
         */
        public Class<SignalModuleBuiltins.ValidSignalsNode> getNodeClass() {
            return SignalModuleBuiltins.ValidSignalsNode.class;
        }

        /**
         * Empty because this node evaluates no child nodes; it works only with its cached factory.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList();
        }

        /**
         * One constructor shape, a ReadArgumentNode array, matching the check in createNode.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Node with a single specialization that calls validSignals with a cached
         * PythonObjectFactory.
         */
        @GeneratedBy(SignalModuleBuiltins.ValidSignalsNode.class)
        static final class ValidSignalsNodeGen extends SignalModuleBuiltins.ValidSignalsNode {

            /**
             * Zero until the first execution and 1 afterwards. Because it is compilation-final,
             * compiled code treats it as a constant, and any change must first invalidate that
             * code.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached object factory, written once by executeAndSpecialize and read on every later
             * fast-path call.
             */
            @Child private PythonObjectFactory factory_;

            private ValidSignalsNodeGen(ReadArgumentNode[] arguments) {
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The fast path needs both the state bit and a non-null cached factory; if either
                // is missing, control falls through to specialization.
                if ((state_0_ != 0)) {
                    PythonObjectFactory factoryValue = this.factory_;
                    if (factoryValue != null) {
                        return validSignals(factoryValue);
                    }
                }
                // Invalidates compiled code before state changes, so that compiled code never runs
                // with a stale constant for state_0_.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize();
            }

            private Object executeAndSpecialize() {
                int stateValue = state_0_;
                // insert adopts the new factory node as a child of this node before it is stored.
                PythonObjectFactory factoryValue = this.insert((PythonObjectFactory.create()));
                // Guards the rule that the cache must never hold null; a null here would make the
                // fast path miss forever.
                Objects.requireNonNull(factoryValue, "Specialization 'validSignals(PythonObjectFactory)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the fully built child visible before the field write publishes
                // it, so a concurrent reader that sees a non-null factory_ never sees it
                // half-initialized.
                VarHandle.storeStoreFence();
                this.factory_ = factoryValue;
                // The bit is set only after the field is written, so a set bit always comes with a
                // stored factory.
                stateValue = stateValue | 0b1;
                state_0_ = stateValue;
                return validSignals(factoryValue);
            }

            /**
             * UNINITIALIZED until the first execution has set the bit, then MONOMORPHIC, because
             * this node has only one specialization.
             */
            @Override
            public NodeCost getCost() {
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the alarm builtin node, which takes two already-evaluated values and has one
     * specialization.
     */
    @GeneratedBy(SignalModuleBuiltins.AlarmNode.class)
    static final class AlarmNodeFactory implements NodeFactory<SignalModuleBuiltins.AlarmNode> {

        private static final AlarmNodeFactory ALARM_NODE_FACTORY_INSTANCE = new AlarmNodeFactory();

        private AlarmNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.AlarmNode createNode(Object... arguments) {
            // This node has no constructor arguments, so only an empty argument list is accepted.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.AlarmNode> getInstance() {
            return ALARM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.AlarmNode create() {
            return new AlarmNodeGen();
        }

        public Class<SignalModuleBuiltins.AlarmNode> getNodeClass() {
            return SignalModuleBuiltins.AlarmNode.class;
        }

        /**
         * Two entries, one for each value passed to executeWithoutClinic.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor shape that takes no parameters.
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(SignalModuleBuiltins.AlarmNode.class)
        static final class AlarmNodeGen extends SignalModuleBuiltins.AlarmNode {

            /**
             * Bit 0 is set once the PythonModule-and-Integer specialization has been taken.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private AlarmNodeGen() {
            }

            /**
             * The fast path requires the first value to be a PythonModule and the second an
             * Integer; the Integer is unboxed before alarm is called.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object seconds, Object asSizeNode) {
                if ((state_0_ != 0)) {
                    if ((seconds instanceof PythonModule) && (asSizeNode instanceof Integer)) {
                        PythonModule secondsCast = (PythonModule) seconds;
                        int asSizeNodeCast = (int) asSizeNode;
                        return alarm(secondsCast, asSizeNodeCast);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(seconds, asSizeNode);
            }

            /**
             * Returns int, which the caller boxes into the Object result; any other pair of
             * argument types goes to the exception below.
             */
            private int executeAndSpecialize(Object seconds, Object asSizeNode) {
                int stateValue = state_0_;
                if ((seconds instanceof PythonModule) && (asSizeNode instanceof Integer)) {
                    PythonModule secondsCast = (PythonModule) seconds;
                    int asSizeNodeCast = (int) asSizeNode;
                    stateValue = stateValue | 0b1;
                    state_0_ = stateValue;
                    return alarm(secondsCast, asSizeNodeCast);
                }
                // The Node array holds null placeholders because this node has no child nodes that
                // produced the two values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, seconds, asSizeNode);
            }

            @Override
            public NodeCost getCost() {
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the getsignal builtin node, which has one Integer-only specialization.
     */
    @GeneratedBy(SignalModuleBuiltins.GetSignalNode.class)
    static final class GetSignalNodeFactory implements NodeFactory<SignalModuleBuiltins.GetSignalNode> {

        private static final GetSignalNodeFactory GET_SIGNAL_NODE_FACTORY_INSTANCE = new GetSignalNodeFactory();

        private GetSignalNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.GetSignalNode createNode(Object... arguments) {
            // Only the empty argument list is valid, because the node constructor takes nothing.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.GetSignalNode> getInstance() {
            return GET_SIGNAL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.GetSignalNode create() {
            return new GetSignalNodeGen();
        }

        public Class<SignalModuleBuiltins.GetSignalNode> getNodeClass() {
            return SignalModuleBuiltins.GetSignalNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the single signal-number value.
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(SignalModuleBuiltins.GetSignalNode.class)
        static final class GetSignalNodeGen extends SignalModuleBuiltins.GetSignalNode {

            /**
             * Bit 0 records that the Integer specialization is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetSignalNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object signalNum) {
                // Fast path: once the bit is set, an Integer signal number is unboxed and passed
                // straight to getsignal.
                if ((state_0_ != 0)) {
                    if ((signalNum instanceof Integer)) {
                        int signalNumCast = (int) signalNum;
                        return getsignal(signalNumCast);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(signalNum);
            }

            /**
             * Reached on the first call or when a non-Integer arrives; such a value, for example a
             * Long, is rejected rather than converted.
             */
            private Object executeAndSpecialize(Object signalNum) {
                int stateValue = state_0_;
                if ((signalNum instanceof Integer)) {
                    int signalNumCast = (int) signalNum;
                    stateValue = stateValue | 0b1;
                    state_0_ = stateValue;
                    return getsignal(signalNumCast);
                }
                // Reports the offending value with a null placeholder for the missing child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, signalNum);
            }

            @Override
            public NodeCost getCost() {
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the default-int-handler builtin node, which reads its argument through a
     * ReadArgumentNode child.
     */
    @GeneratedBy(SignalModuleBuiltins.DefaultIntHandlerNode.class)
    static final class DefaultIntHandlerNodeFactory implements NodeFactory<SignalModuleBuiltins.DefaultIntHandlerNode> {

        private static final DefaultIntHandlerNodeFactory DEFAULT_INT_HANDLER_NODE_FACTORY_INSTANCE = new DefaultIntHandlerNodeFactory();

        private DefaultIntHandlerNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.DefaultIntHandlerNode createNode(Object... arguments) {
            // Same one-argument rule as the other array-taking factories: a ReadArgumentNode array
            // or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.DefaultIntHandlerNode> getInstance() {
            return DEFAULT_INT_HANDLER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.DefaultIntHandlerNode create(ReadArgumentNode[] arguments) {
            return new DefaultIntHandlerNodeGen(arguments);
        }

        public Class<SignalModuleBuiltins.DefaultIntHandlerNode> getNodeClass() {
            return SignalModuleBuiltins.DefaultIntHandlerNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One ReadArgumentNode entry, matching the single child stored by the node.
            return Arrays.asList(ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @GeneratedBy(SignalModuleBuiltins.DefaultIntHandlerNode.class)
        static final class DefaultIntHandlerNodeGen extends SignalModuleBuiltins.DefaultIntHandlerNode {

            /**
             * Child that produces the value, taken as the first element of the constructor array.
             */
            @Child private ReadArgumentNode arguments0_;
            /**
             * Bit 0 is set once the Object[] specialization has run.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private DefaultIntHandlerNodeGen(ReadArgumentNode[] arguments) {
                // Uses the first array element when the array is present and non-empty, and null
                // otherwise.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateValue = state_0_;
                // The child is evaluated before the state check, so the argument is read exactly
                // once on every path, fast or slow.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                if ((stateValue != 0)) {
                    // The value must be an Object array; that array is passed as a whole to
                    // defaultIntHandler.
                    if ((arguments0Value instanceof Object[])) {
                        Object[] argumentsCast0 = (Object[]) arguments0Value;
                        return defaultIntHandler(argumentsCast0);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value);
            }

            private Object executeAndSpecialize(Object arguments0Value) {
                int stateValue = state_0_;
                if ((arguments0Value instanceof Object[])) {
                    Object[] argumentsCast0 = (Object[]) arguments0Value;
                    stateValue = stateValue | 0b1;
                    state_0_ = stateValue;
                    return defaultIntHandler(argumentsCast0);
                }
                // Unlike nodes without children, this passes the real child node so the failure
                // can point at the argument source.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the signal builtin node, which chooses one of two specializations depending on
     * whether the handler is callable.
     */
    @GeneratedBy(SignalModuleBuiltins.SignalNode.class)
    static final class SignalNodeFactory implements NodeFactory<SignalModuleBuiltins.SignalNode> {

        private static final SignalNodeFactory SIGNAL_NODE_FACTORY_INSTANCE = new SignalNodeFactory();

        private SignalNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.SignalNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.SignalNode> getInstance() {
            return SIGNAL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.SignalNode create() {
            return new SignalNodeGen();
        }

        public Class<SignalModuleBuiltins.SignalNode> getNodeClass() {
            return SignalModuleBuiltins.SignalNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Three entries: the module, the signal id and the handler.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Bit 0 of state_0_ selects signalId, used when the handler is not callable, and bit 1
         * selects signalHandler, used when it is. The remaining bits of state_0_ and state_1_ hold
         * state for inlined helper nodes, while signalHandler's helpers live in a separate
         * SignalHandlerData child.
         */
        @GeneratedBy(SignalModuleBuiltins.SignalNode.class)
        static final class SignalNodeGen extends SignalModuleBuiltins.SignalNode {

            /**
             * Field handles that let the inlined helper nodes read and write bit ranges of this
             * node's private state ints.
             */
            static final InlineSupport.StateField STATE_1_SignalNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            static final InlineSupport.StateField STATE_0_SignalNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Handle used for the volatile read and compare-and-set of signalHandler_cache during
             * specialization.
             */
            static final InlineSupport.ReferenceField<SignalHandlerData> SIGNAL_HANDLER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "signalHandler_cache", SignalHandlerData.class);
            /**
             * Callable check for the signalId branch. It keeps its state in bits 0 to 7 of
             * state_1_ and its one child in signalId_callableCheck__field1_.
             */
            private static final PyCallableCheckNode SIGNAL_ID_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class,
                    STATE_1_SignalNode_UPDATER.subUpdater(0, 8),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "signalId_callableCheck__field1_", Node.class)));
            /**
             * Size conversion for the signalId branch, using 5 bits of state_0_ starting at bit 2
             * (bits 2 to 6), so it never overlaps the two specialization bits.
             */
            private static final PyNumberAsSizeNode SIGNAL_ID_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    STATE_0_SignalNode_UPDATER.subUpdater(2, 5),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "signalId_asSizeNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "signalId_asSizeNode__field2_", Node.class)));
            /**
             * Exact int cast for the signalId branch, using 14 bits of state_0_ starting at bit 7
             * (bits 7 to 20).
             */
            private static final CastToJavaIntExactNode SIGNAL_ID_CAST_ = CastToJavaIntExactNodeGen.inline(InlineSupport.InlineTarget.create(CastToJavaIntExactNode.class,
                    STATE_0_SignalNode_UPDATER.subUpdater(7, 14),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "signalId_cast__field1_", Node.class)));
            /**
             * Callable check for the signalHandler branch. Its state lives in SignalHandlerData's
             * own state int, so it is evaluated against that data node and not against this node.
             */
            private static final PyCallableCheckNode SIGNAL_HANDLER_CALLABLE_CHECK_ = PyCallableCheckNodeGen.inline(InlineSupport.InlineTarget.create(PyCallableCheckNode.class,
                    SignalHandlerData.STATE_0_SignalHandlerData_UPDATER.subUpdater(0, 8),
                    InlineSupport.ReferenceField.create(SignalHandlerData.lookup_(), "signalHandler_callableCheck__field1_", Node.class)));
            /**
             * Size conversion for the signalHandler branch, using bits 8 to 12 of
             * SignalHandlerData's state, directly after the 8 bits of the callable check.
             */
            private static final PyNumberAsSizeNode SIGNAL_HANDLER_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                    SignalHandlerData.STATE_0_SignalHandlerData_UPDATER.subUpdater(8, 5),
                    InlineSupport.ReferenceField.create(SignalHandlerData.lookup_(), "signalHandler_asSizeNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(SignalHandlerData.lookup_(), "signalHandler_asSizeNode__field2_", Node.class)));

            /**
             * Holds the two specialization bits plus the inlined size and cast state described
             * above; the field annotation marks that it is written through the field handles.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Used only by the signalId callable check.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Child @InlineSupport.UnsafeAccessedField private Node signalId_callableCheck__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node signalId_asSizeNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node signalId_asSizeNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node signalId_cast__field1_;
            /**
             * Null until the signalHandler branch is first specialized, then set once by
             * compare-and-set; it carries that branch's helper nodes.
             */
            @Child @InlineSupport.UnsafeAccessedField private SignalHandlerData signalHandler_cache;

            private SignalNodeGen() {
            }

            /**
             * If the signalId bit is set and the handler is not callable, signalId runs.
             * Otherwise, if the signalHandler bit is set, the cache exists and the handler is
             * callable, signalHandler runs. For example, with only bit 0 set and a callable
             * handler, both tests fail and specialization adds bit 1.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object module, Object signalId, Object handler) {
                int stateValue = state_0_;
                if (((stateValue & 0b11) != 0)) {
                    if ((module instanceof PythonModule)) {
                        PythonModule moduleCast = (PythonModule) module;
                        if (((stateValue & 0b1) != 0)) {
                            // Evaluated with this node as target because the signalId helpers keep
                            // their state in this node's fields.
                            if (!(SIGNAL_ID_CALLABLE_CHECK_.execute(this, handler))) {
                                Node inliningTarget = this;
                                return signalId(frameValue, moduleCast, signalId, handler, inliningTarget, SIGNAL_ID_CALLABLE_CHECK_, SIGNAL_ID_AS_SIZE_NODE_, SIGNAL_ID_CAST_);
                            }
                        }
                        if (((stateValue & 0b10) != 0)) {
                            SignalHandlerData s1_ = this.signalHandler_cache;
                            if (s1_ != null) {
                                if (SIGNAL_HANDLER_CALLABLE_CHECK_.execute(s1_, handler)) {
                                    // The data node becomes the inlining target, so the
                                    // signalHandler helpers resolve their fields inside it.
                                    Node inliningTarget1 = s1_;
                                    return signalHandler(frameValue, moduleCast, signalId, handler, inliningTarget1, SIGNAL_HANDLER_CALLABLE_CHECK_, SIGNAL_HANDLER_AS_SIZE_NODE_, s1_.readModuleDataNode_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, module, signalId, handler);
            }

            /**
             * Same dispatch as execute, reached through the execute1 entry point with the same
             * three values.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object module, Object signalId, Object handler) {
                int stateValue = state_0_;
                if (((stateValue & 0b11) != 0)) {
                    if ((module instanceof PythonModule)) {
                        PythonModule moduleCast = (PythonModule) module;
                        if (((stateValue & 0b1) != 0)) {
                            if (!(SIGNAL_ID_CALLABLE_CHECK_.execute(this, handler))) {
                                Node inliningTarget = this;
                                return signalId(frameValue, moduleCast, signalId, handler, inliningTarget, SIGNAL_ID_CALLABLE_CHECK_, SIGNAL_ID_AS_SIZE_NODE_, SIGNAL_ID_CAST_);
                            }
                        }
                        if (((stateValue & 0b10) != 0)) {
                            SignalHandlerData s1_ = this.signalHandler_cache;
                            if (s1_ != null) {
                                if (SIGNAL_HANDLER_CALLABLE_CHECK_.execute(s1_, handler)) {
                                    Node inliningTarget1 = s1_;
                                    return signalHandler(frameValue, moduleCast, signalId, handler, inliningTarget1, SIGNAL_HANDLER_CALLABLE_CHECK_, SIGNAL_HANDLER_AS_SIZE_NODE_, s1_.readModuleDataNode_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, module, signalId, handler);
            }

            /**
             * Any non-PythonModule module skips both branches and ends at the exception. For a
             * PythonModule, signalId is preferred whenever the handler is not callable, and
             * signalHandler is tried only after that.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object moduleValue, Object signalIdValue, Object handlerValue) {
                int stateValue = state_0_;
                if ((moduleValue instanceof PythonModule)) {
                    PythonModule moduleCast = (PythonModule) moduleValue;
                    Node inliningTarget = null;
                    // Records whether the signalId branch was chosen, either because its bit was
                    // already set or because it was just activated.
                    boolean s0_signalId_executeAndSpecialize__splitBoolean;
                    s0_signalId_executeAndSpecialize__splitBoolean = false;
                    if (((stateValue & 0b1) != 0)) {
                        if (!(SIGNAL_ID_CALLABLE_CHECK_.execute(this, handlerValue))) {
                            s0_signalId_executeAndSpecialize__splitBoolean = true;
                            inliningTarget = this;
                        }
                    }
                    // Activates signalId only when it was not already taken above, the handler is
                    // not callable and bit 0 is still clear. The callable check may run a second
                    // time here, which is why the flag short-circuits it first.
                    if (!s0_signalId_executeAndSpecialize__splitBoolean && !(SIGNAL_ID_CALLABLE_CHECK_.execute(this, handlerValue)) && (stateValue & 0b1) == 0) {
                        inliningTarget = this;
                        stateValue = stateValue | 0b1;
                        state_0_ = stateValue;
                        s0_signalId_executeAndSpecialize__splitBoolean = true;
                    }
                    if (s0_signalId_executeAndSpecialize__splitBoolean) {
                        return signalId(frameValue, moduleCast, signalIdValue, handlerValue, inliningTarget, SIGNAL_ID_CALLABLE_CHECK_, SIGNAL_ID_AS_SIZE_NODE_, SIGNAL_ID_CAST_);
                    }
                    Node inliningTarget1 = null;
                    // Loops only to retry after a lost compare-and-set race; every other path
                    // returns or breaks on its first pass.
                    while (true) {
                        // Counts cached data nodes whose guard failed; the limit of one means no
                        // second SignalHandlerData is ever created beside a failing one.
                        int count1_ = 0;
                        // Volatile read, so a data node published by another thread is seen with
                        // all the fields it was built with.
                        SignalHandlerData s1_ = (SignalHandlerData) SIGNAL_HANDLER_CACHE_UPDATER.getVolatile(this);
                        SignalHandlerData s1_original = s1_;
                        if (s1_ != null) {
                            // A cached data node is reused when the handler is callable; if not,
                            // the count rises to 1 and no new data node is made.
                            if (SIGNAL_HANDLER_CALLABLE_CHECK_.execute(s1_, handlerValue)) {
                                inliningTarget1 = s1_;
                            } else {
                                count1_++;
                                s1_ = null;
                            }
                        }
                        if (s1_ == null && count1_ < 1) {
                            // A fresh data node is inserted first, because the callable guard
                            // keeps its state inside that node and cannot run without it.
                            s1_ = (SignalHandlerData) this.insert(new SignalHandlerData());
                            if (SIGNAL_HANDLER_CALLABLE_CHECK_.execute(s1_, handlerValue)) {
                                inliningTarget1 = s1_;
                                // The module-data reader is adopted by the data node, not by this
                                // node, so it travels with the cache entry.
                                ReadAttributeFromObjectNode readModuleDataNodeValue = (ReadAttributeFromObjectNode) s1_.insert((ReadAttributeFromObjectNode.create()));
                                Objects.requireNonNull(readModuleDataNodeValue, "Specialization 'signalHandler(VirtualFrame, PythonModule, Object, Object, Node, PyCallableCheckNode, PyNumberAsSizeNode, ReadAttributeFromObjectNode)' cache 'readModuleDataNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_.readModuleDataNode_ = readModuleDataNodeValue;
                                // another thread replaced the cache in the meantime; retry
                                if (!SIGNAL_HANDLER_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                // The signalHandler bit is set only after the data node is
                                // published, so the fast path never sees the bit with a stale
                                // cache.
                                stateValue = stateValue | 0b10;
                                state_0_ = stateValue;
                            } else {
                                // The handler is not callable even on a fresh node, so nothing is
                                // published and the loop breaks to the exception.
                                s1_ = null;
                            }
                        }
                        if (s1_ != null) {
                            return signalHandler(frameValue, moduleCast, signalIdValue, handlerValue, inliningTarget1, SIGNAL_HANDLER_CALLABLE_CHECK_, SIGNAL_HANDLER_AS_SIZE_NODE_, s1_.readModuleDataNode_);
                        }
                        break;
                    }
                }
                // Reached for a non-module first value, or when neither branch's guard accepted
                // the handler.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, moduleValue, signalIdValue, handlerValue);
            }

            /**
             * Counts the active specialization bits: one bit is MONOMORPHIC, and both bits, state
             * 0b11, give a count of 2 and so POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int stateValue = state_0_;
                if ((stateValue & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count = 0;
                    count += Integer.bitCount((stateValue & 0b11));
                    if (count == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Holds the state int and helper nodes for the signalHandler branch. Replacement is
             * denied, so the node identity saved in signalHandler_cache stays valid.
             */
            @GeneratedBy(SignalModuleBuiltins.SignalNode.class)
            @DenyReplace
            private static final class SignalHandlerData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Handle for the state int that the signalHandler callable check and size
                 * conversion share as bits 0 to 7 and 8 to 12.
                 */
                static final InlineSupport.StateField STATE_0_SignalHandlerData_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "signalHandler_state_0_");

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int signalHandler_state_0_;
                @Child @InlineSupport.UnsafeAccessedField private Node signalHandler_callableCheck__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node signalHandler_asSizeNode__field1_;
                @Child @InlineSupport.UnsafeAccessedField private Node signalHandler_asSizeNode__field2_;
                /**
                 * Set once before the data node is published by compare-and-set and never changed
                 * afterwards.
                 */
                @Child ReadAttributeFromObjectNode readModuleDataNode_;

                SignalHandlerData() {
                }

                @Override
                public NodeCost getCost() {
                    // Returns NONE so this helper adds nothing to cost reporting; the owning node
                    // reports through its own getCost.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the enclosing node a lookup with private access to this class's fields,
                 * needed to build the field handles for the signalHandler helpers.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }

    /**
     * Factory for the set-wakeup-fd builtin node, which reads two arguments and has a single
     * generic path with no state.
     */
    @GeneratedBy(SignalModuleBuiltins.SetWakeupFdNode.class)
    static final class SetWakeupFdNodeFactory implements NodeFactory<SignalModuleBuiltins.SetWakeupFdNode> {

        private static final SetWakeupFdNodeFactory SET_WAKEUP_FD_NODE_FACTORY_INSTANCE = new SetWakeupFdNodeFactory();

        private SetWakeupFdNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.SetWakeupFdNode createNode(Object... arguments) {
            // Accepts one ReadArgumentNode array or null, like the other argument-reading
            // factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[])arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.SetWakeupFdNode> getInstance() {
            return SET_WAKEUP_FD_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.SetWakeupFdNode create(ReadArgumentNode[] arguments) {
            return new SetWakeupFdNodeGen(arguments);
        }

        public Class<SignalModuleBuiltins.SetWakeupFdNode> getNodeClass() {
            return SignalModuleBuiltins.SetWakeupFdNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two ReadArgumentNode entries, for the two values passed to doGeneric.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @GeneratedBy(SignalModuleBuiltins.SetWakeupFdNode.class)
        static final class SetWakeupFdNodeGen extends SignalModuleBuiltins.SetWakeupFdNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;

            private SetWakeupFdNodeGen(ReadArgumentNode[] arguments) {
                // Each child is the matching array element when the array is long enough, and null
                // otherwise.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Both children are evaluated in order, first then second, and doGeneric receives them
             * untyped, so no specialization or state is involved.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                return doGeneric(arguments0Value, arguments1Value);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, because this node has only one path and no uninitialized
                // state.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the raise-signal builtin node, which accepts an Integer signal only.
     */
    @GeneratedBy(SignalModuleBuiltins.RaiseSignalNode.class)
    static final class RaiseSignalNodeFactory implements NodeFactory<SignalModuleBuiltins.RaiseSignalNode> {

        private static final RaiseSignalNodeFactory RAISE_SIGNAL_NODE_FACTORY_INSTANCE = new RaiseSignalNodeFactory();

        private RaiseSignalNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.RaiseSignalNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.RaiseSignalNode> getInstance() {
            return RAISE_SIGNAL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.RaiseSignalNode create() {
            return new RaiseSignalNodeGen();
        }

        public Class<SignalModuleBuiltins.RaiseSignalNode> getNodeClass() {
            return SignalModuleBuiltins.RaiseSignalNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry, for the single signal value.
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(SignalModuleBuiltins.RaiseSignalNode.class)
        static final class RaiseSignalNodeGen extends SignalModuleBuiltins.RaiseSignalNode {

            /**
             * Bit 0 is set once the Integer path has run.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private RaiseSignalNodeGen() {
            }

            /**
             * Fast path: an Integer signal is unboxed and passed to doInt.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object inSignal) {
                if ((state_0_ != 0)) {
                    if ((inSignal instanceof Integer)) {
                        int inSignalCast = (int) inSignal;
                        return doInt(inSignalCast);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(inSignal);
            }

            /**
             * Returns PNone, the same type doInt returns; any non-Integer value leads to the
             * exception.
             */
            private PNone executeAndSpecialize(Object inSignal) {
                int stateValue = state_0_;
                if ((inSignal instanceof Integer)) {
                    int inSignalCast = (int) inSignal;
                    stateValue = stateValue | 0b1;
                    state_0_ = stateValue;
                    return doInt(inSignalCast);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, inSignal);
            }

            @Override
            public NodeCost getCost() {
                if (state_0_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    /**
     * Factory for the setitimer builtin node, which caches a module-data reader and inlines
     * time-conversion and exception-raising helpers.
     */
    @GeneratedBy(SignalModuleBuiltins.SetitimerNode.class)
    static final class SetitimerNodeFactory implements NodeFactory<SignalModuleBuiltins.SetitimerNode> {

        private static final SetitimerNodeFactory SETITIMER_NODE_FACTORY_INSTANCE = new SetitimerNodeFactory();

        private SetitimerNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.SetitimerNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.SetitimerNode> getInstance() {
            return SETITIMER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.SetitimerNode create() {
            return new SetitimerNodeGen();
        }

        public Class<SignalModuleBuiltins.SetitimerNode> getNodeClass() {
            return SignalModuleBuiltins.SetitimerNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Four entries: module, signal id, seconds and interval.
            return Arrays.asList(Node.class, Node.class, Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(SignalModuleBuiltins.SetitimerNode.class)
        static final class SetitimerNodeGen extends SignalModuleBuiltins.SetitimerNode {

            /**
             * Handle through which the inlined helpers share state_0_ with this node's own
             * specialization bit.
             */
            static final InlineSupport.StateField STATE_0_SetitimerNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Time conversion keeps 9 bits of state starting at bit 1 (bits 1 to 9), leaving bit 0
             * for the doIt specialization.
             */
            private static final PyTimeFromObjectNode INLINED_TIME_FROM_OBJECT_NODE_ = PyTimeFromObjectNodeGen.inline(InlineSupport.InlineTarget.create(PyTimeFromObjectNode.class,
                    STATE_0_SetitimerNode_UPDATER.subUpdater(1, 9),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "timeFromObjectNode__field1_", Node.class),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "timeFromObjectNode__field2_", Node.class)));
            /**
             * The lazily created raising helper keeps one bit, bit 10, directly after the time
             * conversion's range.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    STATE_0_SetitimerNode_UPDATER.subUpdater(10, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * Bit 0 is the doIt specialization; bits 1 to 10 belong to the inlined helpers.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Module-data reader cached on the first specialization and passed to doIt on every
             * call.
             */
            @Child private ReadAttributeFromObjectNode readModuleDataNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node timeFromObjectNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node timeFromObjectNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private SetitimerNodeGen() {
            }

            /**
             * Only the module and signal id are type-checked; seconds and interval are handed to
             * doIt as they are, for the inlined time conversion to handle.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object module, Object signalId, Object seconds, Object interval) {
                int stateValue = state_0_;
                if (((stateValue & 0b1) != 0)) {
                    if ((module instanceof PythonModule) && (signalId instanceof Integer)) {
                        PythonModule moduleCast = (PythonModule) module;
                        int signalIdCast = (int) signalId;
                        ReadAttributeFromObjectNode readModuleDataNodeValue = this.readModuleDataNode_;
                        if (readModuleDataNodeValue != null) {
                            Node inliningTarget = this;
                            return doIt(frameValue, moduleCast, signalIdCast, seconds, interval, inliningTarget, readModuleDataNodeValue, INLINED_TIME_FROM_OBJECT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, module, signalId, seconds, interval);
            }

            /**
             * On PythonModule and Integer, creates and caches the reader, sets bit 0 and runs
             * doIt; any other pair of types ends at the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object moduleValue, Object signalIdValue, Object secondsValue, Object intervalValue) {
                int stateValue = state_0_;
                Node inliningTarget = null;
                if ((moduleValue instanceof PythonModule) && (signalIdValue instanceof Integer)) {
                    PythonModule moduleCast = (PythonModule) moduleValue;
                    int signalIdCast = (int) signalIdValue;
                    inliningTarget = this;
                    ReadAttributeFromObjectNode readModuleDataNodeValue = (ReadAttributeFromObjectNode) this.insert((ReadAttributeFromObjectNode.create()));
                    Objects.requireNonNull(readModuleDataNodeValue, "Specialization 'doIt(VirtualFrame, PythonModule, int, Object, Object, Node, ReadAttributeFromObjectNode, PyTimeFromObjectNode, Lazy)' cache 'readModuleDataNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Ensures the inserted reader is fully visible before the field write that the
                    // fast path checks for null.
                    VarHandle.storeStoreFence();
                    this.readModuleDataNode_ = readModuleDataNodeValue;
                    // The bit is set after the reader is stored, so a set bit always comes with a
                    // usable reader.
                    stateValue = stateValue | 0b1;
                    state_0_ = stateValue;
                    return doIt(frameValue, moduleCast, signalIdCast, secondsValue, intervalValue, inliningTarget, readModuleDataNodeValue, INLINED_TIME_FROM_OBJECT_NODE_, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // Reports all four values with null placeholders, since none came from a child
                // node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null, null}, moduleValue, signalIdValue, secondsValue, intervalValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = state_0_;
                // Checks only bit 0; helper state in the higher bits does not affect the reported
                // cost.
                if ((stateValue & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the getitimer builtin node, which caches a module-data reader and inlines a lazy
     * exception-raising helper.
     */
    @GeneratedBy(SignalModuleBuiltins.GetitimerNode.class)
    static final class GetitimerNodeFactory implements NodeFactory<SignalModuleBuiltins.GetitimerNode> {

        private static final GetitimerNodeFactory GETITIMER_NODE_FACTORY_INSTANCE = new GetitimerNodeFactory();

        private GetitimerNodeFactory() {
        }

        @Override
        public SignalModuleBuiltins.GetitimerNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<SignalModuleBuiltins.GetitimerNode> getInstance() {
            return GETITIMER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static SignalModuleBuiltins.GetitimerNode create() {
            return new GetitimerNodeGen();
        }

        public Class<SignalModuleBuiltins.GetitimerNode> getNodeClass() {
            return SignalModuleBuiltins.GetitimerNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            // Two entries: module and signal id.
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @GeneratedBy(SignalModuleBuiltins.GetitimerNode.class)
        static final class GetitimerNodeGen extends SignalModuleBuiltins.GetitimerNode {

            static final InlineSupport.StateField STATE_0_GetitimerNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The raising helper uses one bit of state at bit 1, next to the doIt bit 0.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                    STATE_0_GetitimerNode_UPDATER.subUpdater(1, 1),
                    InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)));

            /**
             * Bit 0 is the doIt specialization and bit 1 is the raising helper's state.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Child private ReadAttributeFromObjectNode readModuleDataNode_;
            @Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private GetitimerNodeGen() {
            }

            /**
             * Fast path: a PythonModule module, an Integer signal id and an already cached reader.
             */
            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object module, Object signalId) {
                int stateValue = state_0_;
                if (((stateValue & 0b1) != 0)) {
                    if ((module instanceof PythonModule) && (signalId instanceof Integer)) {
                        PythonModule moduleCast = (PythonModule) module;
                        int signalIdCast = (int) signalId;
                        ReadAttributeFromObjectNode readModuleDataNodeValue = this.readModuleDataNode_;
                        if (readModuleDataNodeValue != null) {
                            Node inliningTarget = this;
                            return doIt(frameValue, moduleCast, signalIdCast, inliningTarget, readModuleDataNodeValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, module, signalId);
            }

            /**
             * Creates the reader, publishes it behind a fence, sets bit 0 and runs doIt; other
             * argument types end at the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object moduleValue, Object signalIdValue) {
                int stateValue = state_0_;
                Node inliningTarget = null;
                if ((moduleValue instanceof PythonModule) && (signalIdValue instanceof Integer)) {
                    PythonModule moduleCast = (PythonModule) moduleValue;
                    int signalIdCast = (int) signalIdValue;
                    inliningTarget = this;
                    ReadAttributeFromObjectNode readModuleDataNodeValue = (ReadAttributeFromObjectNode) this.insert((ReadAttributeFromObjectNode.create()));
                    Objects.requireNonNull(readModuleDataNodeValue, "Specialization 'doIt(VirtualFrame, PythonModule, int, Node, ReadAttributeFromObjectNode, Lazy)' cache 'readModuleDataNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readModuleDataNode_ = readModuleDataNodeValue;
                    stateValue = stateValue | 0b1;
                    state_0_ = stateValue;
                    return doIt(frameValue, moduleCast, signalIdCast, inliningTarget, readModuleDataNodeValue, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, moduleValue, signalIdValue);
            }

            @Override
            public NodeCost getCost() {
                int stateValue = state_0_;
                if ((stateValue & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Returns the nine factories in a fixed order; the list from Arrays.asList cannot grow or
     * shrink.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ValidSignalsNodeFactory.getInstance(), AlarmNodeFactory.getInstance(), GetSignalNodeFactory.getInstance(), DefaultIntHandlerNodeFactory.getInstance(), SignalNodeFactory.getInstance(), SetWakeupFdNodeFactory.getInstance(), RaiseSignalNodeFactory.getInstance(), SetitimerNodeFactory.getInstance(), GetitimerNodeFactory.getInstance());
    }
}
