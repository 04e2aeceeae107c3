/*
 * Builds the Truffle node factories and specializing node classes for the key-wrapper builtins:
 * the comparison nodes (Le, Lt, Ge, Gt, Eq and a shared WrapperKeyCompareNode), KWCallNode and
 * KeyWrapperObjNode. Each factory is a stateless singleton that only creates its node with no
 * arguments, and getFactories lists every builtin factory for registration. Every node keeps an
 * int state_0_ whose low bits record which specializations have been activated. A call first tries
 * the activated specializations on a fast path. On a miss it drops to the interpreter, sets the
 * matching bit in executeAndSpecialize and runs that specialization, so later calls take the fast
 * path. The comparison nodes also keep the state and fields of an inlined PyObjectIsTrueNode
 * inside themselves rather than as a separate child node.
 */
package com.oracle.graal.python.builtins.modules.functools;

import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.KWCallNode;
import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.KWEqNode;
import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.KWGeNode;
import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.KWGtNode;
import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.KWLeNode;
import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.KWLtNode;
import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.KeyWrapperObjNode;
import com.oracle.graal.python.builtins.modules.functools.KeyWrapperBuiltins.WrapperKeyCompareNode;
import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.lib.PyObjectIsTrueNode;
import com.oracle.graal.python.lib.PyObjectIsTrueNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.util.Arrays;
import java.util.List;

/**
 * Holder class only: it has no instance state, and all of its content is reached through static
 * members and nested classes.
 */
@GeneratedBy(KeyWrapperBuiltins.class)
public final class KeyWrapperBuiltinsFactory {

    /**
     * Lists the seven builtin factories in a fixed order: Le, Lt, Ge, Gt, Eq, Call, Obj.
     * WrapperKeyCompareNodeGen has no factory and is absent here, so it is reached only through
     * its own static create().
     */
    public static List<NodeFactory<? extends PythonBinaryBuiltinNode>> getFactories() {
        return Arrays.asList(KWLeNodeFactory.getInstance(), KWLtNodeFactory.getInstance(), KWGeNodeFactory.getInstance(), KWGtNodeFactory.getInstance(), KWEqNodeFactory.getInstance(), KWCallNodeFactory.getInstance(), KeyWrapperObjNodeFactory.getInstance());
    }

    /**
     * Specializing node for the base comparison with two cases: doCompare when both operands are
     * PKeyWrapper, and fallback for every other pair. Bits 0 and 1 of state_0_ mark those two
     * cases, and the higher bits belong to the inlined truthiness node.
     */
    @GeneratedBy(KeyWrapperBuiltins.WrapperKeyCompareNode.class)
    static final class WrapperKeyCompareNodeGen extends WrapperKeyCompareNode {

        /**
         * Gives atomic-style access to state_0_ by field name through a MethodHandles lookup, so
         * the inlined node can read and write its own slice of this node's state word.
         */
        private static final InlineSupport.StateField STATE_0_WrapperKeyCompareNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined node is shared statically by all instances, but it stores nothing itself:
         * its state lives in bits 2..20 (offset 2, length 19) and bits 21..24 (offset 21, length
         * 4) of state_0_, and its references live in the five compare_isTrueNode__ fields. Bits 0
         * and 1 stay free for this node's own specialization flags.
         */
        private static final PyObjectIsTrueNode INLINED_COMPARE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_WrapperKeyCompareNode_UPDATER.subUpdater(2, 19), STATE_0_WrapperKeyCompareNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field6_", Node.class)));

        /**
         * Zero means no specialization has run yet. It is CompilationFinal, so compiled code
         * treats its value as a constant, and it must only change after a transfer to the
         * interpreter that invalidates that code.
         */
        @CompilationFinal @UnsafeAccessedField private int state_0_;
        /**
         * Reference slot owned by the inlined truthiness node; it is CompilationFinal, not a
         * Child, so it is not adopted into the node tree.
         */
        @CompilationFinal @UnsafeAccessedField private Object compare_isTrueNode__field2_;
        /**
         * The four Node slots are Child fields so that nodes stored by the inlined truthiness node
         * become part of this node's tree and are adopted by it.
         */
        @Child @UnsafeAccessedField private Node compare_isTrueNode__field3_;
        @Child @UnsafeAccessedField private Node compare_isTrueNode__field4_;
        @Child @UnsafeAccessedField private Node compare_isTrueNode__field5_;
        @Child @UnsafeAccessedField private Node compare_isTrueNode__field6_;

        /**
         * Private so that instances are made only through create().
         */
        private WrapperKeyCompareNodeGen() {
        }

        /**
         * Entry point for both operands. It dispatches to doCompare or fallback according to the
         * state bits and the runtime types, and returns the boolean those methods produce, boxed
         * as Object.
         */
        @Override
        public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            // Reads the state once into a local so that every check in this call sees the same
            // value, even if another call re-specializes in the meantime.
            int state_0 = state_0_;
            // Mask 0b11 covers both specialization bits. If neither is set, this is the first call
            // and control goes straight to the specializing path.
            if ((state_0 & 0b11) != 0 /* is-active doCompare || fallback(Object, Object) */) {
                // doCompare is only tried once bit 0 is set. The operands are checked one at a
                // time, so a PKeyWrapper first operand with a different second operand drops
                // through to the fallback check.
                if ((state_0 & 0b1) != 0 /* is-active doCompare */ && arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    if (arg1Value instanceof PKeyWrapper) {
                        PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                        {
                            // The node itself is passed as the inlining target, because the
                            // inlined PyObjectIsTrueNode reaches its state through this node's
                            // fields.
                            Node inliningTarget__ = this;
                            return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                        }
                    }
                }
                // fallback runs only when bit 1 is set and fallbackGuard_ holds. That keeps a pair
                // of PKeyWrappers away from fallback before doCompare has been activated.
                if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                    return fallback(arg0Value, arg1Value);
                }
            }
            // Reaching here means no active specialization matched. Any compiled code that assumed
            // the current state is deoptimized before the state is changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, arg0Value, arg1Value);
        }

        /**
         * Picks a specialization for the current operands, records it in state_0_ and runs it.
         * Bits are only ever OR-ed in, never cleared, so a node can end up with both cases active.
         */
        private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (arg0Value instanceof PKeyWrapper) {
                PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                if (arg1Value instanceof PKeyWrapper) {
                    PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                    {
                        inliningTarget__ = this;
                        // The bit is written before doCompare runs, so the state records the
                        // choice even if that call throws.
                        this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCompare */;
                        return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                    }
                }
            }
            // Every pair that is not two PKeyWrappers lands here. A PKeyWrapper paired with a
            // non-wrapper, for example, activates bit 1 and calls fallback.
            this.state_0_ = state_0 = state_0 | 0b10 /* add-active fallback(Object, Object) */;
            return fallback(arg0Value, arg1Value);
        }

        /**
         * Returns false only when doCompare is still inactive and both operands are PKeyWrapper,
         * which forces such a pair into executeAndSpecialize so that doCompare gets activated.
         * Once bit 0 is set it returns true, because execute has already sent wrapper pairs to
         * doCompare before asking this guard.
         */
        private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
            if (((state_0 & 0b1) == 0 /* is-not-active doCompare */)) {
                if (arg0Value instanceof PKeyWrapper) {
                    if (arg1Value instanceof PKeyWrapper) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Derives the cost from the two low bits. With state 0b01, 1 & 0 = 0, so it is
         * MONOMORPHIC. With state 0b11, 3 & 2 = 2, which is non-zero, so it is POLYMORPHIC. The
         * inlined node's higher bits are masked out and never change the result.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active doCompare || fallback(Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single doCompare || fallback(Object, Object) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Returns a fresh, unspecialized instance every time; instances are never shared between
         * call sites.
         */
        @NeverDefault
        public static WrapperKeyCompareNode create() {
            return new WrapperKeyCompareNodeGen();
        }

    }

    /**
     * Factory for the Le comparison builtin. Its inner node follows the same two-case scheme as
     * WrapperKeyCompareNodeGen, with doCompare and fallback taken from KWLeNode.
     */
    @GeneratedBy(KeyWrapperBuiltins.KWLeNode.class)
    public static final class KWLeNodeFactory implements NodeFactory<KWLeNode> {

        /**
         * Eagerly created singleton; the factory holds no state, so one instance serves every
         * caller.
         */
        private static final KWLeNodeFactory K_W_LE_NODE_FACTORY_INSTANCE = new KWLeNodeFactory();

        private KWLeNodeFactory() {
        }

        @Override
        public Class<KWLeNode> getNodeClass() {
            return KWLeNode.class;
        }

        /**
         * Only an empty argument array is accepted, because the node has no construction
         * parameters; one or more arguments raise IllegalArgumentException.
         */
        @Override
        public KWLeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the same singleton on every call, which getFactories relies on.
         */
        public static NodeFactory<KWLeNode> getInstance() {
            return K_W_LE_NODE_FACTORY_INSTANCE;
        }

        /**
         * A new node is built on every call; the result is never null, as the NeverDefault
         * annotation states.
         */
        @NeverDefault
        public static KWLeNode create() {
            return new KWLeNodeGen();
        }

        /**
         * Two Node entries, matching the two operands that execute takes after the frame.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
            Node.class);
        }

        /**
         * A single empty signature, matching the one zero-argument create() above.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
            ));
        }

        /**
         * Node for Le. It keeps state_0_ bits 0 and 1 for doCompare and fallback and places its
         * inlined truthiness node at bits 2..24, as in WrapperKeyCompareNodeGen.
         */
        @GeneratedBy(KWLeNode.class)
        public static final class KWLeNodeGen extends KWLeNode {

            private static final InlineSupport.StateField STATE_0_KWLeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bound to this class's own state_0_ and reference fields through its own lookup, so
             * each comparison node class needs its own static inlined instance.
             */
            private static final PyObjectIsTrueNode INLINED_COMPARE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_KWLeNode_UPDATER.subUpdater(2, 19), STATE_0_KWLeNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field6_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object compare_isTrueNode__field2_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field3_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field4_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field5_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field6_;

            private KWLeNodeGen() {
            }

            /**
             * Fast path: doCompare for two PKeyWrappers once bit 0 is set, or fallback once bit 1
             * is set and the guard allows it; anything else re-specializes.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doCompare || fallback(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doCompare */ && arg0Value instanceof PKeyWrapper) {
                        PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                        if (arg1Value instanceof PKeyWrapper) {
                            PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                            {
                                Node inliningTarget__ = this;
                                return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
                // Deoptimizes before executeAndSpecialize mutates the CompilationFinal state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * First matching case wins. Two PKeyWrappers always choose doCompare; every other pair
             * chooses fallback.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    if (arg1Value instanceof PKeyWrapper) {
                        PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                        {
                            inliningTarget__ = this;
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCompare */;
                            return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                        }
                    }
                }
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active fallback(Object, Object) */;
                return fallback(arg0Value, arg1Value);
            }

            /**
             * Blocks fallback for two PKeyWrappers only while doCompare is inactive, so such a
             * pair always reaches executeAndSpecialize once and activates bit 0.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doCompare */)) {
                    if (arg0Value instanceof PKeyWrapper) {
                        if (arg1Value instanceof PKeyWrapper) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * UNINITIALIZED with no bits, MONOMORPHIC with exactly one of bits 0 and 1,
             * POLYMORPHIC with both.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doCompare || fallback(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single doCompare || fallback(Object, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the Lt comparison builtin. It is built the same way as the Le factory: a
     * singleton, a zero-argument create and a two-case node.
     */
    @GeneratedBy(KeyWrapperBuiltins.KWLtNode.class)
    public static final class KWLtNodeFactory implements NodeFactory<KWLtNode> {

        private static final KWLtNodeFactory K_W_LT_NODE_FACTORY_INSTANCE = new KWLtNodeFactory();

        private KWLtNodeFactory() {
        }

        @Override
        public Class<KWLtNode> getNodeClass() {
            return KWLtNode.class;
        }

        /**
         * Rejects any non-empty argument list with IllegalArgumentException; only the no-argument
         * form builds a node.
         */
        @Override
        public KWLtNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<KWLtNode> getInstance() {
            return K_W_LT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static KWLtNode create() {
            return new KWLtNodeGen();
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
            ));
        }

        /**
         * Node for Lt. Its dispatch calls doCompare and fallback as inherited from KWLtNode, so
         * the outcome of a comparison depends on that class.
         */
        @GeneratedBy(KWLtNode.class)
        public static final class KWLtNodeGen extends KWLtNode {

            private static final InlineSupport.StateField STATE_0_KWLtNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Maps the inlined truthiness node onto bits 2..24 of this class's state_0_ and onto
             * its five compare_isTrueNode__ fields.
             */
            private static final PyObjectIsTrueNode INLINED_COMPARE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_KWLtNode_UPDATER.subUpdater(2, 19), STATE_0_KWLtNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field6_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object compare_isTrueNode__field2_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field3_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field4_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field5_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field6_;

            private KWLtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Single read of the state, so both fast-path checks below agree on which cases
                // are active.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doCompare || fallback(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doCompare */ && arg0Value instanceof PKeyWrapper) {
                        PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                        if (arg1Value instanceof PKeyWrapper) {
                            PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                            {
                                Node inliningTarget__ = this;
                                return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                            }
                        }
                    }
                    // Reached when doCompare did not apply. A non-wrapper operand always passes
                    // the guard, so it goes to fallback once bit 1 is set.
                    if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Sets bit 0 for a wrapper pair or bit 1 otherwise, then runs that case. A node that
             * has seen both kinds of pair keeps both bits.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    if (arg1Value instanceof PKeyWrapper) {
                        PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                        {
                            inliningTarget__ = this;
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCompare */;
                            return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                        }
                    }
                }
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active fallback(Object, Object) */;
                return fallback(arg0Value, arg1Value);
            }

            /**
             * Example: with state 0b10 and two PKeyWrappers this returns false, so execute misses
             * and specialization adds bit 0; with state 0b11 it returns true.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doCompare */)) {
                    if (arg0Value instanceof PKeyWrapper) {
                        if (arg1Value instanceof PKeyWrapper) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * Only the two low bits count; the inlined node's state bits are masked off first.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doCompare || fallback(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single doCompare || fallback(Object, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the Ge comparison builtin, built the same way as the other comparison factories.
     */
    @GeneratedBy(KeyWrapperBuiltins.KWGeNode.class)
    public static final class KWGeNodeFactory implements NodeFactory<KWGeNode> {

        private static final KWGeNodeFactory K_W_GE_NODE_FACTORY_INSTANCE = new KWGeNodeFactory();

        private KWGeNodeFactory() {
        }

        @Override
        public Class<KWGeNode> getNodeClass() {
            return KWGeNode.class;
        }

        /**
         * Zero arguments build a node; any other count raises IllegalArgumentException.
         */
        @Override
        public KWGeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<KWGeNode> getInstance() {
            return K_W_GE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static KWGeNode create() {
            return new KWGeNodeGen();
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
            ));
        }

        /**
         * Node for Ge, dispatching between doCompare and fallback from KWGeNode with the same
         * state encoding as the other comparison nodes.
         */
        @GeneratedBy(KWGeNode.class)
        public static final class KWGeNodeGen extends KWGeNode {

            private static final InlineSupport.StateField STATE_0_KWGeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyObjectIsTrueNode INLINED_COMPARE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_KWGeNode_UPDATER.subUpdater(2, 19), STATE_0_KWGeNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field6_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object compare_isTrueNode__field2_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field3_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field4_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field5_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field6_;

            private KWGeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // If state is 0 no case is active yet, so the whole block is skipped and the first
                // call always specializes.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doCompare || fallback(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doCompare */ && arg0Value instanceof PKeyWrapper) {
                        PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                        if (arg1Value instanceof PKeyWrapper) {
                            PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                            {
                                Node inliningTarget__ = this;
                                return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Checks both operands for PKeyWrapper before choosing doCompare; a single wrapper
             * operand is not enough, and that case goes to fallback.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    if (arg1Value instanceof PKeyWrapper) {
                        PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                        {
                            inliningTarget__ = this;
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCompare */;
                            return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                        }
                    }
                }
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active fallback(Object, Object) */;
                return fallback(arg0Value, arg1Value);
            }

            /**
             * Returning false here only delays fallback: the caller then specializes, and two
             * wrappers end up on doCompare.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doCompare */)) {
                    if (arg0Value instanceof PKeyWrapper) {
                        if (arg1Value instanceof PKeyWrapper) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * Clears the test x & (x - 1) to detect a single active bit among bits 0 and 1.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doCompare || fallback(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single doCompare || fallback(Object, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the Gt comparison builtin, with the same singleton and creation rules as its
     * siblings.
     */
    @GeneratedBy(KeyWrapperBuiltins.KWGtNode.class)
    public static final class KWGtNodeFactory implements NodeFactory<KWGtNode> {

        private static final KWGtNodeFactory K_W_GT_NODE_FACTORY_INSTANCE = new KWGtNodeFactory();

        private KWGtNodeFactory() {
        }

        @Override
        public Class<KWGtNode> getNodeClass() {
            return KWGtNode.class;
        }

        /**
         * Node creation takes no parameters, so any supplied argument is treated as an invalid
         * signature.
         */
        @Override
        public KWGtNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<KWGtNode> getInstance() {
            return K_W_GT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static KWGtNode create() {
            return new KWGtNodeGen();
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
            ));
        }

        /**
         * Node for Gt, keeping doCompare at bit 0 and fallback at bit 1 of state_0_, as in the
         * other comparison nodes.
         */
        @GeneratedBy(KWGtNode.class)
        public static final class KWGtNodeGen extends KWGtNode {

            private static final InlineSupport.StateField STATE_0_KWGtNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyObjectIsTrueNode INLINED_COMPARE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_KWGtNode_UPDATER.subUpdater(2, 19), STATE_0_KWGtNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field6_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object compare_isTrueNode__field2_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field3_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field4_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field5_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field6_;

            private KWGtNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Fast path. The node reaches executeAndSpecialize only when no active case
                // accepts the operands.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doCompare || fallback(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doCompare */ && arg0Value instanceof PKeyWrapper) {
                        PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                        if (arg1Value instanceof PKeyWrapper) {
                            PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                            {
                                Node inliningTarget__ = this;
                                return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * The state is written before the chosen case runs, so a later call with the same kind
             * of operands takes the fast path.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    if (arg1Value instanceof PKeyWrapper) {
                        PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                        {
                            inliningTarget__ = this;
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCompare */;
                            return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                        }
                    }
                }
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active fallback(Object, Object) */;
                return fallback(arg0Value, arg1Value);
            }

            /**
             * Keeps fallback from claiming two PKeyWrappers before doCompare exists for them.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doCompare */)) {
                    if (arg0Value instanceof PKeyWrapper) {
                        if (arg1Value instanceof PKeyWrapper) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * For example, state 0b10 gives (2 & 1) = 0, which is MONOMORPHIC, while 0 gives
             * UNINITIALIZED.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doCompare || fallback(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single doCompare || fallback(Object, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the Eq comparison builtin. It has the same shape as the ordering factories; only
     * the node class it creates differs.
     */
    @GeneratedBy(KeyWrapperBuiltins.KWEqNode.class)
    public static final class KWEqNodeFactory implements NodeFactory<KWEqNode> {

        private static final KWEqNodeFactory K_W_EQ_NODE_FACTORY_INSTANCE = new KWEqNodeFactory();

        private KWEqNodeFactory() {
        }

        @Override
        public Class<KWEqNode> getNodeClass() {
            return KWEqNode.class;
        }

        /**
         * Accepts only an empty argument array, matching the empty node signature below.
         */
        @Override
        public KWEqNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<KWEqNode> getInstance() {
            return K_W_EQ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static KWEqNode create() {
            return new KWEqNodeGen();
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
            ));
        }

        /**
         * Node for Eq. It uses the same two-case dispatch, and the comparison logic itself sits in
         * KWEqNode's doCompare and fallback.
         */
        @GeneratedBy(KWEqNode.class)
        public static final class KWEqNodeGen extends KWEqNode {

            private static final InlineSupport.StateField STATE_0_KWEqNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final PyObjectIsTrueNode INLINED_COMPARE_IS_TRUE_NODE_ = PyObjectIsTrueNodeGen.inline(InlineTarget.create(PyObjectIsTrueNode.class, STATE_0_KWEqNode_UPDATER.subUpdater(2, 19), STATE_0_KWEqNode_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field2_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field4_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field5_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "compare_isTrueNode__field6_", Node.class)));

            @CompilationFinal @UnsafeAccessedField private int state_0_;
            @CompilationFinal @UnsafeAccessedField private Object compare_isTrueNode__field2_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field3_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field4_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field5_;
            @Child @UnsafeAccessedField private Node compare_isTrueNode__field6_;

            private KWEqNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                // Snapshot of the state, covering both the specialization bits and the inlined
                // node's bits.
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doCompare || fallback(Object, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doCompare */ && arg0Value instanceof PKeyWrapper) {
                        PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                        if (arg1Value instanceof PKeyWrapper) {
                            PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                            {
                                Node inliningTarget__ = this;
                                return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active fallback(Object, Object) */ && fallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return fallback(arg0Value, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Chooses doCompare for two PKeyWrappers, otherwise fallback, setting bit 0 or bit 1
             * respectively before the call.
             */
            private boolean executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    if (arg1Value instanceof PKeyWrapper) {
                        PKeyWrapper arg1Value_ = (PKeyWrapper) arg1Value;
                        {
                            inliningTarget__ = this;
                            this.state_0_ = state_0 = state_0 | 0b1 /* add-active doCompare */;
                            return doCompare(frameValue, arg0Value_, arg1Value_, inliningTarget__, INLINED_COMPARE_IS_TRUE_NODE_);
                        }
                    }
                }
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active fallback(Object, Object) */;
                return fallback(arg0Value, arg1Value);
            }

            /**
             * False only when both operands are PKeyWrapper and bit 0 is clear; every other
             * combination is accepted by fallback.
             */
            private boolean fallbackGuard_(int state_0, Object arg0Value, Object arg1Value) {
                if (((state_0 & 0b1) == 0 /* is-not-active doCompare */)) {
                    if (arg0Value instanceof PKeyWrapper) {
                        if (arg1Value instanceof PKeyWrapper) {
                            return false;
                        }
                    }
                }
                return true;
            }

            /**
             * Reports the polymorphism of this node for the runtime's cost reporting, using only
             * bits 0 and 1.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-not-active doCompare || fallback(Object, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single doCompare || fallback(Object, Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    /**
     * Factory for the call builtin. Its node has a single specialization and no inlined helper
     * node.
     */
    @GeneratedBy(KeyWrapperBuiltins.KWCallNode.class)
    public static final class KWCallNodeFactory implements NodeFactory<KWCallNode> {

        private static final KWCallNodeFactory K_W_CALL_NODE_FACTORY_INSTANCE = new KWCallNodeFactory();

        private KWCallNodeFactory() {
        }

        @Override
        public Class<KWCallNode> getNodeClass() {
            return KWCallNode.class;
        }

        /**
         * Only the no-argument form is valid; any other form raises IllegalArgumentException.
         */
        @Override
        public KWCallNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<KWCallNode> getInstance() {
            return K_W_CALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static KWCallNode create() {
            return new KWCallNodeGen();
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
            ));
        }

        /**
         * Node for the call builtin with one case, call, taken only when the first argument is a
         * PKeyWrapper; the second argument may be any object.
         */
        @GeneratedBy(KWCallNode.class)
        public static final class KWCallNodeGen extends KWCallNode {

            /**
             * Only bit 0 is used: 0 means not yet specialized, and any non-zero value means call
             * is active.
             */
            @CompilationFinal private int state_0_;

            private KWCallNodeGen() {
            }

            /**
             * While call is active and the first argument is a PKeyWrapper, it is invoked
             * directly; every other case goes through specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // The second argument is not type-checked; it is passed to call exactly as
                // received.
                if ((state_0) != 0 /* is-active call(PKeyWrapper, Object) */ && arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    return call(arg0Value_, arg1Value);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Activates call for a PKeyWrapper receiver. No other case exists, so a non-wrapper
             * receiver cannot be handled.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    this.state_0_ = state_0 = state_0 | 0b1 /* add-active call(PKeyWrapper, Object) */;
                    return call(arg0Value_, arg1Value);
                }
                // A non-PKeyWrapper first argument raises UnsupportedSpecializationException,
                // which carries both argument values. The array holds two null entries because the
                // node has no child nodes for its operands.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Only two outcomes are possible: UNINITIALIZED before the first successful
             * specialization, MONOMORPHIC after.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0) == 0 /* is-not-active call(PKeyWrapper, Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    /**
     * Factory for the builtin that reads or sets the wrapped object, with two cases chosen by
     * whether a second argument was given.
     */
    @GeneratedBy(KeyWrapperBuiltins.KeyWrapperObjNode.class)
    public static final class KeyWrapperObjNodeFactory implements NodeFactory<KeyWrapperObjNode> {

        private static final KeyWrapperObjNodeFactory KEY_WRAPPER_OBJ_NODE_FACTORY_INSTANCE = new KeyWrapperObjNodeFactory();

        private KeyWrapperObjNodeFactory() {
        }

        @Override
        public Class<KeyWrapperObjNode> getNodeClass() {
            return KeyWrapperObjNode.class;
        }

        /**
         * Returns a fresh node for an empty argument array; any arguments raise
         * IllegalArgumentException.
         */
        @Override
        public KeyWrapperObjNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<KeyWrapperObjNode> getInstance() {
            return KEY_WRAPPER_OBJ_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static KeyWrapperObjNode create() {
            return new KeyWrapperObjNodeGen();
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(
            ));
        }

        /**
         * Node with two cases on a PKeyWrapper receiver: doGet when the second argument is the
         * no-value PNone marker, and doSet for any other second argument.
         */
        @GeneratedBy(KeyWrapperObjNode.class)
        public static final class KeyWrapperObjNodeGen extends KeyWrapperObjNode {

            /**
             * Bit 0 marks doGet and bit 1 marks doSet. Both can be set once the node has seen a
             * call with the marker and a call without it.
             */
            @CompilationFinal private int state_0_;

            private KeyWrapperObjNodeGen() {
            }

            /**
             * Both cases are static methods on KeyWrapperObjNode and take the already cast
             * receiver.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A non-zero state together with a PKeyWrapper receiver enters the fast path; a
                // non-wrapper receiver always goes to specialization, where it is rejected.
                if ((state_0) != 0 /* is-active doSet(PKeyWrapper, Object), doGet(PKeyWrapper, PNone) */ && arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    // doGet is tried first and only accepts a second argument that is a PNone for
                    // which PGuards.isNoValue holds.
                    if (((state_0 & 0b1) != 0 /* is-active doGet(PKeyWrapper, PNone) */)) {
                        if ((arg1Value instanceof PNone && PGuards.isNoValue((PNone) arg1Value))) {
                            return KeyWrapperObjNode.doGet(arg0Value_, (PNone) arg1Value);
                        }
                    }
                    // Reached once bit 1 is active and doGet did not return; the second argument
                    // is passed through unchecked.
                    if (((state_0 & 0b10) != 0 /* is-active doSet(PKeyWrapper, Object) */)) {
                        return KeyWrapperObjNode.doSet(arg0Value_, arg1Value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Chooses between the two cases for a PKeyWrapper receiver, sets that case's bit and
             * runs it.
             */
            private Object executeAndSpecialize(Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PKeyWrapper) {
                    PKeyWrapper arg0Value_ = (PKeyWrapper) arg0Value;
                    // The no-value marker selects doGet and sets bit 0; for example, a
                    // one-argument call whose missing argument arrives as the no-value PNone reads
                    // the value.
                    if ((arg1Value instanceof PNone && PGuards.isNoValue((PNone) arg1Value))) {
                        state_0 = state_0 | 0b1 /* add-active doGet(PKeyWrapper, PNone) */;
                        this.state_0_ = state_0;
                        return KeyWrapperObjNode.doGet(arg0Value_, (PNone) arg1Value);
                    }
                    // Every other second argument, including a PNone that is not the no-value
                    // marker, selects doSet and sets bit 1.
                    this.state_0_ = state_0 = state_0 | 0b10 /* add-active doSet(PKeyWrapper, Object) */;
                    return KeyWrapperObjNode.doSet(arg0Value_, arg1Value);
                }
                // Neither case accepts a receiver that is not a PKeyWrapper, so it is reported as
                // an UnsupportedSpecializationException carrying both arguments.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            /**
             * Works on the whole state word because only bits 0 and 1 are ever set: 0 is
             * UNINITIALIZED, one bit is MONOMORPHIC and 0b11 is POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0) == 0 /* is-not-active doSet(PKeyWrapper, Object), doGet(PKeyWrapper, PNone) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & (state_0 - 1)) == 0 /* is-single doSet(PKeyWrapper, Object) || doGet(PKeyWrapper, PNone) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

}
