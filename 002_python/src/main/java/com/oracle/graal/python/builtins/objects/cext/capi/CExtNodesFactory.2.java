package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {
    /**
     * This library factory is resolved once and shared. Each StringSubtypeNew node creates its own
     * dispatched instance from it.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.StringSubtypeNew.class)
    public static final class StringSubtypeNewNodeGen extends CExtNodes.StringSubtypeNew {

        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child private CApiTransitions.PythonToNativeNode toSulongNode_;
        @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode_;
        @Node.Child private InteropLibrary interopLibrary_;
        @Node.Child private CExtNodes.ImportCAPISymbolNode importCAPISymbolNode_;

        private StringSubtypeNewNodeGen() {
        }

        @Override
        protected Object execute(Object arg0, Object arg1) {
            // The fast path runs only once every child is present. Any missing child leads to
            // specialization, which creates all four of them.
            int state_0 = state_0_;
            if (state_0 != 0) {
                CApiTransitions.PythonToNativeNode toSulongNodeValue = this.toSulongNode_;
                if (toSulongNodeValue != null) {
                    CApiTransitions.NativeToPythonNode toJavaNodeValue = this.toJavaNode_;
                    if (toJavaNodeValue != null) {
                        InteropLibrary interopLibraryValue = this.interopLibrary_;
                        if (interopLibraryValue != null) {
                            CExtNodes.ImportCAPISymbolNode importCAPISymbolNodeValue = this.importCAPISymbolNode_;
                            if (importCAPISymbolNodeValue != null) {
                                return callNativeConstructor(arg0, arg1, toSulongNodeValue, toJavaNodeValue, interopLibraryValue, importCAPISymbolNodeValue);
                            }
                        }
                    }
                }
            }
            // state_0_ is compilation-final, so compiled code must be invalidated before
            // executeAndSpecialize changes it. Otherwise compiled code would keep using the old
            // state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        private Object executeAndSpecialize(Object arg0, Object arg1) {
            int state_0 = state_0_;
            // insert adopts the new child into this node's tree before it is stored in the field.
            CApiTransitions.PythonToNativeNode toSulongNodeValue = (CApiTransitions.PythonToNativeNode) insert(CApiTransitionsFactory.PythonToNativeNodeGen.create());
            // The cache must never be null. In execute a null child means "not yet initialized",
            // so a null here would send every call back into specialization.
            Objects.requireNonNull(toSulongNodeValue,
                    "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes sure the new child node is fully built before its reference becomes
            // visible in the field. Another thread reading the field on the fast path then never
            // sees a half-built node. The same pattern repeats before every child field store
            // below.
            VarHandle.storeStoreFence();
            this.toSulongNode_ = toSulongNodeValue;
            CApiTransitions.NativeToPythonNode toJavaNodeValue = (CApiTransitions.NativeToPythonNode) insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
            Objects.requireNonNull(toJavaNodeValue,
                    "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toJavaNode_ = toJavaNodeValue;
            // This is a dispatched interop library with a limit of 1. It specializes on a single
            // receiver type and beyond that uses the generic dispatch.
            InteropLibrary interopLibraryValue = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(interopLibraryValue,
                    "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.interopLibrary_ = interopLibraryValue;
            CExtNodes.ImportCAPISymbolNode importCAPISymbolNodeValue = (CExtNodes.ImportCAPISymbolNode) insert(ImportCAPISymbolNodeGen.create());
            Objects.requireNonNull(importCAPISymbolNodeValue,
                    "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'importCAPISymbolNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.importCAPISymbolNode_ = importCAPISymbolNodeValue;
            // The state bit is set only after all four children are stored. Even so, the fast path
            // in execute re-checks every field for null. So a thread that sees the bit but not yet
            // a field falls back to specialization and does not fail on a missing child.
            state_0 |= 1;
            this.state_0_ = state_0;
            return callNativeConstructor(arg0, arg1, toSulongNodeValue, toJavaNodeValue, interopLibraryValue, importCAPISymbolNodeValue);
        }

        /**
         * This reports uninitialized until the only specialization has been set up, and
         * monomorphic after that.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * create never returns null, so callers may store the result directly as a cached child.
         */
        @NeverDefault
        public static CExtNodes.StringSubtypeNew create() {
            return new StringSubtypeNewNodeGen();
        }
    }

    @GeneratedBy(CExtNodes.FromNativeSubclassNode.class)
    public static final class FromNativeSubclassNodeGen extends CExtNodes.FromNativeSubclassNode {

        /**
         * This updater gives access to state_0_ so that the inlined class node can share it
         * through the sub-updater for bits 1 to 4.
         */
        private static final InlineSupport.StateField STATE_0_FromNativeSubclassNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        // the inlined class node keeps its state in bits 1..4 of state_0_ and in the getClass__field* fields
        private static final GetClassNode.GetPythonObjectClassNode INLINED_GET_CLASS_ = GetClassNodeGen.GetPythonObjectClassNodeGen.inline(InlineSupport.InlineTarget.create(GetClassNode.GetPythonObjectClassNode.class,
                new InlineSupport.InlinableField[]{FromNativeSubclassNodeGen.STATE_0_FromNativeSubclassNode_UPDATER.subUpdater(1, 4),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field1_", Object.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field2_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getClass__field3_", Node.class)}));

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private int state_0_;
        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField
        private Object getClass__field1_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getClass__field2_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private Node getClass__field3_;
        @Node.Child private IsSubtypeNode isSubtype_;
        @Node.Child private CStructAccess.ReadDoubleNode read_;

        private FromNativeSubclassNodeGen() {
        }

        @Override
        public Double execute(VirtualFrame frameValue, PythonAbstractNativeObject objectValue) {
            int state_0 = state_0_;
            // Only bit 0 belongs to this node's own specialization. Bits 1 to 4 may already be set
            // by the inlined class node, so testing state_0 != 0 here would wrongly count as
            // initialized.
            if ((state_0 & 1) != 0) {
                IsSubtypeNode isSubtypeValue = this.isSubtype_;
                if (isSubtypeValue != null) {
                    CStructAccess.ReadDoubleNode readValue = this.read_;
                    if (readValue != null) {
                        // The inlined class node keeps its fields on this node, so this node is
                        // passed as the target that owns them.
                        Node inliningTarget = this;
                        return CExtNodes.FromNativeSubclassNode.doDouble(frameValue, objectValue, inliningTarget, INLINED_GET_CLASS_, isSubtypeValue, readValue);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue, objectValue);
        }

        private Double executeAndSpecialize(VirtualFrame frameValue, PythonAbstractNativeObject objectValue) {
            int state_0 = state_0_;
            Node inliningTarget = this;
            IsSubtypeNode isSubtypeValue = (IsSubtypeNode) insert(IsSubtypeNode.create());
            Objects.requireNonNull(isSubtypeValue,
                    "Specialization 'doDouble(VirtualFrame, PythonAbstractNativeObject, Node, GetPythonObjectClassNode, IsSubtypeNode, ReadDoubleNode)' cache 'isSubtype' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.isSubtype_ = isSubtypeValue;
            CStructAccess.ReadDoubleNode readValue = (CStructAccess.ReadDoubleNode) insert(CStructAccess.ReadDoubleNode.create());
            Objects.requireNonNull(readValue,
                    "Specialization 'doDouble(VirtualFrame, PythonAbstractNativeObject, Node, GetPythonObjectClassNode, IsSubtypeNode, ReadDoubleNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.read_ = readValue;
            state_0 |= 1;
            this.state_0_ = state_0;
            return CExtNodes.FromNativeSubclassNode.doDouble(frameValue, objectValue, inliningTarget, INLINED_GET_CLASS_, isSubtypeValue, readValue);
        }

        public NodeCost getCost() {
            int state_0 = state_0_;
            // The test is masked with bit 0 for the same reason as in execute. The inlined class
            // node's bits alone do not mean doDouble has been set up.
            if ((state_0 & 1) == 0) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.FromNativeSubclassNode create() {
            return new FromNativeSubclassNodeGen();
        }
    }

    @GeneratedBy(CExtNodes.MaterializeDelegateNode.class)
    public static final class MaterializeDelegateNodeGen extends CExtNodes.MaterializeDelegateNode {

        /**
         * One uncached instance is shared by all callers. It keeps no state, so sharing it is
         * possible.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child private PythonObjectFactory factory;

        private MaterializeDelegateNodeGen() {
        }

        @Override
        public Object execute(PythonNativeWrapper arg0) {
            int state_0 = state_0_;
            // A state of zero means nothing has specialized yet, so all guard tests are skipped
            // and the call goes straight to specialization.
            if (state_0 != 0) {
                // bits 0..5 cover the PrimitiveNativeWrapper specializations, bit 6 the generic one
                if ((state_0 & 0x3f) != 0 && arg0 instanceof PrimitiveNativeWrapper primitiveWrapper) {
                    if ((state_0 & 1) != 0 && !CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isBool()) {
                        return doBoolNativeWrapper(primitiveWrapper);
                    }
                    if ((state_0 & 2) != 0) {
                        PythonObjectFactory factoryValue = this.factory;
                        if (factoryValue != null && !CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isInt()) {
                            return CExtNodes.MaterializeDelegateNode.doIntNativeWrapper(primitiveWrapper, factoryValue);
                        }
                    }
                    if ((state_0 & 4) != 0) {
                        PythonObjectFactory factoryValue = this.factory;
                        if (factoryValue != null && !CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isLong()) {
                            return CExtNodes.MaterializeDelegateNode.doLongNativeWrapper(primitiveWrapper, factoryValue);
                        }
                    }
                    if ((state_0 & 8) != 0) {
                        PythonObjectFactory factoryValue = this.factory;
                        if (factoryValue != null && !CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isDouble() && !CExtNodes.MaterializeDelegateNode.isNaN(primitiveWrapper)) {
                            return CExtNodes.MaterializeDelegateNode.doDoubleNativeWrapper(primitiveWrapper, factoryValue);
                        }
                    }
                    // The NaN double case has its own specialization and takes no factory. Its
                    // guard is the exact opposite of the isNaN test in the non-NaN double case, so
                    // a double wrapper matches only one of the two.
                    if ((state_0 & 0x10) != 0 && !CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isDouble() && CExtNodes.MaterializeDelegateNode.isNaN(primitiveWrapper)) {
                        return doDoubleNativeWrapperNaN(primitiveWrapper);
                    }
                    // A materialized wrapper is checked last. Every earlier primitive case
                    // requires that the wrapper is not materialized, so their order does not
                    // affect which case matches.
                    if ((state_0 & 0x20) != 0 && CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper)) {
                        return CExtNodes.MaterializeDelegateNode.doMaterialized(primitiveWrapper);
                    }
                }
                // The generic case applies only to wrappers that are not primitive wrappers. A
                // primitive wrapper that matched none of the cached guards above drops through to
                // specialization instead.
                if ((state_0 & 0x40) != 0 && !CExtNodes.MaterializeDelegateNode.isPrimitiveNativeWrapper(arg0)) {
                    return CExtNodes.MaterializeDelegateNode.doNativeWrapperGeneric(arg0);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0);
        }

        private Object executeAndSpecialize(PythonNativeWrapper arg0) {
            int state_0 = state_0_;
            // The guards are tested in the same order as in execute. Each bit set here therefore
            // corresponds to the guard that execute checks for that bit.
            if (arg0 instanceof PrimitiveNativeWrapper primitiveWrapper) {
                if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isBool()) {
                    state_0 |= 1;
                    this.state_0_ = state_0;
                    return doBoolNativeWrapper(primitiveWrapper);
                }
                if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isInt()) {
                    // The int, long and double cases share the one factory child. Whichever of
                    // them specializes first creates it, and the others reuse it.
                    PythonObjectFactory sharedFactory = this.factory;
                    PythonObjectFactory factoryValue;
                    if (sharedFactory != null) {
                        factoryValue = sharedFactory;
                    } else {
                        factoryValue = (PythonObjectFactory) insert(PythonObjectFactory.create());
                        // A null factory is rejected here because null in the shared field means
                        // "not yet created". Storing null would make the next specialization
                        // create the factory again.
                        if (factoryValue == null) {
                            throw new IllegalStateException("Specialization 'doIntNativeWrapper(PrimitiveNativeWrapper, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The factory is stored only while the field is still empty, so an existing
                    // shared child is never replaced.
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryValue;
                    }
                    state_0 |= 2;
                    this.state_0_ = state_0;
                    return CExtNodes.MaterializeDelegateNode.doIntNativeWrapper(primitiveWrapper, factoryValue);
                }
                if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isLong()) {
                    PythonObjectFactory sharedFactory = this.factory;
                    PythonObjectFactory factoryValue;
                    if (sharedFactory != null) {
                        factoryValue = sharedFactory;
                    } else {
                        factoryValue = (PythonObjectFactory) insert(PythonObjectFactory.create());
                        if (factoryValue == null) {
                            throw new IllegalStateException("Specialization 'doLongNativeWrapper(PrimitiveNativeWrapper, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryValue;
                    }
                    state_0 |= 4;
                    this.state_0_ = state_0;
                    return CExtNodes.MaterializeDelegateNode.doLongNativeWrapper(primitiveWrapper, factoryValue);
                }
                if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isDouble() && !CExtNodes.MaterializeDelegateNode.isNaN(primitiveWrapper)) {
                    PythonObjectFactory sharedFactory = this.factory;
                    PythonObjectFactory factoryValue;
                    if (sharedFactory != null) {
                        factoryValue = sharedFactory;
                    } else {
                        factoryValue = (PythonObjectFactory) insert(PythonObjectFactory.create());
                        if (factoryValue == null) {
                            throw new IllegalStateException("Specialization 'doDoubleNativeWrapper(PrimitiveNativeWrapper, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.factory == null) {
                        VarHandle.storeStoreFence();
                        this.factory = factoryValue;
                    }
                    state_0 |= 8;
                    this.state_0_ = state_0;
                    return CExtNodes.MaterializeDelegateNode.doDoubleNativeWrapper(primitiveWrapper, factoryValue);
                }
                if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isDouble() && CExtNodes.MaterializeDelegateNode.isNaN(primitiveWrapper)) {
                    state_0 |= 0x10;
                    this.state_0_ = state_0;
                    return doDoubleNativeWrapperNaN(primitiveWrapper);
                }
                if (CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper)) {
                    state_0 |= 0x20;
                    this.state_0_ = state_0;
                    return CExtNodes.MaterializeDelegateNode.doMaterialized(primitiveWrapper);
                }
            }
            if (!CExtNodes.MaterializeDelegateNode.isPrimitiveNativeWrapper(arg0)) {
                state_0 |= 0x40;
                this.state_0_ = state_0;
                return CExtNodes.MaterializeDelegateNode.doNativeWrapperGeneric(arg0);
            }
            // This is reached by a primitive wrapper that is not materialized and matches none of
            // bool, int, long or double. It is also reached by any argument for which
            // isPrimitiveNativeWrapper holds without it being a PrimitiveNativeWrapper.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0});
        }

        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // This is true only when exactly one bit is set. For example, 0x08 & 0x07 is 0, which
            // is monomorphic. But 0x0A & 0x09 is 0x08, so two active specializations count as
            // polymorphic.
            if ((state_0 & state_0 - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.MaterializeDelegateNode create() {
            return new MaterializeDelegateNodeGen();
        }

        @NeverDefault
        public static CExtNodes.MaterializeDelegateNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.MaterializeDelegateNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.MaterializeDelegateNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(PythonNativeWrapper arg0) {
                if (arg0 instanceof PrimitiveNativeWrapper primitiveWrapper) {
                    if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isBool()) {
                        return doBoolNativeWrapper(primitiveWrapper);
                    }
                    if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isInt()) {
                        // The uncached path takes the uncached factory on each call, since it has
                        // no child to hold a cached one.
                        return CExtNodes.MaterializeDelegateNode.doIntNativeWrapper(primitiveWrapper, PythonObjectFactory.getUncached());
                    }
                    if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isLong()) {
                        return CExtNodes.MaterializeDelegateNode.doLongNativeWrapper(primitiveWrapper, PythonObjectFactory.getUncached());
                    }
                    if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isDouble() && !CExtNodes.MaterializeDelegateNode.isNaN(primitiveWrapper)) {
                        return CExtNodes.MaterializeDelegateNode.doDoubleNativeWrapper(primitiveWrapper, PythonObjectFactory.getUncached());
                    }
                    if (!CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper) && primitiveWrapper.isDouble() && CExtNodes.MaterializeDelegateNode.isNaN(primitiveWrapper)) {
                        return doDoubleNativeWrapperNaN(primitiveWrapper);
                    }
                    if (CExtNodes.MaterializeDelegateNode.isMaterialized(primitiveWrapper)) {
                        return CExtNodes.MaterializeDelegateNode.doMaterialized(primitiveWrapper);
                    }
                }
                if (!CExtNodes.MaterializeDelegateNode.isPrimitiveNativeWrapper(arg0)) {
                    return CExtNodes.MaterializeDelegateNode.doNativeWrapperGeneric(arg0);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0});
            }

            @Override
            public NodeCost getCost() {
                // The uncached node reports itself as megamorphic because it handles every case
                // without specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.AsCharPointerNode.class)
    public static final class AsCharPointerNodeGen extends CExtNodes.AsCharPointerNode {

        private static final InlineSupport.StateField STATE_1_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_1_");
        private static final InlineSupport.StateField STATE_0_AsCharPointerNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");

    }
}
