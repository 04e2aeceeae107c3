package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.nodes.PGuards;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

/**
 * Specialization state is read into a local once per call, so every guard below sees the same bit
 * set.
 */
@GeneratedBy(CtypesModuleBuiltins.class)
public final class CtypesModuleBuiltinsFactory {
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    // Generated node for GetResultNode: each bit of state_0_ marks an active specialization.
    @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
    static final class GetResultNodeGen extends CtypesModuleBuiltins.GetResultNode {
        /**
         * Compiled code treats this as a constant, so any change to it must invalidate compiled
         * code first.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        private StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private AsInt0Data asInt0_cache;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private CallResType0Data callResType0_cache;
        @Node.Child
        private CallNode callResType1_callNode_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private CallGetFunc0Data callGetFunc0_cache;
        @Node.Child
        private CallGetFunc1Data callGetFunc1_cache;

        /**
         * Holds the cached interop library for the first asInt variant. Replacement is denied, and
         * its cost is NONE so it does not count as a specialized node.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class AsInt0Data extends Node implements DSLSupport.SpecializationDataNode {
            @Node.Child
            InteropLibrary ilib_;

            AsInt0Data() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Holds the library and call node for the cached callResType variant.
         */
        @GeneratedBy(CtypesModuleBuiltins.GetResultNode.class)
        @DenyReplace
        private static final class CallResType0Data extends Node implements DSLSupport.SpecializationDataNode {
            @Node.Child
            InteropLibrary ilib_;
            @Node.Child
            CallNode callNode_;

            CallResType0Data() {}

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @Override
        Object execute(Object arg0Value, FFIType arg1Value, Object arg2Value, Object arg3Value) {
            // Bits: 1 and 2 are asInt with a cached or uncached library, 4 is none, 8 and 0x10 are
            // callResType, 0x20 and 0x40 are callGetFunc.
            int state_0 = state_0_;
            // Zero means no specialization is active yet, so control goes straight to
            // specializing.
            if (state_0 != 0) {
                if ((state_0 & 1) != 0) {
                    AsInt0Data s0_ = asInt0_cache;
                    // The cached library only fits receivers it accepts; any other receiver falls
                    // through to the uncached variant behind bit 2.
                    if (s0_ != null && s0_.ilib_.accepts(arg2Value) && arg0Value == null) {
                        return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value,
                                s0_.ilib_);
                    }
                }
                // Uses the same null guard as bit 1 but fetches an uncached library per call, so
                // it handles any receiver.
                if ((state_0 & 2) != 0 && arg0Value == null) {
                    return asInt1Boundary(state_0, arg0Value, arg1Value, arg2Value, arg3Value);
                }
                if ((state_0 & 4) != 0 && PGuards.isNone(arg0Value)) {
                    return CtypesModuleBuiltins.GetResultNode.none(arg0Value, arg1Value, arg2Value, arg3Value);
                }
                if ((state_0 & 8) != 0) {
                    CallResType0Data s3_ = callResType0_cache;
                    if (s3_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_ = pyTypeStgDictNode;
                        // Both callResType variants need a non-null, non-None type whose StgDict
                        // lookup yields null.
                        if (pyTypeStgDictNode_ != null && s3_.ilib_.accepts(arg2Value) && arg0Value != null
                                && !PGuards.isNone(arg0Value)) {
                            StgDictObject dict__ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_);
                            // This null check separates callResType from callGetFunc, which needs
                            // a non-null StgDict for the same kind of input.
                            if (dict__ == null) {
                                return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value,
                                        arg3Value, s3_.ilib_, pyTypeStgDictNode_, dict__, s3_.callNode_);
                            }
                        }
                    }
                }
                if ((state_0 & 0x10) != 0) {
                    StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_ = pyTypeStgDictNode;
                    if (pyTypeStgDictNode_ != null) {
                        CallNode callNode__ = callResType1_callNode_;
                        if (callNode__ != null && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            StgDictObject dict__ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_);
                            if (dict__ == null) {
                                return callResType1Boundary(state_0, arg0Value, arg1Value, arg2Value, arg3Value,
                                        pyTypeStgDictNode_, callNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0x20) != 0) {
                    CallGetFunc0Data s5_ = callGetFunc0_cache;
                    if (s5_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1 = pyTypeStgDictNode;
                        if (pyTypeStgDictNode_1 != null && s5_.ilib_.accepts(arg2Value) && arg0Value != null
                                && !PGuards.isNone(arg0Value)) {
                            StgDictObject dict__1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_1);
                            if (dict__1 != null) {
                                // The data holder is passed as the inlining target because the
                                // inlined helper nodes keep their state in it.
                                Node inliningTarget__ = s5_;
                                return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value,
                                        arg3Value, inliningTarget__, s5_.ilib_, pyTypeStgDictNode_1, dict__1,
                                        s5_.callNode_, s5_.pyTypeCheck_, INLINED_CALL_GET_FUNC0_GET_BASE_CLASS_NODE_,
                                        INLINED_CALL_GET_FUNC0_IS_SAME_TYPE_NODE_, s5_.getFuncNode_,
                                        INLINED_CALL_GET_FUNC0_FROM_BASE_OBJ_NODE_);
                            }
                        }
                    }
                }
                if ((state_0 & 0x40) != 0) {
                    CallGetFunc1Data s6_ = callGetFunc1_cache;
                    if (s6_ != null) {
                        StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1 = pyTypeStgDictNode;
                        if (pyTypeStgDictNode_1 != null && arg0Value != null && !PGuards.isNone(arg0Value)) {
                            StgDictObject dict__1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value,
                                    pyTypeStgDictNode_1);
                            if (dict__1 != null) {
                                return callGetFunc1Boundary(state_0, s6_, arg0Value, arg1Value, arg2Value, arg3Value,
                                        pyTypeStgDictNode_1);
                            }
                        }
                    }
                }
            }
            // Reaching here means no active specialization matched, so compiled code is
            // invalidated before the state bits change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        @CompilerDirectives.TruffleBoundary
        private Object asInt1Boundary(int state_0, Object arg0Value, FFIType arg1Value, Object arg2Value,
                Object arg3Value) {
            // Marks this node as the current location for the uncached library calls below, which
            // have no node of their own.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                InteropLibrary ilib__ = CtypesModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached(arg2Value);
                return CtypesModuleBuiltins.GetResultNode.asInt(arg0Value, arg1Value, arg2Value, arg3Value, ilib__);
            } finally {
                // Restoring in finally keeps the previous node current even when the call throws.
                encapsulating_.set(prev_);
            }
        }

        @CompilerDirectives.TruffleBoundary
        private Object callResType1Boundary(int state_0, Object arg0Value, FFIType arg1Value, Object arg2Value,
                Object arg3Value, StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_, CallNode callNode__) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // Resolved per call for this receiver, so it works whatever type arg2Value has.
                InteropLibrary ilib__1 = CtypesModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached(arg2Value);
                // Looked up again because the guard in execute computed it without passing it
                // here.
                StgDictObject dict__ = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_);
                return CtypesModuleBuiltins.GetResultNode.callResType(arg0Value, arg1Value, arg2Value, arg3Value,
                        ilib__1, pyTypeStgDictNode_, dict__, callNode__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        @CompilerDirectives.TruffleBoundary
        private Object callGetFunc1Boundary(int state_0, CallGetFunc1Data s6_, Object arg0Value, FFIType arg1Value,
                Object arg2Value, Object arg3Value, StgDictBuiltins.PyTypeStgDictNode pyTypeStgDictNode_1) {
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // The data holder stands in as inlining target, as in the cached variant.
                Node inliningTarget__ = s6_;
                InteropLibrary ilib__2 = CtypesModuleBuiltinsFactory.INTEROP_LIBRARY_.getUncached(arg2Value);
                StgDictObject dict__1 = CtypesModuleBuiltins.GetResultNode.getStgDict(arg0Value, pyTypeStgDictNode_1);
                return CtypesModuleBuiltins.GetResultNode.callGetFunc(arg0Value, arg1Value, arg2Value, arg3Value,
                        inliningTarget__, ilib__2, pyTypeStgDictNode_1, dict__1, s6_.callNode_, s6_.pyTypeCheck_,
                        INLINED_CALL_GET_FUNC1_GET_BASE_CLASS_NODE_, INLINED_CALL_GET_FUNC1_IS_SAME_TYPE_NODE_,
                        s6_.getFuncNode_, INLINED_CALL_GET_FUNC1_FROM_BASE_OBJ_NODE_);
            } finally {
                encapsulating_.set(prev_);
            }
        }
    }
}
