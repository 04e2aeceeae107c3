/*
 * Builds the nodes behind four attributes of method objects: repr, text signature, name and
 * qualified name. getFactories hands out one singleton factory per node, and each factory's create
 * makes a fresh specializing node. Each node routes a call by the argument's Java type (PMethod or
 * PBuiltinMethod), and the repr node also routes by isBuiltinFunction. A node keeps the set of
 * cases it has seen as bits in state_0_; execute takes the fast path only when the matching bit is
 * set, and otherwise drops to the interpreter, where executeAndSpecialize sets the bit, lazily
 * creates shared child nodes and calls the case method. Child nodes are stored before the state
 * bit that leads execute to read them.
 */
package com.oracle.graal.python.builtins.objects.method;

import com.oracle.graal.python.builtins.objects.method.AbstractBuiltinMethodBuiltins.MethodName;
import com.oracle.graal.python.builtins.objects.method.AbstractBuiltinMethodBuiltins.MethodQualName;
import com.oracle.graal.python.builtins.objects.method.AbstractBuiltinMethodBuiltins.ReprNode;
import com.oracle.graal.python.builtins.objects.method.AbstractBuiltinMethodBuiltins.TextSignatureNode;
import com.oracle.graal.python.builtins.objects.str.StringUtils.SimpleTruffleStringFormatNode;
import com.oracle.graal.python.builtins.objects.str.StringUtilsFactory.SimpleTruffleStringFormatNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.nodes.SpecialAttributeNames;
import com.oracle.graal.python.nodes.attributes.GetAttributeNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

@GeneratedBy(AbstractBuiltinMethodBuiltins.class)
public final class AbstractBuiltinMethodBuiltinsFactory {

    /**
     * Returns the four factories in a fixed order: repr, text signature, name, qualified name.
     * Every entry is a shared singleton, so repeated calls return lists holding the same factory
     * objects. Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.asList(ReprNodeFactory.getInstance(), TextSignatureNodeFactory.getInstance(), MethodNameFactory.getInstance(), MethodQualNameFactory.getInstance());
    }

    /**
     * Singleton factory for the repr node. Unlike the other three factories it is package-private,
     * so code outside this package reaches it only through getFactories.
     */
    @GeneratedBy(AbstractBuiltinMethodBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<ReprNode> {

        /**
         * Built eagerly when the class loads; the private constructor below keeps this the only
         * instance.
         */
        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<ReprNode> getNodeClass() {
            return ReprNode.class;
        }

        /**
         * One Node entry per call argument: the repr node is executed with exactly one value, the
         * object being printed.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        /**
         * A single empty signature: the node is built with no constructor arguments, which
         * createNode enforces.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument array. Any argument at all, e.g. createNode(x), fails
         * with IllegalArgumentException rather than being ignored.
         */
        @Override
        public ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Package-private accessor, used by getFactories in this class.
         */
        static NodeFactory<ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        /**
         * Each call returns a new node with state 0, so every call site specializes on its own and
         * shares no case bits with other sites.
         */
        @NeverDefault
        public static ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(AbstractBuiltinMethodBuiltins.ReprNode.class)
        static final class ReprNodeGen extends ReprNode {

            /**
             * Shared by all four cases and created on the first specialization. A null value means
             * it has not been created yet, which execute treats as a reason to take the slow path.
             */
            @Node.Child private com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode;
            /**
             * Formatter shared by all four cases; it is created lazily, like getNameNode.
             */
            @Node.Child private SimpleTruffleStringFormatNode formatter;
            /**
             * Packed state: bits 0-3 are case flags, bits 4-20 hold the inlined GetClassNode's
             * state, and bits 21-24 hold the inlined type-name node's state. It is
             * compilation-final, so compiled code folds it as a constant and any change must come
             * with invalidation, as execute does before it calls executeAndSpecialize.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Child slot owned by the inlined GetClassNode; this node's own code never reads it.
             */
            @Node.Child @UnsafeAccessedField private Node getClassNode_field1_;
            /**
             * Child slot owned by the inlined type-name node.
             */
            @Node.Child @UnsafeAccessedField private Node getTypeNameNode_field1_;

            private ReprNodeGen() {
            }

            /**
             * Handle onto state_0_; subUpdater(offset, length) carves out the bit ranges handed to
             * the inlined helpers.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Static, so one object serves every ReprNodeGen. Its per-node state lives in bits 4
             * to 20 (offset 4, 17 bits) of state_0_, and its child lives in getClassNode_field1_
             * of the node passed as inliningTarget. Each call must therefore pass the host node.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(4, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)}));
            /**
             * Inlined in the same way, at offset 21 with 4 bits. It starts directly above the
             * GetClassNode range (4 + 17 = 21), so the two ranges never overlap, and it ends at
             * bit 24.
             */
            private static final TypeNodes.GetNameNode INLINED_GET_TYPE_NAME_NODE = TypeNodesFactory.GetNameNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetNameNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(21, 4), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getTypeNameNode_field1_", Node.class)}));

            /**
             * Fast path. It tries each case whose bit is set, in the order executeAndSpecialize
             * would pick them, and re-checks the type, the cached children and the
             * isBuiltinFunction guard. With state 0b0010, for example, a builtin-function
             * PBuiltinMethod returns at the second test, while a PMethod, or a PBuiltinMethod
             * failing the guard, matches no set bit and goes to respecialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // When all four case bits are 0 nothing has been specialized yet, so the call goes
                // straight to the slow path.
                if ((state_0 & 0b1111) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__ = this.getNameNode;
                        // A null child sends the call to the slow path, which creates the child,
                        // instead of passing null into the case method.
                        if (getNameNode__ != null) {
                            SimpleTruffleStringFormatNode formatter__ = this.formatter;
                            if (formatter__ != null) {
                                // The guard is evaluated on every call, because one Java type,
                                // PMethod, is split between bit 0b1 and bit 0b1000 by this result.
                                if (isBuiltinFunction(arg0Value_)) {
                                    // Return type is Object here, but the value comes from the
                                    // same method that the slow path returns as a TruffleString.
                                    return reprBuiltinFunction(frameValue, arg0Value_, getNameNode__, formatter__);
                                }
                            }
                        }
                    }
                    // Both PBuiltinMethod cases share one instanceof test and one cast, then split
                    // on isBuiltinFunction.
                    if ((state_0 & 0b110) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        if ((state_0 & 0b10) != 0 /* is-active reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */) {
                            com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__1 = this.getNameNode;
                            if (getNameNode__1 != null) {
                                SimpleTruffleStringFormatNode formatter__1 = this.formatter;
                                if (formatter__1 != null) {
                                    if (isBuiltinFunction(arg0Value_1)) {
                                        return reprBuiltinFunction(frameValue, arg0Value_1, getNameNode__1, formatter__1);
                                    }
                                }
                            }
                        }
                        if ((state_0 & 0b100) != 0 /* is-active reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */) {
                            com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__2 = this.getNameNode;
                            if (getNameNode__2 != null) {
                                SimpleTruffleStringFormatNode formatter__2 = this.formatter;
                                if (formatter__2 != null) {
                                    // Negated guard: only PBuiltinMethods that are not builtin
                                    // functions reach reprBuiltinMethod.
                                    if (!isBuiltinFunction(arg0Value_1)) {
                                        // The node itself is the inlining target, where the two
                                        // inlined helpers find their state bits and child fields.
                                        Node inliningTarget__ = this;
                                        // Passes the static inlined helpers, not child fields.
                                        // They work only together with inliningTarget__.
                                        return reprBuiltinMethod(frameValue, arg0Value_1, inliningTarget__, INLINED_GET_CLASS_NODE, getNameNode__2, INLINED_GET_TYPE_NAME_NODE, formatter__2);
                                    }
                                }
                            }
                        }
                    }
                    // Checked last. A PMethod that failed the builtin-function guard in the first
                    // test lands here if bit 0b1000 has been set.
                    if ((state_0 & 0b1000) != 0 /* is-active reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PMethod) {
                        PMethod arg0Value_2 = (PMethod) arg0Value;
                        com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__3 = this.getNameNode;
                        if (getNameNode__3 != null) {
                            SimpleTruffleStringFormatNode formatter__3 = this.formatter;
                            if (formatter__3 != null) {
                                // Without this negation the case would overlap the first one; with
                                // it, each PMethod fits exactly one of the two PMethod cases for a
                                // given guard result.
                                if (!isBuiltinFunction(arg0Value_2)) {
                                    Node inliningTarget__1 = this;
                                    return reprBuiltinMethod(frameValue, arg0Value_2, inliningTarget__1, INLINED_GET_CLASS_NODE, getNameNode__3, INLINED_GET_TYPE_NAME_NODE, formatter__3);
                                }
                            }
                        }
                    }
                }
                // No active case matched. Compiled code that assumed the current state is
                // discarded, because the state is about to change, and execution continues in the
                // interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Slow path. It picks the first case whose type and guard fit, creates any missing
             * shared children, records the case bit, then runs the case. The order is builtin
             * PMethod, builtin PBuiltinMethod, other PBuiltinMethod, other PMethod; any other
             * argument, including null, throws. Case bits are only added here, never cleared, so
             * from 0b0001 a non-builtin PMethod leaves 0b1001.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                // Re-read because a helper or another call may have changed the field since
                // execute looked at it.
                int state_0 = state_0_;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    if (isBuiltinFunction(arg0Value_)) {
                        com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__shared = this.getNameNode;
                        if (getNameNode__shared == null) {
                            // insert adopts the new node as a child of this one before it is
                            // stored in the field.
                            getNameNode__shared = (com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode)this.insert((createGetAttributeNode()));
                            // The field uses null as its not-yet-created marker, so an initializer
                            // that returned null could never be told apart from a cache that was
                            // never created.
                            if (getNameNode__shared == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            // Makes the fully built child visible before the field that points to
                            // it, so another thread that reads the field never sees a half-built
                            // node.
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNode__shared;
                        }
                        SimpleTruffleStringFormatNode formatter__shared = this.formatter;
                        if (formatter__shared == null) {
                            // The formatter is created separately from the name node. An earlier
                            // case may have created one but not the other, so each gets its own
                            // null test.
                            formatter__shared = (SimpleTruffleStringFormatNode)this.insert((SimpleTruffleStringFormatNodeGen.create()));
                            if (formatter__shared == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatter__shared;
                        }
                        // Recorded only after both children are stored. From now on, execute
                        // serves builtin-function PMethods without coming here.
                        state_0 = state_0 | 0b1 /* add-active reprBuiltinFunction(VirtualFrame, PMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */;
                        // Written back in full, so any helper bits read into state_0 at the top
                        // are kept unchanged.
                        state_0_ = state_0;
                        return reprBuiltinFunction(frameValue, arg0Value_, getNameNode__shared, formatter__shared);
                    }
                }
                // Reached by any PBuiltinMethod; a PMethod that failed the guard above skips this
                // block as well.
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    if (isBuiltinFunction(arg0Value_1)) {
                        com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__shared1 = this.getNameNode;
                        if (getNameNode__shared1 == null) {
                            // This is the same getNameNode used by the PMethod case: whichever
                            // case runs first creates it, and the others reuse it.
                            getNameNode__shared1 = (com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode)this.insert((createGetAttributeNode()));
                            if (getNameNode__shared1 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNode__shared1;
                        }
                        SimpleTruffleStringFormatNode formatter__shared1 = this.formatter;
                        if (formatter__shared1 == null) {
                            formatter__shared1 = (SimpleTruffleStringFormatNode)this.insert((SimpleTruffleStringFormatNodeGen.create()));
                            if (formatter__shared1 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatter__shared1;
                        }
                        // Bit 1; together with a PMethod builtin bit already present this gives
                        // 0b0011.
                        state_0 = state_0 | 0b10 /* add-active reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        return reprBuiltinFunction(frameValue, arg0Value_1, getNameNode__shared1, formatter__shared1);
                    }
                    // Complement of the guard at the top of this block, taken when a
                    // PBuiltinMethod is not a builtin function.
                    if (!isBuiltinFunction(arg0Value_1)) {
                        // The host node again serves as the inlining target for GetClassNode and
                        // the type-name node.
                        Node inliningTarget__2 = this;
                        com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__shared2 = this.getNameNode;
                        if (getNameNode__shared2 == null) {
                            getNameNode__shared2 = (com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode)this.insert((createGetAttributeNode()));
                            if (getNameNode__shared2 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNode__shared2;
                        }
                        SimpleTruffleStringFormatNode formatter__shared2 = this.formatter;
                        if (formatter__shared2 == null) {
                            formatter__shared2 = (SimpleTruffleStringFormatNode)this.insert((SimpleTruffleStringFormatNodeGen.create()));
                            if (formatter__shared2 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatter__shared2;
                        }
                        // Bit 2. This case is the one that passes the inlined helpers, whose state
                        // lives in the bits above the case flags.
                        state_0 = state_0 | 0b100 /* add-active reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        return reprBuiltinMethod(frameValue, arg0Value_1, inliningTarget__2, INLINED_GET_CLASS_NODE, getNameNode__shared2, INLINED_GET_TYPE_NAME_NODE, formatter__shared2);
                    }
                }
                // Second PMethod test, for a PMethod that is not a builtin function. The first
                // PMethod block returned only in the opposite case, so its type test and guard are
                // evaluated again.
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_2 = (PMethod) arg0Value;
                    if (!isBuiltinFunction(arg0Value_2)) {
                        Node inliningTarget__3 = this;
                        com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode getNameNode__shared3 = this.getNameNode;
                        if (getNameNode__shared3 == null) {
                            getNameNode__shared3 = (com.oracle.graal.python.nodes.attributes.GetAttributeNode.GetFixedAttributeNode)this.insert((createGetAttributeNode()));
                            if (getNameNode__shared3 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.getNameNode = getNameNode__shared3;
                        }
                        SimpleTruffleStringFormatNode formatter__shared3 = this.formatter;
                        if (formatter__shared3 == null) {
                            formatter__shared3 = (SimpleTruffleStringFormatNode)this.insert((SimpleTruffleStringFormatNodeGen.create()));
                            if (formatter__shared3 == null) {
                                throw new IllegalStateException("Specialization 'reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                            VarHandle.storeStoreFence();
                            this.formatter = formatter__shared3;
                        }
                        // Bit 3. With the builtin PMethod bit already set this gives 0b1001, and
                        // getCost then reports POLYMORPHIC.
                        state_0 = state_0 | 0b1000 /* add-active reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */;
                        state_0_ = state_0;
                        return reprBuiltinMethod(frameValue, arg0Value_2, inliningTarget__3, INLINED_GET_CLASS_NODE, getNameNode__shared3, INLINED_GET_TYPE_NAME_NODE, formatter__shared3);
                    }
                }
                // The argument fit no case, e.g. a plain function object or null. The null entry
                // in the array marks that the node has no child node for that argument.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Cost comes from the four case bits only, ignoring the helper bits above them. x & (x
             * - 1) clears the lowest set bit, so it is 0 exactly when one bit is set: 0b0100 &
             * 0b0011 = 0 gives MONOMORPHIC, while 0b1010 & 0b1001 = 0b1000 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b1111) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((((state_0 & 0b1111) & ((state_0 & 0b1111) - 1)) == 0 /* is-single-active reprBuiltinFunction(VirtualFrame, PMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinFunction(VirtualFrame, PBuiltinMethod, GetFixedAttributeNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PBuiltinMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) || reprBuiltinMethod(VirtualFrame, PMethod, Node, GetClassNode, GetFixedAttributeNode, GetNameNode, SimpleTruffleStringFormatNode) */)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the text-signature node; it is public, so other packages can use it
     * directly.
     */
    @GeneratedBy(AbstractBuiltinMethodBuiltins.TextSignatureNode.class)
    public static final class TextSignatureNodeFactory implements NodeFactory<TextSignatureNode> {

        private static final TextSignatureNodeFactory TEXT_SIGNATURE_NODE_FACTORY_INSTANCE = new TextSignatureNodeFactory();

        private TextSignatureNodeFactory() {
        }

        @Override
        public Class<TextSignatureNode> getNodeClass() {
            return TextSignatureNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two Node entries: the node is executed with two values, the method object and a
            // second argument that is forwarded unchanged to getTextSignature.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Takes no constructor arguments, which createNode checks.
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TextSignatureNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Public accessor, so other packages can obtain this factory without calling getFactories.
         */
        public static NodeFactory<TextSignatureNode> getInstance() {
            return TEXT_SIGNATURE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TextSignatureNode create() {
            return new TextSignatureNodeGen();
        }

        @GeneratedBy(AbstractBuiltinMethodBuiltins.TextSignatureNode.class)
        public static final class TextSignatureNodeGen extends TextSignatureNode {

            /**
             * Only bits 0 and 1 are ever set. It is compilation-final like the repr node's state.
             */
            @CompilationFinal private int state_0_;

            private TextSignatureNodeGen() {
            }

            /**
             * Dispatches on the first argument's type alone and forwards the second as is.
             * PBuiltinMethod is tried first; with state 0b10 only, a PBuiltinMethod argument
             * misses and respecializes to 0b11.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                        // The call resolves to the PBuiltinMethod overload of getTextSignature
                        // because the argument has been cast.
                        return getTextSignature(frameValue, arg0Value_, arg1Value);
                    }
                    if ((state_0 & 0b10) != 0 && arg0Value instanceof PMethod) {
                        PMethod arg0Value_1 = (PMethod) arg0Value;
                        return getTextSignature(frameValue, arg0Value_1, arg1Value);
                    }
                }
                // Reached on the first call, or when the argument's type has no bit set yet.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            /**
             * Sets the bit for the first argument's type and calls the matching overload. There
             * are no children to create, so no fence is needed. Anything else, including null, is
             * rejected, with both arguments recorded in the exception.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return getTextSignature(frameValue, arg0Value_, arg1Value);
                }
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_1 = (PMethod) arg0Value;
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return getTextSignature(frameValue, arg0Value_1, arg1Value);
                }
                // Two nulls, one for each argument, since neither argument comes from a child
                // node.
                throw new UnsupportedSpecializationException(this, new Node[] { null, null }, arg0Value, arg1Value);
            }

            /**
             * State 0 gives UNINITIALIZED. State 0b01 or 0b10 gives MONOMORPHIC (for example 2 & 1
             * = 0), and state 0b11 gives POLYMORPHIC (3 & 2 = 2).
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the __name__ node; each create builds a new MethodNameNodeGen.
     */
    @GeneratedBy(AbstractBuiltinMethodBuiltins.MethodName.class)
    public static final class MethodNameFactory implements NodeFactory<MethodName> {

        private static final MethodNameFactory METHOD_NAME_FACTORY_INSTANCE = new MethodNameFactory();

        private MethodNameFactory() {
        }

        @Override
        public Class<MethodName> getNodeClass() {
            return MethodName.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry: the node is executed with the method object only.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MethodName createNode(Object... arguments) {
            // As in the other factories, anything but zero arguments is rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MethodName> getInstance() {
            return METHOD_NAME_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodName create() {
            // New node with no lookup child yet; the child appears on the first execute.
            return new MethodNameNodeGen();
        }

        @GeneratedBy(AbstractBuiltinMethodBuiltins.MethodName.class)
        public static final class MethodNameNodeGen extends MethodName {

            /**
             * Lookup node bound to the __name__ attribute name when it is created. Both cases
             * share it, and it stays null until the first specialization.
             */
            @Node.Child private GetAttributeNode getNameAttrNode;
            @CompilationFinal private int state_0_;

            private MethodNameNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Any set bit means at least one case is active; only case bits live in state_0_,
                // so no mask is needed.
                if (state_0 != 0 /* is-active getName(VirtualFrame, PBuiltinMethod, GetAttributeNode) || getName(VirtualFrame, PMethod, GetAttributeNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active getName(VirtualFrame, PBuiltinMethod, GetAttributeNode) */ && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                        GetAttributeNode getNameAttrNode__ = this.getNameAttrNode;
                        // If the lookup child is missing, the call falls to the slow path, which
                        // creates it.
                        if (getNameAttrNode__ != null) {
                            return getName(frameValue, arg0Value_, getNameAttrNode__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active getName(VirtualFrame, PMethod, GetAttributeNode) */ && arg0Value instanceof PMethod) {
                        PMethod arg0Value_1 = (PMethod) arg0Value;
                        GetAttributeNode getNameAttrNode__1 = this.getNameAttrNode;
                        if (getNameAttrNode__1 != null) {
                            return getName(frameValue, arg0Value_1, getNameAttrNode__1);
                        }
                    }
                }
                // Invalidates first, because executeAndSpecialize is about to change the
                // compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Creates the __name__ lookup only if the field is still null, so the second case to
             * run reuses the first case's node. For example, a PMethod first sets 0b10 and builds
             * the node; a later PBuiltinMethod then only adds 0b1, giving 0b11.
             */
            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_ = (PBuiltinMethod) arg0Value;
                    GetAttributeNode getNameAttrNode__shared = this.getNameAttrNode;
                    if (getNameAttrNode__shared == null) {
                        // T___NAME__ fixes which attribute this child reads; insert adopts the
                        // child under this node.
                        getNameAttrNode__shared = (GetAttributeNode)this.insert((GetAttributeNode.create(SpecialAttributeNames.T___NAME__)));
                        if (getNameAttrNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getName(VirtualFrame, PBuiltinMethod, GetAttributeNode)' contains a shared cache with name 'getNameAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        // Publishing fence, as in the repr node: the child must be visible before
                        // the field refers to it.
                        VarHandle.storeStoreFence();
                        this.getNameAttrNode = getNameAttrNode__shared;
                    }
                    // Bit 0, set only after the lookup child is in place.
                    state_0 = state_0 | 0b1 /* add-active getName(VirtualFrame, PBuiltinMethod, GetAttributeNode) */;
                    state_0_ = state_0;
                    return getName(frameValue, arg0Value_, getNameAttrNode__shared);
                }
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_1 = (PMethod) arg0Value;
                    GetAttributeNode getNameAttrNode__shared1 = this.getNameAttrNode;
                    if (getNameAttrNode__shared1 == null) {
                        // Same initializer as the PBuiltinMethod case, so both cases end up
                        // reading __name__ through one shared node.
                        getNameAttrNode__shared1 = (GetAttributeNode)this.insert((GetAttributeNode.create(SpecialAttributeNames.T___NAME__)));
                        if (getNameAttrNode__shared1 == null) {
                            throw new IllegalStateException("Specialization 'getName(VirtualFrame, PMethod, GetAttributeNode)' contains a shared cache with name 'getNameAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.getNameAttrNode = getNameAttrNode__shared1;
                    }
                    state_0 = state_0 | 0b10 /* add-active getName(VirtualFrame, PMethod, GetAttributeNode) */;
                    state_0_ = state_0;
                    return getName(frameValue, arg0Value_1, getNameAttrNode__shared1);
                }
                // Arguments of any other type, including null, end here.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Same single-bit test as the other nodes. The explicit check for 0 keeps state 0 from
             * passing that test, since 0 & -1 is also 0.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0 /* is-uninitialized getName(VirtualFrame, PBuiltinMethod, GetAttributeNode) || getName(VirtualFrame, PMethod, GetAttributeNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active getName(VirtualFrame, PBuiltinMethod, GetAttributeNode) || getName(VirtualFrame, PMethod, GetAttributeNode) */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    /**
     * Singleton factory for the __qualname__ node.
     */
    @GeneratedBy(AbstractBuiltinMethodBuiltins.MethodQualName.class)
    public static final class MethodQualNameFactory implements NodeFactory<MethodQualName> {

        private static final MethodQualNameFactory METHOD_QUAL_NAME_FACTORY_INSTANCE = new MethodQualNameFactory();

        private MethodQualNameFactory() {
        }

        @Override
        public Class<MethodQualName> getNodeClass() {
            return MethodQualName.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One Node entry: only the method object is passed at execution.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public MethodQualName createNode(Object... arguments) {
            // Rejects any constructor arguments, like the other factories.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MethodQualName> getInstance() {
            return METHOD_QUAL_NAME_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static MethodQualName create() {
            // Fresh node with both state ints at 0 and all children null.
            return new MethodQualNameNodeGen();
        }

        @GeneratedBy(AbstractBuiltinMethodBuiltins.MethodQualName.class)
        public static final class MethodQualNameNodeGen extends MethodQualName {

            /**
             * Lookup of __name__, created on the first specialization and shared by both cases.
             */
            @Node.Child private GetAttributeNode getNameAttrNode;
            /**
             * Lookup of __qualname__, also shared by both cases. It is distinct from
             * getNameAttrNode even though both have the same node type.
             */
            @Node.Child private GetAttributeNode getQualNameAttrNode;
            /**
             * Formatter shared by both cases and passed last to getQualName.
             */
            @Node.Child private SimpleTruffleStringFormatNode simpleTruffleStringFormatNode;
            /**
             * Bits 0-1 are case flags, 2-6 belong to the type test, 7-14 to the string cast, and
             * 15-16 to the condition profile.
             */
            @CompilationFinal @UnsafeAccessedField private int state_0_;
            /**
             * Owned entirely by the inlined GetClassNode, which uses bits 0-16.
             */
            @CompilationFinal @UnsafeAccessedField private int state_1_;
            /**
             * Child slot of the inlined type test.
             */
            @Node.Child @UnsafeAccessedField private Node isTypeNode_field1_;
            /**
             * First of three child slots belonging to the inlined string cast; they are handed to
             * it in field1, field2, field3 order.
             */
            @Node.Child @UnsafeAccessedField private Node castToStringNode_field1_;
            @Node.Child @UnsafeAccessedField private Node castToStringNode_field2_;
            @Node.Child @UnsafeAccessedField private Node castToStringNode_field3_;
            @Node.Child @UnsafeAccessedField private Node getClassNode_field1_;

            private MethodQualNameNodeGen() {
            }

            /**
             * Handle onto state_0_, sliced for the type test, the string cast and the profile.
             */
            private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Separate handle onto state_1_, used only by GetClassNode.
             */
            private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Type test at offset 2 with 5 bits, placed just above the two case bits.
             */
            private static final TypeNodes.IsTypeNode INLINED_IS_TYPE_NODE = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(2, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isTypeNode_field1_", Node.class)}));
            /**
             * String cast at offset 7 (2 + 5) with 8 bits, plus three reference fields for its
             * children.
             */
            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_NODE = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(7, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToStringNode_field3_", Node.class)}));
            /**
             * Profile at offset 15 (7 + 8) with 2 bits and no child fields. It ends at bit 16, so
             * these three helpers leave bits 17-31 of state_0_ unused.
             */
            private static final InlinedConditionProfile INLINED_IS_GLOBAL_PROFILE = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(15, 2)}));
            /**
             * GetClassNode at offset 0 of state_1_ with 17 bits, the same width it has in the repr
             * node.
             */
            private static final GetClassNode INLINED_GET_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_1_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode_field1_", Node.class)}));

            /**
             * Fast path. PMethod is checked first, then PBuiltinMethod; each needs all three
             * shared children present before getQualName is called with this node as inlining
             * target and the four static helpers.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Only the two case bits decide whether a case is active; the helper bits above
                // them say nothing about that.
                if ((state_0 & 0b11) != 0 /* is-active getQualName(VirtualFrame, PMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode) || getQualName(VirtualFrame, PBuiltinMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active getQualName(VirtualFrame, PMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PMethod) {
                        PMethod arg0Value_ = (PMethod) arg0Value;
                        GetAttributeNode getNameAttrNode__ = this.getNameAttrNode;
                        if (getNameAttrNode__ != null) {
                            GetAttributeNode getQualNameAttrNode__ = this.getQualNameAttrNode;
                            if (getQualNameAttrNode__ != null) {
                                SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__ = this.simpleTruffleStringFormatNode;
                                // All three children are needed; if any one is still null,
                                // execution falls through to respecialization.
                                if (simpleTruffleStringFormatNode__ != null) {
                                    Node inliningTarget__ = this;
                                    return getQualName(frameValue, arg0Value_, inliningTarget__, getNameAttrNode__, getQualNameAttrNode__, INLINED_IS_TYPE_NODE, INLINED_CAST_TO_STRING_NODE, INLINED_IS_GLOBAL_PROFILE, INLINED_GET_CLASS_NODE, simpleTruffleStringFormatNode__);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active getQualName(VirtualFrame, PBuiltinMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode) */ && arg0Value instanceof PBuiltinMethod) {
                        PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                        GetAttributeNode getNameAttrNode__1 = this.getNameAttrNode;
                        if (getNameAttrNode__1 != null) {
                            GetAttributeNode getQualNameAttrNode__1 = this.getQualNameAttrNode;
                            if (getQualNameAttrNode__1 != null) {
                                SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__1 = this.simpleTruffleStringFormatNode;
                                if (simpleTruffleStringFormatNode__1 != null) {
                                    Node inliningTarget__1 = this;
                                    // Same argument list as the PMethod case, in the same order;
                                    // only the receiver type differs.
                                    return getQualName(frameValue, arg0Value_1, inliningTarget__1, getNameAttrNode__1, getQualNameAttrNode__1, INLINED_IS_TYPE_NODE, INLINED_CAST_TO_STRING_NODE, INLINED_IS_GLOBAL_PROFILE, INLINED_GET_CLASS_NODE, simpleTruffleStringFormatNode__1);
                                }
                            }
                        }
                    }
                }
                // Reached on the first call, for an unseen type, or when a child is missing.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value);
            }

            /**
             * Builds the missing children in a fixed order (__name__ lookup, __qualname__ lookup,
             * formatter), fencing each before it is stored, then records the case bit and runs
             * getQualName. Unlike the repr node there is no guard beyond the type, so every
             * PMethod or PBuiltinMethod is accepted, and the first argument of either type creates
             * all three children.
             */
            private TruffleString executeAndSpecialize(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                if (arg0Value instanceof PMethod) {
                    PMethod arg0Value_ = (PMethod) arg0Value;
                    Node inliningTarget__2 = this;
                    GetAttributeNode getNameAttrNode__shared = this.getNameAttrNode;
                    if (getNameAttrNode__shared == null) {
                        getNameAttrNode__shared = (GetAttributeNode)this.insert((GetAttributeNode.create(SpecialAttributeNames.T___NAME__)));
                        if (getNameAttrNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getQualName(VirtualFrame, PMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.getNameAttrNode = getNameAttrNode__shared;
                    }
                    GetAttributeNode getQualNameAttrNode__shared = this.getQualNameAttrNode;
                    if (getQualNameAttrNode__shared == null) {
                        // Same initializer as the name lookup but bound to __qualname__. The two
                        // must not be swapped, since getQualName receives them by position.
                        getQualNameAttrNode__shared = (GetAttributeNode)this.insert((GetAttributeNode.create(SpecialAttributeNames.T___QUALNAME__)));
                        if (getQualNameAttrNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getQualName(VirtualFrame, PMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getQualNameAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.getQualNameAttrNode = getQualNameAttrNode__shared;
                    }
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__shared = this.simpleTruffleStringFormatNode;
                    if (simpleTruffleStringFormatNode__shared == null) {
                        simpleTruffleStringFormatNode__shared = (SimpleTruffleStringFormatNode)this.insert((SimpleTruffleStringFormatNodeGen.create()));
                        if (simpleTruffleStringFormatNode__shared == null) {
                            throw new IllegalStateException("Specialization 'getQualName(VirtualFrame, PMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.simpleTruffleStringFormatNode = simpleTruffleStringFormatNode__shared;
                    }
                    // Set only after all three children are stored.
                    state_0 = state_0 | 0b1 /* add-active getQualName(VirtualFrame, PMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return getQualName(frameValue, arg0Value_, inliningTarget__2, getNameAttrNode__shared, getQualNameAttrNode__shared, INLINED_IS_TYPE_NODE, INLINED_CAST_TO_STRING_NODE, INLINED_IS_GLOBAL_PROFILE, INLINED_GET_CLASS_NODE, simpleTruffleStringFormatNode__shared);
                }
                // Only an argument that is not a PMethod gets here, since every PMethod returned
                // from the block above.
                if (arg0Value instanceof PBuiltinMethod) {
                    PBuiltinMethod arg0Value_1 = (PBuiltinMethod) arg0Value;
                    Node inliningTarget__3 = this;
                    GetAttributeNode getNameAttrNode__shared1 = this.getNameAttrNode;
                    if (getNameAttrNode__shared1 == null) {
                        getNameAttrNode__shared1 = (GetAttributeNode)this.insert((GetAttributeNode.create(SpecialAttributeNames.T___NAME__)));
                        if (getNameAttrNode__shared1 == null) {
                            throw new IllegalStateException("Specialization 'getQualName(VirtualFrame, PBuiltinMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getNameAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.getNameAttrNode = getNameAttrNode__shared1;
                    }
                    GetAttributeNode getQualNameAttrNode__shared1 = this.getQualNameAttrNode;
                    if (getQualNameAttrNode__shared1 == null) {
                        getQualNameAttrNode__shared1 = (GetAttributeNode)this.insert((GetAttributeNode.create(SpecialAttributeNames.T___QUALNAME__)));
                        if (getQualNameAttrNode__shared1 == null) {
                            throw new IllegalStateException("Specialization 'getQualName(VirtualFrame, PBuiltinMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'getQualNameAttrNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.getQualNameAttrNode = getQualNameAttrNode__shared1;
                    }
                    SimpleTruffleStringFormatNode simpleTruffleStringFormatNode__shared1 = this.simpleTruffleStringFormatNode;
                    if (simpleTruffleStringFormatNode__shared1 == null) {
                        simpleTruffleStringFormatNode__shared1 = (SimpleTruffleStringFormatNode)this.insert((SimpleTruffleStringFormatNodeGen.create()));
                        if (simpleTruffleStringFormatNode__shared1 == null) {
                            throw new IllegalStateException("Specialization 'getQualName(VirtualFrame, PBuiltinMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode)' contains a shared cache with name 'simpleTruffleStringFormatNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                        VarHandle.storeStoreFence();
                        this.simpleTruffleStringFormatNode = simpleTruffleStringFormatNode__shared1;
                    }
                    // Bit 1; following a PMethod this gives 0b11, which getCost reports as
                    // POLYMORPHIC.
                    state_0 = state_0 | 0b10 /* add-active getQualName(VirtualFrame, PBuiltinMethod, Node, GetAttributeNode, GetAttributeNode, IsTypeNode, CastToTruffleStringNode, InlinedConditionProfile, GetClassNode, SimpleTruffleStringFormatNode) */;
                    state_0_ = state_0;
                    return getQualName(frameValue, arg0Value_1, inliningTarget__3, getNameAttrNode__shared1, getQualNameAttrNode__shared1, INLINED_IS_TYPE_NODE, INLINED_CAST_TO_STRING_NODE, INLINED_IS_GLOBAL_PROFILE, INLINED_GET_CLASS_NODE, simpleTruffleStringFormatNode__shared1);
                }
                // Neither type matched, e.g. null or an unrelated object.
                throw new UnsupportedSpecializationException(this, new Node[] { null }, arg0Value);
            }

            /**
             * Counts the case bits with Integer.bitCount instead of x & (x - 1). State 0b01 or
             * 0b10 gives a count of 1, MONOMORPHIC; 0b11 gives 2, POLYMORPHIC. Helper bits above
             * bit 1 are masked off first.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int count1_ = 0;
                    count1_ += Integer.bitCount(state_0 & 0b11);
                    if (count1_ == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }
    }
}
