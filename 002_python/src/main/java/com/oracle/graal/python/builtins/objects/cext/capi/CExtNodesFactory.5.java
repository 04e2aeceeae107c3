package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Resolved once and shared by every node here for uncached interop lookups.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.FromCharPointerNode.class)
    public static final class FromCharPointerNodeGen extends CExtNodes.FromCharPointerNode {

        @GeneratedBy(CExtNodes.FromCharPointerNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.FromCharPointerNode {
            @Override
            @CompilerDirectives.TruffleBoundary
            public TruffleString execute(Object arg0Value, boolean arg1Value) {
                // The two concrete wrapper types are tested first because the pointer path below
                // excludes every CArrayWrapper.
                if (arg0Value instanceof CArrayWrappers.CStringWrapper arg0Value_) {
                    return CExtNodes.FromCharPointerNode.doCStringWrapper(arg0Value_, arg1Value);
                }
                if (arg0Value instanceof CArrayWrappers.CByteArrayWrapper arg0Value_1) {
                    return CExtNodes.FromCharPointerNode.doCByteArrayWrapper(arg0Value_1, arg1Value, TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
                }
                if ((!(CExtNodes.FromCharPointerNode.isCArrayWrapper(arg0Value)))) {
                    return CExtNodes.FromCharPointerNode.doPointer(arg0Value, arg1Value, CStructAccessFactory.ReadByteNodeGen.getUncached(), INTEROP_LIBRARY_.getUncached(arg0Value), TruffleString.FromNativePointerNode.getUncached(), TruffleString.FromByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached());
                }
                // Reached only for a CArrayWrapper that is neither a string nor a byte-array
                // wrapper; no child nodes produced the arguments, hence the null entries.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The uncached instance is a shared singleton and must never be adopted into a
                // node tree.
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.GetNativeClassNode.class)
    public static final class GetNativeClassNodeGen extends CExtNodes.GetNativeClassNode {

        private static final InlineSupport.StateField STATE_0_GetNativeClassNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined class profile keeps its state in bits 1 to 23 of state_0_; bit 0 stays
         * reserved for the getNativeClass active flag, so the two never overlap.
         */
        private static final TypeNodes.ProfileClassNode INLINED_CLASS_PROFILE_ = TypeNodesFactory.ProfileClassNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.ProfileClassNode.class, STATE_0_GetNativeClassNode_UPDATER.subUpdater(1, 23), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field1_", Object.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "classProfile__field2_", Node.class)));

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Holds bit 0 for the specialization plus the bits lent to the inlined class profile.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child private CStructAccess.ReadObjectNode callGetObTypeNode_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object classProfile__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node classProfile__field2_;

        private GetNativeClassNodeGen() {
        }

        @Override
        public Object execute(PythonAbstractNativeObject arg0Value) {
            int state_0 = state_0_;
            // Bit 0 set means getNativeClass is active; it is the only specialization, so any
            // other state takes the slow path.
            if ((state_0 & 0b1) != 0 /* is-active getNativeClass(PythonAbstractNativeObject, Node, ReadObjectNode, ProfileClassNode) */) {
                CStructAccess.ReadObjectNode callGetObTypeNode__ = this.callGetObTypeNode_;
                if (callGetObTypeNode__ != null) {
                    Node inliningTarget__ = this;
                    return CExtNodes.GetNativeClassNode.getNativeClass(arg0Value, inliningTarget__, callGetObTypeNode__, INLINED_CLASS_PROFILE_);
                }
            }
            // Adding a specialization changes compilation-final fields, so compiled code using the
            // old state must be dropped before the slow path runs.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(PythonAbstractNativeObject arg0Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            CStructAccess.ReadObjectNode callGetObTypeNode__ = (CStructAccess.ReadObjectNode) this.insert((CStructAccessFactory.ReadObjectNodeGen.create()));
            Objects.requireNonNull(callGetObTypeNode__, "Specialization 'getNativeClass(PythonAbstractNativeObject, Node, ReadObjectNode, ProfileClassNode)' cache 'callGetObTypeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child node's construction before its publication, so a thread
            // that reads callGetObTypeNode_ never sees a half-built node.
            VarHandle.storeStoreFence();
            // The child is stored before the state bit is set, so whoever sees bit 0 also finds
            // the node; the fast path still null-checks it.
            this.callGetObTypeNode_ = callGetObTypeNode__;
            state_0 = state_0 | 0b1 /* add-active getNativeClass(PythonAbstractNativeObject, Node, ReadObjectNode, ProfileClassNode) */;
            this.state_0_ = state_0;
            return CExtNodes.GetNativeClassNode.getNativeClass(arg0Value, inliningTarget__, callGetObTypeNode__, INLINED_CLASS_PROFILE_);
        }

        @Override
        public NodeCost getCost() {
            // Bit 0 alone decides the reported cost, since the node has a single specialization.
            int sLayout_ = this.state_0_;
            if ((sLayout_ & 0b1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.GetNativeClassNode create() {
            return new GetNativeClassNodeGen();
        }

        @NeverDefault
        public static CExtNodes.GetNativeClassNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.GetNativeClassNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.GetNativeClassNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(PythonAbstractNativeObject arg0Value) {
                // The uncached node passes itself as the inlining target and uses uncached
                // children, so no per-call state is cached.
                return CExtNodes.GetNativeClassNode.getNativeClass(arg0Value, this, CStructAccess.ReadObjectNode.getUncached(), TypeNodesFactory.ProfileClassNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.PointerCompareNode.class)
    public static final class PointerCompareNodeGen extends CExtNodes.PointerCompareNode {

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class PythonNativeObjectData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The operation code cached for this specialization stays fixed once compiled.
             */
            @CompilerDirectives.CompilationFinal int op_;
            @Node.Child InteropLibrary interopLibrary_;

            PythonNativeObjectData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class PythonNativeObjectLongData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal int op_;
            @Node.Child InteropLibrary interopLibrary_;

            PythonNativeObjectLongData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class NativeVoidPtrLongData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal int op_;
            @Node.Child InteropLibrary interopLibrary_;

            NativeVoidPtrLongData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Eq0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Entries form a singly linked chain walked until null; each holds libraries bound to
             * one receiver kind.
             */
            @Node.Child Eq0Data next_;
            @Node.Child InteropLibrary aLib_;
            @Node.Child InteropLibrary bLib_;
            @Node.Child TruffleString.EqualNode equalNode_;

            Eq0Data(Eq0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Ne0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Ne0Data next_;
            @Node.Child InteropLibrary aLib_;
            @Node.Child InteropLibrary bLib_;
            @Node.Child TruffleString.EqualNode equalNode_;

            Ne0Data(Ne0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Eq1Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Unlike Eq0Data there is no aLib_, since the first operand's library is looked up
             * uncached on each call.
             */
            @Node.Child Eq1Data next_;
            @Node.Child InteropLibrary bLib_;
            @Node.Child TruffleString.EqualNode equalNode_;

            Eq1Data(Eq1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Ne1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child Ne1Data next_;
            @Node.Child InteropLibrary bLib_;
            @Node.Child TruffleString.EqualNode equalNode_;

            Ne1Data(Ne1Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * These updaters give field access to the heads of the four cache chains.
         */
        static final InlineSupport.ReferenceField<Eq0Data> EQ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq0_cache", Eq0Data.class);
        static final InlineSupport.ReferenceField<Ne0Data> NE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne0_cache", Ne0Data.class);
        static final InlineSupport.ReferenceField<Eq1Data> EQ1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "eq1_cache", Eq1Data.class);
        static final InlineSupport.ReferenceField<Ne1Data> NE1_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "ne1_cache", Ne1Data.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private TruffleString.EqualNode tsEqual;
        /**
         * One cached operation name is shared by the three native-object specializations, so all
         * of them match only the same name.
         */
        @CompilerDirectives.CompilationFinal private CachedOpNameSharedWrapper cachedOpName;
        @Node.Child private CExtNodes.ImportCAPISymbolNode importCAPISymbolNode;
        @Node.Child private PythonNativeObjectData pythonNativeObject_cache;
        @Node.Child private PythonNativeObjectLongData pythonNativeObjectLong_cache;
        @Node.Child private NativeVoidPtrLongData nativeVoidPtrLong_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Eq0Data eq0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Ne0Data ne0_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Eq1Data eq1_cache;
        @Node.Child @InlineSupport.UnsafeAccessedField private Ne1Data ne1_cache;

        private PointerCompareNodeGen() {
        }

        @Override
        @ExplodeLoop
        public boolean execute(TruffleString arg0Value, Object arg1Value, Object arg2Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Bits 0 to 3 cover the eq0, eq1, ne0 and ne1 specializations, which all require
                // two PythonAbstractNativeObject operands.
                if ((state_0 & 0b1111) != 0 && arg1Value instanceof PythonAbstractNativeObject arg1Value_ && arg2Value instanceof PythonAbstractNativeObject arg2Value_) {
                    {
                        Eq0Data s0_ = this.eq0_cache;
                        if ((state_0 & 0b1) != 0) {
                            while (s0_ != null) {
                                // An eq0 entry matches only if its cached library accepts the
                                // first operand and the operation name is the equality one;
                                // otherwise the next entry is tried.
                                if ((s0_.aLib_.accepts(arg1Value_)) && CExtNodes.PointerCompareNode.isEq(arg0Value, s0_.equalNode_)) {
                                    return CExtNodes.PointerCompareNode.doEq(arg0Value, arg1Value_, arg2Value_, s0_.aLib_, s0_.bLib_, s0_.equalNode_);
                                }
                                s0_ = s0_.next_;
                            }
                        }
                    }
                    {
                        Eq1Data s1_ = this.eq1_cache;
                        if ((state_0 & 0b10) != 0) {
                            while (s1_ != null) {
                                if (CExtNodes.PointerCompareNode.isEq(arg0Value, s1_.equalNode_)) {
                                    // Eq1 has no per-receiver library, so it matches on the
                                    // operation name alone and looks up an uncached library behind
                                    // a boundary.
                                    return eq1Boundary(state_0, s1_, arg0Value, arg1Value_, arg2Value_);
                                }
                                s1_ = s1_.next_;
                            }
                        }
                    }
                    {
                        Ne0Data s2_ = this.ne0_cache;
                        if ((state_0 & 0b100) != 0) {
                            while (s2_ != null) {
                                if ((s2_.aLib_.accepts(arg1Value_)) && CExtNodes.PointerCompareNode.isNe(arg0Value, s2_.equalNode_)) {
                                    return CExtNodes.PointerCompareNode.doNe(arg0Value, arg1Value_, arg2Value_, s2_.aLib_, s2_.bLib_, s2_.equalNode_);
                                }
                                s2_ = s2_.next_;
                            }
                        }
                    }
                    {
                        Ne1Data s3_ = this.ne1_cache;
                        if ((state_0 & 0b1000) != 0) {
                            while (s3_ != null) {
                                if (CExtNodes.PointerCompareNode.isNe(arg0Value, s3_.equalNode_)) {
                                    return ne1Boundary(state_0, s3_, arg0Value, arg1Value_, arg2Value_);
                                }
                                s3_ = s3_.next_;
                            }
                        }
                    }
                }
                // Bits 4 and 5 cover both PythonNativeObject specializations, whose second operand
                // is either another native object or a long.
                if ((state_0 & 0b110000) != 0 && arg1Value instanceof PythonNativeObject arg1Value_1) {
                    if ((state_0 & 0b10000) != 0 && arg2Value instanceof PythonNativeObject arg2Value_1) {
                        PythonNativeObjectData s4_ = this.pythonNativeObject_cache;
                        if (s4_ != null) {
                            TruffleString.EqualNode tsEqual__ = this.tsEqual;
                            if (tsEqual__ != null) {
                                CachedOpNameSharedWrapper cachedOpName_wrapper;
                                // These paths apply only when the operation name equals the cached
                                // one; a different name falls through to the slow path.
                                if (((cachedOpName_wrapper = this.cachedOpName) != null) && ((cachedOpName_wrapper.delegate.equals(arg0Value)))) {
                                    CExtNodes.ImportCAPISymbolNode importCAPISymbolNode__ = this.importCAPISymbolNode;
                                    if (importCAPISymbolNode__ != null) {
                                        return CExtNodes.PointerCompareNode.doPythonNativeObject(arg0Value, arg1Value_1, arg2Value_1, tsEqual__, cachedOpName_wrapper.delegate, s4_.op_, s4_.interopLibrary_, importCAPISymbolNode__);
                                    }
                                }
                            }
                        }
                    }
                    // The second operand arrives boxed and is unboxed only after the Long check.
                    if ((state_0 & 0b100000) != 0 && arg2Value instanceof Long) {
                        long arg2Value_1 = (long) arg2Value;
                        PythonNativeObjectLongData s5_ = this.pythonNativeObjectLong_cache;
                        if (s5_ != null) {
                            TruffleString.EqualNode tsEqual__ = this.tsEqual;
                            if (tsEqual__ != null) {
                                CachedOpNameSharedWrapper cachedOpName_wrapper;
                                if (((cachedOpName_wrapper = this.cachedOpName) != null) && ((cachedOpName_wrapper.delegate.equals(arg0Value)))) {
                                    CExtNodes.ImportCAPISymbolNode importCAPISymbolNode__ = this.importCAPISymbolNode;
                                    if (importCAPISymbolNode__ != null) {
                                        return CExtNodes.PointerCompareNode.doPythonNativeObjectLong(arg0Value, arg1Value_1, arg2Value_1, tsEqual__, cachedOpName_wrapper.delegate, s5_.op_, s5_.interopLibrary_, importCAPISymbolNode__);
                                    }
                                }
                            }
                        }
                    }
                }
                // Bit 6 guards the void-pointer-versus-long comparison.
                if ((state_0 & 0b1000000) != 0 && arg1Value instanceof PythonNativeVoidPtr arg1Value_2 && arg2Value instanceof Long) {
                    long arg2Value_2 = (long) arg2Value;
                    NativeVoidPtrLongData s6_ = this.nativeVoidPtrLong_cache;
                    if (s6_ != null) {
                        TruffleString.EqualNode tsEqual__ = this.tsEqual;
                        if (tsEqual__ != null) {
                            CachedOpNameSharedWrapper cachedOpName_wrapper;
                            if (((cachedOpName_wrapper = this.cachedOpName) != null) && ((cachedOpName_wrapper.delegate.equals(arg0Value)))) {
                                CExtNodes.ImportCAPISymbolNode importCAPISymbolNode__ = this.importCAPISymbolNode;
                                if (importCAPISymbolNode__ != null) {
                                    return CExtNodes.PointerCompareNode.doNativeVoidPtrLong(arg0Value, arg1Value_2, arg2Value_2, tsEqual__, cachedOpName_wrapper.delegate, s6_.op_, s6_.interopLibrary_, importCAPISymbolNode__);
                                }
                            }
                        }
                    }
                }
            }
            // Reached when no state is set or no cached entry matched the arguments.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value);
        }

        /**
         * Runs outside compiled code because the uncached interop library cannot be partially
         * evaluated.
         */
        @CompilerDirectives.TruffleBoundary
        private boolean eq1Boundary(int state_0, Eq1Data s1_, TruffleString arg0Value, PythonAbstractNativeObject arg1Value_, PythonAbstractNativeObject arg2Value_) {
            {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                // Making this node the encapsulating node lets uncached interop calls report this
                // node as their location.
                Node prev_ = encapsulating_.set(this);
                try {
                    {
                        InteropLibrary aLib__ = (INTEROP_LIBRARY_.getUncached(arg1Value_));
                        return CExtNodes.PointerCompareNode.doEq(arg0Value, arg1Value_, arg2Value_, aLib__, s1_.bLib_, s1_.equalNode_);
                    }
                } finally {
                    // The previous encapsulating node is restored even when the comparison throws.
                    encapsulating_.set(prev_);
                }
            }
        }

        /**
         * Same pattern as eq1Boundary, for the inequality case.
         */
        @CompilerDirectives.TruffleBoundary
        private boolean ne1Boundary(int state_0, Ne1Data s3_, TruffleString arg0Value, PythonAbstractNativeObject arg1Value_, PythonAbstractNativeObject arg2Value_) {
            {
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    {
                        InteropLibrary aLib__1 = (INTEROP_LIBRARY_.getUncached(arg1Value_));
                        return CExtNodes.PointerCompareNode.doNe(arg0Value, arg1Value_, arg2Value_, aLib__1, s3_.bLib_, s3_.equalNode_);
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class CachedOpNameSharedWrapper {

            /**
             * Compilation-final so the compiled comparison against the cached name can be folded.
             */
            @CompilerDirectives.CompilationFinal private TruffleString delegate;

        }
    }
}
