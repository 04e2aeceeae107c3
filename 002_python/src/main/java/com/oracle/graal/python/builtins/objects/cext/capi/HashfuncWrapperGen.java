/*
 * Connects interop `execute` messages on a `PyProcsWrapper.HashfuncWrapper` receiver to that
 * receiver's own `execute` method, passing it the argument array and four helper nodes: a
 * unary-method call node, a native-to-Python conversion node, an exception-to-native transform
 * node and a GIL node. The `Cached` variant creates these helpers on its first call, adopts them
 * as child nodes and sets one state bit, so later calls take a fast path that only reads fields.
 * The `Uncached` variant runs behind a Truffle boundary and passes the shared uncached helper
 * instances on every call. Both variants are made by the export that the static initializer
 * registers.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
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

@GeneratedBy(PyProcsWrapper.HashfuncWrapper.class)
final class HashfuncWrapperGen {

    static {
        // Registration runs when this class is initialized, and only after that can the library
        // resolve this export for `HashfuncWrapper` receivers.
        LibraryExport.register(PyProcsWrapper.HashfuncWrapper.class, new InteropLibraryExports());
    }

    /**
     * Never instantiated, because the class only carries the registration and its nested types.
     */
    private HashfuncWrapperGen() {
    }

    @GeneratedBy(PyProcsWrapper.HashfuncWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to `InteropLibrary` for the `HashfuncWrapper` receiver class.
            super(InteropLibrary.class, PyProcsWrapper.HashfuncWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Each call builds a new `Uncached` for the given receiver, and the type check is only
            // an assertion.
            assert receiver instanceof PyProcsWrapper.HashfuncWrapper;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.HashfuncWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(PyProcsWrapper.HashfuncWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Bit 0 is set once all four helper children exist. Because the field is
             * compilation-final, compiled code treats it as constant, so a change has to go
             * through invalidation first.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * The four child fields stay null until the first call specializes, and after that
             * they never change.
             */
            @Node.Child private CallUnaryMethodNode executeNode_;
            @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode_;
            @Node.Child private CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode_;
            @Node.Child private GilNode gil_;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object arg0Value_, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.HashfuncWrapper arg0Value = (PyProcsWrapper.HashfuncWrapper) arg0Value_;
                // State and children are read once into locals so that the guard and the call see
                // the same values.
                int state_0 = state_0_;
                {
                    CallUnaryMethodNode executeNode__ = executeNode_;
                    CApiTransitions.NativeToPythonNode toJavaNode__ = toJavaNode_;
                    CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = transformExceptionToNativeNode_;
                    GilNode gil__ = gil_;
                    // The fast path needs the state bit and every child to be non-null; if any is
                    // missing, control falls to the slow path below.
                    if (state_0 != 0 && (executeNode__ != null) && (toJavaNode__ != null) && (transformExceptionToNativeNode__ != null)
                                    && (gil__ != null)) {
                        return arg0Value.execute(arg1Value, executeNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
                    }
                }
                // Compiled code that assumed the old state is discarded before the slow path
                // rewrites fields.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            private Object executeAndSpecialize(PyProcsWrapper.HashfuncWrapper arg0Value, Object[] arg1Value) throws ArityException {
                int state_0 = state_0_;
                // `insert` adopts the new node as a child of this node so that it gets a parent in
                // the tree.
                CallUnaryMethodNode executeNode__ = (CallUnaryMethodNode) insert((CallUnaryMethodNode.create()));
                // A null from the factory fails here with a `NullPointerException` instead of
                // being stored.
                Objects.requireNonNull(executeNode__,
                                "Specialization 'execute(HashfuncWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the node's construction writes before the write that publishes
                // the field, so a reader of the fast path never sees a half-built child.
                VarHandle.storeStoreFence();
                executeNode_ = executeNode__;
                CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                Objects.requireNonNull(toJavaNode__,
                                "Specialization 'execute(HashfuncWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                toJavaNode_ = toJavaNode__;
                CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = (CExtNodes.TransformExceptionToNativeNode) insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                Objects.requireNonNull(transformExceptionToNativeNode__,
                                "Specialization 'execute(HashfuncWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                GilNode gil__ = (GilNode) insert((GilNode.create()));
                Objects.requireNonNull(gil__,
                                "Specialization 'execute(HashfuncWrapper, Object[], CallUnaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                gil_ = gil__;
                // The state bit is written only after all four children are stored, which keeps
                // the fast-path guard consistent.
                state_0 = state_0 | 0b1;
                state_0_ = state_0;
                // The first call is served directly with the freshly created helpers.
                return arg0Value.execute(arg1Value, executeNode__, toJavaNode__, transformExceptionToNativeNode__, gil__);
            }

            @Override
            public NodeCost getCost() {
                // With a single specialization, state 0 reports `UNINITIALIZED` and any other
                // value reports `MONOMORPHIC`.
                int state_0 = state_0_;
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @GeneratedBy(PyProcsWrapper.HashfuncWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Delegates to the superclass, but behind a boundary so this slow path is not
                // compiled inline.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object arg0Value_, Object... arg1Value) throws ArityException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.HashfuncWrapper arg0Value = (PyProcsWrapper.HashfuncWrapper) arg0Value_;
                // No state is kept: the uncached helpers are fetched on every call, and an
                // `ArityException` from the receiver propagates unchanged.
                return arg0Value.execute(arg1Value, CallUnaryMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(),
                                CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }
        }
    }
}
