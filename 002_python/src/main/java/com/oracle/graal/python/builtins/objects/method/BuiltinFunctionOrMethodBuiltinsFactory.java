/*
 * Builds the specializing node behind repr for built-in functions and methods, as a Truffle DSL
 * factory plus its generated node class. ReprNodeGen keeps a bitmask in state_0_ whose low four
 * bits record which of four cases has been seen: a PMethod or a PBuiltinMethod, each split by
 * whether isBuiltinFunction holds, choosing reprBuiltinFunction or reprBuiltinMethod. execute
 * tries the active cases first. On a miss it drops to the interpreter and calls
 * executeAndSpecialize, which lazily creates the shared name-lookup and formatter children, sets
 * the matching bit and dispatches. The same state word also holds the state of two inlined helper
 * nodes.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.str.StringUtils;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@GeneratedBy(BuiltinFunctionOrMethodBuiltins.class)
public final class BuiltinFunctionOrMethodBuiltinsFactory {

    /**
     * Factory that lets callers create ReprNode instances generically. It holds no state and is
     * used through the single REPR_NODE_FACTORY_INSTANCE.
     */
    @GeneratedBy(BuiltinFunctionOrMethodBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<BuiltinFunctionOrMethodBuiltins.ReprNode> {

        // private constructor prevents instantiation
        private ReprNodeFactory() {
        }

        public Class<BuiltinFunctionOrMethodBuiltins.ReprNode> getNodeClass() {
            return BuiltinFunctionOrMethodBuiltins.ReprNode.class;
        }

        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * The node takes no construction arguments, so only an empty argument array is accepted.
         * Any other array, for example one holding a single argument, throws
         * IllegalArgumentException.
         */
        public BuiltinFunctionOrMethodBuiltins.ReprNode createNode(Object... arguments) {
            if ((arguments.length == 0)) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        static NodeFactory<BuiltinFunctionOrMethodBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Generated node. Once a case is specialized, its cached children and state bit stay. A
         * later call of a different shape therefore adds a bit rather than replacing the node.
         */
        @GeneratedBy(BuiltinFunctionOrMethodBuiltins.ReprNode.class)
        static final class ReprNodeGen extends BuiltinFunctionOrMethodBuiltins.ReprNode {

            /**
             * Handle used to update state_0_. The inlined helpers below get slices of this field
             * through subUpdater instead of having fields of their own.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

            /**
             * Bits 0 to 3 mark the active specializations in the order execute checks them: 0b0001
             * is a builtin-function PMethod, 0b0010 a builtin-function PBuiltinMethod, 0b0100 any
             * other PBuiltinMethod and 0b1000 any other PMethod. Higher bits belong to the inlined
             * nodes. CompilationFinal lets compiled code treat the value as a constant, which is
             * why every change first goes through transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            /**
             * All four specializations share both children. Whichever case runs first creates them
             * and the other cases reuse the same instances; null means a child is not yet created.
             */
            @Node.Child private GetAttributeNode getNameNode;
            @Node.Child private StringUtils.SimpleTruffleStringFormatNode formatter;

            @Child @InlineSupport.UnsafeAccessedField private Node getClassNode_field1_;
            /**
             * Inlined class lookup. Its state takes 17 bits of state_0_ starting at bit 4, that is
             * bits 4 to 20, plus the reference field above, so it needs no separate node object.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(4, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));

            @Child @InlineSupport.UnsafeAccessedField private Node getTypeNameNode_field1_;
            /**
             * Inlined type-name lookup. Its state takes 4 bits starting at bit 21, right after the
             * class lookup's range (4 + 17 = 21), plus its own reference field.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_TYPE_NAME_NODE = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTypeNameNode_field1_", Node.class)));

            private ReprNodeGen() {
            }

            /**
             * Fast path. It reads the state once and tries only the cases whose bit is set. A case
             * also needs its shared children to be non-null and its isBuiltinFunction guard to
             * match. For example, if only 0b0010 is active and a PBuiltinMethod fails the guard,
             * the call misses and falls through to specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue,
                            Object callable0) {
                int state_0 = state_0_;
                {
                    // If the low four bits are zero, nothing has been specialized yet, so the
                    // whole block is skipped and the call goes straight to executeAndSpecialize.
                    if ((state_0 & 0b1111) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PMethod, GetAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */) {
                        // A PMethod that passes the builtin-function guard is formatted by
                        // reprBuiltinFunction.
                        if ((state_0 & 0b0001) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PMethod, GetAttributeNode, SimpleTruffleStringFormatNode) */ && callable0 instanceof PMethod) {
                            PMethod callableCast0 = (PMethod) callable0;
                            GetAttributeNode getNameNode = this.getNameNode;
                            if (getNameNode != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatterValue = this.formatter;
                                if (formatterValue != null) {
                                    if (isBuiltinFunction(callableCast0)) {
                                        return reprBuiltinFunction(frameValue, callableCast0, getNameNode, formatterValue);
                                    }
                                }
                            }
                        }
                        // Both PBuiltinMethod cases share one type check and differ only in
                        // whether the isBuiltinFunction guard must be true or false.
                        if ((state_0 & 0b0110) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */ && callable0 instanceof PBuiltinMethod) {
                            PBuiltinMethod callableCast1 = (PBuiltinMethod) callable0;
                            if ((state_0 & 0b0010) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetAttributeNode, SimpleTruffleStringFormatNode) */) {
                                GetAttributeNode getNameNode1 = this.getNameNode;
                                if (getNameNode1 != null) {
                                    StringUtils.SimpleTruffleStringFormatNode formatterValue = this.formatter;
                                    if (formatterValue != null) {
                                        if (isBuiltinFunction(callableCast1)) {
                                            return reprBuiltinFunction(frameValue, callableCast1, getNameNode1, formatterValue);
                                        }
                                    }
                                }
                            }
                            // inliningTarget is this node because the inlined class and type-name
                            // nodes keep their state in this node's fields.
                            if ((state_0 & 0b0100) != 0 /* is-active reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */) {
                                GetAttributeNode getNameNode_1 = this.getNameNode;
                                if (getNameNode_1 != null) {
                                    StringUtils.SimpleTruffleStringFormatNode formatterValue = this.formatter;
                                    if (formatterValue != null) {
                                        if (!isBuiltinFunction(callableCast1)) {
                                            Node inliningTarget = this;
                                            return reprBuiltinMethod(frameValue, callableCast1, inliningTarget, INLINED_GET_CLASS_NODE, getNameNode_1, INLINED_GET_TYPE_NAME_NODE, formatterValue);
                                        }
                                    }
                                }
                            }
                        }
                        // Checked last, after the PBuiltinMethod cases, in the same order
                        // executeAndSpecialize tests them. This case needs isBuiltinFunction to be
                        // false.
                        if ((state_0 & 0b1000) != 0 /* is-active reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */ && callable0 instanceof PMethod) {
                            PMethod callableCast2 = (PMethod) callable0;
                            GetAttributeNode getNameNode_2 = this.getNameNode;
                            if (getNameNode_2 != null) {
                                StringUtils.SimpleTruffleStringFormatNode formatterValue = this.formatter;
                                if (formatterValue != null) {
                                    if (!isBuiltinFunction(callableCast2)) {
                                        Node inliningTarget = this;
                                        return reprBuiltinMethod(frameValue, callableCast2, inliningTarget, INLINED_GET_CLASS_NODE, getNameNode_2, INLINED_GET_TYPE_NAME_NODE, formatterValue);
                                    }
                                }
                            }
                        }
                    }
                }
                // A miss first invalidates compiled code that relied on the current state, then
                // specializes in the interpreter, where the state may change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, callable0);
            }

            /**
             * Slow path. It checks the cases in the same order as execute, creates any missing
             * shared children, records the chosen bit and makes the call. For a PMethod, the first
             * and last checks cover both outcomes of the guard, and the middle two do the same for
             * a PBuiltinMethod. Every value of those two types is therefore handled, and only
             * other types reach the final exception.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object callable0) {
                int state_0 = state_0_;
                if (callable0 instanceof PMethod) {
                    PMethod callableCast0 = (PMethod) callable0;
                    if (isBuiltinFunction(callableCast0)) {
                        // The shared child is created only once. If another case already inserted
                        // it, that instance is reused.
                        GetAttributeNode getNameNodeShared;
                        if ((getNameNodeShared = getNameNode) == null) {
                            getNameNodeShared = insert(BuiltinFunctionOrMethodBuiltins.ReprNode.createGetAttributeNode());
                            // Null cannot serve as a cached child because null is what marks the
                            // cache as uninitialized. An initializer that returns null is
                            // therefore treated as an error.
                            if (getNameNodeShared == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PMethod, GetAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // The fence makes the inserted node's construction visible before the
                            // field write. A thread on the fast path that sees the non-null field
                            // then also sees a fully initialized node.
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNodeShared;
                        }
                        StringUtils.SimpleTruffleStringFormatNode formatterValue;
                        if ((formatterValue = this.formatter) == null) {
                            formatterValue = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatterValue == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PMethod, GetAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatterValue;
                        }
                        // Bits are only ever added, so once a case has been seen, execute keeps
                        // accepting it. The local copy is updated along with the field.
                        this.state_0_ = state_0 = state_0 | 0b0001 /* add-active reprBuiltinFunction(VirtualFrame, PMethod, GetAttributeNode, SimpleTruffleStringFormatNode) */;
                        return reprBuiltinFunction(frameValue, callableCast0, getNameNodeShared, formatterValue);
                    }
                }
                if (callable0 instanceof PBuiltinMethod) {
                    PBuiltinMethod callableCast1 = (PBuiltinMethod) callable0;
                    if (isBuiltinFunction(callableCast1)) {
                        GetAttributeNode getNameNodeShared;
                        if ((getNameNodeShared = getNameNode) == null) {
                            getNameNodeShared = insert(BuiltinFunctionOrMethodBuiltins.ReprNode.createGetAttributeNode());
                            if (getNameNodeShared == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNodeShared;
                        }
                        StringUtils.SimpleTruffleStringFormatNode formatterValue;
                        if ((formatterValue = this.formatter) == null) {
                            formatterValue = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatterValue == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatterValue;
                        }
                        this.state_0_ = state_0 = state_0 | 0b0010 /* add-active reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetAttributeNode, SimpleTruffleStringFormatNode) */;
                        return reprBuiltinFunction(frameValue, callableCast1, getNameNodeShared, formatterValue);
                    }
                    // Reached for a PBuiltinMethod only after the builtin-function guard above
                    // failed. This node becomes the inlining target for the helpers on this path
                    // only.
                    Node inliningTarget = null;
                    if (!isBuiltinFunction(callableCast1)) {
                        inliningTarget = this;
                        GetAttributeNode getNameNodeShared1;
                        if ((getNameNodeShared1 = getNameNode) == null) {
                            getNameNodeShared1 = insert(BuiltinFunctionOrMethodBuiltins.ReprNode.createGetAttributeNode());
                            if (getNameNodeShared1 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNodeShared1;
                        }
                        StringUtils.SimpleTruffleStringFormatNode formatterValue;
                        if ((formatterValue = this.formatter) == null) {
                            formatterValue = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatterValue == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatterValue;
                        }
                        this.state_0_ = state_0 = state_0 | 0b0100 /* add-active reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                        return reprBuiltinMethod(frameValue, callableCast1, inliningTarget, INLINED_GET_CLASS_NODE, getNameNodeShared1, INLINED_GET_TYPE_NAME_NODE, formatterValue);
                    }
                }
                // A PMethod gets here only if it failed the builtin-function guard at the top, so
                // this branch is its remaining case.
                Node inliningTarget1 = null;
                if (callable0 instanceof PMethod) {
                    PMethod callableCast2 = (PMethod) callable0;
                    if (!isBuiltinFunction(callableCast2)) {
                        inliningTarget1 = this;
                        GetAttributeNode getNameNodeShared2;
                        if ((getNameNodeShared2 = getNameNode) == null) {
                            getNameNodeShared2 = insert(BuiltinFunctionOrMethodBuiltins.ReprNode.createGetAttributeNode());
                            if (getNameNodeShared2 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNodeShared2;
                        }
                        StringUtils.SimpleTruffleStringFormatNode formatterValue;
                        if ((formatterValue = this.formatter) == null) {
                            formatterValue = insert(StringUtilsFactory.SimpleTruffleStringFormatNodeGen.create());
                            if (formatterValue == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatterValue;
                        }
                        this.state_0_ = state_0 = state_0 | 0b1000 /* add-active reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                        return reprBuiltinMethod(frameValue, callableCast2, inliningTarget1, INLINED_GET_CLASS_NODE, getNameNodeShared2, INLINED_GET_TYPE_NAME_NODE, formatterValue);
                    }
                }
                // Only values that are neither PMethod nor PBuiltinMethod get here. The exception
                // carries this node and the argument, with a null entry because the argument comes
                // from no child node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, callable0);
            }

            /**
             * Reports how polymorphic the node is, using only the four specialization bits and
             * ignoring the inlined nodes' bits.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so it is zero only when exactly one case
                // is active. For example, 0b0100 & 0b0011 = 0 gives MONOMORPHIC, while 0b0101 &
                // 0b0100 = 0b0100 gives POLYMORPHIC.
                if (((state_0 & 0b1111) & ((state_0 & 0b1111) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * The one factory instance, returned by getInstance and, through it, by getFactories.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        /**
         * Each call returns a new node whose state is 0. Its first execute therefore always goes
         * through executeAndSpecialize.
         */
        @NeverDefault
        public static BuiltinFunctionOrMethodBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

    }

    /**
     * Returns the one ReprNode factory as an immutable one-element list.
     */
    public static List<NodeFactory<BuiltinFunctionOrMethodBuiltins.ReprNode>> getFactories() {
        return Collections.singletonList(ReprNodeFactory.getInstance());
    }

}
