/*
 * Exposes MethKeywords receivers to InteropLibrary, so callers can ask whether one is executable
 * and then execute it; the receiver's own execute method does the actual work. A static block
 * registers the export when the class initializes, and the export then hands out one of two
 * libraries. The Cached library builds its helper nodes on its first execute and reuses them after
 * that. The Uncached library passes shared uncached helpers on every call. In the Cached library,
 * state_0_ is shared: bit 0 marks the helpers as ready, and bits 1-2 belong to the inlined
 * keyword-expansion node.
 */
package com.oracle.graal.python.builtins.objects.cext.capi;

import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitions;
import com.oracle.graal.python.builtins.objects.cext.capi.transitions.CApiTransitionsFactory;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNode;
import com.oracle.graal.python.nodes.argument.keywords.ExpandKeywordStarargsNodeGen;
import com.oracle.graal.python.nodes.argument.positional.ExecutePositionalStarargsNode;
import com.oracle.graal.python.nodes.call.CallNode;
import com.oracle.graal.python.runtime.GilNode;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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

/**
 * Has no instances, because its constructor is private; it exists for the static registration and
 * the nested export.
 */
@GeneratedBy(ManagedMethodWrappers.MethKeywords.class)
final class MethKeywordsGen {

    static {
        // Runs once, when this class initializes, and registers a single export instance for the
        // MethKeywords receiver class.
        LibraryExport.register(ManagedMethodWrappers.MethKeywords.class, new InteropLibraryExports());
    }

    private MethKeywordsGen() {
    }

    @GeneratedBy(ManagedMethodWrappers.MethKeywords.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds this export to InteropLibrary and to the MethKeywords receiver class.
            super(InteropLibrary.class, ManagedMethodWrappers.MethKeywords.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiverObj_) {
            // The assert only runs when assertions are enabled; otherwise a wrong receiver shows
            // up later as a ClassCastException at the cast in isExecutable or execute.
            assert receiverObj_ instanceof ManagedMethodWrappers.MethKeywords;
            InteropLibrary lib = new Uncached(receiverObj_);
            return lib;
        }

        @Override
        protected InteropLibrary createCached(Object receiverObj_) {
            assert receiverObj_ instanceof ManagedMethodWrappers.MethKeywords;
            // Each call returns a fresh Cached library with its own state word and its own null
            // helper fields, so specialization happens separately per instance.
            return new Cached(receiverObj_);
        }

        @GeneratedBy(ManagedMethodWrappers.MethKeywords.class)
        private static final class Cached extends MethodWrapperGen.InteropLibraryExports.Cached {
            /**
             * Finds state_0_ by its name through a lookup on this class, so renaming that field
             * breaks the updater. The sub-updater built from it gives the inlined node bits 1-2.
             */
            private static final InlineSupport.StateField STATE_0_ExecuteNode__UPDATER = InlineSupport.StateField.create(MethodHandles.lookup(), "state_0_");
            // inlined node keeps its state in bits 1-2 of state_0_
            private static final ExpandKeywordStarargsNode INLINED_EXPAND_KWARGS_NODE_ = ExpandKeywordStarargsNodeGen.inline(InlineSupport.InlineTarget.create(ExpandKeywordStarargsNode.class, STATE_0_ExecuteNode__UPDATER.subUpdater(1, 2), InlineSupport.ReferenceField.create(MethodHandles.lookup(), "expandKwargsNode__field1_", Node.class)));

            /**
             * Compiled code treats this value as a constant, so every change is made only after
             * transferToInterpreterAndInvalidate has discarded that code.
             */
            @CompilerDirectives.CompilationFinal @InlineSupport.UnsafeAccessedField private int state_0_;
            /**
             * The helper children stay null until executeAndSpecialize fills them; all six are
             * stored before bit 0 is set.
             */
            @Child private CApiTransitions.NativeToPythonNode toJavaNode_;
            @Child private CApiTransitions.PythonToNativeNewRefNode toSulongNode_;
            @Child private CallNode callNode_;
            @Child private ExecutePositionalStarargsNode posStarargsNode_;
            /**
             * Read only by the inlined node, through the ReferenceField that names it; the fast
             * path never checks it. Its name must match that string.
             */
            @Child @InlineSupport.UnsafeAccessedField private Node expandKwargsNode__field1_;
            @Child private CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode_;
            @Child private GilNode gil_;

            protected Cached(Object receiver_) {
                super(receiver_);
            }

            @Override
            public boolean isExecutable(Object receiverObj_) {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                ManagedMethodWrappers.MethKeywords type_ = (ManagedMethodWrappers.MethKeywords) receiverObj_;
                // Uses no cached helpers, so it gives the same answer before and after
                // specialization.
                return type_.isExecutable();
            }

            @Override
            public Object execute(Object receiverObj_, Object ... args_) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                ManagedMethodWrappers.MethKeywords type_ = (ManagedMethodWrappers.MethKeywords) receiverObj_;
                // Reads the state once into a local, so a single execute checks one consistent
                // value.
                int state_0_ = this.state_0_;
                // Every path inside returns, so neither loop runs more than once.
                while (true) {
                    // Tests only bit 0, because bits 1-2 hold the inlined node's own state and say
                    // nothing about whether the helpers are ready.
                    if ((state_0_ & 0b1) != 0 /* is-active execute(Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode) */) {
                        while (true) {
                            // Each helper is re-read and null-checked even when bit 0 is set. If
                            // any field is still null, the call falls through to re-specialization
                            // instead of passing null on.
                            CApiTransitions.NativeToPythonNode toJavaNode__ = this.toJavaNode_;
                            if (toJavaNode__ != null) {
                                CApiTransitions.PythonToNativeNewRefNode toSulongNode__ = this.toSulongNode_;
                                if (toSulongNode__ != null) {
                                    CallNode callNode__ = this.callNode_;
                                    if (callNode__ != null) {
                                        ExecutePositionalStarargsNode posStarargsNode__ = this.posStarargsNode_;
                                        if (posStarargsNode__ != null) {
                                            CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = this.transformExceptionToNativeNode_;
                                            if (transformExceptionToNativeNode__ != null) {
                                                GilNode gil__ = this.gil_;
                                                if (gil__ != null) {
                                                    // The inlined expansion node keeps its state in this
                                                    // library's fields, so it needs this node as its
                                                    // inlining target to find them.
                                                    Node inliningTarget = this;
                                                    return type_.execute(args_, inliningTarget, toJavaNode__, toSulongNode__, callNode__, posStarargsNode__, INLINED_EXPAND_KWARGS_NODE_, transformExceptionToNativeNode__, gil__);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Leaves compiled code before executeAndSpecialize changes the
                            // compilation-final state and inserts new children.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return executeAndSpecialize(type_, args_);
                        }
                    } else {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return executeAndSpecialize(type_, args_);
                    }
                }
            }

            /**
             * Worked example: on the first execute, state_0_ is 0 and bit 0 is clear, so the call
             * comes here. This method stores six helpers, sets bit 0 and runs the call. The next
             * execute finds bit 0 set and takes the fast path. The method declares only
             * ArityException, so the receiver's execute throws no other checked exception.
             */
            private Object executeAndSpecialize(ManagedMethodWrappers.MethKeywords type_, Object[] args_) throws ArityException {
                int state_0_ = this.state_0_;
                Node inliningTarget = null;
                {
                    inliningTarget = this;
                    // insert adopts the new node as a child of this library node, which gives it a
                    // parent before it runs.
                    CApiTransitions.NativeToPythonNode toJavaNode__ = (CApiTransitions.NativeToPythonNode) this.insert((CApiTransitionsFactory.NativeToPythonNodeGen.create()));
                    // A factory that returned null fails here with a NullPointerException carrying
                    // this message, instead of failing later inside the call.
                    toJavaNode__ = Objects.requireNonNull(toJavaNode__, "Specialization 'execute(MethKeywords, Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode)' cache 'toJavaNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the node's construction before the field store, so a thread
                    // that reads the field sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.toJavaNode_ = toJavaNode__;
                    CApiTransitions.PythonToNativeNewRefNode toSulongNode__ = (CApiTransitions.PythonToNativeNewRefNode) this.insert((CApiTransitionsFactory.PythonToNativeNewRefNodeGen.create()));
                    toSulongNode__ = Objects.requireNonNull(toSulongNode__, "Specialization 'execute(MethKeywords, Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode)' cache 'toSulongNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.toSulongNode_ = toSulongNode__;
                    CallNode callNode__ = (CallNode) this.insert((CallNode.create()));
                    callNode__ = Objects.requireNonNull(callNode__, "Specialization 'execute(MethKeywords, Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode)' cache 'callNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.callNode_ = callNode__;
                    ExecutePositionalStarargsNode posStarargsNode__ = (ExecutePositionalStarargsNode) this.insert((ExecutePositionalStarargsNode.create()));
                    posStarargsNode__ = Objects.requireNonNull(posStarargsNode__, "Specialization 'execute(MethKeywords, Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode)' cache 'posStarargsNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.posStarargsNode_ = posStarargsNode__;
                    CExtNodes.TransformExceptionToNativeNode transformExceptionToNativeNode__ = (CExtNodes.TransformExceptionToNativeNode) this.insert((CExtNodesFactory.TransformExceptionToNativeNodeGen.create()));
                    transformExceptionToNativeNode__ = Objects.requireNonNull(transformExceptionToNativeNode__, "Specialization 'execute(MethKeywords, Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode)' cache 'transformExceptionToNativeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.transformExceptionToNativeNode_ = transformExceptionToNativeNode__;
                    GilNode gil__ = (GilNode) this.insert((GilNode.create()));
                    gil__ = Objects.requireNonNull(gil__, "Specialization 'execute(MethKeywords, Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode)' cache 'gil' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.gil_ = gil__;
                    // Bit 0 is set last, after all the fields are stored. OR-ing the bit in keeps
                    // whatever bits 1-2 the inlined node has already written.
                    this.state_0_ = state_0_ = state_0_ | 0b1 /* add-active execute(Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode) */;
                    // Passes the freshly made locals rather than re-reading the fields.
                    return type_.execute(args_, inliningTarget, toJavaNode__, toSulongNode__, callNode__, posStarargsNode__, INLINED_EXPAND_KWARGS_NODE_, transformExceptionToNativeNode__, gil__);
                }
            }

            @Override
            public NodeCost getCost() {
                int state_0_ = this.state_0_;
                // Only bit 0 is consulted; bits 1-2 do not affect the reported cost.
                if ((state_0_ & 0b1) == 0 /* is-single-active execute(Object[], Node, NativeToPythonNode, PythonToNativeNewRefNode, CallNode, ExecutePositionalStarargsNode, ExpandKeywordStarargsNode, TransformExceptionToNativeNode, GilNode) */) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }
        }

        @GeneratedBy(ManagedMethodWrappers.MethKeywords.class)
        @DenyReplace
        private static final class Uncached extends MethodWrapperGen.InteropLibraryExports.Uncached {

            protected Uncached(Object receiver_) {
                super(receiver_);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiverObj_) {
                // Only delegates to the superclass; the override adds the TruffleBoundary, which
                // keeps the call out of partially evaluated code.
                return super.accepts(receiverObj_);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isExecutable(Object receiverObj_) {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethKeywords type_ = (ManagedMethodWrappers.MethKeywords) receiverObj_;
                return type_.isExecutable();
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object receiverObj_, Object ... args_) throws ArityException {
                assert accepts(receiverObj_) : "Invalid library usage. Library does not accept given receiver.";
                ManagedMethodWrappers.MethKeywords type_ = (ManagedMethodWrappers.MethKeywords) receiverObj_;
                // Passes this as the inlining target. The uncached ExpandKeywordStarargsNode it
                // passes keeps no state in this node, so the library needs no state fields.
                return type_.execute(args_, this, CApiTransitionsFactory.NativeToPythonNodeGen.getUncached(), CApiTransitionsFactory.PythonToNativeNewRefNodeGen.getUncached(), CallNode.getUncached(), ExecutePositionalStarargsNode.getUncached(), ExpandKeywordStarargsNode.getUncached(), CExtNodesFactory.TransformExceptionToNativeNodeGen.getUncached(), GilNode.getUncached());
            }
        }
    }
}
