package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.function.BuiltinMethodDescriptor;
import com.oracle.graal.python.builtins.objects.function.PFunction;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.graal.python.builtins.objects.method.PBuiltinMethod;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.attributes.LookupCallableSlotInMRONode;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.BindNew.class)
    public static final class BindNewNodeGen {

        private static final InlineSupport.StateField FALLBACK__BIND_NEW_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(), "fallback_state_0_");

        /**
         * The caller must provide 4 state bits, one per specialization (bits 0 to 3), and one Node
         * reference slot for the fallback cache.
         */
        @NeverDefault
        public static TypeBuiltins.BindNew inline(@InlineSupport.RequiredFields({@InlineSupport.RequiredField(bits = 4, value = InlineSupport.StateField.class),
                @InlineSupport.RequiredField(type = Node.class, value = InlineSupport.ReferenceField.class)}) InlineSupport.InlineTarget target) {
            return new Inlined(target);
        }

        @GeneratedBy(TypeBuiltins.BindNew.class)
        @DenyReplace
        private static final class Inlined extends TypeBuiltins.BindNew {

            private final InlineSupport.StateField state_0_;
            private final InlineSupport.ReferenceField<FallbackData> fallback_cache;

            private final GetClassNode fallback_getClassNode_;

            private Inlined(InlineSupport.InlineTarget target) {
                assert target.getTargetClass().isAssignableFrom(TypeBuiltins.BindNew.class);
                // Bit 0 is doBuiltinMethod, bit 1 doBuiltinDescriptor, bit 2 doFunction and bit 3
                // doBind; zero means nothing has been specialized yet.
                state_0_ = target.getState(0, 4);
                fallback_cache = target.getReference(1, FallbackData.class);
                // The host gives BindNew only 4 state bits, so GetClassNode's 17 bits live in
                // FallbackData.fallback_state_0_, and its child is held in FallbackData as well.
                // Because of this, fallback_getClassNode_ only has storage once the fallback cache
                // exists.
                fallback_getClassNode_ = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{FALLBACK__BIND_NEW_FALLBACK_STATE_0_UPDATER.subUpdater(0, 17),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_getClassNode__field1_", Node.class)}));
            }

            /**
             * The fallback applies only when no earlier specialization could take the callable. A
             * PBuiltinMethod, BuiltinMethodDescriptor or PFunction whose bit is still clear
             * returns false, so it goes to executeAndSpecialize and gets its own bit instead of
             * binding through doBind.
             */
            private boolean fallbackGuard_(int state, Node inliningTarget, Object callable, Object extra) {
                if ((state & 0b1) == 0 /* is-not doBuiltinMethod(PBuiltinMethod, Object) */ && callable instanceof PBuiltinMethod) {
                    return false;
                }
                if ((state & 0b10) == 0 /* is-not doBuiltinDescriptor(BuiltinMethodDescriptor, Object) */ && callable instanceof BuiltinMethodDescriptor) {
                    return false;
                }
                if ((state & 0b100) == 0 /* is-not doFunction(PFunction, Object) */ && callable instanceof PFunction) {
                    return false;
                }
                return true;
            }

            @Override
            public Object execute(VirtualFrame frame, Node inliningTarget, Object callable, Object extra) {
                int state_0 = state_0_.get(inliningTarget);
                if (state_0 != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-active doBuiltinMethod(PBuiltinMethod, Object) */ && callable instanceof PBuiltinMethod) {
                        PBuiltinMethod s0_ = (PBuiltinMethod) callable;
                        return doBuiltinMethod(s0_, extra);
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doBuiltinDescriptor(BuiltinMethodDescriptor, Object) */ && callable instanceof BuiltinMethodDescriptor) {
                        BuiltinMethodDescriptor s1_ = (BuiltinMethodDescriptor) callable;
                        return doBuiltinDescriptor(s1_, extra);
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doFunction(PFunction, Object) */ && callable instanceof PFunction) {
                        PFunction s2_ = (PFunction) callable;
                        return doFunction(s2_, extra);
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode) */) {
                        FallbackData s3_ = (FallbackData) fallback_cache.get(inliningTarget);
                        // The state bit is set only after the cache is published, but the null
                        // check still guards a reader that sees the bit without the cache.
                        // fallbackGuard_ then keeps doBind away from callables that another
                        // specialization should claim.
                        if (s3_ != null && fallbackGuard_(state_0, inliningTarget, callable, extra)) {
                            return doBind(frame, s3_, callable, extra, fallback_getClassNode_, s3_.lookupGet_, s3_.callGet_);
                        }
                    }
                }
                // The state bits are compilation-final, so compiled code has to be invalidated
                // before executeAndSpecialize changes them.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(frame, inliningTarget, callable, extra);
            }

            /**
             * Bits are only ever ORed in and never cleared, so the set of active specializations
             * only grows. The instanceof order here must match the order of the checks in execute
             * and in fallbackGuard_.
             */
            private Object executeAndSpecialize(VirtualFrame frame, Node inliningTarget, Object callable, Object extra) {
                int state_0 = state_0_.get(inliningTarget);
                if (callable instanceof PBuiltinMethod) {
                    PBuiltinMethod s0_ = (PBuiltinMethod) callable;
                    state_0 = state_0 | 0b1 /* add-active doBuiltinMethod(PBuiltinMethod, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBuiltinMethod(s0_, extra);
                } else if (callable instanceof BuiltinMethodDescriptor) {
                    BuiltinMethodDescriptor s1_ = (BuiltinMethodDescriptor) callable;
                    state_0 = state_0 | 0b10 /* add-active doBuiltinDescriptor(BuiltinMethodDescriptor, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBuiltinDescriptor(s1_, extra);
                } else if (callable instanceof PFunction) {
                    PFunction s2_ = (PFunction) callable;
                    state_0 = state_0 | 0b100 /* add-active doFunction(PFunction, Object) */;
                    state_0_.set(inliningTarget, state_0);
                    return doFunction(s2_, extra);
                } else {
                    // insert adopts FallbackData under inliningTarget, and the cached nodes are
                    // inserted under FallbackData, so they take part in the tree of the node that
                    // owns the state.
                    FallbackData s3_ = (FallbackData) inliningTarget.insert(new FallbackData());
                    LookupCallableSlotInMRONode lookupGet__ = (LookupCallableSlotInMRONode) s3_.insert(LookupCallableSlotInMRONode.create(SpecialMethodSlot.Get));
                    Objects.requireNonNull(lookupGet__, "Specialization 'doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode)' cache 'lookupGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.lookupGet_ = lookupGet__;
                    CallTernaryMethodNode callGet__ = (CallTernaryMethodNode) s3_.insert(CallTernaryMethodNode.create());
                    Objects.requireNonNull(callGet__, "Specialization 'doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode)' cache 'callGet' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s3_.callGet_ = callGet__;
                    // The fence makes the stores of lookupGet_ and callGet_ visible before the
                    // cache is published, so a thread that reads fallback_cache never sees it with
                    // null children.
                    VarHandle.storeStoreFence();
                    fallback_cache.set(inliningTarget, s3_);
                    // The bit is set after the cache is published, so the fast path never takes
                    // doBind on a half-built cache.
                    state_0 = state_0 | 0b1000 /* add-active doBind(VirtualFrame, Node, Object, Object, GetClassNode, LookupCallableSlotInMRONode, CallTernaryMethodNode) */;
                    state_0_.set(inliningTarget, state_0);
                    return doBind(frame, s3_, callable, extra, fallback_getClassNode_, lookupGet__, callGet__);
                }
            }

            /**
             * This object holds no state of its own; every field refers into the node passed as
             * inliningTarget, so one instance can serve many hosts and must not be adopted into a
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

        /**
         * Holds the doBind caches plus the storage for the inlined GetClassNode. It is created
         * once, on the first fallback call.
         */
        @GeneratedBy(TypeBuiltins.BindNew.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            FallbackData() {
            }

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @Node.Child @InlineSupport.UnsafeAccessedField private Node fallback_getClassNode__field1_;
            @Node.Child LookupCallableSlotInMRONode lookupGet_;
            @Node.Child CallTernaryMethodNode callGet_;

            /**
             * This is a storage holder only, so it adds nothing to the node cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Gives the StateField and ReferenceField updaters access to the private fields of
             * this class.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

    }

    @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
    protected static final class CallNodeHelperNodeGen extends TypeBuiltins.CallNodeHelper {

        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinSingleData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It0BuiltinSingleData next_;
            @CompilerDirectives.CompilationFinal PythonBuiltinClass cachedSelf_;

            It0BuiltinSingleData(It0BuiltinSingleData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0UserData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It0UserData next_;
            @CompilerDirectives.CompilationFinal TruffleWeakReference<Object> weakCachedSelfGen__;

            It0UserData(It0UserData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinMultiData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It0BuiltinMultiData next_;
            @CompilerDirectives.CompilationFinal private int it0BuiltinMulti_state_0_;

            It0BuiltinMultiData(It0BuiltinMultiData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinTypeData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It0BuiltinTypeData next_;
            @CompilerDirectives.CompilationFinal private int it0BuiltinType_state_0_;

            It0BuiltinTypeData(It0BuiltinTypeData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child It1Data next_;
            @CompilerDirectives.CompilationFinal PythonNativeObject cachedSelf_;

            It1Data(It1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        private static final InlineSupport.StateField STATE_0_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");

        static final InlineSupport.ReferenceField<It0BuiltinSingleData> IT0_BUILTIN_SINGLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0BuiltinSingle_cache", It0BuiltinSingleData.class);

        static final InlineSupport.ReferenceField<It0UserData> IT0_USER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0User_cache", It0UserData.class);

        static final InlineSupport.ReferenceField<It0BuiltinMultiData> IT0_BUILTIN_MULTI_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0BuiltinMulti_cache",
                It0BuiltinMultiData.class);

        static final InlineSupport.ReferenceField<It0BuiltinTypeData> IT0_BUILTIN_TYPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it0BuiltinType_cache", It0BuiltinTypeData.class);

        static final InlineSupport.ReferenceField<It1Data> IT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "it1_cache", It1Data.class);

        /**
         * The state_0_ layout is: bits 0 to 8 are the specialization bits, bits 9 to 25 hold
         * GetClassNode (17 bits), and bits 26-27, 28-29 and 30-31 hold the three condition
         * profiles. Together they use all 32 bits, so any new inlined state must go into state_1_.
         */
        private static final GetClassNode INLINED_GET_INSTANCE_CLASS_NODE = GetClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(9, 17),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getInstanceClassNode_field1_", Node.class)}));

        /**
         * These inlined nodes are static and shared by every instance. Their profile state is read
         * from and written to the node passed as inliningTarget.
         */
        private static final InlinedConditionProfile INLINED_HAS_NEW = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(26, 2)}));

        private static final InlinedConditionProfile INLINED_HAS_INIT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(28, 2)}));

        private static final InlinedConditionProfile INLINED_GOT_INIT_RESULT = InlinedConditionProfile.inline(
                InlineSupport.InlineTarget.create(InlinedConditionProfile.class, new InlineSupport.InlinableField[]{STATE_0_UPDATER.subUpdater(30, 2)}));

        /**
         * BindNew takes bits 0 to 3 of state_1_ and bindNew_field1_ as its reference slot,
         * matching the 4 bits and one reference its inline method requires.
         */
        private static final TypeBuiltins.BindNew INLINED_BIND_NEW = BindNewNodeGen.inline(InlineSupport.InlineTarget.create(TypeBuiltins.BindNew.class, new InlineSupport.InlinableField[]{STATE_1_UPDATER.subUpdater(0, 4),
                InlineSupport.ReferenceField.create(MethodHandles.lookup(), "bindNew_field1_", Node.class)}));

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node getInstanceClassNode_field1_;

        @Node.Child @InlineSupport.UnsafeAccessedField private Node bindNew_field1_;

        @Node.Child @InlineSupport.UnsafeAccessedField private It0BuiltinSingleData it0BuiltinSingle_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It0UserData it0User_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It0BuiltinMultiData it0BuiltinMulti_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It0BuiltinTypeData it0BuiltinType_cache;

        @Node.Child @InlineSupport.UnsafeAccessedField private It1Data it1_cache;

        private CallNodeHelperNodeGen() {
        }

        @Override
        @ExplodeLoop
        Object execute(VirtualFrame frame, Object klass, Object[] args, PKeyword[] kwds) {
            // The inlined nodes keep their state in this node's fields, so every call passes this
            // as the inlining target.
            Node inliningTarget;
            int state_0 = state_0_;
            // The nine low bits are the specialization bits. If none is set, nothing has been
            // specialized yet and execution goes straight to executeAndSpecialize.
            if ((state_0 & 0b111111111) != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active It0BuiltinSingle(PythonBuiltinClass, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClass) {
                    PythonBuiltinClass s0_ = (PythonBuiltinClass) klass;
                    // Identity-cached specializations are only valid in a single context. The
                    // assertion checks that this guard does not change between executions.
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    // This is a linked list of cached builtin classes compared by identity. The
                    // loop is exploded, so its length must stay bounded.
                    for (It0BuiltinSingleData s0_cache = this.it0BuiltinSingle_cache; s0_cache != null; s0_cache = s0_cache.next_) {
                        if (s0_ == s0_cache.cachedSelf_) {
                            inliningTarget = this;
                            return doIt0BuiltinSingle(frame, s0_, args, kwds, inliningTarget, s0_cache.cachedSelf_,
                                    INLINED_GET_INSTANCE_CLASS_NODE,
                                    INLINED_HAS_NEW,
                                    INLINED_HAS_INIT,
                                    INLINED_GOT_INIT_RESULT,
                                    INLINED_BIND_NEW);
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active It0User(Object, Object[], PKeyword[]) */) {
                    assert DSLSupport.assertIdempotence(isSingleContext());
                    for (It0UserData s1_cache = this.it0User_cache; s1_cache != null; s1_cache = s1_cache.next_) {
                        // The class is held weakly, so a cached entry does not keep a user class
                        // alive. Once the class is collected the entry stays in the list but no
                        // longer matches.
                        Object cachedSelf__ = s1_cache.weakCachedSelfGen__.get();
                        if (cachedSelf__ != null) {
                            // The class guards are checked again on the cached object before use.
                            if (klass == cachedSelf__ && PGuards.isPythonClass(cachedSelf__) && !PGuards.isPythonBuiltinClass(cachedSelf__)) {
                                inliningTarget = this;
                                return doIt0User(frame, klass, args, kwds, inliningTarget, cachedSelf__,
                                        INLINED_GET_INSTANCE_CLASS_NODE,
                                        INLINED_HAS_NEW,
                                        INLINED_HAS_INIT,
                                        INLINED_GOT_INIT_RESULT,
                                        INLINED_BIND_NEW);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active It0BuiltinMulti(PythonBuiltinClass, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClass) {
                    PythonBuiltinClass s2_ = (PythonBuiltinClass) klass;
                    for (It0BuiltinMultiData s2_cache = this.it0BuiltinMulti_cache; s2_cache != null; s2_cache = s2_cache.next_) {
                        // The cached type is stored encoded in the entry's int state and decoded
                        // on each compare. The offset subtracted here must match the one used when
                        // the entry was written. It0BuiltinType uses a different offset, so the
                        // two must not be swapped.
                        if (s2_.getType() == TypeBuiltinsFactory.decodePythonBuiltinClassType((s2_cache.it0BuiltinMulti_state_0_ >>> 0) - 2)) {
                            inliningTarget = this;
                            return doIt0BuiltinMulti(frame, s2_, args, kwds, inliningTarget, TypeBuiltinsFactory.decodePythonBuiltinClassType((s2_cache.it0BuiltinMulti_state_0_ >>> 0) - 2),
                                    INLINED_GET_INSTANCE_CLASS_NODE,
                                    INLINED_HAS_NEW,
                                    INLINED_HAS_INIT,
                                    INLINED_GOT_INIT_RESULT,
                                    INLINED_BIND_NEW);
                        }
                    }
                }
                if ((state_0 & 0b100000) != 0 /* is-active It0BuiltinType(PythonBuiltinClassType, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType s3_ = (PythonBuiltinClassType) klass;
                    for (It0BuiltinTypeData s3_cache = this.it0BuiltinType_cache; s3_cache != null; s3_cache = s3_cache.next_) {
                        if (s3_ == TypeBuiltinsFactory.decodePythonBuiltinClassType((s3_cache.it0BuiltinType_state_0_ >>> 0) - 1)) {
                            inliningTarget = this;
                            return doIt0BuiltinType(frame, s3_, args, kwds, inliningTarget, TypeBuiltinsFactory.decodePythonBuiltinClassType((s3_cache.it0BuiltinType_state_0_ >>> 0) - 1),
                                    INLINED_GET_INSTANCE_CLASS_NODE,
                                    INLINED_HAS_NEW,
                                    INLINED_HAS_INIT,
                                    INLINED_GOT_INIT_RESULT,
                                    INLINED_BIND_NEW);
                        }
                    }
                }
                // The uncached variants are tried only after every cached one has missed. Once
                // they are active, they take any class of their kind.
                if ((state_0 & 0b10) != 0 /* is-active ItIndirect0Builtin(PythonBuiltinClass, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClass) {
                    PythonBuiltinClass s4_ = (PythonBuiltinClass) klass;
                    inliningTarget = this;
                    return doItIndirect0Builtin(frame, s4_, args, kwds, inliningTarget,
                            INLINED_GET_INSTANCE_CLASS_NODE,
                            INLINED_HAS_NEW,
                            INLINED_HAS_INIT,
                            INLINED_GOT_INIT_RESULT,
                            INLINED_BIND_NEW);
                }
                if ((state_0 & 0b1000000) != 0 /* is-active ItIndirect0BuiltinType(PythonBuiltinClassType, Object[], PKeyword[]) */ && klass instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType s5_ = (PythonBuiltinClassType) klass;
                    inliningTarget = this;
                    return doItIndirect0BuiltinType(frame, s5_, args, kwds, inliningTarget,
                            INLINED_GET_INSTANCE_CLASS_NODE,
                            INLINED_HAS_NEW,
                            INLINED_HAS_INIT,
                            INLINED_GOT_INIT_RESULT,
                            INLINED_BIND_NEW);
                }
                // PythonAbstractClass also covers builtin classes, so those are excluded here and
                // handled by the builtin specializations.
                if ((state_0 & 0b1000) != 0 /* is-active ItIndirect0User(PythonAbstractClass, Object[], PKeyword[]) */ && klass instanceof PythonAbstractClass) {
                    PythonAbstractClass s6_ = (PythonAbstractClass) klass;
                    // Without this check a builtin class could reach the user path whenever the
                    // builtin bits are clear. In that case it falls through to specialization
                    // instead.
                    if (!PGuards.isPythonBuiltinClass(s6_)) {
                        inliningTarget = this;
                        return doItIndirect0User(frame, s6_, args, kwds, inliningTarget,
                                INLINED_GET_INSTANCE_CLASS_NODE,
                                INLINED_HAS_NEW,
                                INLINED_HAS_INIT,
                                INLINED_GOT_INIT_RESULT,
                                INLINED_BIND_NEW);
                    }
                }
                // Bits 7 and 8 are the native-class specializations. This combined check skips
                // both when neither is active.
                if ((state_0 & 0b110000000) != 0 /* is-active */) {
                    if ((state_0 & 0b10000000) != 0 /* is-active It1(PythonNativeObject, Object[], PKeyword[]) */ && klass instanceof PythonNativeObject) {
                        PythonNativeObject s7_ = (PythonNativeObject) klass;
                        assert DSLSupport.assertIdempotence(isSingleContext());
                        // Native classes are cached by identity in the same way as builtin
                        // classes, and only in a single context.
                        for (It1Data s7_cache = this.it1_cache; s7_cache != null; s7_cache = s7_cache.next_) {
                            if (s7_ == s7_cache.cachedSelf_) {
                                inliningTarget = this;
                                return doIt1(frame, s7_, args, kwds, inliningTarget, s7_cache.cachedSelf_,
                                        INLINED_GET_INSTANCE_CLASS_NODE,
                                        INLINED_HAS_NEW,
                                        INLINED_HAS_INIT,
                                        INLINED_GOT_INIT_RESULT,
                                        INLINED_BIND_NEW);
                            }
                        }
                    }
                    if ((state_0 & 0b100000000) != 0 /* is-active ItIndirect1(PythonNativeObject, Object[], PKeyword[]) */ && klass instanceof PythonNativeObject) {
                        PythonNativeObject s8_ = (PythonNativeObject) klass;
                        inliningTarget = this;
                        return doItIndirect1(frame, s8_, args, kwds, inliningTarget,
                                INLINED_GET_INSTANCE_CLASS_NODE,
                                INLINED_HAS_NEW,
                                INLINED_HAS_INIT,
                                INLINED_GOT_INIT_RESULT,
                                INLINED_BIND_NEW);
                    }
                }
            }
            // Any miss, including a klass of a kind with no active bit, deoptimizes and
            // specializes again.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frame, klass, args, kwds);
        }

    }

}
