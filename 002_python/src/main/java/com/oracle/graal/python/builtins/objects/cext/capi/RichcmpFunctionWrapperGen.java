/*
 * Makes PyProcsWrapper.RichcmpFunctionWrapper objects executable through InteropLibrary by sending
 * each interop execute call to the wrapper's own execute method, together with the five helper
 * nodes that method takes as parameters. The static initializer registers an export whose
 * factories produce either a Cached or an Uncached library. Cached creates and adopts the helpers
 * on its first call, records that in a state bit, and reuses them on a fast path afterwards.
 * Uncached passes each helper's uncached instance on every call, behind a Truffle boundary. Both
 * paths pass the same five kinds of helper in the same order, so the wrapper gets the same
 * argument shape either way.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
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

@GeneratedBy(PyProcsWrapper.RichcmpFunctionWrapper.class)
@SuppressWarnings("unused")
final class RichcmpFunctionWrapperGen {
    /**
     * The constructor is private because the enclosing class only holds the static registration
     * and the nested export types.
     */
    private RichcmpFunctionWrapperGen() {
    }

    static {
        // Runs when the class is loaded and links the receiver class to this export in Truffle's
        // library registry. Without it, an InteropLibrary lookup for a RichcmpFunctionWrapper
        // would not reach the Cached or Uncached code below.
        LibraryExport.register(PyProcsWrapper.RichcmpFunctionWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(PyProcsWrapper.RichcmpFunctionWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds the export to InteropLibrary as the library and to RichcmpFunctionWrapper as
            // the receiver class that both factories accept.
            super(InteropLibrary.class, PyProcsWrapper.RichcmpFunctionWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object $receiver) {
            // This is checked only when assertions are enabled. Otherwise a receiver of another
            // type would first fail at the cast inside execute.
            assert $receiver instanceof PyProcsWrapper.RichcmpFunctionWrapper;
            InteropLibrary uncached = new Uncached($receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object $receiver) {
            assert $receiver instanceof PyProcsWrapper.RichcmpFunctionWrapper;
            // Each call yields a new Cached with null helper fields and state 0, so each cached
            // library specializes on its own first execute.
            return new Cached($receiver);
        }

        @GeneratedBy(PyProcsWrapper.RichcmpFunctionWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {
            @Node.Child private CApiTransitions.NativeToPythonNode toJavaNode;
            @Node.Child private CallTernaryMethodNode callNode;
            @Node.Child private CApiTransitions.PythonToNativeNewRefNode toNativeNode;
            @Node.Child private CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode;
            @Node.Child private GilNode gil;
            /**
             * Bit 0 means all five helpers are installed, and 0 means no call has run yet. Because
             * the field is CompilationFinal, compiled code treats it as a constant, so it may only
             * change after transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state;

            protected Cached(Object $receiver) {
                super($receiver);
            }

            @Override
            public Object execute(@SuppressWarnings("hiding") Object $receiver, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.RichcmpFunctionWrapper receiver_ = (PyProcsWrapper.RichcmpFunctionWrapper) $receiver;
                int state_0 = state;
                CApiTransitions.NativeToPythonNode toJavaNode__;
                // The fast path needs bit 0 and every helper to be non-null. State and fields are
                // separate writes, so a thread that sees the bit before a field falls through to
                // re-specialization instead of handing a null helper to the wrapper.
                if (((state_0 & 0b1)) != 0 /* is-active execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode) */ && (toJavaNode__ = this.toJavaNode) != null) {
                    CallTernaryMethodNode callNode__ = this.callNode;
                    if (callNode__ != null) {
                        CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = this.toNativeNode;
                        if (toNativeNode__ != null) {
                            CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.transformExceptionToNativeNode;
                            if (transformExceptionToNativeNode__ != null) {
                                GilNode gil__ = this.gil;
                                if (gil__ != null) {
                                    return receiver_.execute(args, toJavaNode__, callNode__, toNativeNode__, transformExceptionToNativeNode__, gil__);
                                }
                            }
                        }
                    }
                }
                // Leaves compiled code and invalidates it, because executeAndSpecialize rewrites
                // child fields and the CompilationFinal state that compiled code assumed constant.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver_, args);
            }

            /**
             * Creates the helpers in the order the wrapper's execute takes them, adopts each one
             * through insert, publishes it and marks bit 0 in a local copy. Example: a first call
             * finds state 0, installs all five, writes state 1, and later calls take the fast
             * path. If a factory returned null, the NullPointerException is thrown before state is
             * written, so the next call tries again.
             */
            private Object executeAndSpecialize(PyProcsWrapper.RichcmpFunctionWrapper receiver_, Object[] args) throws ArityException {
                int state_0 = state;
                CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) super.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                if (toJavaNode__ != null) {
                    // The store-store fence orders the node's construction before the field store,
                    // so a thread that reads the field sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.toJavaNode = toJavaNode__;
                    // Only a local copy changes here. Other callers see the bit once it is written
                    // back after all five helpers succeed.
                    state_0 = state_0 | 0b1 /* add-active execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                CallTernaryMethodNode callNode__ = (CallTernaryMethodNode) super.insert((CallTernaryMethodNode.create()));
                if (callNode__ != null) {
                    VarHandle.storeStoreFence();
                    this.callNode = callNode__;
                    state_0 |= 0b1 /* add-active execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                CApiTransitions.PythonToNativeNewRefNode toNativeNode__ = (CApiTransitions.PythonToNativeNewRefNode) super.insert((CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create()));
                if (toNativeNode__ != null) {
                    VarHandle.storeStoreFence();
                    this.toNativeNode = toNativeNode__;
                    state_0 |= 0b1 /* add-active execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = (CExtNodes.TransformExceptionToNativeNode) super.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                if (transformExceptionToNativeNode__ != null) {
                    VarHandle.storeStoreFence();
                    this.transformExceptionToNativeNode = transformExceptionToNativeNode__;
                    state_0 |= 0b1 /* add-active execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                GilNode gil__ = (GilNode) super.insert((GilNode.create()));
                if (gil__ != null) {
                    VarHandle.storeStoreFence();
                    this.gil = gil__;
                    state_0 |= 0b1 /* add-active execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode) */;
                } else {
                    throw new NullPointerException("Specialization 'execute(RichcmpFunctionWrapper, Object[], NativeToPythonNode, CallTernaryMethodNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                // Written last, so a set bit in state means every helper field was assigned.
                state = state_0;
                // The first call finishes through the same wrapper method as the fast path, using
                // the helpers just created.
                return receiver_.execute(args, toJavaNode__, callNode__, toNativeNode__, transformExceptionToNativeNode__, gil__);
            }

            @Override
            public NodeCost getCost() {
                // Reports UNINITIALIZED while state is 0 and MONOMORPHIC once the single
                // specialization bit is set.
                int state_0 = state;
                if (state_0 == 0) {    return NodeCost.UNINITIALIZED;
                } else {    return NodeCost.MONOMORPHIC;
                }
            }
        }

        @GeneratedBy(PyProcsWrapper.RichcmpFunctionWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object $receiver) {
                super($receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(@SuppressWarnings("hiding") Object $receiver) {
                // Delegates the receiver check to the inherited one, kept behind a TruffleBoundary
                // like execute.
                return super.accepts($receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(@SuppressWarnings("hiding") Object $receiver, Object... args) throws ArityException {
                assert accepts($receiver) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.RichcmpFunctionWrapper receiver_ = (PyProcsWrapper.RichcmpFunctionWrapper) $receiver;
                // Passes each helper's getUncached() instance in the same order as the cached
                // path, so the wrapper gets the same argument shape and no node is created or
                // adopted per call.
                return receiver_.execute(args, CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CallTernaryMethodNode.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }
        }
    }
}
