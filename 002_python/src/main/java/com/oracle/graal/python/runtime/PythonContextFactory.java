/*
 * Provides the node behind PythonContext.GetThreadStateNode in three forms: a cached node that
 * keeps four specialization bits in its own field, an inlined variant that keeps the same bits in
 * a state field of a host node, and one shared uncached instance. The cached and inlined forms
 * choose a path by whether the passed context is null and whether the thread state from
 * getThreadState() is shutting down. They use the fast no-shutdown paths while that holds. When a
 * shutting-down state appears, they switch to the generic path for that context kind and stay
 * there. Callers go through execute; create, inline and getUncached pick the form.
 */
package com.oracle.graal.python.runtime;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(PythonContext.class)
public final class PythonContextFactory {

    /**
     * Cached, adoptable form; create() returns a new instance on each call, so each call site
     * keeps its own specialization state.
     */
    @GeneratedBy(PythonContext.GetThreadStateNode.class)
    public static final class GetThreadStateNodeGen extends PythonContext.GetThreadStateNode {

        /**
         * One instance serves every caller of getUncached(), because Uncached has no fields.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is doNoShutdown, bit 1 doGeneric, bit 2 doNoShutdownWithContext and bit 3
         * doGenericWithContext; zero means nothing has specialized yet. CompilationFinal lets
         * compiled code treat the bits as constants, so every change happens in
         * executeAndSpecialize after invalidation.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        private GetThreadStateNodeGen() {
        }

        /**
         * Tries each active path in bit order and returns from the first whose guard holds now.
         * The no-shutdown paths recheck isShuttingDown on every call, because a thread state can
         * begin shutting down after the path was chosen.
         */
        @Override
        public PythonContext.PythonThreadState execute(Node node, com.oracle.graal.python.runtime.PythonContext context) {
            int state = stateBits;
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active doNoShutdown(PythonContext, PythonThreadState) */ && context == null) {
                    PythonContext.PythonThreadState curThreadState = getThreadState();
                    if (!curThreadState.isShuttingDown()) {
                        return PythonContext.GetThreadStateNode.doNoShutdown(context, curThreadState);
                    }
                }
                if ((state & 0b10) != 0 /* is-active doGeneric(PythonContext) */ && context == null) {
                    return doGeneric(context);
                }
                if ((state & 0b100) != 0 /* is-active doNoShutdownWithContext(PythonContext, PythonThreadState) */) {
                    PythonContext.PythonThreadState curThreadStateWithContext = getThreadState();
                    if (!curThreadStateWithContext.isShuttingDown()) {
                        return PythonContext.GetThreadStateNode.doNoShutdownWithContext(context, curThreadStateWithContext);
                    }
                }
                if ((state & 0b1000) != 0 /* is-active doGenericWithContext(PythonContext) */) {
                    return doGenericWithContext(context);
                }
            }
            // Reached on the first call (state 0) or when no active path fits. The bits are about
            // to change, so compiled code is discarded before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(node, context);
        }

        /**
         * Traced for a null context: from state 0 with a live thread state, it sets bit 0 and
         * calls doNoShutdown. Once a shutting-down state arrives, it clears bit 0 and sets bit 1,
         * giving 0b10. From then on doGeneric replaces doNoShutdown, because the bit-1 test below
         * stops bit 0 from being added again. Non-null contexts follow the same steps with bits 2
         * and 3.
         */
        private PythonContext.PythonThreadState executeAndSpecialize(Node node, com.oracle.graal.python.runtime.PythonContext context) {
            int state = stateBits;
            PythonContext.PythonThreadState curThreadState = null;
            // Skipped once doGeneric is active, so the narrower path is never re-enabled beside
            // it.
            if ((state & 0b10) == 0 /* is-not doGeneric(PythonContext) */ && context == null) {
                curThreadState = getThreadState();
                if (!curThreadState.isShuttingDown()) {
                    state |= 0b1; /* add doNoShutdown(PythonContext, PythonThreadState) */
                    this.stateBits = state;
                    return PythonContext.GetThreadStateNode.doNoShutdown(context, curThreadState);
                }
            }
            if (context == null) {
                // 0xfffffffe clears bit 0 alone.
                state = state & 0xfffffffe /* remove doNoShutdown(PythonContext, PythonThreadState) */;
                state |= 0b10; /* add doGeneric(PythonContext) */
                this.stateBits = state;
                return doGeneric(context);
            }
            PythonContext.PythonThreadState curThreadStateWithContext = null;
            if ((state & 0b1000) == 0 /* is-not doGenericWithContext(PythonContext) */) {
                curThreadStateWithContext = getThreadState();
                if (!curThreadStateWithContext.isShuttingDown()) {
                    state |= 0b100; /* add doNoShutdownWithContext(PythonContext, PythonThreadState) */
                    this.stateBits = state;
                    return PythonContext.GetThreadStateNode.doNoShutdownWithContext(context, curThreadStateWithContext);
                }
            }
            // 0xfffffffb clears bit 2 alone, so a non-null context that has met a shutting-down
            // state is served by doGenericWithContext afterwards.
            state = state & 0xfffffffb /* remove doNoShutdownWithContext(PythonContext, PythonThreadState) */;
            state |= 0b1000; /* add doGenericWithContext(PythonContext) */
            this.stateBits = state;
            return doGenericWithContext(context);
        }

        /**
         * state & (state - 1) clears the lowest set bit, so it is zero only when exactly one bit
         * is set. For example, 0b0100 gives MONOMORPHIC, while 0b0101 leaves 0b0100 and gives
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static PythonContext.GetThreadStateNode create() {
            return new GetThreadStateNodeGen();
        }

        @NeverDefault
        public static PythonContext.GetThreadStateNode getUncached() {
            return UNCACHED;
        }

        /**
         * The host node must reserve 4 state bits for this node; the returned object keeps no
         * specialization state of its own.
         */
        @NeverDefault
        public static PythonContext.GetThreadStateNode inline(@InlineSupport.RequiredField(value = InlineSupport.StateField.class, bits = 4) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(PythonContext.GetThreadStateNode.class)
        @DenyReplace
        private static final class Inlined extends PythonContext.GetThreadStateNode {

            /**
             * Refers to the 4 bits reserved in the host. Reads and writes go through the node
             * passed to execute, so that node must be the host the target was built for.
             */
            private final InlineSupport.StateField stateBits;

            private Inlined(InlineSupport.InlineTarget target) {
                super();
                // With assertions on, checks that the target was declared for this node type.
                assert target.getTargetClass().isAssignableFrom(PythonContext.GetThreadStateNode.class);
                // Takes 4 bits from offset 0, laid out like the cached form's stateBits.
                stateBits = target.getState(0, 4);
            }

            @Override
            public PythonContext.PythonThreadState execute(Node node, com.oracle.graal.python.runtime.PythonContext context) {
                // Same decision order as the cached execute, with the state read from the host
                // node.
                int state = stateBits.get(node);
                if (state != 0 /* is-active */) {
                    if ((state & 0b1) != 0 /* is-active doNoShutdown(PythonContext, PythonThreadState) */ && context == null) {
                        PythonContext.PythonThreadState curThreadState = getThreadState();
                        if (!curThreadState.isShuttingDown()) {
                            return PythonContext.GetThreadStateNode.doNoShutdown(context, curThreadState);
                        }
                    }
                    if ((state & 0b10) != 0 /* is-active doGeneric(PythonContext) */ && context == null) {
                        return doGeneric(context);
                    }
                    if ((state & 0b100) != 0 /* is-active doNoShutdownWithContext(PythonContext, PythonThreadState) */) {
                        PythonContext.PythonThreadState curThreadStateWithContext = getThreadState();
                        if (!curThreadStateWithContext.isShuttingDown()) {
                            return PythonContext.GetThreadStateNode.doNoShutdownWithContext(context, curThreadStateWithContext);
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active doGenericWithContext(PythonContext) */) {
                        return doGenericWithContext(context);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(node, context);
            }

            /**
             * Same transitions as the cached executeAndSpecialize, with the new bits written back
             * into the host node.
             */
            private PythonContext.PythonThreadState executeAndSpecialize(Node node, com.oracle.graal.python.runtime.PythonContext context) {
                int state = stateBits.get(node);
                PythonContext.PythonThreadState curThreadState = null;
                if ((state & 0b10) == 0 /* is-not doGeneric(PythonContext) */ && context == null) {
                    curThreadState = getThreadState();
                    if (!curThreadState.isShuttingDown()) {
                        state |= 0b1; /* add doNoShutdown(PythonContext, PythonThreadState) */
                        stateBits.set(node, state);
                        return PythonContext.GetThreadStateNode.doNoShutdown(context, curThreadState);
                    }
                }
                if (context == null) {
                    state = state & 0xfffffffe /* remove doNoShutdown(PythonContext, PythonThreadState) */;
                    state |= 0b10; /* add doGeneric(PythonContext) */
                    stateBits.set(node, state);
                    return doGeneric(context);
                }
                PythonContext.PythonThreadState curThreadStateWithContext = null;
                if ((state & 0b1000) == 0 /* is-not doGenericWithContext(PythonContext) */) {
                    curThreadStateWithContext = getThreadState();
                    if (!curThreadStateWithContext.isShuttingDown()) {
                        state |= 0b100; /* add doNoShutdownWithContext(PythonContext, PythonThreadState) */
                        stateBits.set(node, state);
                        return PythonContext.GetThreadStateNode.doNoShutdownWithContext(context, curThreadStateWithContext);
                    }
                }
                state = state & 0xfffffffb /* remove doNoShutdownWithContext(PythonContext, PythonThreadState) */;
                state |= 0b1000; /* add doGenericWithContext(PythonContext) */
                stateBits.set(node, state);
                return doGenericWithContext(context);
            }

            /**
             * The instance sits outside any node tree and works only through the host node handed
             * to execute.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
        /**
         * Stateless form: it never calls isShuttingDown and goes straight to the generic path for
         * the given context kind.
         */
        @GeneratedBy(PythonContext.GetThreadStateNode.class)
        @DenyReplace
        private static final class Uncached extends PythonContext.GetThreadStateNode {

            /**
             * TruffleBoundary stops compilation from inlining into this call.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public PythonContext.PythonThreadState execute(Node node, com.oracle.graal.python.runtime.PythonContext context) {
                if (context == null) {
                    return doGeneric(context);
                }
                return doGenericWithContext(context);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }
}
