package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltins;
import com.oracle.graal.python.builtins.modules.SysModuleBuiltinsFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.graal.python.nodes.PConstructAndRaiseNode;
import com.oracle.graal.python.nodes.PConstructAndRaiseNodeGen;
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

@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {

    @GeneratedBy(CtypesModuleBuiltins.CallCdeclfunctionNode.class)
    protected static final class CallCdeclfunctionNodeFactory implements NodeFactory<CtypesModuleBuiltins.CallCdeclfunctionNode> {

        /**
         * One shared instance is enough because the factory holds no state.
         */
        private static final CallCdeclfunctionNodeFactory CALL_CDECLFUNCTION_NODE_FACTORY_INSTANCE = new CallCdeclfunctionNodeFactory();

        private CallCdeclfunctionNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.CallCdeclfunctionNode> getNodeClass() {
            return CtypesModuleBuiltins.CallCdeclfunctionNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // There are two entries, one for each executed argument, server and args.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.CallCdeclfunctionNode createNode(Object... bindings) {
            // Only an empty bindings array is accepted; any binding count other than zero is an
            // error.
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.CallCdeclfunctionNode> getInstance() {
            return CALL_CDECLFUNCTION_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CallCdeclfunctionNode create() {
            return new CallCdeclfunctionNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.CallCdeclfunctionNode.class)
        @SuppressWarnings("unused")
        protected static final class CallCdeclfunctionNodeGen extends CtypesModuleBuiltins.CallCdeclfunctionNode {

            /**
             * Bit 0 of state_0_ marks call_function as active. The inlined nodes below take the
             * other bit ranges of the same word, so their ranges must never include bit 0.
             */
            private static final InlineSupport.StateField STATE_0_CallCdeclfunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_CallCdeclfunctionNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * subUpdater(1, 2) gives AuditNode bits 1 and 2 of state_0_.
             */
            private static final SysModuleBuiltins.AuditNode INLINED_AUDIT_NODE_ = SysModuleBuiltinsFactory.AuditNodeGen.inline(InlineSupport.InlineTarget.create(SysModuleBuiltins.AuditNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_CallCdeclfunctionNode_UPDATER.subUpdater(1, 2)}));
            /**
             * subUpdater(3, 26) gives this node bits 3 through 28 (3 + 26 - 1) of state_0_. That
             * leaves bits 29 to 31 free, and any new range must not overlap.
             */
            private static final SequenceStorageNodes.GetInternalObjectArrayNode INLINED_GET_ARRAY_ = SequenceStorageNodesFactory.GetInternalObjectArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetInternalObjectArrayNode.class,
                            new InlineSupport.InlinableField[]{STATE_0_CallCdeclfunctionNode_UPDATER.subUpdater(3, 26),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field1_", Object.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getArray__field3_", Node.class)}));
            /**
             * The array node needs 26 bits, so this one starts a second word: subUpdater(0, 17)
             * covers bits 0 through 16 of state_1_.
             */
            private static final CtypesNodes.HandleFromLongNode INLINED_HANDLE_FROM_LONG_NODE_ = CtypesNodesFactory.HandleFromLongNodeGen.inline(InlineSupport.InlineTarget.create(CtypesNodes.HandleFromLongNode.class,
                            new InlineSupport.InlinableField[]{STATE_1_CallCdeclfunctionNode_UPDATER.subUpdater(0, 17),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field1_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field2_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field3_", Node.class),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "handleFromLongNode__field4_", Node.class)}));

            /**
             * Compiled code treats both state words as constants, so every write to them must come
             * after an invalidation.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child private CtypesModuleBuiltins.CallProcNode callProcNode_;
            /**
             * These fields belong to the inlined nodes above and are reached only through the
             * ReferenceField handles by name, so renaming a field breaks the lookup.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object getArray__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getArray__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field3_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node handleFromLongNode__field4_;

            private CallCdeclfunctionNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object server, Object args) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */ && args instanceof PTuple) {
                    PTuple argsCast = (PTuple) args;
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = callProcNode_;
                    // The flag and the child field are stored separately and the fast path reads
                    // them without ordering, so a set bit alone does not prove the child is
                    // visible; a null child falls through to specialization.
                    if (callProcNodeValue != null) {
                        Node inliningTarget = this;
                        // The inlined nodes keep their state in this node's fields, so they must
                        // be passed this node as the inlining target.
                        return call_function(frameValue, server, argsCast, inliningTarget, INLINED_AUDIT_NODE_, callProcNodeValue, INLINED_GET_ARRAY_, INLINED_HANDLE_FROM_LONG_NODE_);
                    }
                }
                // The state word is compilation-final, so compiled code that reaches this point
                // must be dropped before the state changes; otherwise it would keep running on the
                // old constant state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, server, args);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object server, Object args) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (args instanceof PTuple) {
                    PTuple argsCast = (PTuple) args;
                    // The target is set only on the branch that uses the inlined nodes; it stays
                    // null on the failing path.
                    inliningTarget = this;
                    // insert() adopts the new child under this node, which must happen before the
                    // node is published.
                    CtypesModuleBuiltins.CallProcNode callProcNodeValue = (CtypesModuleBuiltins.CallProcNode) this.insert(CallProcNodeGen.create());
                    Objects.requireNonNull(callProcNodeValue, "Specialization 'call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode)' cache 'callProcNode' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child insertion before the field store, so a thread
                    // that reads callProcNode_ as non-null also sees a fully built node.
                    VarHandle.storeStoreFence();
                    callProcNode_ = callProcNodeValue;
                    // The active bit is set only after the child is stored, so the fast path never
                    // sees the bit with no child written yet.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return call_function(frameValue, server, argsCast, inliningTarget, INLINED_AUDIT_NODE_, callProcNodeValue, INLINED_GET_ARRAY_, INLINED_HANDLE_FROM_LONG_NODE_);
                }
                // Any args that is not a PTuple is rejected here, on every call, because no other
                // specialization exists. The null entries show that neither argument comes from a
                // child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, server, args);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // There is a single specialization, so the cost is either uninitialized or
                // monomorphic, never polymorphic.
                if (((state_0) & 0b1) == 0 /* is-not call_function(VirtualFrame, Object, PTuple, Node, AuditNode, CallProcNode, GetInternalObjectArrayNode, HandleFromLongNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }

    @GeneratedBy(CtypesModuleBuiltins.FormatErrorNode.class)
    protected static final class FormatErrorNodeFactory implements NodeFactory<CtypesModuleBuiltins.FormatErrorNode> {

        private static final FormatErrorNodeFactory FORMAT_ERROR_NODE_FACTORY_INSTANCE = new FormatErrorNodeFactory();

        private FormatErrorNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.FormatErrorNode> getNodeClass() {
            return CtypesModuleBuiltins.FormatErrorNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.FormatErrorNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.FormatErrorNode> getInstance() {
            return FORMAT_ERROR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.FormatErrorNode create() {
            return new FormatErrorNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.FormatErrorNode.class)
        @SuppressWarnings("unused")
        protected static final class FormatErrorNodeGen extends CtypesModuleBuiltins.FormatErrorNode {

            private FormatErrorNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object ignored) {
                // The only case has no guard and no state, so this node is always monomorphic and
                // never respecializes.
                return doit(ignored);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(CtypesModuleBuiltins.CheckHresultNode.class)
    protected static final class CheckHresultNodeFactory implements NodeFactory<CtypesModuleBuiltins.CheckHresultNode> {

        private static final CheckHresultNodeFactory CHECK_HRESULT_NODE_FACTORY_INSTANCE = new CheckHresultNodeFactory();

        private CheckHresultNodeFactory() {
        }

        @Override
        public Class<CtypesModuleBuiltins.CheckHresultNode> getNodeClass() {
            return CtypesModuleBuiltins.CheckHresultNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public CtypesModuleBuiltins.CheckHresultNode createNode(Object... bindings) {
            if (bindings.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        protected static NodeFactory<CtypesModuleBuiltins.CheckHresultNode> getInstance() {
            return CHECK_HRESULT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static CtypesModuleBuiltins.CheckHresultNode create() {
            return new CheckHresultNodeGen();
        }

        @GeneratedBy(CtypesModuleBuiltins.CheckHresultNode.class)
        @SuppressWarnings("unused")
        protected static final class CheckHresultNodeGen extends CtypesModuleBuiltins.CheckHresultNode {

            private static final InlineSupport.StateField STATE_0_CheckHresultNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Bit 0 of state_0_ is the check flag, and subUpdater(1, 1) gives the lazy raise node
             * bit 1 alone.
             */
            private static final PConstructAndRaiseNode.Lazy INLINED_CONSTRUCT_AND_RAISE_NODE_ = PConstructAndRaiseNodeGen.LazyNodeGen.inline(InlineSupport.InlineTarget.create(PConstructAndRaiseNode.Lazy.class,
                            new InlineSupport.InlinableField[]{STATE_0_CheckHresultNode_UPDATER.subUpdater(1, 1),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "constructAndRaiseNode__field1_", Node.class)}));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * This is filled on first use by the lazy inlined node through the ReferenceField
             * handle above, and it stays null until then.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node constructAndRaiseNode__field1_;

            private CheckHresultNodeGen() {
            }

            @Override
            protected Object executeWithoutClinic(VirtualFrame frameValue, Object retval) {
                int state_0 = state_0_;
                // Only a boxed Integer matches; a Long or other numeric box for retval does not
                // take this path.
                if ((state_0 & 0b1) != 0 /* is-active check(VirtualFrame, int, Node, Lazy) */ && retval instanceof Integer) {
                    int retvalCast = (Integer) retval;
                    Node inliningTarget = this;
                    return CtypesModuleBuiltins.CheckHresultNode.check(frameValue, retvalCast, inliningTarget, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, retval);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object retval) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                if (retval instanceof Integer) {
                    int retvalCast = (Integer) retval;
                    inliningTarget = this;
                    // No cached child is created here, so only the state bit is written and no
                    // fence is needed before it.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return CtypesModuleBuiltins.CheckHresultNode.check(frameValue, retvalCast, inliningTarget, INLINED_CONSTRUCT_AND_RAISE_NODE_);
                }
                // A retval that is not an Integer raises this exception on every call, since no
                // other specialization exists.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, retval);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (((state_0) & 0b1) == 0 /* is-not check(VirtualFrame, int, Node, Lazy) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }
    }
}
