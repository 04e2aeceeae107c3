/*
 * Connects PyProcsWrapper.GetAttrWrapper to InteropLibrary so that an interop execute on such a
 * wrapper is passed on to wrapper.execute together with five helper nodes. The static initializer
 * registers InteropLibraryExports. That export makes a Cached library, which keeps the helpers as
 * child fields, or an Uncached one, which uses the shared uncached instance of each helper. In a
 * Cached library the first execute sees state at zero, invalidates compiled code, creates and
 * adopts the helpers, sets state to 1 and delegates; later calls reuse the stored helpers. The two
 * paths call wrapper.execute with the same argument order.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNewRefNode;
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

@GeneratedBy(PyProcsWrapper.GetAttrWrapper.class)
final class GetAttrWrapperGen {

    static {
        // Runs once, when this class is initialized, and binds the wrapper class to the export
        // that creates its libraries.
        LibraryExport.register(PyProcsWrapper.GetAttrWrapper.class, new InteropLibraryExports());

    }

    private GetAttrWrapperGen() {
    }

    @GeneratedBy(PyProcsWrapper.GetAttrWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PyProcsWrapper.GetAttrWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The assert only catches a caller that passes a receiver of another type; the
            // uncached library keeps nothing beyond that receiver.
            assert receiver instanceof PyProcsWrapper.GetAttrWrapper;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // A new Cached starts with state at zero and all helper fields null, so its first
            // execute always goes through specialization.
            assert receiver instanceof PyProcsWrapper.GetAttrWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(PyProcsWrapper.GetAttrWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Compiled code treats this as a constant; it is only written after
             * transferToInterpreterAndInvalidate in the slow path.
             */
            @CompilerDirectives.CompilationFinal private int state;
            @Node.Child private PythonToNativeNewRefNode toNativeNode;
            @Node.Child private CallBinaryMethodNode executeNode;
            @Node.Child private NativeToPythonNode toJavaNode;
            @Node.Child private TransformExceptionToNativeNode transformExceptionToNativeNode;
            @Node.Child private GilNode gil;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.GetAttrWrapper wrapper = (PyProcsWrapper.GetAttrWrapper) receiver;
                int stateValue = this.state;
                // Any nonzero state counts as active, but all five fields are also checked, so a
                // call that sees state before the fields are visible falls back to specialization.
                if (stateValue != 0 /* is-active execute(PyProcsWrapper.GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */ && toNativeNode != null && executeNode != null && toJavaNode != null && transformExceptionToNativeNode != null && gil != null) {
                    return wrapper.execute(args, toNativeNode, executeNode, toJavaNode, transformExceptionToNativeNode, gil);
                }
                // Compiled code must be invalidated before the compilation-final state and child
                // fields change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(wrapper, args);
            }

            /**
             * Creates each helper, adopts it with insert, checks it for null, fences, and stores
             * it, in a fixed order; state changes only after all five are stored. Only
             * ArityException can escape, which fixes what wrapper.execute may throw.
             */
            private Object executeAndSpecialize(PyProcsWrapper.GetAttrWrapper wrapper, Object[] args) throws ArityException {
                int stateValue = this.state;
                // insert attaches the helper as a child of this library node, which assertAdopted
                // in execute depends on.
                PythonToNativeNewRefNode toNativeNodeValue = (PythonToNativeNewRefNode) this.insert((CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create()));
                Objects.requireNonNull(toNativeNodeValue, "Specialization 'execute(GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the node's construction writes visible before the reference is
                // published, so another thread reading the non-null field sees a complete node.
                VarHandle.storeStoreFence();
                this.toNativeNode = toNativeNodeValue = toNativeNodeValue;
                CallBinaryMethodNode executeNodeValue = (CallBinaryMethodNode) this.insert((CallBinaryMethodNode.create()));
                Objects.requireNonNull(executeNodeValue, "Specialization 'execute(GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.executeNode = executeNodeValue = executeNodeValue;
                NativeToPythonNode toJavaNodeValue = (NativeToPythonNode) this.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                Objects.requireNonNull(toJavaNodeValue, "Specialization 'execute(GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toJavaNode = toJavaNodeValue = toJavaNodeValue;
                TransformExceptionToNativeNode transformExceptionToNativeNodeValue = (TransformExceptionToNativeNode) this.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                Objects.requireNonNull(transformExceptionToNativeNodeValue, "Specialization 'execute(GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.transformExceptionToNativeNode = transformExceptionToNativeNodeValue = transformExceptionToNativeNodeValue;
                GilNode gilValue = (GilNode) this.insert((GilNode.create()));
                Objects.requireNonNull(gilValue, "Specialization 'execute(GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.gil = gilValue = gilValue;
                // Writing state last keeps the fast path from running while the helper fields are
                // still being filled.
                this.state = stateValue = stateValue | 0b1 /* add-active execute(PyProcsWrapper.GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */;
                // The first call passes the freshly created helpers directly instead of reading
                // the fields again.
                return wrapper.execute(args, toNativeNodeValue, executeNodeValue, toJavaNodeValue, transformExceptionToNativeNodeValue, gilValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports UNINITIALIZED until the first execute has specialized, then MONOMORPHIC,
                // because only one specialization exists.
                int stateValue = this.state;
                if (stateValue == 0 /* is-not execute(PyProcsWrapper.GetAttrWrapper, Object[], PythonToNativeNewRefNode, CallBinaryMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

        }

        @GeneratedBy(PyProcsWrapper.GetAttrWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            /**
             * The boundary keeps uncached dispatch out of partial evaluation, so compiled callers
             * call it instead of inlining it.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return super.accepts(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object receiver, Object... args) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.GetAttrWrapper wrapper = (PyProcsWrapper.GetAttrWrapper) receiver;
                // Unlike the cached path, nothing is stored between calls; the helper instances
                // passed here are the same on every call.
                return wrapper.execute(args, CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CallBinaryMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }

        }

    }

}
