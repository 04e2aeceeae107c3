/*
 * Supplies the node factories for three builtins on the None object: truth value, repr and
 * attribute lookup. getFactories hands out one shared factory instance per builtin, and each
 * factory's createNode accepts only an empty argument list. Each node keeps an int state word that
 * starts at zero. execute takes its fast path only when the state bit is set and the argument
 * still fits; otherwise it leaves compiled code and calls executeAndSpecialize, which sets the bit
 * and runs the operation. The attribute node also creates its lookup and call children on first
 * use and keeps the state of an inlined string-cast node in its own state word.
 */
package com.oracle.graal.python.builtins.objects;

import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.nodes.function.PythonBuiltinBaseNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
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
import java.util.Objects;

@GeneratedBy(NoneBuiltins.class)
public final class NoneBuiltinsFactory {

    /**
     * The list holds one entry per builtin in the order bool, repr, attribute lookup, and each
     * entry is the singleton held by its factory.
     */
    public static List<NodeFactory<? extends PythonBuiltinBaseNode>> getFactories() {
        return Arrays.<NodeFactory<? extends PythonBuiltinBaseNode>> asList(BoolNodeFactory.getInstance(), ReprNodeFactory.getInstance(), GetAttributeNodeFactory.getInstance());
    }

    @GeneratedBy(NoneBuiltins.GetAttributeNode.class)
    public static final class GetAttributeNodeFactory implements NodeFactory<NoneBuiltins.GetAttributeNode> {

        private static final NoneBuiltinsFactory.GetAttributeNodeFactory GET_ATTRIBUTE_NODE_FACTORY_INSTANCE = new NoneBuiltinsFactory.GetAttributeNodeFactory();

        private GetAttributeNodeFactory() {
        }

        @Override
        public Class<NoneBuiltins.GetAttributeNode> getNodeClass() {
            return NoneBuiltins.GetAttributeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two entries because the node's execute receives two values besides the
            // frame, self and key, whereas the repr and bool factories list one.
            return Arrays.<Class<? extends Node>> asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is a single signature with no parameters, matching the zero-argument check in
            // createNode.
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public NoneBuiltins.GetAttributeNode createNode(Object... arguments) {
            // Any non-empty argument array is rejected, so callers must pass no constructor
            // arguments.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<NoneBuiltins.GetAttributeNode> getInstance() {
            return GET_ATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NoneBuiltins.GetAttributeNode create() {
            return new GetAttributeNodeGen();
        }

        @GeneratedBy(NoneBuiltins.GetAttributeNode.class)
        public static final class GetAttributeNodeGen extends NoneBuiltins.GetAttributeNode {

            /**
             * The state word is reached through a handle by field name, so the name string must
             * stay equal to the state_0_ field below.
             */
            private static final InlineSupport.StateField STATE_0_GetAttributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The inlined cast node owns no fields of its own. It stores its state in bits 1 to 8
             * of state_0_, leaving bit 0 for this node's specialization flag, and it stores its
             * children in the three castKeyToStringNode fields listed here. Changing the bit range
             * or field names without keeping them in step would corrupt one of the two users of
             * the word.
             */
            private static final CastToTruffleStringNode INLINED_CAST_KEY_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class,
                            STATE_0_GetAttributeNode_UPDATER.subUpdater(1, 8),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field1_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field2_", Node.class),
                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castKeyToStringNode__field3_", Node.class)));

            /**
             * Bit 0 means the doIt specialization is active, and bits 1 to 8 belong to the inlined
             * key-to-string cast.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This child is null until the first call, and executeAndSpecialize fills it before
             * setting bit 0.
             */
            @Child private LookupAttributeInMRONode.Dynamic lookup_;
            @Child private CallUnaryMethodNode callGet_;
            @Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field1_;
            @Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node castKeyToStringNode__field3_;

            private GetAttributeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue, Object keyValue) {
                int state_0 = this.state_0_;
                // Besides the state bit, both cached children are checked for null. A thread can
                // observe the bit without the fields, and in that case it falls through to the
                // slow path instead of passing null into doIt.
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, Object, Object, Node, Dynamic, CallUnaryMethodNode, CastToTruffleStringNode) */) {
                    LookupAttributeInMRONode.Dynamic lookupValue = this.lookup_;
                    if (lookupValue != null) {
                        CallUnaryMethodNode callGetValue = this.callGet_;
                        if (callGetValue != null) {
                            // This node itself serves as the inlining target that the inlined cast
                            // uses to find its fields.
                            Node inliningTarget = this;
                            return doIt(frameValue, selfValue, keyValue, inliningTarget, lookupValue, callGetValue, INLINED_CAST_KEY_TO_STRING_NODE_);
                        }
                    }
                }
                // The compiled code is invalidated here, so the first call and any race with a
                // half-seen state always go through the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, selfValue, keyValue);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object selfValue, Object keyValue) {
                int state_0 = this.state_0_;
                Node inliningTarget = null;
                inliningTarget = this;
                // Every pass through here creates and adopts a fresh lookup child, even if one
                // already exists, so a call that reaches this method again replaces the earlier
                // child.
                LookupAttributeInMRONode.Dynamic lookupValue = (LookupAttributeInMRONode.Dynamic) this.insert((LookupAttributeInMRONode.Dynamic.create()));
                Objects.requireNonNull(lookupValue, "Specialization 'doIt(VirtualFrame, Object, Object, Node, Dynamic, CallUnaryMethodNode, CastToTruffleStringNode)' cache 'lookup' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the writes made while building the child before the write that
                // publishes it. Without it, another thread reading a non-null lookup_ could see an
                // incompletely built node.
                VarHandle.storeStoreFence();
                this.lookup_ = lookupValue;
                CallUnaryMethodNode callGetValue = (CallUnaryMethodNode) this.insert((CallUnaryMethodNode.create()));
                Objects.requireNonNull(callGetValue, "Specialization 'doIt(VirtualFrame, Object, Object, Node, Dynamic, CallUnaryMethodNode, CastToTruffleStringNode)' cache 'callGet' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callGet_ = callGetValue;
                // The bit is written only after both children are stored, so a reader that sees
                // the bit set has, in order, seen the fields too. The null checks in execute cover
                // readers that do not see them in order.
                state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, Object, Object, Node, Dynamic, CallUnaryMethodNode, CastToTruffleStringNode) */;
                this.state_0_ = state_0;
                return doIt(frameValue, selfValue, keyValue, inliningTarget, lookupValue, callGetValue, INLINED_CAST_KEY_TO_STRING_NODE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // Cost reports UNINITIALIZED until the first call sets bit 0, and MONOMORPHIC
                // after that, because there is only one specialization.
                if ((state_0 & 0b1) == 0 /* is-not-active doIt(VirtualFrame, Object, Object, Node, Dynamic, CallUnaryMethodNode, CastToTruffleStringNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(NoneBuiltins.ReprNode.class)
    static final class ReprNodeFactory implements NodeFactory<NoneBuiltins.ReprNode> {

        private static final ReprNodeFactory REPR_NODE_FACTORY_INSTANCE = new ReprNodeFactory();

        private ReprNodeFactory() {
        }

        @Override
        public Class<NoneBuiltins.ReprNode> getNodeClass() {
            return NoneBuiltins.ReprNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public NoneBuiltins.ReprNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<NoneBuiltins.ReprNode> getInstance() {
            return REPR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NoneBuiltins.ReprNode create() {
            return new ReprNodeGen();
        }

        @GeneratedBy(NoneBuiltins.ReprNode.class)
        static final class ReprNodeGen extends NoneBuiltins.ReprNode {

            /**
             * Zero means no call has specialized yet, and bit 0 set means doNone is active.
             */
            @CompilerDirectives.CompilationFinal private int state_;

            private ReprNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object oValue) {
                int state_0 = state_;
                // Both conditions must hold for the fast path, so a non-PNone argument reaches
                // executeAndSpecialize even after the node has specialized.
                if (state_0 != 0 /* is-active doNone(PNone) */) {
                    if (oValue instanceof PNone oValueCasted0) {
                        return doNone(oValueCasted0);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(oValue);
            }

            private Object executeAndSpecialize(Object oValue) {
                int state_0 = state_;
                if (oValue instanceof PNone oValueCasted0) {
                    // The bit is set and the field written in the same expression before doNone
                    // runs. A second specializing call merely ORs the same bit again.
                    state_0 = state_ = state_0 | 0b1 /* add-active doNone(PNone) */;
                    return doNone(oValueCasted0);
                }
                // Only PNone arguments are accepted. The node array holds null because this node
                // has no child producing the value, so the error cannot point to a source node.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, oValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(NoneBuiltins.BoolNode.class)
    static final class BoolNodeFactory implements NodeFactory<NoneBuiltins.BoolNode> {

        private static final BoolNodeFactory BOOL_NODE_FACTORY_INSTANCE = new BoolNodeFactory();

        private BoolNodeFactory() {
        }

        @Override
        public Class<NoneBuiltins.BoolNode> getNodeClass() {
            return NoneBuiltins.BoolNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>> asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>> asList(Arrays.<Class<?>> asList());
        }

        @Override
        public NoneBuiltins.BoolNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<NoneBuiltins.BoolNode> getInstance() {
            return BOOL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static NoneBuiltins.BoolNode create() {
            return new BoolNodeGen();
        }

        @GeneratedBy(NoneBuiltins.BoolNode.class)
        static final class BoolNodeGen extends NoneBuiltins.BoolNode {

            @CompilerDirectives.CompilationFinal private int state_;

            private BoolNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object xValue) {
                int state_0 = state_;
                // This follows the same one-bit scheme as the repr node: the bit is set after the
                // first PNone argument, and any other type takes the slow path.
                if (state_0 != 0 /* is-active doNone(PNone) */) {
                    if (xValue instanceof PNone xValueCasted0) {
                        return doNone(xValueCasted0);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(xValue);
            }

            /**
             * This returns a primitive boolean, which execute returns as an Object and so boxes on
             * the slow path.
             */
            private boolean executeAndSpecialize(Object xValue) {
                int state_0 = state_;
                if (xValue instanceof PNone xValueCasted0) {
                    state_0 = state_ = state_0 | 0b1 /* add-active doNone(PNone) */;
                    return doNone(xValueCasted0);
                }
                // A non-PNone value ends in the exception rather than a fallback result, so the
                // caller must dispatch here only for None.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, xValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

}
