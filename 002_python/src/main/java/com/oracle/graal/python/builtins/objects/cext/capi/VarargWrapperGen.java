/*
 * Exposes PyProcsWrapper.VarargWrapper to InteropLibrary so that an interop execute message on
 * such a wrapper reaches VarargWrapper.Execute. The cached variant holds its helper nodes as
 * adopted children and records, in a bit mask, which of two cases it has seen. Exactly two
 * arguments go to Execute.init together with the reference conversion, starargs, call, exception
 * and GIL nodes. Any other argument count goes to Execute.error. The uncached variant makes the
 * same choice on every call, passing the shared uncached node instances instead of children, and
 * both variants inherit accepts and the remaining messages from the PyProcsWrapper exports.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.argument.positional.ExecutePositionalStarargsNode;
import com.oracle.graal.python.nodes.call.special.CallVarargsMethodNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

@GeneratedBy(PyProcsWrapper.VarargWrapper.class)
final class VarargWrapperGen {

    private VarargWrapperGen() {
    }

    static {
        // Registering in the static initializer ties this export to VarargWrapper receivers as
        // soon as the class is loaded.
        LibraryExport.register(PyProcsWrapper.VarargWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(PyProcsWrapper.VarargWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, PyProcsWrapper.VarargWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.VarargWrapper;
            // The uncached library is bound to this one receiver and keeps no per-call state.
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof PyProcsWrapper.VarargWrapper;
            return new Cached(receiver);
        }

        @GeneratedBy(PyProcsWrapper.VarargWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Each of the six children stays null until the first two-argument call creates it.
             * The fast path in execute checks every one for null before using it.
             */
            @Child private CApiTransitions.PythonToNativeNewRefNode toNativeNode_;
            @Child private ExecutePositionalStarargsNode posStarargsNode_;
            @Child private CallVarargsMethodNode callNode_;
            @Child private CApiTransitions.NativeToPythonNode toJavaNode_;
            @Child private CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode_;
            @Child private GilNode gil_;
            /**
             * Bit 0b1 records that the two-argument case has been set up, and bit 0b10 records
             * that some other argument count has been seen. Both may be set. CompilationFinal lets
             * compiled code fold the mask to a constant, so every change to it happens behind
             * transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiverObj, Object... args) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiverObj) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                PyProcsWrapper.VarargWrapper receiver = (PyProcsWrapper.VarargWrapper) receiverObj;
                // Reading state once into a local keeps both checks below consistent within a
                // single call.
                int localState = state;
                if (localState != 0) {
                    // Once warmed up, a call such as execute(w, a, b) lands here: its bit is set,
                    // all children exist and the argument count is exactly two.
                    if ((localState & 0b1) != 0 && toNativeNode_ != null && posStarargsNode_ != null && callNode_ != null && toJavaNode_ != null && transformExceptionToNativeNode_ != null && gil_ != null && args.length == 2) {
                        return PyProcsWrapper.VarargWrapper.Execute.init(receiver, args, this.toNativeNode_, this.posStarargsNode_, this.callNode_, this.toJavaNode_, this.transformExceptionToNativeNode_, this.gil_);
                    }
                    // A count other than two, for example zero, one or three arguments, returns
                    // through Execute.error once that case has been recorded.
                    if ((localState & 0b10) != 0 && args.length != 2) {
                        return PyProcsWrapper.VarargWrapper.Execute.error(receiver, args);
                    }
                }
                // Getting here means the current case is not recorded yet. Compiled code is
                // discarded first because state is compilation-final and is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver, args);
            }

            /**
             * Chooses the case by argument count, records it in state and calls the matching
             * Execute method. The two-argument branch first creates and inserts all six helper
             * nodes, in the same order as init's parameters.
             */
            private Object executeAndSpecialize(PyProcsWrapper.VarargWrapper receiver, Object[] args) throws ArityException {
                int localState = state;
                if (args.length == 2) {
                    CApiTransitions.PythonToNativeNewRefNode toNativeNode;
                    toNativeNode = insert(CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create());
                    Objects.requireNonNull(toNativeNode,
                    "Specialization 'init(VarargWrapper, Object[], PythonToNativeNewRefNode, ExecutePositionalStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence makes the fully built child visible before the field
                    // that publishes it. Without it, a thread reading the field on the fast path
                    // could see a partly constructed node.
                    VarHandle.storeStoreFence();
                    this.toNativeNode_ = toNativeNode;
                    ExecutePositionalStarargsNode posStarargsNode;
                    posStarargsNode = insert(ExecutePositionalStarargsNode.create());
                    Objects.requireNonNull(posStarargsNode,
                    "Specialization 'init(VarargWrapper, Object[], PythonToNativeNewRefNode, ExecutePositionalStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'posStarargsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posStarargsNode_ = posStarargsNode;
                    CallVarargsMethodNode callNode;
                    callNode = insert(CallVarargsMethodNode.create());
                    Objects.requireNonNull(callNode,
                    "Specialization 'init(VarargWrapper, Object[], PythonToNativeNewRefNode, ExecutePositionalStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode;
                    CApiTransitions.NativeToPythonNode toJavaNode;
                    toJavaNode = insert(CApiTransitionsFactory.NativeToPythonNodeGen.create());
                    Objects.requireNonNull(toJavaNode,
                    "Specialization 'init(VarargWrapper, Object[], PythonToNativeNewRefNode, ExecutePositionalStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toJavaNode_ = toJavaNode;
                    CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode;
                    transformExceptionToNativeNode = insert(CExtNodesFactory.TransformExceptionToNativeNodeGen.create());
                    Objects.requireNonNull(transformExceptionToNativeNode,
                    "Specialization 'init(VarargWrapper, Object[], PythonToNativeNewRefNode, ExecutePositionalStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.transformExceptionToNativeNode_ = transformExceptionToNativeNode;
                    GilNode gil;
                    gil = insert(GilNode.create());
                    Objects.requireNonNull(gil,
                    "Specialization 'init(VarargWrapper, Object[], PythonToNativeNewRefNode, ExecutePositionalStarargsNode, CallVarargsMethodNode, NativeToPythonNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gil;
                    // The bit is set only after all six children are stored, so a set bit means
                    // the fields were written. The freshly created locals are passed straight to
                    // init instead of being read back from the fields.
                    this.state = localState = localState | 0b1;
                    return PyProcsWrapper.VarargWrapper.Execute.init(receiver, args, toNativeNode, posStarargsNode, callNode, toJavaNode, transformExceptionToNativeNode, gil);
                }
                if (args.length != 2) {
                    // This case needs no cached nodes. Setting 0b10 next to an existing 0b1 is
                    // allowed and leaves the node with both paths active.
                    this.state = localState = localState | 0b10;
                    return PyProcsWrapper.VarargWrapper.Execute.error(receiver, args);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {receiver, args});
            }

            @Override
            public NodeCost getCost() {
                // The cost follows the number of set bits. Zero bits means uninitialized. A single
                // bit, 0b1 or 0b10, means monomorphic, because s & (s - 1) then clears it to 0.
                // Both bits, 0b11, means polymorphic, because 0b11 & 0b10 gives 0b10, which is not
                // 0.
                int s = state;
                if (s == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((s & (s - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }

        @GeneratedBy(PyProcsWrapper.VarargWrapper.class)
        @DenyReplace
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Delegates to the inherited receiver check. The TruffleBoundary keeps this call
                // out of compiled code.
                return super.accepts(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiverObj, Object... args) throws ArityException {
                assert accepts(receiverObj) : "Invalid library usage. Library does not accept given receiver.";
                PyProcsWrapper.VarargWrapper receiver = (PyProcsWrapper.VarargWrapper) receiverObj;
                // Unlike the cached path, this records nothing, so a two-argument call always pays
                // for fetching the uncached nodes.
                if (args.length == 2) {
                    // Each helper is passed as its shared uncached instance rather than as an
                    // adopted child, so the same instances serve every receiver.
                    return PyProcsWrapper.VarargWrapper.Execute.init(receiver, args, CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), ExecutePositionalStarargsNode.getUncached(), CallVarargsMethodNode.getUncached(), CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
                }
                if (args.length != 2) {
                    // Any count other than two is handed to Execute.error, just as in the cached
                    // variant.
                    return PyProcsWrapper.VarargWrapper.Execute.error(receiver, args);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {receiver, args});
            }

        }

    }

}
