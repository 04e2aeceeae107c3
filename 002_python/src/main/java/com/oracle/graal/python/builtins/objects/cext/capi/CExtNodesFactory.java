package com.oracle.graal.python.builtins.objects.cext.capi;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodes;
import com.oracle.graal.python.builtins.objects.cext.common.CExtCommonNodesFactory;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import com.oracle.graal.python.builtins.objects.cext.PythonAbstractNativeObject;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess;
import com.oracle.graal.python.nodes.classes.IsSubtypeNode;
import com.oracle.graal.python.nodes.object.GetClassNode;
import com.oracle.graal.python.nodes.object.GetClassNodeGen;
import com.oracle.graal.python.runtime.object.PythonObjectFactory;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import java.lang.invoke.MethodHandles;
import com.oracle.graal.python.builtins.objects.bytes.PByteArray;
import com.oracle.graal.python.builtins.objects.bytes.PBytes;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodes;
import com.oracle.graal.python.builtins.objects.common.SequenceStorageNodesFactory;
import com.oracle.graal.python.builtins.objects.str.PString;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNode;
import com.oracle.graal.python.nodes.util.CastToTruffleStringNodeGen;
import com.oracle.truffle.api.strings.TruffleString;
import com.oracle.graal.python.builtins.objects.cext.common.CArrayWrappers;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeObject;
import com.oracle.graal.python.builtins.objects.cext.PythonNativeVoidPtr;
import com.oracle.graal.python.builtins.objects.type.TypeNodes;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.ImportCAPISymbolNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.strings.TruffleString.EqualNode;
import com.oracle.graal.python.builtins.objects.complex.PComplex;
import com.oracle.graal.python.builtins.objects.floats.PFloat;
import com.oracle.graal.python.builtins.objects.ints.PInt;
import com.oracle.graal.python.lib.PyFloatAsDoubleNode;
import com.oracle.graal.python.lib.PyFloatAsDoubleNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.AsNativeComplexNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.CastToJavaDoubleNode;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNode.LookupAndCallUnaryDynamicNode;
import com.oracle.graal.python.nodes.call.special.LookupAndCallUnaryNodeGen;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.CastToNativeLongNode;
import com.oracle.graal.python.util.PythonUtils;
import com.oracle.graal.python.builtins.PythonBuiltinClassType;
import com.oracle.graal.python.builtins.objects.cext.structs.CFields;
import com.oracle.graal.python.lib.PyNumberAsSizeNode;
import com.oracle.graal.python.lib.PyNumberAsSizeNodeGen;
import com.oracle.graal.python.nodes.attributes.ReadAttributeFromObjectNode;
import com.oracle.graal.python.util.Function;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.LookupNativeI64MemberFromBaseNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PRaiseNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadI64Node;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetBaseClassNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetBaseClassNodeGen;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRef;
import com.oracle.graal.python.nodes.frame.GetCurrentFrameRefNodeGen;
import com.oracle.graal.python.runtime.PythonContext;
import com.oracle.graal.python.runtime.PythonContextFactory;
import com.oracle.graal.python.runtime.exception.PException;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.type.PythonManagedClass;
import com.oracle.graal.python.lib.PyObjectSizeNode;
import com.oracle.graal.python.lib.PyObjectSizeNodeGen;
import com.oracle.graal.python.nodes.PGuards;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.graal.python.builtins.objects.cext.common.CExtContext;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToDynamicObjectNode;
import com.oracle.graal.python.nodes.attributes.WriteAttributeToObjectNode;
import com.oracle.graal.python.builtins.objects.function.PBuiltinFunction;
import com.oracle.graal.python.builtins.objects.module.ModuleGetNameNode;
import com.oracle.graal.python.builtins.objects.module.ModuleGetNameNodeGen;
import com.oracle.graal.python.builtins.objects.module.PythonModule;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.CreateMemoryViewFromNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.HasNativeBufferNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.PCallCapiFunction;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodes.DefaultCheckFunctionResultNode;
import com.oracle.graal.python.builtins.objects.cext.capi.ExternalFunctionNodesFactory.DefaultCheckFunctionResultNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.PythonToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccess.ReadPointerNode;
import com.oracle.graal.python.builtins.objects.cext.structs.CStructAccessFactory.ReadPointerNodeGen;
import com.oracle.graal.python.builtins.objects.memoryview.PMemoryView;
import com.oracle.graal.python.builtins.objects.tuple.PTuple;
import com.oracle.truffle.api.dsl.InlineSupport.InlinableField;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * This is resolved once when the class loads and is shared by all three constructor nodes to
     * build their dispatched interop libraries.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(CExtNodes.ImportCAPISymbolNode.class)
    public static final class ImportCAPISymbolNodeGen extends CExtNodes.ImportCAPISymbolNode {

        /**
         * One shared instance serves every uncached use. It has no fields, so sharing it across
         * threads and call sites needs no synchronization.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks doGeneric active with its child filled; no other bit is ever set.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode_;

        private ImportCAPISymbolNodeGen() {
        }

        @Override
        public Object execute(NativeCAPISymbol name) {
            int state_ = this.state_0_;
            // The null check stays next to the state test because another thread may see the state
            // bit before the child store. In that case the call falls to the slow path instead of
            // passing null to doGeneric.
            if (state_ != 0 /* is-active doGeneric(NativeCAPISymbol, ImportCExtSymbolNode) */ && importCExtSymbolNode_ != null) {
                return doGeneric(name, importCExtSymbolNode_);
            } else {
                // state_0_ is compilation-final, so compiled code must be invalidated before the
                // state changes. Otherwise machine code would keep running the old uninitialized
                // branch.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(name);
            }
        }

        private Object executeAndSpecialize(NativeCAPISymbol name) {
            int state_ = this.state_0_;
            // insert() adopts the new child under this node. Storing a created node into a @Child
            // field without it would leave the child with no parent.
            CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNodeThreadLocal_ = (CExtCommonNodes.ImportCExtSymbolNode) insert((CExtCommonNodesFactory.ImportCExtSymbolNodeGen.create()));
            // A null cache would fail the null check in execute on every call and respecialize
            // forever, so it is rejected at once with a NullPointerException.
            Objects.requireNonNull(importCExtSymbolNodeThreadLocal_, "Specialization 'doGeneric(NativeCAPISymbol, ImportCExtSymbolNode)' cache 'importCExtSymbolNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the inserted child's construction and adoption before this field
            // store, so a thread that reads a non-null importCExtSymbolNode_ never sees a partly
            // built child.
            VarHandle.storeStoreFence();
            this.importCExtSymbolNode_ = importCExtSymbolNodeThreadLocal_;
            // The state bit is set only after the child field is stored, so a nonzero state_0_
            // means the cache was filled at least once on some thread.
            state_ = state_ | 0b1 /* add-active doGeneric(NativeCAPISymbol, ImportCExtSymbolNode) */;
            this.state_0_ = state_;
            return doGeneric(name, importCExtSymbolNodeThreadLocal_);
        }

        @Override
        public NodeCost getCost() {
            int combinedState_ = this.state_0_;
            // Only two costs are reported. Zero state means the node has never executed, and any
            // set bit means the single specialization is active.
            if (combinedState_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new, uninitialized node that specializes on its first execute; the
         * result is never null.
         */
        @NeverDefault
        public static CExtNodes.ImportCAPISymbolNode create() {
            return new ImportCAPISymbolNodeGen();
        }

        @GeneratedBy(CExtNodes.ImportCAPISymbolNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ImportCAPISymbolNode {

            /**
             * The boundary keeps this uncached path out of partial evaluation, since nothing on it
             * is specialized ahead of time.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(NativeCAPISymbol name) {
                // It passes the shared uncached ImportCExtSymbolNode in place of an adopted child.
                return doGeneric(name, CExtCommonNodesFactory.ImportCExtSymbolNodeGen.getUncached());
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
        /**
         * This always returns the same shared instance and is never null.
         */
        @NeverDefault
        public static CExtNodes.ImportCAPISymbolNode getUncached() {
            return UNCACHED;
        }
    }

    /**
     * It follows the same specialization steps as ImportCAPISymbolNodeGen, but with four cached
     * children instead of one.
     */
    @GeneratedBy(CExtNodes.SubtypeNew.class)
    public static final class SubtypeNewNodeGen extends CExtNodes.SubtypeNew {

        /**
         * Bit 0 marks callNativeConstructor active with its four children filled; no other bit is
         * ever set.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CApiTransitions.PythonToNativeNode toSulongNode_;
        @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode_;
        @Node.Child private InteropLibrary interopLibrary_;
        @Node.Child private CExtNodes.ImportCAPISymbolNode importCAPISymbolNode_;

        private SubtypeNewNodeGen() {
        }

        @Override
        protected Object execute(Object typeObj, Object argsObj) {
            int state_ = this.state_0_;
            // All four children must be non-null to take the fast path. If any one is missing, the
            // call goes through executeAndSpecialize, which creates and publishes all four again.
            if (state_ != 0 /* is-active callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode) */ && toSulongNode_ != null && toJavaNode_ != null && interopLibrary_ != null && importCAPISymbolNode_ != null) {
                return callNativeConstructor(typeObj, argsObj, toSulongNode_, toJavaNode_, interopLibrary_, importCAPISymbolNode_);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(typeObj, argsObj);
            }
        }

        private Object executeAndSpecialize(Object typeObj, Object argsObj) {
            int state_ = this.state_0_;
            // Every pass through here creates fresh children and replaces any earlier ones. With a
            // single specialization, this happens on the first call and again only after a read of
            // a still-null field.
            CApiTransitions.PythonToNativeNode toSulongNodeThreadLocal_ = (CApiTransitions.PythonToNativeNode) insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
            Objects.requireNonNull(toSulongNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toSulongNode_ = toSulongNodeThreadLocal_;
            CApiTransitions.NativeToPythonNode toJavaNodeThreadLocal_ = (CApiTransitions.NativeToPythonNode) insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
            Objects.requireNonNull(toJavaNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toJavaNode_ = toJavaNodeThreadLocal_;
            // The dispatched library caches at most 1 receiver kind. Other receivers go through
            // the library's own generic dispatch rather than respecializing this node.
            InteropLibrary interopLibraryThreadLocal_ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(interopLibraryThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.interopLibrary_ = interopLibraryThreadLocal_;
            // The nested import node is created uninitialized and specializes on its own first
            // execute.
            CExtNodes.ImportCAPISymbolNode importCAPISymbolNodeThreadLocal_ = (CExtNodes.ImportCAPISymbolNode) insert((ImportCAPISymbolNodeGen.create()));
            Objects.requireNonNull(importCAPISymbolNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'importCAPISymbolNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.importCAPISymbolNode_ = importCAPISymbolNodeThreadLocal_;
            // This is written last, after all four fences, so state 1 implies every child was
            // published. execute still null-checks each field for readers that see the stores out
            // of order.
            state_ = state_ | 0b1 /* add-active callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode) */;
            this.state_0_ = state_;
            return callNativeConstructor(typeObj, argsObj, toSulongNodeThreadLocal_, toJavaNodeThreadLocal_, interopLibraryThreadLocal_, importCAPISymbolNodeThreadLocal_);
        }

        @Override
        public NodeCost getCost() {
            int combinedState_ = this.state_0_;
            if (combinedState_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a fresh node in state 0; the first execute fills all four children.
         */
        @NeverDefault
        public static CExtNodes.SubtypeNew create() {
            return new SubtypeNewNodeGen();
        }
    }

    /**
     * Its layout and specialization steps are identical to SubtypeNewNodeGen; only the base class
     * differs.
     */
    @GeneratedBy(CExtNodes.FloatSubtypeNew.class)
    public static final class FloatSubtypeNewNodeGen extends CExtNodes.FloatSubtypeNew {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CApiTransitions.PythonToNativeNode toSulongNode_;
        @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode_;
        @Node.Child private InteropLibrary interopLibrary_;
        @Node.Child private CExtNodes.ImportCAPISymbolNode importCAPISymbolNode_;

        private FloatSubtypeNewNodeGen() {
        }

        @Override
        protected Object execute(Object typeObj, Object argsObj) {
            int state_ = this.state_0_;
            if (state_ != 0 /* is-active callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode) */ && toSulongNode_ != null && toJavaNode_ != null && interopLibrary_ != null && importCAPISymbolNode_ != null) {
                return callNativeConstructor(typeObj, argsObj, toSulongNode_, toJavaNode_, interopLibrary_, importCAPISymbolNode_);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(typeObj, argsObj);
            }
        }

        private Object executeAndSpecialize(Object typeObj, Object argsObj) {
            int state_ = this.state_0_;
            CApiTransitions.PythonToNativeNode toSulongNodeThreadLocal_ = (CApiTransitions.PythonToNativeNode) insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
            Objects.requireNonNull(toSulongNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toSulongNode_ = toSulongNodeThreadLocal_;
            CApiTransitions.NativeToPythonNode toJavaNodeThreadLocal_ = (CApiTransitions.NativeToPythonNode) insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
            Objects.requireNonNull(toJavaNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toJavaNode_ = toJavaNodeThreadLocal_;
            InteropLibrary interopLibraryThreadLocal_ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(interopLibraryThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.interopLibrary_ = interopLibraryThreadLocal_;
            CExtNodes.ImportCAPISymbolNode importCAPISymbolNodeThreadLocal_ = (CExtNodes.ImportCAPISymbolNode) insert((ImportCAPISymbolNodeGen.create()));
            Objects.requireNonNull(importCAPISymbolNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'importCAPISymbolNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.importCAPISymbolNode_ = importCAPISymbolNodeThreadLocal_;
            state_ = state_ | 0b1 /* add-active callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode) */;
            this.state_0_ = state_;
            return callNativeConstructor(typeObj, argsObj, toSulongNodeThreadLocal_, toJavaNodeThreadLocal_, interopLibraryThreadLocal_, importCAPISymbolNodeThreadLocal_);
        }

        @Override
        public NodeCost getCost() {
            int combinedState_ = this.state_0_;
            if (combinedState_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.FloatSubtypeNew create() {
            return new FloatSubtypeNewNodeGen();
        }
    }

    /**
     * Its layout and specialization steps are identical to SubtypeNewNodeGen; only the base class
     * differs.
     */
    @GeneratedBy(CExtNodes.TupleSubtypeNew.class)
    public static final class TupleSubtypeNewNodeGen extends CExtNodes.TupleSubtypeNew {

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CApiTransitions.PythonToNativeNode toSulongNode_;
        @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode_;
        @Node.Child private InteropLibrary interopLibrary_;
        @Node.Child private CExtNodes.ImportCAPISymbolNode importCAPISymbolNode_;

        private TupleSubtypeNewNodeGen() {
        }

        @Override
        protected Object execute(Object typeObj, Object argsObj) {
            int state_ = this.state_0_;
            if (state_ != 0 /* is-active callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode) */ && toSulongNode_ != null && toJavaNode_ != null && interopLibrary_ != null && importCAPISymbolNode_ != null) {
                return callNativeConstructor(typeObj, argsObj, toSulongNode_, toJavaNode_, interopLibrary_, importCAPISymbolNode_);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(typeObj, argsObj);
            }
        }

        private Object executeAndSpecialize(Object typeObj, Object argsObj) {
            int state_ = this.state_0_;
            CApiTransitions.PythonToNativeNode toSulongNodeThreadLocal_ = (CApiTransitions.PythonToNativeNode) insert((CApiTransitionsFactory.PythonToNativeNodeGen.create()));
            Objects.requireNonNull(toSulongNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toSulongNode_ = toSulongNodeThreadLocal_;
            CApiTransitions.NativeToPythonNode toJavaNodeThreadLocal_ = (CApiTransitions.NativeToPythonNode) insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
            Objects.requireNonNull(toJavaNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.toJavaNode_ = toJavaNodeThreadLocal_;
            InteropLibrary interopLibraryThreadLocal_ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(interopLibraryThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.interopLibrary_ = interopLibraryThreadLocal_;
            CExtNodes.ImportCAPISymbolNode importCAPISymbolNodeThreadLocal_ = (CExtNodes.ImportCAPISymbolNode) insert((ImportCAPISymbolNodeGen.create()));
            Objects.requireNonNull(importCAPISymbolNodeThreadLocal_, "Specialization 'callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode)' cache 'importCAPISymbolNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.importCAPISymbolNode_ = importCAPISymbolNodeThreadLocal_;
            state_ = state_ | 0b1 /* add-active callNativeConstructor(Object, Object, PythonToNativeNode, NativeToPythonNode, InteropLibrary, ImportCAPISymbolNode) */;
            this.state_0_ = state_;
            return callNativeConstructor(typeObj, argsObj, toSulongNodeThreadLocal_, toJavaNodeThreadLocal_, interopLibraryThreadLocal_, importCAPISymbolNodeThreadLocal_);
        }

        @Override
        public NodeCost getCost() {
            int combinedState_ = this.state_0_;
            if (combinedState_ == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.TupleSubtypeNew create() {
            return new TupleSubtypeNewNodeGen();
        }
    }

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
        /**
         * One inlined instance shared by both doBytes specializations (PBytes and PByteArray). Its
         * state and the three toBytesNode_field* children are therefore common to both.
         */
        private static final SequenceStorageNodes.ToByteArrayNode INLINED_TO_BYTES_NODE = SequenceStorageNodesFactory.ToByteArrayNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.ToByteArrayNode.class, AsCharPointerNodeGen.STATE_1_UPDATER.subUpdater(0, 27)
            ,InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytesNode_field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytesNode_field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "toBytesNode_field3_", Node.class)));
        /**
         * Only doPString uses this inlined cast. Its state lives in bits 5 to 12 of state_0_ and
         * its children in the pString_castToStringNode__field* slots.
         */
        private static final CastToTruffleStringNode INLINED_P_STRING_CAST_TO_STRING_NODE_ = CastToTruffleStringNodeGen.inline(InlineSupport.InlineTarget.create(CastToTruffleStringNode.class, AsCharPointerNodeGen.STATE_0_AsCharPointerNode_UPDATER.subUpdater(5, 8)
            ,InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pString_castToStringNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pString_castToStringNode__field2_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pString_castToStringNode__field3_", Node.class)));
        /**
         * A single instance returned by every getUncached() call.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Compilation-final, so compiled code treats the current bits as constants. Any change
         * must deoptimize first, as execute does before respecializing.
         */
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_1_;

        /**
         * These four children are shared caches used by several specializations. Null means not
         * yet created, so a created node may never be null.
         */
        @Node.Child private TruffleString.CopyToByteArrayNode toBytes;
        @Node.Child private TruffleString.SwitchEncodingNode switchEncoding;
        @Node.Child private CStructAccess.AllocateNode alloc;
        @Node.Child private CStructAccess.WriteByteNode write;
        /**
         * Child slots owned by the inlined nodes, which reach them through the ReferenceFields
         * created above. They are not read directly in this class.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toBytesNode_field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toBytesNode_field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node toBytesNode_field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_castToStringNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_castToStringNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node pString_castToStringNode__field3_;

        /**
         * Private; instances come only from create().
         */
        private AsCharPointerNodeGen() {
        }

        /**
         * Fast path: tries each active specialization in the fixed order PString, TruffleString,
         * PBytes, PByteArray, byte[]. Any other case goes to executeAndSpecialize. Several flags
         * may be set at once, and the first one whose type matches wins.
         */
        @Override
        public Object execute(Object pointerObject, boolean copy) {
            // Read once into a local so that every check in this call sees the same bits.
            int state_0 = state_0_;
            // With no flag set (0b00000) the node is uninitialized and goes straight to
            // specialization.
            if ((state_0 & 0b11111) != 0 /* is-active doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) || doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) || doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) || doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) || doByteArray(byte[], boolean, AllocateNode, WriteByteNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof PString) {
                    PString pointerObject_ = (PString) pointerObject;
                    // A flag can be visible while a shared child still reads as null. In that case
                    // the call falls through to respecialization rather than passing null to the
                    // specialization.
                    TruffleString.CopyToByteArrayNode toBytes = this.toBytes;
                    if (toBytes != null) {
                        TruffleString.SwitchEncodingNode switchEncoding = this.switchEncoding;
                        if (switchEncoding != null) {
                            CStructAccess.AllocateNode alloc = this.alloc;
                            if (alloc != null) {
                                CStructAccess.WriteByteNode write = this.write;
                                if (write != null) {
                                    // The node itself is the inlining target, because the inlined
                                    // nodes keep their state in this node's fields.
                                    Node inliningTarget = this;
                                    return CExtNodes.AsCharPointerNode.doPString(pointerObject_, copy, inliningTarget, INLINED_P_STRING_CAST_TO_STRING_NODE_, toBytes, switchEncoding, alloc, write);
                                }
                            }
                        }
                    }
                }
                // A bare TruffleString uses the same four shared children as doPString but needs
                // no inlined cast.
                if ((state_0 & 0b10) != 0 /* is-active doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof TruffleString) {
                    TruffleString pointerObject_ = (TruffleString) pointerObject;
                    TruffleString.CopyToByteArrayNode toBytes = this.toBytes;
                    if (toBytes != null) {
                        TruffleString.SwitchEncodingNode switchEncoding = this.switchEncoding;
                        if (switchEncoding != null) {
                            CStructAccess.AllocateNode alloc = this.alloc;
                            if (alloc != null) {
                                CStructAccess.WriteByteNode write = this.write;
                                if (write != null) {
                                    return CExtNodes.AsCharPointerNode.doString(pointerObject_, copy, toBytes, switchEncoding, alloc, write);
                                }
                            }
                        }
                    }
                }
                // Needs only alloc and write; the byte extraction goes through the shared inlined
                // ToByteArrayNode.
                if ((state_0 & 0b100) != 0 /* is-active doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof PBytes) {
                    PBytes pointerObject_ = (PBytes) pointerObject;
                    CStructAccess.AllocateNode alloc = this.alloc;
                    if (alloc != null) {
                        CStructAccess.WriteByteNode write = this.write;
                        if (write != null) {
                            Node inliningTarget = this;
                            return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */ && pointerObject instanceof PByteArray) {
                    PByteArray pointerObject_ = (PByteArray) pointerObject;
                    CStructAccess.AllocateNode alloc = this.alloc;
                    if (alloc != null) {
                        CStructAccess.WriteByteNode write = this.write;
                        if (write != null) {
                            Node inliningTarget = this;
                            return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
                        }
                    }
                }
                // A raw byte[] needs no conversion, only alloc and write.
                if ((state_0 & 0b10000) != 0 /* is-active doByteArray(byte[], boolean, AllocateNode, WriteByteNode) */ && pointerObject instanceof byte[]) {
                    byte[] pointerObject_ = (byte[]) pointerObject;
                    CStructAccess.AllocateNode alloc = this.alloc;
                    if (alloc != null) {
                        CStructAccess.WriteByteNode write = this.write;
                        if (write != null) {
                            return CExtNodes.AsCharPointerNode.doByteArray(pointerObject_, copy, alloc, write);
                        }
                    }
                }
            }
            // Invalidates compiled code before the compilation-final state changes. Without this,
            // compiled code would keep using the old set of specializations.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointerObject, copy);
        }

        /**
         * Picks the specialization for the input's type, creates any missing shared children, sets
         * the flag and calls the specialization. Flags are only ever added here, never cleared, so
         * the node only widens. A null input matches no instanceof test and ends in
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object pointerObject, boolean copy) {
            int state_0 = state_0_;
            Node inliningTarget;
            // Checked in the same order as the fast path, so the two paths choose the same
            // specialization for the same input.
            if (pointerObject instanceof PString) {
                PString pointerObject_ = (PString) pointerObject;
                inliningTarget = this;
                // Reuses a child already created by another specialization, because these children
                // are shared caches.
                TruffleString.CopyToByteArrayNode toBytesShared = this.toBytes;
                TruffleString.CopyToByteArrayNode toBytes;
                if (toBytesShared != null) {
                    toBytes = toBytesShared;
                } else {
                    // insert adopts the new node as a child of this node before it is used.
                    toBytes = this.insert(TruffleString.CopyToByteArrayNode.create());
                    // Null is reserved to mean "not created", so a null from create() would be
                    // indistinguishable from the uninitialized state and is rejected.
                    if (toBytes == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'toBytes' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stores the child only if it is still unset, so the node installed first stays in
                // place.
                if (this.toBytes == null) {
                    // Orders the writes inside the new node before the field write that publishes
                    // it. A thread reading the field without a lock then never sees a half-built
                    // child.
                    VarHandle.storeStoreFence();
                    this.toBytes = toBytes;
                }
                TruffleString.SwitchEncodingNode switchEncodingShared = this.switchEncoding;
                TruffleString.SwitchEncodingNode switchEncoding;
                if (switchEncodingShared != null) {
                    switchEncoding = switchEncodingShared;
                } else {
                    switchEncoding = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (switchEncoding == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'switchEncoding' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.switchEncoding == null) {
                    VarHandle.storeStoreFence();
                    this.switchEncoding = switchEncoding;
                }
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                // The flag is set only after all four children are published, which is the order
                // the fast path relies on. Example: after a PString and then a byte[] input,
                // state_0_ & 0b11111 is 0b10001.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doPString(PString, boolean, Node, CastToTruffleStringNode, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doPString(pointerObject_, copy, inliningTarget, INLINED_P_STRING_CAST_TO_STRING_NODE_, toBytes, switchEncoding, alloc, write);
            } else if (pointerObject instanceof TruffleString) {
                TruffleString pointerObject_ = (TruffleString) pointerObject;
                TruffleString.CopyToByteArrayNode toBytesShared = this.toBytes;
                TruffleString.CopyToByteArrayNode toBytes;
                if (toBytesShared != null) {
                    toBytes = toBytesShared;
                } else {
                    toBytes = this.insert(TruffleString.CopyToByteArrayNode.create());
                    if (toBytes == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'toBytes' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.toBytes == null) {
                    VarHandle.storeStoreFence();
                    this.toBytes = toBytes;
                }
                TruffleString.SwitchEncodingNode switchEncodingShared = this.switchEncoding;
                TruffleString.SwitchEncodingNode switchEncoding;
                if (switchEncodingShared != null) {
                    switchEncoding = switchEncodingShared;
                } else {
                    switchEncoding = this.insert(TruffleString.SwitchEncodingNode.create());
                    if (switchEncoding == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'switchEncoding' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.switchEncoding == null) {
                    VarHandle.storeStoreFence();
                    this.switchEncoding = switchEncoding;
                }
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doString(TruffleString, boolean, CopyToByteArrayNode, SwitchEncodingNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doString(pointerObject_, copy, toBytes, switchEncoding, alloc, write);
            } else {
                // Assigned on every branch so that the variable is definitely assigned. It is used
                // only in branches that first set it to this.
                inliningTarget = null;
            }
            // PBytes and PByteArray are separate flags (0b100 and 0b1000) but call the same
            // doBytes with the same inlined ToByteArrayNode.
            if (pointerObject instanceof PBytes) {
                PBytes pointerObject_ = (PBytes) pointerObject;
                inliningTarget = this;
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b100 /* add-active doBytes(PBytes, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
            } else {
                inliningTarget = null;
            }
            if (pointerObject instanceof PByteArray) {
                PByteArray pointerObject_ = (PByteArray) pointerObject;
                inliningTarget = this;
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b1000 /* add-active doBytes(PByteArray, boolean, Node, ToByteArrayNode, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doBytes(pointerObject_, copy, inliningTarget, INLINED_TO_BYTES_NODE, alloc, write);
            } else {
                inliningTarget = null;
            }
            // byte[] is the last type tried. It shares alloc and write with every other
            // specialization.
            if (pointerObject instanceof byte[]) {
                byte[] pointerObject_ = (byte[]) pointerObject;
                CStructAccess.AllocateNode allocShared = this.alloc;
                CStructAccess.AllocateNode alloc;
                if (allocShared != null) {
                    alloc = allocShared;
                } else {
                    alloc = this.insert(CStructAccessFactory.AllocateNodeGen.create());
                    if (alloc == null) {
                        throw new IllegalStateException("Specialization 'doByteArray(byte[], boolean, AllocateNode, WriteByteNode)' contains a shared cache with name 'alloc' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.alloc == null) {
                    VarHandle.storeStoreFence();
                    this.alloc = alloc;
                }
                CStructAccess.WriteByteNode writeShared = this.write;
                CStructAccess.WriteByteNode write;
                if (writeShared != null) {
                    write = writeShared;
                } else {
                    write = this.insert(CStructAccessFactory.WriteByteNodeGen.create());
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'doByteArray(byte[], boolean, AllocateNode, WriteByteNode)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.write == null) {
                    VarHandle.storeStoreFence();
                    this.write = write;
                }
                this.state_0_ = state_0 = state_0 | 0b10000 /* add-active doByteArray(byte[], boolean, AllocateNode, WriteByteNode) */;
                return CExtNodes.AsCharPointerNode.doByteArray(pointerObject_, copy, alloc, write);
            }
            // No specialization accepts this type. The two nulls stand for the two arguments,
            // which have no child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, pointerObject, copy);
        }

        /**
         * Derives the cost from the five flag bits only; the inlined nodes' bits are masked out.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // No specialization has ever been chosen.
            if ((state_0 & 0b11111) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                int count = 0;
                // Example: state 0b00100 gives a count of 1, so MONOMORPHIC; state 0b00101 gives
                // 2, so POLYMORPHIC.
                count += Integer.bitCount((state_0 & 0b11111));
                if (count == 1) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Returns a fresh node with all flags clear; it specializes on its first execute.
         */
        @NeverDefault public static CExtNodes.AsCharPointerNode create() {
            return new AsCharPointerNodeGen();
        }

        /**
         * Returns the same shared instance on every call, never null.
         */
        @NeverDefault public static CExtNodes.AsCharPointerNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.AsCharPointerNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AsCharPointerNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0, boolean arg1) {
                // PBytes and PByteArray share doBytes; any type not listed here raises
                // UnsupportedSpecializationException.
                if ((arg0 instanceof PString)) {
                    PString arg0_ = (PString) arg0;
                    return doPString(arg0_, arg1, this, CastToTruffleStringNode.getUncached(), TruffleString.CopyToByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof TruffleString)) {
                    TruffleString arg0_ = (TruffleString) arg0;
                    return doString(arg0_, arg1, TruffleString.CopyToByteArrayNode.getUncached(), TruffleString.SwitchEncodingNode.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof PBytes)) {
                    PBytes arg0_ = (PBytes) arg0;
                    return doBytes(arg0_, arg1, this, SequenceStorageNodesFactory.ToByteArrayNodeGen.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof PByteArray)) {
                    PByteArray arg0_ = (PByteArray) arg0;
                    return doBytes(arg0_, arg1, this, SequenceStorageNodesFactory.ToByteArrayNodeGen.getUncached(), CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                if ((arg0 instanceof byte[])) {
                    byte[] arg0_ = (byte[]) arg0;
                    return doByteArray(arg0_, arg1, CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccessFactory.WriteByteNodeGen.getUncached());
                }
                // The null entries stand for the two arguments, which have no child nodes.
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The shared uncached instance is never adopted into a node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }

    }

    @GeneratedBy(CExtNodes.FromCharPointerNode.class)
    public static final class FromCharPointerNodeGen extends CExtNodes.FromCharPointerNode {

        /**
         * Gives atomic volatile access and compare-and-set on pointer0_cache, which the
         * specialization loop uses to add list entries.
         */
        static final InlineSupport.ReferenceField<Pointer0Data> POINTER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointer0_cache", Pointer0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks the CStringWrapper case, 0b10 the CByteArrayWrapper case, 0b100 the cached
         * pointer list and 0b1000 the pointer form that uses an uncached library.
         */
        private @CompilerDirectives.CompilationFinal int state_0_;
        /**
         * Shared between the byte-array and pointer specializations; once set it is not replaced.
         */
        private @Child TruffleString.SwitchEncodingNode switchEncoding;
        private @Child TruffleString.FromByteArrayNode cByteArrayWrapper_fromByteArrayNode_;
        private @Child @InlineSupport.UnsafeAccessedField Pointer0Data pointer0_cache;
        private @Child Pointer1Data pointer1_cache;

        private FromCharPointerNodeGen() {
        }

        @Override
        @ExplodeLoop
        public TruffleString execute(Object arg0, boolean arg1) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-non-default */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doCStringWrapper(CStringWrapper, boolean) */ && arg0 instanceof CArrayWrappers.CStringWrapper) {
                    CArrayWrappers.CStringWrapper arg0_ = (CArrayWrappers.CStringWrapper) arg0;
                    return doCStringWrapper(arg0_, arg1);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode) */ && arg0 instanceof CArrayWrappers.CByteArrayWrapper) {
                    CArrayWrappers.CByteArrayWrapper arg0_ = (CArrayWrappers.CByteArrayWrapper) arg0;
                    TruffleString.FromByteArrayNode fromByteArrayNode__ = this.cByteArrayWrapper_fromByteArrayNode_;
                    // A set state bit alone is not enough here: if a cached child is still null,
                    // execution falls through to respecialization instead of passing null on.
                    if (fromByteArrayNode__ != null) {
                        TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncoding;
                        if (switchEncodingNode__ != null) {
                            return doCByteArrayWrapper(arg0_, arg1, fromByteArrayNode__, switchEncodingNode__);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* is-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) || doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    if ((state_0 & 0b100) != 0 /* is-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                        for (Pointer0Data s = this.pointer0_cache; s != null; s = s.next_) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncoding;
                            // The library must accept the receiver, and C array wrappers are
                            // excluded so they always reach their own specializations rather than
                            // the pointer path.
                            if (switchEncodingNode__ != null && s.lib_.accepts(arg0) && !isCArrayWrapper(arg0)) {
                                return doPointer(arg0, arg1, s.read_, s.lib_, s.fromNative_, s.fromBytes_, switchEncodingNode__);
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                        Pointer1Data s = this.pointer1_cache;
                        if (s != null) {
                            TruffleString.SwitchEncodingNode switchEncodingNode__ = this.switchEncoding;
                            if (switchEncodingNode__ != null && !isCArrayWrapper(arg0)) {
                                return pointer1Boundary(state_0, s, arg0, arg1, switchEncodingNode__);
                            }
                        }
                    }
                }
            }
            // Compiled code that relied on the current state is invalidated before
            // executeAndSpecialize changes that state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0, arg1);
        }

        /**
         * The uncached InteropLibrary cannot be partially evaluated, so this call is kept out of
         * compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private TruffleString pointer1Boundary(int state_0, Pointer1Data s, Object arg0, boolean arg1, TruffleString.SwitchEncodingNode switchEncodingNode__) {
            // The encapsulating node is set to this node while the uncached library runs and is
            // restored in finally, even if the call throws.
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                InteropLibrary lib = INTEROP_LIBRARY_.getUncached(arg0);
                return doPointer(arg0, arg1, s.read_, lib, s.fromNative_, s.fromBytes_, switchEncodingNode__);
            } finally {
                encapsulating_.set(prev_);
            }
        }

        private TruffleString executeAndSpecialize(Object arg0, boolean arg1) {
            int state_0 = state_0_;
            if (arg0 instanceof CArrayWrappers.CStringWrapper) {
                CArrayWrappers.CStringWrapper arg0_ = (CArrayWrappers.CStringWrapper) arg0;
                state_0 = state_0 | 0b1 /* add-state_0 doCStringWrapper(CStringWrapper, boolean) */;
                state_0_ = state_0;
                return doCStringWrapper(arg0_, arg1);
            }
            if (arg0 instanceof CArrayWrappers.CByteArrayWrapper) {
                CArrayWrappers.CByteArrayWrapper arg0_ = (CArrayWrappers.CByteArrayWrapper) arg0;
                TruffleString.FromByteArrayNode fromByteArrayNode__ = (TruffleString.FromByteArrayNode) this.insert(TruffleString.FromByteArrayNode.create());
                Objects.requireNonNull(fromByteArrayNode__, "Specialization 'doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode)' cache 'fromByteArrayNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps another thread from seeing the field as non-null before the
                // inserted node is fully set up.
                VarHandle.storeStoreFence();
                this.cByteArrayWrapper_fromByteArrayNode_ = fromByteArrayNode__;
                TruffleString.SwitchEncodingNode switchEncodingNode__shared = this.switchEncoding;
                TruffleString.SwitchEncodingNode switchEncodingNode__;
                if (switchEncodingNode__shared != null) {
                    switchEncodingNode__ = switchEncodingNode__shared;
                } else {
                    switchEncodingNode__ = this.<TruffleString.SwitchEncodingNode> insert(TruffleString.SwitchEncodingNode.create());
                    // A shared cache can never hold null, because null is what marks it as not yet
                    // initialized.
                    if (switchEncodingNode__ == null) {
                        throw new IllegalStateException("Specialization 'doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // switchEncoding is shared by the byte-array and pointer specializations. It is
                // assigned only while still null, so whichever node gets stored first is kept.
                if (this.switchEncoding == null) {
                    VarHandle.storeStoreFence();
                    this.switchEncoding = switchEncodingNode__;
                }
                state_0 = state_0 | 0b10 /* add-state_0 doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode) */;
                state_0_ = state_0;
                return doCByteArrayWrapper(arg0_, arg1, fromByteArrayNode__, switchEncodingNode__);
            }
            // After bit 0b1000 is set, no new list entries are ever added. Every pointer argument
            // then goes through the single Pointer1Data with an uncached library.
            if ((state_0 & 0b1000) == 0 /* is-not-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                // Retried whenever another thread changed the cache list in between.
                while (true) {
                    int pointer0__count = 0;
                    // The volatile read supplies the snapshot that the compare-and-set at the end
                    // must still match.
                    Pointer0Data pointer0_cache = (Pointer0Data) POINTER0_CACHE_UPDATER.getVolatile(this);
                    Pointer0Data pointer0_cache_ = pointer0_cache;
                    while (pointer0_cache != null) {
                        TruffleString.SwitchEncodingNode switchEncodingNode__1 = this.switchEncoding;
                        if (switchEncodingNode__1 != null && pointer0_cache.lib_.accepts(arg0) && !isCArrayWrapper(arg0)) {
                            break;
                        }
                        pointer0__count++;
                        pointer0_cache = pointer0_cache.next_;
                    }
                    // At most 3 entries are kept, each with an InteropLibrary specialized to the
                    // receivers it accepts. A fourth kind of receiver reaches the break below and
                    // switches the node to the uncached-library form.
                    if (pointer0_cache == null && !isCArrayWrapper(arg0) && pointer0__count < (3)) {
                        // The new entry becomes the head of the list and links to the snapshot
                        // head, so existing entries stay reachable.
                        pointer0_cache = this.insert(new Pointer0Data(pointer0_cache_));
                        CStructAccess.ReadByteNode read__ = pointer0_cache.insert((CStructAccessFactory.ReadByteNodeGen.create()));
                        Objects.requireNonNull(read__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.read_ = read__;
                        InteropLibrary lib__ = pointer0_cache.insert((INTEROP_LIBRARY_.create(arg0)));
                        Objects.requireNonNull(lib__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.lib_ = lib__;
                        TruffleString.FromNativePointerNode fromNative__ = pointer0_cache.insert((TruffleString.FromNativePointerNode.create()));
                        Objects.requireNonNull(fromNative__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.fromNative_ = fromNative__;
                        TruffleString.FromByteArrayNode fromBytes__ = pointer0_cache.insert((TruffleString.FromByteArrayNode.create()));
                        Objects.requireNonNull(fromBytes__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        pointer0_cache.fromBytes_ = fromBytes__;
                        TruffleString.SwitchEncodingNode switchEncodingNode__shared1 = this.switchEncoding;
                        TruffleString.SwitchEncodingNode switchEncodingNode__1;
                        if (switchEncodingNode__shared1 != null) {
                            switchEncodingNode__1 = switchEncodingNode__shared1;
                        } else {
                            switchEncodingNode__1 = pointer0_cache.insert((TruffleString.SwitchEncodingNode.create()));
                            if (switchEncodingNode__1 == null) {
                                throw new IllegalStateException("Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        if (this.switchEncoding == null) {
                            this.switchEncoding = switchEncodingNode__1;
                        }
                        // Publishes the new entry only if the list head is still the snapshot read
                        // above. A failed compare-and-set means the entry built in this pass is
                        // dropped and the search is redone against the newer list.
                        if (!POINTER0_CACHE_UPDATER.compareAndSet(this, pointer0_cache_, pointer0_cache)) {
                            continue;
                        }
                        state_0 = state_0 | 0b100 /* add-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */;
                        state_0_ = state_0;
                    }
                    // Non-null here means either an existing entry matched or a new one was just
                    // published.
                    if (pointer0_cache != null) {
                        return doPointer(arg0, arg1, pointer0_cache.read_, pointer0_cache.lib_, pointer0_cache.fromNative_, pointer0_cache.fromBytes_, this.switchEncoding);
                    }
                    // Reached when no entry matched and none could be added, either because the
                    // limit was hit or because the argument is a C array wrapper. The
                    // uncached-library path below then handles it.
                    break;
                }
            }
            InteropLibrary lib = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                if (!isCArrayWrapper(arg0)) {
                    Pointer1Data s = this.insert(new Pointer1Data());
                    CStructAccess.ReadByteNode read__ = s.insert((CStructAccessFactory.ReadByteNodeGen.create()));
                    Objects.requireNonNull(read__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.read_ = read__;
                    lib = INTEROP_LIBRARY_.getUncached(arg0);
                    TruffleString.FromNativePointerNode fromNative__ = s.insert((TruffleString.FromNativePointerNode.create()));
                    Objects.requireNonNull(fromNative__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.fromNative_ = fromNative__;
                    TruffleString.FromByteArrayNode fromBytes__ = s.insert((TruffleString.FromByteArrayNode.create()));
                    Objects.requireNonNull(fromBytes__, "Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' cache 'fromBytes' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s.fromBytes_ = fromBytes__;
                    TruffleString.SwitchEncodingNode switchEncodingNode__shared1 = this.switchEncoding;
                    TruffleString.SwitchEncodingNode switchEncodingNode__1;
                    if (switchEncodingNode__shared1 != null) {
                        switchEncodingNode__1 = switchEncodingNode__shared1;
                    } else {
                        switchEncodingNode__1 = s.insert((TruffleString.SwitchEncodingNode.create()));
                        if (switchEncodingNode__1 == null) {
                            throw new IllegalStateException("Specialization 'doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode)' contains a shared cache with name 'switchEncodingNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.switchEncoding == null) {
                        this.switchEncoding = switchEncodingNode__1;
                    }
                    // The fence makes every child assigned above visible before another thread can
                    // see pointer1_cache as non-null and call into it.
                    VarHandle.storeStoreFence();
                    this.pointer1_cache = s;
                    // Once the uncached-library form takes over, the cached list is discarded and
                    // its bit cleared, so the fast path never walks it again. For example, state
                    // 0b1110 becomes 0b1010.
                    this.pointer0_cache = null;
                    // 0xfffffffb is every bit except 0b100.
                    state_0 = state_0 & 0xfffffffb /* remove-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0 = state_0 | 0b1000 /* add-state_0 doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */;
                    state_0_ = state_0;
                    return doPointer(arg0, arg1, read__, lib, fromNative__, fromBytes__, switchEncodingNode__1);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Only reached for a C array wrapper that is neither a CStringWrapper nor a
            // CByteArrayWrapper.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0, arg1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // state & (state - 1) is zero only when exactly one bit is set. For example, 0b100
                // & 0b011 = 0 counts as single, while 0b110 & 0b101 = 0b100 does not.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 doCStringWrapper(CStringWrapper, boolean) || doCByteArrayWrapper(CByteArrayWrapper, boolean, FromByteArrayNode, SwitchEncodingNode) || doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) || doPointer(Object, boolean, ReadByteNode, InteropLibrary, FromNativePointerNode, FromByteArrayNode, SwitchEncodingNode) */) {
                    Pointer0Data s0_ = this.pointer0_cache;
                    // A single active specialization still counts as polymorphic when the pointer
                    // list holds two or more entries.
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.FromCharPointerNode create() {
            return new FromCharPointerNodeGen();
        }

        @NeverDefault
        public static CExtNodes.FromCharPointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * One entry of the cached pointer list. Each entry holds its own InteropLibrary, so one
         * receiver kind maps to one entry.
         */
        @GeneratedBy(CExtNodes.FromCharPointerNode.class)
        @DenyReplace
        private static final class Pointer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child Pointer0Data next_;
            @Child CStructAccess.ReadByteNode read_;
            @Child InteropLibrary lib_;
            @Child TruffleString.FromNativePointerNode fromNative_;
            @Child TruffleString.FromByteArrayNode fromBytes_;

            Pointer0Data(Pointer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds no library field: doPointer receives an uncached library looked up for each
         * argument.
         */
        @GeneratedBy(CExtNodes.FromCharPointerNode.class)
        @DenyReplace
        private static final class Pointer1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child CStructAccess.ReadByteNode read_;
            @Child TruffleString.FromNativePointerNode fromNative_;
            @Child TruffleString.FromByteArrayNode fromBytes_;

            Pointer1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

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

        /**
         * Slow path. It tries the specializations in a fixed order: doEq with cached libraries,
         * doEq with an uncached left library, the same two for doNe, then native object pairs,
         * native object with long, and void pointer with long. It records the chosen one in
         * state_0_ and returns its result. If none applies, it throws
         * UnsupportedSpecializationException.
         */
        private boolean executeAndSpecialize(TruffleString opName, Object left, Object right) {
            int state_0 = state_0_;
            if (left instanceof PythonAbstractNativeObject) {
                PythonAbstractNativeObject leftNative = (PythonAbstractNativeObject) left;
                if (right instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject rightNative = (PythonAbstractNativeObject) right;
                    // This variant is skipped once bit 0b10 is set. After the uncached-library
                    // variant takes over, new receivers never go back into the per-receiver chain.
                    if ((state_0 & 0b10) == 0 /* only-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) {
                        while (true) {
                            int count0_ = 0;
                            Eq0Data s0_ = EQ0_CACHE_UPDATER.getVolatile(this);
                            Eq0Data s0_original = s0_;
                            // The walk counts entries so that the size limit can be checked when
                            // no entry matches.
                            while (s0_ != null) {
                                // An entry matches only if its cached library accepts this left
                                // receiver and its own equalNode says opName is the eq operation.
                                if ((s0_.aLib_.accepts(leftNative)) && (CExtNodes.PointerCompareNode.isEq(opName, s0_.equalNode_))) {
                                    break;
                                }
                                count0_++;
                                s0_ = s0_.next_;
                            }
                            if (s0_ == null) {
                                // The guard needs an EqualNode, so one is created before the guard
                                // is tested. If the guard fails, nothing is stored in the chain.
                                EqualNode equalNode__ = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isEq(opName, equalNode__)) {
                                    // The chain holds at most 2 entries. A third receiver that no
                                    // entry accepts falls through to the uncached-library variant
                                    // below, and that variant then replaces this one.
                                    if (count0_ < (2)) {
                                        s0_ = insert(new Eq0Data(s0_original));
                                        InteropLibrary aLib__ = (InteropLibrary) s0_.insert((INTEROP_LIBRARY_.create(leftNative)));
                                        s0_.aLib_ = Objects.requireNonNull(aLib__, "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'aLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // The right operand uses a dispatched library with a limit
                                        // of 3 receiver types, because only the left receiver is
                                        // part of the cache key.
                                        InteropLibrary bLib__ = (InteropLibrary) s0_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s0_.bLib_ = Objects.requireNonNull(bLib__, "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s0_.equalNode_ = Objects.requireNonNull(s0_.insert(equalNode__), "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // Another thread changed the chain head after it was read.
                                        // The new entry is dropped, and the loop rereads the head
                                        // so it does not overwrite that thread's entry.
                                        if (!EQ0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                            continue;
                                        }
                                        // The bit is set only after the compare-and-set succeeds,
                                        // so the state never marks a chain that has not been
                                        // published.
                                        state_0 = state_0 | 0b1 /* add-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            // A null here means the guard failed or the chain was full. Either way
                            // the search goes on to the next specialization.
                            if (s0_ != null) {
                                return CExtNodes.PointerCompareNode.doEq(opName, leftNative, rightNative, s0_.aLib_, s0_.bLib_, s0_.equalNode_);
                            }
                            // Neither a match nor a new entry was found, so the retry loop exits.
                            break;
                        }
                    }
                    InteropLibrary aLib__ = null;
                    // The uncached library is not adopted into the tree. This node is set as the
                    // encapsulating node while it runs, and the finally block restores the
                    // previous node even when doEq throws.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        while (true) {
                            int count1_ = 0;
                            Eq1Data s1_ = EQ1_CACHE_UPDATER.getVolatile(this);
                            // The head that was read is kept for the compare-and-set, which
                            // succeeds only if no other thread pushed an entry in the meantime.
                            Eq1Data s1_original = s1_;
                            while (s1_ != null) {
                                if (CExtNodes.PointerCompareNode.isEq(opName, s1_.equalNode_)) {
                                    // The uncached library is fetched again on every slow-path run
                                    // and is never stored, so entries of this kind carry only bLib
                                    // and equalNode.
                                    aLib__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                    break;
                                }
                                count1_++;
                                s1_ = s1_.next_;
                            }
                            if (s1_ == null) {
                                EqualNode equalNode__ = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isEq(opName, equalNode__)) {
                                    // The limit is the same as for the cached chain: at most 2
                                    // entries, each keyed only by the opName guard.
                                    if (count1_ < (2)) {
                                        s1_ = insert(new Eq1Data(s1_original));
                                        aLib__ = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                        InteropLibrary bLib__ = (InteropLibrary) s1_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s1_.bLib_ = Objects.requireNonNull(bLib__, "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s1_.equalNode_ = Objects.requireNonNull(s1_.insert(equalNode__), "Specialization 'doEq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        if (!EQ1_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                            continue;
                                        }
                                        // Switching to the uncached variant drops the per-receiver
                                        // chain and swaps bit 0b1 for 0b10. For example, state 0b1
                                        // becomes (0b1 & 0xfffffffe) | 0b10 = 0b10, and the check
                                        // above then skips that chain from now on.
                                        eq0_cache = null;
                                        state_0 = (state_0 & 0xfffffffe /* remove-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) | 0b10 /* add-active eq(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            if (s1_ != null) {
                                return CExtNodes.PointerCompareNode.doEq(opName, leftNative, rightNative, aLib__, s1_.bLib_, s1_.equalNode_);
                            }
                            break;
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                    // The ne path mirrors eq with bits 0b100 and 0b1000. It is reached only when
                    // the eq guards did not apply.
                    if ((state_0 & 0b1000) == 0 /* only-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) {
                        while (true) {
                            int count2_ = 0;
                            Ne0Data s2_ = NE0_CACHE_UPDATER.getVolatile(this);
                            Ne0Data s2_original = s2_;
                            while (s2_ != null) {
                                if ((s2_.aLib_.accepts(leftNative)) && (CExtNodes.PointerCompareNode.isNe(opName, s2_.equalNode_))) {
                                    break;
                                }
                                count2_++;
                                s2_ = s2_.next_;
                            }
                            if (s2_ == null) {
                                EqualNode equalNode__1 = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isNe(opName, equalNode__1)) {
                                    // At most 2 entries are kept here, and a third receiver goes
                                    // to the uncached ne variant.
                                    if (count2_ < (2)) {
                                        s2_ = insert(new Ne0Data(s2_original));
                                        InteropLibrary aLib__1 = (InteropLibrary) s2_.insert((INTEROP_LIBRARY_.create(leftNative)));
                                        s2_.aLib_ = Objects.requireNonNull(aLib__1, "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'aLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        InteropLibrary bLib__1 = (InteropLibrary) s2_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s2_.bLib_ = Objects.requireNonNull(bLib__1, "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_.equalNode_ = Objects.requireNonNull(s2_.insert(equalNode__1), "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        // The new entry lost a race, so the head is reread and the
                                        // lookup is tried again.
                                        if (!NE0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b100 /* add-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            if (s2_ != null) {
                                return CExtNodes.PointerCompareNode.doNe(opName, leftNative, rightNative, s2_.aLib_, s2_.bLib_, s2_.equalNode_);
                            }
                            break;
                        }
                    }
                    InteropLibrary aLib__1 = null;
                    // As for eq, this node stands in as the encapsulating node while the uncached
                    // library is in use, and the previous node is restored in finally.
                    EncapsulatingNodeReference encapsulating_1 = EncapsulatingNodeReference.getCurrent();
                    Node prev_1 = encapsulating_1.set(this);
                    try {
                        while (true) {
                            int count3_ = 0;
                            Ne1Data s3_ = NE1_CACHE_UPDATER.getVolatile(this);
                            Ne1Data s3_original = s3_;
                            while (s3_ != null) {
                                if (CExtNodes.PointerCompareNode.isNe(opName, s3_.equalNode_)) {
                                    aLib__1 = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                    break;
                                }
                                count3_++;
                                s3_ = s3_.next_;
                            }
                            if (s3_ == null) {
                                EqualNode equalNode__1 = (EqualNode) insert((TruffleString.EqualNode.create()));
                                if (CExtNodes.PointerCompareNode.isNe(opName, equalNode__1)) {
                                    if (count3_ < (2)) {
                                        s3_ = insert(new Ne1Data(s3_original));
                                        aLib__1 = (InteropLibrary) (INTEROP_LIBRARY_.getUncached(leftNative));
                                        InteropLibrary bLib__1 = (InteropLibrary) s3_.insert((INTEROP_LIBRARY_.createDispatched(3)));
                                        s3_.bLib_ = Objects.requireNonNull(bLib__1, "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'bLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s3_.equalNode_ = Objects.requireNonNull(s3_.insert(equalNode__1), "Specialization 'doNe(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject, InteropLibrary, InteropLibrary, EqualNode)' cache 'equalNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        if (!NE1_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                            continue;
                                        }
                                        // Same switch as for eq: the ne chain is dropped, and bit
                                        // 0b100 is swapped for 0b1000. For example, 0b101 becomes
                                        // (0b101 & 0xfffffffb) | 0b1000 = 0b1001, so the eq bit
                                        // 0b1 is kept.
                                        ne0_cache = null;
                                        state_0 = (state_0 & 0xfffffffb /* remove-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */) | 0b1000 /* add-active ne(TruffleString, PythonAbstractNativeObject, PythonAbstractNativeObject) */;
                                        this.state_0_ = state_0;
                                    }
                                }
                            }
                            if (s3_ != null) {
                                return CExtNodes.PointerCompareNode.doNe(opName, leftNative, rightNative, aLib__1, s3_.bLib_, s3_.equalNode_);
                            }
                            break;
                        }
                    } finally {
                        encapsulating_1.set(prev_1);
                    }
                }
            }
            if (left instanceof PythonNativeObject) {
                PythonNativeObject leftNativeObject = (PythonNativeObject) left;
                if (right instanceof PythonNativeObject) {
                    PythonNativeObject rightNativeObject = (PythonNativeObject) right;
                    // A null wrapper means no opName has been cached yet, so the current opName is
                    // taken as the candidate.
                    CachedOpNameSharedWrapper cachedOpName_wrapper = this.cachedOpName;
                    TruffleString cachedOpName_;
                    if (cachedOpName_wrapper != null) {
                        cachedOpName_ = cachedOpName_wrapper.delegate;
                    } else {
                        cachedOpName_ = opName;
                    }
                    // All three pointer specializations share one cached opName, fixed by the
                    // first call that gets here. A later call with a different name fails this
                    // check and ends in UnsupportedSpecializationException.
                    if (cachedOpName_.equals(opName)) {
                        // The data node is inserted before its fields are filled, so the libraries
                        // created for it are adopted under it.
                        PythonNativeObjectData s4_ = insert(new PythonNativeObjectData());
                        EqualNode tsEqual__shared = tsEqual;
                        EqualNode tsEqual_;
                        if (tsEqual__shared != null) {
                            tsEqual_ = tsEqual__shared;
                        } else {
                            tsEqual_ = (EqualNode) (s4_.insert((TruffleString.EqualNode.create())));
                            // Null is reserved to mean the shared field is not yet initialized, so
                            // a null initializer result is rejected.
                            if (tsEqual_ == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        // tsEqual is shared by the three pointer specializations. An existing
                        // instance is reused, and otherwise the new one is stored for the others.
                        this.tsEqual = tsEqual_;
                        if (cachedOpName_wrapper == null) {
                            cachedOpName_wrapper = new CachedOpNameSharedWrapper();
                            cachedOpName_wrapper.delegate = cachedOpName_;
                            // The fence orders the delegate write before the wrapper is published.
                            // A racing reader that sees a non-null wrapper must never find its
                            // delegate still null.
                            VarHandle.storeStoreFence();
                            this.cachedOpName = cachedOpName_wrapper;
                        }
                        // op_ is computed once from opName. Reusing it is only valid because
                        // opName is pinned to cachedOpName by the check above.
                        s4_.op_ = (CExtNodes.PointerCompareNode.findOp(opName, tsEqual_));
                        InteropLibrary interopLibrary__ = (InteropLibrary) s4_.insert((INTEROP_LIBRARY_.createDispatched(1)));
                        s4_.interopLibrary_ = Objects.requireNonNull(interopLibrary__, "Specialization 'doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // importCAPISymbolNode is also shared, and it follows the same
                        // reuse-or-create rule as tsEqual.
                        ImportCAPISymbolNode importCAPISymbolNode__shared = importCAPISymbolNode;
                        ImportCAPISymbolNode importCAPISymbolNode_;
                        if (importCAPISymbolNode__shared != null) {
                            importCAPISymbolNode_ = importCAPISymbolNode__shared;
                        } else {
                            importCAPISymbolNode_ = (ImportCAPISymbolNode) (s4_.insert(ImportCAPISymbolNodeGen.create()));
                            if (importCAPISymbolNode_ == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'importCAPISymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.importCAPISymbolNode = importCAPISymbolNode_;
                        // The fence makes all fields of the new data node visible before the cache
                        // field points at it. The state bits are written after that.
                        VarHandle.storeStoreFence();
                        this.pythonNativeObject_cache = s4_;
                        state_0 = state_0 | 0b10000 /* add-active doPythonNativeObject(TruffleString, PythonNativeObject, PythonNativeObject, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode) */;
                        this.state_0_ = state_0;
                        return CExtNodes.PointerCompareNode.doPythonNativeObject(opName, leftNativeObject, rightNativeObject, tsEqual_, cachedOpName_, s4_.op_, interopLibrary__, importCAPISymbolNode_);
                    }
                }
                // A native object compared with a raw long follows the same steps and shares the
                // opName, tsEqual and importCAPISymbolNode fields.
                if (right instanceof Long) {
                    long rightLong = (long) right;
                    CachedOpNameSharedWrapper cachedOpName_wrapper = this.cachedOpName;
                    TruffleString cachedOpName_;
                    if (cachedOpName_wrapper != null) {
                        cachedOpName_ = cachedOpName_wrapper.delegate;
                    } else {
                        cachedOpName_ = opName;
                    }
                    if (cachedOpName_.equals(opName)) {
                        PythonNativeObjectLongData s5_ = insert(new PythonNativeObjectLongData());
                        EqualNode tsEqual_1_shared = tsEqual;
                        EqualNode tsEqual_1;
                        if (tsEqual_1_shared != null) {
                            tsEqual_1 = tsEqual_1_shared;
                        } else {
                            tsEqual_1 = (EqualNode) (s5_.insert((TruffleString.EqualNode.create())));
                            if (tsEqual_1 == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.tsEqual = tsEqual_1;
                        if (cachedOpName_wrapper == null) {
                            cachedOpName_wrapper = new CachedOpNameSharedWrapper();
                            cachedOpName_wrapper.delegate = cachedOpName_;
                            VarHandle.storeStoreFence();
                            this.cachedOpName = cachedOpName_wrapper;
                        }
                        s5_.op_ = (CExtNodes.PointerCompareNode.findOp(opName, tsEqual_1));
                        InteropLibrary interopLibrary__1 = (InteropLibrary) s5_.insert((INTEROP_LIBRARY_.createDispatched(1)));
                        s5_.interopLibrary_ = Objects.requireNonNull(interopLibrary__1, "Specialization 'doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        ImportCAPISymbolNode importCAPISymbolNode_1_shared = importCAPISymbolNode;
                        ImportCAPISymbolNode importCAPISymbolNode_1;
                        if (importCAPISymbolNode_1_shared != null) {
                            importCAPISymbolNode_1 = importCAPISymbolNode_1_shared;
                        } else {
                            importCAPISymbolNode_1 = (ImportCAPISymbolNode) (s5_.insert(ImportCAPISymbolNodeGen.create()));
                            if (importCAPISymbolNode_1 == null) {
                                throw new IllegalStateException("Specialization 'doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'importCAPISymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.importCAPISymbolNode = importCAPISymbolNode_1;
                        VarHandle.storeStoreFence();
                        this.pythonNativeObjectLong_cache = s5_;
                        state_0 = state_0 | 0b100000 /* add-active doPythonNativeObjectLong(TruffleString, PythonNativeObject, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode) */;
                        this.state_0_ = state_0;
                        return CExtNodes.PointerCompareNode.doPythonNativeObjectLong(opName, leftNativeObject, rightLong, tsEqual_1, cachedOpName_, s5_.op_, interopLibrary__1, importCAPISymbolNode_1);
                    }
                }
            }
            // A void pointer compared with a raw long follows the same steps again, under bit
            // 0b1000000.
            if (left instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr leftVoidPtr = (PythonNativeVoidPtr) left;
                if (right instanceof Long) {
                    long rightLong = (long) right;
                    CachedOpNameSharedWrapper cachedOpName_wrapper = this.cachedOpName;
                    TruffleString cachedOpName_;
                    if (cachedOpName_wrapper != null) {
                        cachedOpName_ = cachedOpName_wrapper.delegate;
                    } else {
                        cachedOpName_ = opName;
                    }
                    if (cachedOpName_.equals(opName)) {
                        NativeVoidPtrLongData s6_ = insert(new NativeVoidPtrLongData());
                        EqualNode tsEqual_2_shared = tsEqual;
                        EqualNode tsEqual_2;
                        if (tsEqual_2_shared != null) {
                            tsEqual_2 = tsEqual_2_shared;
                        } else {
                            tsEqual_2 = (EqualNode) (s6_.insert((TruffleString.EqualNode.create())));
                            if (tsEqual_2 == null) {
                                throw new IllegalStateException("Specialization 'doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'equalNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.tsEqual = tsEqual_2;
                        if (cachedOpName_wrapper == null) {
                            cachedOpName_wrapper = new CachedOpNameSharedWrapper();
                            cachedOpName_wrapper.delegate = cachedOpName_;
                            VarHandle.storeStoreFence();
                            this.cachedOpName = cachedOpName_wrapper;
                        }
                        s6_.op_ = (CExtNodes.PointerCompareNode.findOp(opName, tsEqual_2));
                        InteropLibrary interopLibrary__2 = (InteropLibrary) s6_.insert((INTEROP_LIBRARY_.createDispatched(1)));
                        s6_.interopLibrary_ = Objects.requireNonNull(interopLibrary__2, "Specialization 'doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        ImportCAPISymbolNode importCAPISymbolNode_2_shared = importCAPISymbolNode;
                        ImportCAPISymbolNode importCAPISymbolNode_2;
                        if (importCAPISymbolNode_2_shared != null) {
                            importCAPISymbolNode_2 = importCAPISymbolNode_2_shared;
                        } else {
                            importCAPISymbolNode_2 = (ImportCAPISymbolNode) (s6_.insert(ImportCAPISymbolNodeGen.create()));
                            if (importCAPISymbolNode_2 == null) {
                                throw new IllegalStateException("Specialization 'doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode)' contains a shared cache with name 'importCAPISymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                            }
                        }
                        this.importCAPISymbolNode = importCAPISymbolNode_2;
                        VarHandle.storeStoreFence();
                        this.nativeVoidPtrLong_cache = s6_;
                        state_0 = state_0 | 0b1000000 /* add-active doNativeVoidPtrLong(TruffleString, PythonNativeVoidPtr, long, EqualNode, TruffleString, int, InteropLibrary, ImportCAPISymbolNode) */;
                        this.state_0_ = state_0;
                        return CExtNodes.PointerCompareNode.doNativeVoidPtrLong(opName, leftVoidPtr, rightLong, tsEqual_2, cachedOpName_, s6_.op_, interopLibrary__2, importCAPISymbolNode_2);
                    }
                }
            }
            // This is reached when the operand types fit no specialization, when opName differs
            // from the cached one, or when no guard holds. The array holds null for each of the
            // three child slots.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, opName, left, right);
        }

        @GeneratedBy(CExtNodes.PointerCompareNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.PointerCompareNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(TruffleString op, Object left, Object right) {
                // A pair of abstract native objects compared with "==" or "!=" goes to doEq or
                // doNe. Any other operator on such a pair falls through to the later checks.
                if (left instanceof PythonAbstractNativeObject && right instanceof PythonAbstractNativeObject) {
                    PythonAbstractNativeObject leftCasted1 = (PythonAbstractNativeObject) left;
                    PythonAbstractNativeObject rightCasted1 = (PythonAbstractNativeObject) right;
                    if (CExtNodes.PointerCompareNode.isEq(op, TruffleString.EqualNode.getUncached())) {
                        // Without a node tree, a fresh uncached library and EqualNode are fetched
                        // on every call.
                        return doEq(op, leftCasted1, rightCasted1, INTEROP_LIBRARY_.getUncached(leftCasted1), INTEROP_LIBRARY_.getUncached(), TruffleString.EqualNode.getUncached());
                    }
                    if (CExtNodes.PointerCompareNode.isNe(op, TruffleString.EqualNode.getUncached())) {
                        return doNe(op, leftCasted1, rightCasted1, INTEROP_LIBRARY_.getUncached(leftCasted1), INTEROP_LIBRARY_.getUncached(), TruffleString.EqualNode.getUncached());
                    }
                }
                if (left instanceof PythonNativeObject) {
                    PythonNativeObject leftCasted1 = (PythonNativeObject) left;
                    if (right instanceof PythonNativeObject) {
                        PythonNativeObject rightCasted1 = (PythonNativeObject) right;
                        if (op.equals(op)) {
                            return doPythonNativeObject(op, leftCasted1, rightCasted1, TruffleString.EqualNode.getUncached(), op, CExtNodes.PointerCompareNode.findOp(op, TruffleString.EqualNode.getUncached()), INTEROP_LIBRARY_.getUncached(), ImportCAPISymbolNodeGen.getUncached());
                        }
                    }
                    // A PythonNativeObject on the left may also be compared with a raw long on the
                    // right.
                    if (right instanceof Long) {
                        long rightCasted2 = (long) right;
                        if (op.equals(op)) {
                            return doPythonNativeObjectLong(op, leftCasted1, rightCasted2, TruffleString.EqualNode.getUncached(), op, CExtNodes.PointerCompareNode.findOp(op, TruffleString.EqualNode.getUncached()), INTEROP_LIBRARY_.getUncached(), ImportCAPISymbolNodeGen.getUncached());
                        }
                    }
                }
                if (left instanceof PythonNativeVoidPtr && right instanceof Long) {
                    PythonNativeVoidPtr leftCasted2 = (PythonNativeVoidPtr) left;
                    long rightCasted = (long) right;
                    if (op.equals(op)) {
                        return doNativeVoidPtrLong(op, leftCasted2, rightCasted, TruffleString.EqualNode.getUncached(), op, CExtNodes.PointerCompareNode.findOp(op, TruffleString.EqualNode.getUncached()), INTEROP_LIBRARY_.getUncached(), ImportCAPISymbolNodeGen.getUncached());
                    }
                }
                // None of the handled type and operator combinations matched, so the three
                // argument values are reported.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null, null}, op, left, right);
            }

            @Override
            public NodeCost getCost() {
                // The uncached variant reports megamorphic because it handles every input without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The uncached instance is shared, so it must never be inserted as a child into
                // any tree.
                return false;
            }
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is 0 only when exactly one
                // specialization bit is set. For example, 0b10 & 0b01 = 0, but 0b11 & 0b10 = 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    Eq0Data s1_ = eq0_cache;
                    Eq1Data s2_ = eq1_cache;
                    Ne0Data s5_ = ne0_cache;
                    Ne1Data s6_ = ne1_cache;
                    // The node counts as monomorphic only if, in addition, no cache list holds
                    // more than one entry.
                    if ((s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null) && (s5_ == null || s5_.next_ == null) && (s6_ == null || s6_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.PointerCompareNode create() {
            return new PointerCompareNodeGen();
        }

        @NeverDefault
        public static CExtNodes.PointerCompareNode getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(CExtNodes.PointerAddNode.class)
    public static final class PointerAddNodeGen extends CExtNodes.PointerAddNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private CExtNodes.PCallCapiFunction callCapiFunction_;

        private PointerAddNodeGen() {
        }

        @Override
        public Object execute(Object pointer, long offset) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */ ) {
                CExtNodes.PCallCapiFunction callCapiFunction__ = this.callCapiFunction_;
                if (callCapiFunction__ != null) {
                    // Fast path. Once the node is set, every pointer and offset goes to the same
                    // add call.
                    return add(pointer, offset, callCapiFunction__);
                }
            }
            // Any compiled code that relied on the current state is invalidated before the state
            // changes, and specialization continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer, offset);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        private Object executeAndSpecialize(Object pointer, long offset) {
            int state_0 = state_0_;
            CExtNodes.PCallCapiFunction callCapiFunction__ = insert(CExtNodes.PCallCapiFunction.create());
            // Null here would be indistinguishable from "not yet initialized" on the fast path,
            // which would then specialize on every call.
            Objects.requireNonNull(callCapiFunction__, "Specialization 'add(Object, long, PCallCapiFunction)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never " +
                            "return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence orders the child node's initialization before the field store, so a thread
            // that reads a non-null callCapiFunction_ sees a usable node.
            VarHandle.storeStoreFence();
            this.callCapiFunction_ = callCapiFunction__;
            state_0 = state_0 | 0b1 /* add-active add(Object, long, PCallCapiFunction) */;
            // The state bit is set only after the field is stored. The fast path also checks that
            // the field is non-null, so a racing reader that sees the bit early still falls back
            // to specializing.
            state_0_ = state_0;
            return add(pointer, offset, callCapiFunction__);
        }

        @NeverDefault
        public static CExtNodes.PointerAddNode create() {
            return new PointerAddNodeGen();
        }

        @NeverDefault
        public static CExtNodes.PointerAddNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.PointerAddNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.PointerAddNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object pointer, long offset) {
                // Each call uses the uncached function node, because this instance is never
                // adopted.
                return add(pointer, offset, CExtNodes.PCallCapiFunction.getUncached());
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

    @GeneratedBy(CExtNodes.AllToPythonNode.class)
    public static final class AllToPythonNodeGen extends CExtNodes.AllToPythonNode {

        /**
         * This accessor gives atomic volatile reads and compare-and-set on cached_cache, which the
         * lock-free cache insertion depends on.
         */
        static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private CachedData cached_cache;
        @Child private CApiTransitions.NativeToPythonNode uncached_toJavaNode_;

        private AllToPythonNodeGen() {
        }

        /**
         * The loop over cache entries is unrolled. The list is bounded at 5 entries by
         * executeAndSpecialize.
         */
        @ExplodeLoop
        @Override
        Object[] execute(Object[] values, int stateID) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */ ) {
                if ((state_0 & 0b1) != 0 /* is-active cached(Object[], int, int, int, NativeToPythonNode[]) */) {
                    CachedData s0_ = cached_cache;
                    while (s0_ != null) {
                        // An entry matches only when both the array length and stateID are equal.
                        // For example, length 3 with stateID 1 does not reuse the entry made for
                        // length 3 with stateID 0.
                        if (((int) values.length) == s0_.cachedLength_ && (stateID == s0_.cachedOffset_)) {
                            // This asserts that the guard gives the same result on every call, so
                            // it need not be checked again on the fast path.
                            assert DSLSupport.assertIdempotence(CExtNodes.AllToPythonNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5);
                            return cached(values, stateID, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                // This path is reached only after the cached variant has been given up, and it
                // then handles any length and stateID.
                if ((state_0 & 0b10) != 0 /* is-active uncached(Object[], int, NativeToPythonNode) */ ) {
                    CApiTransitions.NativeToPythonNode uncachedToJavaNode_ = this.uncached_toJavaNode_;
                    if (uncachedToJavaNode_ != null) {
                        return uncached(values, stateID, uncachedToJavaNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(values, stateID);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    CachedData s0_ = cached_cache;
                    // One active specialization with at most one cached entry counts as
                    // monomorphic. A longer list makes the node polymorphic.
                    if (s0_ == null || s0_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        private Object[] executeAndSpecialize(Object[] values, int stateID) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-active uncached(Object[], int, NativeToPythonNode) */) {
                while (true) {
                    int count0_ = 0;
                    // The volatile read picks up entries other threads have already published, so
                    // an equal entry is reused instead of duplicated.
                    CachedData s0_ = CACHED_CACHE_UPDATER.getVolatile(this);
                    CachedData s0_original = s0_;
                    while (s0_ != null) {
                        if (((int) values.length) == s0_.cachedLength_ && (stateID == s0_.cachedOffset_)) {
                            assert DSLSupport.assertIdempotence(CExtNodes.AllToPythonNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5);
                            break;
                        }
                        count0_++;
                        s0_ = s0_.next_;
                    }
                    if (s0_ == null) {
                        int values_length__ = (int) values.length;
                        int stateID__ = stateID;
                        // A new cache entry is made only while effectiveLen stays below 5 and
                        // fewer than 5 entries exist. Otherwise s0_ stays null, the loop ends, and
                        // the call falls through to the uncached specialization.
                        if (CExtNodes.AllToPythonNode.effectiveLen(values_length__, stateID__) < 5 && count0_ < (5)) {
                            // The new entry becomes the head and points to the previous head, so
                            // all older entries stay reachable.
                            s0_ = insert(new CachedData(s0_original));
                            s0_.cachedLength_ = values_length__;
                            s0_.cachedOffset_ = stateID__;
                            // Each element of values gets its own NativeToPythonNode, in the same
                            // order as the array.
                            s0_.toJavaNodes_ = s0_.insert((CExtNodes.AllToPythonNode.createNodes(values.length)));
                            // The new entry was linked to the head read above. If another thread
                            // replaced that head in the meantime, publishing this entry would drop
                            // the other thread's entry, so the whole lookup is redone against the
                            // current list.
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                // the cache was changed concurrently, retry
                                continue;
                            }
                            // Bit 0 is set only after the compare-and-set has succeeded, so the
                            // bit never announces an entry that was discarded.
                            state_0_ = (state_0 = state_0 | 0b1 /* add-active cached(Object[], int, int, int, NativeToPythonNode[]) */);
                        }
                    }
                    if (s0_ != null) {
                        // Either an existing match or the entry just published is used for this
                        // call.
                        return cached(values, stateID, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                    }
                    // No entry was found or created, so the search stops and the uncached path
                    // follows.
                    break;
                }
            }
            CApiTransitions.NativeToPythonNode toJavaNode__ = insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
            Objects.requireNonNull(toJavaNode__, "Specialization 'uncached(Object[], int, NativeToPythonNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never " +
                            "return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the inserted node fully visible before the field that points to it,
            // because the fast path reads the field without a lock.
            VarHandle.storeStoreFence();
            this.uncached_toJavaNode_ = toJavaNode__;

            // Enabling the uncached specialization drops every cached entry and clears bit 0. From
            // then on the check at the top of executeAndSpecialize skips the cached search, so the
            // cached variant is never re-enabled on this node.
            this.cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-active cached(Object[], int, int, int, NativeToPythonNode[]) */;
            state_0 = state_0 | 0b10 /* add-active uncached(Object[], int, NativeToPythonNode) */;

            state_0_ = state_0;

            return uncached(values, stateID, toJavaNode__);
        }

        @NeverDefault
        public static CExtNodes.AllToPythonNode create() {
            return new AllToPythonNodeGen();
        }

        @NeverDefault
        public static CExtNodes.AllToPythonNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.AllToPythonNode.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child CachedData next_;
            @CompilerDirectives.CompilationFinal int cachedLength_;
            @CompilerDirectives.CompilationFinal int cachedOffset_;
            @Children CApiTransitions.NativeToPythonNode[] toJavaNodes_;

            /**
             * The new entry keeps the previous head as its successor.
             */
            CachedData(CachedData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.AllToPythonNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AllToPythonNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            Object[] execute(Object[] values, int stateID) {
                // Every call converts through the shared uncached NativeToPythonNode.
                return uncached(values, stateID, CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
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

    /**
     * Converts values from offset on, caching one entry per (values.length, offset) pair. It
     * allows at most five such entries. After that it switches for good to one shared
     * NativeToPythonNode.
     */
    @GeneratedBy(CExtNodes.AllToJavaNode.class)
    public static final class AllToJavaNodeGen extends CExtNodes.AllToJavaNode {

        static final InlineSupport.ReferenceField<CachedData> CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "cached_cache", CachedData.class);
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private CachedData cached_cache;
        @Child private CApiTransitions.NativeToPythonNode uncached_toJavaNode_;

        private AllToJavaNodeGen() {
        }

        @ExplodeLoop
        @Override
        Object[] execute(Object[] values, int offset) {
            int state_0 = state_0_;
            if ((state_0 != 0)) {
                if ((state_0 & 0b1) != 0 /* is-active cached(Object[], int, int, int, NativeToPythonNode[]) */) {
                    // Entry fields are compilation-final and the list is short, so this loop is
                    // unrolled in compiled code into one comparison per cached pair.
                    for (CachedData s0_ = cached_cache; s0_ != null; s0_ = s0_.next_) {
                        if ((values.length == s0_.cachedLength_) && (offset == s0_.cachedOffset_)) {
                            // This guard held when the entry was created and must give the same
                            // answer for the same cached pair.
                            assert (DSLSupport.assertIdempotence(CExtNodes.AllToJavaNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5));
                            return CExtNodes.AllToJavaNode.cached(values, offset, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active uncached(Object[], int, NativeToPythonNode) */) {
                    CApiTransitions.NativeToPythonNode toJavaNode__ = this.uncached_toJavaNode_;
                    if (toJavaNode__ != null) {
                        return CExtNodes.AllToJavaNode.uncached(values, offset, toJavaNode__);
                    }
                }
            }
            // Nothing active matched. Compiled code that assumed the current state is invalidated
            // before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(values, offset);
        }

        private Object[] executeAndSpecialize(Object[] values, int offset) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-active uncached(Object[], int, NativeToPythonNode) */) {
                while (true) {
                    int count0_ = 0;
                    CachedData s0_ = (CachedData) CACHED_CACHE_UPDATER.getVolatile(this);
                    CachedData s0_original = s0_;
                    while (s0_ != null) {
                        if ((values.length != s0_.cachedLength_) || (offset != s0_.cachedOffset_)) {
                            count0_++;
                            s0_ = s0_.next_;
                            continue;
                        }
                        assert (DSLSupport.assertIdempotence(CExtNodes.AllToJavaNode.effectiveLen(s0_.cachedLength_, s0_.cachedOffset_) < 5));
                        break;
                    }
                    if (s0_ == null) {
                        int cachedLength__ = (values.length);
                        int cachedOffset__ = (offset);
                        // A new entry is made only when the effective length is below 5 and fewer
                        // than five entries exist. For example, a sixth distinct pair, or a pair
                        // whose effective length is 5, falls through to the uncached path below.
                        if ((CExtNodes.AllToJavaNode.effectiveLen(cachedLength__, cachedOffset__) < 5) && (count0_ < (5))) {
                            // The new entry links to the old head, so entries are prepended and
                            // the newest pair is tried first.
                            s0_ = (CachedData) insert(new CachedData(s0_original));
                            s0_.cachedLength_ = cachedLength__;
                            s0_.cachedOffset_ = cachedOffset__;
                            s0_.toJavaNodes_ = (CApiTransitions.NativeToPythonNode[]) s0_.insert((CExtNodes.AllToJavaNode.createNodes(values.length)));
                            // The swap succeeds only if the head is still the one read at the
                            // start of this loop. If another thread added an entry meanwhile, the
                            // lookup starts over, so no entry is lost or added twice.
                            if (!CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            state_0 = state_0 | 0b1 /* add-active cached(Object[], int, int, int, NativeToPythonNode[]) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        return CExtNodes.AllToJavaNode.cached(values, offset, s0_.cachedLength_, s0_.cachedOffset_, s0_.toJavaNodes_);
                    }
                    break;
                }
            }
            CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
            // A null node would leave the uncached bit set with nothing to call. That case is
            // rejected here instead of failing later.
            toJavaNode__ = Objects.requireNonNull(toJavaNode__, "Specialization 'uncached(Object[], int, NativeToPythonNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the new node's fields visible before its reference is published.
            // Other threads read uncached_toJavaNode_ without a lock and must never see it half
            // built.
            VarHandle.storeStoreFence();
            this.uncached_toJavaNode_ = toJavaNode__;
            // Once the uncached path is active the cache list is dropped and its state bit
            // cleared. The check at the top of this method stops entries from being added again,
            // so the node stays generic.
            cached_cache = null;
            state_0 = state_0 & 0xfffffffe /* remove-inactive cached(Object[], int, int, int, NativeToPythonNode[]) */;
            state_0 = state_0 | 0b10 /* add-active uncached(Object[], int, NativeToPythonNode) */;
            state_0_ = state_0;
            return CExtNodes.AllToJavaNode.uncached(values, offset, toJavaNode__);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is zero only when exactly one bit is set. For example, 0b10 & 0b01 =
                // 0, while 0b11 & 0b10 = 0b10.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active  */) {
                    CachedData cached_cache__ = this.cached_cache;
                    // One active bit still counts as polymorphic when the cache list holds more
                    // than one pair.
                    if (cached_cache__ == null || cached_cache__.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.AllToJavaNode create() {
            return new AllToJavaNodeGen();
        }

        @NeverDefault
        public static CExtNodes.AllToJavaNode getUncached() {
            return UNCACHED;
        }

        /**
         * One list element per cached pair. Length and offset are written before the entry is
         * published by the swap and never change afterwards.
         */
        @GeneratedBy(CExtNodes.AllToJavaNode.class)
        @DenyReplace
        private static final class CachedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child CachedData next_;
            @CompilerDirectives.CompilationFinal int cachedLength_;
            @CompilerDirectives.CompilationFinal int cachedOffset_;
            @Children CApiTransitions.NativeToPythonNode[] toJavaNodes_;

            CachedData(CachedData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        @GeneratedBy(CExtNodes.AllToJavaNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AllToJavaNode {

            /**
             * This instance is shared and runs outside compiled callers, so it is kept behind a
             * boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            Object[] execute(Object[] values, int offset) {
                return CExtNodes.AllToJavaNode.uncached(values, offset, CApiTransitionsFactory.NativeToPythonNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The shared singleton must never be given a parent node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Converts a value to a PComplex. Exact-type specializations are tried first and runGeneric is
     * the fallback.
     */
    @GeneratedBy(CExtNodes.AsNativeComplexNode.class)
    public static final class AsNativeComplexNodeGen extends CExtNodes.AsNativeComplexNode {

        /**
         * The inlined PyFloatAsDoubleNode keeps its state in bits 0 to 6 of runGeneric_state_0_
         * and its children in two reference fields of RunGenericData.
         */
        private final static InlineSupport.StateField RUN_GENERIC__AS_NATIVE_COMPLEX_NODE_RUN_GENERIC_STATE_0_UPDATER = InlineSupport.StateField.create(RunGenericData.lookup_(), "runGeneric_state_0_");
        /**
         * @see PyFloatAsDoubleNode
         */
        private static final PyFloatAsDoubleNode INLINED_RUN_GENERIC_AS_DOUBLE_NODE_ = PyFloatAsDoubleNodeGen.inline(InlineSupport.InlineTarget.create(PyFloatAsDoubleNode.class, RUN_GENERIC__AS_NATIVE_COMPLEX_NODE_RUN_GENERIC_STATE_0_UPDATER.subUpdater(0, 7), InlineSupport.ReferenceField.create(RunGenericData.lookup_(), "runGeneric_asDoubleNode__field1_", Node.class), InlineSupport.ReferenceField.create(RunGenericData.lookup_(), "runGeneric_asDoubleNode__field2_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private PythonObjectFactory factory;
        @Child private RunGenericData runGeneric_cache;

        private AsNativeComplexNodeGen() {
        }

        @Override
        public PComplex execute(Object value) {
            int state_0 = state_0_;
            if ((state_0 != 0)) {
                // Exact-type checks come first. runGeneric is tested last because it accepts any
                // value.
                if ((state_0 & 0b1) != 0 /* is-active doPComplex(PComplex) */ && (value instanceof PComplex)) {
                    PComplex complexValue = (PComplex) value;
                    return doPComplex(complexValue);
                }
                if ((state_0 & 0b100) != 0 /* is-active doBoolean(boolean, PythonObjectFactory) */ && (value instanceof Boolean)) {
                    boolean boolValue = (boolean) (Boolean) value;
                    PythonObjectFactory factory_ = this.factory;
                    // The factory field is shared by all typed specializations. If it is still
                    // null here, execution falls through to specialization, which sets it.
                    if (factory_ != null) {
                        return doBoolean(boolValue, factory_);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int, PythonObjectFactory) */ && (value instanceof Integer)) {
                    int intValue = (int) (Integer) value;
                    PythonObjectFactory factory1 = this.factory;
                    if (factory1 != null) {
                        return doInt(intValue, factory1);
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doLong(long, PythonObjectFactory) */ && (value instanceof Long)) {
                    long longValue = (long) (Long) value;
                    PythonObjectFactory factory2 = this.factory;
                    if (factory2 != null) {
                        return doLong(longValue, factory2);
                    }
                }
                if ((state_0 & 0b100000) != 0 /* is-active doDouble(double, PythonObjectFactory) */ && (value instanceof Double)) {
                    double doubleValue = (double) (Double) value;
                    PythonObjectFactory factory3 = this.factory;
                    if (factory3 != null) {
                        return doDouble(doubleValue, factory3);
                    }
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doPInt(PInt, PythonObjectFactory) */ && (value instanceof PInt)) {
                    PInt pIntValue = (PInt) value;
                    PythonObjectFactory factory4 = this.factory;
                    if (factory4 != null) {
                        return doPInt(pIntValue, factory4);
                    }
                }
                if ((state_0 & 0b10000000) != 0 /* is-active doPFloat(PFloat, PythonObjectFactory) */ && (value instanceof PFloat)) {
                    PFloat pFloatValue = (PFloat) value;
                    PythonObjectFactory factory5 = this.factory;
                    if (factory5 != null) {
                        return doPFloat(pFloatValue, factory5);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        // The RunGenericData node is the inlining target, since the inlined node's
                        // state lives in its fields.
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(boolean value) {
            int state_0 = state_0_;
            // 0b110 covers doBoolean and runGeneric, the only paths that accept a boolean. Any
            // other state goes straight to specialization.
            if ((state_0 & 0b110) != 0) {
                if ((state_0 & 0b100) != 0 /* is-active doBoolean(boolean, PythonObjectFactory) */) {
                    PythonObjectFactory factory_ = this.factory;
                    if (factory_ != null) {
                        return doBoolean(value, factory_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(double value) {
            int state_0 = state_0_;
            // 0b100010 covers doDouble and runGeneric, the only paths that take a double.
            if ((state_0 & 0b100010) != 0) {
                if ((state_0 & 0b100000) != 0 /* is-active doDouble(double, PythonObjectFactory) */) {
                    PythonObjectFactory factory3 = this.factory;
                    if (factory3 != null) {
                        return doDouble(value, factory3);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(int value) {
            int state_0 = state_0_;
            // 0b1010 covers doInt and runGeneric, the only paths that take an int.
            if ((state_0 & 0b1010) != 0) {
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int, PythonObjectFactory) */) {
                    PythonObjectFactory factory1 = this.factory;
                    if (factory1 != null) {
                        return doInt(value, factory1);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public PComplex execute(long value) {
            int state_0 = state_0_;
            // 0b10010 covers doLong and runGeneric, the only paths that take a long.
            if ((state_0 & 0b10010) != 0) {
                if ((state_0 & 0b10000) != 0 /* is-active doLong(long, PythonObjectFactory) */) {
                    PythonObjectFactory factory2 = this.factory;
                    if (factory2 != null) {
                        return doLong(value, factory2);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active runGeneric */) {
                    RunGenericData s7_ = this.runGeneric_cache;
                    if (s7_ != null) {
                        Node inliningTarget__ = s7_;
                        return runGeneric(value, inliningTarget__, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, s7_.callComplex_, s7_.factory_, s7_.raiseNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Picks a specialization for value, records it in state_0_ and runs it. The checks run in
         * order, so PComplex wins before the primitive and boxed-number cases. Anything else goes
         * to runGeneric, including null, since instanceof is false for null.
         */
        private PComplex executeAndSpecialize(Object value) {
            int state = state_0_;
            // Each typed branch requires runGeneric to be inactive. Once runGeneric has been
            // chosen, every value, including those with a typed case, goes to the generic path.
            if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof PComplex) {
                state = state | 0b01 /* add-active doPComplex(PComplex) */;
                state_0_ = state;
                return doPComplex((PComplex) value);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Boolean) {
                boolean value1Cast = (Boolean) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    // null is reserved to mean "not yet created" for this shared field. A null
                    // result could never be cached and would be re-created on every call, so it is
                    // rejected here.
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doBoolean(boolean, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    // Fence so that a thread reading a non-null factory also sees the node fully
                    // constructed and adopted before it uses it.
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b100 /* add-active doBoolean(boolean, PythonObjectFactory) */;
                state_0_ = state;
                return doBoolean(value1Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Integer) {
                int value2Cast = (Integer) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doInt(int, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b1000 /* add-active doInt(int, PythonObjectFactory) */;
                state_0_ = state;
                return doInt(value2Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Long) {
                long value3Cast = (Long) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doLong(long, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b10000 /* add-active doLong(long, PythonObjectFactory) */;
                state_0_ = state;
                return doLong(value3Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof Double) {
                double value4Cast = (Double) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doDouble(double, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b100000 /* add-active doDouble(double, PythonObjectFactory) */;
                state_0_ = state;
                return doDouble(value4Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof PInt) {
                PInt value5Cast = (PInt) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doPInt(PInt, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b1000000 /* add-active doPInt(PInt, PythonObjectFactory) */;
                state_0_ = state;
                return doPInt(value5Cast, factory);
            } else if ((state & 0b10) == 0 /* is-not-active runGeneric */ && value instanceof PFloat) {
                PFloat value6Cast = (PFloat) value;
                PythonObjectFactory factory = this.factory;
                if (factory == null) {
                    factory = (PythonObjectFactory) insert(PythonObjectFactory.create());
                    if (factory == null) {
                        throw new IllegalStateException("Specialization 'doPFloat(PFloat, PythonObjectFactory)' contains a shared cache with name 'factory' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                    VarHandle.storeStoreFence();
                    this.factory = factory;
                }
                state = state | 0b10000000 /* add-active doPFloat(PFloat, PythonObjectFactory) */;
                state_0_ = state;
                return doPFloat(value6Cast, factory);
            } else {
                // The inlined asDouble node keeps its state in RunGenericData's unsafe-accessed
                // fields, so the data node itself serves as the inlining target.
                Node inliningTarget = null;
                // A new data node is inserted and filled in full before it is published to
                // runGeneric_cache below.
                RunGenericData runGeneric_cacheJoined = ((RunGenericData) insert(new RunGenericData()));
                inliningTarget = runGeneric_cacheJoined;
                LookupAndCallUnaryDynamicNode callComplex__ = (LookupAndCallUnaryDynamicNode) runGeneric_cacheJoined.insert(LookupAndCallUnaryNodeGen.LookupAndCallUnaryDynamicNodeGen.create());
                // Each cached child must be non-null, because a null field would be read as
                // uninitialized.
                Objects.requireNonNull(callComplex__, "Specialization 'runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode)' cache 'callComplex' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                runGeneric_cacheJoined.callComplex_ = callComplex__;
                PythonObjectFactory factory_ = (PythonObjectFactory) runGeneric_cacheJoined.insert(PythonObjectFactory.create());
                Objects.requireNonNull(factory_, "Specialization 'runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                runGeneric_cacheJoined.factory_ = factory_;
                PRaiseNode raiseNode__ = (PRaiseNode) runGeneric_cacheJoined.insert(PRaiseNode.create());
                Objects.requireNonNull(raiseNode__, "Specialization 'runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                runGeneric_cacheJoined.raiseNode_ = raiseNode__;
                // Fence so that another thread reading runGeneric_cache sees its child fields
                // already filled in, never a half-built RunGenericData.
                VarHandle.storeStoreFence();
                runGeneric_cache = runGeneric_cacheJoined;
                // The shared factory is only used by the specializations just excluded, so it is
                // dropped. runGeneric keeps its own copy in factory_.
                this.factory = null;
                // Clears every other specialization bit (bits 0 and 2 to 7) and sets bit 1, so
                // runGeneric replaces them all from now on. For example, 0b1101 (doPComplex,
                // doBoolean, doInt active) becomes 0b10. Bits above 7 are kept.
                state = (state & ~0b11111101) | 0b10 /* add-exclude-active runGeneric(Object, Node, PyFloatAsDoubleNode, LookupAndCallUnaryDynamicNode, PythonObjectFactory, PRaiseNode) */;
                state_0_ = state;
                return runGeneric(value, inliningTarget, INLINED_RUN_GENERIC_AS_DOUBLE_NODE_, callComplex__, factory_, raiseNode__);
            }
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so zero means exactly one bit is set. For
                // example, 0b100 & 0b011 = 0 (monomorphic), but 0b110 & 0b101 = 0b100
                // (polymorphic).
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static AsNativeComplexNode create() {
            return new AsNativeComplexNodeGen();
        }

        @NeverDefault
        public static AsNativeComplexNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(AsNativeComplexNode.class)
        @DenyReplace
        private static final class RunGenericData extends Node implements SpecializationDataNode {

            /**
             * Holds the inlined asDouble node's state and children. These fields are reached
             * through the lookup below rather than by name.
             */
            @CompilationFinal @UnsafeAccessedField private int runGeneric_state_0_;
            @Child @UnsafeAccessedField private Node runGeneric_asDoubleNode__field1_;
            @Child @UnsafeAccessedField private Node runGeneric_asDoubleNode__field2_;
            @Child LookupAndCallUnaryDynamicNode callComplex_;
            @Child PythonObjectFactory factory_;
            @Child PRaiseNode raiseNode_;

            RunGenericData() {
            }

            @Override
            public NodeCost getCost() {
                // A pure holder of cached state, so it adds no cost of its own to the tree.
                return NodeCost.NONE;
            }

            /**
             * Gives private access to this class's fields so the inlined node can address them.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        /**
         * Shared stateless variant. Every input goes through runGeneric with uncached helpers, so
         * no type ever gets a fast path.
         */
        @GeneratedBy(AsNativeComplexNode.class)
        @DenyReplace
        private static final class Uncached extends AsNativeComplexNode {

            /**
             * Kept out of compiled code, since the generic path does dynamic lookups.
             */
            @TruffleBoundary
            @Override
            public PComplex execute(Object value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            /**
             * The primitive overloads box their argument and take the same generic path as
             * execute(Object).
             */
            @TruffleBoundary
            @Override
            public PComplex execute(boolean value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public PComplex execute(double value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public PComplex execute(int value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            @TruffleBoundary
            @Override
            public PComplex execute(long value) {
                return runGeneric(value, this, PyFloatAsDoubleNodeGen.getUncached(), LookupAndCallUnaryDynamicNode.getUncached(), PythonObjectFactory.getUncached(), PRaiseNode.getUncached());
            }

            /**
             * One instance is shared by all callers, so it must never be adopted as a child into a
             * tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Reports the highest cost, since every call re-dispatches on type.
                return NodeCost.MEGAMORPHIC;
            }
        }
    }


    @GeneratedBy(CastToJavaDoubleNode.class)
    public static final class CastToJavaDoubleNodeGen extends CastToJavaDoubleNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit layout: 0 boolean, 1 int, 2 long, 3 double, 4 PInt, 5 PFloat, 6 long native wrapper,
         * 7 double native wrapper. Bits are only ever added, never cleared, since no
         * specialization excludes another.
         */
        @CompilationFinal private int stateBits;

        private CastToJavaDoubleNodeGen() {
        }

        @Override
        public double execute(Object value) {
            int state = stateBits;
            // When no bit is set, skip all the type checks and go straight to specializing.
            if (state != 0 /* is-active */) {
                if ((state & 0b1) != 0 /* is-active run(boolean) */ && value instanceof Boolean) {
                    boolean b = (Boolean) value;
                    return CastToJavaDoubleNode.run(b);
                }
                if ((state & 0b10) != 0 /* is-active run(int) */ && value instanceof Integer) {
                    int i = (Integer) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if ((state & 0b100) != 0 /* is-active run(long) */ && value instanceof Long) {
                    long l = (Long) value;
                    return CastToJavaDoubleNode.run(l);
                }
                if ((state & 0b1000) != 0 /* is-active run(double) */ && value instanceof Double) {
                    double d = (Double) value;
                    return CastToJavaDoubleNode.run(d);
                }
                if ((state & 0b10000) != 0 /* is-active run(PInt) */ && value instanceof PInt) {
                    PInt i = (PInt) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if ((state & 0b100000) != 0 /* is-active run(PFloat) */ && value instanceof PFloat) {
                    PFloat f = (PFloat) value;
                    return CastToJavaDoubleNode.run(f);
                }
                // One mask covers both wrapper cases so the cast happens once. isDouble then
                // selects the case whose bit is active.
                if ((state & 0b11000000) != 0 /* is-active doLongNativeWrapper or doDoubleNativeWrapper */ && value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper primitiveNativeWrapper = (PrimitiveNativeWrapper) value;
                    if ((state & 0b1000000) != 0 /* is-active doLongNativeWrapper(PrimitiveNativeWrapper) */ && !primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doLongNativeWrapper(primitiveNativeWrapper);
                    }
                    if ((state & 0b10000000) != 0 /* is-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */ && primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doDoubleNativeWrapper(primitiveNativeWrapper);
                    }
                }
            }
            // stateBits is compilation-final, so compiled code that assumed the old set of types
            // must be discarded before a new bit is added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(boolean value) {
            int state = stateBits;
            // Only this overload's own bit is checked. The first call with a boolean specializes
            // through the boxed path.
            if ((state & 0b1) != 0 /* is-active run(boolean) */) {
                boolean b = (boolean) value;
                return CastToJavaDoubleNode.run(b);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(double value) {
            int state = stateBits;
            if ((state & 0b1000) != 0 /* is-active run(double) */) {
                double d = (double) value;
                return CastToJavaDoubleNode.run(d);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(int value) {
            int state = stateBits;
            if ((state & 0b10) != 0 /* is-active run(int) */) {
                int i = (int) value;
                return CastToJavaDoubleNode.run(i);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public double execute(long value) {
            int state = stateBits;
            if ((state & 0b100) != 0 /* is-active run(long) */) {
                long l = (long) value;
                return CastToJavaDoubleNode.run(l);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Adds the bit for value's type and runs the matching conversion. Checks run in a fixed
         * order: boxed primitives, then PInt, PFloat and the native wrapper.
         */
        private double executeAndSpecialize(Object value) {
            int state = stateBits;
            if (value instanceof Boolean) {
                boolean b = (Boolean) value;
                state = state | 0b1 /* add-active run(boolean) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(b);
            }
            if (value instanceof Integer) {
                int i = (Integer) value;
                state = state | 0b10 /* add-active run(int) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(i);
            }
            if (value instanceof Long) {
                long l = (Long) value;
                state = state | 0b100 /* add-active run(long) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(l);
            }
            if (value instanceof Double) {
                double d = (Double) value;
                state = state | 0b1000 /* add-active run(double) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(d);
            }
            if (value instanceof PInt) {
                PInt i = (PInt) value;
                state = state | 0b10000 /* add-active run(PInt) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(i);
            }
            if (value instanceof PFloat) {
                PFloat f = (PFloat) value;
                state = state | 0b100000 /* add-active run(PFloat) */;
                stateBits = state;
                return CastToJavaDoubleNode.run(f);
            }
            if (value instanceof PrimitiveNativeWrapper) {
                PrimitiveNativeWrapper primitiveNativeWrapper = (PrimitiveNativeWrapper) value;
                if (!primitiveNativeWrapper.isDouble()) {
                    state = state | 0b1000000 /* add-active doLongNativeWrapper(PrimitiveNativeWrapper) */;
                    stateBits = state;
                    return CastToJavaDoubleNode.doLongNativeWrapper(primitiveNativeWrapper);
                }
                // Rechecked rather than assumed from the failed test above, so a wrapper reaches
                // one of the two cases only by its current isDouble result.
                if (primitiveNativeWrapper.isDouble()) {
                    state = state | 0b10000000 /* add-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */;
                    stateBits = state;
                    return CastToJavaDoubleNode.doDoubleNativeWrapper(primitiveNativeWrapper);
                }
            }
            // Reached for null and for any type not listed above. The single null entry stands for
            // the one argument, which has no child node.
            throw new UnsupportedSpecializationException(this, new Node[] { null }, value);
        }

        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state & (state - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @NeverDefault
        public static CastToJavaDoubleNode create() {
            return new CastToJavaDoubleNodeGen();
        }

        @NeverDefault
        public static CastToJavaDoubleNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CastToJavaDoubleNode.class)
        @DenyReplace
        private static final class Uncached extends CastToJavaDoubleNode {

            /**
             * Same dispatch order as the cached node but keeps no state, so each call tests the
             * types again.
             */
            @TruffleBoundary
            @Override
            public double execute(Object value) {
                if (value instanceof Boolean) {
                    boolean b = (Boolean) value;
                    return CastToJavaDoubleNode.run(b);
                }
                if (value instanceof Integer) {
                    int i = (Integer) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if (value instanceof Long) {
                    long l = (Long) value;
                    return CastToJavaDoubleNode.run(l);
                }
                if (value instanceof Double) {
                    double d = (Double) value;
                    return CastToJavaDoubleNode.run(d);
                }
                if (value instanceof PInt) {
                    PInt i = (PInt) value;
                    return CastToJavaDoubleNode.run(i);
                }
                if (value instanceof PFloat) {
                    PFloat f = (PFloat) value;
                    return CastToJavaDoubleNode.run(f);
                }
                if (value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper primitiveNativeWrapper = (PrimitiveNativeWrapper) value;
                    if (!primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doLongNativeWrapper(primitiveNativeWrapper);
                    }
                    if (primitiveNativeWrapper.isDouble()) {
                        return CastToJavaDoubleNode.doDoubleNativeWrapper(primitiveNativeWrapper);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[] { null }, value);
            }

            /**
             * Primitive overloads call the conversion directly, with no boxing or type test.
             */
            @TruffleBoundary
            @Override
            public double execute(boolean value) {
                return CastToJavaDoubleNode.run(value);
            }

            @TruffleBoundary
            @Override
            public double execute(double value) {
                return CastToJavaDoubleNode.run(value);
            }

            @TruffleBoundary
            @Override
            public double execute(int value) {
                return CastToJavaDoubleNode.run(value);
            }

            @TruffleBoundary
            @Override
            public double execute(long value) {
                return CastToJavaDoubleNode.run(value);
            }

            /**
             * Shared singleton, so it must never become a child of another node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    @GeneratedBy(CExtNodes.CastToNativeLongNode.class)
    public static final class CastToNativeLongNodeGen extends CastToNativeLongNode {

        /**
         * Atomic accessor for string_cache, so concurrent specializations can install the string
         * cache with a compare-and-set instead of a plain field write.
         */
        static final InlineSupport.ReferenceField<CastToNativeLongNodeGen.StringData> STRING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "string_cache", CastToNativeLongNodeGen.StringData.class);

        /**
         * Bit set of active specializations, checked in declaration order: bit 0 string, 1
         * boolean, 2 byte, 3 int, 4 long, 5 double, 6 PInt, 7 PFloat, 8 PythonNativeVoidPtr, 9
         * long wrapper, 10 double wrapper, 11 run. Bits are only ever added here, never cleared,
         * and zero means nothing has executed yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private CastToNativeLongNodeGen.StringData string_cache;
        @Node.Child private CastToNativeLongNode run_recursive_;

        /**
         * Created once and returned by getUncached for every caller.
         */
        private static final CastToNativeLongNodeGen.Uncached UNCACHED = new CastToNativeLongNodeGen.Uncached();

        private CastToNativeLongNodeGen() {
        }

        @Override
        public Object execute(Object value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-active doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode) */ && value instanceof TruffleString) {
                    TruffleString valueCast0 = (TruffleString) value;
                    CastToNativeLongNodeGen.StringData s0_ = this.string_cache;
                    // Re-checks the doString guard on every call. A string whose code-point length
                    // is not 1 skips the cached path and reaches executeAndSpecialize.
                    if (s0_ != null && s0_.lengthNode_.execute(valueCast0, PythonUtils.TS_ENCODING) == 1) {
                        return CastToNativeLongNode.doString(valueCast0, s0_.codepointAtIndexNode_, s0_.lengthNode_);
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doBoolean(boolean) */ && value instanceof Boolean) {
                    boolean valueCast1 = (boolean) value;
                    return CastToNativeLongNode.doBoolean(valueCast1);
                }
                if ((state_0 & 0b100) != 0 /* is-active doByte(byte) */ && value instanceof Byte) {
                    byte valueCast2 = (byte) value;
                    return CastToNativeLongNode.doByte(valueCast2);
                }
                if ((state_0 & 0b1000) != 0 /* is-active doInt(int) */ && value instanceof Integer) {
                    int valueCast3 = (int) value;
                    return CastToNativeLongNode.doInt(valueCast3);
                }
                if ((state_0 & 0b10000) != 0 /* is-active doLong(long) */ && value instanceof Long) {
                    long valueCast4 = (long) value;
                    return CastToNativeLongNode.doLong(valueCast4);
                }
                if ((state_0 & 0b100000) != 0 /* is-active doDouble(double) */ && value instanceof Double) {
                    double valueCast5 = (double) value;
                    return CastToNativeLongNode.doDouble(valueCast5);
                }
                if ((state_0 & 0b1000000) != 0 /* is-active doPInt(PInt) */ && value instanceof PInt) {
                    PInt valueCast6 = (PInt) value;
                    return CastToNativeLongNode.doPInt(valueCast6);
                }
                if ((state_0 & 0b10000000) != 0 /* is-active doPFloat(PFloat) */ && value instanceof PFloat) {
                    PFloat valueCast7 = (PFloat) value;
                    return CastToNativeLongNode.doPFloat(valueCast7);
                }
                if ((state_0 & 0b100000000) != 0 /* is-active doPythonNativeVoidPtr(PythonNativeVoidPtr) */ && value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr valueCast8 = (PythonNativeVoidPtr) value;
                    return CastToNativeLongNode.doPythonNativeVoidPtr(valueCast8);
                }
                // A single mask covers both wrapper specializations. Which one applies is chosen
                // by isDouble(), so each branch also needs its own bit.
                if ((state_0 & 0b11000000000) != 0 /* is-active doLongNativeWrapper(PrimitiveNativeWrapper), doDoubleNativeWrapper(PrimitiveNativeWrapper) */ && value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper valueCast9 = (PrimitiveNativeWrapper) value;
                    if ((state_0 & 0b1000000000) != 0 /* is-active doLongNativeWrapper(PrimitiveNativeWrapper) */ && !((valueCast9.isDouble()))) {
                        return CastToNativeLongNode.doLongNativeWrapper(valueCast9);
                    }
                    if ((state_0 & 0b10000000000) != 0 /* is-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */ && (valueCast9.isDouble())) {
                        return CastToNativeLongNode.doDoubleNativeWrapper(valueCast9);
                    }
                }
                if ((state_0 & 0b100000000000) != 0 /* is-active run(PythonNativeWrapper, CastToNativeLongNode) */ && value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper valueCast11 = (PythonNativeWrapper) value;
                    CastToNativeLongNode recursive__ = this.run_recursive_;
                    // The bit can be visible before the child field on another thread, so a null
                    // child falls back to specialization instead of calling run with null.
                    if (recursive__ != null) {
                        return CastToNativeLongNode.run(valueCast11, recursive__);
                    }
                }
            }
            // Invalidates compiled code before the state changes, so compiled code never keeps
            // running on an outdated set of specializations.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        @Override
        public long execute(boolean value) {
            int state_0 = state_0_;
            if ((state_0 & 0b10) != 0 /* is-active doBoolean(boolean) */) {
                return CastToNativeLongNode.doBoolean(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The primitive is boxed for the generic path, and the Object result is unboxed
                // back to long.
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(byte value) {
            int state_0 = state_0_;
            if ((state_0 & 0b100) != 0 /* is-active doByte(byte) */) {
                return CastToNativeLongNode.doByte(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(double value) {
            int state_0 = state_0_;
            if ((state_0 & 0b100000) != 0 /* is-active doDouble(double) */) {
                return CastToNativeLongNode.doDouble(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(int value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1000) != 0 /* is-active doInt(int) */) {
                return CastToNativeLongNode.doInt(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        @Override
        public long execute(long value) {
            int state_0 = state_0_;
            if ((state_0 & 0b10000) != 0 /* is-active doLong(long) */) {
                return CastToNativeLongNode.doLong(value);
            } else {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return (long) executeAndSpecialize(value);
            }
        }

        private Object executeAndSpecialize(Object value) {
            int state_0 = state_0_;
            if (value instanceof TruffleString) {
                TruffleString valueCast0 = (TruffleString) value;
                while (true) {
                    int count0_ = 0;
                    // A volatile read, so the cache installed by another thread's compare-and-set
                    // is seen.
                    CastToNativeLongNodeGen.StringData s0_ = STRING_CACHE_UPDATER.getVolatile(this);
                    CastToNativeLongNodeGen.StringData s0_original = s0_;
                    if (s0_ != null) {
                        if (s0_.lengthNode_.execute(valueCast0, PythonUtils.TS_ENCODING) != 1) {
                            count0_++;
                            s0_ = null;
                        }
                    }
                    // At most one string cache is allowed. When the cache exists but the string is
                    // not one code point long, count0_ becomes 1 and no second cache is built. The
                    // value then falls through to the remaining type checks.
                    if (s0_ == null && count0_ < (1)) {
                        // The length node is adopted by this node so the guard can run before any
                        // StringData exists. If the guard passes, it is re-inserted under the
                        // StringData.
                        TruffleString.CodePointLengthNode lengthNode__ = this.insert((TruffleString.CodePointLengthNode.create()));
                        if (lengthNode__.execute(valueCast0, PythonUtils.TS_ENCODING) == 1) {
                            s0_ = this.insert(new CastToNativeLongNodeGen.StringData());
                            TruffleString.CodePointAtIndexNode codepointAtIndexNode__ = s0_.insert(TruffleString.CodePointAtIndexNode.create());
                            Objects.requireNonNull(codepointAtIndexNode__, "Specialization 'doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode)' cache 'codepointAtIndexNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.codepointAtIndexNode_ = codepointAtIndexNode__;
                            s0_.lengthNode_ = Objects.requireNonNull(s0_.insert((lengthNode__)), "Specialization 'doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode)' cache 'lengthNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Another thread may have replaced string_cache since it was read. On
                            // a lost race the loop starts over and sees the other thread's cache,
                            // so at most one StringData is ever installed.
                            if (!STRING_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The state bit is set only after the cache is published. A reader
                            // that sees bit 0 can still find string_cache null, which the fast
                            // path checks.
                            state_0 = state_0 | 0b1 /* add-active doString(TruffleString, CodePointAtIndexNode, CodePointLengthNode) */;
                            state_0_ = state_0;
                        }
                    }
                    if (s0_ != null) {
                        return CastToNativeLongNode.doString(valueCast0, s0_.codepointAtIndexNode_, s0_.lengthNode_);
                    }
                    // The string did not have exactly one code point, so doString does not apply.
                    // The value continues to the checks below and ends in the exception if nothing
                    // else matches.
                    break;
                }
            }
            if (value instanceof Boolean) {
                boolean valueCast1 = (boolean) value;
                state_0 = state_0 | 0b10 /* add-active doBoolean(boolean) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doBoolean(valueCast1);
            }
            if (value instanceof Byte) {
                byte valueCast2 = (byte) value;
                state_0 = state_0 | 0b100 /* add-active doByte(byte) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doByte(valueCast2);
            }
            if (value instanceof Integer) {
                int valueCast3 = (int) value;
                state_0 = state_0 | 0b1000 /* add-active doInt(int) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doInt(valueCast3);
            }
            if (value instanceof Long) {
                long valueCast4 = (long) value;
                state_0 = state_0 | 0b10000 /* add-active doLong(long) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doLong(valueCast4);
            }
            if (value instanceof Double) {
                double valueCast5 = (double) value;
                state_0 = state_0 | 0b100000 /* add-active doDouble(double) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doDouble(valueCast5);
            }
            if (value instanceof PInt) {
                PInt valueCast6 = (PInt) value;
                state_0 = state_0 | 0b1000000 /* add-active doPInt(PInt) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doPInt(valueCast6);
            }
            if (value instanceof PFloat) {
                PFloat valueCast7 = (PFloat) value;
                state_0 = state_0 | 0b10000000 /* add-active doPFloat(PFloat) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doPFloat(valueCast7);
            }
            if (value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr valueCast8 = (PythonNativeVoidPtr) value;
                state_0 = state_0 | 0b100000000 /* add-active doPythonNativeVoidPtr(PythonNativeVoidPtr) */;
                state_0_ = state_0;
                return CastToNativeLongNode.doPythonNativeVoidPtr(valueCast8);
            }
            if (value instanceof PrimitiveNativeWrapper) {
                PrimitiveNativeWrapper valueCast9 = (PrimitiveNativeWrapper) value;
                if (!((valueCast9.isDouble()))) {
                    state_0 = state_0 | 0b1000000000 /* add-active doLongNativeWrapper(PrimitiveNativeWrapper) */;
                    state_0_ = state_0;
                    return CastToNativeLongNode.doLongNativeWrapper(valueCast9);
                }
                if ((valueCast9.isDouble())) {
                    state_0 = state_0 | 0b10000000000 /* add-active doDoubleNativeWrapper(PrimitiveNativeWrapper) */;
                    state_0_ = state_0;
                    return CastToNativeLongNode.doDoubleNativeWrapper(valueCast9);
                }
            }
            if (value instanceof PythonNativeWrapper) {
                PythonNativeWrapper valueCast11 = (PythonNativeWrapper) value;
                // A new child of the same node type is handed to run. Nested wrapped values
                // therefore specialize independently of this node's state.
                CastToNativeLongNode recursive__ = this.insert((create()));
                Objects.requireNonNull(recursive__, "Specialization 'run(PythonNativeWrapper, CastToNativeLongNode)' cache 'recursive' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes sure the freshly created child is fully constructed before the field write
                // below becomes visible to other threads. The fast path reads run_recursive_
                // without locking.
                VarHandle.storeStoreFence();
                this.run_recursive_ = recursive__;
                state_0 = state_0 | 0b100000000000 /* add-active run(PythonNativeWrapper, CastToNativeLongNode) */;
                state_0_ = state_0;
                return CastToNativeLongNode.run(valueCast11, recursive__);
            }
            // Reached when no specialization accepts the value, including a string whose
            // code-point length is not 1. The single null entry stands for the one argument, which
            // has no child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            }
            // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set. For example 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b110 & 0b101 =
            // 0b100 gives POLYMORPHIC. The two wrapper bits count as separate specializations.
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CastToNativeLongNode create() {
            return new CastToNativeLongNodeGen();
        }

        @NeverDefault
        public static CastToNativeLongNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.CastToNativeLongNode.class)
        @DenyReplace
        private static final class Uncached extends CastToNativeLongNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value) {
                // The doString guard is evaluated directly with uncached TruffleString nodes.
                // Strings that are not exactly one code point long fall through to the later
                // checks.
                if (value instanceof TruffleString && (TruffleString.CodePointLengthNode.getUncached().execute(((TruffleString) value), PythonUtils.TS_ENCODING) == 1)) {
                    TruffleString valueCast0 = (TruffleString) value;
                    return CastToNativeLongNode.doString(valueCast0, TruffleString.CodePointAtIndexNode.getUncached(), TruffleString.CodePointLengthNode.getUncached());
                }
                if (value instanceof Boolean) {
                    boolean valueCast1 = (boolean) value;
                    return CastToNativeLongNode.doBoolean(valueCast1);
                }
                if (value instanceof Byte) {
                    byte valueCast2 = (byte) value;
                    return CastToNativeLongNode.doByte(valueCast2);
                }
                if (value instanceof Integer) {
                    int valueCast3 = (int) value;
                    return CastToNativeLongNode.doInt(valueCast3);
                }
                if (value instanceof Long) {
                    long valueCast4 = (long) value;
                    return CastToNativeLongNode.doLong(valueCast4);
                }
                if (value instanceof Double) {
                    double valueCast5 = (double) value;
                    return CastToNativeLongNode.doDouble(valueCast5);
                }
                if (value instanceof PInt) {
                    PInt valueCast6 = (PInt) value;
                    return CastToNativeLongNode.doPInt(valueCast6);
                }
                if (value instanceof PFloat) {
                    PFloat valueCast7 = (PFloat) value;
                    return CastToNativeLongNode.doPFloat(valueCast7);
                }
                if (value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr valueCast8 = (PythonNativeVoidPtr) value;
                    return CastToNativeLongNode.doPythonNativeVoidPtr(valueCast8);
                }
                if (value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper valueCast9 = (PrimitiveNativeWrapper) value;
                    if (!((valueCast9.isDouble()))) {
                        return CastToNativeLongNode.doLongNativeWrapper(valueCast9);
                    }
                    if ((valueCast9.isDouble())) {
                        return CastToNativeLongNode.doDoubleNativeWrapper(valueCast9);
                    }
                }
                if (value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper valueCast11 = (PythonNativeWrapper) value;
                    // Passes the uncached instance itself, so nested conversions also stay
                    // uncached and never build child nodes.
                    return CastToNativeLongNode.run(valueCast11, CastToNativeLongNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(boolean value) {
                return CastToNativeLongNode.doBoolean(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(byte value) {
                return CastToNativeLongNode.doByte(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(double value) {
                return CastToNativeLongNode.doDouble(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(int value) {
                return CastToNativeLongNode.doInt(value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(long value) {
                return CastToNativeLongNode.doLong(value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Returning false stops this singleton from being inserted into a tree, since one
                // instance is shared by every caller.
                return false;
            }
        }

        /**
         * Groups the two TruffleString nodes doString needs, so both are published together by one
         * compare-and-set on string_cache.
         */
        @GeneratedBy(CExtNodes.CastToNativeLongNode.class)
        @DenyReplace
        private static final class StringData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child TruffleString.CodePointAtIndexNode codepointAtIndexNode_;
            @Node.Child TruffleString.CodePointLengthNode lengthNode_;

            StringData() {
            }

            @Override
            public NodeCost getCost() {
                // Reports NONE so this holder does not count toward the cost of its parent.
                return NodeCost.NONE;
            }
        }
    }

    @GeneratedBy(CExtNodes.PCallCapiFunction.class)
    public static final class PCallCapiFunctionNodeGen extends CExtNodes.PCallCapiFunction {

        /**
         * A single shared instance. It has no cached state and can be used from any caller without
         * being adopted into a tree.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks doWithContext as active and bit 0b10 marks doWithoutContext. Both can be
         * set once calls arrive with and without a context. Zero means nothing is specialized yet.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode;
        @Node.Child private InteropLibrary withContext_interopLibrary_;
        @Node.Child private CExtCommonNodes.EnsureTruffleStringNode withContext_ensureTruffleStringNode_;
        @Node.Child private InteropLibrary withoutContext_interopLibrary_;
        @Node.Child private CExtCommonNodes.EnsureTruffleStringNode withoutContext_ensureTruffleStringNode_;

        private PCallCapiFunctionNodeGen() {
        }

        @Override
        protected Object execute(CApiContext context, NativeCAPISymbol symbol, Object[] arguments) {
            int state_0 = state_0_;
            // A zero state skips every check and goes straight to specialization on the first
            // call.
            if (state_0 != 0) {
                if ((state_0 & 0b1) != 0 /* is-active doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */) {
                    CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__ = this.importCExtSymbolNode;
                    if (importCExtSymbolNode__ != null) {
                        InteropLibrary interopLibrary__ = this.withContext_interopLibrary_;
                        if (interopLibrary__ != null) {
                            CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode__ = this.withContext_ensureTruffleStringNode_;
                            // The fast path also null-checks each cache because it reads the
                            // fields without a load fence. Only a non-null context selects this
                            // branch.
                            if (ensureTruffleStringNode__ != null && context != null) {
                                return CExtNodes.PCallCapiFunction.doWithContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary__, ensureTruffleStringNode__);
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */) {
                    CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__ = this.importCExtSymbolNode;
                    if (importCExtSymbolNode__ != null) {
                        InteropLibrary interopLibrary__ = this.withoutContext_interopLibrary_;
                        if (interopLibrary__ != null) {
                            CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode__ = this.withoutContext_ensureTruffleStringNode_;
                            // A null context selects this branch, so the two specializations never
                            // overlap for the same call.
                            if (ensureTruffleStringNode__ != null && context == null) {
                                return CExtNodes.PCallCapiFunction.doWithoutContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary__, ensureTruffleStringNode__);
                            }
                        }
                    }
                }
            }
            // The state field is compilation-final, so compiled code must deoptimize before
            // specialization changes it. Otherwise the compiled code would keep the old state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, symbol, arguments);
        }

        private Object executeAndSpecialize(CApiContext context, NativeCAPISymbol symbol, Object[] arguments) {
            int state_0 = state_0_;
            if (context != null) {
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__shared = this.importCExtSymbolNode;
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__;
                if (importCExtSymbolNode__shared == null) {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared = this.insert((CExtCommonNodesFactory.ImportCExtSymbolNodeGen.create()));
                    // Null marks the uninitialized state of a shared cache, so a null result from
                    // the factory could not be told apart from "not yet created" and is rejected.
                    if (importCExtSymbolNode__shared == null) {
                        throw new java.lang.IllegalStateException("Specialization 'doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' contains a shared cache with name 'importCExtSymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                } else {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared;
                }
                // Both specializations share this node. It is stored only while the field is still
                // null, so enabling the second specialization reuses the node installed by the
                // first.
                if (this.importCExtSymbolNode == null) {
                    // The fence makes the node's own stores visible before the field is published,
                    // so a thread on the fast path that sees a non-null field never reads a
                    // half-built node.
                    VarHandle.storeStoreFence();
                    this.importCExtSymbolNode = importCExtSymbolNode__shared;
                }
                // A dispatched interop library with a limit of one. Each specialization gets its
                // own instance, unlike the shared symbol node.
                InteropLibrary interopLibrary__ = this.insert((CExtNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(interopLibrary__, "Specialization 'doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withContext_interopLibrary_ = interopLibrary__;
                CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode__ = this.insert((CExtCommonNodesFactory.EnsureTruffleStringNodeGen.create()));
                Objects.requireNonNull(ensureTruffleStringNode__, "Specialization 'doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'ensureTruffleStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withContext_ensureTruffleStringNode_ = ensureTruffleStringNode__;
                // The state bit is set only after every cache field for this branch is stored.
                // Until then the fast path keeps falling back to specialization.
                this.state_0_ = state_0 = state_0 | 0b1 /* add-active doWithContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */;
                return CExtNodes.PCallCapiFunction.doWithContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary__, ensureTruffleStringNode__);
            }
            if (context == null) {
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__shared_ = this.importCExtSymbolNode;
                CExtCommonNodes.ImportCExtSymbolNode importCExtSymbolNode__;
                if (importCExtSymbolNode__shared_ == null) {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared_ = this.insert((CExtCommonNodesFactory.ImportCExtSymbolNodeGen.create()));
                    if (importCExtSymbolNode__shared_ == null) {
                        throw new java.lang.IllegalStateException("Specialization 'doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' contains a shared cache with name 'importCExtSymbolNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                } else {
                    importCExtSymbolNode__ = importCExtSymbolNode__shared_;
                }
                if (this.importCExtSymbolNode == null) {
                    VarHandle.storeStoreFence();
                    this.importCExtSymbolNode = importCExtSymbolNode__shared_;
                }
                InteropLibrary interopLibrary_1 = this.insert((CExtNodesFactory.INTEROP_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(interopLibrary_1, "Specialization 'doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'interopLibrary' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withoutContext_interopLibrary_ = interopLibrary_1;
                CExtCommonNodes.EnsureTruffleStringNode ensureTruffleStringNode_1 = this.insert((CExtCommonNodesFactory.EnsureTruffleStringNodeGen.create()));
                Objects.requireNonNull(ensureTruffleStringNode_1, "Specialization 'doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode)' cache 'ensureTruffleStringNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.withoutContext_ensureTruffleStringNode_ = ensureTruffleStringNode_1;
                this.state_0_ = state_0 = state_0 | 0b10 /* add-active doWithoutContext(CApiContext, NativeCAPISymbol, Object[], ImportCExtSymbolNode, InteropLibrary, EnsureTruffleStringNode) */;
                return CExtNodes.PCallCapiFunction.doWithoutContext(context, symbol, arguments, importCExtSymbolNode__, interopLibrary_1, ensureTruffleStringNode_1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, context, symbol, arguments);
        }

        @Override
        public NodeCost getCost() {
            // The cost is derived only from which specialization bits are set.
            int sVal = state_0_;
            if (sVal == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is zero only when exactly one bit is set. For example, 0b10 & 0b01 =
                // 0 gives MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                if ((sVal & (sVal - 1)) == 0 /* is-single-active  */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.PCallCapiFunction create() {
            return new PCallCapiFunctionNodeGen();
        }

        @NeverDefault
        public static CExtNodes.PCallCapiFunction getUncached() {
            return UNCACHED;
        }

        /**
         * This variant takes its helpers from their uncached instances on every call instead of
         * caching child nodes. It may not be replaced or adopted into a node tree.
         */
        @GeneratedBy(CExtNodes.PCallCapiFunction.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.PCallCapiFunction {

            /**
             * Kept behind a boundary so partial evaluation does not inline the uncached helpers.
             * The same null-context test as the cached node chooses the specialization.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            protected Object execute(CApiContext context, NativeCAPISymbol symbol, Object[] arguments) {
                if (context != null) {
                    return doWithContext(context, symbol, arguments, CExtCommonNodesFactory.ImportCExtSymbolNodeGen.getUncached(), CExtNodesFactory.INTEROP_LIBRARY_.getUncached(), CExtCommonNodesFactory.EnsureTruffleStringNodeGen.getUncached());
                }
                if (context == null) {
                    return doWithoutContext(context, symbol, arguments, CExtCommonNodesFactory.ImportCExtSymbolNodeGen.getUncached(), CExtNodesFactory.INTEROP_LIBRARY_.getUncached(), CExtCommonNodesFactory.EnsureTruffleStringNodeGen.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, context, symbol, arguments);
            }

            /**
             * It serves every kind of input without specializing, so it always reports
             * megamorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps the shared singleton from being inserted as a child, since it
             * has one parent slot and many users.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.LookupNativeMemberInMRONode.class)
    public static final class LookupNativeMemberInMRONodeGen extends CExtNodes.LookupNativeMemberInMRONode {

        /**
         * A single int holds all state. Bit 0 marks doSingleContext as active and bit 1 marks
         * doToAllocOrDelManaged. The higher bits are lent to the inlined children below, so their
         * ranges must never overlap these two bits or each other.
         */
        private static final InlineSupport.StateField STATE_0_LookupNativeMemberInMRONode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined MRO storage node keeps its state in 8 bits starting at bit 2 (bits 2..9) and
         * uses one child reference field.
         */
        private static final TypeNodes.GetMroStorageNode INLINED_SINGLE_CONTEXT_GET_MRO_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class,
                        LookupNativeMemberInMRONodeGen.STATE_0_LookupNativeMemberInMRONode_UPDATER.subUpdater(2, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "singleContext_getMroNode__field1_", Node.class)));
        /**
         * The inlined item read takes 9 bits starting at bit 10 (bits 10..18) and uses two child
         * reference fields.
         */
        private static final SequenceStorageNodes.GetItemDynamicNode INLINED_SINGLE_CONTEXT_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemDynamicNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemDynamicNode.class,
                        LookupNativeMemberInMRONodeGen.STATE_0_LookupNativeMemberInMRONode_UPDATER.subUpdater(10, 9),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "singleContext_getItemNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "singleContext_getItemNode__field2_", Node.class)));
        /**
         * One stateless instance, shared and never adopted.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node singleContext_getMroNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node singleContext_getItemNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node singleContext_getItemNode__field2_;
        @Child private ReadAttributeFromObjectNode singleContext_readAttrNode_;
        @Child private CStructAccess.ReadPointerNode singleContext_getTypeMemberNode_;
        @Child private InteropLibrary singleContext_lib_;
        @Child private ReadAttributeFromObjectNode toAllocOrDelManaged_readAttrNode_;

        private LookupNativeMemberInMRONodeGen() {
        }

        /**
         * Fast path. It tries each active specialization in order, and anything that matches none
         * of them falls through to specialization.
         */
        @Override
        public Object execute(Object primary, CFields member, HiddenKey specialHeapSlot) {
            int state_0 = state_0_;
            if ((state_0 & 0b11) != 0 /* is-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) || doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                if ((state_0 & 0b1) != 0 /* is-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) */) {
                    ReadAttributeFromObjectNode readAttrNode__ = this.singleContext_readAttrNode_;
                    // Each cached child is null-checked even when its bit is set, so a partly
                    // published cache falls through to executeAndSpecialize instead of being
                    // called with a null node.
                    if (readAttrNode__ != null) {
                        CStructAccess.ReadPointerNode getTypeMemberNode__ = this.singleContext_getTypeMemberNode_;
                        if (getTypeMemberNode__ != null) {
                            InteropLibrary lib__ = this.singleContext_lib_;
                            if (lib__ != null) {
                                // The guard is evaluated on every call. A special heap slot skips
                                // this specialization and may still match doToAllocOrDelManaged
                                // below.
                                if (!(isSpecialHeapSlot(primary, specialHeapSlot))) {
                                    // The inlined nodes read and write their state through this
                                    // node's fields, so this instance has to be passed as the
                                    // inlining target.
                                    Node inliningTarget__ = this;
                                    return CExtNodes.LookupNativeMemberInMRONode.doSingleContext(primary, member, specialHeapSlot, inliningTarget__, INLINED_SINGLE_CONTEXT_GET_MRO_NODE_, INLINED_SINGLE_CONTEXT_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__, lib__);
                                }
                            }
                        }
                    }
                }
                if ((state_0 & 0b10) != 0 /* is-active doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                    ReadAttributeFromObjectNode readAttrNode__1 = this.toAllocOrDelManaged_readAttrNode_;
                    if (readAttrNode__1 != null) {
                        if (isSpecialHeapSlot(primary, specialHeapSlot)) {
                            return CExtNodes.LookupNativeMemberInMRONode.doToAllocOrDelManaged(primary, member, specialHeapSlot, readAttrNode__1);
                        }
                    }
                }
            }
            // No active specialization accepted the arguments. The state is about to change, so
            // compiled code is invalidated and execution continues in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(primary, member, specialHeapSlot);
        }

        /**
         * Picks the specialization by the same guard, stores its caches, and then sets its state
         * bit.
         */
        private Object executeAndSpecialize(Object primary, CFields member, HiddenKey specialHeapSlot) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            if (!(isSpecialHeapSlot(primary, specialHeapSlot))) {
                inliningTarget__ = this;
                ReadAttributeFromObjectNode readAttrNode__ = this.insert((ReadAttributeFromObjectNode.createForceType()));
                Objects.requireNonNull(readAttrNode__, "Specialization 'doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the child's construction visible before the field that publishes
                // it. Without it, another thread could see a non-null but incomplete node.
                VarHandle.storeStoreFence();
                this.singleContext_readAttrNode_ = readAttrNode__;
                CStructAccess.ReadPointerNode getTypeMemberNode__ = this.insert((CStructAccessFactory.ReadPointerNodeGen.create()));
                Objects.requireNonNull(getTypeMemberNode__, "Specialization 'doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'getTypeMemberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.singleContext_getTypeMemberNode_ = getTypeMemberNode__;
                // A dispatched library caches up to 3 receiver kinds before it turns generic.
                InteropLibrary lib__ = this.insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(lib__, "Specialization 'doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.singleContext_lib_ = lib__;
                // The bit is set only after all three caches are stored.
                state_0 = state_0 | 0b1 /* add-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) */;
                state_0_ = state_0;
                return CExtNodes.LookupNativeMemberInMRONode.doSingleContext(primary, member, specialHeapSlot, inliningTarget__, INLINED_SINGLE_CONTEXT_GET_MRO_NODE_, INLINED_SINGLE_CONTEXT_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__, lib__);
            } else if (isSpecialHeapSlot(primary, specialHeapSlot)) {
                ReadAttributeFromObjectNode readAttrNode__1 = this.insert((ReadAttributeFromObjectNode.createForceType()));
                Objects.requireNonNull(readAttrNode__1, "Specialization 'doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toAllocOrDelManaged_readAttrNode_ = readAttrNode__1;
                state_0 = state_0 | 0b10 /* add-active doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */;
                state_0_ = state_0;
                return CExtNodes.LookupNativeMemberInMRONode.doToAllocOrDelManaged(primary, member, specialHeapSlot, readAttrNode__1);
            }
            throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, primary, member, specialHeapSlot);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11) == 0 /* is-not-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) || doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero when exactly one
                // bit is set. For example, 0b01 & 0b00 = 0 gives MONOMORPHIC, while 0b11 & 0b10 =
                // 0b10 gives POLYMORPHIC.
                if (((state_0 & 0b11) & ((state_0 & 0b11) - 0b1)) == 0 /* is-single-active doSingleContext(Object, CFields, HiddenKey, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadPointerNode, InteropLibrary) || doToAllocOrDelManaged(Object, CFields, HiddenKey, ReadAttributeFromObjectNode) */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.LookupNativeMemberInMRONode create() {
            return new LookupNativeMemberInMRONodeGen();
        }

        @NeverDefault
        public static CExtNodes.LookupNativeMemberInMRONode getUncached() {
            return UNCACHED;
        }

        /**
         * Variant without caches. Every dependency is taken from its own getUncached() instance,
         * so repeated calls do not adapt.
         */
        @GeneratedBy(CExtNodes.LookupNativeMemberInMRONode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.LookupNativeMemberInMRONode {

            /**
             * Kept out of partial evaluation because the uncached children cannot be folded.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object primary, CFields member, HiddenKey specialHeapSlot) {
                // Same guard order as the cached node, so both variants pick the same
                // specialization for the same arguments.
                if (!(isSpecialHeapSlot(primary, specialHeapSlot))) {
                    return CExtNodes.LookupNativeMemberInMRONode.doSingleContext(primary, member, specialHeapSlot, this, TypeNodes.GetMroStorageNode.getUncached(),
                                    SequenceStorageNodesFactory.GetItemDynamicNodeGen.getUncached(), ReadAttributeFromObjectNode.getUncached(), CStructAccess.ReadPointerNode.getUncached(),
                                    INTEROP_LIBRARY_.getUncached());
                } else if (isSpecialHeapSlot(primary, specialHeapSlot)) {
                    return CExtNodes.LookupNativeMemberInMRONode.doToAllocOrDelManaged(primary, member, specialHeapSlot, ReadAttributeFromObjectNode.getUncached());
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, primary, member, specialHeapSlot);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * One instance is shared by every caller, so it must never be inserted into a tree as
             * a child.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }

    }

    @GeneratedBy(CExtNodes.LookupNativeI64MemberInMRONode.class)
    public static final class LookupNativeI64MemberInMRONodeGen extends CExtNodes.LookupNativeI64MemberInMRONode {

        /**
         * Bit 0 marks doSingleContext as active. The MRO node takes bits 1..8, the item read takes
         * bits 9..17 and the size conversion takes bits 18..22.
         */
        private static final InlineSupport.StateField STATE_0_LookupNativeI64MemberInMRONode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        private static final TypeNodes.GetMroStorageNode INLINED_GET_MRO_NODE_ = TypeNodesFactory.GetMroStorageNodeGen.inline(InlineSupport.InlineTarget.create(TypeNodes.GetMroStorageNode.class,
                        LookupNativeI64MemberInMRONodeGen.STATE_0_LookupNativeI64MemberInMRONode_UPDATER.subUpdater(1, 8),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getMroNode__field1_", Node.class)));
        private static final SequenceStorageNodes.GetItemDynamicNode INLINED_GET_ITEM_NODE_ = SequenceStorageNodesFactory.GetItemDynamicNodeGen.inline(InlineSupport.InlineTarget.create(SequenceStorageNodes.GetItemDynamicNode.class,
                        LookupNativeI64MemberInMRONodeGen.STATE_0_LookupNativeI64MemberInMRONode_UPDATER.subUpdater(9, 9),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getItemNode__field2_", Node.class)));
        /**
         * The size conversion takes 5 bits starting at bit 18 (bits 18..22) and two child
         * reference fields.
         */
        private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyNumberAsSizeNode.class,
                        LookupNativeI64MemberInMRONodeGen.STATE_0_LookupNativeI64MemberInMRONode_UPDATER.subUpdater(18, 5),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
        @Child @InlineSupport.UnsafeAccessedField private Node getMroNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node getItemNode__field2_;
        @Child private ReadAttributeFromObjectNode readAttrNode_;
        @Child private CStructAccess.ReadI64Node getTypeMemberNode_;
        @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field1_;
        @Child @InlineSupport.UnsafeAccessedField private Node asSizeNode__field2_;

        private LookupNativeI64MemberInMRONodeGen() {
        }

        /**
         * There is only one specialization and it has no guard, so falling through happens only
         * before the first call or while a cache field is still null.
         */
        @Override
        public long execute(Object primary, CFields member, Object specialHeapSlot, Function<PythonBuiltinClassType, Integer> typeShapeFromSlot) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                ReadAttributeFromObjectNode readAttrNode__ = this.readAttrNode_;
                if (readAttrNode__ != null) {
                    CStructAccess.ReadI64Node getTypeMemberNode__ = this.getTypeMemberNode_;
                    if (getTypeMemberNode__ != null) {
                        Node inliningTarget__ = this;
                        return CExtNodes.LookupNativeI64MemberInMRONode.doSingleContext(primary, member, specialHeapSlot, typeShapeFromSlot, inliningTarget__, INLINED_GET_MRO_NODE_, INLINED_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__, INLINED_AS_SIZE_NODE_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(primary, member, specialHeapSlot, typeShapeFromSlot);
        }

        /**
         * With no guard to test, this always succeeds. Each entry inserts fresh cache nodes that
         * replace any already stored.
         */
        private long executeAndSpecialize(Object primary, CFields member, Object specialHeapSlot, Function<PythonBuiltinClassType, Integer> typeShapeFromSlot) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            ReadAttributeFromObjectNode readAttrNode__ = this.insert((ReadAttributeFromObjectNode.createForceType()));
            Objects.requireNonNull(readAttrNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readAttrNode_ = readAttrNode__;
            CStructAccess.ReadI64Node getTypeMemberNode__ = this.insert((CStructAccess.ReadI64Node.create()));
            Objects.requireNonNull(getTypeMemberNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'getTypeMemberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getTypeMemberNode_ = getTypeMemberNode__;
            // The bit is set only after both cache fields are stored.
            state_0 = state_0 | 0b1 /* add-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */;
            state_0_ = state_0;
            return CExtNodes.LookupNativeI64MemberInMRONode.doSingleContext(primary, member, specialHeapSlot, typeShapeFromSlot, inliningTarget__, INLINED_GET_MRO_NODE_, INLINED_GET_ITEM_NODE_, readAttrNode__, getTypeMemberNode__,
                            INLINED_AS_SIZE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // With a single specialization, the cost can only be UNINITIALIZED or MONOMORPHIC.
            if ((state_0 & 0b1) == 0 /* is-not-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetMroStorageNode, GetItemDynamicNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.LookupNativeI64MemberInMRONode create() {
            return new LookupNativeI64MemberInMRONodeGen();
        }

        @NeverDefault
        public static CExtNodes.LookupNativeI64MemberInMRONode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.LookupNativeI64MemberInMRONode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.LookupNativeI64MemberInMRONode {

            /**
             * The typeShapeFromSlot callback is passed through unchanged, just as in the cached
             * path.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long execute(Object primary, CFields member, Object specialHeapSlot, Function<PythonBuiltinClassType, Integer> typeShapeFromSlot) {
                return CExtNodes.LookupNativeI64MemberInMRONode.doSingleContext(primary, member, specialHeapSlot, typeShapeFromSlot, this, TypeNodes.GetMroStorageNode.getUncached(),
                                SequenceStorageNodesFactory.GetItemDynamicNodeGen.getUncached(), ReadAttributeFromObjectNode.getUncached(), CStructAccess.ReadI64Node.getUncached(),
                                PyNumberAsSizeNode.getUncached());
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

    /**
     * Node for LookupNativeI64MemberFromBaseNode. It has one specialization, doSingleContext,
     * which caches an attribute reader and a native i64 reader and inlines base-class lookup and
     * size conversion.
     */
    @GeneratedBy(CExtNodes.LookupNativeI64MemberFromBaseNode.class)
    public static final class LookupNativeI64MemberFromBaseNodeGen extends LookupNativeI64MemberFromBaseNode {

        private static final InlineSupport.StateField STATE_0_LookupNativeI64MemberFromBaseNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The inlined GetBaseClassNode keeps its state in bits 1 to 5 of state_0_, above this
         * node's own bit 0, and its two children in the getBaseClassNode__ fields. The fields are
         * found by name when the class loads, so renaming or retyping one fails at class
         * initialization.
         */
        private static final GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = GetBaseClassNodeGen.inline(InlineTarget.create(GetBaseClassNode.class, LookupNativeI64MemberFromBaseNodeGen.STATE_0_LookupNativeI64MemberFromBaseNode_UPDATER.subUpdater(1, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)));
        /**
         * The inlined PyNumberAsSizeNode uses bits 6 to 10 of the same int, right after
         * GetBaseClassNode's range. Ranges must never overlap, or one node's specialization flags
         * would corrupt the other's.
         */
        private static final PyNumberAsSizeNode INLINED_AS_SIZE_NODE_ = PyNumberAsSizeNodeGen.inline(InlineTarget.create(PyNumberAsSizeNode.class, LookupNativeI64MemberFromBaseNodeGen.STATE_0_LookupNativeI64MemberFromBaseNode_UPDATER.subUpdater(6, 5), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asSizeNode__field2_", Node.class)));

        /**
         * CompilationFinal means compiled code folds this value, so every write must be preceded
         * by transferToInterpreterAndInvalidate.
         */
        private @CompilationFinal @UnsafeAccessedField int state_0_;
        private @Child @UnsafeAccessedField Node getBaseClassNode__field1_;
        private @CompilationFinal @UnsafeAccessedField Object getBaseClassNode__field2_;
        private @Child ReadAttributeFromObjectNode readAttrNode_;
        private @Child ReadI64Node getTypeMemberNode_;
        private @Child @UnsafeAccessedField Node asSizeNode__field1_;
        private @Child @UnsafeAccessedField Node asSizeNode__field2_;

        private LookupNativeI64MemberFromBaseNodeGen() {
        }

        @Override
        public long execute(Object arg0Value, CFields arg1Value, Object arg2Value, Function<PythonBuiltinClassType, Integer> arg3Value) {
            int state_0 = state_0_;
            if ((state_0 & 0x00000001) != 0 /* is-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                ReadAttributeFromObjectNode readAttrNode__ = this.readAttrNode_;
                if (readAttrNode__ != null) {
                    ReadI64Node getTypeMemberNode__ = this.getTypeMemberNode_;
                    if (getTypeMemberNode__ != null) {
                        // Inlined nodes read and write their state through this node's fields, so
                        // the same node must be passed as inliningTarget on every call.
                        Node inliningTarget__ = this;
                        return LookupNativeI64MemberFromBaseNode.doSingleContext(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_GET_BASE_CLASS_NODE_, readAttrNode__, getTypeMemberNode__, INLINED_AS_SIZE_NODE_);
                    }
                }
            }
            // Deoptimizes any compiled code, because the specialization state is about to change
            // and compiled code treats state_0_ as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
        }

        private long executeAndSpecialize(Object arg0Value, CFields arg1Value, Object arg2Value, Function<PythonBuiltinClassType, Integer> arg3Value) {
            int state_0 = state_0_;
            Node inliningTarget__ = null;
            inliningTarget__ = this;
            ReadAttributeFromObjectNode readAttrNode__ = (ReadAttributeFromObjectNode) insert(ReadAttributeFromObjectNode.createForceType());
            // A null cache could not be told apart from the uninitialized field that execute
            // tests, so a null initializer result is rejected here.
            Objects.requireNonNull(readAttrNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'readAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes the new child fully visible before its reference is published, so
            // another thread reading readAttrNode_ never sees a half-built node.
            VarHandle.storeStoreFence();
            this.readAttrNode_ = readAttrNode__;
            ReadI64Node getTypeMemberNode__ = (ReadI64Node) insert(ReadI64Node.create());
            Objects.requireNonNull(getTypeMemberNode__, "Specialization 'doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode)' cache 'getTypeMemberNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.getTypeMemberNode_ = getTypeMemberNode__;
            // The active bit is set only after both children are stored. A thread that sees the
            // bit but still reads a null child fails the null checks in execute and falls back to
            // specializing instead of calling with null.
            state_0 = state_0 | 0x00000001 /* add-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */;
            state_0_ = state_0;
            return LookupNativeI64MemberFromBaseNode.doSingleContext(arg0Value, arg1Value, arg2Value, arg3Value, inliningTarget__, INLINED_GET_BASE_CLASS_NODE_, readAttrNode__, getTypeMemberNode__, INLINED_AS_SIZE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // Bit 0 is the only specialization, so the node is either uninitialized or
            // monomorphic.
            if ((state_0 & 0x00000001) == 0 /* is-not-active doSingleContext(Object, CFields, Object, Function<PythonBuiltinClassType, Integer>, Node, GetBaseClassNode, ReadAttributeFromObjectNode, ReadI64Node, PyNumberAsSizeNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new node with no active specialization. It never returns null.
         */
        @NeverDefault
        public static LookupNativeI64MemberFromBaseNode create() {
            return new LookupNativeI64MemberFromBaseNodeGen();
        }

        @NeverDefault
        public static LookupNativeI64MemberFromBaseNode getUncached() {
            return UNCACHED;
        }

        /**
         * One shared instance serves every caller. It holds no state, so sharing it is sound.
         */
        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(LookupNativeI64MemberFromBaseNode.class)
        @DenyReplace
        private static final class Uncached extends LookupNativeI64MemberFromBaseNode {

            /**
             * Uses the uncached form of every helper node. The boundary keeps this call out of
             * compiled code.
             */
            @Override
            @TruffleBoundary
            public long execute(Object arg0Value, CFields arg1Value, Object arg2Value, Function<PythonBuiltinClassType, Integer> arg3Value) {
                return LookupNativeI64MemberFromBaseNode.doSingleContext(arg0Value, arg1Value, arg2Value, arg3Value, this, GetBaseClassNode.getUncached(), ReadAttributeFromObjectNode.getUncached(), ReadI64Node.getUncached(), PyNumberAsSizeNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                /*
                 * The uncached version is used as a stateless global singleton and therefore should
                 * not support adoption.
                 */
                return false;
            }
        }
    }

    /**
     * Node for TransformExceptionToNativeNode. Every call goes straight to setCurrentException,
     * with frame-ref and thread-state lookup inlined into this node.
     */
    @GeneratedBy(CExtNodes.TransformExceptionToNativeNode.class)
    public static final class TransformExceptionToNativeNodeGen extends TransformExceptionToNativeNode {

        private static final InlineSupport.StateField STATE_0_TransformExceptionToNativeNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * Bits 0 to 2 of state_0_ belong to the inlined GetCurrentFrameRef. This node uses no bit
         * of its own, which is why execute has no specialize path and getCost is always
         * MONOMORPHIC.
         */
        private static final GetCurrentFrameRef INLINED_GET_CURRENT_FRAME_REF_ = GetCurrentFrameRefNodeGen.inline(InlineTarget.create(GetCurrentFrameRef.class, TransformExceptionToNativeNodeGen.STATE_0_TransformExceptionToNativeNode_UPDATER.subUpdater(0, 3), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getCurrentFrameRef__field1_", Object[].class)));
        /**
         * GetThreadStateNode takes bits 3 to 6, directly after the frame-ref range, and needs no
         * extra fields.
         */
        private static final PythonContext.GetThreadStateNode INLINED_GET_THREAD_STATE_NODE_ = PythonContextFactory.GetThreadStateNodeGen.inline(InlineTarget.create(PythonContext.GetThreadStateNode.class, TransformExceptionToNativeNodeGen.STATE_0_TransformExceptionToNativeNode_UPDATER.subUpdater(3, 4)));

        private @CompilationFinal @UnsafeAccessedField int state_0_;
        private @CompilationFinal(dimensions = 1) @UnsafeAccessedField Object[] getCurrentFrameRef__field1_;

        private TransformExceptionToNativeNodeGen() {
        }

        @Override
        public void execute(Frame arg0Value, PException arg1Value) {
            Node inliningTarget__ = this;
            TransformExceptionToNativeNode.setCurrentException(arg0Value, arg1Value, inliningTarget__, INLINED_GET_CURRENT_FRAME_REF_, INLINED_GET_THREAD_STATE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static TransformExceptionToNativeNode create() {
            return new TransformExceptionToNativeNodeGen();
        }

        @NeverDefault
        public static TransformExceptionToNativeNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(TransformExceptionToNativeNode.class)
        @DenyReplace
        private static final class Uncached extends TransformExceptionToNativeNode {

            @Override
            public void execute(Frame arg0Value, PException arg1Value) {
                // This path deoptimizes whenever compiled code reaches it, so it only ever runs in
                // the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                TransformExceptionToNativeNode.setCurrentException(arg0Value, arg1Value, this, GetCurrentFrameRefNodeGen.getUncached(), PythonContextFactory.GetThreadStateNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                /*
                 * The uncached version is used as a stateless global singleton and therefore should
                 * not support adoption.
                 */
                return false;
            }
        }
    }

    /**
     * Node for PRaiseNativeNode, with specializations doInt and doObject that share the raise and
     * exception-transfer children.
     */
    @GeneratedBy(CExtNodes.PRaiseNativeNode.class)
    public static final class PRaiseNativeNodeGen extends PRaiseNativeNode {

        private @CompilationFinal int state_0_;
        private @Child PRaiseNode raiseNode;
        private @Child TransformExceptionToNativeNode transformExceptionToNativeNode;

        private PRaiseNativeNodeGen() {
        }

        @Override
        public Object execute(Frame arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // doInt is tested before doObject, so a boxed Integer takes doInt whenever that
                // specialization is active, even if doObject is active too.
                if ((state_0 & 0b1) != 0 /* is-active doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */ && arg1Value instanceof Integer) {
                    int lIntValue = (int) arg1Value;
                    PRaiseNode raiseNode_ = this.raiseNode;
                    if (raiseNode_ != null) {
                        TransformExceptionToNativeNode transformExceptionToNativeNode_ = this.transformExceptionToNativeNode;
                        if (transformExceptionToNativeNode_ != null) {
                            return PRaiseNativeNode.doInt(arg0Value, lIntValue, arg2Value, arg3Value, arg4Value, raiseNode_, transformExceptionToNativeNode_);
                        }
                    }
                }
                // Reached for any value when doInt is inactive or the value is not an Integer.
                // doObject accepts every value.
                if ((state_0 & 0b10) != 0 /* is-active doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */) {
                    PRaiseNode raiseNode_1 = this.raiseNode;
                    if (raiseNode_1 != null) {
                        TransformExceptionToNativeNode transformExceptionToNativeNode_1 = this.transformExceptionToNativeNode;
                        if (transformExceptionToNativeNode_1 != null) {
                            return PRaiseNativeNode.doObject(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, raiseNode_1, transformExceptionToNativeNode_1);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        @Override
        public int executeInt(Frame arg0Value, int arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
            int state_0 = state_0_;
            // Once doObject is active, the int goes through the generic execute so both
            // specializations are tried in the same order. The result is then cast back to int.
            if ((state_0 & 0b10) != 0 /* is-active doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */) {
                return (int) execute(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
            }
            if ((state_0 & 0b1) != 0 /* is-active doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */) {
                PRaiseNode raiseNode_ = this.raiseNode;
                if (raiseNode_ != null) {
                    TransformExceptionToNativeNode transformExceptionToNativeNode_ = this.transformExceptionToNativeNode;
                    if (transformExceptionToNativeNode_ != null) {
                        return PRaiseNativeNode.doInt(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, raiseNode_, transformExceptionToNativeNode_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (int) executeAndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value);
        }

        private Object executeAndSpecialize(Frame arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
            int state_0 = state_0_;
            // An Integer adds doInt and anything else adds doObject. Bits are only ever added, so
            // after both kinds of input are seen, both stay active.
            if (arg1Value instanceof Integer) {
                int lIntValue = (int) arg1Value;
                PRaiseNode raiseNode_shared = this.raiseNode;
                PRaiseNode raiseNode__;
                if (raiseNode_shared != null) {
                    raiseNode__ = raiseNode_shared;
                } else {
                    // doInt and doObject share raiseNode and transformExceptionToNativeNode.
                    // Whichever specialization comes first creates them, and the other reuses
                    // them.
                    raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
                    if (raiseNode__ == null) {
                        // null marks a shared cache as not yet created, so an initializer that
                        // returned null would be created again on every call.
                        throw new IllegalStateException("Specialization 'doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Stored only while still null, so a child already installed by the other
                // specialization is never replaced.
                if (raiseNode == null) {
                    VarHandle.storeStoreFence();
                    raiseNode = raiseNode__;
                }
                TransformExceptionToNativeNode transformExceptionToNativeNode_shared = this.transformExceptionToNativeNode;
                TransformExceptionToNativeNode transformExceptionToNativeNode__;
                if (transformExceptionToNativeNode_shared != null) {
                    transformExceptionToNativeNode__ = transformExceptionToNativeNode_shared;
                } else {
                    transformExceptionToNativeNode__ = (TransformExceptionToNativeNode) insert(TransformExceptionToNativeNodeGen.create());
                    if (transformExceptionToNativeNode__ == null) {
                        throw new IllegalStateException("Specialization 'doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'transformExceptionToNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (transformExceptionToNativeNode == null) {
                    VarHandle.storeStoreFence();
                    transformExceptionToNativeNode = transformExceptionToNativeNode__;
                }
                state_0 = state_0 | 0b1 /* add-active doInt(Frame, int, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */;
                state_0_ = state_0;
                return PRaiseNativeNode.doInt(arg0Value, lIntValue, arg2Value, arg3Value, arg4Value, raiseNode__, transformExceptionToNativeNode__);
            }
            PRaiseNode raiseNode_1_shared = this.raiseNode;
            PRaiseNode raiseNode__1;
            if (raiseNode_1_shared != null) {
                raiseNode__1 = raiseNode_1_shared;
            } else {
                raiseNode__1 = (PRaiseNode) insert(PRaiseNode.create());
                if (raiseNode__1 == null) {
                    throw new IllegalStateException("Specialization 'doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'raiseNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (raiseNode == null) {
                VarHandle.storeStoreFence();
                raiseNode = raiseNode__1;
            }
            TransformExceptionToNativeNode transformExceptionToNativeNode_1_shared = this.transformExceptionToNativeNode;
            TransformExceptionToNativeNode transformExceptionToNativeNode__1;
            if (transformExceptionToNativeNode_1_shared != null) {
                transformExceptionToNativeNode__1 = transformExceptionToNativeNode_1_shared;
            } else {
                transformExceptionToNativeNode__1 = (TransformExceptionToNativeNode) insert(TransformExceptionToNativeNodeGen.create());
                if (transformExceptionToNativeNode__1 == null) {
                    throw new IllegalStateException("Specialization 'doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode)' contains a shared cache with name 'transformExceptionToNativeNode' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                }
            }
            if (transformExceptionToNativeNode == null) {
                VarHandle.storeStoreFence();
                transformExceptionToNativeNode = transformExceptionToNativeNode__1;
            }
            // doInt's bit is kept when doObject is added. Example: 0b01 becomes 0b11.
            state_0 = state_0 | 0b10 /* add-active doObject(Frame, Object, PythonBuiltinClassType, TruffleString, Object[], PRaiseNode, TransformExceptionToNativeNode) */;
            state_0_ = state_0;
            return PRaiseNativeNode.doObject(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, raiseNode__1, transformExceptionToNativeNode__1);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when exactly
                // one bit is set. 0b01 and 0b10 give MONOMORPHIC. 0b11 gives 0b10, so POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static PRaiseNativeNode create() {
            return new PRaiseNativeNodeGen();
        }

        @NeverDefault
        public static PRaiseNativeNode getUncached() {
            return UNCACHED;
        }

        private static final Uncached UNCACHED = new Uncached();

        @GeneratedBy(PRaiseNativeNode.class)
        @DenyReplace
        private static final class Uncached extends PRaiseNativeNode {

            @Override
            public Object execute(Frame arg0Value, Object arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
                // Both uncached entry points deoptimize when reached from compiled code. They
                // dispatch on the argument's type each call instead of keeping state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                if (arg1Value instanceof Integer) {
                    int lIntValue = (int) arg1Value;
                    return PRaiseNativeNode.doInt(arg0Value, lIntValue, arg2Value, arg3Value, arg4Value, PRaiseNode.getUncached(), TransformExceptionToNativeNodeGen.getUncached());
                }
                return PRaiseNativeNode.doObject(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, PRaiseNode.getUncached(), TransformExceptionToNativeNodeGen.getUncached());
            }

            @Override
            public int executeInt(Frame arg0Value, int arg1Value, PythonBuiltinClassType arg2Value, TruffleString arg3Value, Object[] arg4Value) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return PRaiseNativeNode.doInt(arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, PRaiseNode.getUncached(), TransformExceptionToNativeNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                /*
                 * The uncached version is used as a stateless global singleton and therefore should
                 * not support adoption.
                 */
                return false;
            }
        }
    }

    /**
     * Adds a reference count either through a PythonNativeWrapper directly or, for other values,
     * through a C API call. It picks between a cache of at most two receivers and an
     * uncached-library path.
     */
    @GeneratedBy(CExtNodes.AddRefCntNode.class)
    public static final class AddRefCntNodeGen extends CExtNodes.AddRefCntNode {
        /**
         * Gives volatile reads and compare-and-set on the plain cache head field, so concurrent
         * specialization cannot lose entries.
         */
        static final InlineSupport.ReferenceField<NativeObject0Data> NATIVE_OBJECT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "nativeObject0_cache", NativeObject0Data.class);
        private static final Uncached UNCACHED = new Uncached();
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private NativeObject0Data nativeObject0_cache;
        @Node.Child
        private CExtNodes.PCallCapiFunction nativeObject1_callAddRefCntNode_;

        private AddRefCntNodeGen() {
        }

        @Override
        @ExplodeLoop
        public Object execute(Object arg0Value, long arg1Value) {
            // Zero means nothing has been specialized yet, so the call goes straight to
            // specialization.
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Bit 0b1 is the wrapper path, bit 0b10 the per-receiver cache and bit 0b100 the
                // uncached-library path. Bits 0b10 and 0b100 are never both set once the uncached
                // path is taken.
                if ((state_0 & 0b1) != 0 /* is-active nativeWrapper(PythonNativeWrapper, long) */ && arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    return CExtNodes.AddRefCntNode.doNativeWrapper(arg0Value_, arg1Value);
                }
                if ((state_0 & 0b110) != 0 /* is-active nativeObject(Object, long) */) {
                    if ((state_0 & 0b10) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        s1_:
                        {
                            // The loop is unrolled for compilation, which is bounded because the
                            // list holds at most two entries.
                            for (NativeObject0Data s1_cur = nativeObject0_cache; s1_cur != null; s1_cur = s1_cur.next_) {
                                if (s1_cur.lib_.accepts(arg0Value)) {
                                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                        return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                                    } else {
                                        // The library accepts the receiver, but the guard rejects
                                        // native wrappers. Leaving the block lets the 0b100 check
                                        // run; if that also fails, the call respecializes.
                                        break s1_;
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.nativeObject1_callAddRefCntNode_;
                        if (callAddRefCntNode__ != null) {
                            if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                return nativeObject1Boundary(state_0, arg0Value, arg1Value, callAddRefCntNode__);
                            }
                        }
                    }
                }
            }
            // state_0_ is compilation-final, so compiled code that relied on the old state must be
            // invalidated before executeAndSpecialize changes it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Calls through an uncached library are kept out of partial evaluation. The library is
         * looked up per call because this path serves any receiver.
         */
        @CompilerDirectives.TruffleBoundary
        private Object nativeObject1Boundary(int state_0, Object arg0Value, long arg1Value, CExtNodes.PCallCapiFunction callAddRefCntNode__) {
            {
                // The uncached library is not adopted into this tree, so this node is made current
                // for anything that needs a location. The previous value is restored in finally,
                // even when the call throws.
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                    return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
        }

        /**
         * Runs in the interpreter. It picks the first path whose guard holds, records it in
         * state_0_, and performs the call.
         */
        private Object executeAndSpecialize(Object arg0Value, long arg1Value) {
            int state_0 = state_0_;
            // Wrappers are tested first, so a PythonNativeWrapper never enters the per-receiver
            // cache or the uncached-library path.
            if (arg0Value instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                state_0 = state_0 | 0b1 /* add-active nativeWrapper(PythonNativeWrapper, long) */;
                state_0_ = state_0;
                return CExtNodes.AddRefCntNode.doNativeWrapper(arg0Value_, arg1Value);
            }
            // After the uncached-library path is active, no new cache entries are made, because
            // that path already handles every receiver the guard admits.
            if ((state_0 & 0b100) == 0 /* is-not-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                while (true) {
                    int nativeObject0_threshold_ = 0;
                    NativeObject0Data s1_cur = NATIVE_OBJECT0_CACHE_UPDATER.getVolatile(this);
                    NativeObject0Data s1_head_ = s1_cur;
                    for (; s1_cur != null && (!s1_cur.lib_.accepts(arg0Value) || CApiGuards.isNativeWrapper(arg0Value)); s1_cur = s1_cur.next_) {
                        nativeObject0_threshold_++;
                    }
                    // the cache holds at most two entries
                    if (s1_cur == null && !(CApiGuards.isNativeWrapper(arg0Value)) && nativeObject0_threshold_ < 2) {
                        // insert adopts the entry as a child of this node before the entry is
                        // published, and the entry's own fields are inserted under it.
                        s1_cur = this.insert(new NativeObject0Data(s1_head_));
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = s1_cur.insert(CExtNodes.PCallCapiFunction.create());
                        Objects.requireNonNull(callAddRefCntNode__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' " +
                                        "returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) " +
                                        "to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.callAddRefCntNode_ = callAddRefCntNode__;
                        InteropLibrary lib__ = s1_cur.insert(INTEROP_LIBRARY_.create(arg0Value));
                        Objects.requireNonNull(lib__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'lib' returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.lib_ = lib__;
                        // New entries are prepended, and the entry's next_ is the head seen at
                        // scan time. If another thread replaced the head, this entry would hide
                        // that thread's entry, so the whole scan restarts against the new head.
                        if (!(NATIVE_OBJECT0_CACHE_UPDATER.compareAndSet(this, s1_head_, s1_cur))) {
                            // the cache was changed concurrently, retry
                            continue;
                        }
                        state_0 |= 0b10 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                        state_0_ = state_0;
                    }
                    if (s1_cur != null) {
                        return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                    }
                    break;
                }
            }
            {
                InteropLibrary lib__ = null;
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                        {
                            CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.insert(CExtNodes.PCallCapiFunction.create());
                            Objects.requireNonNull(callAddRefCntNode__,
                                    "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' returned a 'null' default value."
                                            +
                                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence makes sure the child inserted above is fully published
                            // before the field is written. execute reads this field without a lock
                            // and treats null as not yet initialized.
                            VarHandle.storeStoreFence();
                            this.nativeObject1_callAddRefCntNode_ = callAddRefCntNode__;
                            lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                            // Once the uncached-library path is active, the per-receiver entries
                            // are dropped. Clearing 0b10 keeps execute from walking a list that no
                            // longer exists. For example, state 0b011 becomes 0b101.
                            this.nativeObject0_cache = null;
                            state_0 = state_0 & 0xfffffffd /* remove-inactive nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0 = state_0 | 0b100 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0_ = state_0;
                            return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                        }
                    }
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
            // This is reached only when the value is a native wrapper by CApiGuards but not a
            // PythonNativeWrapper. No argument has a child node, so both slots are null.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // With state non-zero, x & (x - 1) is zero only for a single set bit. For example,
                // 0b010 gives 0, while 0b101 gives 0b100, which is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    NativeObject0Data s1_ = this.nativeObject0_cache;
                    // A single active path still counts as polymorphic when the cache holds two
                    // receivers.
                    if (s1_ == null
                            || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.AddRefCntNode create() {
            return new AddRefCntNodeGen();
        }

        /**
         * A shared instance with no per-node state, for callers outside a node tree.
         */
        @NeverDefault
        public static CExtNodes.AddRefCntNode getUncached() {
            return UNCACHED;
        }

        /**
         * One cached receiver: a library specialized to it and the call node used with it, linked
         * to the next entry.
         */
        @GeneratedBy(CExtNodes.AddRefCntNode.class)
        @DenyReplace
        private static final class NativeObject0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child NativeObject0Data next_;
            @Node.Child CExtNodes.PCallCapiFunction callAddRefCntNode_;
            @Node.Child InteropLibrary lib_;

            NativeObject0Data(NativeObject0Data next) {
                this.next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Handles every call without caching. It is not adoptable, so the single shared instance
         * is never inserted into a tree.
         */
        @GeneratedBy(CExtNodes.AddRefCntNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.AddRefCntNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object arg0Value, long arg1Value) {
                if (arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    return CExtNodes.AddRefCntNode.doNativeWrapper(arg0Value_, arg1Value);
                }
                if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                    return CExtNodes.AddRefCntNode.doNativeObject(arg0Value, arg1Value, CExtNodes.PCallCapiFunction.getUncached(), INTEROP_LIBRARY_.getUncached(arg0Value));
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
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

    /**
     * Same dispatch as the adding node, except that the wrapper path also needs a free node and a
     * branch profile, and the result is a long.
     */
    @GeneratedBy(CExtNodes.SubRefCntNode.class)
    public static final class SubRefCntNodeGen extends CExtNodes.SubRefCntNode {
        static final InlineSupport.ReferenceField<NativeObject0Data> NATIVE_OBJECT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                "nativeObject0_cache", NativeObject0Data.class);
        private static final Uncached UNCACHED = new Uncached();
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @Node.Child
        private PyTruffleObjectFree.FreeNode nativeWrapper_freeNode_;
        @CompilerDirectives.CompilationFinal
        private BranchProfile nativeWrapper_negativeProfile_;
        @Node.Child
        @InlineSupport.UnsafeAccessedField
        private NativeObject0Data nativeObject0_cache;
        @Node.Child
        private CExtNodes.PCallCapiFunction nativeObject1_callAddRefCntNode_;

        private SubRefCntNodeGen() {
        }

        @Override
        @ExplodeLoop
        public long execute(Object arg0Value, long arg1Value) {
            int state_0 = state_0_;
            if (state_0 != 0) {
                // Both cached values are published separately. A null in either one means its
                // initialization is not yet visible, and the call respecializes instead of using
                // it.
                if ((state_0 & 0b1) != 0 /* is-active nativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile) */ && arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    PyTruffleObjectFree.FreeNode freeNode__ = this.nativeWrapper_freeNode_;
                    if (freeNode__ != null) {
                        BranchProfile negativeProfile__ = this.nativeWrapper_negativeProfile_;
                        if (negativeProfile__ != null) {
                            return CExtNodes.SubRefCntNode.doNativeWrapper(arg0Value_, arg1Value, freeNode__, negativeProfile__);
                        }
                    }
                }
                if ((state_0 & 0b110) != 0 /* is-active nativeObject(Object, long) */) {
                    if ((state_0 & 0b10) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        s1_:
                        {
                            for (NativeObject0Data s1_cur = nativeObject0_cache; s1_cur != null; s1_cur = s1_cur.next_) {
                                if (s1_cur.lib_.accepts(arg0Value)) {
                                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                        return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                                    } else {
                                        break s1_;
                                    }
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.nativeObject1_callAddRefCntNode_;
                        if (callAddRefCntNode__ != null) {
                            if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                                return nativeObject1Boundary(state_0, arg0Value, arg1Value, callAddRefCntNode__);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value, arg1Value);
        }

        @CompilerDirectives.TruffleBoundary
        private long nativeObject1Boundary(int state_0, Object arg0Value, long arg1Value, CExtNodes.PCallCapiFunction callAddRefCntNode__) {
            {
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    InteropLibrary lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                    return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
        }

        private long executeAndSpecialize(Object arg0Value, long arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonNativeWrapper) {
                PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                {
                    PyTruffleObjectFree.FreeNode freeNode__ = this.insert(PyTruffleObjectFreeFactory.FreeNodeGen.create());
                    Objects.requireNonNull(freeNode__,
                            "Specialization 'doNativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile)' cache 'freeNode' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Each cached value is fenced before its field is written, so a reader that
                    // sees a non-null field also sees a fully constructed value.
                    VarHandle.storeStoreFence();
                    this.nativeWrapper_freeNode_ = freeNode__;
                    BranchProfile negativeProfile__ = (BranchProfile.create());
                    Objects.requireNonNull(negativeProfile__,
                            "Specialization 'doNativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile)' cache 'negativeProfile' returned a 'null' default value." +
                                    " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativeWrapper_negativeProfile_ = negativeProfile__;
                    // The state bit is written after both fields, so execute never finds 0b1 set
                    // with a field that was never assigned.
                    state_0 = state_0 | 0b1 /* add-active nativeWrapper(PythonNativeWrapper, long, FreeNode, BranchProfile) */;
                    state_0_ = state_0;
                    return CExtNodes.SubRefCntNode.doNativeWrapper(arg0Value_, arg1Value, freeNode__, negativeProfile__);
                }
            }
            if ((state_0 & 0b100) == 0 /* is-not-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */) {
                while (true) {
                    int nativeObject0_threshold_ = 0;
                    NativeObject0Data s1_cur = NATIVE_OBJECT0_CACHE_UPDATER.getVolatile(this);
                    NativeObject0Data s1_head_ = s1_cur;
                    // The guard is checked per entry, so a native wrapper passes every entry and
                    // counts toward the threshold without being cached.
                    for (; s1_cur != null && (!s1_cur.lib_.accepts(arg0Value) || CApiGuards.isNativeWrapper(arg0Value)); s1_cur = s1_cur.next_) {
                        nativeObject0_threshold_++;
                    }
                    // the cache holds at most two entries
                    if (s1_cur == null && !(CApiGuards.isNativeWrapper(arg0Value)) && nativeObject0_threshold_ < 2) {
                        s1_cur = this.insert(new NativeObject0Data(s1_head_));
                        CExtNodes.PCallCapiFunction callAddRefCntNode__ = s1_cur.insert(CExtNodes.PCallCapiFunction.create());
                        Objects.requireNonNull(callAddRefCntNode__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' " +
                                        "returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) " +
                                        "to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.callAddRefCntNode_ = callAddRefCntNode__;
                        InteropLibrary lib__ = s1_cur.insert(INTEROP_LIBRARY_.create(arg0Value));
                        Objects.requireNonNull(lib__,
                                "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'lib' returned a 'null' default value." +
                                        " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s1_cur.lib_ = lib__;
                        // This uses the same retry rule as the adding node: a concurrent head
                        // change means the scan must run again.
                        if (!(NATIVE_OBJECT0_CACHE_UPDATER.compareAndSet(this, s1_head_, s1_cur))) {
                            // the cache was changed concurrently, retry
                            continue;
                        }
                        state_0 |= 0b10 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                        state_0_ = state_0;
                    }
                    if (s1_cur != null) {
                        return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, s1_cur.callAddRefCntNode_, s1_cur.lib_);
                    }
                    break;
                }
            }
            {
                InteropLibrary lib__ = null;
                Node encapsulating_ = EncapsulatingNodeReference.getCurrent().set(this);
                try {
                    if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                        {
                            CExtNodes.PCallCapiFunction callAddRefCntNode__ = this.insert(CExtNodes.PCallCapiFunction.create());
                            Objects.requireNonNull(callAddRefCntNode__,
                                    "Specialization 'doNativeObject(Object, long, PCallCapiFunction, InteropLibrary)' cache 'callAddRefCntNode' returned a 'null' default value."
                                            +
                                            " The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.nativeObject1_callAddRefCntNode_ = callAddRefCntNode__;
                            lib__ = INTEROP_LIBRARY_.getUncached(arg0Value);
                            // The inline entries are discarded, and 0xfffffffd clears only bit
                            // 0b10, so a recorded wrapper path survives.
                            this.nativeObject0_cache = null;
                            state_0 = state_0 & 0xfffffffd /* remove-inactive nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0 = state_0 | 0b100 /* add-active nativeObject(Object, long, PCallCapiFunction, InteropLibrary) */;
                            state_0_ = state_0;
                            return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, callAddRefCntNode__, lib__);
                        }
                    }
                } finally {
                    EncapsulatingNodeReference.getCurrent().set(encapsulating_);
                }
            }
            // Only a value that counts as a native wrapper but is not a PythonNativeWrapper
            // reaches here.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    NativeObject0Data s1_ = this.nativeObject0_cache;
                    if (s1_ == null
                            || s1_.next_ == null) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.SubRefCntNode create() {
            return new SubRefCntNodeGen();
        }

        @NeverDefault
        public static CExtNodes.SubRefCntNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.SubRefCntNode.class)
        @DenyReplace
        private static final class NativeObject0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child NativeObject0Data next_;
            @Node.Child CExtNodes.PCallCapiFunction callAddRefCntNode_;
            @Node.Child InteropLibrary lib_;

            NativeObject0Data(NativeObject0Data next) {
                this.next_ = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(CExtNodes.SubRefCntNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.SubRefCntNode {
            @CompilerDirectives.TruffleBoundary
            @Override
            public long execute(Object arg0Value, long arg1Value) {
                if (arg0Value instanceof PythonNativeWrapper) {
                    PythonNativeWrapper arg0Value_ = (PythonNativeWrapper) arg0Value;
                    // The uncached free node and profile keep this path free of per-node state,
                    // which is what lets one instance serve all callers.
                    return CExtNodes.SubRefCntNode.doNativeWrapper(arg0Value_, arg1Value, PyTruffleObjectFreeFactory.FreeNodeGen.getUncached(), BranchProfile.getUncached());
                }
                if (!(CApiGuards.isNativeWrapper(arg0Value))) {
                    return CExtNodes.SubRefCntNode.doNativeObject(arg0Value, arg1Value, CExtNodes.PCallCapiFunction.getUncached(), INTEROP_LIBRARY_.getUncached(arg0Value));
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, arg0Value, arg1Value);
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

    @GeneratedBy(CExtNodes.ClearNativeWrapperNode.class)
    public static final class ClearNativeWrapperNodeGen extends CExtNodes.ClearNativeWrapperNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal private ConditionProfile primitiveNativeWrapperMaterialized_profile_;

        private ClearNativeWrapperNodeGen() {
        }

        @Override
        public void execute(Object arg0Value, PythonNativeWrapper arg1Value) {
            // Each bit of state_0_ marks one active specialization: 0b1 doPythonAbstractObject,
            // 0b10 doPrimitiveNativeWrapper, 0b100 doPrimitiveNativeWrapperMaterialized, 0b1000
            // doOther. The checks run in that order, and only active bits are tried. A miss falls
            // through to specialization.
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doPythonAbstractObject(PythonAbstractObject, PythonNativeWrapper) */ && arg0Value instanceof PythonAbstractObject) {
                    PythonAbstractObject arg0Value_ = (PythonAbstractObject) arg0Value;
                    if (!(isPrimitiveNativeWrapper(arg1Value))) {
                        doPythonAbstractObject(arg0Value_, arg1Value);
                        return;
                    }
                }
                // The shared mask 0b110 skips the wrapper type check when neither
                // primitive-wrapper specialization is active.
                if ((state_0 & 0b110) != 0 /* is-state_0 doPrimitiveNativeWrapper(Object, PrimitiveNativeWrapper) || doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile) */ && arg1Value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper arg1Value_ = (PrimitiveNativeWrapper) arg1Value;
                    if ((state_0 & 0b10) != 0 /* is-state_0 doPrimitiveNativeWrapper(Object, PrimitiveNativeWrapper) */ && arg0Value == null) {
                        doPrimitiveNativeWrapper(arg0Value, arg1Value_);
                        return;
                    }
                    if ((state_0 & 0b100) != 0 /* is-state_0 doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile) */ && arg0Value instanceof PythonAbstractObject) {
                        PythonAbstractObject arg0Value_1 = (PythonAbstractObject) arg0Value;
                        // The profile is null until the specialization has been added. The check
                        // matters for a thread that sees the state bit before the field write.
                        ConditionProfile profile__ = this.primitiveNativeWrapperMaterialized_profile_;
                        if (profile__ != null && (arg0Value_1 != null)) {
                            doPrimitiveNativeWrapperMaterialized(arg0Value_1, arg1Value_, profile__);
                            return;
                        }
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doOther(Object, PythonNativeWrapper) */ && arg0Value != null
                        && !(PGuards.isAnyPythonObject(arg0Value))) {
                    doOther(arg0Value, arg1Value);
                    return;
                }
            }
            // Compiled code assumed the current state. It is invalidated before the state changes,
            // so the new specialization is picked up on recompilation.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(arg0Value, arg1Value);
        }

        /**
         * Adds the first specialization whose guards accept the arguments, then runs it. The guard
         * order must match execute and the uncached execute, or the three paths would pick
         * different specializations for the same input.
         */
        private void executeAndSpecialize(Object arg0Value, PythonNativeWrapper arg1Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof PythonAbstractObject) {
                PythonAbstractObject arg0Value_ = (PythonAbstractObject) arg0Value;
                if (!(isPrimitiveNativeWrapper(arg1Value))) {
                    state_0 |= 0b1 /* add-state_0 doPythonAbstractObject(PythonAbstractObject, PythonNativeWrapper) */;
                    state_0_ = state_0;
                    doPythonAbstractObject(arg0Value_, arg1Value);
                    return;
                }
            }
            if (arg1Value instanceof PrimitiveNativeWrapper) {
                PrimitiveNativeWrapper arg1Value_ = (PrimitiveNativeWrapper) arg1Value;
                // A null first argument is accepted only together with a PrimitiveNativeWrapper. A
                // null with any other wrapper fails every guard below and ends in
                // UnsupportedSpecializationException.
                if (arg0Value == null) {
                    state_0 |= 0b10 /* add-state_0 doPrimitiveNativeWrapper(Object, PrimitiveNativeWrapper) */;
                    state_0_ = state_0;
                    doPrimitiveNativeWrapper(arg0Value, arg1Value_);
                    return;
                }
                if (arg0Value instanceof PythonAbstractObject) {
                    PythonAbstractObject arg0Value_1 = (PythonAbstractObject) arg0Value;
                    if (arg0Value_1 != null) {
                        ConditionProfile profile__ = ConditionProfile.create();
                        Objects.requireNonNull(profile__, "Specialization 'doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile)' cache 'profile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence orders the profile's construction before its publication. A
                        // thread that reads the field then sees a fully built object. The field is
                        // written before the state bit, and the fast path still checks it for
                        // null.
                        VarHandle.storeStoreFence();
                        this.primitiveNativeWrapperMaterialized_profile_ = profile__;
                        state_0 |= 0b100 /* add-state_0 doPrimitiveNativeWrapperMaterialized(PythonAbstractObject, PrimitiveNativeWrapper, ConditionProfile) */;
                        state_0_ = state_0;
                        doPrimitiveNativeWrapperMaterialized(arg0Value_1, arg1Value_, profile__);
                        return;
                    }
                }
            }
            // doOther takes only non-null values that are not Python objects. A Python object with
            // a primitive wrapper is handled above, so anything left here has no handler.
            if (arg0Value != null
                            && !(PGuards.isAnyPythonObject(arg0Value))) {
                state_0 |= 0b1000 /* add-state_0 doOther(Object, PythonNativeWrapper) */;
                state_0_ = state_0;
                doOther(arg0Value, arg1Value);
                return;
            }
            // Reached, for example, with a null first argument and a wrapper that is not a
            // PrimitiveNativeWrapper.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Tests whether exactly one bit is set. For 0b100, 0b100 & 0b011 = 0, so the node
                // is monomorphic. For 0b110, 0b110 & 0b101 = 0b100, so it is polymorphic.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ClearNativeWrapperNode create() {
            return new ClearNativeWrapperNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ClearNativeWrapperNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ClearNativeWrapperNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ClearNativeWrapperNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public void execute(Object arg0Value, PythonNativeWrapper arg1Value) {
                if (arg0Value instanceof PythonAbstractObject) {
                    PythonAbstractObject arg0Value_ = (PythonAbstractObject) arg0Value;
                    if (!(isPrimitiveNativeWrapper(arg1Value))) {
                        doPythonAbstractObject(arg0Value_, arg1Value);
                        return;
                    }
                }
                if (arg1Value instanceof PrimitiveNativeWrapper) {
                    PrimitiveNativeWrapper arg1Value_ = (PrimitiveNativeWrapper) arg1Value;
                    if (arg0Value == null) {
                        doPrimitiveNativeWrapper(arg0Value, arg1Value_);
                        return;
                    }
                    if (arg0Value instanceof PythonAbstractObject) {
                        PythonAbstractObject arg0Value_1 = (PythonAbstractObject) arg0Value;
                        if (arg0Value_1 != null) {
                            // The uncached profile takes the place of the cached one, because this
                            // node keeps no per-call-site state.
                            doPrimitiveNativeWrapperMaterialized(arg0Value_1, arg1Value_, ConditionProfile.getUncached());
                            return;
                        }
                    }
                }
                if (arg0Value != null
                                && !(PGuards.isAnyPythonObject(arg0Value))) {
                    doOther(arg0Value, arg1Value);
                    return;
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                // The node cannot specialize, so it always reports itself as megamorphic.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The singleton must never be inserted into a tree, since many parents share it.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.ResolveHandleNode.class)
    public static final class ResolveHandleNodeGen extends CExtNodes.ResolveHandleNode {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private InteropLibrary resolveGeneric_lib_;

        private ResolveHandleNodeGen() {
        }

        @Override
        public Object execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                // Boxed Long arguments go to resolveLongCached. Every other value goes to
                // resolveGeneric, which is guarded so that a long never reaches it.
                if ((state_0 & 0b1) != 0 /* is-state_0 resolveLongCached(long) */ && arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    return resolveLongCached(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 resolveGeneric(Object, InteropLibrary) */) {
                    InteropLibrary lib__ = this.resolveGeneric_lib_;
                    if (lib__ != null && (!(PGuards.isLong(arg0Value)))) {
                        return resolveGeneric(arg0Value, lib__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        @Override
        public Object executeLong(long arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 resolveLongCached(long) */) {
                    return resolveLongCached(arg0Value);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 resolveGeneric(Object, InteropLibrary) */) {
                    InteropLibrary lib__ = this.resolveGeneric_lib_;
                    // This branch runs only when resolveGeneric is active and resolveLongCached is
                    // not. The guard sends a long argument back through specialization.
                    if (lib__ != null && (!(PGuards.isLong(arg0Value)))) {
                        return resolveGeneric(arg0Value, lib__);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        private Object executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Long) {
                long arg0Value_ = (long) arg0Value;
                state_0 |= 0b1 /* add-state_0 resolveLongCached(long) */;
                state_0_ = state_0;
                return resolveLongCached(arg0Value_);
            }
            if (!(PGuards.isLong(arg0Value))) {
                // insert adopts the library as a child of this node. With createDispatched(3), up
                // to three receiver types are cached before the library goes generic.
                InteropLibrary lib__ = insert((INTEROP_LIBRARY_.createDispatched(3)));
                Objects.requireNonNull(lib__, "Specialization 'resolveGeneric(Object, InteropLibrary)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Publishes the fully built library before the state bit that enables
                // resolveGeneric. A concurrent fast path that sees the bit but not yet the field
                // fails the null check and re-specializes.
                VarHandle.storeStoreFence();
                this.resolveGeneric_lib_ = lib__;
                state_0 |= 0b10 /* add-state_0 resolveGeneric(Object, InteropLibrary) */;
                state_0_ = state_0;
                return resolveGeneric(arg0Value, lib__);
            }
            // Unreachable for a boxed Long, because the first branch takes it. The exception
            // covers a value that is not a Long but for which PGuards.isLong still holds.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ResolveHandleNode create() {
            return new ResolveHandleNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ResolveHandleNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ResolveHandleNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ResolveHandleNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0Value) {
                if (arg0Value instanceof Long) {
                    long arg0Value_ = (long) arg0Value;
                    return resolveLongCached(arg0Value_);
                }
                if (!(PGuards.isLong(arg0Value))) {
                    return resolveGeneric(arg0Value, (INTEROP_LIBRARY_.getUncached()));
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object executeLong(long arg0Value) {
                // Always resolveLongCached, because a primitive long never qualifies for
                // resolveGeneric.
                return resolveLongCached(arg0Value);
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

    @GeneratedBy(CExtNodes.ObSizeNode.class)
    public static final class ObSizeNodeGen extends CExtNodes.ObSizeNode {

        /**
         * The inlined size node keeps its state in fallback_state_0_: bits 0 to 17 form one
         * sub-field and bits 18 to 21 another, so 22 of the int's 32 bits are taken. Changing
         * either width or offset means the two ranges must still not overlap.
         */
        private static final InlineSupport.StateField FALLBACK__OB_SIZE_NODE_FALLBACK_STATE_0_UPDATER = InlineSupport.StateField.create(FallbackData.lookup_(),
                        "fallback_state_0_");
        /**
         * The size node is inlined and shared by all instances through this static field. Its
         * per-node state lives in a FallbackData child, which doOther receives as the inlining
         * target. The seven reference fields must match the field names declared in FallbackData.
         */
        private static final PyObjectSizeNode INLINED_FALLBACK_SIZE_NODE_ = PyObjectSizeNodeGen.inline(InlineSupport.InlineTarget.create(PyObjectSizeNode.class,
                        FALLBACK__OB_SIZE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(0, 18),
                        FALLBACK__OB_SIZE_NODE_FALLBACK_STATE_0_UPDATER.subUpdater(18, 4),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field2_", Object.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field3_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field4_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field5_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field6_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field7_", Node.class),
                        InlineSupport.ReferenceField.create(FallbackData.lookup_(), "fallback_sizeNode__field8_", Node.class)));

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Child private FallbackData fallback_cache;

        private ObSizeNodeGen() {
        }

        @SuppressWarnings("static-method")
        private boolean fallbackGuard_(int state_0, Object arg0Value) {
            if ((state_0 & 0b1) == 0 /* is-not-state_0 doBoolean(boolean) */ && (arg0Value instanceof Boolean)) {
                return false;
            }
            if ((state_0 & 0b10) == 0 /* is-not-state_0 doInteger(int) */ && (arg0Value instanceof Integer)) {
                return false;
            }
            if ((state_0 & 0b100) == 0 /* is-not-state_0 doLong(long) */ && (arg0Value instanceof Long)) {
                return false;
            }
            if ((state_0 & 0b1000) == 0 /* is-not-state_0 doPInt(PInt) */ && (arg0Value instanceof PInt)) {
                return false;
            }
            if ((state_0 & 0b10000) == 0 /* is-not-state_0 doPythonNativeVoidPtr(PythonNativeVoidPtr) */ && (arg0Value instanceof PythonNativeVoidPtr)) {
                return false;
            }
            if ((state_0 & 0b100000) == 0 /* is-not-state_0 doClass(PythonManagedClass) */ && (arg0Value instanceof PythonManagedClass)) {
                return false;
            }
            return true;
        }

        /**
         * Bits in order: 0b1 Boolean, 0b10 Integer, 0b100 Long, 0b1000 PInt, 0b10000
         * PythonNativeVoidPtr, 0b100000 PythonManagedClass, and 0b1000000 doOther. The typed
         * checks come before doOther.
         */
        @Override
        public long execute(Object arg0Value) {
            int state_0 = state_0_;
            if (state_0 != 0 /* is-active */) {
                if ((state_0 & 0b1) != 0 /* is-state_0 doBoolean(boolean) */ && arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    return doBoolean(arg0Value_);
                }
                if ((state_0 & 0b10) != 0 /* is-state_0 doInteger(int) */ && arg0Value instanceof Integer) {
                    int arg0Value_1 = (int) arg0Value;
                    return doInteger(arg0Value_1);
                }
                if ((state_0 & 0b100) != 0 /* is-state_0 doLong(long) */ && arg0Value instanceof Long) {
                    long arg0Value_2 = (long) arg0Value;
                    return doLong(arg0Value_2);
                }
                if ((state_0 & 0b1000) != 0 /* is-state_0 doPInt(PInt) */ && arg0Value instanceof PInt) {
                    PInt arg0Value_3 = (PInt) arg0Value;
                    return doPInt(arg0Value_3);
                }
                if ((state_0 & 0b10000) != 0 /* is-state_0 doPythonNativeVoidPtr(PythonNativeVoidPtr) */ && arg0Value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr arg0Value_4 = (PythonNativeVoidPtr) arg0Value;
                    return doPythonNativeVoidPtr(arg0Value_4);
                }
                if ((state_0 & 0b100000) != 0 /* is-state_0 doClass(PythonManagedClass) */ && arg0Value instanceof PythonManagedClass) {
                    PythonManagedClass arg0Value_5 = (PythonManagedClass) arg0Value;
                    return doClass(arg0Value_5);
                }
                if ((state_0 & 0b1000000) != 0 /* is-state_0 doOther(Object, Node, PyObjectSizeNode) */) {
                    FallbackData s6_ = this.fallback_cache;
                    if (s6_ != null) {
                        Node inliningTarget__ = s6_;
                        // A value whose type has its own specialization that is not yet active is
                        // kept out of doOther, so it reaches executeAndSpecialize below.
                        if (fallbackGuard_(state_0, arg0Value)) {
                            return doOther(arg0Value, inliningTarget__, INLINED_FALLBACK_SIZE_NODE_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Never throws. Any value that no typed specialization accepts enables doOther, which has
         * no guard when first chosen.
         */
        private long executeAndSpecialize(Object arg0Value) {
            int state_0 = state_0_;
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                state_0 |= 0b1 /* add-state_0 doBoolean(boolean) */;
                state_0_ = state_0;
                return doBoolean(arg0Value_);
            }
            if (arg0Value instanceof Integer) {
                int arg0Value_1 = (int) arg0Value;
                state_0 |= 0b10 /* add-state_0 doInteger(int) */;
                state_0_ = state_0;
                return doInteger(arg0Value_1);
            }
            if (arg0Value instanceof Long) {
                long arg0Value_2 = (long) arg0Value;
                state_0 |= 0b100 /* add-state_0 doLong(long) */;
                state_0_ = state_0;
                return doLong(arg0Value_2);
            }
            if (arg0Value instanceof PInt) {
                PInt arg0Value_3 = (PInt) arg0Value;
                state_0 |= 0b1000 /* add-state_0 doPInt(PInt) */;
                state_0_ = state_0;
                return doPInt(arg0Value_3);
            }
            if (arg0Value instanceof PythonNativeVoidPtr) {
                PythonNativeVoidPtr arg0Value_4 = (PythonNativeVoidPtr) arg0Value;
                state_0 |= 0b10000 /* add-state_0 doPythonNativeVoidPtr(PythonNativeVoidPtr) */;
                state_0_ = state_0;
                return doPythonNativeVoidPtr(arg0Value_4);
            }
            if (arg0Value instanceof PythonManagedClass) {
                PythonManagedClass arg0Value_5 = (PythonManagedClass) arg0Value;
                state_0 |= 0b100000 /* add-state_0 doClass(PythonManagedClass) */;
                state_0_ = state_0;
                return doClass(arg0Value_5);
            }
            Node inliningTarget__ = null;
            // insert adopts FallbackData as a child, because the inlined size node's child fields
            // live inside it.
            FallbackData s6_ = this.insert(new FallbackData());
            inliningTarget__ = s6_;
            // Publishes FallbackData before bit 0b1000000 is set. The fast path reads
            // fallback_cache and requires it to be non-null before using it.
            VarHandle.storeStoreFence();
            this.fallback_cache = s6_;
            state_0 |= 0b1000000 /* add-state_0 doOther(Object, Node, PyObjectSizeNode) */;
            state_0_ = state_0;
            return doOther(arg0Value, inliningTarget__, INLINED_FALLBACK_SIZE_NODE_);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if (state_0 == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ObSizeNode create() {
            return new ObSizeNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ObSizeNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ObSizeNode.class)
        @DenyReplace
        private static final class FallbackData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int fallback_state_0_;
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private Object fallback_sizeNode__field2_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field3_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field4_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field5_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field6_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field7_;
            @Child @InlineSupport.UnsafeAccessedField private Node fallback_sizeNode__field8_;

            FallbackData() {
            }

            /**
             * Reports no cost of its own, so only the owning node's state counts in cost
             * reporting.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

            /**
             * Lets the field updaters reach this class's private fields.
             */
            private static MethodHandles.Lookup lookup_() {
                return MethodHandles.lookup();
            }

        }

        @GeneratedBy(CExtNodes.ObSizeNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ObSizeNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(Object arg0Value) {
                if (arg0Value instanceof Boolean) {
                    boolean arg0Value_ = (boolean) arg0Value;
                    return doBoolean(arg0Value_);
                }
                if (arg0Value instanceof Integer) {
                    int arg0Value_1 = (int) arg0Value;
                    return doInteger(arg0Value_1);
                }
                if (arg0Value instanceof Long) {
                    long arg0Value_2 = (long) arg0Value;
                    return doLong(arg0Value_2);
                }
                if (arg0Value instanceof PInt) {
                    PInt arg0Value_3 = (PInt) arg0Value;
                    return doPInt(arg0Value_3);
                }
                if (arg0Value instanceof PythonNativeVoidPtr) {
                    PythonNativeVoidPtr arg0Value_4 = (PythonNativeVoidPtr) arg0Value;
                    return doPythonNativeVoidPtr(arg0Value_4);
                }
                if (arg0Value instanceof PythonManagedClass) {
                    PythonManagedClass arg0Value_5 = (PythonManagedClass) arg0Value;
                    return doClass(arg0Value_5);
                }
                // Every remaining value goes to doOther with the uncached size node. This node
                // serves as the inlining target, so the uncached path never throws.
                return doOther(arg0Value, this, PyObjectSizeNode.getUncached());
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

    @GeneratedBy(CExtNodes.UnicodeFromFormatNode.class)
    public static final class UnicodeFromFormatNodeGen extends CExtNodes.UnicodeFromFormatNode {

        private UnicodeFromFormatNodeGen() {
        }

        @Override
        public Object execute(TruffleString format, Object args) {
            // format and args pass through unchanged. Null or empty handling is left to doGeneric.
            return doGeneric(format, args);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @NeverDefault
        public static CExtNodes.UnicodeFromFormatNode create() {
            return new UnicodeFromFormatNodeGen();
        }

        /**
         * Returns the shared instance below. Callers must not adopt it or insert it into a tree.
         */
        @NeverDefault
        public static CExtNodes.UnicodeFromFormatNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.UnicodeFromFormatNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.UnicodeFromFormatNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(TruffleString format, Object args) {
                return doGeneric(format, args);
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

        /**
         * Created at class initialization and never replaced. All getUncached callers share it.
         */
        private static final Uncached UNCACHED = new Uncached();
    }

    @GeneratedBy(CExtNodes.CreateModuleNode.class)
    public static final class CreateModuleNodeGen extends CExtNodes.CreateModuleNode {

        /**
         * Bit 0 is set once the doGeneric caches are in place, and 0 means uninitialized. It is
         * compilation-final, so compiled code treats it as a constant and must be invalidated when
         * it changes.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private PythonObjectFactory factory_;
        /**
         * A profile, not a node, so it is compilation-final instead of a child. It needs no
         * insert, but it still takes the fence before publication.
         */
        @CompilerDirectives.CompilationFinal private ConditionProfile errOccurredProfile_;
        /**
         * Separate from readPointerNode_ below, though of the same type. doGeneric receives them
         * as two distinct arguments, so each keeps its own specialization state.
         */
        @Node.Child private CStructAccess.ReadPointerNode readPointer_;
        @Node.Child private CStructAccess.ReadI64Node readI64_;
        @Node.Child private InteropLibrary interopLib_;
        @Node.Child private CExtNodes.FromCharPointerNode fromCharPointerNode_;
        @Node.Child private WriteAttributeToObjectNode writeAttrNode_;
        @Node.Child private WriteAttributeToDynamicObjectNode writeAttrToMethodNode_;
        /**
         * Field name and parameter name differ from the node type. The value is a
         * CreateMethodNode.
         */
        @Node.Child private CExtNodes.CreateMethodNode addLegacyMethodNode_;
        @Node.Child private CApiTransitions.NativeToPythonStealingNode toJavaNode_;
        @Node.Child private CStructAccess.ReadPointerNode readPointerNode_;
        @Node.Child private CStructAccess.ReadI32Node readI32Node_;
        @Node.Child private PRaiseNode raiseNode_;

        private CreateModuleNodeGen() {
        }

        /**
         * Builds a module from spec, modname and def with the given C API context. All work is in
         * CreateModuleNode.doGeneric, and this node only supplies the cached helpers.
         */
        @Override
        public Object execute(CApiContext context, CExtContext.ModuleSpec spec, Object modname, Object def) {
            // Fast path: it runs only when the state is set and every cached value is non-null. If
            // any is missing, even with the state set, control falls through to re-specialization,
            // never to doGeneric with a null argument.
            int state = this.state_0_;
            if (state != 0) {
                PythonObjectFactory factory__ = factory_;
                if (factory__ != null) {
                    ConditionProfile errOccurredProfile__ = errOccurredProfile_;
                    if (errOccurredProfile__ != null) {
                        CStructAccess.ReadPointerNode readPointer__ = readPointer_;
                        if (readPointer__ != null) {
                            CStructAccess.ReadI64Node readI64__ = readI64_;
                            if (readI64__ != null) {
                                InteropLibrary interopLib__ = interopLib_;
                                if (interopLib__ != null) {
                                    CExtNodes.FromCharPointerNode fromCharPointerNode__ = fromCharPointerNode_;
                                    if (fromCharPointerNode__ != null) {
                                        WriteAttributeToObjectNode writeAttrNode__ = writeAttrNode_;
                                        if (writeAttrNode__ != null) {
                                            WriteAttributeToDynamicObjectNode writeAttrToMethodNode__ = writeAttrToMethodNode_;
                                            if (writeAttrToMethodNode__ != null) {
                                                CExtNodes.CreateMethodNode addLegacyMethodNode__ = addLegacyMethodNode_;
                                                if (addLegacyMethodNode__ != null) {
                                                    CApiTransitions.NativeToPythonStealingNode toJavaNode__ = toJavaNode_;
                                                    if (toJavaNode__ != null) {
                                                        CStructAccess.ReadPointerNode readPointerNode__ = readPointerNode_;
                                                        if (readPointerNode__ != null) {
                                                            CStructAccess.ReadI32Node readI32Node__ = readI32Node_;
                                                            if (readI32Node__ != null) {
                                                                PRaiseNode raiseNode__ = raiseNode_;
                                                                if (raiseNode__ != null) {
                                                                    return CExtNodes.CreateModuleNode.doGeneric(context, spec, modname, def, factory__, errOccurredProfile__, readPointer__, readI64__, interopLib__, fromCharPointerNode__, writeAttrNode__, writeAttrToMethodNode__, addLegacyMethodNode__, toJavaNode__, readPointerNode__, readI32Node__, raiseNode__);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Specializing inserts children and changes compilation-final fields. Compiled code
            // built on the old values must be invalidated, and the rest runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, spec, modname, def);
        }

        /**
         * Each call creates and inserts a fresh instance of every cached value, replacing any
         * already stored. Reaching here a second time therefore drops the earlier children and
         * their profiles.
         */
        private Object executeAndSpecialize(CApiContext context, CExtContext.ModuleSpec spec, Object modname, Object def) {
            int state = this.state_0_;
            PythonObjectFactory factory__ = (PythonObjectFactory) insert(PythonObjectFactory.create());
            // Null marks an uninitialized cache in the fast path. A null from the initializer
            // would make every call re-specialize, so it fails here instead.
            Objects.requireNonNull(factory__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence keeps the writes that build the child node ahead of the field store that
            // publishes it. Another thread that sees the non-null field in execute then sees a
            // fully built node. Keep the fence before every such assignment.
            VarHandle.storeStoreFence();
            factory_ = factory__;
            ConditionProfile errOccurredProfile__ = ConditionProfile.create();
            Objects.requireNonNull(errOccurredProfile__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'errOccurredProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            errOccurredProfile_ = errOccurredProfile__;
            CStructAccess.ReadPointerNode readPointer__ = (CStructAccess.ReadPointerNode) insert(CStructAccessFactory.ReadPointerNodeGen.create());
            Objects.requireNonNull(readPointer__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readPointer_ = readPointer__;
            CStructAccess.ReadI64Node readI64__ = (CStructAccess.ReadI64Node) insert(CStructAccess.ReadI64Node.create());
            Objects.requireNonNull(readI64__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readI64' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readI64_ = readI64__;
            // Dispatched interop library with a limit of 3: it caches up to three receiver kinds
            // before it falls back to a generic lookup.
            InteropLibrary interopLib__ = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(interopLib__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'interopLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            interopLib_ = interopLib__;
            CExtNodes.FromCharPointerNode fromCharPointerNode__ = (CExtNodes.FromCharPointerNode) insert(FromCharPointerNodeGen.create());
            Objects.requireNonNull(fromCharPointerNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'fromCharPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            fromCharPointerNode_ = fromCharPointerNode__;
            WriteAttributeToObjectNode writeAttrNode__ = (WriteAttributeToObjectNode) insert(WriteAttributeToObjectNode.create());
            Objects.requireNonNull(writeAttrNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'writeAttrNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            writeAttrNode_ = writeAttrNode__;
            WriteAttributeToDynamicObjectNode writeAttrToMethodNode__ = (WriteAttributeToDynamicObjectNode) insert(WriteAttributeToDynamicObjectNode.create());
            Objects.requireNonNull(writeAttrToMethodNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'writeAttrToMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            writeAttrToMethodNode_ = writeAttrToMethodNode__;
            CExtNodes.CreateMethodNode addLegacyMethodNode__ = (CExtNodes.CreateMethodNode) insert(CExtNodesFactory.CreateMethodNodeGen.create());
            Objects.requireNonNull(addLegacyMethodNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'addLegacyMethodNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            addLegacyMethodNode_ = addLegacyMethodNode__;
            CApiTransitions.NativeToPythonStealingNode toJavaNode__ = (CApiTransitions.NativeToPythonStealingNode) insert(CApiTransitionsFactory.NativeToPythonStealingNodeGen.create());
            Objects.requireNonNull(toJavaNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            toJavaNode_ = toJavaNode__;
            CStructAccess.ReadPointerNode readPointerNode__ = (CStructAccess.ReadPointerNode) insert(CStructAccessFactory.ReadPointerNodeGen.create());
            Objects.requireNonNull(readPointerNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readPointerNode_ = readPointerNode__;
            CStructAccess.ReadI32Node readI32Node__ = (CStructAccess.ReadI32Node) insert(CStructAccessFactory.ReadI32NodeGen.create());
            Objects.requireNonNull(readI32Node__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'readI32Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            readI32Node_ = readI32Node__;
            PRaiseNode raiseNode__ = (PRaiseNode) insert(PRaiseNode.create());
            Objects.requireNonNull(raiseNode__, "Specialization 'doGeneric(CApiContext, ModuleSpec, Object, Object, PythonObjectFactory, ConditionProfile, ReadPointerNode, ReadI64Node, InteropLibrary, FromCharPointerNode, WriteAttributeToObjectNode, WriteAttributeToDynamicObjectNode, CreateMethodNode, NativeToPythonStealingNode, ReadPointerNode, ReadI32Node, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            raiseNode_ = raiseNode__;
            // The state bit is set only after all thirteen cached values are stored. A nonzero
            // state can still meet a null field, and execute checks each field for that case.
            state = state | 0b1;
            this.state_0_ = state;
            return CExtNodes.CreateModuleNode.doGeneric(context, spec, modname, def, factory__, errOccurredProfile__, readPointer__, readI64__, interopLib__, fromCharPointerNode__, writeAttrNode__, writeAttrToMethodNode__, addLegacyMethodNode__, toJavaNode__, readPointerNode__, readI32Node__, raiseNode__);
        }

        /**
         * UNINITIALIZED until the first execute has specialized. After that it stays MONOMORPHIC,
         * because only one specialization exists.
         */
        @Override
        public NodeCost getCost() {
            int state = this.state_0_;
            if (state == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Each call returns a new, unadopted instance. It must be inserted into a node tree before
         * its cached children can be created with insert.
         */
        @NeverDefault
        public static CExtNodes.CreateModuleNode create() {
            return new CreateModuleNodeGen();
        }

        /**
         * One shared instance, usable without adoption. Every call goes through uncached helpers
         * behind a boundary.
         */
        @NeverDefault
        public static CExtNodes.CreateModuleNode getUncached() {
            return UNCACHED;
        }

        /**
         * Not adoptable and marked DenyReplace, so the single shared instance is never placed into
         * or rewritten within a tree.
         */
        @GeneratedBy(CExtNodes.CreateModuleNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.CreateModuleNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(CApiContext context, CExtContext.ModuleSpec spec, Object modname, Object def) {
                // The arguments follow the same order as the cached call above. Both
                // ReadPointerNode parameters get the uncached instance here, unlike the two
                // separate nodes in the cached path.
                return CExtNodes.CreateModuleNode.doGeneric(context, spec, modname, def, PythonObjectFactory.getUncached(), ConditionProfile.getUncached(), CStructAccess.ReadPointerNode.getUncached(), CStructAccess.ReadI64Node.getUncached(), (InteropLibrary) INTEROP_LIBRARY_.getUncached(), CExtNodesFactory.FromCharPointerNodeGen.getUncached(), WriteAttributeToObjectNode.getUncached(), WriteAttributeToDynamicObjectNode.getUncached(), CExtNodesFactory.CreateMethodNodeGen.getUncached(), CApiTransitionsFactory.NativeToPythonStealingNodeGen.getUncached(), CStructAccess.ReadPointerNode.getUncached(), CStructAccessFactory.ReadI32NodeGen.getUncached(), PRaiseNode.getUncached());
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

        private static final Uncached UNCACHED = new Uncached();
    }

    @GeneratedBy(CExtNodes.ExecModuleNode.class)
    public static final class ExecModuleNodeGen extends CExtNodes.ExecModuleNode {

        /**
         * Bit 0 of state_0_ records that doGeneric is active. Bits 1 to 10 are handed to the
         * inlined name node below, so this node must never use those bits for its own flags.
         */
        private static final InlineSupport.StateField STATE_0_ExecModuleNode_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
        /**
         * The name node keeps no fields of its own. Its state lives in bits 1..10 of state_0_ and
         * its children in the five getNameNode__field fields, so those fields must keep the names
         * given here.
         */
        private static final ModuleGetNameNode INLINED_GET_NAME_NODE_ = ModuleGetNameNodeGen.inline(InlineSupport.InlineTarget.create(ModuleGetNameNode.class, ExecModuleNodeGen.STATE_0_ExecModuleNode_UPDATER.subUpdater(1, 10),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field1_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field2_",
                                        Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field3_", Node.class), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field4_",
                                        Node.class),
                        InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getNameNode__field5_", Node.class)));
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal
        @InlineSupport.UnsafeAccessedField private int state_0_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field1_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field2_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field3_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field4_;
        @Node.Child @InlineSupport.UnsafeAccessedField private Node getNameNode__field5_;
        @Node.Child private CStructAccess.ReadI64Node readI64_;
        @Node.Child private CStructAccess.AllocateNode alloc_;
        @Node.Child private CStructAccess.ReadPointerNode readPointerNode_;
        @Node.Child private CStructAccess.ReadI32Node readI32Node_;
        @Node.Child private InteropLibrary interopLib_;
        @Node.Child private PRaiseNode raiseNode_;

        private ExecModuleNodeGen() {
        }

        @Override
        public int execute(CApiContext context, PythonModule extModule, Object moduleDefAdapter) {
            int state = state_0_;
            // Only bit 0 is tested, because the higher bits belong to the inlined name node. Each
            // child is still null-checked, so a state read before all fields are visible falls
            // through to specialization instead of passing null.
            if ((state & 0b1) != 0 /* is-active doGeneric */) {
                CStructAccess.ReadI64Node readI64Node__ = this.readI64_;
                if (readI64Node__ != null) {
                    CStructAccess.AllocateNode allocNode__ = this.alloc_;
                    if (allocNode__ != null) {
                        CStructAccess.ReadPointerNode readPointerNode__ = this.readPointerNode_;
                        if (readPointerNode__ != null) {
                            CStructAccess.ReadI32Node readI32Node__ = this.readI32Node_;
                            if (readI32Node__ != null) {
                                InteropLibrary interopLib__ = this.interopLib_;
                                if (interopLib__ != null) {
                                    PRaiseNode raiseNode__ = this.raiseNode_;
                                    if (raiseNode__ != null) {
                                        {
                                            // The inlined name node reads and writes its state
                                            // through the node it is given. It must be this node,
                                            // whose fields hold that state.
                                            Node inliningTarget = this;
                                            return CExtNodes.ExecModuleNode.doGeneric(context, extModule, moduleDefAdapter, inliningTarget, INLINED_GET_NAME_NODE_, readI64Node__, allocNode__, readPointerNode__, readI32Node__, interopLib__, raiseNode__);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Specializing rewrites the node, so it must leave compiled code first. This also
            // invalidates any code compiled while the node was uninitialized.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(context, extModule, moduleDefAdapter);
        }

        /**
         * This runs in the interpreter only. Each child is created and adopted through insert,
         * published, and then the doGeneric flag is set. The call then runs with the fresh
         * children, not by re-reading the fields.
         */
        private int executeAndSpecialize(CApiContext context, PythonModule extModule, Object moduleDefAdapter) {
            int state = state_0_;
            // This is the same as in execute, so the inlined name node addresses its state in this
            // instance.
            Node inliningTarget = null;
            inliningTarget = this;
            CStructAccess.ReadI64Node readI64Node__;
            readI64Node__ = (CStructAccess.ReadI64Node) this.insert((CStructAccess.ReadI64Node.create()));
            // A null cache would be read as "not yet specialized" by the fast path, which would
            // then keep respecializing. So null is rejected here instead of being stored.
            Objects.requireNonNull(readI64Node__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'readI64' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence makes sure the adopted child is fully built before its field becomes
            // non-null. Without it, another thread could see the field set on the fast path and
            // call a child that is only half initialized.
            VarHandle.storeStoreFence();
            this.readI64_ = readI64Node__;
            CStructAccess.AllocateNode allocNode__;
            allocNode__ = (CStructAccess.AllocateNode) this.insert((CStructAccessFactory.AllocateNodeGen.create()));
            Objects.requireNonNull(allocNode__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'alloc' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.alloc_ = allocNode__;
            CStructAccess.ReadPointerNode readPointerNode__;
            readPointerNode__ = (CStructAccess.ReadPointerNode) this.insert((CStructAccessFactory.ReadPointerNodeGen.create()));
            Objects.requireNonNull(readPointerNode__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'readPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readPointerNode_ = readPointerNode__;
            CStructAccess.ReadI32Node readI32Node__;
            readI32Node__ = (CStructAccess.ReadI32Node) this.insert((CStructAccessFactory.ReadI32NodeGen.create()));
            Objects.requireNonNull(readI32Node__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'readI32Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI32Node_ = readI32Node__;
            InteropLibrary interopLib__;
            // The interop library caches up to 3 receiver shapes before it falls back to a generic
            // dispatch.
            interopLib__ = (InteropLibrary) this.insert((INTEROP_LIBRARY_.createDispatched(3)));
            Objects.requireNonNull(interopLib__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'interopLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.interopLib_ = interopLib__;
            PRaiseNode raiseNode__;
            raiseNode__ = (PRaiseNode) this.insert(PRaiseNode.create());
            Objects.requireNonNull(raiseNode__, "Specialization 'doGeneric(CApiContext, PythonModule, Object, Node, ModuleGetNameNode, ReadI64Node, AllocateNode, ReadPointerNode, ReadI32Node, InteropLibrary, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.raiseNode_ = raiseNode__;
            // The flag is set only after all six children are stored. OR-ing it in keeps whatever
            // the inlined name node has written to bits 1..10.
            state_0_ = state = state | 0b1;
            return CExtNodes.ExecModuleNode.doGeneric(context, extModule, moduleDefAdapter, inliningTarget, INLINED_GET_NAME_NODE_, readI64Node__, allocNode__, readPointerNode__, readI32Node__, interopLib__, raiseNode__);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // Only bit 0 decides the cost, since the rest of the word belongs to the inlined node.
            if ((state & 0b1) == 0 /* is-not-active doGeneric */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.ExecModuleNode create() {
            // Every call returns a new node with its state at zero, so the first execute always
            // goes through specialization.
            return new ExecModuleNodeGen();
        }

        @NeverDefault
        public static CExtNodes.ExecModuleNode getUncached() {
            // The uncached instance is one shared object. Because it is not adoptable, it can be
            // used without being inserted into a tree.
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.ExecModuleNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.ExecModuleNode {

            /**
             * The boundary keeps partial evaluation from inlining this path, because the uncached
             * helpers are not meant for compilation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int execute(CApiContext context, PythonModule extModule, Object moduleDefAdapter) {
                {
                    // The uncached name node keeps no state in this node, but doGeneric still
                    // expects an inlining target.
                    Node inliningTarget = this;
                    return CExtNodes.ExecModuleNode.doGeneric(context, extModule, moduleDefAdapter, inliningTarget, ModuleGetNameNodeGen.getUncached(), CStructAccess.ReadI64Node.getUncached(),
                                    CStructAccessFactory.AllocateNodeGen.getUncached(), CStructAccess.ReadPointerNode.getUncached(), CStructAccessFactory.ReadI32NodeGen.getUncached(), INTEROP_LIBRARY_.getUncached(),
                                    PRaiseNode.getUncached());
                }
            }

            @Override
            public NodeCost getCost() {
                // With no cached children, each call takes the fully generic path.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(CExtNodes.CreateMethodNode.class)
    public static final class CreateMethodNodeGen extends CExtNodes.CreateMethodNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Nothing is inlined into this node, so the whole int is its own. Bit 0 is its only flag.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private InteropLibrary resultLib_;
        @Node.Child private CStructAccess.ReadPointerNode readPointerNode_;
        @Node.Child private CStructAccess.ReadI32Node readI32Node_;
        @Node.Child private CExtNodes.FromCharPointerNode fromCharPointerNode_;
        @Node.Child private PythonObjectFactory factory_;
        @Node.Child private WriteAttributeToDynamicObjectNode writeAttributeToDynamicObjectNode_;

        private CreateMethodNodeGen() {
        }

        @Override
        public PBuiltinFunction execute(Object methodDef, int methodFlags) {
            int state = state_0_;
            // Any non-zero state means doIt is active, because no other bits are used. Each child
            // is still null-checked before use, so a partly published set of fields leads to
            // specialization.
            if (state != 0 /* is-active doIt */) {
                InteropLibrary resultLib__ = this.resultLib_;
                if (resultLib__ != null) {
                    CStructAccess.ReadPointerNode readPointerNode__ = this.readPointerNode_;
                    if (readPointerNode__ != null) {
                        CStructAccess.ReadI32Node readI32Node__ = this.readI32Node_;
                        if (readI32Node__ != null) {
                            CExtNodes.FromCharPointerNode fromCharPointerNode__ = this.fromCharPointerNode_;
                            if (fromCharPointerNode__ != null) {
                                PythonObjectFactory factory__ = this.factory_;
                                if (factory__ != null) {
                                    WriteAttributeToDynamicObjectNode writeAttributeToDynamicObjectNode__ = this.writeAttributeToDynamicObjectNode_;
                                    if (writeAttributeToDynamicObjectNode__ != null) {
                                        return CExtNodes.CreateMethodNode.doIt(methodDef, methodFlags, resultLib__, readPointerNode__, readI32Node__, fromCharPointerNode__, factory__, writeAttributeToDynamicObjectNode__);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leave compiled code before the node rewrites itself. Any code compiled for the
            // uninitialized state is dropped.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(methodDef, methodFlags);
        }

        /**
         * Each child is adopted with insert, fenced, and then stored, and the state bit is set
         * only after all six are in place.
         */
        private PBuiltinFunction executeAndSpecialize(Object methodDef, int methodFlags) {
            int state = state_0_;
            InteropLibrary resultLib__;
            // The result library caches up to 2 receiver shapes before it falls back to a generic
            // dispatch.
            resultLib__ = (InteropLibrary) this.insert((INTEROP_LIBRARY_.createDispatched(2)));
            // A null cache would leave the fast path seeing an unspecialized node forever, so null
            // is rejected.
            Objects.requireNonNull(resultLib__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'resultLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // The fence publishes the child only once it is fully constructed, for threads that
            // read the field on the fast path.
            VarHandle.storeStoreFence();
            this.resultLib_ = resultLib__;
            CStructAccess.ReadPointerNode readPointerNode__;
            readPointerNode__ = (CStructAccess.ReadPointerNode) this.insert((CStructAccessFactory.ReadPointerNodeGen.create()));
            Objects.requireNonNull(readPointerNode__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'readPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readPointerNode_ = readPointerNode__;
            CStructAccess.ReadI32Node readI32Node__;
            readI32Node__ = (CStructAccess.ReadI32Node) this.insert((CStructAccessFactory.ReadI32NodeGen.create()));
            Objects.requireNonNull(readI32Node__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'readI32Node' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.readI32Node_ = readI32Node__;
            CExtNodes.FromCharPointerNode fromCharPointerNode__;
            fromCharPointerNode__ = (CExtNodes.FromCharPointerNode) this.insert((FromCharPointerNodeGen.create()));
            Objects.requireNonNull(fromCharPointerNode__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'fromCharPointerNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.fromCharPointerNode_ = fromCharPointerNode__;
            PythonObjectFactory factory__;
            factory__ = (PythonObjectFactory) this.insert(PythonObjectFactory.create());
            Objects.requireNonNull(factory__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'factory' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.factory_ = factory__;
            WriteAttributeToDynamicObjectNode writeAttributeToDynamicObjectNode__;
            writeAttributeToDynamicObjectNode__ = (WriteAttributeToDynamicObjectNode) this.insert(WriteAttributeToDynamicObjectNode.create());
            Objects.requireNonNull(writeAttributeToDynamicObjectNode__, "Specialization 'doIt(Object, int, InteropLibrary, ReadPointerNode, ReadI32Node, FromCharPointerNode, PythonObjectFactory, WriteAttributeToDynamicObjectNode)' cache 'writeAttributeToDynamicObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.writeAttributeToDynamicObjectNode_ = writeAttributeToDynamicObjectNode__;
            // The flag is set last, after every child field has been written.
            state_0_ = state = state | 0b1;
            return CExtNodes.CreateMethodNode.doIt(methodDef, methodFlags, resultLib__, readPointerNode__, readI32Node__, fromCharPointerNode__, factory__, writeAttributeToDynamicObjectNode__);
        }

        @Override
        public NodeCost getCost() {
            int state = state_0_;
            // A state of zero means doIt has never been specialized.
            if (state == 0 /* is-not-active doIt */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @NeverDefault
        public static CExtNodes.CreateMethodNode create() {
            // Each new node starts at state zero, so its first execute specializes.
            return new CreateMethodNodeGen();
        }

        @NeverDefault
        public static CExtNodes.CreateMethodNode getUncached() {
            // This is one shared uncached instance. It is not adoptable, so it is never inserted
            // into a tree.
            return UNCACHED;
        }

        @GeneratedBy(CExtNodes.CreateMethodNode.class)
        @DenyReplace
        private static final class Uncached extends CExtNodes.CreateMethodNode {

            /**
             * The boundary stops compilation from inlining this call, since it uses uncached
             * helpers.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public PBuiltinFunction execute(Object methodDef, int methodFlags) {
                // The uncached form of each helper is passed, because this node holds no children.
                return CExtNodes.CreateMethodNode.doIt(methodDef, methodFlags, INTEROP_LIBRARY_.getUncached(), CStructAccess.ReadPointerNode.getUncached(),
                                CStructAccessFactory.ReadI32NodeGen.getUncached(), FromCharPointerNodeGen.getUncached(), PythonObjectFactory.getUncached(),
                                WriteAttributeToDynamicObjectNode.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // The shared singleton must have no parent, so it refuses adoption.
                return false;
            }
        }
    }

/**
 * Node with a single specialization that calls readTpAsBuffer. Its three caches are created
 * together on the first call and then kept for the life of the node.
 */
@GeneratedBy(CExtNodes.HasNativeBufferNode.class)
@SuppressWarnings("unused")
public static final class HasNativeBufferNodeGen extends CExtNodes.HasNativeBufferNode {

    /**
     * Shared stateless instance returned by getUncached; it holds no caches, so one object can
     * serve every caller.
     */
    private static final HasNativeBufferNodeGen.Uncached UNCACHED = new HasNativeBufferNodeGen.Uncached();

    /**
     * Bit 0 is set only after all three cache fields have been stored; zero means the node has not
     * yet specialized.
     */
    @CompilationFinal private int state_0_;
    @Child private InteropLibrary lib_;
    @Child private ReadPointerNode readType_;
    @Child private ReadPointerNode readAsBuffer_;

    private HasNativeBufferNodeGen() {
    }

    @Override
    public boolean execute(PythonAbstractNativeObject value) {
        // The state is read into a local once, so every check in this call sees the same value.
        int state_0 = state_0_;
        if (state_0 != 0) {
            InteropLibrary lib__ = this.lib_;
            // The fast path needs both the state bit and non-null fields. Another thread may see
            // the bit before the field stores, and then this call falls through to
            // executeAndSpecialize.
            if (lib__ != null) {
                ReadPointerNode readType__ = this.readType_;
                if (readType__ != null) {
                    ReadPointerNode readAsBuffer__ = this.readAsBuffer_;
                    if (readAsBuffer__ != null) {
                        return HasNativeBufferNode.readTpAsBuffer(value, lib__, readType__, readAsBuffer__);
                    }
                }
            }
        }
        // The state and cache fields are compilation-final. Compiled code has to be invalidated
        // before they change, or it would keep running with the old values.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value);
    }

    private boolean executeAndSpecialize(PythonAbstractNativeObject value) {
        int state_0 = this.state_0_;
        // The dispatched library caches up to 3 receiver kinds before it falls back to generic
        // dispatch.
        InteropLibrary lib__ = this.insert((CExtNodesFactory.INTEROP_LIBRARY_.createDispatched(3)));
        // A null cache would look uninitialized to the fast path and force re-specialization on
        // every call, so null is rejected here.
        lib__ = Objects.requireNonNull(lib__, "Specialization 'readTpAsBuffer(PythonAbstractNativeObject, InteropLibrary, ReadPointerNode, ReadPointerNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        // The fence makes the fully built child visible before the field that publishes it.
        // Without it, a thread reading the field could see a partly initialized node.
        VarHandle.storeStoreFence();
        this.lib_ = lib__;
        ReadPointerNode readType__ = this.insert((ReadPointerNodeGen.create()));
        readType__ = Objects.requireNonNull(readType__, "Specialization 'readTpAsBuffer(PythonAbstractNativeObject, InteropLibrary, ReadPointerNode, ReadPointerNode)' cache 'readType' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.readType_ = readType__;
        ReadPointerNode readAsBuffer__ = this.insert((ReadPointerNodeGen.create()));
        readAsBuffer__ = Objects.requireNonNull(readAsBuffer__, "Specialization 'readTpAsBuffer(PythonAbstractNativeObject, InteropLibrary, ReadPointerNode, ReadPointerNode)' cache 'readAsBuffer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.readAsBuffer_ = readAsBuffer__;
        // The state is set last, after every cache it guards has been stored.
        state_0 = state_0 | 0b1;
        state_0_ = state_0;
        return HasNativeBufferNode.readTpAsBuffer(value, lib__, readType__, readAsBuffer__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Zero state means no call has specialized this node yet. Any other value means the one
        // specialization is active.
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static HasNativeBufferNode create() {
        return new HasNativeBufferNodeGen();
    }

    @NeverDefault
    public static HasNativeBufferNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(CExtNodes.HasNativeBufferNode.class)
    @SuppressWarnings("unused")
    @DenyReplace
    private static final class Uncached extends HasNativeBufferNode {

        @Override
        @TruffleBoundary
        public boolean execute(PythonAbstractNativeObject value) {
            return HasNativeBufferNode.readTpAsBuffer(value, InteropLibrary.getUncached(), ReadPointerNode.getUncached(), ReadPointerNode.getUncached());
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        @Override
        public boolean isAdoptable() {
            // Shared uncached nodes must not be adopted into a tree, because adopting would give a
            // shared instance one parent.
            return false;
        }
    }
}

/**
 * Node with a single specialization that builds a memory view through fromNative. The caller's
 * flags are passed through unchanged. All four caches are created on the first call and published
 * before the state bit.
 */
@GeneratedBy(CExtNodes.CreateMemoryViewFromNativeNode.class)
@SuppressWarnings("unused")
public static final class CreateMemoryViewFromNativeNodeGen extends CExtNodes.CreateMemoryViewFromNativeNode {

    private static final CreateMemoryViewFromNativeNodeGen.Uncached UNCACHED = new CreateMemoryViewFromNativeNodeGen.Uncached();

    @CompilationFinal private int state_0_;
    @Child private PythonToNativeNode toSulongNode_;
    @Child private NativeToPythonNode asPythonObjectNode_;
    @Child private PCallCapiFunction callCapiFunction_;
    @Child private DefaultCheckFunctionResultNode checkFunctionResultNode_;

    private CreateMemoryViewFromNativeNodeGen() {
    }

    @Override
    public PMemoryView execute(PythonNativeObject object, int flags) {
        int state_0 = state_0_;
        // Every cache must be non-null before fromNative runs with it. A missing one sends the
        // call through executeAndSpecialize.
        if (state_0 != 0) {
            PythonToNativeNode toSulongNode__ = this.toSulongNode_;
            if (toSulongNode__ != null) {
                NativeToPythonNode asPythonObjectNode__ = this.asPythonObjectNode_;
                if (asPythonObjectNode__ != null) {
                    PCallCapiFunction callCapiFunction__ = this.callCapiFunction_;
                    if (callCapiFunction__ != null) {
                        DefaultCheckFunctionResultNode checkFunctionResultNode__ = this.checkFunctionResultNode_;
                        if (checkFunctionResultNode__ != null) {
                            return fromNative(object, flags, toSulongNode__, asPythonObjectNode__, callCapiFunction__, checkFunctionResultNode__);
                        }
                    }
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(object, flags);
    }

    private PMemoryView executeAndSpecialize(PythonNativeObject object, int flags) {
        int state_0 = this.state_0_;
        PythonToNativeNode toSulongNode__ = this.insert((PythonToNativeNodeGen.create()));
        toSulongNode__ = Objects.requireNonNull(toSulongNode__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.toSulongNode_ = toSulongNode__;
        NativeToPythonNode asPythonObjectNode__ = this.insert((NativeToPythonNodeGen.create()));
        asPythonObjectNode__ = Objects.requireNonNull(asPythonObjectNode__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'asPythonObjectNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.asPythonObjectNode_ = asPythonObjectNode__;
        PCallCapiFunction callCapiFunction__ = this.insert((PCallCapiFunction.create()));
        callCapiFunction__ = Objects.requireNonNull(callCapiFunction__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'callCapiFunction' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.callCapiFunction_ = callCapiFunction__;
        DefaultCheckFunctionResultNode checkFunctionResultNode__ = this.insert((DefaultCheckFunctionResultNodeGen.create()));
        checkFunctionResultNode__ = Objects.requireNonNull(checkFunctionResultNode__, "Specialization 'fromNative(PythonNativeObject, int, PythonToNativeNode, NativeToPythonNode, PCallCapiFunction, DefaultCheckFunctionResultNode)' cache 'checkFunctionResultNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.checkFunctionResultNode_ = checkFunctionResultNode__;
        // Set only after all four caches above have been fenced and stored, so a set bit implies
        // they are in place.
        state_0 = state_0 | 0b1;
        state_0_ = state_0;
        return fromNative(object, flags, toSulongNode__, asPythonObjectNode__, callCapiFunction__, checkFunctionResultNode__);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            return NodeCost.MONOMORPHIC;
        }
    }

    @NeverDefault
    public static CreateMemoryViewFromNativeNode create() {
        return new CreateMemoryViewFromNativeNodeGen();
    }

    @NeverDefault
    public static CreateMemoryViewFromNativeNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(CExtNodes.CreateMemoryViewFromNativeNode.class)
    @SuppressWarnings("unused")
    @DenyReplace
    private static final class Uncached extends CreateMemoryViewFromNativeNode {

        @Override
        @TruffleBoundary
        public PMemoryView execute(PythonNativeObject object, int flags) {
            return fromNative(object, flags, PythonToNativeNodeGen.getUncached(), NativeToPythonNodeGen.getUncached(), PCallCapiFunction.getUncached(), DefaultCheckFunctionResultNodeGen.getUncached());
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

/**
 * Two specializations share the state. Bit 0 is doNativeWrapper, for instances of
 * PythonNativeWrapper. Bit 1 is doOther, for values CApiGuards does not treat as native wrappers.
 * Both bits may be set at once.
 */
@GeneratedBy(CExtNodes.ReleaseNativeWrapperNode.class)
@SuppressWarnings("unused")
static final class ReleaseNativeWrapperNodeGen extends CExtNodes.ReleaseNativeWrapperNode {

    @CompilationFinal private int state_0_;
    @Child private CExtNodes.TraverseNativeWrapperNode nativeWrapper_traverseNativeWrapperNode_;
    @Child private CExtNodes.SubRefCntNode nativeWrapper_subRefCntNode_;

    private ReleaseNativeWrapperNodeGen() {
    }

    @Override
    public void execute(Object value) {
        int state_0 = state_0_;
        if (state_0 != 0) {
            // The instanceof check is still needed after the state check, because the bit only
            // says this specialization has been seen before, not that the current value matches
            // it.
            if ((state_0 & 0b1) != 0 /* is-state_0 doNativeWrapper(PythonNativeWrapper, TraverseNativeWrapperNode, SubRefCntNode) */ && value instanceof PythonNativeWrapper) {
                PythonNativeWrapper wrapper = (PythonNativeWrapper) value;
                CExtNodes.TraverseNativeWrapperNode traverseNativeWrapperNode__ = this.nativeWrapper_traverseNativeWrapperNode_;
                if (traverseNativeWrapperNode__ != null) {
                    CExtNodes.SubRefCntNode subRefCntNode__ = this.nativeWrapper_subRefCntNode_;
                    if (subRefCntNode__ != null) {
                        CExtNodes.ReleaseNativeWrapperNode.doNativeWrapper(wrapper, traverseNativeWrapperNode__, subRefCntNode__);
                        return;
                    }
                }
            }
            // doOther is only taken for values that are not native wrappers, so a wrapper can
            // never reach it through this fast path.
            if ((state_0 & 0b10) != 0 /* is-state_0 doOther(Object) */ && !(CApiGuards.isNativeWrapper(value))) {
                CExtNodes.ReleaseNativeWrapperNode.doOther(value);
                return;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(value);
    }

    private void executeAndSpecialize(Object value) {
        int state_0 = this.state_0_;
        // Wrappers are tried first. Their two caches are created and published before bit 0 is
        // set.
        if (value instanceof PythonNativeWrapper) {
            PythonNativeWrapper wrapper = (PythonNativeWrapper) value;
            CExtNodes.TraverseNativeWrapperNode traverseNativeWrapperNode__ = this.insert((TraverseNativeWrapperNodeGen.create()));
            traverseNativeWrapperNode__ = Objects.requireNonNull(traverseNativeWrapperNode__, "Specialization 'doNativeWrapper(PythonNativeWrapper, TraverseNativeWrapperNode, SubRefCntNode)' cache 'traverseNativeWrapperNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.nativeWrapper_traverseNativeWrapperNode_ = traverseNativeWrapperNode__;
            CExtNodes.SubRefCntNode subRefCntNode__ = this.insert((SubRefCntNodeGen.create()));
            subRefCntNode__ = Objects.requireNonNull(subRefCntNode__, "Specialization 'doNativeWrapper(PythonNativeWrapper, TraverseNativeWrapperNode, SubRefCntNode)' cache 'subRefCntNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.nativeWrapper_subRefCntNode_ = subRefCntNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            CExtNodes.ReleaseNativeWrapperNode.doNativeWrapper(wrapper, traverseNativeWrapperNode__, subRefCntNode__);
            return;
        }
        if (!(CApiGuards.isNativeWrapper(value))) {
            state_0 = state_0 | 0b10;
            state_0_ = state_0;
            CExtNodes.ReleaseNativeWrapperNode.doOther(value);
            return;
        }
        // Reached when CApiGuards.isNativeWrapper accepts a value that is not a
        // PythonNativeWrapper instance. Neither specialization takes such a value. The array has
        // one null entry because the single argument has no child node.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        if (state_0 == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // s & (s - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set. For example, 0b10 gives 0 (monomorphic), and 0b11 gives 0b10
            // (polymorphic).
            if ((state_0 & (state_0 - 1)) == 0 /* is-single-state_0 */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static CExtNodes.ReleaseNativeWrapperNode create() {
        return new ReleaseNativeWrapperNodeGen();
    }
}

/**
 * Bit 0 is doTuple and bit 1 is doOther, which acts as the fallback. The inlined ToArrayNode keeps
 * its own state in bits 2 to 5 of the same field.
 */
@GeneratedBy(CExtNodes.TraverseNativeWrapperNode.class)
@SuppressWarnings("unused")
static final class TraverseNativeWrapperNodeGen extends CExtNodes.TraverseNativeWrapperNode {

    private static final StateField STATE_0_TraverseNativeWrapperNode_UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
    /**
     * subUpdater(2, 4) lends the inlined node 4 bits starting at bit 2. Its node reference lives
     * in tuple_toArrayNode__field1_. Widening this node's own bits past bit 1 would overlap that
     * range.
     */
    private static final SequenceStorageNodes.ToArrayNode INLINED_TUPLE_TO_ARRAY_NODE_ = SequenceStorageNodesFactory.ToArrayNodeGen.inline(InlineTarget.create(SequenceStorageNodes.ToArrayNode.class, new InlinableField[] {TraverseNativeWrapperNodeGen.STATE_0_TraverseNativeWrapperNode_UPDATER.subUpdater(2, 4), ReferenceField.create(MethodHandles.lookup(), "tuple_toArrayNode__field1_", Node.class)}));

    @CompilationFinal @UnsafeAccessedField private int state_0_;
    @Child @UnsafeAccessedField private Node tuple_toArrayNode__field1_;
    @Child private CExtNodes.SubRefCntNode tuple_subRefCntNode_;

    private TraverseNativeWrapperNodeGen() {
    }

    /**
     * Returns false only for a PTuple arriving before doTuple is active, so that tuple goes on to
     * specialize doTuple instead of being handled by doOther.
     */
    private boolean fallbackGuard_(int state_0, Object value) {
        if (((state_0 & 0b1)) == 0 /* is-not-state_0 doTuple(PTuple, Node, ToArrayNode, SubRefCntNode) */ && (value instanceof PTuple)) {
            return false;
        }
        return true;
    }

    @Override
    public void execute(Object value) {
        int state_0 = state_0_;
        // Only the low two bits belong to this node. The bits of the inlined ToArrayNode are
        // masked out so that its state alone never counts as specialized.
        if ((state_0 & 0b11) != 0) {
            if ((state_0 & 0b1) != 0 /* is-state_0 doTuple(PTuple, Node, ToArrayNode, SubRefCntNode) */ && value instanceof PTuple) {
                PTuple tuple = (PTuple) value;
                CExtNodes.SubRefCntNode subRefCntNode__ = this.tuple_subRefCntNode_;
                if (subRefCntNode__ != null) {
                    // The inlined node keeps its state in this node's fields, so this node is
                    // passed as the holder it reads them from.
                    Node inliningTarget__ = this;
                    CExtNodes.TraverseNativeWrapperNode.doTuple(tuple, inliningTarget__, INLINED_TUPLE_TO_ARRAY_NODE_, subRefCntNode__);
                    return;
                }
            }
            if ((state_0 & 0b10) != 0 /* is-state_0 doOther(Object) */ && fallbackGuard_(state_0, value)) {
                CExtNodes.TraverseNativeWrapperNode.doOther(value);
                return;
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(value);
    }

    private void executeAndSpecialize(Object value) {
        int state_0 = this.state_0_;
        // Stays null unless the tuple branch runs, because only doTuple uses an inlining target.
        Node inliningTarget__ = null;
        if (value instanceof PTuple) {
            PTuple tuple = (PTuple) value;
            inliningTarget__ = this;
            CExtNodes.SubRefCntNode subRefCntNode__ = this.insert((SubRefCntNodeGen.create()));
            subRefCntNode__ = Objects.requireNonNull(subRefCntNode__, "Specialization 'doTuple(PTuple, Node, ToArrayNode, SubRefCntNode)' cache 'subRefCntNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.tuple_subRefCntNode_ = subRefCntNode__;
            state_0 = state_0 | 0b1;
            state_0_ = state_0;
            CExtNodes.TraverseNativeWrapperNode.doTuple(tuple, inliningTarget__, INLINED_TUPLE_TO_ARRAY_NODE_, subRefCntNode__);
            return;
        }
        // Any value that is not a PTuple takes the fallback, so this method never throws for an
        // unsupported value.
        state_0 = state_0 | 0b10;
        state_0_ = state_0;
        CExtNodes.TraverseNativeWrapperNode.doOther(value);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state_0_;
        // Masked to bits 0 and 1 so that state held by the inlined ToArrayNode does not affect the
        // reported cost.
        if ((state_0 & 0b11) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            if ((((state_0 & 0b11)  & ((state_0 & 0b11)  - 1))) == 0 /* is-single-state_0 doTuple(PTuple, Node, ToArrayNode, SubRefCntNode) || doOther(Object) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }
    }

    @NeverDefault
    public static CExtNodes.TraverseNativeWrapperNode create() {
        return new TraverseNativeWrapperNodeGen();
    }
}
}
