/*
 * Provides Truffle node factories and self-specializing nodes for six builtin operations on
 * PAsyncGenAThrow objects: await, iter, next, send, throw and close. Each node keeps a
 * compilation-final state word. On its first run, a node leaves compiled code, checks that the
 * receiver is a PAsyncGenAThrow, creates and inserts any cached children, sets its active bit and
 * calls the specialization method from the builtin class. Later calls take the fast path directly.
 * A receiver of any other type ends in UnsupportedSpecializationException. Next reaches the send
 * logic through a cached Send node made by SendFactory, and getFactories returns the six factory
 * singletons in a fixed order.
 */
package com.oracle.graal.python.builtins.objects.asyncio;

import com.oracle.graal.python.builtins.objects.asyncio.AsyncGenThrowBuiltins.Await;
import com.oracle.graal.python.builtins.objects.asyncio.AsyncGenThrowBuiltins.Close;
import com.oracle.graal.python.builtins.objects.asyncio.AsyncGenThrowBuiltins.Iter;
import com.oracle.graal.python.builtins.objects.asyncio.AsyncGenThrowBuiltins.Next;
import com.oracle.graal.python.builtins.objects.asyncio.AsyncGenThrowBuiltins.Send;
import com.oracle.graal.python.builtins.objects.asyncio.AsyncGenThrowBuiltins.Throw;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins.SendNode;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins.ThrowNode;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltinsFactory.SendNodeFactory;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltinsFactory.ThrowNodeFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles.IsBuiltinObjectProfile;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds only nested factories. It has no state of its own, and each nested factory is a stateless
 * singleton whose create method builds a fresh node for each call.
 */
@GeneratedBy(AsyncGenThrowBuiltins.class)
public final class AsyncGenThrowBuiltinsFactory {

    /**
     * Factory for the one-argument await node. The node has no constructor parameters, so
     * createNode accepts only an empty argument array.
     */
    @GeneratedBy(AsyncGenThrowBuiltins.Await.class)
    public static final class AwaitFactory implements NodeFactory<Await> {

        /**
         * Singleton returned by getInstance. The factory holds no state, so one shared instance
         * serves every caller.
         */
        private static final AwaitFactory AWAIT_FACTORY_INSTANCE = new AwaitFactory();

        /**
         * Node with one specialization, doAwait on a PAsyncGenAThrow receiver, switched on by bit
         * 0 of state_0_.
         */
        @GeneratedBy(AsyncGenThrowBuiltins.Await.class)
        public static final class AwaitNodeGen extends Await {

            /**
             * Zero until the first PAsyncGenAThrow receiver is seen, then 1 for the life of the
             * node. Compiled code treats the value as a constant, which is why each write to it
             * follows transferToInterpreterAndInvalidate.
             */
            @CompilationFinal private int state_0_;

            private AwaitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // Reading the field once into a local keeps the check and the following dispatch
                // consistent within one execution.
                int state_0 = state_0_;
                // Any nonzero value means doAwait is active, because bit 0 is the only bit this
                // node ever sets.
                if (state_0 != 0 /* is-active doAwait(PAsyncGenAThrow) */) {
                    if (arg0Value instanceof PAsyncGenAThrow) {
                        PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                        return doAwait(arg0Value_);
                    }
                }
                // Reached on the first call, or when the receiver is not a PAsyncGenAThrow.
                // Invalidating the compiled code ensures that the state written by
                // executeAndSpecialize is seen when the method is compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Slow path that runs in the interpreter. It records the specialization before calling
             * it, so an exception from doAwait still leaves the node specialized.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PAsyncGenAThrow) {
                    PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                    // OR-ing bit 0 into the old state makes the update idempotent when this path
                    // runs again after the node is already active.
                    state_0 = state_0 | 0b1 /* add-active doAwait(PAsyncGenAThrow) */;
                    state_0_ = state_0;
                    return doAwait(arg0Value_);
                }
                // Any other receiver, including null, fails the instanceof test and ends here. The
                // Node array holds one null because the argument is passed into execute rather
                // than produced by a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private AwaitFactory() {
        }

        /**
         * Reports the abstract builtin class, not AwaitNodeGen, as the type of node this factory
         * produces.
         */
        @Override
        public Class<Await> getNodeClass() {
            return Await.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {}));
        }

        @Override
        public Await createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<Await> getInstance() {
            return AWAIT_FACTORY_INSTANCE;
        }

        /**
         * Builds a new, unspecialized node on every call and never returns null, as the
         * NeverDefault marker declares to caching code.
         */
        @NeverDefault
        public static Await create() {
            return new AwaitNodeGen();
        }

    }

    /**
     * Factory for the iter node; it has the same single-argument, parameterless shape as the await
     * factory.
     */
    @GeneratedBy(AsyncGenThrowBuiltins.Iter.class)
    public static final class IterFactory implements NodeFactory<Iter> {

        private static final IterFactory ITER_FACTORY_INSTANCE = new IterFactory();

        /**
         * Node with one specialization, doIter, on a PAsyncGenAThrow receiver. It has no cached
         * children, so specializing only sets a bit.
         */
        @GeneratedBy(AsyncGenThrowBuiltins.Iter.class)
        public static final class IterNodeGen extends Iter {

            /**
             * 0 before the first PAsyncGenAThrow receiver and 1 afterwards; compiled code folds it
             * as a constant.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state means doIter is active. A receiver of the wrong type still
                // falls through to the slow path, which rejects it.
                if (state_0 != 0 /* is-active doIter(PAsyncGenAThrow) */) {
                    if (arg0Value instanceof PAsyncGenAThrow) {
                        PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                        return doIter(arg0Value_);
                    }
                }
                // Leaves compiled code before the state changes, so that code built on the old
                // state is discarded.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the active bit first and then calls doIter, so the node stays specialized even
             * when doIter throws.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PAsyncGenAThrow) {
                    PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active doIter(PAsyncGenAThrow) */;
                    state_0_ = state_0;
                    return doIter(arg0Value_);
                }
                // A non-PAsyncGenAThrow or null receiver is rejected; the single null entry means
                // no child node produced the argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private IterFactory() {
        }

        @Override
        public Class<Iter> getNodeClass() {
            return Iter.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {}));
        }

        @Override
        public Iter createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<Iter> getInstance() {
            return ITER_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static Iter create() {
            return new IterNodeGen();
        }

    }

    /**
     * Factory for the next node, whose specialization delegates to a cached Send node built by
     * SendFactory in this same holder.
     */
    @GeneratedBy(AsyncGenThrowBuiltins.Next.class)
    public static final class NextFactory implements NodeFactory<Next> {

        private static final NextFactory NEXT_FACTORY_INSTANCE = new NextFactory();

        /**
         * Node whose single specialization, doSend, needs a Send child. The child is created on
         * the first PAsyncGenAThrow receiver, not in the constructor, so an unused node never
         * builds it.
         */
        @GeneratedBy(AsyncGenThrowBuiltins.Next.class)
        public static final class NextNodeGen extends Next {

            /**
             * Bit 0 marks doSend active; no other bits are used.
             */
            @CompilationFinal private int state_0_;

            /**
             * Cached child that stays null until executeAndSpecialize inserts it. It is reused for
             * every later call, so Send's own specialization state builds up across calls.
             */
            @Child private Send send_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Requires the active bit, a PAsyncGenAThrow receiver and a non-null cached child;
                // if any check fails, control goes to the slow path.
                if (state_0 != 0 /* is-active doSend(VirtualFrame, PAsyncGenAThrow, Send) */) {
                    if (arg0Value instanceof PAsyncGenAThrow) {
                        PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                        Send send__ = this.send_;
                        // A null child falls back to the slow path instead of passing null into
                        // doSend.
                        if (send__ != null) {
                            // The frame is forwarded because the Send node's execution takes the
                            // frame as well.
                            return doSend(frameValue, arg0Value_, send__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Slow path: creates the Send child, publishes it, sets the active bit and then calls
             * doSend with the new child.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PAsyncGenAThrow) {
                    PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                    // insert adopts the new node as a child of this one, setting its parent,
                    // before it is stored in the field.
                    Send send__ = this.insert(SendFactory.create());
                    // The cache is declared never-default, so a null from SendFactory.create is
                    // treated as an error rather than stored.
                    send__ = Objects.requireNonNull(send__, "Specialization 'doSend(VirtualFrame, PAsyncGenAThrow, Send)' cache 'send' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Store-store fence: writes made while building the child are ordered before
                    // the reference is published in send_, so a thread that reads send_ does not
                    // see a half-built node.
                    VarHandle.storeStoreFence();
                    this.send_ = send__;
                    // The active bit is written after the child is stored; the fast path still
                    // rechecks send_ for null on every call.
                    state_0 = state_0 | 0b1 /* add-active doSend(VirtualFrame, PAsyncGenAThrow, Send) */;
                    state_0_ = state_0;
                    return doSend(frameValue, arg0Value_, send__);
                }
                // A receiver of any other type is rejected without creating the Send child.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private NextFactory() {
        }

        @Override
        public Class<Next> getNodeClass() {
            return Next.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {}));
        }

        @Override
        public Next createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<Next> getInstance() {
            return NEXT_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static Next create() {
            return new NextNodeGen();
        }

    }

    /**
     * Factory for the two-argument send node: a PAsyncGenAThrow receiver plus the value being
     * sent.
     */
    @GeneratedBy(AsyncGenThrowBuiltins.Send.class)
    public static final class SendFactory implements NodeFactory<Send> {

        private static final SendFactory SEND_FACTORY_INSTANCE = new SendFactory();

        /**
         * Node with one specialization, send. That specialization receives eight cached children
         * (six PRaiseNode, one ThrowNode, one SendNode), three inlined IsBuiltinObjectProfile
         * instances, and this node as the inlining target.
         */
        @GeneratedBy(AsyncGenThrowBuiltins.Send.class)
        public static final class SendNodeGen extends Send {

            /**
             * Handles on the three int state fields. The inlined profiles read and write their own
             * bit ranges through sub-updaters of these handles, so their state lives in this node
             * rather than in separate profile objects.
             */
            private static final StateField STATE_0_Send_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField STATE_1_Send_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            private static final StateField STATE_2_Send_UPDATER = StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * Profile whose state occupies 20 bits of state_0_ starting at bit 1, that is bits 1
             * to 20. This leaves bit 0 free for the active flag. The profile's one node reference
             * lives in isAGWrappedValue__field1_.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_A_G_WRAPPED_VALUE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_0_Send_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isAGWrappedValue__field1_", Node.class)));
            /**
             * Profile using bits 0 to 19 of state_1_, which nothing else uses, with its node slot
             * in isStopAsyncIter__field1_.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_STOP_ASYNC_ITER_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_1_Send_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isStopAsyncIter__field1_", Node.class)));
            /**
             * Profile using bits 0 to 19 of state_2_, with its node slot in
             * isGeneratorExit__field1_.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_GENERATOR_EXIT_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_2_Send_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isGeneratorExit__field1_", Node.class)));

            /**
             * Bit 0 flags the send specialization, and bits 1 to 20 belong to the isAGWrappedValue
             * profile. The three fields are marked UnsafeAccessedField because the profiles change
             * them through StateField handles instead of plain assignments.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @CompilationFinal @UnsafeAccessedField private int state_2_;

            /**
             * Each PRaiseNode child is a separate instance that fills one cache parameter of send.
             * All are created together in executeAndSpecialize and then reused unchanged.
             */
            @Child private PRaiseNode raiseReuse_;
            @Child private PRaiseNode raiseAlreadyRunning_;
            @Child private PRaiseNode raiseStopAsyncIteraion_;
            @Child private PRaiseNode raiseNonNodeToNewCoro_;
            /**
             * Throw child taken from the common generator builtins rather than created as a
             * PRaiseNode.
             */
            @Child private ThrowNode throwNode_;
            /**
             * Node slots owned by the inlined profiles, written only through the ReferenceField
             * handles built in the static initializers above.
             */
            @Child @UnsafeAccessedField private Node isAGWrappedValue__field1_;
            @Child @UnsafeAccessedField private Node isStopAsyncIter__field1_;
            @Child @UnsafeAccessedField private Node isGeneratorExit__field1_;
            @Child private PRaiseNode raiseIgnoreExit_;
            @Child private PRaiseNode raiseStopIteration_;
            /**
             * Send child from the common generator builtins, distinct from the Send node type that
             * this factory builds.
             */
            @Child private SendNode sendNode_;

            private SendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Masks bit 0 only, because the higher bits of state_0_ belong to the
                // isAGWrappedValue profile and can be nonzero on their own.
                if ((state_0 & 0b1) != 0 /* is-active send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode) */) {
                    if (arg0Value instanceof PAsyncGenAThrow) {
                        PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                        PRaiseNode raiseReuse__ = this.raiseReuse_;
                        // Each cached child is checked for null in turn. A single missing child
                        // sends the call to the slow path rather than passing null into send.
                        if (raiseReuse__ != null) {
                            PRaiseNode raiseAlreadyRunning__ = this.raiseAlreadyRunning_;
                            if (raiseAlreadyRunning__ != null) {
                                PRaiseNode raiseStopAsyncIteraion__ = this.raiseStopAsyncIteraion_;
                                if (raiseStopAsyncIteraion__ != null) {
                                    PRaiseNode raiseNonNodeToNewCoro__ = this.raiseNonNodeToNewCoro_;
                                    if (raiseNonNodeToNewCoro__ != null) {
                                        ThrowNode throwNode__ = this.throwNode_;
                                        if (throwNode__ != null) {
                                            PRaiseNode raiseIgnoreExit__ = this.raiseIgnoreExit_;
                                            if (raiseIgnoreExit__ != null) {
                                                PRaiseNode raiseStopIteration__ = this.raiseStopIteration_;
                                                if (raiseStopIteration__ != null) {
                                                    SendNode sendNode__ = this.sendNode_;
                                                    if (sendNode__ != null) {
                                                        // The inlined profiles keep their state on this
                                                        // node, so this node is passed as the target they
                                                        // use to locate that state.
                                                        Node inliningTarget__ = this;
                                                        return send(frameValue, arg0Value_, arg1Value, inliningTarget__, raiseReuse__, raiseAlreadyRunning__, raiseStopAsyncIteraion__, raiseNonNodeToNewCoro__, throwNode__, INLINED_IS_A_G_WRAPPED_VALUE_, INLINED_IS_STOP_ASYNC_ITER_, INLINED_IS_GENERATOR_EXIT_, raiseIgnoreExit__, raiseStopIteration__, sendNode__);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Discards compiled code before the slow path changes caches and state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Creates every cache in parameter order; each one is inserted, null-checked and
             * fenced before it is stored. Then bit 0 is set and send is called with the fresh
             * values.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Stays null when the receiver has the wrong type, and is set to this node only
                // after the type check passes.
                Node inliningTarget__ = null;
                if (arg0Value instanceof PAsyncGenAThrow) {
                    PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                    inliningTarget__ = this;
                    // A new PRaiseNode is adopted as a child; the same insert, check and fence
                    // steps repeat for each cache below.
                    PRaiseNode raiseReuse__ = this.insert(PRaiseNode.create());
                    raiseReuse__ = Objects.requireNonNull(raiseReuse__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'raiseReuse' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders construction of the child before its reference becomes visible in the
                    // field.
                    VarHandle.storeStoreFence();
                    this.raiseReuse_ = raiseReuse__;
                    PRaiseNode raiseAlreadyRunning__ = this.insert(PRaiseNode.create());
                    raiseAlreadyRunning__ = Objects.requireNonNull(raiseAlreadyRunning__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'raiseAlreadyRunning' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseAlreadyRunning_ = raiseAlreadyRunning__;
                    PRaiseNode raiseStopAsyncIteraion__ = this.insert(PRaiseNode.create());
                    raiseStopAsyncIteraion__ = Objects.requireNonNull(raiseStopAsyncIteraion__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'raiseStopAsyncIteraion' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseStopAsyncIteraion_ = raiseStopAsyncIteraion__;
                    PRaiseNode raiseNonNodeToNewCoro__ = this.insert(PRaiseNode.create());
                    raiseNonNodeToNewCoro__ = Objects.requireNonNull(raiseNonNodeToNewCoro__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'raiseNonNodeToNewCoro' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseNonNodeToNewCoro_ = raiseNonNodeToNewCoro__;
                    // Built by ThrowNodeFactory rather than PRaiseNode.create; the same never-null
                    // rule applies.
                    ThrowNode throwNode__ = this.insert(ThrowNodeFactory.create());
                    throwNode__ = Objects.requireNonNull(throwNode__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'throwNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.throwNode_ = throwNode__;
                    PRaiseNode raiseIgnoreExit__ = this.insert(PRaiseNode.create());
                    raiseIgnoreExit__ = Objects.requireNonNull(raiseIgnoreExit__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'raiseIgnoreExit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseIgnoreExit_ = raiseIgnoreExit__;
                    PRaiseNode raiseStopIteration__ = this.insert(PRaiseNode.create());
                    raiseStopIteration__ = Objects.requireNonNull(raiseStopIteration__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'raiseStopIteration' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseStopIteration_ = raiseStopIteration__;
                    // Built by SendNodeFactory and adopted like the other caches.
                    SendNode sendNode__ = this.insert(SendNodeFactory.create());
                    sendNode__ = Objects.requireNonNull(sendNode__, "Specialization 'send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode)' cache 'sendNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.sendNode_ = sendNode__;
                    // OR rather than plain assignment keeps any profile bits already present in
                    // bits 1 to 20 of state_0_.
                    state_0 = state_0 | 0b1 /* add-active send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode) */;
                    state_0_ = state_0;
                    return send(frameValue, arg0Value_, arg1Value, inliningTarget__, raiseReuse__, raiseAlreadyRunning__, raiseStopAsyncIteraion__, raiseNonNodeToNewCoro__, throwNode__, INLINED_IS_A_G_WRAPPED_VALUE_, INLINED_IS_STOP_ASYNC_ITER_, INLINED_IS_GENERATOR_EXIT_, raiseIgnoreExit__, raiseStopIteration__, sendNode__);
                }
                // Two nulls stand for the two execute arguments, neither of which was produced by
                // a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active send(VirtualFrame, PAsyncGenAThrow, Object, Node, PRaiseNode, PRaiseNode, PRaiseNode, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode, SendNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private SendFactory() {
        }

        @Override
        public Class<Send> getNodeClass() {
            return Send.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature, with no parameters.
            return Arrays.asList(Arrays.asList(new Class<?>[] {}));
        }

        @Override
        public Send createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<Send> getInstance() {
            return SEND_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static Send create() {
            return new SendNodeGen();
        }

    }

    /**
     * Factory for the throw node, which reads its own operands from ReadArgumentNode children and
     * is therefore built from an array of readers.
     */
    @GeneratedBy(AsyncGenThrowBuiltins.Throw.class)
    public static final class ThrowFactory implements NodeFactory<Throw> {

        private static final ThrowFactory THROW_FACTORY_INSTANCE = new ThrowFactory();

        /**
         * Node that reads four operands through argument readers when run with
         * execute(VirtualFrame), or takes them directly through the five-argument execute. Its
         * specialization doThrow uses four cached children and three inlined profiles.
         */
        @GeneratedBy(AsyncGenThrowBuiltins.Throw.class)
        public static final class ThrowNodeGen extends Throw {

            /**
             * Handles through which the inlined profiles below reach their bits in the three state
             * fields.
             */
            private static final StateField STATE_0_Throw_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            private static final StateField STATE_1_Throw_UPDATER = StateField.create(MethodHandles.lookup(), "state_1_");
            private static final StateField STATE_2_Throw_UPDATER = StateField.create(MethodHandles.lookup(), "state_2_");
            /**
             * Profile stored in bits 1 to 20 of state_0_, so that bit 0 remains the doThrow active
             * flag.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_STOP_ASYNC_ITERATION_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_0_Throw_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isStopAsyncIteration__field1_", Node.class)));
            /**
             * Profile stored in bits 0 to 19 of state_1_.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_GENERATOR_EXIT_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_1_Throw_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isGeneratorExit__field1_", Node.class)));
            /**
             * Profile stored in bits 0 to 19 of state_2_.
             */
            private static final IsBuiltinObjectProfile INLINED_IS_A_G_WRAPPED_VALUE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(IsBuiltinObjectProfile.class, STATE_2_Throw_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isAGWrappedValue__field1_", Node.class)));

            /**
             * Argument readers in positional order: slot 0 yields the receiver and slots 1 to 3
             * the other operands.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            /**
             * Bit 0 marks doThrow active; bits 1 to 20 are owned by the isStopAsyncIteration
             * profile.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            @CompilationFinal @UnsafeAccessedField private int state_2_;

            /**
             * Four cached children, created together on first specialization and reused for every
             * later call.
             */
            @Child private PRaiseNode raiseReuse_;
            @Child private ThrowNode throwNode_;
            /**
             * Node slots for the three inlined profiles, written through their ReferenceField
             * handles.
             */
            @Child @UnsafeAccessedField private Node isStopAsyncIteration__field1_;
            @Child @UnsafeAccessedField private Node isGeneratorExit__field1_;
            @Child @UnsafeAccessedField private Node isAGWrappedValue__field1_;
            @Child private PRaiseNode raiseStopIteration_;
            @Child private PRaiseNode raiseIgnoredExit_;

            /**
             * Copies up to four readers. A null array, or one shorter than four, leaves the
             * missing slots null, and entries beyond index 3 are ignored.
             */
            private ThrowNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue, PAsyncGenAThrow arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                // Masked test of bit 0, because profile bits share state_0_.
                if ((state_0 & 0b1) != 0 /* is-active doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode) */) {
                    PRaiseNode raiseReuse__ = this.raiseReuse_;
                    if (raiseReuse__ != null) {
                        ThrowNode throwNode__ = this.throwNode_;
                        if (throwNode__ != null) {
                            PRaiseNode raiseStopIteration__ = this.raiseStopIteration_;
                            if (raiseStopIteration__ != null) {
                                PRaiseNode raiseIgnoredExit__ = this.raiseIgnoredExit_;
                                if (raiseIgnoredExit__ != null) {
                                    // This node serves as the inlining target, so that the three
                                    // profiles find their state fields here.
                                    Node inliningTarget__ = this;
                                    return doThrow(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, raiseReuse__, throwNode__, INLINED_IS_STOP_ASYNC_ITERATION_, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_A_G_WRAPPED_VALUE_, raiseStopIteration__, raiseIgnoredExit__);
                                }
                            }
                        }
                    }
                }
                // A null receiver also arrives here; the instanceof test in executeAndSpecialize
                // rejects it as unsupported.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                if ((state_0 & 0b1) != 0 /* is-active doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode) */) {
                    // The receiver is read as Object here, so its type must be checked before the
                    // cached path can be used.
                    if (arguments0Value_ instanceof PAsyncGenAThrow) {
                        PAsyncGenAThrow arguments0Value__ = (PAsyncGenAThrow) arguments0Value_;
                        PRaiseNode raiseReuse__ = this.raiseReuse_;
                        if (raiseReuse__ != null) {
                            ThrowNode throwNode__ = this.throwNode_;
                            if (throwNode__ != null) {
                                PRaiseNode raiseStopIteration__ = this.raiseStopIteration_;
                                if (raiseStopIteration__ != null) {
                                    PRaiseNode raiseIgnoredExit__ = this.raiseIgnoredExit_;
                                    if (raiseIgnoredExit__ != null) {
                                        Node inliningTarget__ = this;
                                        return doThrow(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value_, inliningTarget__, raiseReuse__, throwNode__, INLINED_IS_STOP_ASYNC_ITERATION_, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_A_G_WRAPPED_VALUE_, raiseStopIteration__, raiseIgnoredExit__);
                                    }
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Slow path shared by both execute overloads. It creates the four caches, sets bit 0
             * and calls doThrow with the operands it was given.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                // Only a PAsyncGenAThrow receiver specializes; the other three operands are not
                // checked at all.
                if (arguments0Value instanceof PAsyncGenAThrow) {
                    PAsyncGenAThrow arguments0Value_ = (PAsyncGenAThrow) arguments0Value;
                    inliningTarget__ = this;
                    // The raise child is inserted and null-checked, then fenced before being
                    // stored, following the same pattern as the other caches.
                    PRaiseNode raiseReuse__ = this.insert(PRaiseNode.create());
                    raiseReuse__ = Objects.requireNonNull(raiseReuse__, "Specialization 'doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode)' cache 'raiseReuse' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseReuse_ = raiseReuse__;
                    // Throw child from ThrowNodeFactory, adopted under the same never-null rule.
                    ThrowNode throwNode__ = this.insert(ThrowNodeFactory.create());
                    throwNode__ = Objects.requireNonNull(throwNode__, "Specialization 'doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode)' cache 'throwNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.throwNode_ = throwNode__;
                    PRaiseNode raiseStopIteration__ = this.insert(PRaiseNode.create());
                    raiseStopIteration__ = Objects.requireNonNull(raiseStopIteration__, "Specialization 'doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode)' cache 'raiseStopIteration' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseStopIteration_ = raiseStopIteration__;
                    PRaiseNode raiseIgnoredExit__ = this.insert(PRaiseNode.create());
                    raiseIgnoredExit__ = Objects.requireNonNull(raiseIgnoredExit__, "Specialization 'doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode)' cache 'raiseIgnoredExit' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseIgnoredExit_ = raiseIgnoredExit__;
                    // OR keeps the isStopAsyncIteration profile's bits in state_0_ unchanged.
                    state_0 = state_0 | 0b1 /* add-active doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode) */;
                    state_0_ = state_0;
                    return doThrow(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value, inliningTarget__, raiseReuse__, throwNode__, INLINED_IS_STOP_ASYNC_ITERATION_, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_A_G_WRAPPED_VALUE_, raiseStopIteration__, raiseIgnoredExit__);
                }
                // Unlike the other nodes here, the exception lists the four argument readers,
                // because the operands may have come from these child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active doThrow(VirtualFrame, PAsyncGenAThrow, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode, PRaiseNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private ThrowFactory() {
        }

        @Override
        public Class<Throw> getNodeClass() {
            return Throw.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The dynamic operands are supplied by four ReadArgumentNode children rather than
            // passed in as plain values.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One constructor signature, taking a single ReadArgumentNode array.
            return Arrays.asList(Arrays.asList(new Class<?>[] {ReadArgumentNode[].class}));
        }

        @Override
        public Throw createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<Throw> getInstance() {
            return THROW_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static Throw create(ReadArgumentNode[] arguments) {
            return new ThrowNodeGen(arguments);
        }

    }

    /**
     * Factory for the close node, the last of the six single-receiver operations.
     */
    @GeneratedBy(AsyncGenThrowBuiltins.Close.class)
    public static final class CloseFactory implements NodeFactory<Close> {

        private static final CloseFactory CLOSE_FACTORY_INSTANCE = new CloseFactory();

        /**
         * Node whose only specialization calls the static Close.close on a PAsyncGenAThrow
         * receiver; it needs no caches or child nodes.
         */
        @GeneratedBy(AsyncGenThrowBuiltins.Close.class)
        public static final class CloseNodeGen extends Close {

            /**
             * 0 before the first accepted receiver, 1 after; no other value is ever written.
             */
            @CompilationFinal private int state_0_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state means close is active; the receiver type is still checked on
                // every call.
                if (state_0 != 0 /* is-active close(PAsyncGenAThrow) */) {
                    if (arg0Value instanceof PAsyncGenAThrow) {
                        PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                        return Close.close(arg0Value_);
                    }
                }
                // Leaves compiled code so that the state change in the slow path takes effect.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Marks close active before calling it, so an exception thrown by close leaves the
             * node specialized.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PAsyncGenAThrow) {
                    PAsyncGenAThrow arg0Value_ = (PAsyncGenAThrow) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active close(PAsyncGenAThrow) */;
                    state_0_ = state_0;
                    return Close.close(arg0Value_);
                }
                // Other receiver types, including null, are rejected without changing the state.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private CloseFactory() {
        }

        @Override
        public Class<Close> getNodeClass() {
            return Close.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {}));
        }

        @Override
        public Close createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<Close> getInstance() {
            return CLOSE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static Close create() {
            return new CloseNodeGen();
        }

    }

    /**
     * Returns the six singletons in the order Await, Iter, Next, Send, Throw, Close. The list
     * comes from Arrays.asList and is fixed-size, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(AwaitFactory.getInstance(),
                IterFactory.getInstance(),
                NextFactory.getInstance(),
                SendFactory.getInstance(),
                ThrowFactory.getInstance(),
                CloseFactory.getInstance());
    }

}
