/*
 * Builds the execution nodes for six builtins on PAsyncGenASend objects (await, next, send, throw,
 * iter, close), each reached through a NodeFactory singleton that holds a concrete node class.
 * Every node starts uninitialized. Its first execute drops to executeAndSpecialize, which checks
 * that the receiver is a PAsyncGenASend, creates and inserts any cached child nodes, sets bit 0 of
 * state_0_, and only then calls the specialization method declared on the abstract node. Later
 * calls test that bit and the cached children and go straight to the specialization; any other
 * case deoptimizes and re-enters the specializing path. Next reaches the send logic through its
 * own Send child obtained from SendFactory, and getFactories hands out all six factories as one
 * list.
 */
package com.oracle.graal.python.builtins.objects.asyncio;

import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltinsFactory;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.BuiltinClassProfiles;
import com.oracle.graal.python.nodes.object.BuiltinClassProfilesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own. Each nested factory is reached through its static getInstance, or
 * through its static create when a single node is wanted directly.
 */
@GeneratedBy(AsyncGenSendBuiltins.class)
public final class AsyncGenSendBuiltinsFactory {

    /**
     * Factory for the await node: nodes take no constructor arguments and have one execution slot,
     * for the receiver.
     */
    @GeneratedBy(AsyncGenSendBuiltins.Await.class)
    public static final class AwaitFactory implements NodeFactory<AsyncGenSendBuiltins.Await> {

        /**
         * The abstract Await supplies doAwait; this subclass only decides when that specialization
         * may run and records that it has been activated.
         */
        @GeneratedBy(AsyncGenSendBuiltins.Await.class)
        public static final class AwaitNodeGen extends AsyncGenSendBuiltins.Await {

            /**
             * Bit 0 records that doAwait is active. CompilationFinal lets compiled code treat the
             * value as a constant, which is why every write to it is preceded by a deoptimization
             * on the slow path.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private AwaitNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Nothing but bit 0 is ever written to this field, so any nonzero value means the
                // only specialization is active. A receiver that is not a PAsyncGenASend still
                // drops to the slow path, which then throws.
                if (state_0 != 0  /* is-active doAwait(PAsyncGenASend) */ && self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    return doAwait(selfCasted);
                }
                // Discards compiled code that assumed the old state before the field changes, so
                // the next compilation sees the updated bit instead of a stale constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Runs only in the interpreter. Example: the first call with a PAsyncGenASend reads
             * state 0, stores 0 | 0b1 = 1 and delegates to doAwait, so every later matching call
             * takes the fast path in execute.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    state_0 = state_0 | 0b1 /* add doAwait(PAsyncGenASend) */;
                    state_0_ = state_0;
                    return doAwait(selfCasted);
                }
                // Any other receiver, including null since the instanceof test fails for it, ends
                // here. The single null in the node array means the receiver has no child node in
                // this execution signature.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            /**
             * Reports specialization progress to tooling: state 0 gives UNINITIALIZED and state 1
             * gives MONOMORPHIC. No polymorphic answer is possible because there is exactly one
             * specialization.
             */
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
        /**
         * Shared instance returned by getInstance; the private constructor below keeps it the only
         * one.
         */
        private static final AwaitFactory AWAIT_FACTORY_INSTANCE = new AwaitFactory();

        private AwaitFactory() {
        }

        /**
         * Returns a fresh, uninitialized node on every call. NeverDefault declares that the result
         * is never null, so callers may cache it without treating null as unset.
         */
        @NeverDefault
        public static AsyncGenSendBuiltins.Await create() {
            return new AwaitNodeGen();
        }

        public Class<AsyncGenSendBuiltins.Await> getNodeClass() {
            return AsyncGenSendBuiltins.Await.class;
        }

        /**
         * One execution child, the receiver, described as a plain Node.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * One constructor signature with no parameters, matching the zero-argument check in
         * createNode.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only an empty argument list is accepted. Any argument makes it throw
         * IllegalArgumentException instead of being ignored.
         */
        public AsyncGenSendBuiltins.Await createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AsyncGenSendBuiltins.Await> getInstance() {
            return AWAIT_FACTORY_INSTANCE;
        }

    }
    /**
     * Factory for the next node. Same shape as the await factory, but its node also keeps a cached
     * Send child.
     */
    @GeneratedBy(AsyncGenSendBuiltins.Next.class)
    public static final class NextFactory implements NodeFactory<AsyncGenSendBuiltins.Next> {

        /**
         * next(...) on the abstract class receives the frame, the receiver and the cached Send
         * node, so the work of advancing is done by the send node.
         */
        @GeneratedBy(AsyncGenSendBuiltins.Next.class)
        public static final class NextNodeGen extends AsyncGenSendBuiltins.Next {

            /**
             * Bit 0 marks the next specialization as active. send_ is filled in the same step
             * before this bit is set.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Send node created on the first call and then reused for every call; its logic lives
             * once, in SendNodeGen.
             */
            @Node.Child private AsyncGenSendBuiltins.Send send_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (state_0 != 0  /* is-active next(VirtualFrame, PAsyncGenASend, Send) */ && self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    // The fast path also requires send_ to be non-null. A set bit without a
                    // visible child makes execution fall back instead of passing null into next.
                    AsyncGenSendBuiltins.Send send__ = this.send_;
                    if (send__ != null) {
                        return next(frameValue, selfCasted, send__);
                    }
                }
                // Reached on the first call, for a receiver of any other type, or when the cached
                // child is missing; the slow path either specializes or throws.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Builds and publishes the Send child before marking the specialization active, so the
             * fast path never finds the bit set without a child.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    // insert adopts the new node as a child of this one, so it gets its parent
                    // link and belongs to this node's tree for replacement and compilation.
                    AsyncGenSendBuiltins.Send send__ = this.insert((SendFactory.create()));
                    Objects.requireNonNull(send__, "Specialization 'next(VirtualFrame, PAsyncGenASend, Send)' cache 'send' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence orders the writes that build the Send node before the
                    // write that publishes it in send_, so a thread that reads a non-null send_
                    // never sees a half-initialized node.
                    VarHandle.storeStoreFence();
                    this.send_ = send__;
                    // Written after send_, so the bit check and null check in execute always find
                    // the child they need once the bit is visible.
                    state_0 = state_0 | 0b1 /* add next(VirtualFrame, PAsyncGenASend, Send) */;
                    state_0_ = state_0;
                    return next(frameValue, selfCasted, send__);
                }
                // Reached for any receiver that is not a PAsyncGenASend. Nothing is cached and the
                // state is left unchanged.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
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
        private static final NextFactory NEXT_FACTORY_INSTANCE = new NextFactory();

        private NextFactory() {
        }

        @NeverDefault
        public static AsyncGenSendBuiltins.Next create() {
            return new NextNodeGen();
        }

        public Class<AsyncGenSendBuiltins.Next> getNodeClass() {
            return AsyncGenSendBuiltins.Next.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public AsyncGenSendBuiltins.Next createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AsyncGenSendBuiltins.Next> getInstance() {
            return NEXT_FACTORY_INSTANCE;
        }

    }
    /**
     * Factory for the send node, which has two execution slots: the receiver and the value being
     * sent.
     */
    @GeneratedBy(AsyncGenSendBuiltins.Send.class)
    public static final class SendFactory implements NodeFactory<AsyncGenSendBuiltins.Send> {

        /**
         * The abstract Send defines send(...). This subclass supplies its four cached children and
         * three inlined type profiles and decides when it may run.
         */
        @GeneratedBy(AsyncGenSendBuiltins.Send.class)
        public static final class SendNodeGen extends AsyncGenSendBuiltins.Send {

            /**
             * Three updaters give the inlined profiles atomic, field-level access to parts of the
             * int state fields. The profiles keep their state inside this node rather than in
             * separate child nodes.
             */
            private static final InlineSupport.StateField STATE_0_Send_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_Send_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_Send_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

            /**
             * subUpdater(1, 20) gives this profile the 20 bits of state_0_ starting at bit 1,
             * leaving bit 0 for the specialization flag. The reference field supplies the
             * profile's node slot.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_STOP_ITERATION_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_0_Send_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isStopIteration__field1_", Node.class)}));

            /**
             * Starts at bit 0 of state_1_, since nothing else is kept in that field. Its own node
             * slot is isGenExit__field1_.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_GEN_EXIT_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_1_Send_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isGenExit__field1_", Node.class)}));

            /**
             * Same layout on state_2_. Each of the three profiles has its own 20-bit region and
             * node slot, and no region overlaps the flag bit or another profile.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_ASYNC_GEN_WRAPPED_VALUE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_2_Send_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isAsyncGenWrappedValue__field1_", Node.class)}));

            /**
             * UnsafeAccessedField marks that these fields are written through the updaters above
             * as well as directly by this class.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            /**
             * This child and the three after it are created together in executeAndSpecialize and
             * passed to send(...) by position, so their order in that call must match the
             * parameter order.
             */
            @Node.Child private PRaiseNode raiseReuse_;
            @Node.Child private PRaiseNode raiseAlreadyRunning_;
            /**
             * The send operation from the common generator builtins performs the actual send into
             * the underlying generator.
             */
            @Node.Child private CommonGeneratorBuiltins.SendNode send_;
            @Node.Child private PRaiseNode raiseStopIteration_;
            /**
             * Node slots backing the three inlined profiles. They are reached only through the
             * profile objects, never read directly here.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isStopIteration__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isGenExit__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isAsyncGenWrappedValue__field1_;

            private SendNodeGen() {
            }

            /**
             * The sent value is passed through without any type check; only the receiver decides
             * whether the specialization applies.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object self, Object sendArg) {
                int state_0 = state_0_;
                // Tests bit 0 with a mask rather than comparing with zero, because bits 1 to 20 of
                // state_0_ belong to the stop-iteration profile, so a nonzero value alone does not
                // prove that send is active.
                if ((state_0 & 0b1) != 0  /* is-active send(VirtualFrame, PAsyncGenASend, Object, Node, PRaiseNode, PRaiseNode, SendNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */ && self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    // Each of the four cached children must be non-null before the fast path is
                    // taken; any missing one sends control to the slow path.
                    PRaiseNode raiseReuse__ = this.raiseReuse_;
                    if (raiseReuse__ != null) {
                        PRaiseNode raiseAlreadyRunning__ = this.raiseAlreadyRunning_;
                        if (raiseAlreadyRunning__ != null) {
                            CommonGeneratorBuiltins.SendNode send__ = this.send_;
                            if (send__ != null) {
                                PRaiseNode raiseStopIteration__ = this.raiseStopIteration_;
                                if (raiseStopIteration__ != null) {
                                    // The node itself serves as the inlining target; the inlined
                                    // profiles find their state fields in it through the updaters.
                                    Node inliningTarget = this;
                                    return send(frameValue, selfCasted, sendArg, inliningTarget, raiseReuse__, raiseAlreadyRunning__, send__, INLINED_IS_STOP_ITERATION_, INLINED_IS_GEN_EXIT_, INLINED_IS_ASYNC_GEN_WRAPPED_VALUE_, raiseStopIteration__);
                                }
                            }
                        }
                    }
                }
                // Reached on the first call, for a non-PAsyncGenASend receiver, or when any cached
                // child is missing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self, sendArg);
            }

            /**
             * Creates the four children in the order raiseReuse, raiseAlreadyRunning, send,
             * raiseStopIteration, fencing and storing each before the next, and sets bit 0 last of
             * all.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object sendArgValue) {
                int state_0 = state_0_;
                // Stays null unless the receiver matches; it is only used inside the matching
                // branch.
                Node inliningTarget = null;
                if (selfValue instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) selfValue;
                    inliningTarget = this;
                    // Each child is checked against null before it is stored, so a create method
                    // that returned null would fail here with a NullPointerException instead of
                    // being cached.
                    PRaiseNode raiseReuse__ = this.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseReuse__, "Specialization 'send(VirtualFrame, PAsyncGenASend, Object, Node, PRaiseNode, PRaiseNode, SendNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'raiseReuse' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseReuse_ = raiseReuse__;
                    PRaiseNode raiseAlreadyRunning__ = this.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseAlreadyRunning__, "Specialization 'send(VirtualFrame, PAsyncGenASend, Object, Node, PRaiseNode, PRaiseNode, SendNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'raiseAlreadyRunning' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseAlreadyRunning_ = raiseAlreadyRunning__;
                    CommonGeneratorBuiltins.SendNode send__ = this.insert((CommonGeneratorBuiltinsFactory.SendNodeFactory.create()));
                    Objects.requireNonNull(send__, "Specialization 'send(VirtualFrame, PAsyncGenASend, Object, Node, PRaiseNode, PRaiseNode, SendNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'send' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.send_ = send__;
                    PRaiseNode raiseStopIteration__ = this.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseStopIteration__, "Specialization 'send(VirtualFrame, PAsyncGenASend, Object, Node, PRaiseNode, PRaiseNode, SendNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'raiseStopIteration' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseStopIteration_ = raiseStopIteration__;
                    // The OR keeps any profile bits present in the value read at the start of this
                    // method while adding the active flag in bit 0.
                    state_0 = state_0 | 0b1 /* add send(VirtualFrame, PAsyncGenASend, Object, Node, PRaiseNode, PRaiseNode, SendNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */;
                    state_0_ = state_0;
                    return send(frameValue, selfCasted, sendArgValue, inliningTarget, raiseReuse__, raiseAlreadyRunning__, send__, INLINED_IS_STOP_ITERATION_, INLINED_IS_GEN_EXIT_, INLINED_IS_ASYNC_GEN_WRAPPED_VALUE_, raiseStopIteration__);
                }
                // Two nulls because neither the receiver nor the sent value has an execution child
                // node; both failing values are carried in the exception.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, sendArgValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks bit 0 for the same reason as execute: profile bits alone must not make the
                // node report MONOMORPHIC.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
        private static final SendFactory SEND_FACTORY_INSTANCE = new SendFactory();

        private SendFactory() {
        }

        @NeverDefault
        public static AsyncGenSendBuiltins.Send create() {
            return new SendNodeGen();
        }

        public Class<AsyncGenSendBuiltins.Send> getNodeClass() {
            return AsyncGenSendBuiltins.Send.class;
        }

        /**
         * Two execution children, in order the receiver and the value being sent.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Nodes take no constructor arguments, so any argument is rejected with
         * IllegalArgumentException.
         */
        public AsyncGenSendBuiltins.Send createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AsyncGenSendBuiltins.Send> getInstance() {
            return SEND_FACTORY_INSTANCE;
        }

    }
    /**
     * Factory for the throw node. Unlike the other five, its nodes are built from an array of
     * argument readers.
     */
    @GeneratedBy(AsyncGenSendBuiltins.Throw.class)
    public static final class ThrowFactory implements NodeFactory<AsyncGenSendBuiltins.Throw> {

        /**
         * The abstract Throw supplies doThrow. This subclass offers two execute entry points, one
         * taking already-evaluated values and one that reads them itself.
         */
        @GeneratedBy(AsyncGenSendBuiltins.Throw.class)
        public static final class ThrowNodeGen extends AsyncGenSendBuiltins.Throw {

            private static final InlineSupport.StateField STATE_0_Throw_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_Throw_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_2_Throw_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_2_");

            /**
             * Same layout as in the send node: 20 bits of state_0_ from bit 1, bit 0 being the
             * specialization flag.
             */
            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_STOP_ITERATION_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_0_Throw_UPDATER.subUpdater(1, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isStopIteration__field1_", Node.class)}));

            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_GENERATOR_EXIT_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_1_Throw_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isGeneratorExit__field1_", Node.class)}));

            private static final BuiltinClassProfiles.IsBuiltinObjectProfile INLINED_IS_A_G_WRAPPED_VALUE_ = BuiltinClassProfilesFactory.IsBuiltinObjectProfileNodeGen.inline(InlineSupport.InlineTarget.create(BuiltinClassProfiles.IsBuiltinObjectProfile.class, new InlineSupport.InlinableField[]{STATE_2_Throw_UPDATER.subUpdater(0, 20), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isAGWrappedValue__field1_", Node.class)}));

            /**
             * Readers for the typArg, valArg, tbArg and extraArg positions. execute(VirtualFrame)
             * evaluates all four on every call before it dispatches.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_2_;
            @Node.Child private PRaiseNode raiseReuse_;
            @Node.Child private CommonGeneratorBuiltins.ThrowNode throwNode_;
            @Node.Child private PRaiseNode raiseStopIteration_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isStopIteration__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isGeneratorExit__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node isAGWrappedValue__field1_;

            /**
             * Index i is taken only when the array is non-null and longer than i; otherwise that
             * child stays null. Example: a two-element array sets arguments0_ and arguments1_ and
             * leaves the other two null.
             */
            private ThrowNodeGen(ReadArgumentNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            /**
             * Overload for callers that have already evaluated the arguments. typArg is declared
             * PAsyncGenASend, so only the state bit and the cached children are checked, with no
             * instanceof test.
             */
            @Override
            public Object execute(VirtualFrame frame, PAsyncGenASend typArg, Object valArg, Object tbArg, Object extraArg) {
                int state_0 = state_0_;
                // Bits 1 to 20 belong to the stop-iteration profile, so only bit 0 decides whether
                // doThrow is active.
                if ((state_0 & 0b1) != 0) {
                    PRaiseNode raiseReuse__ = this.raiseReuse_;
                    if (raiseReuse__ != null) {
                        CommonGeneratorBuiltins.ThrowNode throwNode__ = this.throwNode_;
                        if (throwNode__ != null) {
                            PRaiseNode raiseStopIteration__ = this.raiseStopIteration_;
                            if (raiseStopIteration__ != null) {
                                Node inliningTarget = this;
                                return doThrow(frame, typArg, valArg, tbArg, extraArg, inliningTarget, raiseReuse__, throwNode__, INLINED_IS_STOP_ITERATION_, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_A_G_WRAPPED_VALUE_, raiseStopIteration__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, typArg, valArg, tbArg, extraArg);
            }

            /**
             * Overload that reads its own arguments. All four readers run before any check, so
             * their effects happen even when the call then specializes or fails.
             */
            @Override
            public Object execute(VirtualFrame frame) {
                int state_0 = state_0_;
                Object typArgValue_ = this.arguments0_.execute(frame);
                Object valArgValue_ = this.arguments1_.execute(frame);
                Object tbArgValue_ = this.arguments2_.execute(frame);
                Object extraArgValue_ = this.arguments3_.execute(frame);
                // Here the first value is only an Object, so an instanceof test is needed in
                // addition to the state bit.
                if ((state_0 & 0b1) != 0 /* is-active doThrow(VirtualFrame, PAsyncGenASend, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */ && typArgValue_ instanceof PAsyncGenASend) {
                    PAsyncGenASend typArgValue = (PAsyncGenASend) typArgValue_;
                    PRaiseNode raiseReuse__ = this.raiseReuse_;
                    if (raiseReuse__ != null) {
                        CommonGeneratorBuiltins.ThrowNode throwNode__ = this.throwNode_;
                        if (throwNode__ != null) {
                            PRaiseNode raiseStopIteration__ = this.raiseStopIteration_;
                            if (raiseStopIteration__ != null) {
                                Node inliningTarget = this;
                                return doThrow(frame, typArgValue, valArgValue_, tbArgValue_, extraArgValue_, inliningTarget, raiseReuse__, throwNode__, INLINED_IS_STOP_ITERATION_, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_A_G_WRAPPED_VALUE_, raiseStopIteration__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, typArgValue_, valArgValue_, tbArgValue_, extraArgValue_);
            }

            /**
             * Follows the same pattern as the send node: raiseReuse, throwNode and
             * raiseStopIteration are each created, fenced and stored, and bit 0 is set only after
             * all three.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Object typArgValue, Object valArgValue, Object tbArgValue, Object extraArgValue) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                // A null typArg fails this test even when it comes through the typed overload,
                // since instanceof is false for null.
                if (typArgValue instanceof PAsyncGenASend) {
                    PAsyncGenASend typArgCasted = (PAsyncGenASend) typArgValue;
                    inliningTarget = this;
                    PRaiseNode raiseReuse__ = this.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseReuse__, "Specialization 'doThrow(VirtualFrame, PAsyncGenASend, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'raiseReuse' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseReuse_ = raiseReuse__;
                    // The throw operation from the common generator builtins raises the given
                    // exception inside the underlying generator.
                    CommonGeneratorBuiltins.ThrowNode throwNode__ = this.insert((CommonGeneratorBuiltinsFactory.ThrowNodeFactory.create()));
                    Objects.requireNonNull(throwNode__, "Specialization 'doThrow(VirtualFrame, PAsyncGenASend, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'throwNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.throwNode_ = throwNode__;
                    PRaiseNode raiseStopIteration__ = this.insert((PRaiseNode.create()));
                    Objects.requireNonNull(raiseStopIteration__, "Specialization 'doThrow(VirtualFrame, PAsyncGenASend, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode)' cache 'raiseStopIteration' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.raiseStopIteration_ = raiseStopIteration__;
                    // The OR keeps the profile bits of state_0_ read at the start of this method
                    // while setting the active flag.
                    state_0 = state_0 | 0b1 /* add doThrow(VirtualFrame, PAsyncGenASend, Object, Object, Object, Node, PRaiseNode, ThrowNode, IsBuiltinObjectProfile, IsBuiltinObjectProfile, IsBuiltinObjectProfile, PRaiseNode) */;
                    state_0_ = state_0;
                    return doThrow(frame, typArgCasted, valArgValue, tbArgValue, extraArgValue, inliningTarget, raiseReuse__, throwNode__, INLINED_IS_STOP_ITERATION_, INLINED_IS_GENERATOR_EXIT_, INLINED_IS_A_G_WRAPPED_VALUE_, raiseStopIteration__);
                }
                // Unlike the single-argument nodes, the exception carries the four reader
                // children, so each failing value can be matched to its argument node.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_}, typArgValue, valArgValue, tbArgValue, extraArgValue);
            }

            /**
             * The mask keeps bits owned by the inlined profile from making the node report
             * MONOMORPHIC.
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
        private static final ThrowFactory THROW_FACTORY_INSTANCE = new ThrowFactory();

        private ThrowFactory() {
        }

        /**
         * Passes the reader array straight to the constructor; a null array gives a node with no
         * readers, usable only through the overload that takes values directly.
         */
        @NeverDefault
        public static AsyncGenSendBuiltins.Throw create(ReadArgumentNode[] arguments) {
            return new ThrowNodeGen(arguments);
        }

        public Class<AsyncGenSendBuiltins.Throw> getNodeClass() {
            return AsyncGenSendBuiltins.Throw.class;
        }

        /**
         * Four execution children, one ReadArgumentNode for each argument position, in the same
         * order as the constructor's array indices.
         */
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * One constructor signature, taking a single ReadArgumentNode array.
         */
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        public AsyncGenSendBuiltins.Throw createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode[]. A null argument
            // passes the check and reaches create as a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AsyncGenSendBuiltins.Throw> getInstance() {
            return THROW_FACTORY_INSTANCE;
        }

    }
    /**
     * Factory for the iter node. Same structure as the await factory: no constructor arguments and
     * one receiver slot.
     */
    @GeneratedBy(AsyncGenSendBuiltins.Iter.class)
    public static final class IterFactory implements NodeFactory<AsyncGenSendBuiltins.Iter> {

        @GeneratedBy(AsyncGenSendBuiltins.Iter.class)
        public static final class IterNodeGen extends AsyncGenSendBuiltins.Iter {

            /**
             * Bit 0 alone marks iter as active, so any nonzero value means specialized.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // A receiver that is not a PAsyncGenASend skips the fast path even after
                // specialization and reaches the throwing slow path.
                if (state_0 != 0  /* is-active iter(PAsyncGenASend) */ && self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    return iter(selfCasted);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * The first matching call sets the state from 0 to 1 and calls iter; a non-matching
             * call leaves the state at 0 and throws.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    state_0 = state_0 | 0b1 /* add iter(PAsyncGenASend) */;
                    state_0_ = state_0;
                    return iter(selfCasted);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            /**
             * Two answers only: UNINITIALIZED before the first successful call, MONOMORPHIC after
             * it.
             */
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
        private static final IterFactory ITER_FACTORY_INSTANCE = new IterFactory();

        private IterFactory() {
        }

        @NeverDefault
        public static AsyncGenSendBuiltins.Iter create() {
            return new IterNodeGen();
        }

        public Class<AsyncGenSendBuiltins.Iter> getNodeClass() {
            return AsyncGenSendBuiltins.Iter.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public AsyncGenSendBuiltins.Iter createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AsyncGenSendBuiltins.Iter> getInstance() {
            return ITER_FACTORY_INSTANCE;
        }

    }
    /**
     * Factory for the close node. Same structure as the await and iter factories.
     */
    @GeneratedBy(AsyncGenSendBuiltins.Close.class)
    public static final class CloseFactory implements NodeFactory<AsyncGenSendBuiltins.Close> {

        @GeneratedBy(AsyncGenSendBuiltins.Close.class)
        public static final class CloseNodeGen extends AsyncGenSendBuiltins.Close {

            /**
             * Bit 0 alone marks close as active; no cached children exist, so the bit is the
             * node's only state.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private CloseNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                // Specialized state plus a PAsyncGenASend receiver is the only case that skips the
                // slow path.
                if (state_0 != 0  /* is-active close(PAsyncGenASend) */ && self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    return close(selfCasted);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Marks close active and calls it on the first matching receiver; any other receiver,
             * including null, ends in UnsupportedSpecializationException.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object self) {
                int state_0 = state_0_;
                if (self instanceof PAsyncGenASend) {
                    PAsyncGenASend selfCasted = (PAsyncGenASend) self;
                    state_0 = state_0 | 0b1 /* add close(PAsyncGenASend) */;
                    state_0_ = state_0;
                    return close(selfCasted);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            /**
             * State 0 gives UNINITIALIZED; after a successful first call the state is 1, which
             * gives MONOMORPHIC.
             */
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
        private static final CloseFactory CLOSE_FACTORY_INSTANCE = new CloseFactory();

        private CloseFactory() {
        }

        @NeverDefault
        public static AsyncGenSendBuiltins.Close create() {
            return new CloseNodeGen();
        }

        public Class<AsyncGenSendBuiltins.Close> getNodeClass() {
            return AsyncGenSendBuiltins.Close.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        public AsyncGenSendBuiltins.Close createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<AsyncGenSendBuiltins.Close> getInstance() {
            return CLOSE_FACTORY_INSTANCE;
        }

    }
    /**
     * Lists the six factories in the order Await, Next, Send, Throw, Iter, Close. Each entry is
     * the shared singleton, so repeated calls give lists holding the same factory objects, and
     * Arrays.asList makes each list fixed-size.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(AwaitFactory.getInstance(),
                NextFactory.getInstance(),
                SendFactory.getInstance(),
                ThrowFactory.getInstance(),
                IterFactory.getInstance(),
                CloseFactory.getInstance());
    }
}
