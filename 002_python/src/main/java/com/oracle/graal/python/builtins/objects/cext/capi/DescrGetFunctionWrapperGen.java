/*
 * Registers an InteropLibrary export that makes a DescrGetFunctionWrapper executable. An execute
 * call with exactly three arguments goes to DescrGetFunctionWrapper.Execute.call, together with a
 * ternary call node, converters for each direction, an exception-transform node and a GIL node.
 * Any other argument count goes to Execute.error. Cached and Uncached extend the matching
 * PyProcsWrapperGen classes and pass the receiver to their constructors; they override execute,
 * and Uncached also overrides accepts. Cached creates its five children together on the first
 * three-argument call and records in state bits which branch has run; getCost reads those bits.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodes.TransformExceptionToNativeNode;
import com.oracle.graal.python.builtins.objects.cext.capi.CExtNodesFactory.TransformExceptionToNativeNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.PyProcsWrapper.DescrGetFunctionWrapper;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.NativeToPythonNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions.PythonToNativeNewRefNode;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.NativeToPythonNodeGen;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory.PythonToNativeNewRefNodeGen;
import com.oracle.graal.python.nodes.call.special.CallTernaryMethodNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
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

@GeneratedBy(DescrGetFunctionWrapper.class)
@SuppressWarnings("javadoc")
final class DescrGetFunctionWrapperGen {

    private DescrGetFunctionWrapperGen() {
    }

    static {
        // Runs on class initialization; from then on InteropLibrary lookups for a
        // DescrGetFunctionWrapper receiver resolve to this export.
        LibraryExport.register(DescrGetFunctionWrapper.class, new InteropLibraryExports());
    }

    @GeneratedBy(DescrGetFunctionWrapper.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, DescrGetFunctionWrapper.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            assert receiver instanceof DescrGetFunctionWrapper;
            // Unlike the array wrapper's export, the receiver is passed into the constructor and
            // on to the PyProcsWrapperGen superclass.
            InteropLibrary uncached = new Uncached(receiver);

            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof DescrGetFunctionWrapper;
            return new Cached(receiver);
        }

        @SuppressWarnings("javadoc")
        @GeneratedBy(DescrGetFunctionWrapper.class)
        private static final class Cached extends PyProcsWrapperGen.InteropLibraryExports.Cached {

            /**
             * Bit 0b1 marks the three-argument call branch as active and 0b10 the error branch;
             * both can be set at once.
             */
            @CompilationFinal private int state_0_;
            /**
             * These five children are created together in executeAndSpecialize and used only by
             * the three-argument branch.
             */
            @Child private CallTernaryMethodNode call_callNode_;
            @Child private NativeToPythonNode call_toJavaNode_;
            @Child private PythonToNativeNewRefNode call_toNativeNode_;
            @Child private TransformExceptionToNativeNode call_transformExceptionToNativeNode_;
            @Child private GilNode call_gil_;

            protected Cached(Object receiver) {
                super(receiver);
            }

            @Override
            public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();

                DescrGetFunctionWrapper receiver_ = (DescrGetFunctionWrapper) receiver;
                Object[] args_ = arguments;
                int state_0 = this.state_0_;

                // The branch is chosen by argument count first; for example, a three-argument call
                // with bit 0b1 set and all children present goes straight to Execute.call.
                if (args_.length == 3) {
                    CallTernaryMethodNode callNode__ = this.call_callNode_;
                    NativeToPythonNode toJavaNode__ = this.call_toJavaNode_;
                    PythonToNativeNewRefNode toNativeNode__ = this.call_toNativeNode_;
                    TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.call_transformExceptionToNativeNode_;
                    GilNode gil__ = this.call_gil_;
                    // The null checks guard against a reader that sees the state bit before every
                    // child store is visible.
                    if ((state_0 & 0b1) == 0b1 /* is-active call */
                                    && callNode__ != null
                                    && toJavaNode__ != null
                                    && toNativeNode__ != null
                                    && transformExceptionToNativeNode__ != null
                                    && gil__ != null) {
                        return DescrGetFunctionWrapper.Execute.call(receiver_, args_, callNode__, toJavaNode__, toNativeNode__, transformExceptionToNativeNode__, gil__);
                    }
                }
                // Tested only for counts other than three, so a three-argument call that arrives
                // while only the error bit is set falls through to specialization.
                if ((state_0 & 0b10) != 0 /* is-active error */ && args_.length != 3) {
                    return DescrGetFunctionWrapper.Execute.error(receiver_, args_);
                }
                // Deoptimizes before executeAndSpecialize changes compilation-final state and
                // children.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiver_, args_);
            }

            /**
             * Declares only ArityException, so Execute.call and Execute.error as used here can
             * throw no other checked exception.
             */
            private Object executeAndSpecialize(DescrGetFunctionWrapper receiver_, Object[] args_) throws ArityException {
                int state_0 = this.state_0_;
                if (args_.length == 3) {
                    // Each child is created, checked for null, fenced and stored in turn, so each
                    // field is published fully built.
                    CallTernaryMethodNode callNode__ = this.insert((CallTernaryMethodNode.create()));
                    Objects.requireNonNull(callNode__, "Specialization 'call(DescrGetFunctionWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_callNode_ = callNode__;
                    NativeToPythonNode toJavaNode__ = this.insert((NativeToPythonNodeGen.create()));
                    Objects.requireNonNull(toJavaNode__, "Specialization 'call(DescrGetFunctionWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_toJavaNode_ = toJavaNode__;
                    PythonToNativeNewRefNode toNativeNode__ = this.insert((PythonToNativeNewRefNodeGen.create()));
                    Objects.requireNonNull(toNativeNode__, "Specialization 'call(DescrGetFunctionWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'toNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_toNativeNode_ = toNativeNode__;
                    TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.insert((TransformExceptionToNativeNodeGen.create()));
                    Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'call(DescrGetFunctionWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                    GilNode gil__ = this.insert((GilNode.create()));
                    Objects.requireNonNull(gil__, "Specialization 'call(DescrGetFunctionWrapper, Object[], CallTernaryMethodNode, NativeToPythonNode, PythonToNativeNewRefNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.call_gil_ = gil__;
                    // The call bit is set only after all five children are stored.
                    state_0 = state_0 | 0b1 /* add-active call */;
                    this.state_0_ = state_0;
                    return DescrGetFunctionWrapper.Execute.call(receiver_, args_, callNode__, toJavaNode__, toNativeNode__, transformExceptionToNativeNode__, gil__);
                }
                // The error branch needs no cached nodes, so specializing it only sets bit 0b10.
                if (args_.length != 3) {
                    state_0 = state_0 | 0b10 /* add-active error */;
                    this.state_0_ = state_0;
                    return DescrGetFunctionWrapper.Execute.error(receiver_, args_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {receiver_, args_});
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                // A state of 0 means neither branch has run yet.
                if (state_0 == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) is zero only when at most one bit is set: 0b01 or 0b10 gives
                // MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
                if ((state_0 & (state_0 - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

        }
        @DenyReplace
        @GeneratedBy(DescrGetFunctionWrapper.class)
        private static final class Uncached extends PyProcsWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver) {
                super(receiver);
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // Delegates to the superclass check, but behind a TruffleBoundary so compiled
                // callers do not inline it.
                return super.accepts(receiver);
            }

            @TruffleBoundary
            @Override
            public Object execute(Object receiver, Object... arguments) throws ArityException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";

                DescrGetFunctionWrapper receiver_ = (DescrGetFunctionWrapper) receiver;
                Object[] args_ = arguments;
                if (args_.length == 3) {
                    // The same five roles as in Cached, filled by uncached singletons fetched on
                    // every call.
                    return DescrGetFunctionWrapper.Execute.call(receiver_, args_, CallTernaryMethodNode.getUncached(), NativeToPythonNodeGen.getUncached(), PythonToNativeNewRefNodeGen.getUncached(), TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
                }
                if (args_.length != 3) {
                    return DescrGetFunctionWrapper.Execute.error(receiver_, args_);
                }
                throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {receiver_, args_});
            }

        }
    }
}
