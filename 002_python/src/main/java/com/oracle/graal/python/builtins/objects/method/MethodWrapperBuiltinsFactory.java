/*
 * Supplies node factories for two single-argument builtins over method-like objects. One node
 * handles PBuiltinMethod receivers through objclass. The other produces a repr for PBuiltinMethod
 * or PMethod receivers through reprBuiltinMethod. Each factory accepts only an empty argument list
 * and builds a node whose execute method runs a fast path guarded by bits in a state int, falling
 * back to executeAndSpecialize to set those bits the first time it sees a receiver type. The repr
 * node also creates, on first use, child nodes shared by both of its cases, and keeps two helper
 * nodes inlined into spare bits of the same state int.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.method.MethodWrapperBuiltins.ObjclassNode;
import com.oracle.graal.python.builtins.objects.method.MethodWrapperBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory.SimpleTruffleStringFormatNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.function.builtins.PythonUnaryBuiltinNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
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
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(MethodWrapperBuiltins.class)
public final class MethodWrapperBuiltinsFactory {

    /**
     * Factory for ObjclassNode; it holds no state, so the single shared instance below serves
     * every caller.
     */
    @GeneratedBy(MethodWrapperBuiltins.ObjclassNode.class)
    public static final class ObjclassNodeFactory implements NodeFactory<ObjclassNode> {

        private ObjclassNodeFactory() {
        }

        @Override
        public Class<ObjclassNode> getNodeClass() {
            return ObjclassNode.class;
        }

        /**
         * One empty inner list means the only creation signature takes no arguments, which
         * createNode enforces.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        /**
         * A single Node.class entry, matching the one receiver value that execute takes.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        /**
         * A non-empty argument array is rejected rather than ignored: createNode() returns a fresh
         * node, while createNode(x) throws IllegalArgumentException.
         */
        @Override
        public ObjclassNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ObjclassNodeFactory OBJCLASS_NODE_FACTORY_INSTANCE = new ObjclassNodeFactory();

        public static NodeFactory<ObjclassNode> getInstance() {
            return OBJCLASS_NODE_FACTORY_INSTANCE;
        }

        /**
         * Returns a new node on each call; its state starts at 0, so its first execute always goes
         * through specialization.
         */
        @NeverDefault
        public static ObjclassNode create() {
            return new ObjclassNodeGen();
        }

        @GeneratedBy(MethodWrapperBuiltins.ObjclassNode.class)
        public static final class ObjclassNodeGen extends ObjclassNode {

            /**
             * Bit 0 records that the PBuiltinMethod case has been activated, and 0 means no call
             * has specialized the node yet. CompilationFinal lets compiled code treat the value as
             * a constant, which is why any change to it must deoptimize first.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;

            private ObjclassNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object selfValue) {
                // Reading the field once into a local makes the guard and the call work from the
                // same snapshot.
                int state_0 = state_0_;
                if (state_0 != 0 /* is-active objclass(PBuiltinMethod) */
                                && selfValue instanceof PBuiltinMethod) {
                    PBuiltinMethod selfValue_ = (PBuiltinMethod) selfValue;
                    return objclass(selfValue_);
                }
                // Reached when the node is still uninitialized or the receiver is not a
                // PBuiltinMethod; compiled code built for the old state is invalidated before the
                // state field can change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            /**
             * Sets bit 0 and delegates to objclass for a PBuiltinMethod. Any other receiver,
             * including null, has no matching case and raises UnsupportedSpecializationException,
             * with one null entry standing for the single child slot.
             */
            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                if (selfValue instanceof PBuiltinMethod) {
                    PBuiltinMethod selfValue_ = (PBuiltinMethod) selfValue;
                    state_0 = state_0 | 0b1 /* activate objclass(PBuiltinMethod) */;
                    state_0_ = state_0;
                    return objclass(selfValue_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            /**
             * Reports UNINITIALIZED while the state is 0 and MONOMORPHIC once bit 0 is set, since
             * there is only one case.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

    }

    /**
     * Factory for ReprNode, built like the one above: no creation arguments, one shared instance,
     * and a fresh node per create call.
     */
    @GeneratedBy(MethodWrapperBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(
                            Node.class);
        }

        @Override
        public ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(MethodWrapperBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Gives field-updater access to state_0_, so the inlined helper nodes below can keep
             * their own state in bit ranges of it.
             */
            private static final StateField STATE_0_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined class-lookup node whose state lives in bits 2 through 18 of state_0_ (offset
             * 2, length 17), plus one child reference field; both repr cases use it.
             */
            @SuppressWarnings({"unused", "unchecked"}) private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineTarget.create(GetClassNode.class, STATE_0_UPDATER.subUpdater(2, 17),
                            ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)));
            /**
             * Inlined type-name node using bits 19 through 22 (offset 19, length 4). The low two
             * bits stay reserved for the case flags, and the ranges do not overlap.
             */
            @SuppressWarnings({"unused", "unchecked"}) private static final TypeNodes.GetNameNode INLINED_GET_TYPE_NAME_NODE = TypeNodesFactory.GetNameNodeGen.inline(InlineTarget.create(TypeNodes.GetNameNode.class, STATE_0_UPDATER.subUpdater(19, 4),
                            ReferenceField.create(MethodHandles.lookup(), "getTypeNameNode_field1_", Node.class)));

            /**
             * Bit 0 marks the PBuiltinMethod case active and bit 1 the PMethod case; the higher
             * bits belong to the inlined nodes, which is why the checks below mask with 0b11.
             */
            @CompilerDirectives.CompilationFinal @UnsafeAccessedField private int state_0_;
            @Child @UnsafeAccessedField private Node getClassNode_field1_;
            /**
             * Created on the first specialization and then shared by both cases; while it is null
             * the fast path cannot run and the call goes to specialization.
             */
            @Child private GetAttributeNode getNameNode;
            @Child @UnsafeAccessedField private Node getTypeNameNode_field1_;
            /**
             * Follows the same sharing rule and null rule as getNameNode.
             */
            @Child private SimpleTruffleStringFormatNode formatter;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                // If neither case bit is set, the call skips straight to the slow path; bits owned
                // by the inlined nodes are ignored here.
                if ((state_0 & 0b11) != 0 /* is-active reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */ && self instanceof PBuiltinMethod) {
                        PBuiltinMethod self_ = (PBuiltinMethod) self;
                        // Even with the case bit set, the fast path also requires both shared
                        // children to be non-null; if either reads as null the call falls through
                        // to specialization.
                        GetAttributeNode getNameNodeShared = getNameNode;
                        if (getNameNodeShared != null) {
                            SimpleTruffleStringFormatNode formatterShared = formatter;
                            if (formatterShared != null) {
                                // The node itself is the inlining target, which gives the inlined
                                // helpers access to their fields stored in this object.
                                Node inliningTarget = this;
                                return reprBuiltinMethod(frameValue, self_, inliningTarget, INLINED_GET_CLASS_NODE, getNameNodeShared, INLINED_GET_TYPE_NAME_NODE, formatterShared);
                            }
                        }
                    }
                    // Tried after the PBuiltinMethod case fails; a receiver of neither type, or of
                    // a type whose bit is not yet set, falls through.
                    if ((state_0 & 0b10) != 0 /* is-active reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */ && self instanceof PMethod) {
                        PMethod self_1 = (PMethod) self;
                        GetAttributeNode getNameNodeShared1 = getNameNode;
                        if (getNameNodeShared1 != null) {
                            SimpleTruffleStringFormatNode formatterShared1 = formatter;
                            if (formatterShared1 != null) {
                                Node inliningTarget1 = this;
                                return reprBuiltinMethod(frameValue, self_1, inliningTarget1, INLINED_GET_CLASS_NODE, getNameNodeShared1, INLINED_GET_TYPE_NAME_NODE, formatterShared1);
                            }
                        }
                    }
                }
                // Deoptimizes before executeAndSpecialize changes the state or inserts children,
                // so compiled code never keeps running on outdated assumptions.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, self);
            }

            /**
             * Picks the case by receiver type, PBuiltinMethod first. It creates and publishes any
             * shared child that is still null, sets the case bit, then runs reprBuiltinMethod. For
             * example, a PMethod seen after a PBuiltinMethod reuses both children and only adds
             * bit 1, turning state 0b01 into 0b11.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue,
                            Object self) {
                int state_0 = state_0_;
                Node inliningTarget;
                GetAttributeNode getNameNodeShared;
                GetAttributeNode getNameNode;
                SimpleTruffleStringFormatNode formatterShared;
                SimpleTruffleStringFormatNode formatter;
                if (self instanceof PBuiltinMethod) {
                    PBuiltinMethod self_ = (PBuiltinMethod) self;
                    inliningTarget = this;
                    getNameNodeShared = this.getNameNode;
                    if (getNameNodeShared != null) {
                        getNameNode = getNameNodeShared;
                    } else {
                        // insert adopts the new node as a child of this node; a null result is
                        // refused because null in the field is the uninitialized marker.
                        getNameNode = insert(ReprNode.createGetAttributeNode());
                        if (getNameNode == null) {
                            throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (getNameNodeShared == null) {
                        // The store-store fence makes the child's construction visible before the
                        // field points to it, so a thread that reads a non-null field never sees a
                        // partly built node.
                        VarHandle.storeStoreFence();
                        this.getNameNode = getNameNode;
                    }
                    formatterShared = this.formatter;
                    if (formatterShared != null) {
                        formatter = formatterShared;
                    } else {
                        formatter = insert(SimpleTruffleStringFormatNodeGen.create());
                        if (formatter == null) {
                            throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (formatterShared == null) {
                        VarHandle.storeStoreFence();
                        this.formatter = formatter;
                    }
                    // The case bit is set only after both children are in place, which keeps the
                    // fast path's rule that an active case has its children.
                    state_0 = state_0 | 0b1 /* add reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return reprBuiltinMethod(frameValue, self_, inliningTarget, INLINED_GET_CLASS_NODE, getNameNode, INLINED_GET_TYPE_NAME_NODE, formatter);
                }
                // Runs the same sequence for PMethod; if the PBuiltinMethod case already ran, both
                // shared children exist and nothing new is inserted.
                if (self instanceof PMethod) {
                    PMethod self_1 = (PMethod) self;
                    inliningTarget = this;
                    getNameNodeShared = this.getNameNode;
                    if (getNameNodeShared != null) {
                        getNameNode = getNameNodeShared;
                    } else {
                        getNameNode = insert(ReprNode.createGetAttributeNode());
                        if (getNameNode == null) {
                            throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (getNameNodeShared == null) {
                        VarHandle.storeStoreFence();
                        this.getNameNode = getNameNode;
                    }
                    formatterShared = this.formatter;
                    if (formatterShared != null) {
                        formatter = formatterShared;
                    } else {
                        formatter = insert(SimpleTruffleStringFormatNodeGen.create());
                        if (formatter == null) {
                            throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (formatterShared == null) {
                        VarHandle.storeStoreFence();
                        this.formatter = formatter;
                    }
                    state_0 = state_0 | 0b10 /* add reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return reprBuiltinMethod(frameValue, self_1, inliningTarget, INLINED_GET_CLASS_NODE, getNameNode, INLINED_GET_TYPE_NAME_NODE, formatter);
                }
                // A receiver of any other type, including null, matches neither case.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, self);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero exactly when one
                // case bit is set: 0b01 or 0b10 give MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives
                // POLYMORPHIC.
                if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

    }

    /**
     * Lists the Objclass factory first and the Repr factory second, each as its shared singleton.
     */
    public static List<NodeFactory<? extends PythonUnaryBuiltinNode>> getFactories() {
        return Arrays.asList(ObjclassNodeFactory.getInstance(),
                        ReprNodeFactory.getInstance());
    }

}
