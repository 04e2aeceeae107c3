/*
 * Builds the interpreter nodes behind three Python-level operations on PTakewhile objects: iter,
 * next and reduce. Each operation has a singleton factory that only creates nodes when given no
 * arguments, and a node class that checks the argument type on every call. Each node starts
 * unspecialized: the first call with a PTakewhile sets a bit in the node's state word and, for
 * next, creates and stores its child nodes. Later calls take a fast path guarded by that bit. Any
 * other argument type raises UnsupportedSpecializationException. The next and reduce nodes keep
 * the state of helper nodes inside their own fields, so each shared static helper instance works
 * against whichever node passes itself in as the inlining target.
 */
package com.oracle.graal.python.builtins.objects.itertools;

import com.oracle.graal.python.builtins.modules.BuiltinFunctions;
import com.oracle.graal.python.builtins.modules.BuiltinFunctionsFactory;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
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
 * Holds only static members: three factory classes, each with its own node class, plus a method
 * that lists their singletons.
 */
@GeneratedBy(TakewhileBuiltins.class)
public final class TakewhileBuiltinsFactory {

    /**
     * The list holds the iter, next and reduce factories in that order; each is its class's single
     * shared instance.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(IterNodeFactory.getInstance(), NextNodeFactory.getInstance(), ReduceNodeFactory.getInstance());
    }

    @GeneratedBy(TakewhileBuiltins.IterNode.class)
    public static final class IterNodeFactory implements NodeFactory<TakewhileBuiltins.IterNode> {

        /**
         * Sole instance, returned by getInstance; the private constructor below prevents any
         * other.
         */
        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
            /* No instances */
        }

        @Override
        public Class<TakewhileBuiltins.IterNode> getNodeClass() {
            return TakewhileBuiltins.IterNode.class;
        }

        @Override
        public List<Class<?extends Node>> getExecutionSignature() {
            // Describes one execute argument typed as Node, which matches the single-argument
            // execute of the node class.
            return Arrays.asList((Class<?extends Node>) Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with no parameters, because node creation takes no constructor
            // arguments.
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array, for example createNode() yields a fresh
         * IterNodeGen; createNode(x) with any argument throws IllegalArgumentException.
         */
        @Override
        public TakewhileBuiltins.IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TakewhileBuiltins.IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TakewhileBuiltins.IterNode create() {
            return new IterNodeGen();
        }

        @GeneratedBy(TakewhileBuiltins.IterNode.class)
        public static final class IterNodeGen extends TakewhileBuiltins.IterNode {

            /**
             * Zero until the first call that receives a PTakewhile, then 1. It is read as
             * compilation-final, so compiled code treats the current value as a constant.
             */
            @CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                    Object arg0Value) {
                int state_0 = state_0_;
                // Fast path: the specialization bit must already be set and the argument must be a
                // PTakewhile; otherwise control falls through to the slow path.
                if (state_0 != 0 /* is-active iter(PTakewhile) */  && arg0Value instanceof PTakewhile) {
                    PTakewhile arg0Value_ = (PTakewhile) arg0Value;
                    return iter(arg0Value_);
                }
                // Leaves compiled code and discards it, because the slow path may change state_0_,
                // which compiled code assumed was constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Decides the specialization from the actual argument type, records the choice in
             * state_0_, and then performs the operation once.
             */
            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PTakewhile) {
                    PTakewhile arg0Value_ = (PTakewhile) arg0Value;
                    state_0 = state_0 | 0b1 /* add-active iter(PTakewhile) */;
                    state_0_ = state_0;
                    return iter(arg0Value_);
                }
                // No specialization covers non-PTakewhile arguments, so the exception carries this
                // node and the offending value.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Reports UNINITIALIZED before the first successful call and MONOMORPHIC afterwards,
             * since there is only one specialization to activate.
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
    }

    @GeneratedBy(TakewhileBuiltins.NextNode.class)
    public static final class NextNodeFactory implements NodeFactory<TakewhileBuiltins.NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
            /* No instances */
        }

        @Override
        public Class<TakewhileBuiltins.NextNode> getNodeClass() {
            return TakewhileBuiltins.NextNode.class;
        }

        @Override
        public List<Class<?extends Node>> getExecutionSignature() {
            return Arrays.asList((Class<?extends Node>) Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TakewhileBuiltins.NextNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TakewhileBuiltins.NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TakewhileBuiltins.NextNode create() {
            return new NextNodeGen();
        }

        @GeneratedBy(TakewhileBuiltins.NextNode.class)
        public static final class NextNodeGen extends TakewhileBuiltins.NextNode {

            /**
             * Gives access to state_0_ by name. Bit 0 belongs to this node's own specialization;
             * the remaining bit ranges are lent to the inlined truth test.
             */
            private static final StateField STATE_0_NextNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static instance shared by all NextNodeGen nodes. It keeps its state in bits
             * 1 to 19 and 20 to 23 of state_0_ and in the five isTrue__field fields, so each
             * node's data stays in that node.
             */
            private static final PyObjectIsTrueNode INLINED_IS_TRUE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_NextNode_UPDATER.subUpdater(1, 19), STATE_0_NextNode_UPDATER.subUpdater(20, 4), ReferenceField.create(MethodHandles.lookup(), "isTrue__field2_", Object.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field3_", Node.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field4_", Node.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field5_", Node.class), ReferenceField.create(MethodHandles.lookup(), "isTrue__field6_", Node.class)));
            /**
             * Bit 0 marks the next specialization as active; the bit ranges above it belong to the
             * inlined truth-test node and must not be written directly here.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Both child nodes are created on the slow path and are never replaced after that.
             */
            @Child private BuiltinFunctions.NextNode nextNode_;
            @Child private CallNode callNode_;
            /**
             * Storage owned by the inlined truth-test node and reached through the ReferenceField
             * handles above; nothing else in this class reads or writes these fields.
             */
            @CompilationFinal @UnsafeAccessedField private Object isTrue__field2_;
            @Child @UnsafeAccessedField private Node isTrue__field3_;
            @Child @UnsafeAccessedField private Node isTrue__field4_;
            @Child @UnsafeAccessedField private Node isTrue__field5_;
            @Child @UnsafeAccessedField private Node isTrue__field6_;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                    Object arg0Value) {
                int state_0 = state_0_;
                // Besides the state bit, the fast path checks that both cached children are
                // non-null before using them. If either is missing, it falls back to the slow path
                // instead of passing null into next.
                if ((state_0 & 0b1) != 0 /* is-active next(VirtualFrame, PTakewhile, Node, NextNode, CallNode, PyObjectIsTrueNode) */  && arg0Value instanceof PTakewhile) {
                    PTakewhile arg0Value_ = (PTakewhile) arg0Value;
                    BuiltinFunctions.NextNode nextNode__ = this.nextNode_;
                    if (nextNode__ != null) {
                        CallNode callNode__ = this.callNode_;
                        if (callNode__ != null) {
                            // The inlining target is this node, so the shared truth-test instance
                            // reads and writes the state and fields of this particular node.
                            Node inliningTarget__ = this;
                            return next(frameValue, arg0Value_, inliningTarget__, nextNode__, callNode__, INLINED_IS_TRUE_);
                        }
                    }
                }
                // Specializing changes compilation-final state and child fields, so any compiled
                // code that depended on them is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue,
                    Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PTakewhile) {
                    PTakewhile arg0Value_ = (PTakewhile) arg0Value;
                    inliningTarget__ = this;
                    // insert adopts the new child into this node's tree before it is stored; the
                    // null check after it enforces the never-null cache rule.
                    BuiltinFunctions.NextNode nextNode__ = insert(BuiltinFunctionsFactory.NextNodeFactory.create());
                    nextNode__ = Objects.requireNonNull(nextNode__, "Specialization 'next(VirtualFrame, PTakewhile, Node, NextNode, CallNode, PyObjectIsTrueNode)' cache 'nextNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's construction before its publication, so a
                    // thread that reads nextNode_ without locking never sees a partly built node.
                    VarHandle.storeStoreFence();
                    this.nextNode_ = nextNode__;
                    CallNode callNode__ = insert(CallNode.create());
                    callNode__ = Objects.requireNonNull(callNode__, "Specialization 'next(VirtualFrame, PTakewhile, Node, NextNode, CallNode, PyObjectIsTrueNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same ordering for callNode_. The active bit below is set only after both
                    // children are stored.
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    state_0 = state_0 | 0b1 /* add-active next(VirtualFrame, PTakewhile, Node, NextNode, CallNode, PyObjectIsTrueNode) */;
                    state_0_ = state_0;
                    // The first call does its work right away with the freshly created children
                    // rather than going back through execute.
                    return next(frameValue, arg0Value_, inliningTarget__, nextNode__, callNode__, INLINED_IS_TRUE_);
                }
                // Reached for any argument that is not a PTakewhile; no child nodes are created in
                // that case.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bit 0 is tested, because the higher bits hold the inlined node's own state
                // and may be non-zero on their own.
                if ((state_0 & 0b1) == 0b0 /* is-not-active next(VirtualFrame, PTakewhile, Node, NextNode, CallNode, PyObjectIsTrueNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(TakewhileBuiltins.ReduceNode.class)
    public static final class ReduceNodeFactory implements NodeFactory<TakewhileBuiltins.ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
            /* No instances */
        }

        @Override
        public Class<TakewhileBuiltins.ReduceNode> getNodeClass() {
            return TakewhileBuiltins.ReduceNode.class;
        }

        @Override
        public List<Class<?extends Node>> getExecutionSignature() {
            return Arrays.asList((Class<?extends Node>) Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TakewhileBuiltins.ReduceNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TakewhileBuiltins.ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TakewhileBuiltins.ReduceNode create() {
            return new ReduceNodeGen();
        }

        @GeneratedBy(TakewhileBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends TakewhileBuiltins.ReduceNode {

            /**
             * Bit 0 of state_0_ marks reduce as active; bits 1 to 17 are handed to the inlined
             * class lookup.
             */
            private static final StateField STATE_0_ReduceNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * A single static GetClassNode instance shared by all ReduceNodeGen nodes. Its
             * per-node data lives in state_0_ and in getClassNode__field1_ of the node passed in
             * as the inlining target.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_ReduceNode_UPDATER.subUpdater(1, 17), ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined class lookup and accessed only through its
             * ReferenceField handle.
             */
            @Child @UnsafeAccessedField private Node getClassNode__field1_;

            private ReduceNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                    Object arg0Value) {
                int state_0 = state_0_;
                // Unlike next, this specialization caches no children, so the state bit together
                // with the type test is enough to take the fast path.
                if ((state_0 & 0b1) != 0 /* is-active reduce(PTakewhile, Node, GetClassNode) */  && arg0Value instanceof PTakewhile) {
                    PTakewhile arg0Value_ = (PTakewhile) arg0Value;
                    Node inliningTarget__ = this;
                    return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                // The slow path may set bit 0, which compiled code treats as constant, so compiled
                // code is discarded first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PTakewhile) {
                    PTakewhile arg0Value_ = (PTakewhile) arg0Value;
                    inliningTarget__ = this;
                    // The bit is set before the first reduce call, so the next call with a
                    // PTakewhile goes straight through the fast path in execute.
                    state_0 = state_0 | 0b1 /* add-active reduce(PTakewhile, Node, GetClassNode) */;
                    state_0_ = state_0;
                    return reduce(arg0Value_, inliningTarget__, INLINED_GET_CLASS_NODE_);
                }
                // Any argument other than PTakewhile is rejected with this node and the value
                // attached.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Masks to bit 0 so that state bits belonging to the inlined class lookup do not
                // make the node look initialized.
                if ((state_0 & 0b1) == 0b0 /* is-not-active reduce(PTakewhile, Node, GetClassNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
