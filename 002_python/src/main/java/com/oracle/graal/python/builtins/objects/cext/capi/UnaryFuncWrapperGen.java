/*
 * Exports InteropLibrary.execute for UnaryFuncWrapper by calling the wrapper's own execute with
 * the argument array and five helper nodes: PythonToNativeNewRefNode, CallUnaryMethodNode,
 * NativeToPythonNode, TransformExceptionToNativeNode and GilNode. Cached and Uncached extend the
 * matching classes in PyProcsWrapperGen and override only what execute needs, keeping the
 * inherited receiver check. Cached creates the five helpers on its first execute, stores them in
 * child fields and sets a one-bit state, so later calls reuse the stored nodes. Uncached needs no
 * state: on every call it passes the shared uncached instance of each helper.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory.TransformExceptionToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.PyProcsWrapper.UnaryFuncWrapper;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNewRefNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.PythonToNativeNewRefNodeGen;
import com.oracle.graal.python.nodes.call.special.CallUnaryMethodNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(UnaryFuncWrapper.class)
final class UnaryFuncWrapperGen {

    private UnaryFuncWrapperGen() {
    }

    static {
        // Runs once, when this class is initialized, and binds the export to UnaryFuncWrapper
        // receivers.
        LibraryExport.register(UnaryFuncWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(UnaryFuncWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, UnaryFuncWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverValue) {
            // With assertions disabled, a wrong receiver surfaces as a ClassCastException in the
            // constructor inherited from the parent.
            assert receiverValue instanceof UnaryFuncWrapper;
            InteropLibrary uncached = new Uncached(receiverValue);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiverValue) {
            assert receiverValue instanceof UnaryFuncWrapper;
            return new Cached(receiverValue);
        }

        @GeneratedBy(UnaryFuncWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Bit 0 is set once all five helper fields hold nodes. Because the field is
             * CompilationFinal, compiled code treats it as a constant, so any change to it must be
             * preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state;
            /**
             * Declared as children so that nodes stored through insert become adopted by this
             * library node and can be specialized and compiled with it.
             */
            @Node.Child private PythonToNativeNewRefNode toNativeNode;
            @Node.Child private CallUnaryMethodNode executeNode;
            @Node.Child private NativeToPythonNode toJavaNode;
            @Node.Child private TransformExceptionToNativeNode transformExceptionToNativeNode;
            @Node.Child private GilNode gil;

            protected Cached(Object receiverValue) {
                super(receiverValue);
            }

            @Override
            public Object execute(Object receiverValue, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                // The helper nodes are inserted as children of this node, so the cached library
                // must already sit in a node tree when execute runs.
                assert assertAdopted();
                UnaryFuncWrapper receiver = (UnaryFuncWrapper) receiverValue;
                int state_ = state;
                if (state_ != 0 /* is-active execute(UnaryFuncWrapper, Object[], PythonToNativeNewRefNode, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */) {
                    PythonToNativeNewRefNode toNativeNode_ = this.toNativeNode;
                    CallUnaryMethodNode executeNode_ = this.executeNode;
                    NativeToPythonNode toJavaNode_ = this.toJavaNode;
                    TransformExceptionToNativeNode transformExceptionToNativeNode_ = this.transformExceptionToNativeNode;
                    GilNode gil_ = this.gil;
                    // Each field is checked for null as well as the state bit. If a thread sees
                    // the bit before all five stores, the call falls through to the slow path
                    // instead of passing a null node to the wrapper.
                    if (toNativeNode_ != null && executeNode_ != null && toJavaNode_ != null && transformExceptionToNativeNode_ != null && gil_ != null) {
                        return receiver.execute(args, toNativeNode_, executeNode_, toJavaNode_, transformExceptionToNativeNode_, gil_);
                    }
                }
                // This leaves compiled code and invalidates it, because the slow path changes the
                // CompilationFinal state that the compiled code assumed to be constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver, args);
            }

            /**
             * Creates each helper, adopts it through insert, rejects a null result, and publishes
             * it to its field. After that it sets the state bit and runs the call with the fresh
             * nodes. For example, on the first call state is 0: the five nodes are created, state
             * becomes 0b1, and every later call takes the fast path in execute. A slow-path call
             * that repeats after a null check fails replaces all five nodes.
             */
            private Object executeAndSpecialize(UnaryFuncWrapper receiver, Object[] args) throws ArityException {
                int state_ = state;
                PythonToNativeNewRefNode toNativeNode_ = insert(PythonToNativeNewRefNodeGen.create());
                Objects.requireNonNull(toNativeNode_, "Specialization 'execute(UnaryFuncWrapper, Object[], PythonToNativeNewRefNode, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the node's construction before its publication in the field, so
                // another thread that reads the field sees a fully built node.
                VarHandle.storeStoreFence();
                this.toNativeNode = toNativeNode_;
                CallUnaryMethodNode executeNode_ = insert(CallUnaryMethodNode.create());
                Objects.requireNonNull(executeNode_, "Specialization 'execute(UnaryFuncWrapper, Object[], PythonToNativeNewRefNode, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.executeNode = executeNode_;
                NativeToPythonNode toJavaNode_ = insert(NativeToPythonNodeGen.create());
                Objects.requireNonNull(toJavaNode_, "Specialization 'execute(UnaryFuncWrapper, Object[], PythonToNativeNewRefNode, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toJavaNode = toJavaNode_;
                TransformExceptionToNativeNode transformExceptionToNativeNode_ = insert(TransformExceptionToNativeNodeGen.create());
                Objects.requireNonNull(transformExceptionToNativeNode_, "Specialization 'execute(UnaryFuncWrapper, Object[], PythonToNativeNewRefNode, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.transformExceptionToNativeNode = transformExceptionToNativeNode_;
                GilNode gil_ = insert(GilNode.create());
                Objects.requireNonNull(gil_, "Specialization 'execute(UnaryFuncWrapper, Object[], PythonToNativeNewRefNode, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil = gil_;
                // The bit is written only after all five fields are stored, and the result is
                // saved back into the local copy for consistency.
                this.state = state_ = state_ | 0b1 /* add-active execute(UnaryFuncWrapper, Object[], PythonToNativeNewRefNode, CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */;
                // The first call's result comes from the same nodes that were just cached.
                return receiver.execute(args, toNativeNode_, executeNode_, toJavaNode_, transformExceptionToNativeNode_, gil_);
            }

            @Override
            public NodeCost getCost() {
                int state_ = state;
                // The cost is UNINITIALIZED until the first execute sets the bit. After that it is
                // MONOMORPHIC, because there is only one specialization.
                if (state_ == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }
        @GeneratedBy(UnaryFuncWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiverValue) {
                super(receiverValue);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiverValue) {
                // This delegates to the parent's check, but under a boundary of its own so the
                // check is not inlined.
                return super.accepts(receiverValue);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object receiverValue, Object... args) throws ArityException {
                assert accepts(receiverValue) : "Invalid library usage. Library does not accept given receiver.";
                UnaryFuncWrapper receiver = (UnaryFuncWrapper) receiverValue;
                // Each helper is obtained through getUncached on every call, so nothing is stored
                // and no specialization state exists.
                return receiver.execute(args, PythonToNativeNewRefNodeGen.getUncached(), CallUnaryMethodNode.getUncached(), NativeToPythonNodeGen.getUncached(), TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }

        }
    }
}
