/*
 * Sends each argument to one of three handlers: doNext for null, doThrow for a ThrowData and
 * doSend for anything else. The cached node turns on one bit of state_0_ per handler the first
 * time that case is seen. Its fast path only takes cases whose bit is already set, and any new
 * case goes through executeAndSpecialize, which adds that case's bit. The shared Uncached instance
 * makes the same three-way choice on every call without keeping state.
 */
package com.oracle.graal.python.nodes.bytecode;

import com.oracle.graal.python.builtins.objects.generator.ThrowData;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(GetSendValueNode.class)
@SuppressWarnings("unused")
public final class GetSendValueNodeGen extends GetSendValueNode {

    /**
     * Bit 0 marks doNext as active, bit 1 doThrow and bit 2 doSend. Bits are only ever added,
     * never cleared.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;

    private GetSendValueNodeGen() {
    }

    /**
     * Reports whether doSend may take the argument. An argument that belongs to doNext or doThrow,
     * but whose bit is not set yet, is turned away so that specialization can turn on the proper
     * handler. For example, with state 0b100 and a null argument the guard returns false, and the
     * null reaches doNext rather than doSend.
     */
    private boolean fallbackGuard_(int state_0, Object arg) {
        if ((state_0 & 0b1) == 0b0  && arg == null) {
            return false;
        }
        if ((state_0 & 0b10) == 0b0  && arg instanceof ThrowData) {
            return false;
        }
        return true;
    }

    @Override
    public Object execute(Object arg) {
        int state_0 = state_0_;
        // A zero state means no case has been seen, so the node goes straight to specialization.
        if (state_0 != 0) {
            if ((state_0 & 0b1) != 0 /* is-active doNext(Object) */ && arg == null) {
                return doNext(arg);
            }
            if ((state_0 & 0b10) != 0 /* is-active doThrow(ThrowData) */ && arg instanceof ThrowData) {
                ThrowData arg_ = (ThrowData) arg;
                return doThrow(arg_);
            }
            // The doNext and doThrow checks above already take the null and ThrowData cases whose
            // bits are set, so doSend only gets arguments that the guard confirms fit no other
            // handler.
            if ((state_0 & 0b100) != 0 /* is-active doSend(Object) */ && fallbackGuard_(state_0, arg)) {
                return doSend(arg);
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg);
    }

    /**
     * The checks run in the same order as in execute, null first and then ThrowData, so every
     * argument ends up with the same handler on both paths.
     */
    private Object executeAndSpecialize(Object arg) {
        int state_0 = state_0_;
        if (arg == null) {
            state_0 = state_0 | 0b1 /* add-active doNext(Object) */;
            state_0_ = state_0;
            return doNext(arg);
        }
        if (arg instanceof ThrowData) {
            state_0 = state_0 | 0b10 /* add-active doThrow(ThrowData) */;
            state_0_ = state_0;
            ThrowData arg_ = (ThrowData) arg;
            return doThrow(arg_);
        }
        {
            state_0 = state_0 | 0b100 /* add-active doSend(Object) */;
            state_0_ = state_0;
            return doSend(arg);
        }
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        }
        // x & (x - 1) clears the lowest set bit, so a result of zero means exactly one handler is
        // active. For example 0b100 gives MONOMORPHIC, while 0b110 & 0b101 = 0b100 is non-zero and
        // gives POLYMORPHIC.
        if ((state_0 & (state_0 - 1)) == 0) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    @NeverDefault
    public static GetSendValueNode create() {
        return new GetSendValueNodeGen();
    }

    @NeverDefault
    public static GetSendValueNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(GetSendValueNode.class)
    @DenyReplace
    private static final class Uncached extends GetSendValueNode {

        /**
         * Stateless, so one instance is shared. TruffleBoundary keeps the partial evaluator from
         * compiling into this method.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public Object execute(Object arg) {
            if (arg == null) {
                return doNext(arg);
            }
            if (arg instanceof ThrowData) {
                ThrowData arg_ = (ThrowData) arg;
                return doThrow(arg_);
            }
            return doSend(arg);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Returning false keeps the shared instance out of any node tree.
            return false;
        }

    }
    private static final Uncached UNCACHED = new Uncached();

}
