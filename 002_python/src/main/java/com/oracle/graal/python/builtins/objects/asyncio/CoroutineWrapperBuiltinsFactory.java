/*
 * Builds and registers the Truffle nodes behind the coroutine wrapper's iteration builtins: iter,
 * next, send, throw and close. Each factory is a singleton that reports its node class and
 * signatures and creates a node subclass. Every node subclass starts with a zero state field and
 * sends its first call through executeAndSpecialize. That method checks that the receiver is a
 * PCoroutineWrapper, inserts any helper child node from CommonGeneratorBuiltinsFactory, sets state
 * bit 0b1 and then runs the specialization. Later calls take the fast path in execute. A receiver
 * of any other type raises UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.asyncio;

import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltins;
import com.oracle.graal.python.builtins.objects.generator.CommonGeneratorBuiltinsFactory;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Holds one nested factory per builtin node; the class itself has only static members.
 */
@GeneratedBy(CoroutineWrapperBuiltins.class)
public final class CoroutineWrapperBuiltinsFactory {

    /**
     * Returns the five factories in a fixed order: iter, next, send, throw, close. The list comes
     * from Arrays.asList, so it is fixed-size and any add or remove on it throws
     * UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(),
                SendNodeFactory.getInstance(), ThrowNodeFactory.getInstance(), CloseNodeFactory.getInstance());
    }

    @GeneratedBy(CoroutineWrapperBuiltins.IterNode.class)
    @SuppressWarnings("unused")
    public static final class IterNodeFactory implements NodeFactory<CoroutineWrapperBuiltins.IterNode> {

        /**
         * Single shared instance handed out by getInstance; the private constructor keeps other
         * code from making more.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        @Override
        public Class<CoroutineWrapperBuiltins.IterNode> getNodeClass() {
            return CoroutineWrapperBuiltins.IterNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry, matching the single receiver operand that execute takes in
            // IterNodeGen.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, so createNode accepts only an empty argument
            // array.
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CoroutineWrapperBuiltins.IterNode createNode(Object... arguments) {
            // Any non-empty argument array, even a single null, is rejected with
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CoroutineWrapperBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new uninitialized node with state 0, so no specialization state is
         * shared between call sites.
         */
        @NeverDefault
        public static CoroutineWrapperBuiltins.IterNode create() {
            return new IterNodeFactory.IterNodeGen();
        }

        /**
         * Node with a single specialization that has no cached children; only the state bit
         * records whether it has run once.
         */
        @GeneratedBy(CoroutineWrapperBuiltins.IterNode.class)
        public static final class IterNodeGen extends CoroutineWrapperBuiltins.IterNode {

            @CompilerDirectives.CompilationFinal private int state;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object wrapperValue) {
                int state = this.state;
                // Fast path: it applies only after specialization has happened and the receiver is
                // a PCoroutineWrapper. Otherwise control falls through to the slow path.
                if (state != 0 && wrapperValue instanceof PCoroutineWrapper) {
                    PCoroutineWrapper wrapperValue_ = (PCoroutineWrapper) wrapperValue;
                    return getIter(wrapperValue_);
                }
                // Leaves compiled code and invalidates it before state is changed, so no compiled
                // version still assumes the old state value.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(wrapperValue);
            }

            /**
             * Slow path, also used on the first call. It sets the state bit for a wrapper
             * receiver, so that the next call stays on the fast path in execute.
             */
            private Object executeAndSpecialize(Object wrapperValue) {
                int state = this.state;
                {
                    if (wrapperValue instanceof PCoroutineWrapper) {
                        PCoroutineWrapper wrapperValue_ = (PCoroutineWrapper) wrapperValue;
                        state = state | 0b1;
                        this.state = state;
                        return getIter(wrapperValue_);
                    }
                }
                // The null entry in the node array shows that the receiver operand comes from no
                // child node of this class.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, wrapperValue);
            }

            @Override
            public NodeCost getCost() {
                // Only one state bit exists, so the cost is either UNINITIALIZED at 0 or
                // MONOMORPHIC after the first successful call.
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineWrapperBuiltins.NextNode.class)
    @SuppressWarnings("unused")
    public static final class NextNodeFactory implements NodeFactory<CoroutineWrapperBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        @Override
        public Class<CoroutineWrapperBuiltins.NextNode> getNodeClass() {
            return CoroutineWrapperBuiltins.NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CoroutineWrapperBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CoroutineWrapperBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineWrapperBuiltins.NextNode create() {
            return new NextNodeFactory.NextNodeGen();
        }

        @GeneratedBy(CoroutineWrapperBuiltins.NextNode.class)
        public static final class NextNodeGen extends CoroutineWrapperBuiltins.NextNode {

            /**
             * Cached helper that is created lazily on the first wrapper call and then reused by
             * doNext on every later call.
             */
            @Child private CommonGeneratorBuiltins.SendNode send;
            @CompilerDirectives.CompilationFinal private int state;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object wrapperValue) {
                int state = this.state;
                // The fast path also needs send to be non-null. This protects against a state bit
                // that is visible while the child is not, and any such call goes to the slow path.
                if (state != 0 && wrapperValue instanceof PCoroutineWrapper) {
                    PCoroutineWrapper wrapperValue_ = (PCoroutineWrapper) wrapperValue;
                    CommonGeneratorBuiltins.SendNode send__ = this.send;
                    if (send__ != null) {
                        return doNext(frameValue, wrapperValue_, send__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, wrapperValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object wrapperValue) {
                int state = this.state;
                {
                    if (wrapperValue instanceof PCoroutineWrapper) {
                        PCoroutineWrapper wrapperValue_ = (PCoroutineWrapper) wrapperValue;
                        // insert adopts the new child into this node's tree before it is stored,
                        // so the child has a parent when doNext runs it.
                        CommonGeneratorBuiltins.SendNode send__ = this.insert((CommonGeneratorBuiltinsFactory.SendNodeFactory.create()));
                        // create is marked @NeverDefault, so a null here breaks that contract and
                        // fails at once, rather than leaving a null cache that the fast path would
                        // treat as not yet initialized.
                        Objects.requireNonNull(send__, "Specialization 'doNext(VirtualFrame, PCoroutineWrapper, SendNode)' cache 'send' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the stores that built the child before the store of the field
                        // below, so another thread that reads a non-null send sees a fully built
                        // node.
                        VarHandle.storeStoreFence();
                        this.send = send__;
                        // The state bit is set only after send is stored. A call that sees state
                        // != 0 will normally find the child there too.
                        state = state | 0b1;
                        this.state = state;
                        return doNext(frameValue, wrapperValue_, send__);
                    }
                }
                // A receiver that is not a PCoroutineWrapper never changes state, so each such
                // call goes through this slow path again and throws again.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, wrapperValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineWrapperBuiltins.SendNode.class)
    @SuppressWarnings("unused")
    public static final class SendNodeFactory implements NodeFactory<CoroutineWrapperBuiltins.SendNode> {

        private static final SendNodeFactory SEND_NODE_FACTORY_INSTANCE = new SendNodeFactory();

        private SendNodeFactory() {
        }

        @Override
        public Class<CoroutineWrapperBuiltins.SendNode> getNodeClass() {
            return CoroutineWrapperBuiltins.SendNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: the wrapper receiver and the value passed on by doSend.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CoroutineWrapperBuiltins.SendNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CoroutineWrapperBuiltins.SendNode> getInstance() {
            return SEND_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineWrapperBuiltins.SendNode create() {
            return new SendNodeFactory.SendNodeGen();
        }

        @GeneratedBy(CoroutineWrapperBuiltins.SendNode.class)
        public static final class SendNodeGen extends CoroutineWrapperBuiltins.SendNode {

            /**
             * Same caching scheme as in NextNodeGen, but this node owns its own
             * CommonGeneratorBuiltins.SendNode instance.
             */
            @Child private CommonGeneratorBuiltins.SendNode send;
            @CompilerDirectives.CompilationFinal private int state;

            private SendNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object wrapperValue, Object value) {
                int state = this.state;
                // Only the receiver's type is checked. The value argument can be any object and is
                // passed to doSend unchanged.
                if (state != 0 && wrapperValue instanceof PCoroutineWrapper) {
                    PCoroutineWrapper wrapperValue_ = (PCoroutineWrapper) wrapperValue;
                    CommonGeneratorBuiltins.SendNode send__ = this.send;
                    if (send__ != null) {
                        return doSend(frameValue, wrapperValue_, value, send__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, wrapperValue, value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object wrapperValue, Object value) {
                int state = this.state;
                {
                    if (wrapperValue instanceof PCoroutineWrapper) {
                        PCoroutineWrapper wrapperValue_ = (PCoroutineWrapper) wrapperValue;
                        // The helper is built by CommonGeneratorBuiltinsFactory, and then null
                        // check, fence, field store and state bit follow in that order, as in
                        // NextNodeGen.
                        CommonGeneratorBuiltins.SendNode send__ = this.insert((CommonGeneratorBuiltinsFactory.SendNodeFactory.create()));
                        Objects.requireNonNull(send__, "Specialization 'doSend(VirtualFrame, PCoroutineWrapper, Object, SendNode)' cache 'send' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.send = send__;
                        state = state | 0b1;
                        this.state = state;
                        return doSend(frameValue, wrapperValue_, value, send__);
                    }
                }
                // Both operands are reported, each with a null node entry, because neither is read
                // by a child node here.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, wrapperValue, value);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineWrapperBuiltins.ThrowNode.class)
    @SuppressWarnings("unused")
    public static final class ThrowNodeFactory implements NodeFactory<CoroutineWrapperBuiltins.ThrowNode> {

        private static final ThrowNodeFactory THROW_NODE_FACTORY_INSTANCE = new ThrowNodeFactory();

        private ThrowNodeFactory() {
        }

        @Override
        public Class<CoroutineWrapperBuiltins.ThrowNode> getNodeClass() {
            return CoroutineWrapperBuiltins.ThrowNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four operands are read by ReadArgumentNode children in this order: wrapper, typ, val
            // and tb, the same order they are passed to doThrow.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The only accepted creation argument is one ReadArgumentNode array that supplies the
            // four operand readers.
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CoroutineWrapperBuiltins.ThrowNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a ReadArgumentNode array. For example,
            // createNode() with no arguments or createNode(someString) throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CoroutineWrapperBuiltins.ThrowNode> getInstance() {
            return THROW_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineWrapperBuiltins.ThrowNode create(ReadArgumentNode[] arguments) {
            return new ThrowNodeFactory.ThrowNodeGen(arguments);
        }

        @GeneratedBy(CoroutineWrapperBuiltins.ThrowNode.class)
        public static final class ThrowNodeGen extends CoroutineWrapperBuiltins.ThrowNode {

            @CompilerDirectives.CompilationFinal private int state;
            /**
             * Cached CommonGeneratorBuiltins.ThrowNode that is set up on the first wrapper call;
             * its publication follows the same fence-then-state order as the send caches.
             */
            @Child private CommonGeneratorBuiltins.ThrowNode throwNode;
            @Node.Child private ReadArgumentNode argument0;
            @Node.Child private ReadArgumentNode argument1;
            @Node.Child private ReadArgumentNode argument2;
            @Node.Child private ReadArgumentNode argument3;

            private ThrowNodeGen(ReadArgumentNode[] arguments) {
                // Each slot takes the array element at its index if one exists and is left null
                // otherwise. For example, an array of length 2 fills argument0 and argument1 and
                // leaves argument2 and argument3 null.
                this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.argument1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.argument2 = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.argument3 = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = this.state;
                // All four operands are read from the frame before the state check. Each call
                // therefore runs every reader once, on the fast path and on the slow path.
                Object wrapperValue__ = this.argument0.execute(frameValue);
                Object typValue__ = this.argument1.execute(frameValue);
                Object valValue__ = this.argument2.execute(frameValue);
                Object tbValue__ = this.argument3.execute(frameValue);
                // The fast path depends only on the receiver type and on the cached throwNode.
                // typ, val and tb are passed to doThrow without any checks.
                if (state != 0 && wrapperValue__ instanceof PCoroutineWrapper) {
                    PCoroutineWrapper wrapperValue__cast = (PCoroutineWrapper) wrapperValue__;
                    CommonGeneratorBuiltins.ThrowNode throwNode__ = this.throwNode;
                    if (throwNode__ != null) {
                        return doThrow(frameValue, wrapperValue__cast, typValue__, valValue__, tbValue__, throwNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, wrapperValue__, typValue__, valValue__, tbValue__);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object wrapperValue__, Object typValue__, Object valValue__, Object tbValue__) {
                int state = this.state;
                {
                    if (wrapperValue__ instanceof PCoroutineWrapper) {
                        PCoroutineWrapper wrapperValue__cast_ = (PCoroutineWrapper) wrapperValue__;
                        // The helper comes from the throw factory in
                        // CommonGeneratorBuiltinsFactory and is adopted with insert before it is
                        // cached.
                        CommonGeneratorBuiltins.ThrowNode throwNode__ = this.insert((CommonGeneratorBuiltinsFactory.ThrowNodeFactory.create()));
                        Objects.requireNonNull(throwNode__, "Specialization 'doThrow(VirtualFrame, PCoroutineWrapper, Object, Object, Object, ThrowNode)' cache 'throwNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Publishes the fully built throwNode before the field store, and the
                        // state bit is set only after that store.
                        VarHandle.storeStoreFence();
                        this.throwNode = throwNode__;
                        state = state | 0b1;
                        this.state = state;
                        return doThrow(frameValue, wrapperValue__cast_, typValue__, valValue__, tbValue__, throwNode__);
                    }
                }
                // Unlike the other nodes, this one reports its argument readers as the operand
                // source nodes, because its operands come from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0, this.argument1, this.argument2, this.argument3}, wrapperValue__, typValue__, valValue__, tbValue__);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CoroutineWrapperBuiltins.CloseNode.class)
    @SuppressWarnings("unused")
    public static final class CloseNodeFactory implements NodeFactory<CoroutineWrapperBuiltins.CloseNode> {

        private static final CloseNodeFactory CLOSE_NODE_FACTORY_INSTANCE = new CloseNodeFactory();

        private CloseNodeFactory() {
        }

        @Override
        public Class<CoroutineWrapperBuiltins.CloseNode> getNodeClass() {
            return CoroutineWrapperBuiltins.CloseNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single ReadArgumentNode operand: the wrapper receiver.
            return Arrays.asList(ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public CoroutineWrapperBuiltins.CloseNode createNode(Object... arguments) {
            // Same check as in ThrowNodeFactory. A null array is accepted here and handled by the
            // constructor, which then leaves argument0 null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<CoroutineWrapperBuiltins.CloseNode> getInstance() {
            return CLOSE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CoroutineWrapperBuiltins.CloseNode create(ReadArgumentNode[] arguments) {
            return new CloseNodeFactory.CloseNodeGen(arguments);
        }

        @GeneratedBy(CoroutineWrapperBuiltins.CloseNode.class)
        public static final class CloseNodeGen extends CoroutineWrapperBuiltins.CloseNode {

            @CompilerDirectives.CompilationFinal private int state;
            @Child private CommonGeneratorBuiltins.CloseNode closeNode;
            /**
             * Reads the receiver from the frame on each execute call, before the specialization
             * check.
             */
            @Child private ReadArgumentNode argument0;

            private CloseNodeGen(ReadArgumentNode[] arguments) {
                // argument0 stays null when the array is null or empty.
                this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state = this.state;
                // The receiver is read once and the same value is used by the fast path and, if
                // needed, by executeAndSpecialize.
                Object wrapperValue__ = this.argument0.execute(frameValue);
                if (state != 0 && wrapperValue__ instanceof PCoroutineWrapper) {
                    PCoroutineWrapper wrapperValue__cast = (PCoroutineWrapper) wrapperValue__;
                    CommonGeneratorBuiltins.CloseNode closeNode__ = this.closeNode;
                    if (closeNode__ != null) {
                        // The specialization is named doThrow, but it is called with the cached
                        // CommonGeneratorBuiltins.CloseNode and no exception operands.
                        return doThrow(frameValue, wrapperValue__cast, closeNode__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, wrapperValue__);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object wrapperValue__) {
                int state = this.state;
                {
                    if (wrapperValue__ instanceof PCoroutineWrapper) {
                        PCoroutineWrapper wrapperValue__cast_ = (PCoroutineWrapper) wrapperValue__;
                        // The CloseNode helper is created once per CloseNodeGen instance, adopted
                        // into the tree and then kept for every later call.
                        CommonGeneratorBuiltins.CloseNode closeNode__ = this.insert((CommonGeneratorBuiltinsFactory.CloseNodeFactory.create()));
                        Objects.requireNonNull(closeNode__, "Specialization 'doThrow(VirtualFrame, PCoroutineWrapper, CloseNode)' cache 'closeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.closeNode = closeNode__;
                        state = state | 0b1;
                        this.state = state;
                        return doThrow(frameValue, wrapperValue__cast_, closeNode__);
                    }
                }
                // Reports argument0 as the source node of the receiver that was rejected.
                throw new UnsupportedSpecializationException(this, new Node[] {this.argument0}, wrapperValue__);
            }

            @Override
            public NodeCost getCost() {
                // The state has only the 0b1 bit, so any nonzero value means the single
                // specialization is active and the node is MONOMORPHIC.
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
