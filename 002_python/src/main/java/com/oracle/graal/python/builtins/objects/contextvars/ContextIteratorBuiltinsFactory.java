/*
 * Supplies Truffle node factories for the two unary builtins on context iterators, Iter and Next.
 * getFactories returns both singleton factories, and each factory creates a new node only when
 * createNode gets an empty argument list. Each node keeps a one-bit state. The first call with a
 * PContextIterator sets the bit on the slow path and delegates. Later calls take the fast path
 * while the argument is still a PContextIterator. Any other argument goes through the slow path
 * and ends in UnsupportedSpecializationException.
 */
package com.oracle.graal.python.builtins.objects.contextvars;

import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.List;

@GeneratedBy(ContextIteratorBuiltins.class)
public final class ContextIteratorBuiltinsFactory {

    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        // Both factories are singletons, so every call returns a list holding the same two
        // instances, Iter first.
        return Arrays.asList(new NodeFactory[] {IterFactory.getInstance(), NextFactory.getInstance()});
    }

    @GeneratedBy(ContextIteratorBuiltins.Iter.class)
    public static final class IterFactory implements NodeFactory<ContextIteratorBuiltins.Iter> {

        /**
         * Sole instance of this factory; the private constructor keeps others from being made.
         */
        private static final IterFactory ITER_FACTORY_INSTANCE = new IterFactory();

        private IterFactory() {
        }

        @Override
        public Class<ContextIteratorBuiltins.Iter> getNodeClass() {
            return ContextIteratorBuiltins.Iter.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node class for each execution argument; here that is only the self argument.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature with no construction arguments, which matches the zero-argument
            // rule in createNode.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextIteratorBuiltins.Iter createNode(Object... arguments) {
            // Any supplied argument is rejected: createNode(x) throws IllegalArgumentException,
            // and createNode() returns a new node.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextIteratorBuiltins.Iter> getInstance() {
            return ITER_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextIteratorBuiltins.Iter create() {
            return new IterNodeGen();
        }

        @GeneratedBy(ContextIteratorBuiltins.Iter.class)
        public static final class IterNodeGen extends ContextIteratorBuiltins.Iter {

            /**
             * Bit 0 is set once the PContextIterator case has been taken. Because the field is
             * compilation-final, compiled code treats it as a constant, so it may only change
             * after the invalidation in execute.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                // The fast path needs both the bit and the right type; a first call (state 0) or a
                // non-iterator argument falls through to specialization.
                if ((state) != 0 /* is-active */ && selfValue instanceof PContextIterator) {
                    PContextIterator selfValue_ = (PContextIterator) selfValue;
                    return ContextIteratorBuiltins.Iter.iter(selfValue_);
                } else {
                    // Drops compiled code before the slow path writes the compilation-final state.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = this.state;

                if (selfValue instanceof PContextIterator) {
                    PContextIterator selfValue_ = (PContextIterator) selfValue;
                    {
                        // The bit is stored before delegating, so the node stays specialized even
                        // if iter throws.
                        state = this.state = state | 0b1 /* add-active */;
                        return ContextIteratorBuiltins.Iter.iter(selfValue_);
                    }
                }

                // Reached only when self is not a PContextIterator; state is left unchanged, so a
                // later valid call can still specialize.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                // 0 means the node has never run successfully; any set bit means its only case is
                // active.
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

    }

    @GeneratedBy(ContextIteratorBuiltins.Next.class)
    public static final class NextFactory implements NodeFactory<ContextIteratorBuiltins.Next> {

        private static final NextFactory NEXT_FACTORY_INSTANCE = new NextFactory();

        private NextFactory() {
        }

        @Override
        public Class<ContextIteratorBuiltins.Next> getNodeClass() {
            return ContextIteratorBuiltins.Next.class;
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
        public ContextIteratorBuiltins.Next createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextIteratorBuiltins.Next> getInstance() {
            return NEXT_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextIteratorBuiltins.Next create() {
            return new NextNodeGen();
        }

        @GeneratedBy(ContextIteratorBuiltins.Next.class)
        public static final class NextNodeGen extends ContextIteratorBuiltins.Next {

            /**
             * Same one-bit scheme as the Iter node: bit 0 is set after the first PContextIterator
             * call.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                // A first call or a non-iterator argument skips the inherited next and goes to the
                // slow path.
                if ((state) != 0 /* is-active */ && selfValue instanceof PContextIterator) {
                    PContextIterator selfValue_ = (PContextIterator) selfValue;
                    return next(selfValue_);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue);
                }
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state = this.state;

                if (selfValue instanceof PContextIterator) {
                    PContextIterator selfValue_ = (PContextIterator) selfValue;
                    {
                        // Sets the bit before calling next, so an exception from next still leaves
                        // the node specialized.
                        state = this.state = state | 0b1 /* add-active */;
                        return next(selfValue_);
                    }
                }

                // Non-iterator self values end here without changing state.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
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

}
