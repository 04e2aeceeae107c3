package com.oracle.graal.python.builtins.modules.cext;

import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.builtins.objects.str.StringBuiltins;
import com.oracle.graal.python.builtins.objects.str.StringBuiltinsFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.strings.TruffleString;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Node factories for the C API unicode builtins; each nested node records which specializations it
 * has used in a bit set and keeps its cached helper nodes in child fields.
 */
@GeneratedBy(PythonCextUnicodeBuiltins.class)
public final class PythonCextUnicodeBuiltinsFactory {

    /**
     * Resolved once and shared by all nodes here; createDispatched(1) below builds a dispatched
     * library that keeps only one cached receiver type.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUTF.class)
    static final class PyTruffleUnicode_FromUTFNodeGen extends PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUTF {

        /**
         * Bit 0 marks doNative as active and bit 1 marks doManaged. It is compilation-final, so
         * compiled code treats it as a constant; it may change only after
         * transferToInterpreterAndInvalidate.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Shared by doNative and doManaged. It is stored once, by whichever specialization is
         * activated first, and the other reuses it.
         */
        @Node.Child private InteropLibrary ptrLib;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncodingNode;
        @Node.Child private TruffleString.FromNativePointerNode native_fromNativePointerNode_;
        @Node.Child private CExtCommonNodes.GetByteArrayNode managed_getByteArrayNode_;
        @Node.Child private TruffleString.FromByteArrayNode managed_fromByteArrayNode_;

        private PyTruffleUnicode_FromUTFNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            // Any call whose second argument is not a Long or whose third is not an Integer drops
            // to executeAndSpecialize, which then throws UnsupportedSpecializationException.
            if ((state_0_ != 0) && (arg1 instanceof Long)) {
                long arg1_ = (long) arg1;
                if (arg2 instanceof Integer) {
                    int arg2_ = (int) arg2;
                    int s_;
                    // The cached fields are null-checked again even when a state bit is set,
                    // because each field is published separately from the state word.
                    if ((((s_ = state_0_) & 0b11)) != 0) {
                        if (((s_ & 0b1)) != 0) {
                            InteropLibrary ptrLib_ = this.ptrLib;
                            if (ptrLib_ != null) {
                                TruffleString.FromNativePointerNode nativeFromNativePointerNode__ = this.native_fromNativePointerNode_;
                                if (nativeFromNativePointerNode__ != null) {
                                    TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                                    if (switchEncodingNode__ != null) {
                                        // The guards are exact opposites: doNative takes pointers
                                        // and doManaged everything else. If arg0 alternates
                                        // between the two kinds, both bits become set.
                                        if (ptrLib_.isPointer(arg0)) {
                                            return doNative(arg0, arg1_, arg2_, ptrLib_, nativeFromNativePointerNode__, switchEncodingNode__);
                                        }
                                    }
                                }
                            }
                        }
                        if (((s_ & 0b10)) != 0) {
                            InteropLibrary ptrLib_ = this.ptrLib;
                            if (ptrLib_ != null) {
                                CExtCommonNodes.GetByteArrayNode managedGetByteArrayNode__ = this.managed_getByteArrayNode_;
                                if (managedGetByteArrayNode__ != null) {
                                    TruffleString.FromByteArrayNode managedFromByteArrayNode__ = this.managed_fromByteArrayNode_;
                                    if (managedFromByteArrayNode__ != null) {
                                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                                        if (switchEncodingNode__ != null) {
                                            if (!ptrLib_.isPointer(arg0)) {
                                                return doManaged(arg0, arg1_, arg2_, ptrLib_, managedGetByteArrayNode__, managedFromByteArrayNode__, switchEncodingNode__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Invalidating the compiled code before rewriting the state makes the next compilation
            // see the new bits instead of folding in the old ones.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            // The state is read once and extended with an OR, so bits set by an earlier
            // specialization are kept.
            int s = state_0_;
            if ((arg1 instanceof Long)) {
                long arg1_ = (long) arg1;
                if ((arg2 instanceof Integer)) {
                    int arg2_ = (int) arg2;
                    InteropLibrary ptrLib__ = this.ptrLib;
                    if (ptrLib__ == null) {
                        ptrLib__ = this.insert(INTEROP_LIBRARY_.createDispatched(1));
                        // A null library could not be told apart from the uninitialized field, so
                        // it is rejected outright.
                        if (ptrLib__ == null) {
                            throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The guard is evaluated with a library that may not be stored yet; it is
                    // stored only after the guard holds.
                    if ((ptrLib__.isPointer(arg0))) {
                        if (this.ptrLib == null) {
                            // The fence orders the inserted node's construction before its
                            // publication, so another thread that sees the field sees a fully
                            // built node.
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLib__;
                        }
                        // This cache belongs to doNative alone, so a fresh node is always created
                        // here instead of reusing a stored one.
                        TruffleString.FromNativePointerNode nativeFromNativePointerNode__ = this.insert(TruffleString.FromNativePointerNode.create());
                        Objects.requireNonNull(nativeFromNativePointerNode__,
                                "Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' cache 'fromNativePointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.native_fromNativePointerNode_ = nativeFromNativePointerNode__;
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                        if (switchEncodingNode__ == null) {
                            switchEncodingNode__ = this.insert(TruffleString.SwitchEncodingNode.create());
                            if (switchEncodingNode__ == null) {
                                throw new IllegalStateException("Specialization 'doNative(Object, long, int, InteropLibrary, FromNativePointerNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNode__;
                        }
                        // The state bit is set only after every cache this specialization needs
                        // has been stored.
                        this.state_0_ = s | 0b1 /* add active specialization 'doNative' */;
                        return doNative(arg0, arg1_, arg2_, ptrLib__, nativeFromNativePointerNode__, switchEncodingNode__);
                    }
                    // When the doNative guard failed, the library created above was not stored.
                    // The field may therefore still be null, and a library is created again here.
                    ptrLib__ = this.ptrLib;
                    if (ptrLib__ == null) {
                        ptrLib__ = this.insert(INTEROP_LIBRARY_.createDispatched(1));
                        if (ptrLib__ == null) {
                            throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'ptrLib' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if ((!(ptrLib__.isPointer(arg0)))) {
                        if (this.ptrLib == null) {
                            VarHandle.storeStoreFence();
                            this.ptrLib = ptrLib__;
                        }
                        CExtCommonNodes.GetByteArrayNode managedGetByteArrayNode__ = this.insert(CExtCommonNodesFactory.GetByteArrayNodeGen.create());
                        Objects.requireNonNull(managedGetByteArrayNode__,
                                "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'getByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managed_getByteArrayNode_ = managedGetByteArrayNode__;
                        TruffleString.FromByteArrayNode managedFromByteArrayNode__ = this.insert(TruffleString.FromByteArrayNode.create());
                        Objects.requireNonNull(managedFromByteArrayNode__,
                                "Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.managed_fromByteArrayNode_ = managedFromByteArrayNode__;
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncodingNode;
                        if (switchEncodingNode__ == null) {
                            switchEncodingNode__ = this.insert(TruffleString.SwitchEncodingNode.create());
                            if (switchEncodingNode__ == null) {
                                throw new IllegalStateException("Specialization 'doManaged(Object, long, int, InteropLibrary, GetByteArrayNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncodingNode == null) {
                            VarHandle.storeStoreFence();
                            this.switchEncodingNode = switchEncodingNode__;
                        }
                        // If doNative was already active, s still holds bit 0, and the state
                        // becomes 0b11.
                        this.state_0_ = s | 0b10 /* add active specialization 'doManaged' */;
                        return doManaged(arg0, arg1_, arg2_, ptrLib__, managedGetByteArrayNode__, managedFromByteArrayNode__, switchEncodingNode__);
                    }
                }
            }
            // No argument comes from a child node, so every slot in the node array is null.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, arg0, arg1, arg2);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // s & (s - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. For example, 0b10 & 0b01 = 0, which is monomorphic, while 0b11 &
                // 0b10 = 0b10, which is polymorphic.
                if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        /**
         * The constructor is private, so nodes are obtained only through this method, which never
         * returns null.
         */
        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyTruffleUnicode_FromUTF create() {
            return new PyTruffleUnicode_FromUTFNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_FromString.class)
    static final class PyUnicode_FromStringNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_FromString {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyUnicode_FromStringNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            if (state_0_ != 0) {
                // TruffleString is tested before PString. Both bits can be set, and each call
                // takes the branch that matches its runtime class.
                if (((state_0_ & 0b1)) != 0 && (arg0 instanceof TruffleString)) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    return run(arg0_);
                }
                // PString inputs go to the static run overload and TruffleString inputs to the
                // instance one.
                if (((state_0_ & 0b10)) != 0 && (arg0 instanceof PString)) {
                    PString arg0_ = (PString) arg0;
                    return PythonCextUnicodeBuiltins.PyUnicode_FromString.run(arg0_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        private PString executeAndSpecialize(Object arg0) {
            int s = state_0_;
            if ((arg0 instanceof TruffleString)) {
                TruffleString arg0_ = (TruffleString) arg0;
                // Bit 0 is TruffleString and bit 1 is PString. Any other argument type leaves the
                // state unchanged and throws.
                this.state_0_ = s | 0b1 /* add active specialization for TruffleString */;
                return run(arg0_);
            }
            if ((arg0 instanceof PString)) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = s | 0b10 /* add active specialization for PString */;
                return PythonCextUnicodeBuiltins.PyUnicode_FromString.run(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_FromString create() {
            return new PyUnicode_FromStringNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault.class)
    static final class PyUnicode_DecodeFSDefaultNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault {

        @CompilerDirectives.CompilationFinal private int state_0_;

        private PyUnicode_DecodeFSDefaultNodeGen() {
        }

        @Override
        public Object execute(Object arg0) {
            if (state_0_ != 0) {
                if (((state_0_ & 0b1)) != 0 && (arg0 instanceof TruffleString)) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    return run(arg0_);
                }
                if (((state_0_ & 0b10)) != 0 && (arg0 instanceof PString)) {
                    PString arg0_ = (PString) arg0;
                    return PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault.run(arg0_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        private PString executeAndSpecialize(Object arg0) {
            int s = state_0_;
            if ((arg0 instanceof TruffleString)) {
                TruffleString arg0_ = (TruffleString) arg0;
                // Same bit layout as PyUnicode_FromString: bit 0 is TruffleString and bit 1 is
                // PString.
                this.state_0_ = s | 0b1 /* add active specialization for TruffleString */;
                return run(arg0_);
            }
            if ((arg0 instanceof PString)) {
                PString arg0_ = (PString) arg0;
                this.state_0_ = s | 0b10 /* add active specialization for PString */;
                return PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault.run(arg0_);
            }
            throw new UnsupportedSpecializationException(this, new Node[]{null}, arg0);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_DecodeFSDefault create() {
            return new PyUnicode_DecodeFSDefaultNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Contains.class)
    static final class PyUnicode_ContainsNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Contains {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private StringBuiltins.ContainsNode containsNode_;

        private PyUnicode_ContainsNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1) {
            // There is only one specialization and no guard, so a non-null cached node alone is
            // enough to take the fast path.
            if (state_0_ != 0) {
                StringBuiltins.ContainsNode containsNode__ = this.containsNode_;
                if (containsNode__ != null) {
                    return PythonCextUnicodeBuiltins.PyUnicode_Contains.contains(arg0, arg1, containsNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * This is reached only on the first call, or if the fast path ever sees the field still
         * null. It returns the contains result as an int, which execute boxes.
         */
        private int executeAndSpecialize(Object arg0, Object arg1) {
            int s = state_0_;
            // The node is inserted so that it is adopted as a child of this node before it is
            // published.
            StringBuiltins.ContainsNode containsNode__ = this.insert(StringBuiltinsFactory.ContainsNodeFactory.create());
            Objects.requireNonNull(containsNode__,
                    "Specialization 'contains(Object, Object, ContainsNode)' cache 'containsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.containsNode_ = containsNode__;
            this.state_0_ = s | 0b1 /* add active specialization 'contains' */;
            return PythonCextUnicodeBuiltins.PyUnicode_Contains.contains(arg0, arg1, containsNode__);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With a single specialization, any non-zero state is monomorphic.
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Contains create() {
            return new PyUnicode_ContainsNodeGen();
        }
    }

    @GeneratedBy(PythonCextUnicodeBuiltins.PyUnicode_Split.class)
    static final class PyUnicode_SplitNodeGen extends PythonCextUnicodeBuiltins.PyUnicode_Split {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private StringBuiltins.SplitNode splitNode_;

        private PyUnicode_SplitNodeGen() {
        }

        @Override
        public Object execute(Object arg0, Object arg1, Object arg2) {
            if (state_0_ != 0) {
                StringBuiltins.SplitNode splitNode__ = this.splitNode_;
                if (splitNode__ != null) {
                    return split(arg0, arg1, arg2, splitNode__);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1, arg2);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1, Object arg2) {
            int s = state_0_;
            // Same scheme as PyUnicode_Contains: one unguarded specialization whose only cache is
            // this split node.
            StringBuiltins.SplitNode splitNode__ = this.insert(StringBuiltinsFactory.SplitNodeFactory.create());
            Objects.requireNonNull(splitNode__,
                    "Specialization 'split(Object, Object, Object, SplitNode)' cache 'splitNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.splitNode_ = splitNode__;
            this.state_0_ = s | 0b1 /* add active specialization 'split' */;
            return split(arg0, arg1, arg2, splitNode__);
        }

        @Override
        public NodeCost getCost() {
            int s = state_0_;
            if (s == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static PythonCextUnicodeBuiltins.PyUnicode_Split create() {
            return new PyUnicode_SplitNodeGen();
        }
    }
}
