/*
 * Builds and registers the executable nodes behind four map builtins: initialization, next,
 * iteration and reduce. Each node keeps a small int of state bits that records which
 * specializations are active. Its execute method first checks the argument types and guards
 * against those bits. On a miss it calls CompilerDirectives.transferToInterpreterAndInvalidate and
 * then executeAndSpecialize, which picks a specialization, sets its bit and runs it, so later
 * calls take the fast path. The init and reduce nodes read their arguments through
 * ReadArgumentNode children, while the next and iter nodes take the argument as a parameter.
 */
package com.oracle.graal.python.builtins.objects.map;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.builtins.objects.map.MapBuiltins.InitNode;
import com.oracle.graal.python.builtins.objects.map.MapBuiltins.IterNode;
import com.oracle.graal.python.builtins.objects.map.MapBuiltins.NextNode;
import com.oracle.graal.python.builtins.objects.map.MapBuiltins.ReduceNode;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.lib.GetNextNode;
import com.oracle.graal.python.lib.PyObjectGetIter;
import com.oracle.graal.python.lib.PyObjectGetIterNodeGen;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

/**
 * Holds one NodeFactory per MapBuiltins node class; each factory is a stateless singleton that
 * builds fresh nodes through create.
 */
@GeneratedBy(MapBuiltins.class)
public final class MapBuiltinsFactory {

    /**
     * Order is init, next, iter, reduce; Arrays.asList yields a fixed-size list, so callers cannot
     * add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(InitNodeFactory.getInstance(), NextNodeFactory.getInstance(), IterNodeFactory.getInstance(), ReduceNodeFactory.getInstance());
    }

    /**
     * Factory for the init node, whose construction needs an array of four argument readers.
     */
    @GeneratedBy(MapBuiltins.InitNode.class)
    @SuppressWarnings("unused")
    public static final class InitNodeFactory implements NodeFactory<InitNode> {

        /**
         * Single shared instance; the private constructor below keeps getInstance the only way to
         * obtain a factory.
         */
        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        /**
         * Chooses between doOne, used while the fourth argument is an empty array, and doGeneric,
         * which handles any length; both receive the inlined getIter helper.
         */
        @GeneratedBy(MapBuiltins.InitNode.class)
        public static final class InitNodeGen extends InitNode {

            /**
             * Handle onto state_0_, so the inlined getIter node can keep its own state inside this
             * node's int instead of a separate field.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined PyObjectGetIter owns the two bits at offset 2 of state_0_, plus the two
             * reference fields below; bits 0 and 1 stay free for this node's own doOne and
             * doGeneric flags.
             */
            private static final PyObjectGetIter INLINED_GET_ITER = PyObjectGetIterNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectGetIter.class,
                            new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(2, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter_field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getIter_field2_", Node.class)}));

            /**
             * Argument readers by position: 0 must yield a PMap and 3 an Object[], while 1 and 2
             * may yield anything.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            @Node.Child private ReadArgumentNode arguments2_;
            @Node.Child private ReadArgumentNode arguments3_;
            /**
             * Bit 0 means doOne is active, bit 1 means doGeneric is active, and bits 2 to 3 belong
             * to the inlined getIter. CompilationFinal lets compiled code treat the value as a
             * constant, which is why every change goes through invalidation first.
             */
            @CompilerDirectives.CompilationFinal
            @InlineSupport.UnsafeAccessedField
            private int state_0_;
            /**
             * Storage slot for the inlined getIter node; it is reached through the ReferenceField
             * created above rather than by name.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getIter_field1_;
            /**
             * Second storage slot for the inlined getIter node, registered the same way as the
             * first.
             */
            @Node.Child
            @InlineSupport.UnsafeAccessedField
            private Node getIter_field2_;

            /**
             * Positions missing from the array, or every position when the array is null, leave
             * the matching child null; entries past index 3 are ignored.
             */
            private InitNodeGen(ReadArgumentNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Read once into a local so every check in this call sees the same bits, even if
                // another call updates the field meanwhile.
                int state_0 = state_0_;
                // All four arguments are evaluated before any type check, so each reader runs
                // exactly once per call and the slow path reuses these values instead of reading
                // again.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                Object arguments3Value_ = this.arguments3_.execute(frameValue);
                // The 0b11 mask ignores the getIter bits; a state of 0b0100 still counts as
                // uninitialized here and goes to the slow path.
                if ((state_0 & 0b11) != 0 /* is-active doOne(PMap, Object, Object, Object[], Node, PyObjectGetIter) || doGeneric(PMap, Object, Object, Object[], Node, PyObjectGetIter) */) {
                    if (arguments0Value_ instanceof PMap) {
                        PMap arguments0Value__ = (PMap) arguments0Value_;
                        if (arguments3Value_ instanceof Object[]) {
                            Object[] arguments3Value__ = (Object[]) arguments3Value_;
                            // doOne is taken only for an empty array, and this guard is re-checked
                            // on every call because the length varies per call.
                            if ((state_0 & 0b1) != 0 /* is-active doOne(PMap, Object, Object, Object[], Node, PyObjectGetIter) */ && arguments3Value__.length == 0) {
                                return InitNode.doOne(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value__, this, INLINED_GET_ITER);
                            }
                            // Once active, doGeneric accepts any array, including empty ones.
                            if ((state_0 & 0b10) != 0 /* is-active doGeneric(PMap, Object, Object, Object[], Node, PyObjectGetIter) */) {
                                return InitNode.doGeneric(frameValue, arguments0Value__, arguments1Value_, arguments2Value_, arguments3Value__, this, INLINED_GET_ITER);
                            }
                        }
                    }
                }
                // No active specialization matched, so compiled code built on the current state is
                // discarded before the state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Picks doOne only if doGeneric has never been activated and the array is empty.
             * Otherwise it clears doOne and sets doGeneric, so the node never falls back to doOne.
             * Trace: an empty array on a fresh node moves the state from 0 to 0b01. A later array
             * of length 2 misses the fast path and becomes (0b01 & 0xfffffffe) | 0b10 = 0b10, so
             * later empty arrays also run doGeneric.
             */
            @SuppressWarnings("static-method")
            private PNone executeAndSpecialize(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PMap) {
                    PMap arguments0Value_ = (PMap) arguments0Value;
                    if (arguments3Value instanceof Object[]) {
                        Object[] arguments3Value_ = (Object[]) arguments3Value;
                        {
                            // The node itself is the inlining target, so the inlined getIter
                            // resolves its fields against this instance.
                            Node inliningTarget__ = null;
                            if ((state_0 & 0b10) == 0 /* is-not-active doGeneric(PMap, Object, Object, Object[], Node, PyObjectGetIter) */ && arguments3Value_.length == 0) {
                                inliningTarget__ = this;
                                state_0 = state_0 | 0b1 /* add-active doOne(PMap, Object, Object, Object[], Node, PyObjectGetIter) */;
                                state_0_ = state_0;
                                return InitNode.doOne(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, inliningTarget__, INLINED_GET_ITER);
                            }
                            inliningTarget__ = this;
                            // 0xfffffffe clears only bit 0, which preserves bit 1 and the getIter
                            // bits at offset 2.
                            state_0 = state_0 & 0xfffffffe /* remove-active doOne(PMap, Object, Object, Object[], Node, PyObjectGetIter) */;
                            state_0 = state_0 | 0b10 /* add-active doGeneric(PMap, Object, Object, Object[], Node, PyObjectGetIter) */;
                            state_0_ = state_0;
                            return InitNode.doGeneric(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, inliningTarget__, INLINED_GET_ITER);
                        }
                    }
                }
                // Reached when the first argument is not a PMap or the fourth is not an Object[];
                // the exception carries the four children and their evaluated values.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_}, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            /**
             * Counts this node's own bits only. Zero means uninitialized, and x & (x - 1) clears
             * the lowest set bit, so zero there means exactly one bit. For example, 0b10 & 0b01 is
             * 0, giving MONOMORPHIC, while 0b11 & 0b10 is 0b10, giving POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        @Override
        public Class<InitNode> getNodeClass() {
            return InitNode.class;
        }

        /**
         * Four positional children, matching the fields filled by the constructor.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class, ReadArgumentNode.class);
        }

        /**
         * A single create signature that takes one ReadArgumentNode array.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        /**
         * Accepts exactly one argument that is null or a ReadArgumentNode array; a null argument
         * builds a node whose children are all null.
         */
        @Override
        public InitNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        /**
         * NeverDefault records that this method never returns null, because it always constructs a
         * new node.
         */
        @NeverDefault
        public static InitNode create(ReadArgumentNode[] arguments) {
            return new InitNodeGen(arguments);
        }

    }

    /**
     * Factory for the next node, which takes its single argument directly and needs no constructor
     * arguments.
     */
    @GeneratedBy(MapBuiltins.NextNode.class)
    @SuppressWarnings("unused")
    public static final class NextNodeFactory implements NodeFactory<NextNode> {

        private static final NextNodeFactory NEXT_NODE_FACTORY_INSTANCE = new NextNodeFactory();

        private NextNodeFactory() {
        }

        /**
         * Runs doOne while a map reports exactly one iterator and doNext otherwise; both
         * specializations share one callNode and one next child.
         */
        @GeneratedBy(MapBuiltins.NextNode.class)
        public static final class NextNodeGen extends NextNode {

            /**
             * Bit 0 means doOne is active and bit 1 means doNext is active; no other bits are
             * used.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Both children are shared by the two specializations, created lazily on the first
             * specialization and then reused.
             */
            @Node.Child private CallVarargsMethodNode callNode;
            @Node.Child private GetNextNode next;

            private NextNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any nonzero state means at least one specialization is active, so a fast-path
                // match is worth trying.
                if (state_0 != 0 /* is-active doOne(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) || doNext(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) */) {
                    if (arg0Value instanceof PMap) {
                        PMap arg0Value_ = (PMap) arg0Value;
                        if ((state_0 & 0b1) != 0 /* is-active doOne(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) */) {
                            CallVarargsMethodNode callNode_ = this.callNode;
                            // A null child means the caches have not been published yet, so the
                            // fast path is skipped and the call goes to specialization.
                            if (callNode_ != null) {
                                GetNextNode next_ = this.next;
                                if (next_ != null) {
                                    // The iterator count is a property of each map object, so this
                                    // guard runs on every call; a map with two iterators falls
                                    // through to the doNext check.
                                    if (arg0Value_.getIterators().length == 1) {
                                        return doOne(frameValue, arg0Value_, callNode_, next_);
                                    }
                                }
                            }
                        }
                        // doNext has no guard beyond the map type and the presence of the shared
                        // children.
                        if ((state_0 & 0b10) != 0 /* is-active doNext(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) */) {
                            CallVarargsMethodNode callNode_1 = this.callNode;
                            if (callNode_1 != null) {
                                GetNextNode next_1 = this.next;
                                if (next_1 != null) {
                                    return doNext(frameValue, arg0Value_, callNode_1, next_1);
                                }
                            }
                        }
                    }
                }
                // Nothing active matched this argument, so compiled code is invalidated before the
                // state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Mirrors the init node: doOne is chosen only while doNext is inactive and the map has
             * one iterator; otherwise doNext replaces doOne for good.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PMap) {
                    PMap arg0Value_ = (PMap) arg0Value;
                    {
                        // Once doNext is active, even a map with one iterator is sent to doNext,
                        // keeping the state from flipping back.
                        if ((state_0 & 0b10) == 0 /* is-not-active doNext(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) */ && arg0Value_.getIterators().length == 1) {
                            CallVarargsMethodNode callNode_ = this.callNode;
                            if (callNode_ == null) {
                                // insert adopts the new child into this node's tree; a null result
                                // is rejected because a null field is how an unset cache is
                                // recognized.
                                callNode_ = this.insert(CallVarargsMethodNode.create());
                                if (callNode_ == null) {
                                    throw new IllegalStateException("Specialization 'doOne(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            // Only an unset field is written, so a child already stored by doNext
                            // or an earlier call is kept. The store-store fence makes the child's
                            // construction visible before its reference is published.
                            if (this.callNode == null) {
                                VarHandle.storeStoreFence();
                                this.callNode = callNode_;
                            }
                            GetNextNode next_ = this.next;
                            if (next_ == null) {
                                // Same lazy creation as callNode; the GetNextNode is built once
                                // and shared with doNext.
                                next_ = this.insert(GetNextNode.create());
                                if (next_ == null) {
                                    throw new IllegalStateException("Specialization 'doOne(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode)' contains a shared cache with name 'next' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                                }
                            }
                            if (this.next == null) {
                                VarHandle.storeStoreFence();
                                this.next = next_;
                            }
                            // Set only after both children are stored, so a fast path that sees
                            // bit 0 also finds non-null caches.
                            state_0 = state_0 | 0b1 /* add-active doOne(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) */;
                            state_0_ = state_0;
                            return doOne(frameValue, arg0Value_, callNode_, next_);
                        }
                        // Reached for a map whose iterator count is not 1, or once doNext is
                        // active. The existing shared children are reused when doOne already
                        // created them.
                        CallVarargsMethodNode callNode_1 = this.callNode;
                        if (callNode_1 == null) {
                            callNode_1 = this.insert(CallVarargsMethodNode.create());
                            if (callNode_1 == null) {
                                throw new IllegalStateException("Specialization 'doNext(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode)' contains a shared cache with name 'callNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.callNode == null) {
                            VarHandle.storeStoreFence();
                            this.callNode = callNode_1;
                        }
                        GetNextNode next_1 = this.next;
                        if (next_1 == null) {
                            next_1 = this.insert(GetNextNode.create());
                            if (next_1 == null) {
                                throw new IllegalStateException("Specialization 'doNext(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode)' contains a shared cache with name 'next' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.next == null) {
                            VarHandle.storeStoreFence();
                            this.next = next_1;
                        }
                        // For example, 0b01 becomes (0b01 & 0xfffffffe) | 0b10 = 0b10, so only
                        // doNext remains active.
                        state_0 = state_0 & 0xfffffffe /* remove-active doOne(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) */;
                        state_0 = state_0 | 0b10 /* add-active doNext(VirtualFrame, PMap, CallVarargsMethodNode, GetNextNode) */;
                        state_0_ = state_0;
                        return doNext(frameValue, arg0Value_, callNode_1, next_1);
                    }
                }
                // The argument arrives as a parameter rather than from a child, so the child array
                // holds a single null.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * Only bits 0 and 1 exist here, so the test can use the whole state: 0 is
             * uninitialized, and a single bit such as 0b10 is monomorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & state_0 - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        @Override
        public Class<NextNode> getNodeClass() {
            return NextNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // A single Node-typed execution slot, since the argument is passed to execute rather
            // than read by a child.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // The create method takes no arguments, so the one signature is empty.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public NextNode createNode(Object... arguments) {
            // Any argument count other than zero is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<NextNode> getInstance() {
            return NEXT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NextNode create() {
            return new NextNodeGen();
        }

    }

    /**
     * Factory for the iter node, which has a single specialization over PMap.
     */
    @GeneratedBy(MapBuiltins.IterNode.class)
    @SuppressWarnings("unused")
    public static final class IterNodeFactory implements NodeFactory<IterNode> {

        private static final IterNodeFactory ITER_NODE_FACTORY_INSTANCE = new IterNodeFactory();

        private IterNodeFactory() {
        }

        /**
         * Dispatches every PMap argument to IterNode.iter; any other argument type is unsupported.
         */
        @GeneratedBy(MapBuiltins.IterNode.class)
        public static final class IterNodeGen extends IterNode {

            /**
             * Bit 0 is set once iter has run; it is the only bit used.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private IterNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // After the first PMap call any nonzero state enables the fast path, which still
                // checks the type on each call.
                if (state_0 != 0 /* is-active iter(PMap) */) {
                    if (arg0Value instanceof PMap) {
                        PMap arg0Value_ = (PMap) arg0Value;
                        return IterNode.iter(arg0Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            /**
             * Sets the single bit and runs iter; this happens once per node, because later PMap
             * calls stay on the fast path.
             */
            private PMap executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PMap) {
                    PMap arg0Value_ = (PMap) arg0Value;
                    {
                        state_0 = state_0 | 0b1 /* add-active iter(PMap) */;
                        state_0_ = state_0;
                        return IterNode.iter(arg0Value_);
                    }
                }
                // Non-PMap arguments are reported with a null child, since the value came in as a
                // parameter.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, arg0Value);
            }

            /**
             * With only one specialization, the node is either uninitialized or monomorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        @Override
        public Class<IterNode> getNodeClass() {
            return IterNode.class;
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
        public IterNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<IterNode> getInstance() {
            return ITER_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static IterNode create() {
            return new IterNodeGen();
        }

    }

    /**
     * Factory for the reduce node, built from an array of two argument readers.
     */
    @GeneratedBy(MapBuiltins.ReduceNode.class)
    @SuppressWarnings("unused")
    public static final class ReduceNodeFactory implements NodeFactory<ReduceNode> {

        private static final ReduceNodeFactory REDUCE_NODE_FACTORY_INSTANCE = new ReduceNodeFactory();

        private ReduceNodeFactory() {
        }

        /**
         * Runs doit, which takes the map and one further value and returns a PTuple.
         */
        @GeneratedBy(MapBuiltins.ReduceNode.class)
        public static final class ReduceNodeGen extends ReduceNode {

            /**
             * Child 0 must yield a PMap; child 1 may yield any value and is passed through
             * unchecked.
             */
            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;
            /**
             * Bit 0 records that doit is active.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ReduceNodeGen(ReadArgumentNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                int state_0 = state_0_;
                // Both readers run before the type check, so the slow path receives the already
                // evaluated values.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // The only guard is the PMap check; the second argument is never inspected.
                if (state_0 != 0 /* is-active doit(PMap, Object) */) {
                    if (arguments0Value_ instanceof PMap) {
                        PMap arguments0Value__ = (PMap) arguments0Value_;
                        return doit(arguments0Value__, arguments1Value_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments0Value_, arguments1Value_);
            }

            /**
             * Activates doit on the first PMap and runs it; the result is a PTuple.
             */
            private PTuple executeAndSpecialize(Object arguments0Value, Object arguments1Value) {
                int state_0 = state_0_;
                if (arguments0Value instanceof PMap) {
                    PMap arguments0Value_ = (PMap) arguments0Value;
                    {
                        state_0 = state_0 | 0b1 /* add-active doit(PMap, Object) */;
                        state_0_ = state_0;
                        return doit(arguments0Value_, arguments1Value);
                    }
                }
                // Raised when the first argument is not a PMap, carrying both children and their
                // values.
                throw new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }

            /**
             * One specialization, so any nonzero state is monomorphic.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        @Override
        public Class<ReduceNode> getNodeClass() {
            return ReduceNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two positional children, matching the two fields filled by the constructor.
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public ReduceNode createNode(Object... arguments) {
            // Takes a single argument that is null or a ReadArgumentNode array; any other shape is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ReduceNode> getInstance() {
            return REDUCE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReduceNode create(ReadArgumentNode[] arguments) {
            return new ReduceNodeGen(arguments);
        }

    }

}
