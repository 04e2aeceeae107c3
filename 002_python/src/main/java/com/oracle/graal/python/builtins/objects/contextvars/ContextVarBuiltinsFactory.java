/*
 * Supplies node factories for the four binary builtins of context variables: get, set, reset and
 * class_getitem. getFactories lists the four singleton factories, and each creates a new node only
 * for an empty argument list. The get, set and reset nodes record the typed cases they have seen
 * as bits in an int and check those bits on the fast path. On a miss they drop compiled code and
 * re-run the type checks in executeAndSpecialize, which sets the matching bit and calls the
 * inherited method. The class_getitem node has no cases and forwards every call. The reset node
 * also embeds a lazily created raise node whose state lives in the reset node's own int field.
 */
package com.oracle.graal.python.builtins.objects.contextvars;

import com.oracle.graal.python.builtins.objects.PNone;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.PRaiseNodeGen;
import com.oracle.graal.python.nodes.function.builtins.PythonBinaryBuiltinNode;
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
import java.util.Arrays;
import java.util.List;

@GeneratedBy(ContextVarBuiltins.class)
public final class ContextVarBuiltinsFactory {

    public static List<NodeFactory<? extends PythonBinaryBuiltinNode>> getFactories() {
        // Listed in the order get, set, reset, class_getitem; every call returns the same
        // singleton instances.
        return Arrays.asList(new NodeFactory[] {GetNodeFactory.getInstance(), SetNodeFactory.getInstance(),
                        ResetNodeFactory.getInstance(), ClassGetItemNodeFactory.getInstance()});
    }

    @GeneratedBy(ContextVarBuiltins.GetNode.class)
    public static final class GetNodeFactory implements NodeFactory<ContextVarBuiltins.GetNode> {

        private static final GetNodeFactory GET_NODE_FACTORY_INSTANCE = new GetNodeFactory();

        private GetNodeFactory() {
        }

        @Override
        public Class<ContextVarBuiltins.GetNode> getNodeClass() {
            return ContextVarBuiltins.GetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node classes, one for self and one for the second argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextVarBuiltins.GetNode createNode(Object... arguments) {
            // Only createNode() with no arguments succeeds; any argument throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextVarBuiltins.GetNode> getInstance() {
            return GET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextVarBuiltins.GetNode create() {
            return new GetNodeGen();
        }

        @GeneratedBy(ContextVarBuiltins.GetNode.class)
        public static final class GetNodeGen extends ContextVarBuiltins.GetNode {

            /**
             * Bit 0b1 marks the case where the default is the no-value PNone, and bit 0b10 the
             * case where a default is present. Both bits may be set together.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private GetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object defValue) {
                if ((state) != 0 /* is-active */ && selfValue instanceof PContextVar) {
                    PContextVar selfValue_ = (PContextVar) selfValue;
                    // Covers a call with no default, for example var.get(), where defValue is the
                    // no-value marker.
                    if ((state & 0b1) != 0 /* is-active get(PContextVar, PNone) */ && defValue instanceof PNone) {
                        PNone defValue_ = (PNone) defValue;
                        if (PGuards.isNoValue((defValue_))) {
                            return get(selfValue_, defValue_);
                        }
                    }
                    // Covers an explicit default, for example var.get(5): isNoValue(5) is false,
                    // so this case applies.
                    if ((state & 0b10) != 0 /* is-active get(PContextVar, Object) */) {
                        if (!PGuards.isNoValue(defValue)) {
                            return get(selfValue_, defValue);
                        }
                    }
                }

                // Reached when self is not a PContextVar, or when the bits set so far do not cover
                // this default. For example, with only 0b1 set, var.get(5) lands here.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, defValue);
            }

            private Object executeAndSpecialize(Object selfValue, Object defValue) {
                int state = this.state;

                if (selfValue instanceof PContextVar) {
                    PContextVar selfValue_ = (PContextVar) selfValue;
                    // The no-value check runs first; a PNone that is not the no-value marker fails
                    // it and is handled by the next check.
                    if (defValue instanceof PNone) {
                        PNone defValue_ = (PNone) defValue;
                        if (PGuards.isNoValue((defValue_))) {
                            state = this.state = state | 0b1 /* add-active get(PContextVar, PNone) */;
                            return get(selfValue_, defValue_);
                        }
                    }
                    // For a non-PNone default, or a PNone other than no-value, bit 0b10 is added,
                    // so a node that has seen both forms ends with state 0b11.
                    if (!PGuards.isNoValue(defValue)) {
                        state = this.state = state | 0b10 /* add-active get(PContextVar,Object) */;
                        return get(selfValue_, defValue);
                    }
                }

                // Reached when self is not a PContextVar or neither guard holds; state is not
                // written.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, defValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state;
                if (state == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // state & (state - 1) clears the lowest set bit. With 0b01 it gives 0, so
                    // MONOMORPHIC. With 0b11 it gives 0b10, so POLYMORPHIC.
                    if ((state & (state - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    @GeneratedBy(ContextVarBuiltins.SetNode.class)
    public static final class SetNodeFactory implements NodeFactory<ContextVarBuiltins.SetNode> {

        private static final SetNodeFactory SET_NODE_FACTORY_INSTANCE = new SetNodeFactory();

        private SetNodeFactory() {
        }

        @Override
        public Class<ContextVarBuiltins.SetNode> getNodeClass() {
            return ContextVarBuiltins.SetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextVarBuiltins.SetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextVarBuiltins.SetNode> getInstance() {
            return SET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextVarBuiltins.SetNode create() {
            return new SetNodeGen();
        }

        @GeneratedBy(ContextVarBuiltins.SetNode.class)
        public static final class SetNodeGen extends ContextVarBuiltins.SetNode {

            /**
             * Bit 0 is set once a PContextVar self has been seen; the value argument is never
             * checked.
             */
            @CompilerDirectives.CompilationFinal private int state;

            private SetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object valueValue) {
                // Only self's type is guarded; valueValue is passed to set as any object.
                if ((state) != 0 /* is-active */ && selfValue instanceof PContextVar) {
                    PContextVar selfValue_ = (PContextVar) selfValue;
                    return set(selfValue_, valueValue);
                } else {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return executeAndSpecialize(selfValue, valueValue);
                }
            }

            private Object executeAndSpecialize(Object selfValue, Object valueValue) {
                int state = this.state;

                if (selfValue instanceof PContextVar) {
                    PContextVar selfValue_ = (PContextVar) selfValue;
                    {
                        // Stored before delegating, so an exception thrown by set still leaves the
                        // node active.
                        state = this.state = state | 0b1 /* add-active */;
                        return set(selfValue_, valueValue);
                    }
                }

                // Only a non-PContextVar self reaches this point.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, valueValue);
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

    @GeneratedBy(ContextVarBuiltins.ResetNode.class)
    public static final class ResetNodeFactory implements NodeFactory<ContextVarBuiltins.ResetNode> {

        private static final ResetNodeFactory RESET_NODE_FACTORY_INSTANCE = new ResetNodeFactory();

        private ResetNodeFactory() {
        }

        @Override
        public Class<ContextVarBuiltins.ResetNode> getNodeClass() {
            return ContextVarBuiltins.ResetNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node class for self and one for the token argument.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextVarBuiltins.ResetNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextVarBuiltins.ResetNode> getInstance() {
            return RESET_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextVarBuiltins.ResetNode create() {
            return new ResetNodeGen();
        }

        @GeneratedBy(ContextVarBuiltins.ResetNode.class)
        public static final class ResetNodeGen extends ContextVarBuiltins.ResetNode {

            /**
             * Gives unsafe access to state_0_, so the inlined raise node can keep its bit in this
             * node's field instead of its own.
             */
            private static final InlineSupport.StateField STATE_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // the inlined raise node keeps its state in bit 2 of state_0_
            private static final PRaiseNode.Lazy INLINED_RAISE = PRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(
                            PRaiseNode.Lazy.class,
                                            STATE_UPDATER.subUpdater(2, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "raise_field1_", Node.class)));

            /**
             * Bits 0 and 1 are the reset and doError cases. Other bits belong to the raise node,
             * so every test of the two cases masks with 0b11.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * Holds the raise node once it has been created; it is reached through INLINED_RAISE,
             * not directly.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node raise_field1_;

            private ResetNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object tokenValue) {
                int state = this.state_0_;
                // Masking with 0b11 keeps raise-node state alone from opening the fast path; for
                // example, state 0b100 still falls through.
                if ((state & 0b11) != 0 /* is-active reset(PContextVar, PContextVarsToken), doError(PContextVar, Object) */ && selfValue instanceof PContextVar) {
                    PContextVar selfValue_ = (PContextVar) selfValue;
                    if ((state & 0b1) != 0 /* is-active reset(PContextVar, PContextVarsToken) */ && tokenValue instanceof PContextVarsToken) {
                        PContextVarsToken tokenValue_ = (PContextVarsToken) tokenValue;
                        // This node serves as the inlining target, so INLINED_RAISE can read its
                        // state bit and child field from here when reset raises.
                        Node inliningTarget = this;
                        return reset(selfValue_, tokenValue_, inliningTarget, INLINED_RAISE);
                    }
                    if ((state & 0b10) != 0 /* is-active doError(PContextVar, Object) */) {
                        // doError applies only to non-token values, for example var.reset(42).
                        if (!ContextVarBuiltins.ResetNode.isToken(tokenValue)) {
                            Node inliningTarget1 = this;
                            return doError(selfValue_, tokenValue, inliningTarget1, INLINED_RAISE);
                        }
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue, tokenValue);
            }

            private Object executeAndSpecialize(Object selfValue, Object tokenValue) {
                int state = this.state_0_;

                if (selfValue instanceof PContextVar) {
                    PContextVar selfValue_ = (PContextVar) selfValue;
                    // Each inlining target stays null unless its branch is taken, so only the
                    // chosen case receives this node.
                    Node inliningTarget = null;
                    Node inliningTarget1 = null;
                    if (tokenValue instanceof PContextVarsToken) {
                        PContextVarsToken tokenValue_ = (PContextVarsToken) tokenValue;
                        inliningTarget = this;
                        {
                            state = this.state_0_ = state | 0b1 /* add-active reset(PContextVar,PContextVarsToken) */;
                            return reset(selfValue_, tokenValue_, inliningTarget, INLINED_RAISE);
                        }
                    }
                    // A token that is not a PContextVarsToken but passes isToken matches neither
                    // case and falls through to the exception.
                    if (!ContextVarBuiltins.ResetNode.isToken(tokenValue)) {
                        inliningTarget1 = this;
                        {
                            state = this.state_0_ = state | 0b10 /* add-active doError(PContextVar,Object) */;
                            return doError(selfValue_, tokenValue, inliningTarget1, INLINED_RAISE);
                        }
                    }
                }

                // Reached when self is not a PContextVar or the token matches neither case; the
                // state bits stay as they were.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, selfValue, tokenValue);
            }

            @Override
            public NodeCost getCost() {
                int state = this.state_0_;
                // Only the two case bits count, so a node whose only set bit is the raise bit
                // still reports UNINITIALIZED.
                if ((state & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // For example, state 0b111 gives 0b11 & 0b10 = 0b10, which is nonzero, so
                    // POLYMORPHIC; state 0b101 gives 0, so MONOMORPHIC.
                    if ((state & 0b11 & ((state & 0b11) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

        }

    }

    @GeneratedBy(ContextVarBuiltins.ClassGetItemNode.class)
    public static final class ClassGetItemNodeFactory implements NodeFactory<ContextVarBuiltins.ClassGetItemNode> {

        private static final ClassGetItemNodeFactory CLASS_GET_ITEM_NODE_FACTORY_INSTANCE = new ClassGetItemNodeFactory();

        private ClassGetItemNodeFactory() {
        }

        @Override
        public Class<ContextVarBuiltins.ClassGetItemNode> getNodeClass() {
            return ContextVarBuiltins.ClassGetItemNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node class for cls and one for key.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public ContextVarBuiltins.ClassGetItemNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ContextVarBuiltins.ClassGetItemNode> getInstance() {
            return CLASS_GET_ITEM_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ContextVarBuiltins.ClassGetItemNode create() {
            return new ClassGetItemNodeGen();
        }

        @GeneratedBy(ContextVarBuiltins.ClassGetItemNode.class)
        public static final class ClassGetItemNodeGen extends ContextVarBuiltins.ClassGetItemNode {

            private ClassGetItemNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object cls, Object key) {
                // There are no type checks or state, so every call forwards cls and key to
                // classGetItem unchanged.
                return classGetItem(cls, key);
            }

            @Override
            public NodeCost getCost() {
                // With nothing to specialize, the node reports MONOMORPHIC even before its first
                // call.
                return NodeCost.MONOMORPHIC;
            }

        }

    }

}
