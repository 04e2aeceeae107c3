package com.oracle.graal.python.builtins.modules.ctypes;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holds the node classes for the ctypes module builtins, which pick their behaviour from the
 * argument shapes seen at run time.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {
    /**
     * Resolved once and shared by every node here. It yields both per-receiver cached libraries
     * via create and shared uncached ones via getUncached.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Chooses among four variants by the first argument: asInt when it is null, none when it is
     * None, callResType when it has no stg dict, and callGetFunc when it has one.
     */
    @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
    static final class GetResultNodeGen extends CtypesModuleBuiltins.GetResultNode {

        /**
         * These updaters find their fields by name through MethodHandles.lookup. Renaming
         * asInt0_cache, callResType0_cache or callGetFunc0_cache without changing these strings
         * fails when the class initializes.
         */
        static final InlineSupport.ReferenceField<AsInt0Data> AS_INT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asInt0_cache", AsInt0Data.class);
        static final InlineSupport.ReferenceField<CallResType0Data> CALL_RES_TYPE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callResType0_cache", CallResType0Data.class);
        static final InlineSupport.ReferenceField<CallGetFunc0Data> CALL_GET_FUNC0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "callGetFunc0_cache", CallGetFunc0Data.class);

        /**
         * Bit flags for the active variants: 0b1 asInt cached, 0b10 asInt uncached, 0b100 none,
         * 0b1000 callResType cached, 0b10000 callResType uncached, 0b100000 callGetFunc cached,
         * 0b1000000 callGetFunc uncached. A cached bit is cleared when its uncached bit is set.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by callResType and callGetFunc. It is installed by whichever variant needs it
         * first and is never replaced after that, because null marks it as not yet created.
         */
        @Child private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode;
        /**
         * Call node used by the uncached callResType variant. Its library is uncached, but this
         * call node stays cached.
         */
        @Child private CallNode callResType1_callNode_;
        /**
         * Child nodes for the uncached callGetFunc variant. Only its interop library is uncached,
         * so the call, type check and getfunc nodes still live here.
         */
        @Child private CallGetFunc1Data callGetFunc1_cache;

        /**
         * Read and swapped only through the updaters above, so that two threads specializing at
         * once cannot both install an instance.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsInt0Data asInt0_cache;
        @Child @InlineSupport.UnsafeAccessedField private CallResType0Data callResType0_cache;
        @Child @InlineSupport.UnsafeAccessedField private CallGetFunc0Data callGetFunc0_cache;

        /**
         * Per-receiver state for cached asInt: one interop library bound to the kind of the third
         * argument.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class AsInt0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary ilib_;

            AsInt0Data() {
            }

            /**
             * Reports no cost of its own; it only holds state for the enclosing node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Per-receiver state for cached callResType: the interop library and the call node, both
         * created together and published at once.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class CallResType0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child InteropLibrary ilib_;
            @Child CallNode callNode_;

            CallResType0Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Runs on a miss. It tests the variants in a fixed order, records the chosen one in
         * state_0_ and its cache, then executes it. The order matters: the None check has to come
         * before any stg dict lookup, and getStgDict is only called on a first argument that is
         * neither null nor None.
         */
        @SuppressWarnings("cast")
        private Object executeAndSpecialize(Object arg0Value, FFIType arg1Value, Object arg2Value, Object arg3Value) {
            int state_0 = state_0_;
            // cached asInt, unless the uncached variant is already active
            if ((state_0 & 0b10) == 0) {
                while (true) {
                    int count0_ = 0;
                    AsInt0Data s0_ = AS_INT0_CACHE_UPDATER.getVolatile(this);
                    AsInt0Data s0_original = s0_;
                    if (s0_ != null) {
                        // An existing entry that no longer matches is dropped and counted. Because
                        // the limit is one, a single mismatch sends asInt to its uncached form.
                        if ((!s0_.ilib_.accepts(arg2Value)) || ((arg0Value != null))) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // Only one cached instance is allowed (count < 1). When the slot is already
                    // used by a different receiver kind, this falls through to the uncached path.
                    if (s0_ == null && count0_ < (1) && arg0Value == null) {
                        s0_ = super.insert(new AsInt0Data());
                        InteropLibrary ilib = s0_.insert(INTEROP_LIBRARY_.create(arg2Value));
                        Objects.requireNonNull(ilib, "Specialization 'asInt(Object, FFIType, Object, Object, InteropLibrary)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.ilib_ = ilib;
                        // Another thread changed the slot after it was read, so the loop reads
                        // again and retries instead of overwriting that thread's entry.
                        if (!AS_INT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // The bit is set only after the compare-and-set succeeds, so the fast path
                        // never sees the flag before the cache exists.
                        state_0_ = state_0 = state_0 | 0b1;
                    }
                    if (s0_ != null) {
                        return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value, s0_.ilib_);
                    }
                    break;
                }
            }
            // While the uncached library runs, this node is made the current encapsulating node,
            // and the previous one is always restored in finally.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                if (arg0Value == null) {
                    InteropLibrary ilib1 = INTEROP_LIBRARY_.getUncached(arg2Value);
                    asInt0_cache = null;
                    // For example, state 0b1 becomes 0b10. The cached bit is cleared and the
                    // uncached bit set, and together with nulling the slot this stops the cached
                    // asInt from being entered again.
                    state_0_ = state_0 = state_0 & 0xfffffffe | 0b10;
                    return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value, ilib1);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // None keeps no cache state; it only marks its bit.
            if ((PGuards.isNone(arg0Value))) {
                this.state_0_ = state_0 = state_0 | 0b100;
                return CtypesModuleBuiltins.GetResultNode.none(arg0Value, arg1Value, arg2Value, arg3Value);
            }
            // Kept outside the loop so the stg dict computed during a guard check can be passed
            // into the call at 168 without a second lookup.
            StgDictObject stgdict_ = null;
            // cached callResType, unless the uncached variant is already active
            if ((state_0 & 0b10000) == 0) {
                while (true) {
                    int count3_ = 0;
                    CallResType0Data s3_ = CALL_RES_TYPE0_CACHE_UPDATER.getVolatile(this);
                    CallResType0Data s3_original = s3_;
                    if (s3_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_ = pyTypeStgDictNode;
                        // The guard needs the shared node to exist, the library to accept the
                        // receiver, and a first argument that is neither null nor None. Any
                        // failure counts as a mismatch.
                        if (pyTypeStgDictNode_ != null && s3_.ilib_.accepts(arg2Value) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            stgdict_ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_);
                            // A non-null stg dict belongs to callGetFunc, so this entry cannot
                            // serve the call.
                            if (stgdict_ != null) {
                                count3_++;
                                s3_ = null;
                            }
                        } else {
                            count3_++;
                            s3_ = null;
                        }
                    }
                    if (s3_ == null && count3_ < (1) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode1__ = this.pyTypeStgDictNode;
                        // The shared node is created lazily. A null result is rejected because
                        // null is how this field marks "not created".
                        if (pyTypeStgDictNode1__ == null) {
                            pyTypeStgDictNode1__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                            if (pyTypeStgDictNode1__ == null) {
                                throw new IllegalStateException("Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        stgdict_ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode1__);
                        if ((stgdict_ == null)) {
                            s3_ = super.insert(new CallResType0Data());
                            InteropLibrary ilib = s3_.insert(INTEROP_LIBRARY_.create(arg2Value));
                            Objects.requireNonNull(ilib, "Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.ilib_ = ilib;
                            // If another path already installed the shared node, that one is kept.
                            if (this.pyTypeStgDictNode == null) {
                                this.pyTypeStgDictNode = (pyTypeStgDictNode1__);
                            }
                            CallNode callNode1 = s3_.insert((CallNode.create()));
                            Objects.requireNonNull(callNode1, "Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s3_.callNode_ = callNode1;
                            if (!CALL_RES_TYPE0_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                continue;
                            }
                            state_0_ = state_0 = state_0 | 0b1000;
                        }
                    }
                    if (s3_ != null) {
                        return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value, arg3Value, s3_.ilib_, pyTypeStgDictNode, stgdict_, s3_.callNode_);
                    }
                    break;
                }
            }
            // Reached when cached callResType is disabled or full. The library becomes uncached,
            // while the call node and the shared node stay cached.
            EncapsulatingNodeReference encapsulating_1 = EncapsulatingNodeReference.getCurrent();
            Node prev_1 = encapsulating_1.set(this);
            try {
                if (arg0Value != null && (!PGuards.isNone(arg0Value))) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode1__ = this.pyTypeStgDictNode;
                    if (pyTypeStgDictNode1__ == null) {
                        pyTypeStgDictNode1__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                        if (pyTypeStgDictNode1__ == null) {
                            throw new IllegalStateException("Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    StgDictObject stgdict1_ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode1__);
                    if ((stgdict1_ == null)) {
                        InteropLibrary ilib1 = INTEROP_LIBRARY_.getUncached(arg2Value);
                        if (pyTypeStgDictNode == null) {
                            // The fence orders the node's initialization before its publication,
                            // so readers on other threads never see it half built.
                            VarHandle.storeStoreFence();
                            this.pyTypeStgDictNode = pyTypeStgDictNode1__;
                        }
                        CallNode callNode1__ = super.insert((CallNode.create()));
                        Objects.requireNonNull(callNode1__, "Specialization 'callResType(Object, FFIType, Object, Object, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.callResType1_callNode_ = callNode1__;
                        callResType0_cache = null;
                        // For example, 0b1000 becomes 0b10000. The mask 0xfffffff7 clears the
                        // cached bit and then the uncached bit is set.
                        state_0_ = state_0 = state_0 & 0xfffffff7 | 0b10000;
                        return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value, arg3Value, ilib1, pyTypeStgDictNode1__, stgdict1_, callNode1__);
                    }
                }
            } finally {
                encapsulating_1.set(prev_1);
            }
            StgDictObject stgdict_1 = null;
            // Receives the CallGetFunc0Data itself, which is passed to callGetFunc as its Node
            // argument together with the INLINED_ helpers.
            Node node__1 = null;
            // cached callGetFunc, unless the uncached variant is already active
            if ((state_0 & 0b1000000) == 0) {
                while (true) {
                    int count0_1 = 0;
                    CallGetFunc0Data s0_2 = CALL_GET_FUNC0_CACHE_UPDATER.getVolatile(this);
                    CallGetFunc0Data s0_2original = s0_2;
                    if (s0_2 != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1 = pyTypeStgDictNode;
                        if (pyTypeStgDictNode_1 != null && s0_2.ilib_.accepts(arg2Value) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            stgdict_1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_1);
                            if ((stgdict_1 != null)) {
                                // The guard holds, so the existing entry is reused as the node
                                // argument.
                                node__1 = s0_2;
                            } else {
                                count0_1++;
                                s0_2 = null;
                            }
                        } else {
                            count0_1++;
                            s0_2 = null;
                        }
                    }
                    if (s0_2 == null && count0_1 < (1) && arg0Value != null && !PGuards.isNone(arg0Value)) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode2__ = this.pyTypeStgDictNode;
                        if (pyTypeStgDictNode2__ == null) {
                            pyTypeStgDictNode2__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                            if (pyTypeStgDictNode2__ == null) {
                                throw new IllegalStateException("Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        stgdict_1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode2__);
                        if ((stgdict_1 != null)) {
                            s0_2 = super.insert(new CallGetFunc0Data());
                            node__1 = s0_2;
                            InteropLibrary ilib = s0_2.insert(INTEROP_LIBRARY_.create(arg2Value));
                            Objects.requireNonNull(ilib, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'ilib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.ilib_ = ilib;
                            if (this.pyTypeStgDictNode == null) {
                                this.pyTypeStgDictNode = (pyTypeStgDictNode2__);
                            }
                            CallNode callNode2__ = s0_2.insert((CallNode.create()));
                            Objects.requireNonNull(callNode2__, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.callNode_ = callNode2__;
                            CtypesNodes.PyTypeCheck pyTypeCheck;
                            pyTypeCheck = ((CtypesNodes.PyTypeCheck) s0_2.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                            Objects.requireNonNull(pyTypeCheck, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.pyTypeCheck_ = pyTypeCheck;
                            CFieldBuiltins.GetFuncNode getFuncNode;
                            getFuncNode = ((CFieldBuiltins.GetFuncNode) s0_2.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create()));
                            Objects.requireNonNull(getFuncNode, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_2.getFuncNode_ = getFuncNode;
                            if (!CALL_GET_FUNC0_CACHE_UPDATER.compareAndSet(this, s0_2original, s0_2)) {
                                continue;
                            }
                            state_0_ = state_0 = state_0 | 0b100000;
                        }
                    }
                    if (s0_2 != null) {
                        return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value, arg3Value, node__1, s0_2.ilib_, pyTypeStgDictNode, stgdict_1, s0_2.callNode_, s0_2.pyTypeCheck_, INLINED_CALL_GET_FUNC0_GET_BASE_CLASS_NODE_, INLINED_CALL_GET_FUNC0_IS_SAME_TYPE_NODE_, s0_2.getFuncNode_, INLINED_CALL_GET_FUNC0_FROM_BASE_OBJ_NODE_);
                    }
                    break;
                }
            }
            EncapsulatingNodeReference encapsulating_2 = EncapsulatingNodeReference.getCurrent();
            Node prev_2 = encapsulating_2.set(this);
            try {
                if (arg0Value != null && (!PGuards.isNone(arg0Value))) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode2__ = this.pyTypeStgDictNode;
                    if (pyTypeStgDictNode2__ == null) {
                        pyTypeStgDictNode2__ = this.insert(StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create());
                        if (pyTypeStgDictNode2__ == null) {
                            throw new IllegalStateException("Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' contains a shared cache with name 'pyTypeStgDictNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    StgDictObject stgdict_2 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode2__);
                    if ((stgdict_2 != null)) {
                        // A fresh holder gets the cached child nodes. Only the interop library
                        // comes from getUncached.
                        CallGetFunc1Data s1_ = this.insert(new CallGetFunc1Data());
                        InteropLibrary ilib1 = INTEROP_LIBRARY_.getUncached(arg2Value);
                        if (pyTypeStgDictNode == null) {
                            this.pyTypeStgDictNode = pyTypeStgDictNode2__;
                        }
                        CallNode callNode4__ = s1_.insert((CallNode.create()));
                        Objects.requireNonNull(callNode4__, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.callNode_ = callNode4__;
                        CtypesNodes.PyTypeCheck pyTypeCheck;
                        pyTypeCheck = ((CtypesNodes.PyTypeCheck) s1_.insert(CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                        Objects.requireNonNull(pyTypeCheck, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.pyTypeCheck_ = pyTypeCheck;
                        CFieldBuiltins.GetFuncNode getFuncNode;
                        getFuncNode = ((CFieldBuiltins.GetFuncNode) s1_.insert(CFieldBuiltinsFactory.GetFuncNodeGen.create()));
                        Objects.requireNonNull(getFuncNode, "Specialization 'callGetFunc(Object, FFIType, Object, Object, Node, InteropLibrary, PyTypeStgDictNode, StgDictObject, CallNode, PyTypeCheck, GetBaseClassNode, IsSameTypeNode, GetFuncNode, PyCDataFromBaseObjNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_.getFuncNode_ = getFuncNode;
                        // The holder has to be fully built before it is published, because other
                        // threads read callGetFunc1_cache without locking.
                        VarHandle.storeStoreFence();
                        this.callGetFunc1_cache = s1_;
                        callGetFunc0_cache = null;
                        // For example, 0b100000 becomes 0b1000000. The mask 0xffffffdf drops
                        // cached callGetFunc and the uncached bit is set.
                        state_0_ = state_0 = state_0 & 0xffffffdf | 0b1000000;
                        return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value, arg3Value, s1_, ilib1, pyTypeStgDictNode2__, stgdict_2, callNode4__, pyTypeCheck, INLINED_CALL_GET_FUNC1_GET_BASE_CLASS_NODE_, INLINED_CALL_GET_FUNC1_IS_SAME_TYPE_NODE_, getFuncNode, INLINED_CALL_GET_FUNC1_FROM_BASE_OBJ_NODE_);
                    }
                }
            } finally {
                encapsulating_2.set(prev_2);
            }
            // Reached only when none of the four guards accepted the arguments. The exception
            // carries all four argument values.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null, null}, new Object[]{arg0Value, arg1Value, arg2Value, arg3Value});
        }

    }
}
