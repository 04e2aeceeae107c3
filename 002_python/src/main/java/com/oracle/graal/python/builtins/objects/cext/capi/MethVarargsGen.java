/*
 * Exposes MethVarargs receivers to InteropLibrary, so callers can ask whether one is executable
 * and then execute it; the receiver's own execute method does the work. A static block registers
 * the export when the class initializes, and the export then creates either a Cached or an
 * Uncached library. The Cached library creates five helper nodes on its first execute, stores
 * them, sets bit 0 of its state and reuses them on every later call. The Uncached library passes
 * the helpers' shared uncached instances on every call and keeps no state.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.PythonAbstractObject;
import com.oracle.graal.python.builtins.objects.PythonAbstractObjectFactory;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Has no instances, because its constructor is private; it carries only the registration and the
 * nested export.
 */
@GeneratedBy(ManagedMethodWrappers.MethVarargs.class)
final class MethVarargsGen {

    static {
        // Runs once, when this class initializes, and registers one export instance for the
        // MethVarargs receiver class.
        LibraryExport.register(ManagedMethodWrappers.MethVarargs.class, new InteropLibraryExports());
    }

    private MethVarargsGen() {
    }

    @GeneratedBy(ManagedMethodWrappers.MethVarargs.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, ManagedMethodWrappers.MethVarargs.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverObj_) {
            // The assert is active only with assertions enabled; without them, a wrong receiver
            // fails later at the cast to MethVarargs.
            assert receiverObj_ instanceof ManagedMethodWrappers.MethVarargs;
            InteropLibrary lib = new Uncached(receiverObj_);
            return lib;
        }

        @Override
        protected InteropLibrary createCached(Object receiverObj_) {
            assert receiverObj_ instanceof ManagedMethodWrappers.MethVarargs;
            // Returns a new Cached library each time, whose helper fields start null and whose
            // state word starts at 0.
            return new Cached(receiverObj_);
        }

        @GeneratedBy(ManagedMethodWrappers.MethVarargs.class)
        private static final class Cached extends MethodWrapperGen.InteropLibraryExports.Cached {
            /**
             * Only bit 0 is ever set, so any non-zero value means the helpers are ready. Compiled
             * code treats it as a constant, so changes follow an invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * The helper children stay null until executeAndSpecialize stores them; all five are
             * stored before the state bit is set.
             */
            @Child private CApiTransitions.NativeToPythonNode toJavaNode_;
            @Child private CApiTransitions.PythonToNativeNewRefNode toSulongNode_;
            @Child private PythonAbstractObject.PExecuteNode executeNode_;
            @Child private CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode_;
            @Child private GilNode gil_;

            protected Cached(Object receiver_) {
                super(receiver_);
            }

            @Override
            public boolean isExecutable(Object receiverObj_) {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                ManagedMethodWrappers.MethVarargs type_ = (ManagedMethodWrappers.MethVarargs) receiverObj_;
                // Uses no helpers, so it works the same before and after specialization.
                return type_.isExecutable();
            }

            @Override
            public Object execute(Object receiverObj_, Object ... args_) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                ManagedMethodWrappers.MethVarargs type_ = (ManagedMethodWrappers.MethVarargs) receiverObj_;
                // Reads the state into a local once per call.
                int state_0_ = this.state_0_;
                // Every path returns, so neither loop iterates more than once.
                while (true) {
                    // Compares the whole word with zero because nothing else shares it; contrast
                    // with a word that also holds an inlined node's bits.
                    if (state_0_ != 0 /* is-active execute(Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode) */) {
                        while (true) {
                            // Even with the bit set, each field is re-read and null-checked. A
                            // null sends the call through deoptimization and re-specialization
                            // rather than passing null to the receiver.
                            CApiTransitions.NativeToPythonNode toJavaNode__ = this.toJavaNode_;
                            if (toJavaNode__ != null) {
                                CApiTransitions.PythonToNativeNewRefNode toSulongNode__ = this.toSulongNode_;
                                if (toSulongNode__ != null) {
                                    PythonAbstractObject.PExecuteNode executeNode__ = this.executeNode_;
                                    if (executeNode__ != null) {
                                        CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.transformExceptionToNativeNode_;
                                        if (transformExceptionToNativeNode__ != null) {
                                            GilNode gil__ = this.gil_;
                                            if (gil__ != null) {
                                                // All five helpers are non-null here and are passed
                                                // straight to the receiver, which does the argument
                                                // conversion, the call and the error mapping.
                                                return type_.execute(args_, toJavaNode__, toSulongNode__, executeNode__, transformExceptionToNativeNode__, gil__);
                                            }
                                        }
                                    }
                                }
                            }
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return executeAndSpecialize(type_, args_);
                        }
                    } else {
                        // Discards compiled code before executeAndSpecialize writes the
                        // compilation-final state and adds children.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return executeAndSpecialize(type_, args_);
                    }
                }
            }

            /**
             * Worked example: on the first call, state_0_ is 0, so execute comes here. This method
             * inserts and stores five helpers, sets the word to 1 and runs the call. Later calls
             * see a non-zero word and take the fast path. Only ArityException is declared, so the
             * receiver's execute throws no other checked exception.
             */
            private Object executeAndSpecialize(ManagedMethodWrappers.MethVarargs type_, Object[] args_) throws ArityException {
                int state_0_ = this.state_0_;
                {
                    // insert makes the new node a child of this library node before it is used.
                    CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) this.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                    // A null from the factory fails at once with this message, instead of as a
                    // null helper inside the call.
                    toJavaNode__ = Objects.requireNonNull(toJavaNode__, "Specialization 'execute(MethVarargs, Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Orders the node's construction before its publication, so concurrent readers
                    // of the field never see a partly built node.
                    VarHandle.storeStoreFence();
                    this.toJavaNode_ = toJavaNode__;
                    CApiTransitions.PythonToNativeNewRefNode toSulongNode__ = (CApiTransitions.PythonToNativeNewRefNode) this.insert((CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create()));
                    toSulongNode__ = Objects.requireNonNull(toSulongNode__, "Specialization 'execute(MethVarargs, Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toSulongNode_ = toSulongNode__;
                    PythonAbstractObject.PExecuteNode executeNode__ = (PythonAbstractObject.PExecuteNode) this.insert((PythonAbstractObjectFactory.PExecuteNodeGen.create()));
                    executeNode__ = Objects.requireNonNull(executeNode__, "Specialization 'execute(MethVarargs, Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode)' cache 'executeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.executeNode_ = executeNode__;
                    CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = (CExtNodes.TransformExceptionToNativeNode) this.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                    transformExceptionToNativeNode__ = Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'execute(MethVarargs, Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                    GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                    gil__ = Objects.requireNonNull(gil__, "Specialization 'execute(MethVarargs, Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gil__;
                    // The bit is set after every field store, so a reader that sees it finds all
                    // five helpers stored.
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active execute(Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode) */;
                    // Runs the call with the locals just created, not with values re-read from the
                    // fields.
                    return type_.execute(args_, toJavaNode__, toSulongNode__, executeNode__, transformExceptionToNativeNode__, gil__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Zero means execute has not yet specialized; any other value means the single
                // specialization is active.
                if (state_0_ == 0 /* is-single-active execute(Object[], NativeToPythonNode, PythonToNativeNewRefNode, PExecuteNode, TransformExceptionToNativeNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        @GeneratedBy(ManagedMethodWrappers.MethVarargs.class)
        @DenyReplace
        private static final class Uncached extends MethodWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver_) {
                super(receiver_);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiverObj_) {
                // Only delegates to the superclass; the override adds the TruffleBoundary, which
                // keeps this check out of partially evaluated code.
                return super.accepts(receiverObj_);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isExecutable(Object receiverObj_) {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethVarargs type_ = (ManagedMethodWrappers.MethVarargs) receiverObj_;
                return type_.isExecutable();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object receiverObj_, Object ... args_) throws ArityException {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethVarargs type_ = (ManagedMethodWrappers.MethVarargs) receiverObj_;
                // Needs no inlining target, because none of the helpers passed here is inlined
                // into this node.
                return type_.execute(args_, CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), PythonAbstractObject.PExecuteNode.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }
        }
    }
}
