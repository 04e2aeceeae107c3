/*
 * Lets a PyProcsWrapper.TernaryFunctionWrapper be executed through InteropLibrary: a call with
 * exactly three arguments goes to the wrapper's Execute.call, and any other argument count goes to
 * Execute.error. The static initializer registers InteropLibraryExports, which hands out one of
 * two libraries. Cached specializes itself on first use and keeps its helper nodes as children.
 * Uncached passes shared uncached helper nodes on every call. In Cached, bit 0 of state_0_ records
 * that the three-argument case is set up and bit 1 records the wrong-arity case; execute tests
 * these bits and, if neither matches, falls back to executeAndSpecialize, which builds what is
 * needed, sets the bit and runs the case.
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

@GeneratedBy(PyProcsWrapper.TernaryFunctionWrapper.class)
final class TernaryFunctionWrapperGen {

    private TernaryFunctionWrapperGen() {
    }

    static {
        // Registration runs once, when this class is initialized, and binds the export to the
        // wrapper class so interop lookups for that receiver type find these libraries.
        LibraryExport.register(PyProcsWrapper.TernaryFunctionWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(PyProcsWrapper.TernaryFunctionWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PyProcsWrapper.TernaryFunctionWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver_) {
            assert receiver_ instanceof PyProcsWrapper.TernaryFunctionWrapper;
            // The uncached library still holds its receiver, so one instance serves only the
            // wrapper it was created for.
            InteropLibrary uncached_ = new Uncached(receiver_);
            return uncached_;
        }

        @Override
        protected InteropLibrary createCached(Object receiver_) {
            assert receiver_ instanceof PyProcsWrapper.TernaryFunctionWrapper;
            // Each cached library starts with state_0_ at zero, so its first execute always goes
            // through executeAndSpecialize.
            return new Cached(receiver_);
        }

        @GeneratedBy(PyProcsWrapper.TernaryFunctionWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * This updater gives atomic, field-handle access to state_0_, so the inlined keyword
             * expansion node can own part of the same int instead of a separate field.
             */
            private static final InlineSupport.StateField STATE_0_Execute_UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // The inlined keyword expansion node keeps its state in bits 2..3 of state_0_
            private static final ExpandKeywordStarargsNode INLINED_CALL_EXPAND_KWARGS_NODE_ = ExpandKeywordStarargsNodeGen.inline(InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class, new InlineSupport.InlinableField[] {Cached.STATE_0_Execute_UPDATER.subUpdater(2, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "call_expandKwargsNode__field1_", Node.class)}));

            /**
             * Bit 0 means the three-argument call case is active and bit 1 means the wrong-arity
             * error case is active. Because the field is compilation-final, compiled code treats
             * its value as a constant, so every change must first invalidate that code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            @Node.Child private ExecutePositionalStarargsNode call_posStarargsNode_;
            /**
             * Child slot owned by the inlined keyword expansion node; it is reached only through
             * the ReferenceField handed to that node, not read directly here.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Node call_expandKwargsNode__field1_;
            @Node.Child private CallVarargsMethodNode call_callNode_;
            @Node.Child private CApiTransitions.NativeToPythonNode call_toJavaNode_;
            @Node.Child private CApiTransitions.PythonToNativeNewRefNode call_toNativeNode_;
            @Node.Child private CExtNodes.TransformExceptionToNativeNode call_transformExceptionToNativeNode_;
            @Node.Child private GilNode call_gil_;

            protected Cached(Object receiver_) {
                super(receiver_);
            }

            @Override
            public Object execute(Object receiver_, Object... argValues) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.TernaryFunctionWrapper receiver = (PyProcsWrapper.TernaryFunctionWrapper) receiver_;
                int state_0 = state_0_;
                // Masking with 0b11 looks only at the two case bits, so state held by the inlined
                // node in bits 2 and 3 never makes the library count as specialized.
                if ((state_0 & 0b11) != 0 /* is-active */) {
                    if ((state_0 & 0b1) != 0 /* is-selected */) {
                        ExecutePositionalStarargsNode posStarargsNode__ = this.call_posStarargsNode_;
                        CallVarargsMethodNode callNode__ = this.call_callNode_;
                        CApiTransitions.NativeToPythonNode toJavaNode__ = this.call_toJavaNode_;
                        CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = this.call_toNativeNode_;
                        CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.call_transformExceptionToNativeNode_;
                        GilNode gil__ = this.call_gil_;
                        // If any child is still unset, the fast path is skipped and control falls
                        // through to executeAndSpecialize rather than passing a null node to
                        // Execute.call.
                        if (posStarargsNode__ != null && callNode__ != null && toJavaNode__ != null && toNativeNode__ != null && transformExceptionToNativeNode__ != null && gil__ != null) {
                            if (argValues.length == 3) {
                                // Passing this as the inlining target lets the inlined keyword
                                // node find its state bits and child field on this object.
                                Node inliningTarget__ = this;
                                return PyProcsWrapper.TernaryFunctionWrapper.Execute.call(receiver, argValues, inliningTarget__, posStarargsNode__, INLINED_CALL_EXPAND_KWARGS_NODE_, callNode__, toJavaNode__, toNativeNode__, transformExceptionToNativeNode__, gil__);
                            }
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-selected */) {
                        // Example: with bit 1 set and two arguments, execute goes straight to
                        // Execute.error without touching any child node.
                        if (argValues.length != 3) {
                            return PyProcsWrapper.TernaryFunctionWrapper.Execute.error(receiver, argValues);
                        }
                    }
                }
                // Leaves compiled code and discards it, since the specialization below may change
                // state_0_, which compiled code assumed constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver, argValues);
            }

            /**
             * Runs in the interpreter after a state miss. It decides the case from
             * argValues.length alone, builds any nodes that case needs, records the case in
             * state_0_ and then performs it, so the caller gets the same result as a fast-path
             * hit.
             */
            private Object executeAndSpecialize(PyProcsWrapper.TernaryFunctionWrapper receiver, Object[] argValues) throws ArityException {
                int state_0 = state_0_;
                Node inliningTarget__ = null;
                if (argValues.length == 3) {
                    inliningTarget__ = this;
                    ExecutePositionalStarargsNode posStarargsNode__;
                    // insert adopts the new node as a child of this library, which it must be
                    // before it can run in this tree.
                    posStarargsNode__ = this.insert((ExecutePositionalStarargsNode.create()));
                    posStarargsNode__ = Objects.requireNonNull(posStarargsNode__, "Specialization 'call(TernaryFunctionWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'posStarargsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the fully built child visible before the field that
                    // publishes it, so another thread that sees the field never sees a half-built
                    // node.
                    VarHandle.storeStoreFence();
                    this.call_posStarargsNode_ = posStarargsNode__;
                    CallVarargsMethodNode callNode__;
                    callNode__ = this.insert((CallVarargsMethodNode.create()));
                    callNode__ = Objects.requireNonNull(callNode__, "Specialization 'call(TernaryFunctionWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_callNode_ = callNode__;
                    CApiTransitions.NativeToPythonNode toJavaNode__;
                    toJavaNode__ = this.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                    toJavaNode__ = Objects.requireNonNull(toJavaNode__, "Specialization 'call(TernaryFunctionWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_toJavaNode_ = toJavaNode__;
                    CApiTransitions.PythonToNativeNewRefNode toNativeNode__;
                    toNativeNode__ = this.insert((CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create()));
                    toNativeNode__ = Objects.requireNonNull(toNativeNode__, "Specialization 'call(TernaryFunctionWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_toNativeNode_ = toNativeNode__;
                    CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__;
                    transformExceptionToNativeNode__ = this.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                    transformExceptionToNativeNode__ = Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'call(TernaryFunctionWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                    GilNode gil__;
                    gil__ = this.insert((GilNode.create()));
                    gil__ = Objects.requireNonNull(gil__, "Specialization 'call(TernaryFunctionWrapper, Object[], Node, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, CallVarargsMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_gil_ = gil__;
                    // Bit 0 is set only after all six children are stored. A thread that sees the
                    // bit then also finds the children, and the null check in execute covers any
                    // gap.
                    state_0 = state_0 | 0b1 /* add-selected */;
                    state_0_ = state_0;
                    return PyProcsWrapper.TernaryFunctionWrapper.Execute.call(receiver, argValues, inliningTarget__, posStarargsNode__, INLINED_CALL_EXPAND_KWARGS_NODE_, callNode__, toJavaNode__, toNativeNode__, transformExceptionToNativeNode__, gil__);
                }
                // The error case needs no cached nodes, so only bit 1 is added. A library that has
                // seen both three and four arguments ends with both bits set.
                if (argValues.length != 3) {
                    state_0 = state_0 | 0b10 /* add-selected */;
                    state_0_ = state_0;
                    return PyProcsWrapper.TernaryFunctionWrapper.Execute.error(receiver, argValues);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, receiver, argValues);
            }

            @Override
            public NodeCost getCost() {
                // Example: state 0b01 gives 0b01 & 0b00 = 0, MONOMORPHIC; state 0b11 gives 0b11 &
                // 0b10 = 0b10, not zero, POLYMORPHIC; state 0 is UNINITIALIZED. Bits 2 and 3 are
                // masked out before the test.
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0 /* is-uninitialized */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11 & (state_0 & 0b11) - 1) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                } else {
                    return NodeCost.POLYMORPHIC;
                }
            }

        }
        @GeneratedBy(PyProcsWrapper.TernaryFunctionWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver_) {
                super(receiver_);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver_) {
                // Delegates to the parent check but behind a boundary, so the partial evaluator
                // does not inline it.
                return super.accepts(receiver_);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiver_, Object... argValues) throws ArityException {
                assert accepts(receiver_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.TernaryFunctionWrapper receiver = (PyProcsWrapper.TernaryFunctionWrapper) receiver_;
                // Same three-argument path as the cached form, but each helper comes from its
                // shared uncached instance, and this stands in as the inlining target.
                if (argValues.length == 3) {
                    return PyProcsWrapper.TernaryFunctionWrapper.Execute.call(receiver, argValues, this, (ExecutePositionalStarargsNode.getUncached()), (ExpandKeywordStarargsNode.getUncached()), (CallVarargsMethodNode.getUncached()), (CApiTransitionsFactory.NativeToPythonNodeGen.getUncached()), (CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached()), (CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached()), (GilNode.getUncached()));
                }
                // Any count other than three reaches Execute.error here, just as bit 1 does in the
                // cached form.
                if (argValues.length != 3) {
                    return PyProcsWrapper.TernaryFunctionWrapper.Execute.error(receiver, argValues);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, receiver, argValues);
            }

        }
    }
}
