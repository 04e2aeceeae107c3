/*
 * Connects PyProcsWrapper.SsizeargfuncWrapper to Truffle's InteropLibrary, so that an interop
 * execute message on such a wrapper is passed to the wrapper's own execute method together with
 * five helper nodes. A static initializer registers the export once, when the class loads. The
 * export then hands out one of two libraries. The uncached library fetches shared uncached helpers
 * on every call. The cached library creates its own helpers on the first call and keeps them as
 * children. In the cached library, the state bit and the five child fields are shared state: the
 * fast path needs the bit set and all five helpers present, and otherwise drops to the interpreter
 * to build them.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.call.special.CallBinaryMethodNode;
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

@GeneratedBy(PyProcsWrapper.SsizeargfuncWrapper.class)
@SuppressWarnings("javadoc")
final class SsizeargfuncWrapperGen {
    /**
     * Private and never called here; the class only holds the nested export types and the
     * registration below.
     */
    private SsizeargfuncWrapperGen() {
    }

    static {
        // Runs once, during class initialization, and ties this export to the wrapper class so
        // that library lookups for that receiver class can find it.
        LibraryExport.register(PyProcsWrapper.SsizeargfuncWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(PyProcsWrapper.SsizeargfuncWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds the export to InteropLibrary as the library and to the wrapper class as the
            // receiver type.
            super(InteropLibrary.class, PyProcsWrapper.SsizeargfuncWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Checked only when assertions are enabled; a receiver of any other class would fail
            // the cast later in execute.
            assert receiver instanceof PyProcsWrapper.SsizeargfuncWrapper;
            InteropLibrary uncached = new InteropLibraryExports.Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.SsizeargfuncWrapper;
            return new InteropLibraryExports.Cached(receiver);
        }

        @GeneratedBy(PyProcsWrapper.SsizeargfuncWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Acceptance is decided entirely by the parent; the override only adds the
                // boundary, which keeps the call out of compiled code.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiver, Object... arguments) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.SsizeargfuncWrapper receiver0 = (PyProcsWrapper.SsizeargfuncWrapper) receiver;
                // Each call fetches the uncached singleton of every helper, so this library keeps
                // no per-call state and needs no specialization step.
                return receiver0.execute(arguments, CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CallBinaryMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }

        }

        @GeneratedBy(PyProcsWrapper.SsizeargfuncWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Bit 0 is set once all five helpers exist. Compiled code treats this field as a
             * constant, which is why any change to it must be preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * This field and the four below stay null until the first execute. They are filled by
             * executeAndSpecialize and are never reset.
             */
            @Node.Child private CApiTransitions.PythonToNativeNewRefNode toNativeNode;
            @Node.Child private CallBinaryMethodNode executeNode;
            @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode;
            @Node.Child private CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode;
            @Node.Child private GilNode gil;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.SsizeargfuncWrapper receiver_ = (PyProcsWrapper.SsizeargfuncWrapper) receiver;
                // The state is read once into a local, so all the checks below test the same
                // snapshot.
                int s0_ = state_0_;
                // Even with the bit set, each helper is checked for null; a call that sees any
                // missing helper goes down the slow path instead of passing null.
                if (s0_ != 0) {
                    CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = this.toNativeNode;
                    if (toNativeNode__ != null) {
                        CallBinaryMethodNode executeNode__ = this.executeNode;
                        if (executeNode__ != null) {
                            CApiTransitions.NativeToPythonNode toJavaNode__ = this.toJavaNode;
                            if (toJavaNode__ != null) {
                                CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.transformExceptionToNativeNode;
                                if (transformExceptionToNativeNode__ != null) {
                                    GilNode gil__ = this.gil;
                                    if (gil__ != null) {
                                        return receiver_.execute(arguments, toNativeNode__, executeNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
                                    }
                                }
                            }
                        }
                    }
                }
                // Discards compiled code that assumed the uninitialized state before the node tree
                // is changed.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver_, arguments);
            }

            private Object executeAndSpecialize(PyProcsWrapper.SsizeargfuncWrapper receiver, Object[] arguments) throws ArityException {
                int s0_ = state_0_;
                CApiTransitions.PythonToNativeNewRefNode toNativeNode__;
                // insert adopts the new node as a child of this library, so each cached library
                // gets its own helper rather than a shared one.
                toNativeNode__ = this.insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                // A null from the factory fails here with a NullPointerException carrying this
                // message, before any field is written.
                Objects.requireNonNull(toNativeNode__, "Specialization 'execute(SsizeargfuncWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)" + "' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the stores that build the node before the store that publishes it, so a
                // thread that reads a non-null field sees a fully built helper.
                VarHandle.storeStoreFence();
                this.toNativeNode = toNativeNode__;
                CallBinaryMethodNode executeNode__;
                executeNode__ = this.insert(CallBinaryMethodNode.create());
                Objects.requireNonNull(executeNode__, "Specialization 'execute(SsizeargfuncWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)" + "' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.executeNode = executeNode__;
                CApiTransitions.NativeToPythonNode toJavaNode__;
                toJavaNode__ = this.insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
                Objects.requireNonNull(toJavaNode__, "Specialization 'execute(SsizeargfuncWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)" + "' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toJavaNode = toJavaNode__;
                CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__;
                transformExceptionToNativeNode__ = this.insert(CExtNodesFactory.TransformExceptionToNativeNodeGen.create());
                Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'execute(SsizeargfuncWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)" + "' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.transformExceptionToNativeNode = transformExceptionToNativeNode__;
                GilNode gil__;
                gil__ = this.insert(GilNode.create());
                Objects.requireNonNull(gil__, "Specialization 'execute(SsizeargfuncWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)" + "' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil = gil__;
                // The bit is set only after all five fields are assigned. For example, a state of
                // 0 becomes 0b1 = 1, and later calls take the fast path.
                this.state_0_ = s0_ = s0_ | 0b1;
                // The first call gets its result from the same receiver execute as the fast path,
                // using the helpers just created.
                return receiver.execute(arguments, toNativeNode__, executeNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
            }

            @Override
            public NodeCost getCost() {
                int s0_ = state_0_;
                // There is one specialization, so the cost is either UNINITIALIZED before the
                // first call or MONOMORPHIC after it.
                return s0_ == 0 ? NodeCost.UNINITIALIZED : NodeCost.MONOMORPHIC;
            }

        }
    }
}
