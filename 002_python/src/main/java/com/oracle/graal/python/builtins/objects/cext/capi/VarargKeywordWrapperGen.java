/*
 * Makes interop `execute` calls on a `PyProcsWrapper.VarargKeywordWrapper` run
 * `VarargKeywordWrapper.Execute`, by registering an `InteropLibrary` export for that receiver
 * class when the class loads. The export hands out two implementations. `Uncached` decides on
 * every call from the argument count alone and uses shared uncached helper nodes. `Cached` starts
 * empty and takes a slow path on a miss: it creates and adopts its helper nodes and records the
 * chosen path in bits of `state_0_`. Later calls check those bits and go straight to
 * `Execute.init` or `Execute.error`, and `getCost` reports from the same bits.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNodeGen;
import com.oracle.graal.python.nodes.argument.positional.ExecutePositionalStarargsNode;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Holder class that is never instantiated; its only job is the static registration below.
 */
@GeneratedBy(PyProcsWrapper.VarargKeywordWrapper.class)
final class VarargKeywordWrapperGen {

    private VarargKeywordWrapperGen() {
    }

    static {
        // Runs once when the class is loaded, so `InteropLibrary` lookups for
        // `VarargKeywordWrapper` receivers find the factory defined below.
        LibraryExport.register(PyProcsWrapper.VarargKeywordWrapper.class, new InteropLibraryExports());
    }

    /**
     * Factory that `LibraryExport` calls to build either an uncached or a cached `InteropLibrary`
     * for a given wrapper receiver.
     */
    @GeneratedBy(PyProcsWrapper.VarargKeywordWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to `InteropLibrary` as the library and to `VarargKeywordWrapper`
            // as the receiver class.
            super(InteropLibrary.class, PyProcsWrapper.VarargKeywordWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Only wrapper receivers are expected here; with assertions disabled, a wrong receiver
            // would instead fail at the cast inside `execute`.
            assert receiver instanceof PyProcsWrapper.VarargKeywordWrapper;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.VarargKeywordWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(PyProcsWrapper.VarargKeywordWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Delegates to the parent check; the boundary annotation keeps this uncached call
                // out of compiled code.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiver, Object... arguments) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.VarargKeywordWrapper wrapper = (PyProcsWrapper.VarargKeywordWrapper) receiver;
                {
                    if (arguments.length == 3) {
                        return PyProcsWrapper.VarargKeywordWrapper.Execute.init(wrapper, arguments, this, CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), ExecutePositionalStarargsNode.getUncached(), ExpandKeywordStarargsNode.getUncached(), CallVarargsMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
                    }
                    if (arguments.length != 3) {
                        return PyProcsWrapper.VarargKeywordWrapper.Execute.error(wrapper, arguments);
                    }
                }
                // The two length checks above cover every length, so this throw is not reached.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, wrapper, arguments);
            }

        }

        @GeneratedBy(PyProcsWrapper.VarargKeywordWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Each child below stays null until `executeAndSpecialize` creates it on the first
             * three-argument call; the fast path tests for null before using any of them.
             */
            @Child private CApiTransitions.PythonToNativeNewRefNode init_toNativeNode_;
            @Child private ExecutePositionalStarargsNode init_posStarargsNode_;
            /**
             * The keyword-expansion node is inlined into this node rather than held as a child.
             * Its state occupies bits 2 and 3 of `state_0_` (`subUpdater(2, 2)`), and its one node
             * reference is kept in `init_expandKwargsNode__field1_`. Both fields are located by
             * name through `MethodHandles.lookup()`, so renaming either field breaks this lookup.
             */
            private static final ExpandKeywordStarargsNode INLINED_INIT_EXPAND_KWARGS_NODE_ = ExpandKeywordStarargsNodeGen.inline(InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class, InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_").subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init_expandKwargsNode__field1_", Node.class)));
            /**
             * Written only through the inlined node's reference field accessor, never directly by
             * this class.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node init_expandKwargsNode__field1_;
            @Child private CallVarargsMethodNode init_callNode_;
            @Child private CApiTransitions.NativeToPythonNode init_toJavaNode_;
            @Child private CExtNodes.TransformExceptionToNativeNode init_transformExceptionToNativeNode_;
            @Child private GilNode init_gil_;
            /**
             * Bit 0 marks `init` as active and bit 1 marks `error`; bits 2 and 3 belong to the
             * inlined node. Being compilation-final, any change to it must be preceded by
             * invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Checks that this library node has been adopted into a tree; `insert` and the
                // child fields depend on that.
                assert assertAdopted();
                PyProcsWrapper.VarargKeywordWrapper wrapper = (PyProcsWrapper.VarargKeywordWrapper) receiver;
                // Read once into a local so every test below sees the same state.
                int state_0 = state_0_;
                // On the very first call the state is zero, so control skips straight to
                // specialization.
                if ((state_0 & 0b11) != 0 /* is-active init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) || error(VarargKeywordWrapper, Object[]) */) {
                    if ((state_0 & 0b1) != 0 /* is-active init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */) {
                        // Each cached child is re-read and null-checked. Only when all are present
                        // and there are exactly three arguments is the `init` path taken; any
                        // other outcome falls through.
                        CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = this.init_toNativeNode_;
                        if (toNativeNode__ != null) {
                            ExecutePositionalStarargsNode posStarargsNode__ = this.init_posStarargsNode_;
                            if (posStarargsNode__ != null) {
                                CallVarargsMethodNode callNode__ = this.init_callNode_;
                                if (callNode__ != null) {
                                    CApiTransitions.NativeToPythonNode toJavaNode__ = this.init_toJavaNode_;
                                    if (toJavaNode__ != null) {
                                        CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.init_transformExceptionToNativeNode_;
                                        if (transformExceptionToNativeNode__ != null) {
                                            GilNode gil__ = this.init_gil_;
                                            if (gil__ != null && arguments.length == 3) {
                                                // This node itself is the inlining target, which is
                                                // where the inlined expansion node finds its state
                                                // and reference fields.
                                                Node inliningTarget = this;
                                                return PyProcsWrapper.VarargKeywordWrapper.Execute.init(wrapper, arguments, inliningTarget, toNativeNode__, posStarargsNode__, INLINED_INIT_EXPAND_KWARGS_NODE_, callNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // For example, if only `init` is active and a two-argument call arrives,
                    // neither branch matches; specialization then sets bit 1, making the state
                    // `0b11`.
                    if ((state_0 & 0b10) != 0 /* is-active error(VarargKeywordWrapper, Object[]) */) {
                        if (arguments.length != 3) {
                            return PyProcsWrapper.VarargKeywordWrapper.Execute.error(wrapper, arguments);
                        }
                    }
                }
                // `state_0_` is compilation-final, so compiled code must be invalidated before it
                // and the children change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(wrapper, arguments);
            }

            /**
             * Applies the same length rule as `Uncached`, but first installs what the chosen path
             * needs and records it in `state_0_` so later calls can take the fast path in
             * `execute`.
             */
            private Object executeAndSpecialize(PyProcsWrapper.VarargKeywordWrapper wrapper, Object[] arguments) throws ArityException {
                int state_0 = state_0_;
                Object result;
                Node inliningTarget;
                if (arguments.length == 3) {
                    inliningTarget = this;
                    // `insert` adopts the new node into this tree. The null check enforces that
                    // the factory never returns null, and the store-store fence ensures a reader
                    // that sees the field non-null also sees a fully built node. The same three
                    // steps repeat for each child below.
                    CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = (CApiTransitions.PythonToNativeNewRefNode) this.insert((CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create()));
                    toNativeNode__ = Objects.requireNonNull(toNativeNode__, "Specialization 'init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.init_toNativeNode_ = toNativeNode__;
                    ExecutePositionalStarargsNode posStarargsNode__ = (ExecutePositionalStarargsNode) this.insert((ExecutePositionalStarargsNode.create()));
                    posStarargsNode__ = Objects.requireNonNull(posStarargsNode__, "Specialization 'init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'posStarargsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.init_posStarargsNode_ = posStarargsNode__;
                    CallVarargsMethodNode callNode__ = (CallVarargsMethodNode) this.insert((CallVarargsMethodNode.create()));
                    callNode__ = Objects.requireNonNull(callNode__, "Specialization 'init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.init_callNode_ = callNode__;
                    CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) this.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                    toJavaNode__ = Objects.requireNonNull(toJavaNode__, "Specialization 'init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.init_toJavaNode_ = toJavaNode__;
                    CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = (CExtNodes.TransformExceptionToNativeNode) this.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                    transformExceptionToNativeNode__ = Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.init_transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                    GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                    gil__ = Objects.requireNonNull(gil__, "Specialization 'init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.init_gil_ = gil__;
                    // The bit is set only after all six children have been stored, because the
                    // fast path trusts the bit only together with non-null fields. ORing into the
                    // value read at method entry keeps the inlined node's bits 2 and 3.
                    state_0 = state_0 | 0b1 /* add-active init(VarargKeywordWrapper, Object[], Node, PythonToNativeNewRefNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */;
                    state_0_ = state_0;
                    result = PyProcsWrapper.VarargKeywordWrapper.Execute.init(wrapper, arguments, inliningTarget, toNativeNode__, posStarargsNode__, INLINED_INIT_EXPAND_KWARGS_NODE_, callNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
                    return result;
                }
                // The error path needs no helper nodes, so it only sets bit 1 and calls `error`.
                if (arguments.length != 3) {
                    state_0 = state_0 | 0b10 /* add-active error(VarargKeywordWrapper, Object[]) */;
                    state_0_ = state_0;
                    result = PyProcsWrapper.VarargKeywordWrapper.Execute.error(wrapper, arguments);
                    return result;
                }
                // As in `Uncached`, the two length checks cover every case, so this throw is not
                // reached.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, wrapper, arguments);
            }

            @Override
            public NodeCost getCost() {
                // Only the two path bits are considered; the inlined node's bits are masked away.
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // `x & (x - 1)` is zero only when x has a single set bit. For example, `0b01 &
                    // 0b00 = 0` gives MONOMORPHIC, while `0b11 & 0b10 = 0b10` gives POLYMORPHIC.
                    if ((((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active  */)) {
                        return NodeCost.MONOMORPHIC;
                    } else {
                        return NodeCost.POLYMORPHIC;
                    }
                }
            }

        }
    }
}
