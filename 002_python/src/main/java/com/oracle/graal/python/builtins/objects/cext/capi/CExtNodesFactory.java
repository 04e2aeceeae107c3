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
}
