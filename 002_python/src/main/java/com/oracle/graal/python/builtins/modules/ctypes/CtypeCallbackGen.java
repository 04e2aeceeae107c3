/*
 * Connects CThunkObject.CtypeCallback objects to Truffle's InteropLibrary so that foreign callers
 * can test them with isExecutable and invoke them with execute. A static initializer registers
 * InteropLibraryExports, which hands out two library variants: Cached, a node that builds its
 * helper nodes once and reuses them on later calls, and Uncached, which uses shared singleton
 * helpers and never specializes. Both variants check the receiver's exact class in accepts and
 * then forward to the receiver's own isExecutable or execute methods. For execute, they pass a
 * fixed set of helpers: a dispatched InteropLibrary, GIL, type checks, field get/set, call,
 * warning, unraisable-error, memcpy and raise nodes.
 */
package com.oracle.graal.python.builtins.modules.ctypes;

import com.oracle.graal.python.builtins.modules.WarningsModuleBuiltins.WarnNode;
import com.oracle.graal.python.builtins.modules.ctypes.CFieldBuiltins.GetFuncNode;
import com.oracle.graal.python.builtins.modules.ctypes.CFieldBuiltins.SetFuncNode;
import com.oracle.graal.python.builtins.modules.ctypes.CFieldBuiltinsFactory.GetFuncNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.CFieldBuiltinsFactory.SetFuncNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodes.PyTypeCheck;
import com.oracle.graal.python.builtins.modules.ctypes.CtypesNodesFactory.PyTypeCheckNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltins.PyTypeStgDictNode;
import com.oracle.graal.python.builtins.modules.ctypes.StgDictBuiltinsFactory.PyTypeStgDictNodeGen;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodes.MemcpyNode;
import com.oracle.graal.python.builtins.modules.ctypes.memory.PointerNodesFactory.MemcpyNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.GetBaseClassNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodes.IsSameTypeNode;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.GetBaseClassNodeGen;
import com.oracle.graal.python.builtins.objects.type.TypeNodesFactory.IsSameTypeNodeGen;
import com.oracle.graal.python.nodes.PRaiseNode;
import com.oracle.graal.python.nodes.WriteUnraisableNode;
import com.oracle.graal.python.nodes.WriteUnraisableNodeGen;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport.InlineTarget;
import com.oracle.truffle.api.dsl.InlineSupport.ReferenceField;
import com.oracle.truffle.api.dsl.InlineSupport.StateField;
import com.oracle.truffle.api.dsl.InlineSupport.UnsafeAccessedField;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder class with no instances; it only carries the library factories and the export
 * registration for CtypeCallback.
 */
@GeneratedBy(CThunkObject.CtypeCallback.class)
final class CtypeCallbackGen {

    /**
     * Resolved once per class load; used only inside accepts assertions to confirm that a receiver
     * of the exported class does not redirect itself through dynamic dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    /**
     * Provides the dispatched InteropLibrary child in the cached path and the uncached
     * InteropLibrary in the uncached path.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs when this class is loaded, so LibraryFactory can find the CtypeCallback export
        // before the first library is created for such a receiver.
        LibraryExport.register(CThunkObject.CtypeCallback.class, new InteropLibraryExports());
    }

    /**
     * Private so the holder is never instantiated; all members are static.
     */
    private CtypeCallbackGen() {
    }

    /**
     * Factory for the two InteropLibrary implementations of CtypeCallback; both assert that the
     * receiver has that type before building a library.
     */
    @GeneratedBy(CThunkObject.CtypeCallback.class)
    @SuppressWarnings("javadoc")
    protected static class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary and to receivers of class
            // CThunkObject.CtypeCallback.
            super(InteropLibrary.class, CThunkObject.CtypeCallback.class, false, false, 0);
        }

        /**
         * Returns a fresh Uncached library that captures the receiver's runtime class for later
         * accepts checks.
         */
        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof CThunkObject.CtypeCallback;
            InteropLibrary uncached = new InteropLibraryExports.Uncached(receiver);
            return uncached;
        }

        /**
         * Returns a fresh Cached node; its helper children stay null until the first execute call
         * specializes it.
         */
        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof CThunkObject.CtypeCallback;
            return new InteropLibraryExports.Cached(receiver);
        }

        /**
         * Node-based library that lazily creates and adopts its helper nodes on first execute and
         * then reuses them. Three helpers (IsSameTypeNode, GetBaseClassNode, MemcpyNode) are
         * inlined, so their state lives in this object's fields rather than in separate child
         * nodes.
         */
        @GeneratedBy(CThunkObject.CtypeCallback.class)
        protected static class Cached extends InteropLibrary {

            /**
             * Gives the inlined nodes access to slices of state_0_. Bit 0 is reserved for the
             * execute specialization flag, so the slices start at bit 1.
             */
            private static final StateField STATE_0_ExecuteNode__UPDATER = StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * Shared static inlined node using bits 1–6 of state_0_ (offset 1, length 6) plus the
             * isSameTypeNode__field1_ reference field of whichever Cached instance is passed as
             * the inlining target.
             */
            private static final IsSameTypeNode INLINED_IS_SAME_TYPE_NODE_ = IsSameTypeNodeGen.inline(InlineTarget.create(IsSameTypeNode.class, STATE_0_ExecuteNode__UPDATER.subUpdater(1, 6)
                            , ReferenceField.create(MethodHandles.lookup(), "isSameTypeNode__field1_", Node.class)));
            /**
             * Uses bits 7–11 (offset 7, length 5) plus two reference fields; this slice ends where
             * the memcpy slice begins at bit 12.
             */
            private static final GetBaseClassNode INLINED_GET_BASE_CLASS_NODE_ = GetBaseClassNodeGen.inline(InlineTarget.create(GetBaseClassNode.class, STATE_0_ExecuteNode__UPDATER.subUpdater(7,
                            5), ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field1_", Node.class), ReferenceField.create(MethodHandles.lookup(), "getBaseClassNode__field2_", Object.class)));
            /**
             * Uses bits 12–15 (offset 12, length 4), so the three inlined nodes together with the
             * flag occupy bits 0 through 15 and never overlap.
             */
            private static final MemcpyNode INLINED_MEMCPY_NODE_ = MemcpyNodeGen.inline(InlineTarget.create(MemcpyNode.class, STATE_0_ExecuteNode__UPDATER.subUpdater(12, 4), ReferenceField.create(
                            MethodHandles.lookup(), "memcpyNode__field1_", Node.class)));

            /**
             * The exact runtime class captured at creation; accepts rejects any receiver whose
             * class differs, subclasses included.
             */
            private final Class<? extends CThunkObject.CtypeCallback> receiverClass_;

            /**
             * Bit 0 set means execute has been specialized and every cached child below is
             * populated; the higher bits belong to the inlined nodes. A value of 0 means nothing
             * has been initialized yet.
             */
            @CompilationFinal
            @UnsafeAccessedField
            private int state_0_;

            /**
             * Dispatched InteropLibrary handed to CtypeCallback.execute; it is created with a
             * dispatch limit of 2 in executeAndSpecialize.
             */
            @Child
            private InteropLibrary lib_;

            @Child
            private GilNode gil_;

            @Child
            private PyTypeStgDictNode pyTypeStgDictNode_;

            @Child
            private PyTypeCheck pyTypeCheck_;

            /**
             * Storage for the inlined IsSameTypeNode; written through the reference-field handle,
             * not read directly here.
             */
            @Child
            @UnsafeAccessedField
            private Node isSameTypeNode__field1_;

            /**
             * The GetBaseClassNode slot keeps a node reference here and a cached object in the
             * field below.
             */
            @Child
            @UnsafeAccessedField
            private Node getBaseClassNode__field1_;

            @CompilationFinal
            @UnsafeAccessedField
            private Object getBaseClassNode__field2_;

            @Child
            private SetFuncNode setFuncNode_;

            @Child
            private GetFuncNode getFuncNode_;

            @Child
            private CallNode callNode_;

            @Child
            private WriteUnraisableNode writeUnraisableNode_;

            @Child
            private WarnNode warnNode_;

            /**
             * Storage for the inlined MemcpyNode's node reference.
             */
            @Child
            @UnsafeAccessedField
            private Node memcpyNode__field1_;

            @Child
            private PRaiseNode raiseNode_;

            /**
             * Only records the receiver's class; the receiver itself is not kept, so one Cached
             * node can serve every receiver of that exact class.
             */
            protected Cached(Object receiver) {
                CThunkObject.CtypeCallback castReceiver = (CThunkObject.CtypeCallback) receiver;
                this.receiverClass_ = castReceiver.getClass();
            }

            /**
             * Uses isExact rather than instanceof, so the compiler can treat the receiver class as
             * a constant after this check.
             */
            @Override
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver, this.receiverClass_);
            }

            /**
             * Needs no cached state; it casts exactly and asks the receiver directly.
             */
            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CThunkObject.CtypeCallback castReceiver = CompilerDirectives.castExact(receiver, this.receiverClass_);
                return castReceiver.isExecutable();
            }

            /**
             * Fast path: it runs only when the specialization bit is set and every cached child is
             * non-null. In all other cases it falls through to specialization below.
             */
            @Override
            public Object execute(Object receiver, Object... arg1) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                CThunkObject.CtypeCallback castReceiver = CompilerDirectives.castExact(receiver, this.receiverClass_);
                // The state is read once into a local so that every check in this call sees the
                // same value.
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) != 0 /* is-active execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode
                                          * , SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode) */) {
                    InteropLibrary lib__ = this.lib_;
                    if (lib__ != null) {
                        GilNode gil__ = this.gil_;
                        if (gil__ != null) {
                            PyTypeStgDictNode pyTypeStgDictNode__ = this.pyTypeStgDictNode_;
                            if (pyTypeStgDictNode__ != null) {
                                PyTypeCheck pyTypeCheck__ = this.pyTypeCheck_;
                                if (pyTypeCheck__ != null) {
                                    SetFuncNode setFuncNode__ = this.setFuncNode_;
                                    if (setFuncNode__ != null) {
                                        GetFuncNode getFuncNode__ = this.getFuncNode_;
                                        if (getFuncNode__ != null) {
                                            CallNode callNode__ = this.callNode_;
                                            if (callNode__ != null) {
                                                WriteUnraisableNode writeUnraisableNode__ = this.writeUnraisableNode_;
                                                if (writeUnraisableNode__ != null) {
                                                    WarnNode warnNode__ = this.warnNode_;
                                                    if (warnNode__ != null) {
                                                        PRaiseNode raiseNode__ = this.raiseNode_;
                                                        if (raiseNode__ != null) {
                                                            // This node acts as the inlining target, so the
                                                            // static INLINED_* nodes read and write state in
                                                            // this instance's own fields.
                                                            Node inliningTarget__ = (Node) this;
                                                            // All helpers are forwarded in one call; arguments,
                                                            // conversions and errors are left to
                                                            // CtypeCallback.execute.
                                                            return castReceiver.execute(arg1, lib__, gil__, pyTypeStgDictNode__, pyTypeCheck__, inliningTarget__, INLINED_IS_SAME_TYPE_NODE_,
                                                                            INLINED_GET_BASE_CLASS_NODE_, setFuncNode__, getFuncNode__, callNode__, writeUnraisableNode__, warnNode__, INLINED_MEMCPY_NODE_, raiseNode__);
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
                // Reached on the first call, or when a child is still null. It deoptimizes any
                // compiled code for this node and invalidates it, so recompilation sees the new
                // state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The specializing call also performs the execute for this invocation, so the
                // first call returns a real result.
                return executeAndSpecialize(castReceiver, arg1);
            }

            /**
             * Creates every cached child, stores each in its field, then sets bit 0 and executes.
             * Children are created again on each entry, even if some already exist.
             */
            @SuppressWarnings("static-method")
            private Object executeAndSpecialize(CThunkObject.CtypeCallback receiver, Object[] arg1) throws ArityException {
                int state_0 = this.state_0_;
                // Starts as null and is assigned this node just before the inlined helpers are
                // needed.
                Node inliningTarget__ = null;
                // insert adopts the new library as a child of this node; the argument 2 is the
                // dispatch cache limit for the library's receivers.
                InteropLibrary lib__ = (InteropLibrary) this.insert((INTEROP_LIBRARY_.createDispatched(2)));
                // A null helper would break the fast-path checks permanently, so a null is turned
                // into an immediate NullPointerException with the cache name.
                Objects.requireNonNull(lib__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'lib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Makes the adopted node's initialization visible before the reference is
                // published in the field, so a concurrent reader that sees a non-null field also
                // sees a complete node. The same pattern follows each child below.
                VarHandle.storeStoreFence();
                this.lib_ = lib__;
                GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                Objects.requireNonNull(gil__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil_ = gil__;
                PyTypeStgDictNode pyTypeStgDictNode__ = (PyTypeStgDictNode) this.insert((StgDictBuiltinsFactory.PyTypeStgDictNodeGen.create()));
                Objects.requireNonNull(pyTypeStgDictNode__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'pyTypeStgDictNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeStgDictNode_ = pyTypeStgDictNode__;
                PyTypeCheck pyTypeCheck__ = (PyTypeCheck) this.insert((CtypesNodesFactory.PyTypeCheckNodeGen.create()));
                Objects.requireNonNull(pyTypeCheck__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'pyTypeCheck' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.pyTypeCheck_ = pyTypeCheck__;
                // Set before the remaining helpers are created, matching the value the fast path
                // uses.
                inliningTarget__ = (Node) this;
                SetFuncNode setFuncNode__ = (SetFuncNode) this.insert((CFieldBuiltinsFactory.SetFuncNodeGen.create()));
                Objects.requireNonNull(setFuncNode__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'setFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.setFuncNode_ = setFuncNode__;
                GetFuncNode getFuncNode__ = (GetFuncNode) this.insert((CFieldBuiltinsFactory.GetFuncNodeGen.create()));
                Objects.requireNonNull(getFuncNode__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'getFuncNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getFuncNode_ = getFuncNode__;
                CallNode callNode__ = (CallNode) this.insert((CallNode.create()));
                Objects.requireNonNull(callNode__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.callNode_ = callNode__;
                WriteUnraisableNode writeUnraisableNode__ = (WriteUnraisableNode) this.insert((WriteUnraisableNodeGen.create()));
                Objects.requireNonNull(writeUnraisableNode__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'writeUnraisableNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeUnraisableNode_ = writeUnraisableNode__;
                WarnNode warnNode__ = (WarnNode) this.insert((WarnNode.create()));
                Objects.requireNonNull(warnNode__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'warnNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.warnNode_ = warnNode__;
                PRaiseNode raiseNode__ = (PRaiseNode) this.insert((PRaiseNode.create()));
                Objects.requireNonNull(raiseNode__, "Specialization 'execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode)' cache 'raiseNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.raiseNode_ = raiseNode__;
                // The flag is set only after every child field has been written, so the fast path
                // never sees bit 0 set with a missing child.
                state_0 = state_0 | 0b1 /* add-active execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode, SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode) */;
                this.state_0_ = state_0;
                // Uses the locals just created rather than re-reading the fields; the inlined
                // nodes are the shared static instances, bound to this node through
                // inliningTarget__.
                return receiver.execute(arg1, lib__, gil__, pyTypeStgDictNode__, pyTypeCheck__, inliningTarget__, INLINED_IS_SAME_TYPE_NODE_, INLINED_GET_BASE_CLASS_NODE_, setFuncNode__, getFuncNode__, callNode__,
                                writeUnraisableNode__, warnNode__, INLINED_MEMCPY_NODE_, raiseNode__);
            }

            /**
             * Example: state_0_ of 0 reports UNINITIALIZED; after the first execute sets bit 0 it
             * reports MONOMORPHIC. The higher inlined-node bits do not affect the result.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-active execute(CtypeCallback, Object[], InteropLibrary, GilNode, PyTypeStgDictNode, PyTypeCheck, Node, IsSameTypeNode, GetBaseClassNode
                                          * , SetFuncNode, GetFuncNode, CallNode, WriteUnraisableNode, WarnNode, MemcpyNode, PRaiseNode) */) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }

        }

        /**
         * Library variant with no per-call-site state; each method sits behind a TruffleBoundary
         * and uses shared uncached helpers, so it can be used without adopting it into a node
         * tree.
         */
        @GeneratedBy(CThunkObject.CtypeCallback.class)
        protected static class Uncached extends InteropLibrary {

            /**
             * As in Cached, the exact class is used only for accepts.
             */
            private final Class<? extends CThunkObject.CtypeCallback> receiverClass_;

            protected Uncached(Object receiver) {
                CThunkObject.CtypeCallback castReceiver = (CThunkObject.CtypeCallback) receiver;
                this.receiverClass_ = castReceiver.getClass();
            }

            /**
             * Same exact-class rule as the cached variant, kept out of compiled code by the
             * boundary.
             */
            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                assert receiver.getClass() != receiverClass_ || DYNAMIC_DISPATCH_LIBRARY_.getUncached().dispatch(receiver) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return CompilerDirectives.isExact(receiver, this.receiverClass_);
            }

            /**
             * Returning false tells Truffle not to insert this library into an AST as a child
             * node.
             */
            @Override
            public final boolean isAdoptable() {
                return false;
            }

            /**
             * Always reports MEGAMORPHIC, since no specialization ever takes place.
             */
            @Override
            public final NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * A plain cast is enough here; the exactness of the class was already asserted through
             * accepts.
             */
            @TruffleBoundary
            @Override
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CThunkObject.CtypeCallback castReceiver = (CThunkObject.CtypeCallback) receiver;
                return castReceiver.isExecutable();
            }

            /**
             * Has no state and nothing to specialize, so every call goes straight to the receiver
             * with fresh uncached helpers.
             */
            @TruffleBoundary
            @Override
            public Object execute(Object receiver, Object... arg1) throws ArityException, UnsupportedTypeException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CThunkObject.CtypeCallback castReceiver = (CThunkObject.CtypeCallback) receiver;
                // This library is passed as the inlining target, matching the Node parameter
                // position used by the cached path; the uncached IsSameTypeNode, GetBaseClassNode
                // and MemcpyNode take the place of the inlined static instances.
                return castReceiver.execute(arg1, INTEROP_LIBRARY_.getUncached(), GilNode.getUncached(), PyTypeStgDictNodeGen.getUncached(), PyTypeCheckNodeGen.getUncached(), (Node) this,
                                IsSameTypeNodeGen.getUncached(), GetBaseClassNode.getUncached(), SetFuncNodeGen.getUncached(), GetFuncNodeGen.getUncached(), CallNode.getUncached(),
                                WriteUnraisableNode.getUncached(), WarnNode.getUncached(), MemcpyNodeGen.getUncached(), PRaiseNode.getUncached());
            }

        }
    }
}
