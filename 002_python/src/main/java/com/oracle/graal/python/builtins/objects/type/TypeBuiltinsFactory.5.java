package com.oracle.graal.python.builtins.objects.type;
import com.oracle.graal.python.builtins.objects.object.ObjectNodes;
import com.oracle.graal.python.builtins.objects.object.ObjectNodesFactory;
import com.oracle.graal.python.nodes.argument.ReadArgumentNode;
import com.oracle.graal.python.nodes.attributes.LookupAttributeInMRONode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedBranchProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Generated node factories for the type builtins, together with their generated node classes
 * and cached state.
 */
@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.GetattributeNode.class)
    public static final class GetattributeNodeFactory implements NodeFactory<TypeBuiltins.GetattributeNode> {

        /**
         * This is the single shared instance. The factory holds no per-node state.
         */
        private static final GetattributeNodeFactory GETATTRIBUTE_NODE_FACTORY_INSTANCE = new GetattributeNodeFactory();

        private GetattributeNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.GetattributeNode> getNodeClass() {
            return TypeBuiltins.GetattributeNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // These are two child execution slots, matching the two value arguments of execute.
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TypeBuiltins.GetattributeNode createNode(Object... arguments) {
            // Only the no-argument form is accepted. Any argument count other than zero throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.GetattributeNode> getInstance() {
            return GETATTRIBUTE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.GetattributeNode create() {
            return new GetattributeNodeGen();
        }

        @GeneratedBy(TypeBuiltins.GetattributeNode.class)
        public static final class GetattributeNodeGen extends TypeBuiltins.GetattributeNode {
            /**
             * Bit layout of state_0_: bit 0 marks the doIt specialization as active, bits 1-17
             * belong to the inlined class lookup, bits 18-25 to the string cast, and bits 26-29 to
             * the four branch profiles, one bit each. These ranges must stay disjoint. Widening
             * one means moving the others or spilling into state_1_.
             */
            private static final InlineSupport.StateField STATE_0_GetattributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            private static final InlineSupport.StateField STATE_1_GetattributeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

            private static final GetClassNode INLINED_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_0_GetattributeNode_UPDATER.subUpdater(1, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClassNode__field1_", Node.class)));

            /**
             * The descriptor class lookup needs 17 bits, and only bits 30-31 of state_0_ are free,
             * so it takes bits 0-16 of state_1_.
             */
            private static final GetClassNode INLINED_GET_DESC_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, STATE_1_GetattributeNode_UPDATER.subUpdater(0, 17), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getDescClassNode__field1_", Node.class)));

            private static final CastToTruffleStringNode INLINED_CAST_TO_STRING_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, STATE_0_GetattributeNode_UPDATER.subUpdater(18, 8), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "castToString__field3_", Node.class)));

            private static final InlinedBranchProfile INLINED_HAS_DESC_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(26, 1)));

            private static final InlinedBranchProfile INLINED_IS_DESC_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(27, 1)));

            private static final InlinedBranchProfile INLINED_HAS_VALUE_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(28, 1)));

            private static final InlinedBranchProfile INLINED_ERROR_PROFILE_ = InlinedBranchProfile.inline(InlineSupport.InlineTarget.create(InlinedBranchProfile.class, STATE_0_GetattributeNode_UPDATER.subUpdater(29, 1)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

            @Node.Child @InlineSupport.UnsafeAccessedField private Node getClassNode__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node getDescClassNode__field1_;
            @Node.Child private LookupAttributeInMRONode.Dynamic lookup_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field1_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field2_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node castToString__field3_;

            private GetattributeNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active doIt(VirtualFrame, Object, Object, Node, GetClassNode, GetClassNode, Dynamic, CastToTruffleStringNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile) */) {
                    LookupAttributeInMRONode.Dynamic lookup__ = this.lookup_;
                    // The active bit alone is not enough: lookup_ must also be non-null before the
                    // fast path uses it. If either check fails, execution falls through to
                    // specialization.
                    if (lookup__ != null) {
                        return doIt(frameValue, arg0Value, arg1Value, this, INLINED_GET_CLASS_NODE_, INLINED_GET_DESC_CLASS_NODE_, lookup__, INLINED_CAST_TO_STRING_, INLINED_HAS_DESC_PROFILE_, INLINED_IS_DESC_PROFILE_, INLINED_HAS_VALUE_PROFILE_, INLINED_ERROR_PROFILE_);
                    }
                }
                // Leaves compiled code and discards it, so the new state written below is seen by
                // the next compilation.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // Each pass through here inserts a fresh Dynamic lookup node and replaces any
                // earlier one.
                LookupAttributeInMRONode.Dynamic lookup__ = this.insert(LookupAttributeInMRONode.Dynamic.create());
                Objects.requireNonNull(lookup__, "Specialization 'doIt(VirtualFrame, Object, Object, Node, GetClassNode, GetClassNode, Dynamic, CastToTruffleStringNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile)' cache 'lookup' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the inserted node fully visible before another thread can read
                // it through lookup_.
                VarHandle.storeStoreFence();
                // The cache is stored before the active bit is set. A reader that sees the bit can
                // still find lookup_ null, which is why execute checks it.
                this.lookup_ = lookup__;
                state_0 = state_0 | 0b1 /* add-active doIt(VirtualFrame, Object, Object, Node, GetClassNode, GetClassNode, Dynamic, CastToTruffleStringNode, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile, InlinedBranchProfile) */;
                state_0_ = state_0;
                return doIt(frameValue, arg0Value, arg1Value, this, INLINED_GET_CLASS_NODE_, INLINED_GET_DESC_CLASS_NODE_, lookup__, INLINED_CAST_TO_STRING_, INLINED_HAS_DESC_PROFILE_, INLINED_IS_DESC_PROFILE_, INLINED_HAS_VALUE_PROFILE_, INLINED_ERROR_PROFILE_);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // There is only one specialization, so the node is either uninitialized or
                // monomorphic.
                if ((state_0 & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(TypeBuiltins.SetattrNode.class)
    public static final class SetattrNodeFactory implements NodeFactory<TypeBuiltins.SetattrNode> {

        private static final SetattrNodeFactory SETATTR_NODE_FACTORY_INSTANCE = new SetattrNodeFactory();

        private SetattrNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.SetattrNode> getNodeClass() {
            return TypeBuiltins.SetattrNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // These are three child execution slots, matching the three value arguments of
            // execute.
            return Arrays.asList(Node.class, Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TypeBuiltins.SetattrNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.SetattrNode> getInstance() {
            return SETATTR_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.SetattrNode create() {
            return new SetattrNodeGen();
        }

        @GeneratedBy(TypeBuiltins.SetattrNode.class)
        public static final class SetattrNodeGen extends TypeBuiltins.SetattrNode {
            /**
             * The lookup comes from SetData because the state fields are private to that class.
             */
            private static final InlineSupport.StateField SET__SETATTR_NODE_SET_STATE_0_UPDATER = InlineSupport.StateField.create(SetData.lookup_(), "set_state_0_");

            private static final InlineSupport.StateField SET__SETATTR_NODE_SET_STATE_1_UPDATER = InlineSupport.StateField.create(SetData.lookup_(), "set_state_1_");

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private SetData set_cache;

            /**
             * The inlined generic set-attribute node keeps its state in SetData: bits 0-26 of
             * set_state_0_, bits 0-18 of set_state_1_, and the nine reference fields field2 to
             * field10. Its cached state therefore exists only after SetData is created and
             * published.
             */
            private static final ObjectNodes.GenericSetAttrNode INLINED_SET_GENERIC_SET_ATTR_NODE_ = ObjectNodesFactory.GenericSetAttrNodeGen.inline(InlineSupport.InlineTarget.create(ObjectNodes.GenericSetAttrNode.class, SET__SETATTR_NODE_SET_STATE_0_UPDATER.subUpdater(0, 27), SET__SETATTR_NODE_SET_STATE_1_UPDATER.subUpdater(0, 19), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field2_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field3_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field4_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field5_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field6_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field7_", Node.class),
                            InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field8_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field9_", Node.class), InlineSupport.ReferenceField.create(SetData.lookup_(), "set_genericSetAttrNode__field10_", Node.class)));
            private SetattrNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode) */) {
                        SetData s0_ = this.set_cache;
                        if (s0_ != null) {
                            // The guard is evaluated on every call. The same node serves mutable
                            // and immutable receivers by dispatching per call, even when both bits
                            // are set.
                            if (!TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                                return TypeBuiltins.SetattrNode.set(frameValue, arg0Value, arg1Value, arg2Value, s0_, INLINED_SET_GENERIC_SET_ATTR_NODE_, s0_.write_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active setBuiltin(Object, Object, Object) */) {
                        if (TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                            return setBuiltin(arg0Value, arg1Value, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            @Override
            protected Object execute1(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-active set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode) */) {
                        SetData s0_ = this.set_cache;
                        if (s0_ != null) {
                            if (!TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                                return TypeBuiltins.SetattrNode.set(frameValue, arg0Value, arg1Value, arg2Value, s0_, INLINED_SET_GENERIC_SET_ATTR_NODE_, s0_.write_);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active setBuiltin(Object, Object, Object) */) {
                        if (TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                            return setBuiltin(arg0Value, arg1Value, arg2Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, arg0Value, arg1Value, arg2Value);
            }

            private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                int state_0 = state_0_;
                // The set cache is built once, on the first mutable receiver. Later mutable
                // receivers reuse it through the fast path.
                if (!TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                    SetData s0_ = this.insert(new SetData());
                    // write_ is inserted as a child of SetData, not of this node, so it is adopted
                    // along with the holder.
                    WriteAttributeToObjectNode write__ = (s0_.insert((WriteAttributeToObjectNode.createForceType())));
                    Objects.requireNonNull(write__, "Specialization 'set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.write_ = write__;
                    // write_ is assigned before the fence and before set_cache is published. A
                    // thread that sees set_cache then also sees its write_.
                    VarHandle.storeStoreFence();
                    this.set_cache = s0_;
                    state_0 = state_0 | 0b1 /* add-active set(VirtualFrame, Object, Object, Object, Node, GenericSetAttrNode, WriteAttributeToObjectNode) */;
                    state_0_ = state_0;
                    return TypeBuiltins.SetattrNode.set(frameValue, arg0Value, arg1Value, arg2Value, s0_, INLINED_SET_GENERIC_SET_ATTR_NODE_, write__);
                }
                // No cache is needed here, so only the state bit is set.
                if (TypeBuiltins.SetattrNode.isImmutable(arg0Value)) {
                    state_0 = state_0 | 0b10 /* add-active setBuiltin(Object, Object, Object) */;
                    state_0_ = state_0;
                    return setBuiltin(arg0Value, arg1Value, arg2Value);
                }
                // The two guards above are complements, so this is reached only if isImmutable
                // answers differently for the same argument on successive calls.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            }


            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // This is true when exactly one bit is set. For example, 0b10 & 0b01 = 0 gives
                    // monomorphic, while 0b11 & 0b10 = 0b10 gives polymorphic, meaning both set
                    // and setBuiltin have been used.
                    if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TypeBuiltins.SetattrNode.class)
            @DenyReplace
            private static final class SetData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set_state_0_;
                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int set_state_1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field2_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field3_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field4_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field5_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field6_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field7_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field8_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field9_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node set_genericSetAttrNode__field10_;
                @Node.Child WriteAttributeToObjectNode write_;

                SetData() {
                }

                @Override
                public NodeCost getCost() {
                    // This is a plain state holder and adds no cost of its own.
                    return NodeCost.NONE;
                }

                /**
                 * A lookup created inside SetData has access to its private fields, which the
                 * field updaters of the enclosing node require.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }

        }
    }

    @GeneratedBy(TypeBuiltins.PrepareNode.class)
    public static final class PrepareNodeFactory implements NodeFactory<TypeBuiltins.PrepareNode> {

        private static final PrepareNodeFactory PREPARE_NODE_FACTORY_INSTANCE = new PrepareNodeFactory();

        private PrepareNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.PrepareNode> getNodeClass() {
            return TypeBuiltins.PrepareNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(ReadArgumentNode.class, ReadArgumentNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(ReadArgumentNode[].class));
        }

        @Override
        public TypeBuiltins.PrepareNode createNode(Object... arguments) {
            // This takes exactly one argument, either null or a ReadArgumentNode array. Anything
            // else throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof ReadArgumentNode[])) {
                return create((ReadArgumentNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.PrepareNode> getInstance() {
            return PREPARE_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.PrepareNode create(ReadArgumentNode[] arguments) {
            return new PrepareNodeGen(arguments);
        }

        @GeneratedBy(TypeBuiltins.PrepareNode.class)
        public static final class PrepareNodeGen extends TypeBuiltins.PrepareNode {

            @Node.Child private ReadArgumentNode arguments0_;
            @Node.Child private ReadArgumentNode arguments1_;

            private PrepareNodeGen(ReadArgumentNode[] arguments) {
                // A null array or one shorter than two leaves the missing readers null. execute
                // runs both readers, so callers are expected to pass at least two.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The first reader runs before the second, so any side effects of reading
                // arguments occur in that order.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return doIt(arguments0Value_, arguments1Value_);
            }


            @Override
            public NodeCost getCost() {
                // There are no specializations or caches here, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

}
