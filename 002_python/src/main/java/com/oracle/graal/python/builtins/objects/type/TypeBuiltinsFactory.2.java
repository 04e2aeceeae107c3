package com.oracle.graal.python.builtins.objects.type;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.SplitArgsNode;
import com.oracle.graal.python.nodes.util.SplitArgsNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.MroNode.class)
    public static final class MroNodeFactory implements NodeFactory<TypeBuiltins.MroNode> {

        /**
         * A single shared factory instance; the constructor is private, so getInstance is the only
         * way to obtain it.
         */
        private static final MroNodeFactory MRO_NODE_FACTORY_INSTANCE = new MroNodeFactory();

        private MroNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.MroNode> getNodeClass() {
            return TypeBuiltins.MroNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // One entry per executed argument; MroNode receives a single value.
            return Arrays.asList(Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TypeBuiltins.MroNode createNode(Object... arguments) {
            // Only the zero-argument create signature exists, so any arguments are rejected.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.MroNode> getInstance() {
            return MRO_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.MroNode create() {
            return new MroNodeGen();
        }

        @GeneratedBy(TypeBuiltins.MroNode.class)
        public static final class MroNodeGen extends TypeBuiltins.MroNode {

            private static final InlineSupport.StateField STATE_1_MroNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            private static final InlineSupport.StateField STATE_0_MroNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Inlined nodes keep their state inside this node's int fields. IsTypeNode uses bits
             * 0-4 of state_1_. GetMroNode uses 8 bits of state_0_ starting at bit 3, which leaves
             * bits 0-2 for this node's own flags.
             */
            private static final TypeNodes.IsTypeNode INLINED_IT_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, STATE_1_MroNode_UPDATER.subUpdater(0, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_isTypeNode__field1_", Node.class)));
            private static final TypeNodes.GetMroNode INLINED_IT_GET_MRO_NODE_ = TypeNodesFactory.GetMroNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroNode.class, STATE_0_MroNode_UPDATER.subUpdater(3, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it_getMroNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_isTypeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node it_getMroNode__field1_;

            private MroNodeGen() {
            }

            private boolean fallbackGuard_(int state_0, Object arg0Value) {
                Node inliningTarget__ = this;
                TypeNodes.IsTypeNode isTypeNode__ = INLINED_IT_IS_TYPE_NODE_;
                // The fallback is refused while the type specialization is inactive and either its
                // guard has never been evaluated or the value is a type. Such calls go to
                // executeAndSpecialize, which can enable the type specialization, instead of being
                // served by doit(Object).
                if ((state_0 & 0b1) == 0 /* is-inactive it(Object, Node, IsTypeNode, GetMroNode) */ && ((state_0 & 0b10) == 0 /* guard of it(Object, Node, IsTypeNode, GetMroNode) not yet evaluated */ || (inliningTarget__ == null || isTypeNode__ == null || isTypeNode__.execute(inliningTarget__, arg0Value)))) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value) {
                int state_0 = state_0_;
                // Fast path: bits 0b1 and 0b100 are the two specializations, and bit 0b10 is only
                // a guard marker, so it is masked out here.
                if ((state_0 & 0b101) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active it(Object, Node, IsTypeNode, GetMroNode) */ && (((state_0 & 0b1) != 0 /* is-active it(Object, Node, IsTypeNode, GetMroNode) */ && INLINED_IT_IS_TYPE_NODE_.execute(this, arg0Value)))) {
                        {
                            // This node is the inlining target because the inlined nodes' fields
                            // live in this object.
                            Node inliningTarget__ = this;
                            return doit(arg0Value, inliningTarget__, INLINED_IT_IS_TYPE_NODE_, INLINED_IT_GET_MRO_NODE_);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active it(Object) */ && fallbackGuard_(state_0, arg0Value)) {
                        return doit(arg0Value);
                    }
                }
                // A call that matches no active specialization leaves compiled code and
                // invalidates it, since specializing rewrites compilation-final state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value);
            }

            private Object executeAndSpecialize(Object arg0Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                boolean It_duplicateFound_ = false;
                // If the type specialization is already active and the value is a type, it is
                // reused and no state bit changes.
                if ((state_0 & 0b1) != 0 /* is-active it(Object, Node, IsTypeNode, GetMroNode) */) {
                    inliningTarget__ = this;
                    if (INLINED_IT_IS_TYPE_NODE_.execute(inliningTarget__, arg0Value)) {
                        It_duplicateFound_ = true;
                    }
                }
                if (!It_duplicateFound_) {
                    inliningTarget__ = this;
                    // Bit 0b10 records that the IsTypeNode guard has run at least once. It stays
                    // in the local copy and is written back with whichever specialization is
                    // enabled below, and fallbackGuard_ depends on it.
                    if ((state_0 & 0b10) == 0 /* guard of it(Object, Node, IsTypeNode, GetMroNode) not yet evaluated */) {
                        state_0 = state_0 | 0b10 /* guard of it(Object, Node, IsTypeNode, GetMroNode) evaluated */;
                    }
                    if (INLINED_IT_IS_TYPE_NODE_.execute(inliningTarget__, arg0Value)) {
                        if ((state_0 & 0b1) == 0 /* is-not-active it(Object, Node, IsTypeNode, GetMroNode) */) {
                            state_0 = state_0 | 0b1 /* add-active it(Object, Node, IsTypeNode, GetMroNode) */;
                            state_0_ = state_0;
                            It_duplicateFound_ = true;
                        }
                    }
                }
                if (It_duplicateFound_) {
                    return doit(arg0Value, inliningTarget__, INLINED_IT_IS_TYPE_NODE_, INLINED_IT_GET_MRO_NODE_);
                }
                // Anything that is not a type enables doit(Object). Bits 0b1 and 0b100 can both
                // end up set.
                state_0 = state_0 | 0b100 /* add-active it(Object) */;
                state_0_ = state_0;
                return doit(arg0Value);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bits 0b1 and 0b100 are counted. For example, state 0b111 gives a count of
                // 2, so the node reports POLYMORPHIC.
                if ((state_0 & 0b101) == 0 /* is-inactive */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += Integer.bitCount((state_0 & 0b101));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    @GeneratedBy(TypeBuiltins.InitNode.class)
    public static final class InitNodeFactory implements NodeFactory<TypeBuiltins.InitNode> {

        private static final InitNodeFactory INIT_NODE_FACTORY_INSTANCE = new InitNodeFactory();

        private InitNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.InitNode> getNodeClass() {
            return TypeBuiltins.InitNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three executed arguments: the receiver, the positional array and the keyword array.
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TypeBuiltins.InitNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.InitNode> getInstance() {
            return INIT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.InitNode create() {
            return new InitNodeGen();
        }

        @GeneratedBy(TypeBuiltins.InitNode.class)
        public static final class InitNodeGen extends TypeBuiltins.InitNode {

            private InitNodeGen() {
            }

            /**
             * InitNodeGen keeps no specialization state and calls init directly every time.
             */
            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                return init(arg0Value, arg1Value, arg2Value);
            }

            @Override
            public NodeCost getCost() {
                // With no specializations to switch between, the cost is always MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(TypeBuiltins.CallNode.class)
    public static final class CallNodeFactory implements NodeFactory<TypeBuiltins.CallNode> {

        private static final CallNodeFactory CALL_NODE_FACTORY_INSTANCE = new CallNodeFactory();

        private CallNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.CallNode> getNodeClass() {
            return TypeBuiltins.CallNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class,
                            Node.class,
                            Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList());
        }

        @Override
        public TypeBuiltins.CallNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.CallNode> getInstance() {
            return CALL_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.CallNode create() {
            return new CallNodeGen();
        }

        @GeneratedBy(TypeBuiltins.CallNode.class)
        public static final class CallNodeGen extends TypeBuiltins.CallNode {

            private static final InlineSupport.StateField STATE_0_CallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_CallNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
            /**
             * Each specialization has its own inlined IsSameTypeNode and GetClassNode, so their
             * cached states never mix. selfInArgs uses bits 2-4, 5-10 and 11-27 of state_0_, above
             * its two flag bits. The fallback uses bits 0-5 and 6-22 of state_1_.
             */
            private static final SplitArgsNode INLINED_SELF_IN_ARGS_SPLIT_ARGS_NODE_ = SplitArgsNodeGen.inline(InlineSupport.InlineTarget.create(SplitArgsNode.class, STATE_0_CallNode_UPDATER.subUpdater(2, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfInArgs_splitArgsNode__field1_", Object.class)));
            private static final TypeNodes.IsSameTypeNode INLINED_SELF_IN_ARGS_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_0_CallNode_UPDATER.subUpdater(5, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfInArgs_isSameTypeNode__field1_", Node.class)));
            private static final GetClassNode INLINED_SELF_IN_ARGS_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_CallNode_UPDATER.subUpdater(11, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "selfInArgs_getClassNode__field1_", Node.class)));
            private static final TypeNodes.IsSameTypeNode INLINED_FALLBACK_IS_SAME_TYPE_NODE_ = TypeNodesFactory.IsSameTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsSameTypeNode.class, STATE_1_CallNode_UPDATER.subUpdater(0, 6), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fallback_isSameTypeNode__field1_", Node.class)));
            private static final GetClassNode INLINED_FALLBACK_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_CallNode_UPDATER.subUpdater(6, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "fallback_getClassNode__field1_", Node.class)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;
            /**
             * Set only by executeAndSpecialize, before bit 0b1 is published.
             */
            @Node.Child private TypeBuiltins.CallNodeHelper selfInArgs_callNodeHelper_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object selfInArgs_splitArgsNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfInArgs_isSameTypeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node selfInArgs_getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_isSameTypeNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;

            private CallNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode) */) {
                        // The helper is read once into a local and null-checked. A null field
                        // never reaches selfInArgs, and that call falls through to the
                        // selfSeparate check instead.
                        TypeBuiltins.CallNodeHelper callNodeHelper__ = this.selfInArgs_callNodeHelper_;
                        if (callNodeHelper__ != null) {
                            // selfInArgs applies only when the first argument is the no-value
                            // marker, meaning self is taken from the positional arguments.
                            if (PGuards.isNoValue(arg0Value)) {
                                Node inliningTarget__ = this;
                                return selfInArgs(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, callNodeHelper__, INLINED_SELF_IN_ARGS_SPLIT_ARGS_NODE_, INLINED_SELF_IN_ARGS_IS_SAME_TYPE_NODE_, INLINED_SELF_IN_ARGS_GET_CLASS_NODE_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active selfSeparate(VirtualFrame, Object, Object[], PKeyword[], Node, IsSameTypeNode, GetClassNode) */) {
                        // fallbackGuard_ keeps no-value calls away from selfSeparate until
                        // selfInArgs has been enabled.
                        if (fallbackGuard_(state_0, arg0Value, arg1Value, arg2Value)) {
                            {
                                Node inliningTarget__ = this;
                                return selfSeparate(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, INLINED_FALLBACK_IS_SAME_TYPE_NODE_, INLINED_FALLBACK_GET_CLASS_NODE_);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (PGuards.isNoValue(arg0Value)) {
                    inliningTarget__ = this;
                    // insert adopts the new helper as a child of this node before it is used.
                    TypeBuiltins.CallNodeHelper callNodeHelper__ = this.insert((CallNodeHelperNodeGen.create()));
                    // The cache must be non-null, because a null field is what execute treats as
                    // not yet initialized.
                    Objects.requireNonNull(callNodeHelper__, "Specialization 'selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode)' cache 'callNodeHelper' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the helper's construction before its publication. A thread
                    // that reads a non-null selfInArgs_callNodeHelper_ therefore sees a fully
                    // built node.
                    VarHandle.storeStoreFence();
                    this.selfInArgs_callNodeHelper_ = callNodeHelper__;
                    state_0 = state_0 | 0b1 /* add-active selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode) */;
                    // The state bit is written only after the helper field has been set.
                    state_0_ = state_0;
                    return selfInArgs(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__, callNodeHelper__, INLINED_SELF_IN_ARGS_SPLIT_ARGS_NODE_, INLINED_SELF_IN_ARGS_IS_SAME_TYPE_NODE_, INLINED_SELF_IN_ARGS_GET_CLASS_NODE_);
                }
                Node inliningTarget__1 = null;
                {
                    inliningTarget__1 = this;
                    // Every argument that is not the no-value marker enables selfSeparate. Once
                    // both bits are set, the node reports POLYMORPHIC.
                    state_0 = state_0 | 0b10 /* add-active selfSeparate(VirtualFrame, Object, Object[], PKeyword[], Node, IsSameTypeNode, GetClassNode) */;
                    state_0_ = state_0;
                    return selfSeparate(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, INLINED_FALLBACK_IS_SAME_TYPE_NODE_, INLINED_FALLBACK_GET_CLASS_NODE_);
                }
            }

            private boolean fallbackGuard_(int state_0, Object arg0Value, Object[] arg1Value, PKeyword[] arg2Value) {
                // A no-value first argument is refused here while selfInArgs is inactive. It then
                // reaches executeAndSpecialize and enables selfInArgs rather than being served by
                // selfSeparate.
                if ((state_0 & 0b1) == 0 /* is-inactive selfInArgs(VirtualFrame, Object, Object[], PKeyword[], Node, CallNodeHelper, SplitArgsNode, IsSameTypeNode, GetClassNode) */ && (PGuards.isNoValue(arg0Value))) {
                    return false;
                }
                return true;
            }

            public NodeCost getCost() {
                int state_0 = state_0_;
                // Bits 0b1 and 0b10 are the two specializations. Higher bits belong to the inlined
                // nodes and are not counted.
                if ((state_0 & 0b11) == 0 /* is-inactive */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    int counter = 0;
                    counter += Integer.bitCount((state_0 & 0b11));
                    if (counter == 1) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

}
