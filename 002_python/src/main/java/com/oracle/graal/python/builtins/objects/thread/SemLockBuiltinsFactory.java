/*
 * Creates the Truffle nodes behind the semaphore-lock builtins declared in SemLockBuiltins. Each
 * builtin has one NodeFactory singleton, and getFactories hands them all out. Each factory's
 * create method returns a node subclass that specializes itself on first use. Its execute method
 * checks a compilation-final state field. When a case is already recorded and the argument types
 * fit, it calls the matching SemLockBuiltins method directly. Otherwise it leaves compiled code
 * and calls executeAndSpecialize to record the case and run it. The acquire and enter nodes lazily
 * adopt a cached LockBuiltins.AcquireLockNode child, and the rebuild and exit nodes read their
 * four arguments through ReadArgumentNode children.
 */
package com.oracle.graal.python.builtins.objects.thread;

import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.AcquireNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.CountNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.EnterLockNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.ExitLockNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.GetHandleNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.GetKindNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.GetMaxValue;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.GetNameNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.GetValueNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.IsMineNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.IsZeroNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.RebuildNode;
import com.oracle.graal.python.builtins.objects.thread.SemLockBuiltins.ReleaseLockNode;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Keeps no state of its own; it only groups one nested factory per builtin and exposes their
 * static singletons.
 */
@GeneratedBy(SemLockBuiltins.class)
public final class SemLockBuiltinsFactory {

    /**
     * Returns all thirteen factories in a fixed order, from the count builtin through the
     * exit-lock builtin. Arrays.asList gives a fixed-size list backed by the array, so callers
     * cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        // The array is declared with the raw NodeFactory type because Java cannot create a generic
        // array, and it is converted unchecked to the declared element type.
        return Arrays.asList(new NodeFactory[]{CountNodeFactory.getInstance(), IsMineNodeFactory.getInstance(),
                IsZeroNodeFactory.getInstance(), GetValueNodeFactory.getInstance(), GetHandleNodeFactory.getInstance(),
                GetNameNodeFactory.getInstance(), GetMaxValueFactory.getInstance(), GetKindNodeFactory.getInstance(),
                AcquireNodeFactory.getInstance(), EnterLockNodeFactory.getInstance(), RebuildNodeFactory.getInstance(),
                ReleaseLockNodeFactory.getInstance(), ExitLockNodeFactory.getInstance()});
    }

    /**
     * Factory for the count builtin. The node takes no construction arguments, so one shared
     * instance can build nodes for every caller.
     */
    @GeneratedBy(SemLockBuiltins.CountNode.class)
    static final class CountNodeFactory implements NodeFactory<CountNode> {

        private CountNodeFactory() {
        }

        @Override
        public CountNode createNode(Object... bindings) {
            // The node has no constructor parameters, so any binding is a caller error. For
            // example, createNode() builds a node, while createNode(x) throws
            // IllegalArgumentException.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CountNode> getNodeClass() {
            return CountNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with zero parameter types, which matches the no-argument create()
            // below.
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per executed value, here the single receiver. The caller supplies that
            // value directly rather than through a child node.
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<CountNode> getInstance() {
            return COUNT_NODE_FACTORY_INSTANCE;
        }

        private static final CountNodeFactory COUNT_NODE_FACTORY_INSTANCE = new CountNodeFactory();

        /**
         * NeverDefault marks the result as never null, so the method can serve as a cached-value
         * initializer without a null check.
         */
        @NeverDefault
        public static CountNode create() {
            return new CountNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.CountNode.class)
        static final class CountNodeGen extends CountNode {

            /**
             * Bit 0b1 records that the PSemLock case has run at least once, and zero means the
             * node has never succeeded. CompilationFinal lets compiled code fold the value as a
             * constant, so each write must follow an invalidation of compiled code.
             */
            @CompilationFinal private int state_0_;

            private CountNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                // The field is read once into a local, so every check in this call sees the same
                // value.
                int stateLocal = state_0_;
                // Fast path, taken only after specialization and only for a PSemLock receiver. The
                // very first call and any other argument type fall through to the slow path.
                if (stateLocal != 0) {
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return getCount(arg0Value_);
                    }
                }
                // Compiled code is abandoned before state_0_ changes, so no optimized code keeps
                // running on the old constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Runs in the interpreter, sets the single state bit and calls getCount. Its int
             * result is boxed when execute returns it as Object. A non-PSemLock argument reaches
             * the throw on every call, even after an earlier success.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return getCount(arg0Value_);
                }
                // The node array holds one null because the argument came from the caller, not
                // from an executed child.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports UNINITIALIZED until the first successful call and MONOMORPHIC afterwards,
             * since there is only one case to be in.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the is-mine builtin. It follows the same no-argument pattern as the count
     * factory, with one shared instance.
     */
    @GeneratedBy(SemLockBuiltins.IsMineNode.class)
    static final class IsMineNodeFactory implements NodeFactory<IsMineNode> {

        private IsMineNodeFactory() {
        }

        @Override
        public IsMineNode createNode(Object... bindings) {
            // Only an empty bindings array is accepted, because create takes no parameters.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<IsMineNode> getNodeClass() {
            return IsMineNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // The single executed value is the receiver, passed in by the caller.
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<IsMineNode> getInstance() {
            return IS_MINE_NODE_FACTORY_INSTANCE;
        }

        private static final IsMineNodeFactory IS_MINE_NODE_FACTORY_INSTANCE = new IsMineNodeFactory();

        @NeverDefault
        public static IsMineNode create() {
            return new IsMineNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.IsMineNode.class)
        static final class IsMineNodeGen extends IsMineNode {

            /**
             * Zero until isMine has first run on a PSemLock, then 0b1 for the life of the node.
             */
            @CompilationFinal private int state_0_;

            private IsMineNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                // Once specialized, a PSemLock receiver goes straight to isMine without leaving
                // compiled code. Any other value, or an unspecialized node, takes the slow path.
                if (stateLocal != 0) {
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return isMine(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Records the one case and returns the boolean from isMine, which execute boxes. Any
             * other receiver type throws UnsupportedSpecializationException.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return isMine(arg0Value_);
                }
                // No child node produced the argument, so the node array carries a single null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * With one possible case, the cost is UNINITIALIZED at state 0 and MONOMORPHIC at any
             * other state.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the is-zero builtin, built with no construction arguments.
     */
    @GeneratedBy(SemLockBuiltins.IsZeroNode.class)
    static final class IsZeroNodeFactory implements NodeFactory<IsZeroNode> {

        private IsZeroNodeFactory() {
        }

        @Override
        public IsZeroNode createNode(Object... bindings) {
            // A non-empty bindings array does not match the no-argument signature and is rejected.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<IsZeroNode> getNodeClass() {
            return IsZeroNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<IsZeroNode> getInstance() {
            return IS_ZERO_NODE_FACTORY_INSTANCE;
        }

        private static final IsZeroNodeFactory IS_ZERO_NODE_FACTORY_INSTANCE = new IsZeroNodeFactory();

        @NeverDefault
        public static IsZeroNode create() {
            return new IsZeroNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.IsZeroNode.class)
        static final class IsZeroNodeGen extends IsZeroNode {

            /**
             * The bit is set on the first PSemLock call and never cleared.
             */
            @CompilationFinal private int state_0_;

            private IsZeroNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                // The node must be specialized and the receiver must be a PSemLock; only then is
                // isZero called in compiled code.
                if (stateLocal != 0) {
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return isZero(arg0Value_);
                    }
                }
                // The first call, or a receiver of another type, deoptimizes here before the state
                // can be updated.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the bit and then runs isZero, so the state change takes effect before the
             * result returns.
             */
            private boolean executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return isZero(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the get-value builtin, again with no construction arguments.
     */
    @GeneratedBy(SemLockBuiltins.GetValueNode.class)
    static final class GetValueNodeFactory implements NodeFactory<GetValueNode> {

        private GetValueNodeFactory() {
        }

        @Override
        public GetValueNode createNode(Object... bindings) {
            // Zero bindings map to create(), and anything else throws.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<GetValueNode> getNodeClass() {
            return GetValueNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<GetValueNode> getInstance() {
            return GET_VALUE_NODE_FACTORY_INSTANCE;
        }

        private static final GetValueNodeFactory GET_VALUE_NODE_FACTORY_INSTANCE = new GetValueNodeFactory();

        @NeverDefault
        public static GetValueNode create() {
            return new GetValueNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.GetValueNode.class)
        static final class GetValueNodeGen extends GetValueNode {

            /**
             * Zero means getValue has never run through this node, and 0b1 means the PSemLock case
             * is active.
             */
            @CompilationFinal private int state_0_;

            private GetValueNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                // Specialized fast path: the int from getValue is boxed into the Object result.
                if (stateLocal != 0) {
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return getValue(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Specializes on the first PSemLock and computes the value in the same call. A
             * mismatched type throws without touching state_0_.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return getValue(arg0Value_);
                }
                // The single null entry marks that the value did not come from a child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the get-handle builtin, with one shared instance and no construction arguments.
     */
    @GeneratedBy(SemLockBuiltins.GetHandleNode.class)
    static final class GetHandleNodeFactory implements NodeFactory<GetHandleNode> {

        private GetHandleNodeFactory() {
        }

        @Override
        public GetHandleNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<GetHandleNode> getNodeClass() {
            return GetHandleNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<GetHandleNode> getInstance() {
            return GET_HANDLE_NODE_FACTORY_INSTANCE;
        }

        private static final GetHandleNodeFactory GET_HANDLE_NODE_FACTORY_INSTANCE = new GetHandleNodeFactory();

        @NeverDefault
        public static GetHandleNode create() {
            return new GetHandleNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.GetHandleNode.class)
        static final class GetHandleNodeGen extends GetHandleNode {

            /**
             * State word with one meaningful bit for the only case, a PSemLock receiver.
             */
            @CompilationFinal private int state_0_;

            private GetHandleNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                // Skipped while state_0_ is 0, which sends the first call through
                // executeAndSpecialize.
                if (stateLocal != 0) {
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return getHandle(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Returns getHandle's int. Because the bit is already set when it returns, later
             * PSemLock calls stay on the fast path.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return getHandle(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the get-name builtin, built with no construction arguments.
     */
    @GeneratedBy(SemLockBuiltins.GetNameNode.class)
    static final class GetNameNodeFactory implements NodeFactory<GetNameNode> {

        private GetNameNodeFactory() {
        }

        @Override
        public GetNameNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<GetNameNode> getNodeClass() {
            return GetNameNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<GetNameNode> getInstance() {
            return GET_NAME_NODE_FACTORY_INSTANCE;
        }

        private static final GetNameNodeFactory GET_NAME_NODE_FACTORY_INSTANCE = new GetNameNodeFactory();

        @NeverDefault
        public static GetNameNode create() {
            return new GetNameNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.GetNameNode.class)
        static final class GetNameNodeGen extends GetNameNode {

            /**
             * Set to 0b1 after the first call that sees a PSemLock.
             */
            @CompilationFinal private int state_0_;

            private GetNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    // The fast path returns getName's TruffleString unchanged.
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return getName(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * The return type is TruffleString, so the name passes through without conversion. Any
             * non-PSemLock receiver throws.
             */
            private TruffleString executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return getName(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the max-value builtin. Its nested node class is named GetMaxValueNodeGen, while
     * the node type itself is GetMaxValue.
     */
    @GeneratedBy(SemLockBuiltins.GetMaxValue.class)
    static final class GetMaxValueFactory implements NodeFactory<GetMaxValue> {

        private GetMaxValueFactory() {
        }

        @Override
        public GetMaxValue createNode(Object... bindings) {
            // Only the empty bindings array matches create().
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<GetMaxValue> getNodeClass() {
            return GetMaxValue.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<GetMaxValue> getInstance() {
            return GET_MAX_VALUE_FACTORY_INSTANCE;
        }

        private static final GetMaxValueFactory GET_MAX_VALUE_FACTORY_INSTANCE = new GetMaxValueFactory();

        @NeverDefault
        public static GetMaxValue create() {
            return new GetMaxValueNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.GetMaxValue.class)
        static final class GetMaxValueNodeGen extends GetMaxValue {

            /**
             * One bit records that getMax has been reached with a PSemLock.
             */
            @CompilationFinal private int state_0_;

            private GetMaxValueNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    // A PSemLock receiver on a specialized node calls getMax directly.
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return getMax(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * getMax returns Object here, so no boxing happens on either path.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return getMax(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the get-kind builtin, with no construction arguments.
     */
    @GeneratedBy(SemLockBuiltins.GetKindNode.class)
    static final class GetKindNodeFactory implements NodeFactory<GetKindNode> {

        private GetKindNodeFactory() {
        }

        @Override
        public GetKindNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<GetKindNode> getNodeClass() {
            return GetKindNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<GetKindNode> getInstance() {
            return GET_KIND_NODE_FACTORY_INSTANCE;
        }

        private static final GetKindNodeFactory GET_KIND_NODE_FACTORY_INSTANCE = new GetKindNodeFactory();

        @NeverDefault
        public static GetKindNode create() {
            return new GetKindNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.GetKindNode.class)
        static final class GetKindNodeGen extends GetKindNode {

            /**
             * Zero before the first PSemLock call, then 0b1.
             */
            @CompilationFinal private int state_0_;

            private GetKindNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    // Compiled code reaches getKind only through this check, and every other input
                    // deoptimizes.
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return getKind(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Stores the bit and returns getKind's int, which execute boxes. Any other argument
             * type throws.
             */
            private int executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return getKind(arg0Value_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the acquire builtin, which has two cases and can reach the POLYMORPHIC cost.
     */
    @GeneratedBy(SemLockBuiltins.AcquireNode.class)
    static final class AcquireNodeFactory implements NodeFactory<AcquireNode> {

        private AcquireNodeFactory() {
        }

        @Override
        public AcquireNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<AcquireNode> getNodeClass() {
            return AcquireNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three executed values, matching the three arguments of execute1 and
            // executeWithoutClinic.
            return Arrays.<Class<? extends Node>> asList(Node.class, Node.class, Node.class);
        }

        static NodeFactory<AcquireNode> getInstance() {
            return ACQUIRE_NODE_FACTORY_INSTANCE;
        }

        private static final AcquireNodeFactory ACQUIRE_NODE_FACTORY_INSTANCE = new AcquireNodeFactory();

        @NeverDefault
        public static AcquireNode create() {
            return new AcquireNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.AcquireNode.class)
        static final class AcquireNodeGen extends AcquireNode {

            /**
             * Bit 0b1 marks the fast case and bit 0b10 marks the slow case. Both may be set once
             * the node has seen locks for which AcquireNode.isFast gives different answers.
             */
            @CompilationFinal private int state_0_;
            /**
             * Cached child used only by the slow case. It stays null until that case is first
             * specialized.
             */
            @Child private LockBuiltins.AcquireLockNode slow_acquireLockNode_;

            private AcquireNodeGen() {
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                // Both cases need a PSemLock first argument and a Boolean second argument. The
                // third argument passes through as Object without a check.
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        if (arg1Value instanceof Boolean) {
                            boolean arg1Value_ = (boolean) arg1Value;
                            // isFast is tested on every call, not only at specialization, so one
                            // node can serve locks of both kinds as long as the matching bit is
                            // set.
                            if ((stateLocal & 0b1) != 0 /* is-state_0 fast(PSemLock, boolean, Object) */ && AcquireNode.isFast(arg0Value_)) {
                                return fast(arg0Value_, arg1Value_, arg2Value);
                            }
                            if ((stateLocal & 0b10) != 0 /* is-state_0 slow(VirtualFrame, PSemLock, boolean, Object, AcquireLockNode) */) {
                                LockBuiltins.AcquireLockNode acquireLockNode__ = this.slow_acquireLockNode_;
                                // The guards exclude each other, because a lock passes isFast or
                                // its negation, never both. The null test keeps slow from running
                                // without its child.
                                if (acquireLockNode__ != null && !AcquireNode.isFast(arg0Value_)) {
                                    return slow(frameValue, arg0Value_, arg1Value_, arg2Value, acquireLockNode__);
                                }
                            }
                        }
                    }
                }
                // Also reached when a case is not yet recorded. For example, with state_0_ = 0b1
                // and a lock for which isFast is false, specialization adds 0b10.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        if (arg1Value instanceof Boolean) {
                            boolean arg1Value_ = (boolean) arg1Value;
                            if ((stateLocal & 0b1) != 0 /* is-state_0 fast(PSemLock, boolean, Object) */ && AcquireNode.isFast(arg0Value_)) {
                                return fast(arg0Value_, arg1Value_, arg2Value);
                            }
                            if ((stateLocal & 0b10) != 0 /* is-state_0 slow(VirtualFrame, PSemLock, boolean, Object, AcquireLockNode) */) {
                                LockBuiltins.AcquireLockNode acquireLockNode__ = this.slow_acquireLockNode_;
                                if (acquireLockNode__ != null && !AcquireNode.isFast(arg0Value_)) {
                                    return slow(frameValue, arg0Value_, arg1Value_, arg2Value, acquireLockNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Tries the fast case first, and only when isFast is false does it build an
             * AcquireLockNode for the slow case.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    if (arg1Value instanceof Boolean) {
                        boolean arg1Value_ = (boolean) arg1Value;
                        if (AcquireNode.isFast(arg0Value_)) {
                            stateLocal |= 0b1 /* add-state-bit */;
                            state_0_ = stateLocal;
                            return fast(arg0Value_, arg1Value_, arg2Value);
                        }
                        if (!AcquireNode.isFast(arg0Value_)) {
                            // insert adopts the new node as a child of this node, so it is part of
                            // the tree before slow executes it.
                            LockBuiltins.AcquireLockNode acquireLockNode__ = this.insert((LockBuiltinsFactory.AcquireLockNodeFactory.create()));
                            // Throws NullPointerException with this message if the factory returns
                            // null, because the slow case relies on a non-null child.
                            Objects.requireNonNull(acquireLockNode__,
                                            "Specialization 'slow(VirtualFrame, PSemLock, boolean, Object, AcquireLockNode)' cache 'acquireLockNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the writes that build the child before the write
                            // that publishes it. Another thread that reads the field then sees a
                            // fully built node.
                            VarHandle.storeStoreFence();
                            this.slow_acquireLockNode_ = acquireLockNode__;
                            // The bit is added without clearing 0b1, so both cases stay active.
                            // For example, state 0b01 becomes 0b11.
                            stateLocal |= 0b10 /* add-state-bit */;
                            state_0_ = stateLocal;
                            return slow(frameValue, arg0Value_, arg1Value_, arg2Value, acquireLockNode__);
                        }
                    }
                }
                // A non-PSemLock first argument or a non-Boolean second argument ends here. The
                // three nulls show that no child nodes produced the values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero only when one
                    // bit is set. For example, 0b10 & 0b01 = 0 gives MONOMORPHIC, while 0b11 &
                    // 0b10 = 0b10 gives POLYMORPHIC.
                    if ((stateLocal & (stateLocal - 1)) == 0 /* is-single-state */) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }
        }

    }

    /**
     * Factory for the context-manager enter builtin. Its node accepts any AbstractPythonLock, not
     * only a PSemLock.
     */
    @GeneratedBy(SemLockBuiltins.EnterLockNode.class)
    static final class EnterLockNodeFactory implements NodeFactory<EnterLockNode> {

        private EnterLockNodeFactory() {
        }

        @Override
        public EnterLockNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<EnterLockNode> getNodeClass() {
            return EnterLockNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three executed values; the first must be an AbstractPythonLock, and the other two
            // are passed on unchecked.
            return Arrays.<Class<? extends Node>> asList(Node.class, Node.class, Node.class);
        }

        static NodeFactory<EnterLockNode> getInstance() {
            return ENTER_LOCK_NODE_FACTORY_INSTANCE;
        }

        private static final EnterLockNodeFactory ENTER_LOCK_NODE_FACTORY_INSTANCE = new EnterLockNodeFactory();

        @NeverDefault
        public static EnterLockNode create() {
            return new EnterLockNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.EnterLockNode.class)
        static final class EnterLockNodeGen extends EnterLockNode {

            /**
             * One bit for the only case, set together with publishing acquireLockNode_.
             */
            @CompilationFinal private int state_0_;
            /**
             * Child shared by all calls after the first; it is null until executeAndSpecialize
             * inserts it.
             */
            @Child private LockBuiltins.AcquireLockNode acquireLockNode_;

            private EnterLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    // Needs an AbstractPythonLock and an already published child; otherwise the
                    // call respecializes.
                    if (arg0Value instanceof AbstractPythonLock) {
                        AbstractPythonLock arg0Value_ = (AbstractPythonLock) arg0Value;
                        LockBuiltins.AcquireLockNode acquireLockNode__ = this.acquireLockNode_;
                        if (acquireLockNode__ != null) {
                            return doEnter(frameValue, arg0Value_, arg1Value, arg2Value, acquireLockNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Same dispatch as execute, so both entry points use the same state and the same
             * cached child.
             */
            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    if (arg0Value instanceof AbstractPythonLock) {
                        AbstractPythonLock arg0Value_ = (AbstractPythonLock) arg0Value;
                        LockBuiltins.AcquireLockNode acquireLockNode__ = this.acquireLockNode_;
                        if (acquireLockNode__ != null) {
                            return doEnter(frameValue, arg0Value_, arg1Value, arg2Value, acquireLockNode__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Creates and adopts the AcquireLockNode on the first matching call. Because the bit
             * is set afterwards, later lock arguments reuse that child instead of building
             * another.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof AbstractPythonLock) {
                    AbstractPythonLock arg0Value_ = (AbstractPythonLock) arg0Value;
                    LockBuiltins.AcquireLockNode acquireLockNode__ = this.insert((LockBuiltinsFactory.AcquireLockNodeFactory.create()));
                    Objects.requireNonNull(acquireLockNode__,
                                    "Specialization 'doEnter(VirtualFrame, AbstractPythonLock, Object, Object, AcquireLockNode)' cache 'acquireLockNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the new child's contents visible before the field that
                    // refers to it, as in the acquire node.
                    VarHandle.storeStoreFence();
                    this.acquireLockNode_ = acquireLockNode__;
                    // The bit is set only after the child field is written, so a set bit always
                    // has a child to go with it.
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return doEnter(frameValue, arg0Value_, arg1Value, arg2Value, acquireLockNode__);
                }
                // Any first argument that is not an AbstractPythonLock ends here, and the three
                // nulls mark caller-supplied values.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }

            /**
             * Only one case exists, so a specialized node is always MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the rebuild builtin, which reads its own arguments through ReadArgumentNode
     * children.
     */
    @GeneratedBy(SemLockBuiltins.RebuildNode.class)
    static final class RebuildNodeFactory implements NodeFactory<RebuildNode> {

        private RebuildNodeFactory() {
        }

        @Override
        public RebuildNode createNode(Object... bindings) {
            // Exactly one binding is accepted, either null or a ReadArgumentNode array. A null
            // array builds a node whose four reader fields are all null.
            if (bindings.length == 1 && (bindings[0] == null || bindings[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) bindings[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<RebuildNode> getNodeClass() {
            return RebuildNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature whose single parameter is the reader array.
            return Arrays.asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four executed values, each produced by its own ReadArgumentNode child rather than
            // passed in by the caller.
            return Arrays.<Class<? extends Node>> asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        static NodeFactory<RebuildNode> getInstance() {
            return REBUILD_NODE_FACTORY_INSTANCE;
        }

        private static final RebuildNodeFactory REBUILD_NODE_FACTORY_INSTANCE = new RebuildNodeFactory();

        @NeverDefault
        public static RebuildNode create(ReadArgumentNode[] arguments) {
            return new RebuildNodeGen(arguments);
        }

        @GeneratedBy(SemLockBuiltins.RebuildNode.class)
        static final class RebuildNodeGen extends RebuildNode {

            /**
             * Readers for argument positions 0 to 3, taken from the constructor array. A position
             * beyond the array's length is left null.
             */
            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            @CompilationFinal private int state_0_;

            private RebuildNodeGen(ReadArgumentNode[] arguments) {
                // The array first goes through the inherited createCasts, and a null array skips
                // that step.
                ReadArgumentNode[] arguments_ = arguments != null ? createCasts(arguments) : null;
                // For example, a three-element array fills arguments0_ to arguments2_ and leaves
                // arguments3_ null. execute calls all four readers, so it needs at least four.
                this.arguments0_ = arguments_ != null && 0 < arguments_.length ? arguments_[0] : null;
                this.arguments1_ = arguments_ != null && 1 < arguments_.length ? arguments_[1] : null;
                this.arguments2_ = arguments_ != null && 2 < arguments_.length ? arguments_[2] : null;
                this.arguments3_ = arguments_ != null && 3 < arguments_.length ? arguments_[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateLocal = state_0_;
                // All four readers run in order before any type check. Each argument is read once
                // per call, and the same values reach executeAndSpecialize on the slow path.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                Object arguments2Value = this.arguments2_.execute(frameValue);
                Object arguments3Value = this.arguments3_.execute(frameValue);
                if (stateLocal != 0) {
                    // The case needs an Integer at position 1 and a TruffleString at position 3.
                    // Positions 0 and 2 pass through as Object.
                    if (arguments1Value instanceof Integer) {
                        int arguments1Value_ = (int) arguments1Value;
                        if (arguments3Value instanceof TruffleString) {
                            TruffleString arguments3Value_ = (TruffleString) arguments3Value;
                            return doEnter(arguments0Value, arguments1Value_, arguments2Value, arguments3Value_);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The already-read values are passed on, so the readers do not run a second time.
                return executeAndSpecialize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            /**
             * Checks the same two types, sets the bit and calls doEnter. Any other combination
             * throws.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int stateLocal = state_0_;
                if (arguments1Value instanceof Integer) {
                    int arguments1Value_ = (int) arguments1Value;
                    if (arguments3Value instanceof TruffleString) {
                        TruffleString arguments3Value_ = (TruffleString) arguments3Value;
                        stateLocal |= 0b1 /* add-state-bit */;
                        state_0_ = stateLocal;
                        return doEnter(arguments0Value, arguments1Value_, arguments2Value, arguments3Value_);
                    }
                }
                // Unlike the nodes that receive their arguments directly, this node names the four
                // reader children that produced the values.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            /**
             * A specialized rebuild node is always MONOMORPHIC because it has one case.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the release builtin, built with no construction arguments.
     */
    @GeneratedBy(SemLockBuiltins.ReleaseLockNode.class)
    static final class ReleaseLockNodeFactory implements NodeFactory<ReleaseLockNode> {

        private ReleaseLockNodeFactory() {
        }

        @Override
        public ReleaseLockNode createNode(Object... bindings) {
            // Any binding is rejected because create takes none.
            if (bindings.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ReleaseLockNode> getNodeClass() {
            return ReleaseLockNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        static NodeFactory<ReleaseLockNode> getInstance() {
            return RELEASE_LOCK_NODE_FACTORY_INSTANCE;
        }

        private static final ReleaseLockNodeFactory RELEASE_LOCK_NODE_FACTORY_INSTANCE = new ReleaseLockNodeFactory();

        @NeverDefault
        public static ReleaseLockNode create() {
            return new ReleaseLockNodeGen();
        }

        @GeneratedBy(SemLockBuiltins.ReleaseLockNode.class)
        static final class ReleaseLockNodeGen extends ReleaseLockNode {

            /**
             * Zero until doRelease first runs on a PSemLock, then 0b1.
             */
            @CompilationFinal private int state_0_;

            private ReleaseLockNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int stateLocal = state_0_;
                if (stateLocal != 0) {
                    // A specialized node sends a PSemLock straight to doRelease.
                    if (arg0Value instanceof PSemLock) {
                        PSemLock arg0Value_ = (PSemLock) arg0Value;
                        return doRelease(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the bit before calling doRelease, so the node counts as specialized even if
             * doRelease then throws.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int stateLocal = state_0_;
                if (arg0Value instanceof PSemLock) {
                    PSemLock arg0Value_ = (PSemLock) arg0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return doRelease(arg0Value_);
                }
                // Any receiver other than a PSemLock throws, and the single null marks a
                // caller-supplied argument.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }

    /**
     * Factory for the context-manager exit builtin, which like the rebuild node reads four
     * arguments through reader children.
     */
    @GeneratedBy(SemLockBuiltins.ExitLockNode.class)
    static final class ExitLockNodeFactory implements NodeFactory<ExitLockNode> {

        private ExitLockNodeFactory() {
        }

        @Override
        public ExitLockNode createNode(Object... bindings) {
            // Accepts one binding that is null or a ReadArgumentNode array, and anything else
            // throws.
            if (bindings.length == 1 && (bindings[0] == null || bindings[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) bindings[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ExitLockNode> getNodeClass() {
            return ExitLockNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>> asList(ReadArgumentNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Four executed values, one from each reader child.
            return Arrays.<Class<? extends Node>> asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        static NodeFactory<ExitLockNode> getInstance() {
            return EXIT_LOCK_NODE_FACTORY_INSTANCE;
        }

        private static final ExitLockNodeFactory EXIT_LOCK_NODE_FACTORY_INSTANCE = new ExitLockNodeFactory();

        @NeverDefault
        public static ExitLockNode create(ReadArgumentNode[] arguments) {
            return new ExitLockNodeGen(arguments);
        }

        @GeneratedBy(SemLockBuiltins.ExitLockNode.class)
        static final class ExitLockNodeGen extends ExitLockNode {

            @Child private ReadArgumentNode arguments0_;
            @Child private ReadArgumentNode arguments1_;
            @Child private ReadArgumentNode arguments2_;
            @Child private ReadArgumentNode arguments3_;
            /**
             * One bit, set once exit has run on an AbstractPythonLock.
             */
            @CompilationFinal private int state_0_;

            private ExitLockNodeGen(ReadArgumentNode[] arguments) {
                // Unlike the rebuild node, the array is used as given, without createCasts. A
                // position beyond its length stays null, and a null array leaves all four readers
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int stateLocal = state_0_;
                // Each reader runs exactly once per call, before dispatch, and its value is reused
                // on the slow path.
                Object arguments0Value = this.arguments0_.execute(frameValue);
                Object arguments1Value = this.arguments1_.execute(frameValue);
                Object arguments2Value = this.arguments2_.execute(frameValue);
                Object arguments3Value = this.arguments3_.execute(frameValue);
                if (stateLocal != 0) {
                    // Only position 0 is checked, for AbstractPythonLock. The other three values
                    // go to exit unchecked.
                    if (arguments0Value instanceof AbstractPythonLock) {
                        AbstractPythonLock arguments0Value_ = (AbstractPythonLock) arguments0Value;
                        return exit(arguments0Value_, arguments1Value, arguments2Value, arguments3Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            /**
             * Records the single case and runs exit. A first argument of any other type throws and
             * leaves the state unchanged.
             */
            private Object executeAndSpecialize(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int stateLocal = state_0_;
                if (arguments0Value instanceof AbstractPythonLock) {
                    AbstractPythonLock arguments0Value_ = (AbstractPythonLock) arguments0Value;
                    stateLocal |= 0b1 /* add-state-bit */;
                    state_0_ = stateLocal;
                    return exit(arguments0Value_, arguments1Value, arguments2Value, arguments3Value);
                }
                // The exception names all four reader children along with the values they
                // produced.
                throw new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, arguments0Value, arguments1Value,
                                arguments2Value, arguments3Value);
            }

            /**
             * UNINITIALIZED before the first successful call, then MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int stateLocal = state_0_;
                if (stateLocal == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

    }
}
