package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeClass;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.nodes.classes.AbstractObjectGetBasesNode;
import com.oracle.graal.python.nodes.classes.AbstractObjectIsSubclassNode;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNode;
import com.oracle.graal.python.nodes.object.GetDictIfExistsNodeGen;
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
import com.oracle.truffle.api.profiles.InlinedConditionProfile;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.DictNode.class)
    static final class DictNodeFactory implements NodeFactory<TypeBuiltins.DictNode> {

        private static final DictNodeFactory DICT_NODE_FACTORY_INSTANCE = new DictNodeFactory();

        private DictNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.DictNode> getNodeClass() {
            return TypeBuiltins.DictNode.class;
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
        public TypeBuiltins.DictNode createNode(Object... args) {
            // Only the no-argument signature exists. Any argument count other than zero is
            // rejected.
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        static NodeFactory<TypeBuiltins.DictNode> getInstance() {
            return DICT_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.DictNode create() {
            return new DictNodeGen();
        }

        /**
         * Specializations of {@code type.__dict__} for builtin, managed and native classes.
         */
        @GeneratedBy(TypeBuiltins.DictNode.class)
        static final class DictNodeGen extends TypeBuiltins.DictNode {

            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private GetDictIfExistsNode getDict;
            @Node.Child private CStructAccess.ReadObjectNode native_getTpDictNode_;

            private DictNodeGen() {
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object selfValue) {
                int state_0 = state_0_;
                if (state_0 != 0) {
                    if ((state_0 & 0b1) != 0 /* is-state_0 doType(PythonBuiltinClassType, GetDictIfExistsNode) */ && selfValue instanceof PythonBuiltinClassType) {
                        PythonBuiltinClassType self = (PythonBuiltinClassType) selfValue;
                        GetDictIfExistsNode getDictValue = this.getDict;
                        // A set state bit alone is not trusted. The child field is checked too,
                        // and if it is still null the call respecializes instead of passing null.
                        if (getDictValue != null) {
                            return doType(self, getDictValue);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-state_0 doManaged(PythonManagedClass, GetDictIfExistsNode) */ && selfValue instanceof PythonManagedClass) {
                        PythonManagedClass self = (PythonManagedClass) selfValue;
                        GetDictIfExistsNode getDictValue = this.getDict;
                        if (getDictValue != null) {
                            return doManaged(self, getDictValue);
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 doNative(PythonNativeClass, ReadObjectNode) */ && selfValue instanceof PythonNativeClass) {
                        PythonNativeClass self = (PythonNativeClass) selfValue;
                        CStructAccess.ReadObjectNode getTpDictNodeValue = this.native_getTpDictNode_;
                        if (getTpDictNodeValue != null) {
                            return TypeBuiltins.DictNode.doNative(self, getTpDictNodeValue);
                        }
                    }
                }
                // Switches to the interpreter and invalidates compiled code before the
                // compilation-final state and cached children are changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(selfValue);
            }

            private Object executeAndSpecialize(Object selfValue) {
                int state_0 = state_0_;
                // The checks run in the order builtin, managed, native. The first class that
                // matches decides the specialization, and any other object is rejected at the end.
                if (selfValue instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType self = (PythonBuiltinClassType) selfValue;
                    GetDictIfExistsNode getDictShared_ = this.getDict;
                    GetDictIfExistsNode getDictValue;
                    if (getDictShared_ != null) {
                        getDictValue = getDictShared_;
                    } else {
                        getDictValue = this.insert(GetDictIfExistsNodeGen.create());
                        if (getDictValue == null) {
                            throw new IllegalStateException("Specialization 'doType(PythonBuiltinClassType, GetDictIfExistsNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // getDict is shared by doType and doManaged. It is stored only if still unset,
                    // so whichever specialization comes first creates it and the other reuses it.
                    if (this.getDict == null) {
                        // The fence makes the inserted child's fields visible before its reference
                        // is published to threads that read the field without synchronization.
                        VarHandle.storeStoreFence();
                        this.getDict = getDictValue;
                    }
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return doType(self, getDictValue);
                }
                if (selfValue instanceof PythonManagedClass) {
                    PythonManagedClass self = (PythonManagedClass) selfValue;
                    GetDictIfExistsNode getDictShared_ = this.getDict;
                    GetDictIfExistsNode getDictValue;
                    if (getDictShared_ != null) {
                        getDictValue = getDictShared_;
                    } else {
                        getDictValue = this.insert(GetDictIfExistsNodeGen.create());
                        if (getDictValue == null) {
                            throw new IllegalStateException("Specialization 'doManaged(PythonManagedClass, GetDictIfExistsNode)' contains a shared cache with name 'getDict' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getDict == null) {
                        VarHandle.storeStoreFence();
                        this.getDict = getDictValue;
                    }
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return doManaged(self, getDictValue);
                }
                if (selfValue instanceof PythonNativeClass) {
                    PythonNativeClass self = (PythonNativeClass) selfValue;
                    // Unlike getDict, this child belongs only to doNative. It is created here and
                    // published after the fence.
                    CStructAccess.ReadObjectNode getTpDictNodeValue = this.insert(CStructAccessFactory.ReadObjectNodeGen.create());
                    Objects.requireNonNull(getTpDictNodeValue, "Specialization 'doNative(PythonNativeClass, ReadObjectNode)' cache 'getTpDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.native_getTpDictNode_ = getTpDictNodeValue;
                    state_0 = state_0 | 0b100;
                    state_0_ = state_0;
                    return TypeBuiltins.DictNode.doNative(self, getTpDictNodeValue);
                }
                // Values that are none of the three class kinds are rejected. The array holds null
                // because the argument has no child node of its own.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, selfValue);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // A single set bit means one specialization is active. For example 0b100 & 0b011 =
                // 0. Two set bits, such as 0b011, give a nonzero result and so report polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
    }

    @GeneratedBy(TypeBuiltins.InstanceCheckNode.class)
    public static final class InstanceCheckNodeFactory implements NodeFactory<TypeBuiltins.InstanceCheckNode> {

        private static final InstanceCheckNodeFactory INSTANCE_CHECK_NODE_FACTORY_INSTANCE = new InstanceCheckNodeFactory();

        private InstanceCheckNodeFactory() {
        }

        @Override
        public Class<TypeBuiltins.InstanceCheckNode> getNodeClass() {
            return TypeBuiltins.InstanceCheckNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(Node.class, Node.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList());
        }

        @Override
        public TypeBuiltins.InstanceCheckNode createNode(Object... args) {
            if (args.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TypeBuiltins.InstanceCheckNode> getInstance() {
            return INSTANCE_CHECK_NODE_FACTORY_INSTANCE;
        }

        @NeverDefault
        public static TypeBuiltins.InstanceCheckNode create() {
            return new InstanceCheckNodeGen();
        }

        @GeneratedBy(TypeBuiltins.InstanceCheckNode.class)
        public static final class InstanceCheckNodeGen extends TypeBuiltins.InstanceCheckNode {

            private static final InlineSupport.StateField IS_INSTANCE__INSTANCE_CHECK_NODE_IS_INSTANCE_STATE_0_UPDATER = InlineSupport.StateField.create(InstanceCheckNodeGen.IsInstanceData.lookup_(), "isInstance_state_0_");
            private static final InlineSupport.StateField STATE_0_InstanceCheckNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            static final InlineSupport.ReferenceField<IsInstanceData> IS_INSTANCE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isInstance_cache", IsInstanceData.class);
            /**
             * The IsTypeNode state lives in isInstance_state_0_ bits 2 to 6 (offset 2, length 5),
             * above the two specialization bits 0b1 and 0b10.
             */
            private static final TypeNodes.IsTypeNode INLINED_IS_INSTANCE_IS_TYPE_NODE_ = TypeNodesFactory.IsTypeNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.IsTypeNode.class, IS_INSTANCE__INSTANCE_CHECK_NODE_IS_INSTANCE_STATE_0_UPDATER.subUpdater(2, 5),
                            InlineSupport.ReferenceField.create(InstanceCheckNodeGen.IsInstanceData.lookup_(), "isInstance_isTypeNode__field1_", Node.class)));
            /**
             * The GetClassNode state uses bits 7 to 23 (offset 7, length 17) of
             * isInstance_state_0_. It must not overlap the IsTypeNode bits 2 to 6.
             */
            private static final GetClassNode INLINED_IS_INSTANCE_GET_CLASS_NODE_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, IS_INSTANCE__INSTANCE_CHECK_NODE_IS_INSTANCE_STATE_0_UPDATER.subUpdater(7, 17),
                            InlineSupport.ReferenceField.create(InstanceCheckNodeGen.IsInstanceData.lookup_(), "isInstance_getClassNode__field1_", Node.class)));
            /**
             * The fallback condition profile keeps its state in bits 2 and 3 of this node's
             * state_0_. Bits 0 and 1 mark the active specializations.
             */
            private static final InlinedConditionProfile INLINED_FALLBACK_TYPE_ERROR_PROFILE_ = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, STATE_0_InstanceCheckNode_UPDATER.subUpdater(2, 2)));

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private InstanceCheckNodeGen.IsInstanceData isInstance_cache;
            @Node.Child private AbstractObjectIsSubclassNode fallback_abstractIsSubclassNode_;
            @Node.Child private AbstractObjectGetBasesNode fallback_getBasesNode_;

            private InstanceCheckNodeGen() {
            }

            /**
             * The fallback applies only when an entry with bit 0b1 exists and the inlined
             * IsTypeNode says otherType is not a type. This keeps the two isInstance
             * specializations mutually exclusive. With no entry yet it returns false, so execution
             * goes back to specialization.
             */
            private boolean fallbackGuard_(int state, Object otherType, Object object) {
                InstanceCheckNodeGen.IsInstanceData s0_ = this.isInstance_cache;
                if (s0_ != null && (s0_.isInstance_state_0_ & 0b1) != 0
                                && !INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(s0_, otherType)) {
                    return true;
                }
                return false;
            }

            @Override
            public Object execute(VirtualFrame frameValue, Object otherType, Object object) {
                int state_0 = state_0_;
                // Both specialization bits are tested at once so an uninitialized node goes
                // straight to specialization.
                if ((state_0 & 0b11) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode),isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                        InstanceCheckNodeGen.IsInstanceData s0_ = this.isInstance_cache;
                        if (s0_ != null) {
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                // The inlined nodes keep their state and children in fields of
                                // IsInstanceData, so the entry itself is passed as the inlining
                                // target.
                                Node inliningTarget__ = s0_;
                                if ((INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget__, otherType))) {
                                    return isInstance(frameValue, otherType, object, inliningTarget__, INLINED_IS_INSTANCE_IS_TYPE_NODE_, INLINED_IS_INSTANCE_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                        AbstractObjectIsSubclassNode fallback_abstractIsSubclassNode__ = this.fallback_abstractIsSubclassNode_;
                        if (fallback_abstractIsSubclassNode__ != null) {
                            AbstractObjectGetBasesNode fallback_getBasesNode__ = this.fallback_getBasesNode_;
                            if (fallback_getBasesNode__ != null) {
                                // The profile's state lives in this node's state_0_, so this node
                                // is the inlining target here.
                                Node inliningTarget = this;
                                if (fallbackGuard_(state_0, otherType, object)) {
                                    return isInstance(frameValue, otherType, object, inliningTarget, INLINED_FALLBACK_TYPE_ERROR_PROFILE_, fallback_abstractIsSubclassNode__, fallback_getBasesNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, otherType, object);
            }

            /**
             * Same dispatch as execute, but returns the primitive boolean from isInstance without
             * boxing.
             */
            @Override
            public boolean executeWith(VirtualFrame frameValue, Object otherType, Object object) {
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode),isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                    if ((state_0 & 0b1) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                        InstanceCheckNodeGen.IsInstanceData s0_ = this.isInstance_cache;
                        if (s0_ != null) {
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                Node inliningTarget__ = s0_;
                                if ((INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget__, otherType))) {
                                    return isInstance(frameValue, otherType, object, inliningTarget__, INLINED_IS_INSTANCE_IS_TYPE_NODE_, INLINED_IS_INSTANCE_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode) */) {
                        AbstractObjectIsSubclassNode fallback_abstractIsSubclassNode__ = this.fallback_abstractIsSubclassNode_;
                        if (fallback_abstractIsSubclassNode__ != null) {
                            AbstractObjectGetBasesNode fallback_getBasesNode__ = this.fallback_getBasesNode_;
                            if (fallback_getBasesNode__ != null) {
                                Node inliningTarget = this;
                                if (fallbackGuard_(state_0, otherType, object)) {
                                    return isInstance(frameValue, otherType, object, inliningTarget, INLINED_FALLBACK_TYPE_ERROR_PROFILE_, fallback_abstractIsSubclassNode__, fallback_getBasesNode__);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frameValue, otherType, object);
            }

            private boolean executeAndSpecialize(VirtualFrame frameValue, Object otherType, Object object) {
                int state_0 = state_0_;
                Node inliningTarget = null;
                InstanceCheckNodeGen.IsInstanceData s0_;
                while (true) {
                    int count0_ = 0;
                    // The cache chain is read with volatile semantics because other threads may
                    // swap it with compareAndSet. The loop retries until this thread either finds
                    // a usable entry, hits the limit of one entry, or installs its own.
                    s0_ = IS_INSTANCE_CACHE_UPDATER.getVolatile(this);
                    InstanceCheckNodeGen.IsInstanceData s0_original_ = s0_;
                    l0 : {
                        if (s0_ != null) {
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                inliningTarget = s0_;
                                if ((INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget, otherType))) {
                                    break l0;
                                }
                            }
                            // Counts entries that already hold the isInstance specialization. With
                            // a limit of one, a single existing entry whose type guard failed
                            // sends the call to the fallback instead of adding a second entry.
                            if ((s0_.isInstance_state_0_ & 0b10) != 0 /* is-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                                count0_++;
                            }
                            s0_ = null;
                        }
                    }
                    // Leave the loop when a matching entry was found (s0_ non-null) or the one
                    // allowed entry exists (count0_ is 1). In the second case s0_ is null, so the
                    // fallback specialization below is used.
                    if (s0_ != null || count0_ >= 1) {
                        break;
                    }
                    s0_ = this.insert(new InstanceCheckNodeGen.IsInstanceData());
                    inliningTarget = s0_;
                    // The entry is published twice. The first publication only sets bit 0b1, which
                    // makes the inlined IsTypeNode state usable from the fallback guard, so
                    // fallbackGuard_ can evaluate the type check even when the type specialization
                    // never gets installed.
                    if ((s0_.isInstance_state_0_ & 0b1) == 0 /* is-not-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */) {
                        s0_.isInstance_state_0_ |= 0b1 /* add-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */;
                        // If another thread replaced the chain since the volatile read, this entry
                        // is dropped and the whole decision is redone against the new chain.
                        if (!IS_INSTANCE_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                            // Retry after another thread updates the cache chain.
                            continue;
                        }
                        s0_original_ = s0_;
                        // Works on a copy of the just-published entry so the published one is
                        // never half-filled. The copy is published by the second compareAndSet
                        // once isSubtypeNode_ and bit 0b10 are set.
                        s0_ = this.insert(new InstanceCheckNodeGen.IsInstanceData(s0_));
                    }
                    // otherType is not a type. The entry stays published with only bit 0b1, and
                    // the call goes to the fallback.
                    if (!(INLINED_IS_INSTANCE_IS_TYPE_NODE_.execute(inliningTarget, otherType))) {
                        s0_ = null;
                        break;
                    }
                    IsSubtypeNode isSubtypeNode__ = (s0_.insert(IsSubtypeNode.create()));
                    Objects.requireNonNull(isSubtypeNode__, "Specialization 'isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode)' cache 'isSubtypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.isSubtypeNode_ = (isSubtypeNode__);
                    s0_.isInstance_state_0_ = s0_.isInstance_state_0_ | 0b10 /* add-state_0 isInstance(VirtualFrame, Object, Object, Node, IsTypeNode, GetClassNode, IsSubtypeNode) */;
                    // The node-level bit is set only after the entry with bit 0b10 won the swap.
                    // If the swap fails, the loop starts over and reuses whatever the other thread
                    // installed.
                    if (IS_INSTANCE_CACHE_UPDATER.compareAndSet(this, s0_original_, s0_)) {
                        state_0 = state_0 | 0b1 /* add-state_0 isInstance */;
                        state_0_ = state_0;
                        break;
                    }
                }
                if (s0_ != null) {
                    return isInstance(frameValue, otherType, object, inliningTarget, INLINED_IS_INSTANCE_IS_TYPE_NODE_, INLINED_IS_INSTANCE_GET_CLASS_NODE_, s0_.isSubtypeNode_);
                }
                inliningTarget = null;
                inliningTarget = this;
                // Both fallback children are created on the first fallback call. Each is published
                // after a fence, so readers in execute never see a partly built child.
                AbstractObjectIsSubclassNode abstractIsSubclassNodeShared = (this.insert(AbstractObjectIsSubclassNode.create()));
                Objects.requireNonNull(abstractIsSubclassNodeShared, "Specialization 'isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode)' cache 'abstractIsSubclassNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_abstractIsSubclassNode_ = (abstractIsSubclassNodeShared);
                AbstractObjectGetBasesNode getBasesNodeShared = (this.insert(AbstractObjectGetBasesNode.create()));
                Objects.requireNonNull(getBasesNodeShared, "Specialization 'isInstance(VirtualFrame, Object, Object, Node, InlinedConditionProfile, AbstractObjectIsSubclassNode, AbstractObjectGetBasesNode)' cache 'getBasesNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.fallback_getBasesNode_ = (getBasesNodeShared);
                // The fallback bit can be set alongside 0b1, and the node then reports
                // polymorphic.
                state_0 = state_0 | 0b10 /* add-state_0 isInstance */;
                state_0_ = state_0;
                return isInstance(frameValue, otherType, object, inliningTarget, INLINED_FALLBACK_TYPE_ERROR_PROFILE_, abstractIsSubclassNodeShared, getBasesNodeShared);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // Only bits 0 and 1 describe specializations. The profile bits 2 and 3 are masked
                // off so they do not affect the cost.
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) is zero only when a single bit is set. For example 0b10 & 0b01 = 0
                // is monomorphic, while 0b11 & 0b10 = 0b10 is polymorphic.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @GeneratedBy(TypeBuiltins.InstanceCheckNode.class)
            @DenyReplace
            private static final class IsInstanceData extends Node implements DSLSupport.SpecializationDataNode {

                @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int isInstance_state_0_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isInstance_isTypeNode__field1_;
                @Node.Child @InlineSupport.UnsafeAccessedField private Node isInstance_getClassNode__field1_;
                @Node.Child IsSubtypeNode isSubtypeNode_;

                IsInstanceData() {
                }

                /**
                 * Copies the state bits and the inlined node fields so the replacement entry keeps
                 * what the IsTypeNode and GetClassNode have already recorded.
                 */
                IsInstanceData(InstanceCheckNodeGen.IsInstanceData next_) {
                    this.isInstance_state_0_ = next_.isInstance_state_0_;
                    this.isInstance_isTypeNode__field1_ = next_.isInstance_isTypeNode__field1_;
                    this.isInstance_getClassNode__field1_ = next_.isInstance_getClassNode__field1_;
                    this.isSubtypeNode_ = next_.isSubtypeNode_;
                }

                @Override
                public NodeCost getCost() {
                    // This node only holds cached data for its parent, so it reports no cost of
                    // its own.
                    return NodeCost.NONE;
                }

                /**
                 * Gives the field updaters access to the private fields of this class.
                 */
                private static MethodHandles.Lookup lookup_() {
                    return MethodHandles.lookup();
                }

            }
        }
    }
}
