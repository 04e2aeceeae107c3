/*
 * Provides the factory for the builtin that reads a thread's native id. It is backed by one node
 * class with a single specialization on PThread. The node's state starts at zero. The first call
 * with a PThread leaves compiled code, sets bit 0 and calls get. Later calls with a PThread call
 * get directly. Any other argument raises UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(ThreadBuiltins.class)
public final class ThreadBuiltinsFactory {

    /**
     * Singleton list, because this file defines only one factory.
     */
    public static List<NodeFactory<ThreadBuiltins.GetNativeIdNode>> getFactories() {
        return Collections.singletonList(GetNativeIdNodeFactory.getInstance());
    }

    @GeneratedBy(ThreadBuiltins.GetNativeIdNode.class)
    @SuppressWarnings("unused")
    public static final class GetNativeIdNodeFactory implements NodeFactory<ThreadBuiltins.GetNativeIdNode> {

        private GetNativeIdNodeFactory() {
        }

        @Override
        public Class<ThreadBuiltins.GetNativeIdNode> getNodeClass() {
            return ThreadBuiltins.GetNativeIdNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(new Class[]{Node.class});
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[0])});
        }

        @Override
        public ThreadBuiltins.GetNativeIdNode createNode(java.lang.Object... arguments) {
            // Only an empty argument array is accepted; any other array throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @NeverDefault
        public static ThreadBuiltins.GetNativeIdNode create() {
            return new ThreadBuiltinsFactory.GetNativeIdNodeFactory.GetNativeIdNodeGen();
        }

        public static NodeFactory<ThreadBuiltins.GetNativeIdNode> getInstance() {
            return InstanceHolder.GET_NATIVE_ID_NODE_FACTORY_INSTANCE;
        }

        /**
         * The factory instance is created on first use of getInstance, through JVM class
         * initialization of this holder.
         */
        private static class InstanceHolder {
            private static final GetNativeIdNodeFactory GET_NATIVE_ID_NODE_FACTORY_INSTANCE = new GetNativeIdNodeFactory();
        }

        @GeneratedBy(ThreadBuiltins.GetNativeIdNode.class)
        public static final class GetNativeIdNodeGen extends ThreadBuiltins.GetNativeIdNode {

            /**
             * Bit 0 set means get(PThread) is active, and zero means the node is uninitialized.
             * CompilationFinal is why the state changes only after compiled code is invalidated.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private GetNativeIdNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object threadObjValue) {
                int state_0 = state_0_;
                // The whole word is compared with zero because bit 0 is the only bit this node
                // uses.
                if (state_0 != 0 /* is-active get(PThread) */ && threadObjValue instanceof PThread threadObj) {
                    return get(threadObj);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(threadObjValue);
            }

            /**
             * The slow path returns a primitive long, which execute boxes as its Object result.
             */
            private long executeAndSpecialize(Object threadObjValue) {
                int state_0 = state_0_;
                if (threadObjValue instanceof PThread threadObj) {
                    state_0 = state_0 | 0b1 /* add-active get(PThread) */;
                    state_0_ = state_0;
                    return get(threadObj);
                }
                // A non-PThread argument, for example a plain integer, ends up here with the value
                // attached to the exception.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{threadObjValue});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // UNINITIALIZED before the first successful call, MONOMORPHIC afterwards.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }
}
