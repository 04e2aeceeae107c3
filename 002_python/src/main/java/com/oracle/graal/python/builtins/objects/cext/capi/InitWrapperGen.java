/*
 * Connects interop `execute` messages on a `PyProcsWrapper.InitWrapper` receiver to one of two
 * static routines, chosen by how many arguments arrive. Exactly three arguments go to
 * `Execute.init` together with helpers for positional and keyword star-args, a varargs call node,
 * native-to-Python conversion, an exception transform and the GIL; any other count goes to
 * `Execute.error`. In the `Cached` variant, bits 0 and 1 of `state_0_` mark which of the two
 * routines has been seen, and bits 2–3 are lent to an inlined keyword-expansion node. The first
 * call of each kind passes through `executeAndSpecialize`, which creates the helpers and sets the
 * bits. The `Uncached` variant makes the same choice on every call and uses uncached helpers.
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

@GeneratedBy(PyProcsWrapper.InitWrapper.class)
final class InitWrapperGen {

    static {
        // Runs when this class is initialized, so the export becomes available for `InitWrapper`
        // receivers.
        LibraryExport.register(PyProcsWrapper.InitWrapper.class, new InteropLibraryExports());
    }

    private InitWrapperGen() {
    }

    @GeneratedBy(PyProcsWrapper.InitWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to `InteropLibrary` for the `InitWrapper` receiver class.
            super(InteropLibrary.class, PyProcsWrapper.InitWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Each call builds a new `Uncached` for the given receiver, and the type check is only
            // an assertion.
            assert receiver instanceof PyProcsWrapper.InitWrapper;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.InitWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(PyProcsWrapper.InitWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Gives the inlined node access to this object's `state_0_` through method-handle
             * lookup, which is why that field is marked as unsafely accessed.
             */
            private static final InlineSupport.StateField STATE_0_Execute_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            /**
             * The keyword-expansion node is inlined and has no object of its own. Its state lives
             * in bits 2–3 of `state_0_` (`subUpdater(2, 2)` takes offset 2 and length 2, leaving
             * bits 0–1 to the two specializations), and its one reference lives in
             * `init_expandKwargsNode__field1_`. It is static because every call passes the owning
             * node as `inliningTarget`.
             */
            private static final ExpandKeywordStarargsNode INLINED_INIT_EXPAND_KWARGS_NODE_ = ExpandKeywordStarargsNodeGen.inline(
                            InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class,
                                            STATE_0_Execute_UPDATER.subUpdater(2, 2),
                                            InlineSupport.ReferenceField.create(MethodHandles.lookup(), "init_expandKwargsNode__field1_", Node.class)));

            /**
             * Bit 0 means `init` is active and bit 1 means `error` is active. Bits 2–3 are written
             * by the inlined node.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private ExecutePositionalStarargsNode init_posStarargsNode_;
            /**
             * Holds the inlined keyword node's child reference and is filled in by that node, not
             * by this class.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node init_expandKwargsNode__field1_;
            @Node.Child private CallVarargsMethodNode init_callNode_;
            @Node.Child private CApiTransitions.NativeToPythonNode init_toJavaNode_;
            @Node.Child private CExtNodes.TransformExceptionToNativeNode init_transformExceptionToNativeNode_;
            @Node.Child private GilNode init_gil_;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object arg0Value_, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.InitWrapper arg0Value = (PyProcsWrapper.InitWrapper) arg0Value_;
                int state_0 = state_0_;
                // Mask 3 tests bits 0 and 1 together; when neither is set, the call goes straight
                // to specialization.
                if ((state_0 & 3) != 0 /* is-active init or error */) {
                    if ((state_0 & 1) != 0 /* is-active init(InitWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */) {
                        ExecutePositionalStarargsNode posStarargsNode__ = init_posStarargsNode_;
                        CallVarargsMethodNode callNode__ = init_callNode_;
                        CApiTransitions.NativeToPythonNode toJavaNode__ = init_toJavaNode_;
                        CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = init_transformExceptionToNativeNode_;
                        GilNode gil__ = init_gil_;
                        // All five `init` children must be present, which only holds after a
                        // three-argument call has specialized.
                        if ((posStarargsNode__ != null) && (callNode__ != null) && (toJavaNode__ != null) && (transformExceptionToNativeNode__ != null) && (gil__ != null)) {
                            // The inlined keyword node reads its state and field from this node,
                            // so `this` must be the target passed in.
                            Node inliningTarget__ = this;
                            // Even when `init` is active, a call with another count skips it. For
                            // example, two arguments with only bit 0 set fall through to the slow
                            // path, which then sets bit 1.
                            if (arg1Value.length == 3) {
                                return PyProcsWrapper.InitWrapper.Execute.init(arg0Value, arg1Value, inliningTarget__, posStarargsNode__, INLINED_INIT_EXPAND_KWARGS_NODE_, callNode__, toJavaNode__,
                                                transformExceptionToNativeNode__, gil__);
                            }
                        }
                    }
                    if ((state_0 & 2) != 0 /* is-active error(InitWrapper, Object[]) */) {
                        // This guard is the exact complement of the `init` guard, so the two
                        // specializations never overlap.
                        if (!(arg1Value.length == 3)) {
                            return PyProcsWrapper.InitWrapper.Execute.error(arg0Value, arg1Value);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Returns `int` while `execute` returns `Object`, so both routines' results are boxed
             * on the way out.
             */
            private int executeAndSpecialize(PyProcsWrapper.InitWrapper arg0Value, Object[] arg1Value) throws ArityException {
                int state_0 = state_0_;
                // Stays null on the `error` branch, which needs no inlining target.
                Node inliningTarget__ = null;
                // The children for `init` are created only on the first three-argument call; the
                // `error` branch allocates nothing.
                if (arg1Value.length == 3) {
                    inliningTarget__ = this;
                    ExecutePositionalStarargsNode posStarargsNode__ = (ExecutePositionalStarargsNode) insert((ExecutePositionalStarargsNode.create()));
                    Objects.requireNonNull(posStarargsNode__,
                                    "Specialization 'init(InitWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'posStarargsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders construction before publication, so the fast path never
                    // reads a half-built child.
                    VarHandle.storeStoreFence();
                    init_posStarargsNode_ = posStarargsNode__;
                    CallVarargsMethodNode callNode__ = (CallVarargsMethodNode) insert((CallVarargsMethodNode.create()));
                    Objects.requireNonNull(callNode__,
                                    "Specialization 'init(InitWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    init_callNode_ = callNode__;
                    CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                    Objects.requireNonNull(toJavaNode__,
                                    "Specialization 'init(InitWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    init_toJavaNode_ = toJavaNode__;
                    CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = (CExtNodes.TransformExceptionToNativeNode) insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                    Objects.requireNonNull(transformExceptionToNativeNode__,
                                    "Specialization 'init(InitWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    init_transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                    GilNode gil__ = (GilNode) insert((GilNode.create()));
                    Objects.requireNonNull(gil__,
                                    "Specialization 'init(InitWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    init_gil_ = gil__;
                    // OR-ing keeps any `error` bit and inlined-node bits already set, and the
                    // state is published after all children are stored.
                    state_0 = state_0 | 0b1;
                    state_0_ = state_0;
                    return PyProcsWrapper.InitWrapper.Execute.init(arg0Value, arg1Value, inliningTarget__, posStarargsNode__, INLINED_INIT_EXPAND_KWARGS_NODE_, callNode__, toJavaNode__,
                                    transformExceptionToNativeNode__, gil__);
                }
                if (!(arg1Value.length == 3)) {
                    // Sets bit 1 and leaves bit 0 as it was. Once both bits are set, later calls
                    // of either count stay on the fast path.
                    state_0 = state_0 | 0b10;
                    state_0_ = state_0;
                    return PyProcsWrapper.InitWrapper.Execute.error(arg0Value, arg1Value);
                }
                // Reached only if neither guard matches. Since the guards are complements, every
                // length is handled by one of them.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                // `x & (x - 1)` clears the lowest set bit. State 1 or 2 gives 0 and reports
                // `MONOMORPHIC`, while state 3 gives 3 & 2 = 2 and reports `POLYMORPHIC`. The
                // inlined bits 2–3 are masked out first.
                if ((state_0 & 3) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 3 & (state_0 & 3) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }
        }

        @GeneratedBy(PyProcsWrapper.InitWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Delegates to the superclass behind a boundary so this slow path is not compiled
                // inline.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0Value_, Object... arg1Value) throws ArityException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.InitWrapper arg0Value = (PyProcsWrapper.InitWrapper) arg0Value_;
                // The uncached path passes `this` as the inlining target together with the
                // uncached keyword-expansion node, since no state can be stored here.
                if (arg1Value.length == 3) {
                    return PyProcsWrapper.InitWrapper.Execute.init(arg0Value, arg1Value, this, ExecutePositionalStarargsNode.getUncached(), ExpandKeywordStarargsNode.getUncached(),
                                    CallVarargsMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(),
                                    GilNode.getUncached());
                }
                // Any count other than three goes to `error`, mirroring the cached guard.
                if (!(arg1Value.length == 3)) {
                    return PyProcsWrapper.InitWrapper.Execute.error(arg0Value, arg1Value);
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{arg0Value, arg1Value});
            }
        }
    }
}
