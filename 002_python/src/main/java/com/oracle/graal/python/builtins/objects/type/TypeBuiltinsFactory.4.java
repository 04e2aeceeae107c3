package com.oracle.graal.python.builtins.objects.type;

import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.function.PKeyword;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.InlinedConditionProfile;
import com.oracle.truffle.api.utilities.TruffleWeakReference;

import java.lang.invoke.MethodHandles;

@GeneratedBy(TypeBuiltins.class)
public final class TypeBuiltinsFactory {

    @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
    protected static final class CallNodeHelperNodeGen extends TypeBuiltins.CallNodeHelper {
        static final InlineSupport.ReferenceField<It0BuiltinSingleData> IT0_BUILTIN_SINGLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "it0BuiltinSingle_cache", It0BuiltinSingleData.class);
        static final InlineSupport.ReferenceField<It0UserData> IT0_USER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "it0User_cache", It0UserData.class);
        static final InlineSupport.ReferenceField<It0BuiltinMultiData> IT0_BUILTIN_MULTI_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "it0BuiltinMulti_cache", It0BuiltinMultiData.class);
        static final InlineSupport.ReferenceField<It0BuiltinTypeData> IT0_BUILTIN_TYPE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "it0BuiltinType_cache", It0BuiltinTypeData.class);
        static final InlineSupport.ReferenceField<It1Data> IT1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "it1_cache", It1Data.class);
        /**
         * The three condition profiles keep their state in bits 26 to 31 of state_0_, two bits
         * each, so the specialization bits, masked with 0x1ff, must stay in bits 0 to 8 and never
         * reach bit 26.
         */
        private static final InlinedConditionProfile INLINED_HAS_NEW = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{CallNodeHelperNodeGen.STATE_0_UPDATER.subUpdater(26, 2)}));
        private static final InlinedConditionProfile INLINED_HAS_INIT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{CallNodeHelperNodeGen.STATE_0_UPDATER.subUpdater(28, 2)}));
        private static final InlinedConditionProfile INLINED_GOT_INIT_RESULT = InlinedConditionProfile.inline(InlineSupport.InlineTarget.create(InlinedConditionProfile.class,
                        new InlineSupport.InlinableField[]{CallNodeHelperNodeGen.STATE_0_UPDATER.subUpdater(30, 2)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private It0BuiltinSingleData it0BuiltinSingle_cache;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private It0UserData it0User_cache;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private It0BuiltinMultiData it0BuiltinMulti_cache;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private It0BuiltinTypeData it0BuiltinType_cache;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private It1Data it1_cache;

        private Object executeAndSpecialize(VirtualFrame frameValue, Object arg0Value, Object[] arg1Value,
                        PKeyword[] arg2Value) {
            int state_0 = state_0_;
            // Only the nine specialization bits count here. Bit 0 is the single-context builtin
            // cache, 1 the indirect builtin case, 2 the user class cache, 3 the indirect user
            // case, 4 the multi-context builtin cache, 5 the builtin type cache, 6 the indirect
            // builtin type case, 7 the native object cache and 8 the indirect native case.
            int oldState_0 = state_0 & 0x000001ff;
            int oldCacheCount = countCaches();
            try {
                Node inliningTarget__ = null;
                // Bit 1 set means the indirect builtin case already replaced both builtin class
                // caches, so they are skipped.
                if ((state_0 & 0b10) == 0 && arg0Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg0Value_ = (PythonBuiltinClass) arg0Value;
                    // Identity caching of a class object only holds when there is one context.
                    // With several contexts, the multi-context cache below keys on the builtin
                    // class type instead.
                    if (isSingleContext()) {
                        while (true) {
                            int count0_ = 0;
                            It0BuiltinSingleData s0_ = IT0_BUILTIN_SINGLE_CACHE_UPDATER.getVolatile(this);
                            It0BuiltinSingleData s0_original = s0_;
                            while (s0_ != null) {
                                if ((arg0Value_ == s0_.cachedSelf_)) {
                                    inliningTarget__ = this;
                                    break;
                                }
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            // When the list already holds the maximum depth of entries, nothing is
                            // added and s0_ stays null. The call then falls through to the later
                            // cases and, in the end, to the indirect one.
                            if (s0_ == null && count0_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                // insert adopts the new entry as a child of this node before it is
                                // published by the swap.
                                s0_ = (It0BuiltinSingleData) insert(new It0BuiltinSingleData(s0_original));
                                inliningTarget__ = this;
                                s0_.cachedSelf_ = arg0Value_;
                                // Another thread may have pushed a new head since the volatile
                                // read. When the swap fails, the new node is dropped and the loop
                                // starts again from the current list.
                                if (!IT0_BUILTIN_SINGLE_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                    continue;
                                }
                                // The case bit is set only after the entry is linked into the
                                // list.
                                state_0 = state_0 | 0b1;
                                state_0_ = state_0;
                            }
                            if (s0_ != null) {
                                return doIt0BuiltinSingle(frameValue, arg0Value_, arg1Value, arg2Value, inliningTarget__, s0_.cachedSelf_, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                            }
                            break;
                        }
                    }
                }
                Object cachedSelf__ = null;
                Node inliningTarget__1 = null;
                if ((state_0 & 0b1000) == 0 && isSingleContext()) {
                    while (true) {
                        int count1_ = 0;
                        It0UserData s1_ = IT0_USER_CACHE_UPDATER.getVolatile(this);
                        It0UserData s1_original = s1_;
                        while (s1_ != null) {
                            // The class is held weakly so this cache does not keep a user class
                            // alive. A collected entry yields null and simply fails the guard.
                            cachedSelf__ = s1_.weakCachedSelfGen__.get();
                            if (cachedSelf__ != null && (arg0Value == cachedSelf__) && com.oracle.graal.python.nodes.PGuards.isPythonClass(cachedSelf__) && !com.oracle.graal.python.nodes.PGuards.isPythonBuiltinClass(cachedSelf__)) {
                                inliningTarget__1 = this;
                                break;
                            }
                            count1_++;
                            s1_ = s1_.next_;
                        }
                        if (s1_ == null) {
                            // The reference is read back at once so the guards run on the same
                            // object that the new entry will hold.
                            TruffleWeakReference<Object> weakCachedSelfGen___ = new TruffleWeakReference<>(arg0Value);
                            cachedSelf__ = weakCachedSelfGen___.get();
                            if (cachedSelf__ != null && (arg0Value == cachedSelf__) && com.oracle.graal.python.nodes.PGuards.isPythonClass(cachedSelf__) && !com.oracle.graal.python.nodes.PGuards.isPythonBuiltinClass(cachedSelf__) && count1_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s1_ = (It0UserData) insert(new It0UserData(s1_original));
                                s1_.weakCachedSelfGen__ = weakCachedSelfGen___;
                                inliningTarget__1 = this;
                                if (!IT0_USER_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100;
                                state_0_ = state_0;
                            }
                        }
                        if (s1_ != null) {
                            return doIt0User(frameValue, arg0Value, arg1Value, arg2Value, inliningTarget__1, cachedSelf__, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                        }
                        break;
                    }
                }
                Node inliningTarget__2 = null;
                if ((state_0 & 0b10) == 0 && arg0Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg0Value_1 = (PythonBuiltinClass) arg0Value;
                    while (true) {
                        int count2_ = 0;
                        It0BuiltinMultiData s2_ = IT0_BUILTIN_MULTI_CACHE_UPDATER.getVolatile(this);
                        It0BuiltinMultiData s2_original = s2_;
                        while (s2_ != null) {
                            // In multi-context mode, builtin classes match by their builtin class
                            // type, not by object identity.
                            if ((arg0Value_1.getType() == decodePythonBuiltinClassType((s2_.it0BuiltinMulti_state_0_ >>> 0) - 2))) {
                                inliningTarget__2 = this;
                                break;
                            }
                            count2_++;
                            s2_ = s2_.next_;
                        }
                        if (s2_ == null) {
                            PythonBuiltinClassType cachedType__ = arg0Value_1.getType();
                            if (arg0Value_1.getType() == cachedType__ && count2_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s2_ = (It0BuiltinMultiData) insert(new It0BuiltinMultiData(s2_original));
                                inliningTarget__2 = this;
                                // The stored value is the encoded type plus 2, and every read
                                // subtracts the same 2. The offset on store and on read must
                                // always match, or the cached type decodes wrongly.
                                s2_.it0BuiltinMulti_state_0_ = s2_.it0BuiltinMulti_state_0_ | ((encodePythonBuiltinClassType(cachedType__) + 2) << 0);
                                if (!IT0_BUILTIN_MULTI_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10000;
                                state_0_ = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return doIt0BuiltinMulti(frameValue, arg0Value_1, arg1Value, arg2Value, inliningTarget__2, decodePythonBuiltinClassType((s2_.it0BuiltinMulti_state_0_ >>> 0) - 2), INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                        }
                        break;
                    }
                }
                Node inliningTarget__3 = null;
                if ((state_0 & 0b1000000) == 0 && arg0Value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType arg0Value_2 = (PythonBuiltinClassType) arg0Value;
                    while (true) {
                        int count3_ = 0;
                        It0BuiltinTypeData s3_ = IT0_BUILTIN_TYPE_CACHE_UPDATER.getVolatile(this);
                        It0BuiltinTypeData s3_original = s3_;
                        while (s3_ != null) {
                            if ((arg0Value_2 == decodePythonBuiltinClassType((s3_.it0BuiltinType_state_0_ >>> 0) - 1))) {
                                inliningTarget__3 = this;
                                break;
                            }
                            count3_++;
                            s3_ = s3_.next_;
                        }
                        if (s3_ == null && count3_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                            s3_ = (It0BuiltinTypeData) insert(new It0BuiltinTypeData(s3_original));
                            inliningTarget__3 = this;
                            // The ordinal is stored plus one so that a filled entry never holds
                            // zero. For example, ordinal 0 is stored as 1 and decoded with the
                            // minus one at the guard.
                            s3_.it0BuiltinType_state_0_ = s3_.it0BuiltinType_state_0_ | ((arg0Value_2.ordinal() + 1) << 0);
                            if (!IT0_BUILTIN_TYPE_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b100000;
                            state_0_ = state_0;
                        }
                        if (s3_ != null) {
                            return doIt0BuiltinType(frameValue, arg0Value_2, arg1Value, arg2Value, inliningTarget__3, decodePythonBuiltinClassType((s3_.it0BuiltinType_state_0_ >>> 0) - 1), INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                        }
                        break;
                    }
                }
                Node inliningTarget__4 = null;
                // This is reached only when the cached builtin cases were skipped or full. From
                // here on, one uncached path serves every builtin class.
                if (arg0Value instanceof PythonBuiltinClass) {
                    PythonBuiltinClass arg0Value_3 = (PythonBuiltinClass) arg0Value;
                    inliningTarget__4 = this;
                    it0BuiltinSingle_cache = null;
                    it0BuiltinMulti_cache = null;
                    // Clearing with ~0x11 drops bits 0 and 4, so both builtin class caches are
                    // gone once the indirect builtin case takes over. The guards above test bit 1,
                    // so neither cache is filled again.
                    state_0 = (state_0 & ~0x11);
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return doItIndirect0Builtin(frameValue, arg0Value_3, arg1Value, arg2Value, inliningTarget__4, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                Node inliningTarget__5 = null;
                if (arg0Value instanceof PythonBuiltinClassType) {
                    PythonBuiltinClassType arg0Value_4 = (PythonBuiltinClassType) arg0Value;
                    inliningTarget__5 = this;
                    it0BuiltinType_cache = null;
                    // 0xffffffdf clears bit 5, the builtin type cache, before bit 6 is set.
                    state_0 = (state_0 & 0xffffffdf);
                    state_0 = state_0 | 0b1000000;
                    state_0_ = state_0;
                    return doItIndirect0BuiltinType(frameValue, arg0Value_4, arg1Value, arg2Value, inliningTarget__5, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                Node inliningTarget__6 = null;
                // Builtin classes are also abstract classes, so they are excluded here. That keeps
                // them on the builtin paths above.
                if ((arg0Value instanceof PythonAbstractClass) && !com.oracle.graal.python.nodes.PGuards.isPythonBuiltinClass(arg0Value)) {
                    PythonAbstractClass arg0Value_5 = (PythonAbstractClass) arg0Value;
                    inliningTarget__6 = this;
                    it0User_cache = null;
                    // 0xfffffffb clears bit 2, the user class cache, before bit 3 is set.
                    state_0 = (state_0 & 0xfffffffb);
                    state_0 = state_0 | 0b1000;
                    state_0_ = state_0;
                    return doItIndirect0User(frameValue, arg0Value_5, arg1Value, arg2Value, inliningTarget__6, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                if ((arg0Value instanceof PythonNativeObject)) {
                    PythonNativeObject arg0Value_6 = (PythonNativeObject) arg0Value;
                    Node inliningTarget__7 = null;
                    // A native object is cached by identity only in a single context and only
                    // until the indirect native case, bit 8, is set.
                    if ((state_0 & 0b100000000) == 0 && isSingleContext()) {
                        while (true) {
                            int count7_ = 0;
                            It1Data s7_ = IT1_CACHE_UPDATER.getVolatile(this);
                            It1Data s7_original = s7_;
                            while (s7_ != null) {
                                if ((arg0Value_6 == s7_.cachedSelf_)) {
                                    inliningTarget__7 = this;
                                    break;
                                }
                                count7_++;
                                s7_ = s7_.next_;
                            }
                            if (s7_ == null && count7_ < (com.oracle.graal.python.runtime.PythonOptions.getCallSiteInlineCacheMaxDepth())) {
                                s7_ = (It1Data) insert(new It1Data(s7_original));
                                inliningTarget__7 = this;
                                s7_.cachedSelf_ = arg0Value_6;
                                if (!IT1_CACHE_UPDATER.compareAndSet(this, s7_original, s7_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10000000;
                                state_0_ = state_0;
                            }
                            if (s7_ != null) {
                                return doIt1(frameValue, arg0Value_6, arg1Value, arg2Value, inliningTarget__7, s7_.cachedSelf_, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                            }
                            break;
                        }
                    }
                    Node inliningTarget__8 = null;
                    inliningTarget__8 = this;
                    it1_cache = null;
                    // 0xffffff7f clears bit 7, the native object cache, before bit 8 is set.
                    state_0 = (state_0 & 0xffffff7f);
                    state_0 = state_0 | 0b100000000;
                    state_0_ = state_0;
                    return doItIndirect1(frameValue, arg0Value_6, arg1Value, arg2Value, inliningTarget__8, INLINED_GET_INSTANCE_CLASS_NODE, INLINED_HAS_NEW, INLINED_HAS_INIT, INLINED_GOT_INIT_RESULT, INLINED_BIND_NEW);
                }
                // This is reached only when the first argument is none of the builtin class,
                // builtin type, non-builtin abstract class or native object forms handled above.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, arg0Value, arg1Value, arg2Value);
            } finally {
                // A node with no earlier specialization is not reported. Only later changes to a
                // working node count as polymorphic.
                if (oldState_0 != 0) {
                    checkForPolymorphicSpecialize(oldState_0, oldCacheCount);
                }
            }
        }

        private void checkForPolymorphicSpecialize(int oldState_0, int oldCacheCount) {
            int state_0 = state_0_;
            int newState_0 = state_0 & 0x000001ff;
            // A report is made when the set of active cases changed or any cache list grew. Either
            // one means the call site now sees more than one shape.
            if (((oldState_0 ^ newState_0) != 0 || (oldCacheCount < countCaches()))) {
                reportPolymorphicSpecialize();
            }
        }

        /**
         * Counts every entry across all five cache lists. The total is compared before and after
         * specializing.
         */
        private int countCaches() {
            int cacheCount = 0;
            for (It0BuiltinSingleData s0_ = it0BuiltinSingle_cache; s0_ != null; s0_ = s0_.next_) {
                cacheCount++;
            }
            for (It0UserData s1_ = it0User_cache; s1_ != null; s1_ = s1_.next_) {
                cacheCount++;
            }
            for (It0BuiltinMultiData s2_ = it0BuiltinMulti_cache; s2_ != null; s2_ = s2_.next_) {
                cacheCount++;
            }
            for (It0BuiltinTypeData s3_ = it0BuiltinType_cache; s3_ != null; s3_ = s3_.next_) {
                cacheCount++;
            }
            for (It1Data s7_ = it1_cache; s7_ != null; s7_ = s7_.next_) {
                cacheCount++;
            }
            return cacheCount;
        }

        /**
         * The node is monomorphic only when exactly one case bit is set and no cache list holds
         * more than one entry. Everything else is polymorphic.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0x000001ff) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int counter = 0;
                counter += java.lang.Integer.bitCount((state_0 & 0x000001ff));
                if (counter == 1) {
                    It0BuiltinSingleData s0_ = it0BuiltinSingle_cache;
                    It0UserData s1_ = it0User_cache;
                    It0BuiltinMultiData s2_ = it0BuiltinMulti_cache;
                    It0BuiltinTypeData s3_ = it0BuiltinType_cache;
                    It1Data s7_ = it1_cache;
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null) && (s3_ == null || s3_.next_ == null) && (s7_ == null || s7_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static TypeBuiltins.CallNodeHelper create() {
            return new CallNodeHelperNodeGen();
        }

        /**
         * One entry of the single-context builtin class cache. Entries form a list through next_,
         * with the newest at the head.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinSingleData extends Node implements com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode {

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

        /**
         * One entry of the user class cache, holding the class weakly.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0UserData extends Node implements com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode {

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

        /**
         * One entry of the multi-context builtin cache. Its int field holds the offset-encoded
         * builtin class type.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinMultiData extends Node implements com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode {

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

        /**
         * One entry of the builtin type cache. Its int field holds the ordinal plus one.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It0BuiltinTypeData extends Node implements com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode {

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

        /**
         * One entry of the single-context native object cache.
         */
        @GeneratedBy(TypeBuiltins.CallNodeHelper.class)
        @DenyReplace
        private static final class It1Data extends Node implements com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode {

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

    }
}
