/*
 * Builds the nodes behind nine async-generator built-ins: one factory per node class, each sharing
 * a single factory instance and creating a node subclass. Every node holds an int state word whose
 * bit 0 records that its only specialization has run. execute takes a fast path when that bit is
 * set and the receiver is a PAsyncGen. Otherwise it leaves compiled code and calls
 * executeAndSpecialize, which sets the bit, creates any cached child node and runs the
 * specialization. A receiver that is not a PAsyncGen ends in UnsupportedSpecializationException,
 * and getFactories collects the nine factory singletons into one list.
 */
package com.oracle.graal.python.builtins.objects.asyncio;

import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltins;
import com.oracle.graal.python.builtins.objects.generator.GeneratorBuiltinsFactory;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own; it only nests the factory classes and exposes their singletons
 * through getFactories.
 */
@GeneratedBy(AsyncGeneratorBuiltins.class)
public final class AsyncGeneratorBuiltinsFactory {

    /**
     * Builds a new fixed-size list on each call from the static singletons, so callers get the
     * same factory objects every time but not the same list object.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The list keeps this order, GetCode first and AClose last; reordering the arguments
        // changes the position each factory has in the result.
        return Arrays.asList(GetCodeFactory.getInstance(),
                        GetAwaitFactory.getInstance(),
                        GetFrameFactory.getInstance(),
                        IsRunningFactory.getInstance(),
                        ASendFactory.getInstance(),
                        AThrowFactory.getInstance(),
                        AIterFactory.getInstance(),
                        ANextFactory.getInstance(),
                        ACloseFactory.getInstance());
    }

    /**
     * Factory for the GetCode node; it takes no constructor arguments, so createNode accepts only
     * an empty argument array.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.GetCode.class)
    public static final class GetCodeFactory implements NodeFactory<AsyncGeneratorBuiltins.GetCode> {

        /**
         * Private so that GET_CODE_FACTORY_INSTANCE stays the only instance and getInstance always
         * returns that object.
         */
        private GetCodeFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.GetCode> getNodeClass() {
            return AsyncGeneratorBuiltins.GetCode.class;
        }

        /**
         * One signature with no parameter classes, meaning the node is built without constructor
         * arguments, which matches the zero-length check in createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        /**
         * A single Node entry stands for the one value execute receives, the receiver object.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        /**
         * Any non-empty argument array, even one holding only a null, is rejected with
         * IllegalArgumentException rather than ignored.
         */
        @Override
        public AsyncGeneratorBuiltins.GetCode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Returns a fresh, unspecialized node on every call; NeverDefault declares that the result
         * is never null, so callers caching it need no null handling.
         */
        @NeverDefault
        public static AsyncGeneratorBuiltins.GetCode create() {
            return new GetCodeNodeGen();
        }

        /**
         * Created eagerly when the class initializes and shared by every caller of getInstance.
         */
        private static final GetCodeFactory GET_CODE_FACTORY_INSTANCE = new GetCodeFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.GetCode> getInstance() {
            return GET_CODE_FACTORY_INSTANCE;
        }

        /**
         * Node for GetCode whose state word is shared between the specialization flag and an
         * inlined condition profile, which is why its checks mask bit 0 instead of comparing the
         * whole word with zero.
         */
        @GeneratedBy(AsyncGeneratorBuiltins.GetCode.class)
        public static final class GetCodeNodeGen extends AsyncGeneratorBuiltins.GetCode {

            /**
             * Bit 0 marks the PAsyncGen specialization as active and bits 1-2 belong to the
             * inlined profile. CompilationFinal lets compiled code treat the value as a constant,
             * so any change must first invalidate that code.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Looks the field up by its name through MethodHandles.lookup, so the string must keep
             * matching the field name or class initialization fails.
             */
            private static final InlineSupport.StateField STATE_0_GetCode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(),
                            "state_0_");
            // The inlined profile keeps its state in bits 1-2 of state_0_.
            private static final InlinedConditionProfile INLINED_HAS_CODE_PROFILE_ = InlinedConditionProfile.inline(
                            InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_GetCode_UPDATER.subUpdater(1, 2)));

            private GetCodeNodeGen() {
            }

            /**
             * Fast path: with bit 0 set and a PAsyncGen receiver it calls getCode directly,
             * passing the shared profile and this node as the target that owns the profile bits.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                // Only bit 0 decides here; once the profile has recorded outcomes the word may
                // read 0b111 = 7, and 7 & 0b1 = 1 still selects the fast path.
                if ((state_0 & 0b1) != 0) {
                    if (valueObj instanceof PAsyncGen) {
                        PAsyncGen value = (PAsyncGen) valueObj;
                        // The inlined profile keeps its bits in this node's state word, so the
                        // node itself must be passed as the target on every call.
                        Node inliningTarget = (this);
                        return getCode(value, inliningTarget, INLINED_HAS_CODE_PROFILE_);
                    }
                }
                // Reached on first use or with a non-PAsyncGen receiver; it drops out of compiled
                // code and invalidates it, because state_0_ is about to change or an exception is
                // about to be thrown.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(valueObj);
            }

            /**
             * Slow path that runs in the interpreter: it records the specialization in the state
             * word and then performs it, or throws when the receiver type is unsupported.
             */
            private Object executeAndSpecialize(Object valueObj) {
                int state_0 = state_0_;
                // Stays null on the throwing path, where no inlining target is needed.
                Node inliningTarget = null;
                if (valueObj instanceof PAsyncGen) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    inliningTarget = (this);
                    // Sets bit 0 with OR so that bits 1-2 already written by the profile survive,
                    // and updates the local copy in the same expression.
                    state_0 = state_0_ = state_0 | 0b1;
                    return getCode(value, inliningTarget, INLINED_HAS_CODE_PROFILE_);
                }
                // The node array holds a null because the value did not come from a child node of
                // this one; the offending value is passed along for the error message.
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null
                }, valueObj);
            }

            /**
             * Reports UNINITIALIZED until bit 0 is set and MONOMORPHIC afterwards; the mask keeps
             * profile bits from affecting the answer, and with one specialization nothing else is
             * reported.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the GetAwait node, built like GetCodeFactory, with no constructor arguments and
     * one executed value.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.GetAwait.class)
    public static final class GetAwaitFactory implements NodeFactory<AsyncGeneratorBuiltins.GetAwait> {

        private GetAwaitFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.GetAwait> getNodeClass() {
            return AsyncGeneratorBuiltins.GetAwait.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public AsyncGeneratorBuiltins.GetAwait createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.GetAwait create() {
            return new GetAwaitNodeGen();
        }

        private static final GetAwaitFactory GET_AWAIT_FACTORY_INSTANCE = new GetAwaitFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.GetAwait> getInstance() {
            return GET_AWAIT_FACTORY_INSTANCE;
        }

        /**
         * Node for GetAwait with no cached children and no profile, so the whole state word serves
         * as the specialization flag.
         */
        @GeneratedBy(AsyncGeneratorBuiltins.GetAwait.class)
        public static final class GetAwaitNodeGen extends AsyncGeneratorBuiltins.GetAwait {

            /**
             * Zero means never specialized; after the first PAsyncGen call the word holds 1 and
             * keeps it.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetAwaitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                // Any nonzero word counts as specialized here, which holds because bit 0 is the
                // only bit this node ever sets.
                if (state_0 != 0 && (valueObj instanceof PAsyncGen)) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    return getAwait(value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(valueObj);
            }

            private Object executeAndSpecialize(Object valueObj) {
                int state_0 = state_0_;
                if (valueObj instanceof PAsyncGen) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    // The flag is set before getAwait runs, so a call that throws still leaves the
                    // node specialized for the next receiver.
                    state_0 = state_0_ = state_0 | 0b1;
                    return getAwait(value);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null
                }, valueObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // State 0 reports UNINITIALIZED; 1 is the only other value and reports
                // MONOMORPHIC.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the GetFrame node; unlike GetAwait, its node keeps a cached child that is
     * created on first use.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.GetFrame.class)
    public static final class GetFrameFactory implements NodeFactory<AsyncGeneratorBuiltins.GetFrame> {

        private GetFrameFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.GetFrame> getNodeClass() {
            return AsyncGeneratorBuiltins.GetFrame.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public AsyncGeneratorBuiltins.GetFrame createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.GetFrame create() {
            return new GetFrameNodeGen();
        }

        private static final GetFrameFactory GET_FRAME_FACTORY_INSTANCE = new GetFrameFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.GetFrame> getInstance() {
            return GET_FRAME_FACTORY_INSTANCE;
        }

        @GeneratedBy(AsyncGeneratorBuiltins.GetFrame.class)
        public static final class GetFrameNodeGen extends AsyncGeneratorBuiltins.GetFrame {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached GetFrameNode, null until the first PAsyncGen call, then adopted into this
             * node's tree and reused for every later call.
             */
            @Child private GeneratorBuiltins.GetFrameNode getFrame;

            private GetFrameNodeGen() {
            }

            /**
             * Takes the fast path only with both the flag set and a non-null child; if either is
             * missing, control falls back to the slow path, which creates the child.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (state_0 != 0 && (valueObj instanceof PAsyncGen)) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    GeneratorBuiltins.GetFrameNode getFrameValue = this.getFrame;
                    if (getFrameValue != null) {
                        return getFrame(frameValue, value, getFrameValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueObj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (valueObj instanceof PAsyncGen) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    // insert adopts the new child under this node before it is stored, so it is
                    // already part of the tree when getFrame uses it.
                    GeneratorBuiltins.GetFrameNode getFrameValue = this.insert((GeneratorBuiltinsFactory.GetFrameNodeFactory.create()));
                    // Rejects a null from the child's creator; a stored null would fail the fast
                    // path's null check and send every later call back to the slow path.
                    Objects.requireNonNull(getFrameValue, "Specialization 'getFrame(VirtualFrame, PAsyncGen, GetFrameNode)' cache 'getFrame' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the child's initialization writes before the store that publishes it,
                    // so another thread that reads getFrame sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.getFrame = getFrameValue;
                    // The flag is set only after the child is stored; even a thread that sees the
                    // flag first is caught by the fast path's null check.
                    state_0 = state_0_ = state_0 | 0b1;
                    return getFrame(frameValue, value, getFrameValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null
                }, valueObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the IsRunning node: no constructor arguments and a single executed receiver.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.IsRunning.class)
    public static final class IsRunningFactory implements NodeFactory<AsyncGeneratorBuiltins.IsRunning> {

        private IsRunningFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.IsRunning> getNodeClass() {
            return AsyncGeneratorBuiltins.IsRunning.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public AsyncGeneratorBuiltins.IsRunning createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.IsRunning create() {
            return new IsRunningNodeGen();
        }

        private static final IsRunningFactory IS_RUNNING_FACTORY_INSTANCE = new IsRunningFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.IsRunning> getInstance() {
            return IS_RUNNING_FACTORY_INSTANCE;
        }

        /**
         * Node for IsRunning, shaped like GetAwaitNodeGen, with a flag-only state word and no
         * children.
         */
        @GeneratedBy(AsyncGeneratorBuiltins.IsRunning.class)
        public static final class IsRunningNodeGen extends AsyncGeneratorBuiltins.IsRunning {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private IsRunningNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (state_0 != 0 && (valueObj instanceof PAsyncGen)) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    return isRunning(value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(valueObj);
            }

            /**
             * Declared to return boolean, while execute returns Object, so the value is boxed when
             * execute hands it back; the fast path boxes isRunning's result the same way.
             */
            private boolean executeAndSpecialize(Object valueObj) {
                int state_0 = state_0_;
                if (valueObj instanceof PAsyncGen) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    state_0 = state_0_ = state_0 | 0b1;
                    return isRunning(value);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null
                }, valueObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the ASend node, whose execute takes the receiver and one extra argument.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.ASend.class)
    public static final class ASendFactory implements NodeFactory<AsyncGeneratorBuiltins.ASend> {

        private ASendFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.ASend> getNodeClass() {
            return AsyncGeneratorBuiltins.ASend.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: one for the receiver and one for the argument that follows it.
            return Arrays.asList(new Class[]{Node.class, Node.class});
        }

        @Override
        public AsyncGeneratorBuiltins.ASend createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.ASend create() {
            return new ASendNodeGen();
        }

        private static final ASendFactory A_SEND_FACTORY_INSTANCE = new ASendFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.ASend> getInstance() {
            return A_SEND_FACTORY_INSTANCE;
        }

        @GeneratedBy(AsyncGeneratorBuiltins.ASend.class)
        public static final class ASendNodeGen extends AsyncGeneratorBuiltins.ASend {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached CallUnaryMethodNode handed to aSend; created once by executeAndSpecialize and
             * reused for every later call.
             */
            @Child private CallUnaryMethodNode callFirstIter;

            private ASendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object vobject, Object arg) {
                int state_0 = state_0_;
                // Only the receiver's type is checked; arg may be any object, null included, and
                // is passed to aSend unchanged.
                if (state_0 != 0 && (vobject instanceof PAsyncGen)) {
                    PAsyncGen object = (PAsyncGen) vobject;
                    CallUnaryMethodNode callFirstIterValue = this.callFirstIter;
                    if (callFirstIterValue != null) {
                        return aSend(frameValue, object, arg, callFirstIterValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, vobject, arg);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object vobject, Object arg) {
                int state_0 = state_0_;
                if (vobject instanceof PAsyncGen) {
                    PAsyncGen object = (PAsyncGen) vobject;
                    // Creates a fresh call node and adopts it under this node; it is published
                    // through the fence below before the flag is set.
                    CallUnaryMethodNode callFirstIterValue = this.insert((CallUnaryMethodNode.create()));
                    Objects.requireNonNull(callFirstIterValue, "Specialization 'aSend(VirtualFrame, PAsyncGen, Object, CallUnaryMethodNode)' cache 'callFirstIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callFirstIter = callFirstIterValue;
                    state_0 = state_0_ = state_0 | 0b1;
                    return aSend(frameValue, object, arg, callFirstIterValue);
                }
                // Two nulls, one for each executed value, because neither value came from a child
                // node of this one.
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null, null
                }, vobject, arg);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the AThrow node, the only one here that is built from argument-reading child
     * nodes.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.AThrow.class)
    public static final class AThrowFactory implements NodeFactory<AsyncGeneratorBuiltins.AThrow> {

        private AThrowFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.AThrow> getNodeClass() {
            return AsyncGeneratorBuiltins.AThrow.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The sole constructor parameter is an array of ReadArgumentNode, matching the
            // one-element check in createNode.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{ReadArgumentNode[].class})});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four reader entries, for the generator, type, value and traceback, in that order.
            return Arrays.asList(new Class[]{ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class});
        }

        @Override
        public AsyncGeneratorBuiltins.AThrow createNode(Object... arguments) {
            // Accepts exactly one argument that is a ReadArgumentNode array or null; a null array
            // yields a node whose four readers are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.AThrow create(ReadArgumentNode[] arguments) {
            return new AThrowNodeGen(arguments);
        }

        private static final AThrowFactory A_THROW_FACTORY_INSTANCE = new AThrowFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.AThrow> getInstance() {
            return A_THROW_FACTORY_INSTANCE;
        }

        @GeneratedBy(AsyncGeneratorBuiltins.AThrow.class)
        public static final class AThrowNodeGen extends AsyncGeneratorBuiltins.AThrow {

            /**
             * Readers that supply execute(VirtualFrame) with its four values; their order matches
             * the constructor's array indices 0 to 3.
             */
            @Node.Child private ReadArgumentNode generatorNode;
            @Node.Child private ReadArgumentNode typeNode;
            @Node.Child private ReadArgumentNode valueNode;
            @Node.Child private ReadArgumentNode tracebackNode;
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private CallUnaryMethodNode callFirstIter;

            /**
             * Assigns readers by position; an array of length 2, for example, fills generatorNode
             * and typeNode and leaves valueNode and tracebackNode null.
             */
            private AThrowNodeGen(ReadArgumentNode[] arguments) {
                this.generatorNode = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.typeNode = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
                this.valueNode = ((arguments != null && 2 < arguments.length) ? arguments[2] : null);
                this.tracebackNode = ((arguments != null && 3 < arguments.length) ? arguments[3] : null);
            }

            /**
             * Entry point for callers that already hold the four values; because the generator is
             * typed PAsyncGen, only the flag and the cached child are checked before athrow.
             */
            @Override
            public Object execute(VirtualFrame frameValue, PAsyncGen generator, Object type, Object value, Object traceback) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    CallUnaryMethodNode callFirstIterValue = this.callFirstIter;
                    if (callFirstIterValue != null) {
                        return athrow(frameValue, generator, type, value, traceback, callFirstIterValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, generator, type, value, traceback);
            }

            /**
             * Entry point that reads its own arguments from the frame through the four readers,
             * then dispatches like the typed execute.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // All four readers run, in this order, before any type check, so their reads
                // happen even when the call ends in the slow path or an exception.
                Object generatorValue_ = this.generatorNode.execute(frameValue);
                Object typeValue_ = this.typeNode.execute(frameValue);
                Object valueValue_ = this.valueNode.execute(frameValue);
                Object tracebackValue_ = this.tracebackNode.execute(frameValue);
                if (state_0 != 0 && (generatorValue_ instanceof PAsyncGen)) {
                    PAsyncGen generatorValue = (PAsyncGen) generatorValue_;
                    CallUnaryMethodNode callFirstIterValue = this.callFirstIter;
                    if (callFirstIterValue != null) {
                        return athrow(frameValue, generatorValue, typeValue_, valueValue_, tracebackValue_, callFirstIterValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Passes on the values already read, so the slow path does not run the readers a
                // second time.
                return executeAndSpecialize(frameValue, generatorValue_, typeValue_, valueValue_, tracebackValue_);
            }

            /**
             * Takes the generator as Object because it may come from a reader; any value that is
             * not a PAsyncGen, null included, is rejected below.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object generatorValue_, Object typeValue_, Object valueValue_, Object tracebackValue_) {
                int state_0 = state_0_;
                if ((generatorValue_ instanceof PAsyncGen)) {
                    PAsyncGen generatorValue = (PAsyncGen) generatorValue_;
                    CallUnaryMethodNode callFirstIterValue = this.insert((CallUnaryMethodNode.create()));
                    Objects.requireNonNull(callFirstIterValue, "Specialization 'athrow(VirtualFrame, PAsyncGen, Object, Object, Object, CallUnaryMethodNode)' cache 'callFirstIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callFirstIter = callFirstIterValue;
                    state_0 = state_0_ = state_0 | 0b1;
                    return athrow(frameValue, generatorValue, typeValue_, valueValue_, tracebackValue_, callFirstIterValue);
                }
                // Unlike the other nodes here, it reports its actual reader children, lined up
                // with the four values they produced.
                throw new UnsupportedSpecializationException(this, new Node[]{
                                generatorNode, typeNode, valueNode, tracebackNode
                }, generatorValue_, typeValue_, valueValue_, tracebackValue_);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the AIter node, with no constructor arguments and one executed receiver.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.AIter.class)
    public static final class AIterFactory implements NodeFactory<AsyncGeneratorBuiltins.AIter> {

        private AIterFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.AIter> getNodeClass() {
            return AsyncGeneratorBuiltins.AIter.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public AsyncGeneratorBuiltins.AIter createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.AIter create() {
            return new AIterNodeGen();
        }

        private static final AIterFactory A_ITER_FACTORY_INSTANCE = new AIterFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.AIter> getInstance() {
            return A_ITER_FACTORY_INSTANCE;
        }

        /**
         * Node for AIter; no child is cached, so specializing costs nothing beyond setting bit 0
         * of the state word.
         */
        @GeneratedBy(AsyncGeneratorBuiltins.AIter.class)
        public static final class AIterNodeGen extends AsyncGeneratorBuiltins.AIter {

            @CompilerDirectives.CompilationFinal private int state_0_;

            private AIterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (state_0 != 0 && (valueObj instanceof PAsyncGen)) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    return aIter(value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(valueObj);
            }

            private Object executeAndSpecialize(Object valueObj) {
                int state_0 = state_0_;
                if (valueObj instanceof PAsyncGen) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    state_0 = state_0_ = state_0 | 0b1;
                    return aIter(value);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null
                }, valueObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the ANext node, whose node caches a call node like ASend but takes only the
     * receiver.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.ANext.class)
    public static final class ANextFactory implements NodeFactory<AsyncGeneratorBuiltins.ANext> {

        private ANextFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.ANext> getNodeClass() {
            return AsyncGeneratorBuiltins.ANext.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public AsyncGeneratorBuiltins.ANext createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.ANext create() {
            return new ANextNodeGen();
        }

        private static final ANextFactory A_NEXT_FACTORY_INSTANCE = new ANextFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.ANext> getInstance() {
            return A_NEXT_FACTORY_INSTANCE;
        }

        @GeneratedBy(AsyncGeneratorBuiltins.ANext.class)
        public static final class ANextNodeGen extends AsyncGeneratorBuiltins.ANext {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Cached call node passed to aNext; null until the first PAsyncGen receiver arrives.
             */
            @Child private CallUnaryMethodNode callFirstIter;

            private ANextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (state_0 != 0 && (valueObj instanceof PAsyncGen)) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    CallUnaryMethodNode callFirstIterValue = this.callFirstIter;
                    if (callFirstIterValue != null) {
                        return aNext(frameValue, value, callFirstIterValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Reached with state 0, with a missing child or with a non-PAsyncGen receiver;
                // each case is settled by executeAndSpecialize.
                return executeAndSpecialize(frameValue, valueObj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (valueObj instanceof PAsyncGen) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    CallUnaryMethodNode callFirstIterValue = this.insert((CallUnaryMethodNode.create()));
                    Objects.requireNonNull(callFirstIterValue, "Specialization 'aNext(VirtualFrame, PAsyncGen, CallUnaryMethodNode)' cache 'callFirstIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callFirstIter = callFirstIterValue;
                    state_0 = state_0_ = state_0 | 0b1;
                    return aNext(frameValue, value, callFirstIterValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null
                }, valueObj);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

    /**
     * Factory for the AClose node; construction and dispatch match ANextFactory, with aClose as
     * the specialization.
     */
    @GeneratedBy(AsyncGeneratorBuiltins.AClose.class)
    public static final class ACloseFactory implements NodeFactory<AsyncGeneratorBuiltins.AClose> {

        private ACloseFactory() {
        }

        @Override
        public Class<AsyncGeneratorBuiltins.AClose> getNodeClass() {
            return AsyncGeneratorBuiltins.AClose.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public AsyncGeneratorBuiltins.AClose createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static AsyncGeneratorBuiltins.AClose create() {
            return new ACloseNodeGen();
        }

        private static final ACloseFactory A_CLOSE_FACTORY_INSTANCE = new ACloseFactory();

        public static NodeFactory<AsyncGeneratorBuiltins.AClose> getInstance() {
            return A_CLOSE_FACTORY_INSTANCE;
        }

        @GeneratedBy(AsyncGeneratorBuiltins.AClose.class)
        public static final class ACloseNodeGen extends AsyncGeneratorBuiltins.AClose {

            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Call node cached for aClose, created, adopted and published once in
             * executeAndSpecialize.
             */
            @Child private CallUnaryMethodNode callFirstIter;

            private ACloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (state_0 != 0 && (valueObj instanceof PAsyncGen)) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    CallUnaryMethodNode callFirstIterValue = this.callFirstIter;
                    if (callFirstIterValue != null) {
                        return aClose(frameValue, value, callFirstIterValue);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, valueObj);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object valueObj) {
                int state_0 = state_0_;
                if (valueObj instanceof PAsyncGen) {
                    PAsyncGen value = (PAsyncGen) valueObj;
                    CallUnaryMethodNode callFirstIterValue = this.insert((CallUnaryMethodNode.create()));
                    Objects.requireNonNull(callFirstIterValue, "Specialization 'aClose(VirtualFrame, PAsyncGen, CallUnaryMethodNode)' cache 'callFirstIter' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callFirstIter = callFirstIterValue;
                    // Each pass through this branch replaces the cached child with a new one
                    // before setting the flag again; OR leaves an already-set flag at 1.
                    state_0 = state_0_ = state_0 | 0b1;
                    return aClose(frameValue, value, callFirstIterValue);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{
                                null
                }, valueObj);
            }

            /**
             * With a single specialization the cost goes from UNINITIALIZED straight to
             * MONOMORPHIC and then stays there.
             */
            @Override
            public NodeCost getCost() {
                int state = state_0_;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

    }

}
